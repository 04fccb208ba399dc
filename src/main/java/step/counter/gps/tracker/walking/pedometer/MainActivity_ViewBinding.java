package step.counter.gps.tracker.walking.pedometer;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import b.b.b_2;
import b.b.c_2;

import butterknife.Unbinder;

/**
 * Routes clicks from five views to onClickViewed. Every id wired here must also have a case in
 * that switch, or its click does nothing.
 */
public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public View dailyTabView;

  public View historyTabView;

  public View runView;

  public View settingView;

  public View giftView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mClRoot = c_2.c(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
    target.mClTitle = c_2.c(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
    // The daily tab is both a field and a click source. The performClick in initData reaches
    // onClickViewed through the listener set here.
    view = c_2.b(source, R.id.cl_daily_tab, "field 'cl_daily_tab' and method 'onClickViewed'");
    target.cl_daily_tab = c_2.a(view, R.id.cl_daily_tab, "field 'cl_daily_tab'", ConstraintLayout.class);
    dailyTabView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClickViewed(v);
      }
    });
    view = c_2.b(source, R.id.cl_history_tab, "field 'cl_history_tab' and method 'onClickViewed'");
    target.cl_history_tab = c_2.a(view, R.id.cl_history_tab, "field 'cl_history_tab'", ConstraintLayout.class);
    historyTabView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClickViewed(v);
      }
    });
    view = c_2.b(source, R.id.iv_run, "field 'mIvRun' and method 'onClickViewed'");
    target.mIvRun = c_2.a(view, R.id.iv_run, "field 'mIvRun'", ImageView.class);
    runView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClickViewed(v);
      }
    });
    target.mIvDailyIcon = c_2.c(source, R.id.iv_daily_tab_icon, "field 'mIvDailyIcon'", ImageView.class);
    target.mIvHistoryIcon = c_2.c(source, R.id.iv_history_tab_icon, "field 'mIvHistoryIcon'", ImageView.class);
    target.mIvMainTabShadow = c_2.c(source, R.id.iv_main_tab_shadow, "field 'mIvMainTabShadow'", ImageView.class);
    // iv_setting and lav_gift have no field in MainActivity; they are wired only for clicks, and
    // their views are kept here.
    settingView = c_2.b(source, R.id.iv_setting, "method 'onClickViewed'");
    settingView.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClickViewed(v);
      }
    });
    giftView = c_2.b(source, R.id.lav_gift, "method 'onClickViewed'");
    giftView.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClickViewed(v);
      }
    });
  }
}

/*
 * Binds MainActivity's views from its layout and routes clicks on five views to onClickViewed. The
 * constructor looks each id up in the source view and stores the result in the matching
 * MainActivity field. It keeps the clicked views in its own fields so unbind can remove their
 * listeners and clear every reference. unbind works once per binding, since it clears target first
 * and throws on a second call.
 */
package step.counter.gps.tracker.walking.pedometer;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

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
    // The findRequired lookups throw IllegalStateException when the id is absent or, for the typed
    // ones, the view has another class; the quoted text goes into that message.
    target.mClRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'mClRoot'", ConstraintLayout.class);
    target.mClTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'mClTitle'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_daily_tab, "field 'cl_daily_tab' and method 'onClickViewed'");
    target.cl_daily_tab = Utils.castView(view, R.id.cl_daily_tab, "field 'cl_daily_tab'", ConstraintLayout.class);
    dailyTabView = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until a task it posts to
    // the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_history_tab, "field 'cl_history_tab' and method 'onClickViewed'");
    target.cl_history_tab = Utils.castView(view, R.id.cl_history_tab, "field 'cl_history_tab'", ConstraintLayout.class);
    historyTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_run, "field 'mIvRun' and method 'onClickViewed'");
    target.mIvRun = Utils.castView(view, R.id.iv_run, "field 'mIvRun'", ImageView.class);
    runView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    target.mIvDailyIcon = Utils.findRequiredViewAsType(source, R.id.iv_daily_tab_icon, "field 'mIvDailyIcon'", ImageView.class);
    target.mIvHistoryIcon = Utils.findRequiredViewAsType(source, R.id.iv_history_tab_icon, "field 'mIvHistoryIcon'", ImageView.class);
    target.mIvMainTabShadow = Utils.findRequiredViewAsType(source, R.id.iv_main_tab_shadow, "field 'mIvMainTabShadow'", ImageView.class);
    // The setting and gift views have no MainActivity fields; only this binding holds them, for
    // their listeners.
    settingView = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClickViewed'");
    settingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    giftView = Utils.findRequiredView(source, R.id.lav_gift, "method 'onClickViewed'");
    giftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Because target is cleared before the views, a second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClRoot = null;
    target.mClTitle = null;
    target.cl_daily_tab = null;
    target.cl_history_tab = null;
    target.mIvRun = null;
    target.mIvDailyIcon = null;
    target.mIvHistoryIcon = null;
    target.mIvMainTabShadow = null;

    // Removing the listeners stops later clicks from reaching the released activity.
    dailyTabView.setOnClickListener(null);
    dailyTabView = null;
    historyTabView.setOnClickListener(null);
    historyTabView = null;
    runView.setOnClickListener(null);
    runView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    giftView.setOnClickListener(null);
    giftView = null;
  }
}

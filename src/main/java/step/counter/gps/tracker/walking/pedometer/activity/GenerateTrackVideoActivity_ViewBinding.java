/*
 * Connects GenerateTrackVideoActivity to its layout. The constructor finds views by id in the root
 * view, fills the activity's fields, and attaches listeners so that back and play taps reach
 * onClickViewed, while the seven share icons reach onShareClick. Each handler receives the tapped
 * view and can branch on its id. The share icons are not stored on the activity; only this object
 * keeps them, in the view fields below, so that unbind can remove their listeners. unbind clears
 * the target first, then the activity's fields, then every listener, and throws if it is called a
 * second time.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import step.counter.gps.tracker.walking.pedometer.R;

public class GenerateTrackVideoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a repeated call and
   * rejects it.
   */
  public GenerateTrackVideoActivity target;

  /**
   * Each of these fields keeps a view that received a click listener, so unbind can reach it even
   * when the activity has no field for that view.
   */
  public View viewIvBack;

  public View viewIvPlay;

  public View viewIvShareFbWhite;

  public View viewIvShareInsWhite;

  public View viewIvShareSnapchatWhite;

  public View viewIvShareTwitterWhite;

  public View viewIvShareWhatsappWhite;

  public View viewIvShareDownloadWhite;

  public View viewIvShareMoreWhite;

  @UiThread
  public GenerateTrackVideoActivity_ViewBinding(GenerateTrackVideoActivity target, View source) {
    this.target = target;

    View view;
    // Back and play are both stored on the activity and listened to, so each view is found once
    // and then cast to ImageView; either step throws if the layout lacks the id or holds another
    // view type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickViewed'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // Taps that arrive before the debouncing listener re-enables itself on the main thread are
    // dropped, so a fast double tap runs onClickViewed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick (
        View v
      ) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onClickViewed'");
    target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
    viewIvPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick (
        View v
      ) {
        target.onClickViewed(v);
      }
    });
    // Display-only views: lookup and type check happen in one call and no listener is set.
    target.mTvKm = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'mTvKm'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    target.mTvPace = Utils.findRequiredViewAsType(source, R.id.tv_pace, "field 'mTvPace'", TextView.class);
    target.mTvCalories = Utils.findRequiredViewAsType(source, R.id.tv_calories, "field 'mTvCalories'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mClShowData = Utils.findRequiredViewAsType(source, R.id.cl_show_data, "field 'mClShowData'", ConstraintLayout.class);
    // mClShare is bound to the cl_white_share_area id, so the field name and the layout id differ.
    target.mClShare = Utils.findRequiredViewAsType(source, R.id.cl_white_share_area, "field 'mClShare'", ConstraintLayout.class);
    // From here on only listeners are set: each share icon routes to onShareClick, which must tell
    // the share targets apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_share_fb_white, "method 'onShareClick'");
    viewIvShareFbWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick (
        View v
      ) {
        target.onShareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_ins_white, "method 'onShareClick'");
    viewIvShareInsWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick (
        View v
      ) {
        target.onShareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_snapchat_white, "method 'onShareClick'");
    viewIvShareSnapchatWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick (
        View v
      ) {
        target.onShareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_twitter_white, "method 'onShareClick'");
    viewIvShareTwitterWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick (
        View v
      ) {
        target.onShareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_whatsapp_white, "method 'onShareClick'");
    viewIvShareWhatsappWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick (
        View v
      ) {
        target.onShareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_download_white, "method 'onShareClick'");
    viewIvShareDownloadWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick (
        View v
      ) {
        target.onShareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_more_white, "method 'onShareClick'");
    viewIvShareMoreWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick (
        View v
      ) {
        target.onShareClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GenerateTrackVideoActivity target = this.target;
    // A second call finds target already null and throws instead of working on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled before the listeners are removed; that order is harmless
    // because the listeners are reached through this object's own saved views.
    target.mIvBack = null;
    target.mIvPlay = null;
    target.mTvKm = null;
    target.mTvDuration = null;
    target.mTvPace = null;
    target.mTvCalories = null;
    target.mTvDate = null;
    target.mClShowData = null;
    target.mClShare = null;

    // Removing each listener drops the reference to the activity that the view held through its
    // anonymous listener.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewIvShareFbWhite.setOnClickListener(null);
    viewIvShareFbWhite = null;
    viewIvShareInsWhite.setOnClickListener(null);
    viewIvShareInsWhite = null;
    viewIvShareSnapchatWhite.setOnClickListener(null);
    viewIvShareSnapchatWhite = null;
    viewIvShareTwitterWhite.setOnClickListener(null);
    viewIvShareTwitterWhite = null;
    viewIvShareWhatsappWhite.setOnClickListener(null);
    viewIvShareWhatsappWhite = null;
    viewIvShareDownloadWhite.setOnClickListener(null);
    viewIvShareDownloadWhite = null;
    viewIvShareMoreWhite.setOnClickListener(null);
    viewIvShareMoreWhite = null;
  }
}

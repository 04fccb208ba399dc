/*
 * Connects ExerciseShowMapActivity to its layout. The constructor looks up each view by id inside
 * the given root view and stores most of them in the activity's fields. It wires pause, resume,
 * lock-screen, location and close so that every tap reaches the activity's onClickViewed with the
 * tapped view. The five tappable views are also kept in this object's own fields, because unbind
 * needs them to detach the listeners after the activity's fields are cleared. The constructor runs
 * once on the UI thread after the layout exists, and unbind may run once afterwards.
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
import step.counter.gps.tracker.walking.pedometer.views.WaterProgressView;

public class ExerciseShowMapActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a second unbind call is detected.
   */
  public ExerciseShowMapActivity target;

  public View viewTvPause;

  public View viewTvResume;

  public View viewIvLockScreen;

  public View viewIvLocation;

  public View viewIvClose;

  @UiThread
  public ExerciseShowMapActivity_ViewBinding(ExerciseShowMapActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, naming the field and method in the
    // message; castView then throws if the view found is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_pause, "field 'mTvPause' and method 'onClickViewed'");
    target.mTvPause = Utils.castView(view, R.id.tv_pause, "field 'mTvPause'", TextView.class);
    viewTvPause = view;
    // The debouncing listener ignores further taps until it re-enables itself on the main thread,
    // so a quick double tap calls onClickViewed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick (
        View v
      ) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resume, "field 'mTvResume' and method 'onClickViewed'");
    target.mTvResume = Utils.castView(view, R.id.tv_resume, "field 'mTvResume'", TextView.class);
    viewTvResume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick (
        View v
      ) {
        target.onClickViewed(v);
      }
    });
    // Views that take no taps are looked up and type-checked in one call and get no listener.
    target.mProgressBtnFinish = Utils.findRequiredViewAsType(source, R.id.btn_long_click_finish, "field 'mProgressBtnFinish'", WaterProgressView.class);
    target.mClBtnFinish = Utils.findRequiredViewAsType(source, R.id.cl_btn_finish, "field 'mClBtnFinish'", ConstraintLayout.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    target.mTvKm = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'mTvKm'", TextView.class);
    target.mTvPace = Utils.findRequiredViewAsType(source, R.id.tv_pace, "field 'mTvPace'", TextView.class);
    target.mTvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'mTvStep'", TextView.class);
    target.mTvCalories = Utils.findRequiredViewAsType(source, R.id.tv_calories, "field 'mTvCalories'", TextView.class);
    target.tv_gps_info = Utils.findRequiredViewAsType(source, R.id.tv_gps_info, "field 'tv_gps_info'", TextView.class);
    target.mIvSignalIntensity = Utils.findRequiredViewAsType(source, R.id.iv_signal_intensity, "field 'mIvSignalIntensity'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_lock_screen, "field 'mIvLockScreen' and method 'onClickViewed'");
    target.mIvLockScreen = Utils.castView(view, R.id.iv_lock_screen, "field 'mIvLockScreen'", ImageView.class);
    viewIvLockScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick (
        View v
      ) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'mIvLocation' and method 'onClickViewed'");
    target.mIvLocation = Utils.castView(view, R.id.iv_location, "field 'mIvLocation'", ImageView.class);
    viewIvLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick (
        View v
      ) {
        target.onClickViewed(v);
      }
    });
    // The close button gets only a listener; the activity keeps no field for it, so only
    // viewIvClose refers to it here.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickViewed'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick (
        View v
      ) {
        target.onClickViewed(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before anything else, so a repeated
    // call fails at the check instead of touching cleared views.
    ExerciseShowMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding views from the discarded layout; code
    // that reads these fields after unbind sees null.
    target.mTvPause = null;
    target.mTvResume = null;
    target.mProgressBtnFinish = null;
    target.mClBtnFinish = null;
    target.mTvDuration = null;
    target.mTvKm = null;
    target.mTvPace = null;
    target.mTvStep = null;
    target.mTvCalories = null;
    target.tv_gps_info = null;
    target.mIvSignalIntensity = null;
    target.mIvLockScreen = null;
    target.mIvLocation = null;

    // Listeners are removed through the saved views because each anonymous listener holds the
    // activity; a view that outlives the activity would otherwise keep it reachable.
    viewTvPause.setOnClickListener(null);
    viewTvPause = null;
    viewTvResume.setOnClickListener(null);
    viewTvResume = null;
    viewIvLockScreen.setOnClickListener(null);
    viewIvLockScreen = null;
    viewIvLocation.setOnClickListener(null);
    viewIvLocation = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}

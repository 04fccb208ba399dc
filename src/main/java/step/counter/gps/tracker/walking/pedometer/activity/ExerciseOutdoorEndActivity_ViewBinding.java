/*
 * Binds the outdoor exercise end screen's views to fields on the given activity, sends clicks on
 * six controls to its single onClickViewed handler, and undoes all of this in unbind. The
 * constructor looks up each view by id in the source view. It must therefore run after the layout
 * is in place and before the activity reads those fields. Each clickable view is also kept in a
 * field here so that unbind can detach its listener. unbind clears the activity's fields, detaches
 * the listeners and drops the target, and it can run only once.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import step.counter.gps.tracker.walking.pedometer.R;

public class ExerciseOutdoorEndActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views. unbind sets this to null, which is how a second call
   * to unbind is detected.
   */
  public ExerciseOutdoorEndActivity target;

  public View backView;

  public View switchMapView;

  public View deleteView;

  public View modificationView;

  public View shareView;

  public View generateTrackVideoView;

  @UiThread
  public ExerciseOutdoorEndActivity_ViewBinding(ExerciseOutdoorEndActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, if the layout lacks the id or holds a
    // view of another type. Removing or retyping any of these views in the layout therefore breaks
    // the constructor.
    target.cl_all = Utils.findRequiredViewAsType(source, R.id.cl_all, "field 'cl_all'", ConstraintLayout.class);
    target.cl_bottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'cl_bottom'", ConstraintLayout.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    target.mTvKm = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'mTvKm'", TextView.class);
    target.mTvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'mTvStep'", TextView.class);
    target.mTvCalories = Utils.findRequiredViewAsType(source, R.id.tv_calories, "field 'mTvCalories'", TextView.class);
    target.mTvFirstPace = Utils.findRequiredViewAsType(source, R.id.tv_pace_first, "field 'mTvFirstPace'", TextView.class);
    target.mTvSecondPace = Utils.findRequiredViewAsType(source, R.id.tv_pace_second, "field 'mTvSecondPace'", TextView.class);
    target.mTvThirdPace = Utils.findRequiredViewAsType(source, R.id.tv_pace_third, "field 'mTvThirdPace'", TextView.class);
    target.mTvFourthPace = Utils.findRequiredViewAsType(source, R.id.tv_pace_fourth, "field 'mTvFourthPace'", TextView.class);
    target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ConstraintLayout.class);
    target.mTvWatermarkDate = Utils.findRequiredViewAsType(source, R.id.tv_watermark_date, "field 'mTvWatermarkDate'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickViewed'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // Clicks pass through a debouncing listener, so a second click that follows the first very
    // closely is dropped rather than reaching onClickViewed twice. All six controls share that one
    // handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch_map, "field 'mIvSwitchMap' and method 'onClickViewed'");
    target.mIvSwitchMap = Utils.castView(view, R.id.iv_switch_map, "field 'mIvSwitchMap'", ImageView.class);
    switchMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClickViewed'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_modification, "field 'mIvModification' and method 'onClickViewed'");
    target.mIvModification = Utils.castView(view, R.id.iv_modification, "field 'mIvModification'", ImageView.class);
    modificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onClickViewed'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
    // The generate-video button is wired only to the handler and has no field on the activity. In
    // unbind it appears only as a listener to detach.
    view = Utils.findRequiredView(source, R.id.btn_generate_track_video, "method 'onClickViewed'");
    generateTrackVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickViewed(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseOutdoorEndActivity target = this.target;
    // A repeated call throws here instead of clearing the fields a second time. The target is
    // cleared before any other step, so the binding counts as used even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_all = null;
    target.cl_bottom = null;
    target.mTvDuration = null;
    target.mTvKm = null;
    target.mTvStep = null;
    target.mTvCalories = null;
    target.mTvFirstPace = null;
    target.mTvSecondPace = null;
    target.mTvThirdPace = null;
    target.mTvFourthPace = null;
    target.cl_top = null;
    target.mTvWatermarkDate = null;
    target.mIvBack = null;
    target.mIvSwitchMap = null;
    target.mIvDelete = null;
    target.mIvModification = null;
    target.mIvShare = null;

    // Removing the listeners releases the anonymous listeners, which capture the activity. The
    // stored views are then dropped so this object keeps no view reachable.
    backView.setOnClickListener(null);
    backView = null;
    switchMapView.setOnClickListener(null);
    switchMapView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    modificationView.setOnClickListener(null);
    modificationView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    generateTrackVideoView.setOnClickListener(null);
    generateTrackVideoView = null;
  }
}

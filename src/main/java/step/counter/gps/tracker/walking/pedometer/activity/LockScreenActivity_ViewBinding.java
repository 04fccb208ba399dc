/*
 * Fills each @BindView field of LockScreenActivity by finding its id under the given root view and
 * casting it to the field's declared type, in ButterKnife's binding form.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.views.LockScreenView;
import step.counter.gps.tracker.walking.pedometer.views.RunwayProgress;

public class LockScreenActivity_ViewBinding implements Unbinder {
  public LockScreenActivity target;

  @UiThread
  public LockScreenActivity_ViewBinding(LockScreenActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException with the quoted field description if the
    // id is missing or the view has another type. Binding therefore fails at once rather than
    // leaving a null field.
    target.mRunwayProgress = Utils.findRequiredViewAsType(source, R.id.runwayProgress, "field 'mRunwayProgress'", RunwayProgress.class);
    target.mLockScreenView = Utils.findRequiredViewAsType(source, R.id.lockScreenView, "field 'mLockScreenView'", LockScreenView.class);
    target.mTvPace = Utils.findRequiredViewAsType(source, R.id.tv_pace, "field 'mTvPace'", TextView.class);
    target.mTvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'mTvStep'", TextView.class);
    target.mIvSignalIntensity = Utils.findRequiredViewAsType(source, R.id.iv_signal_intensity, "field 'mIvSignalIntensity'", ImageView.class);
    target.mTvGoal = Utils.findRequiredViewAsType(source, R.id.tv_goal, "field 'mTvGoal'", TextView.class);
    target.mClGoal = Utils.findRequiredViewAsType(source, R.id.cl_goal, "field 'mClGoal'", ConstraintLayout.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mTvKm = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'mTvKm'", TextView.class);
    target.mTvKmUnit = Utils.findRequiredViewAsType(source, R.id.tv_km_unit, "field 'mTvKmUnit'", TextView.class);
    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
    target.mTvDurationUnit = Utils.findRequiredViewAsType(source, R.id.tv_duration_unit, "field 'mTvDurationUnit'", TextView.class);
    target.mTvDurationText = Utils.findRequiredViewAsType(source, R.id.tv_duration_text, "field 'mTvDurationText'", TextView.class);
    target.mTvCalories = Utils.findRequiredViewAsType(source, R.id.tv_calories, "field 'mTvCalories'", TextView.class);
    target.mTvCaloriesUnit = Utils.findRequiredViewAsType(source, R.id.tv_calories_unit, "field 'mTvCaloriesUnit'", TextView.class);
    // After this line all sixteen fields are set, so updateShowData and initData can use them.
    target.mTvCaloriesText = Utils.findRequiredViewAsType(source, R.id.tv_calories_text, "field 'mTvCaloriesText'", TextView.class);
  }

  /**
   * No listeners were added in this binding, and it clears none of the fields it set.
   */
  @Override
  public void unbind() {
  }
}

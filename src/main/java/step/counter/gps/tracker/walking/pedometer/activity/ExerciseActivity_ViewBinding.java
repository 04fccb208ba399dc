/*
 * Links ExerciseActivity's fields to the views in the given layout root and routes clicks on the
 * close and edit icons to target.onViewClicked. The two clickable views are also kept here so
 * unbind can detach their listeners. unbind then nulls every view field on the activity.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.views.RuleLayout;

public class ExerciseActivity_ViewBinding implements Unbinder {
  public ExerciseActivity target;

  /**
   * Held only so unbind can remove the click listener; editTargetView serves the same purpose.
   */
  public View closeView;

  public View editTargetView;

  @UiThread
  public ExerciseActivity_ViewBinding(final ExerciseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so the layout must hold every id bound here.
    target.mRlRuleLayout = Utils.findRequiredViewAsType(source, R.id.rl_rule_layout, "field 'mRlRuleLayout'", RuleLayout.class);
    // One lookup serves both the typed field and the click wiring; the error text names both so a
    // missing view reports each use.
    view = Utils.findRequiredView(source, R.id.iv_exercise_close, "field 'mIvExerciseClose' and method 'onViewClicked'");
    target.mIvExerciseClose = Utils.castView(view, R.id.iv_exercise_close, "field 'mIvExerciseClose'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener drops a click that closely follows another, so a double tap does
    // not call finish or open the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTlExerciseTab = Utils.findRequiredViewAsType(source, R.id.tl_exercise_tab, "field 'mTlExerciseTab'", TabLayout.class);
    target.mVpExercise = Utils.findRequiredViewAsType(source, R.id.vp_exercise, "field 'mVpExercise'", ViewPager.class);
    target.mTvExerciseBottomAreaTitle = Utils.findRequiredViewAsType(source, R.id.tv_exercise_bottom_area_title, "field 'mTvExerciseBottomAreaTitle'", TextView.class);
    target.mIvExercisePic = Utils.findRequiredViewAsType(source, R.id.iv_exercise_pic, "field 'mIvExercisePic'", ImageView.class);
    target.mRgExercise = Utils.findRequiredViewAsType(source, R.id.rg_exercise, "field 'mRgExercise'", RadioGroup.class);
    target.mTvExerciseOpenTargetContent = Utils.findRequiredViewAsType(source, R.id.tv_exercise_open_target_content, "field 'mTvExerciseOpenTargetContent'", TextView.class);
    target.mTvExerciseTargetNum = Utils.findRequiredViewAsType(source, R.id.tv_exercise_target_num, "field 'mTvExerciseTargetNum'", TextView.class);
    target.mTvExerciseTargetUnit = Utils.findRequiredViewAsType(source, R.id.tv_exercise_target_unit, "field 'mTvExerciseTargetUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_exercise_edit_target, "field 'mIvExerciseEditTarget' and method 'onViewClicked'");
    target.mIvExerciseEditTarget = Utils.castView(view, R.id.iv_exercise_edit_target, "field 'mIvExerciseEditTarget'", ImageView.class);
    editTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mClExerciseTargetGroup = Utils.findRequiredViewAsType(source, R.id.cl_exercise_target_group, "field 'mClExerciseTargetGroup'", ConstraintLayout.class);
    target.mTvExerciseDurationTarget = Utils.findRequiredViewAsType(source, R.id.tv_exercise_duration_target, "field 'mTvExerciseDurationTarget'", TextView.class);
  }

  @Override
  public void unbind() {
    ExerciseActivity target = this.target;
    // A second unbind throws. target is cleared before the fields, so a repeated call stops at
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlRuleLayout = null;
    target.mIvExerciseClose = null;
    target.mTlExerciseTab = null;
    target.mVpExercise = null;
    target.mTvExerciseBottomAreaTitle = null;
    target.mIvExercisePic = null;
    target.mRgExercise = null;
    target.mTvExerciseOpenTargetContent = null;
    target.mTvExerciseTargetNum = null;
    target.mTvExerciseTargetUnit = null;
    target.mIvExerciseEditTarget = null;
    target.mClExerciseTargetGroup = null;
    target.mTvExerciseDurationTarget = null;

    // Removing the listeners drops the anonymous classes that hold the activity as target.
    closeView.setOnClickListener(null);
    closeView = null;
    editTargetView.setOnClickListener(null);
    editTargetView = null;
  }
}

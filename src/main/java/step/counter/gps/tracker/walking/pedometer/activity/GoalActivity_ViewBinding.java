/*
 * Connects GoalActivity to its layout: the constructor finds the switch, the six edit fields and
 * the smart-goal container by id in the root view and stores them on the activity. It then
 * attaches a debouncing click listener to the back icon that calls onViewClicked with the tapped
 * view. unbind releases all of this once; a second call throws.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import step.counter.gps.tracker.walking.pedometer.R;

public class GoalActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here marks that unbinding already happened.
   */
  public GoalActivity target;

  public View viewIvGoalBack;

  @UiThread
  public GoalActivity_ViewBinding(final GoalActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all eight views.
    target.mSwitchSmartGoal = Utils.findRequiredViewAsType(source, R.id.switch_smart_goal, "field 'mSwitchSmartGoal'", Switch.class);
    target.mEtStep = Utils.findRequiredViewAsType(source, R.id.et_step, "field 'mEtStep'", EditText.class);
    target.mEtCalorie = Utils.findRequiredViewAsType(source, R.id.et_calorie, "field 'mEtCalorie'", EditText.class);
    target.mEtDistance = Utils.findRequiredViewAsType(source, R.id.et_distance, "field 'mEtDistance'", EditText.class);
    target.mEtDurationHour = Utils.findRequiredViewAsType(source, R.id.et_duration_hour, "field 'mEtDurationHour'", EditText.class);
    target.mEtDurationMinute = Utils.findRequiredViewAsType(source, R.id.et_duration_minute, "field 'mEtDurationMinute'", EditText.class);
    target.mEtDurationSecond = Utils.findRequiredViewAsType(source, R.id.et_duration_second, "field 'mEtDurationSecond'", EditText.class);
    target.mClSmartGoal = Utils.findRequiredViewAsType(source, R.id.cl_goal_smart_goal, "field 'mClSmartGoal'", ConstraintLayout.class);
    // The back icon has no activity field; it is kept in viewIvGoalBack only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_goal_back, "method 'onViewClicked'");
    viewIvGoalBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick (
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoalActivity target = this.target;
    // Nulling target before clearing the fields makes any later call fail at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchSmartGoal = null;
    target.mEtStep = null;
    target.mEtCalorie = null;
    target.mEtDistance = null;
    target.mEtDurationHour = null;
    target.mEtDurationMinute = null;
    target.mEtDurationSecond = null;
    target.mClSmartGoal = null;

    // Removing the listener drops the back icon's reference to the activity, held through the
    // anonymous listener.
    viewIvGoalBack.setOnClickListener(null);
    viewIvGoalBack = null;
  }
}

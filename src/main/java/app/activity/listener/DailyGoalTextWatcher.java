/*
 * Watches a goal input field and, before every change to its text, unchecks both preset goal
 * buttons and resets the activity's goalType to 0.
 */
package app.activity.listener;

import android.text.Editable;
import android.text.TextWatcher;

import step.counter.gps.tracker.walking.pedometer.activity.SetDailyGoalsActivity;

public class DailyGoalTextWatcher implements TextWatcher {
    public final SetDailyGoalsActivity activity;

    public DailyGoalTextWatcher(SetDailyGoalsActivity activity) {
        this.activity = activity;
    }

    /**
     * Android runs this for setText calls as well as for typing, so any write to the field after a
     * preset is checked also clears that preset.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        activity.mRbKeepFit.setChecked(false);
        activity.mRbLoseWeight.setChecked(false);
        activity.goalType = 0;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

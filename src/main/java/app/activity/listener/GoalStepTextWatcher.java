/*
 * Recomputes GoalActivity's goal each time the step field's text changes, but only while smart
 * goal mode is on. Changes made while the step field lacks focus are ignored, so only typing in
 * that field triggers the recalculation.
 */
package app.activity.listener;

import android.text.Editable;
import android.text.TextWatcher;

import step.counter.gps.tracker.walking.pedometer.activity.GoalActivity;

public class GoalStepTextWatcher implements TextWatcher {

    public final GoalActivity activity;

    public GoalStepTextWatcher(GoalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!activity.smartGoalEnabled) {
            return;
        }

        // The focus check keeps text set while the field is unfocused from causing a
        // recalculation.
        if (activity.mEtStep.isFocused()) {
            activity.recalculateGoal();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

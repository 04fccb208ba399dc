/*
 * Sets activity.stepEdited on every change to the step field of EditDailyDataActivity. Non-empty
 * text also enables saving and turns the field black.
 */
package app.activity.listener;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import step.counter.gps.tracker.walking.pedometer.activity.EditDailyDataActivity;

public class StepEditWatcher implements TextWatcher {

    public final EditDailyDataActivity activity;

    public StepEditWatcher(EditDailyDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.stepEdited = true;
        // Emptying the field keeps stepEdited set but does not enable saving or recolour the text.
        if (s.length() != 0) {
            EditDailyDataActivity.enableSave(activity);
            activity.mEtStep.setTextColor(Color.BLACK);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

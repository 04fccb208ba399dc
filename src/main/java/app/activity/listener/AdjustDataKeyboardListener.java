/*
 * Shows the adjust-data activity's close icon when KeyboardVisibilityDetector reports the keyboard
 * shown, and sets it to GONE when it reports the keyboard hidden. The keyboard height argument is
 * not used.
 */
package app.activity.listener;

import android.view.View;

import app.ui.util.KeyboardVisibilityDetector;

import step.counter.gps.tracker.walking.pedometer.activity.AdjustExerciseDataActivity;

public class AdjustDataKeyboardListener implements KeyboardVisibilityDetector.KeyboardListener {

    public final AdjustExerciseDataActivity activity;

    public AdjustDataKeyboardListener(AdjustExerciseDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        activity.mIvAdjustDataClose.setVisibility(View.VISIBLE);
    }

    @Override
    public void onKeyboardHidden(int keyboardHeight) {
        activity.mIvAdjustDataClose.setVisibility(View.GONE);
    }
}

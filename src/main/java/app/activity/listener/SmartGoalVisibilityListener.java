/*
 * Ties the smart-goal panel of GoalActivity to the soft keyboard: it becomes visible when the
 * keyboard appears and GONE when it hides. The keyboard size is ignored.
 */
package app.activity.listener;

import android.view.View;

import app.ui.util.KeyboardVisibilityDetector;

import step.counter.gps.tracker.walking.pedometer.activity.GoalActivity;

public class SmartGoalVisibilityListener implements  KeyboardVisibilityDetector.KeyboardListener {

    public final GoalActivity activity;

    public SmartGoalVisibilityListener(GoalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardShown(int keyboardSize) {
        activity.mClSmartGoal.setVisibility(View.VISIBLE);
    }

    @Override
    public void onKeyboardHidden(int keyboardSize) {
        activity.mClSmartGoal.setVisibility(View.GONE);
    }
}

/*
 * Shows the title, content and skip views of SetDailyGoalsActivity while the soft keyboard is
 * shown, and sets them to GONE when it hides. The keyboard size passed in is not used.
 */
package app.activity.listener;

import android.view.View;

import app.ui.util.KeyboardVisibilityDetector;

import step.counter.gps.tracker.walking.pedometer.activity.SetDailyGoalsActivity;

public class SetGoalsVisibilityListener implements KeyboardVisibilityDetector.KeyboardListener {

    public final SetDailyGoalsActivity activity;

    public SetGoalsVisibilityListener(SetDailyGoalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardShown(int keyboardSize) {
        activity.mTvTitle.setVisibility(View.VISIBLE);
        activity.mTvContent.setVisibility(View.VISIBLE);
        activity.mTvSkip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onKeyboardHidden(int keyboardSize) {
        // GONE rather than INVISIBLE, so the three views take up no layout space while the
        // keyboard is closed.
        activity.mTvTitle.setVisibility(View.GONE);
        activity.mTvContent.setVisibility(View.GONE);
        activity.mTvSkip.setVisibility(View.GONE);
    }
}

/*
 * Reads a ValueAnimator's current value on each frame of an animation on the outdoor exercise
 * screen, along with PrefUtils.dpToPx for 30.
 */
package app.activity.listener;

import android.animation.ValueAnimator;

import step.counter.gps.tracker.walking.pedometer.activity.ExerciseOutdoorDuringActivity;

import app.prefs.PrefUtils;

public class OutdoorDuringAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ExerciseOutdoorDuringActivity activity;

    public OutdoorDuringAnimatorListener(ExerciseOutdoorDuringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // As in LogAnimatorListener, the animator must yield Float values or this cast throws
        // ClassCastException.
        float animatedFraction = (float) animation.getAnimatedValue();
        // Computed inside the update callback, so this call runs once per animation frame.
        float textSize = PrefUtils.dpToPx(activity,30);
        String message = "onAnimationUpdate: =======>" + animation.getAnimatedValue();
    }
}

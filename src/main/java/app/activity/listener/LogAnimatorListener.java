/*
 * Reads a ValueAnimator's current value on each frame of an animation on the outdoor exercise
 * screen.
 */
package app.activity.listener;

import android.animation.ValueAnimator;

import step.counter.gps.tracker.walking.pedometer.activity.ExerciseOutdoorDuringActivity;

public class LogAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ExerciseOutdoorDuringActivity activity;

    public LogAnimatorListener(ExerciseOutdoorDuringActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float-valued animator, such as one from ValueAnimator.ofFloat; an
        // int-valued animator would throw ClassCastException here.
        float animatedFraction = (float) animation.getAnimatedValue();

        String message = "onAnimationUpdate: =======>" + animation.getAnimatedValue();
    }
}

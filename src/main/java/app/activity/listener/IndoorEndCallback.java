package app.activity.listener;

import step.counter.gps.tracker.walking.pedometer.activity.ExerciseIndoorEndActivity;

/**
 * Keeps the ExerciseIndoorEndActivity for a callback typed on its BannerImageHolder.
 */
public class IndoorEndCallback implements d.d.a.e.a_2<ExerciseIndoorEndActivity.BannerImageHolder> {
    public final ExerciseIndoorEndActivity activity;

    public IndoorEndCallback(ExerciseIndoorEndActivity activity) {
        this.activity = activity;
    }
}

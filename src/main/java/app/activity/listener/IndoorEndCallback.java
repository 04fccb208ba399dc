/*
 * Supplies the indoor end screen's banner with a new image holder each time it asks for one.
 */
package app.activity.listener;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import step.counter.gps.tracker.walking.pedometer.activity.ExerciseIndoorEndActivity;

public class IndoorEndCallback implements CBViewHolderCreator<ExerciseIndoorEndActivity.BannerImageHolder> {
    public final ExerciseIndoorEndActivity activity;

    public IndoorEndCallback(ExerciseIndoorEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public ExerciseIndoorEndActivity.BannerImageHolder createHolder() {
        // The qualified new is needed because BannerImageHolder is an inner class of the activity,
        // so each holder is tied to this activity instance.
        return activity.new BannerImageHolder();
    }
}

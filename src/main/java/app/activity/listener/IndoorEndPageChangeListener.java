/*
 * Keeps the indoor end screen's chosen banner image in step with the saved track as the user
 * changes pages.
 */
package app.activity.listener;

import androidx.viewpager.widget.ViewPager;

import app.util.AppUtils;

import step.counter.gps.tracker.walking.pedometer.activity.ExerciseIndoorEndActivity;

import org.greenrobot.eventbus.EventBus;

public class IndoorEndPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ExerciseIndoorEndActivity activity;

    public IndoorEndPageChangeListener(ExerciseIndoorEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // The page index doubles as the image choice: it is stored on the activity and also
        // written into the track through setImageBase64, as text such as "2".
        activity.selectedImageIndex = position;
        activity.historyTrack.setImageBase64(String.valueOf(position));
        // The track is saved before the refresh event is posted, so subscribers to
        // "HistoryFragment"/"refresh" read the new choice.
        activity.trackDatabase.updateTrack(activity.historyTrack);
        EventBus.getDefault().post(AppUtils.singletonMap("HistoryFragment", "refresh"));
    }

    @Override

    public void onPageScrollStateChanged(int state) {

    }
}

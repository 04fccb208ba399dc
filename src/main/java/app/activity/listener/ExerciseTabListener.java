package app.activity.listener;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import step.counter.gps.tracker.walking.pedometer.activity.ExerciseActivity;

/**
 * Marks the custom view of the outdoor and indoor tabs selected or not, so its text colour
 * follows the selected tab.
 */
public class ExerciseTabListener implements TabLayout.OnTabSelectedListener {
    public final ExerciseActivity activity;

    public ExerciseTabListener(ExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            customView.setSelected(true);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView != null) {
            customView.setSelected(false);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}

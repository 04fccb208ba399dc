/*
 * Maps a choice in the unit picker to SelectProfileActivity.toggleUnitSystem: option 0 selects
 * unit system 1 and option 1 selects system 2.
 */
package app.activity.listener;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import step.counter.gps.tracker.walking.pedometer.activity.SelectProfileActivity;

/**
 * Serves both the weight-unit and the height-unit picker: either pick switches the whole unit
 * system.
 */
public class ProfileUnitSystemListener implements OnOptionsSelectListener {

    public final SelectProfileActivity activity;

    public ProfileUnitSystemListener(SelectProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // Any option index other than 0 or 1 falls through and changes nothing.
        if (options1 == 0) {
            SelectProfileActivity.toggleUnitSystem(activity, 1);
        } else if (options1 == 1) {
            SelectProfileActivity.toggleUnitSystem(activity, 2);
        }
    }
}

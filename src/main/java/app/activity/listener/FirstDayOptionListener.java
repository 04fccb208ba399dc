/*
 * Applies the first day of the week picked in settings: it shows the day's name in the activity
 * and saves a day number under "first_week_day".
 */
package app.activity.listener;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import app.prefs.PrefUtils;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.activity.SettingActivity;

public class FirstDayOptionListener implements OnOptionsSelectListener {
    public final SettingActivity activity;

    public FirstDayOptionListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // Rows run from Sunday to Saturday and store the row index plus one, so Sunday is 1 and
        // Saturday is 7. This is the same numbering as java.util.Calendar's DAY_OF_WEEK constants.
        // For example, row 1 shows Monday and stores 2. A row outside 0–6 changes neither the text
        // nor the preference.
        switch (options1) {
            case 0:
                activity.mTvFirstDay.setText(R.string.sunday);
                PrefUtils.putInt(activity, "first_week_day", 1);
                break;
            case 1:
                activity.mTvFirstDay.setText(R.string.monday);
                PrefUtils.putInt(activity, "first_week_day", 2);
                break;
            case 2:
                activity.mTvFirstDay.setText(R.string.tuesday);
                PrefUtils.putInt(activity, "first_week_day", 3);
                break;
            case 3:
                activity.mTvFirstDay.setText(R.string.wednesday);
                PrefUtils.putInt(activity, "first_week_day", 4);
                break;
            case 4:
                activity.mTvFirstDay.setText(R.string.thursday);
                PrefUtils.putInt(activity, "first_week_day", 5);
                break;
            case 5:
                activity.mTvFirstDay.setText(R.string.friday);
                PrefUtils.putInt(activity, "first_week_day", 6);
                break;
            case 6:
                activity.mTvFirstDay.setText(R.string.saturday);
                PrefUtils.putInt(activity, "first_week_day", 7);
                break;
        }
    }
}

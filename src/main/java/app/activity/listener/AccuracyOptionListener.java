/*
 * Applies the accuracy level picked in the settings option picker. It turns the picker's
 * zero-based row into a level from 1 to 5, shows that level in the activity's accuracy text and
 * saves it under "save_accuracy". It then posts an event so subscribers can pick up the new value.
 */
package app.activity.listener;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import app.util.AppUtils;

import app.prefs.PrefUtils;

import org.greenrobot.eventbus.EventBus;

import step.counter.gps.tracker.walking.pedometer.activity.SettingActivity;

public class AccuracyOptionListener implements OnOptionsSelectListener {
    public final SettingActivity activity;

    public AccuracyOptionListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // Each row maps to its index plus one, e.g. row 2 shows "3" and stores 3; a row outside
        // 0–4 changes neither the text nor the preference.
        switch (options1) {
            case 0:
                activity.mTvAccuracy.setText("1");
                PrefUtils.putInt(activity, "save_accuracy", 1);
                break;
            case 1:
                activity.mTvAccuracy.setText("2");
                PrefUtils.putInt(activity, "save_accuracy", 2);
                break;
            case 2:
                activity.mTvAccuracy.setText("3");
                PrefUtils.putInt(activity, "save_accuracy", 3);
                break;
            case 3:
                activity.mTvAccuracy.setText("4");
                PrefUtils.putInt(activity, "save_accuracy", 4);
                break;
            case 4:
                activity.mTvAccuracy.setText("5");
                PrefUtils.putInt(activity, "save_accuracy", 5);
                break;
        }
        // Posted after the switch for every selection, including an unmatched row, as a one-entry
        // map keyed "setThresholdValue".
        EventBus.getDefault().post(AppUtils.singletonMap("setThresholdValue", "set"));
    }
}

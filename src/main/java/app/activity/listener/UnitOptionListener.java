/*
 * Applies the unit system picked in settings by updating the activity's unitStyle field, its unit
 * label and the saved "save_unit_style" preference together.
 */
package app.activity.listener;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import app.prefs.PrefUtils;

import step.counter.gps.tracker.walking.pedometer.activity.SettingActivity;

public class UnitOptionListener implements OnOptionsSelectListener {
    public final SettingActivity activity;

    public UnitOptionListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // Row 0 sets style 1 with the label "kg/cm", and row 1 sets style 2 with "lbs/ft"; any
        // other row is ignored.
        switch (options1) {
            case 0:
                // The in-memory field and the stored preference carry the same number, so each
                // case sets both.
                activity.unitStyle = 1;
                activity.mTvUnit.setText("kg/cm");
                PrefUtils.putInt(activity, "save_unit_style", 1);
                break;
            case 1:
                activity.unitStyle = 2;
                activity.mTvUnit.setText("lbs/ft");
                PrefUtils.putInt(activity, "save_unit_style", 2);
                break;
        }
    }
}

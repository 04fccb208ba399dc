package app.activity.listener;

import android.view.View;

import d.d.b.h.e_2;

import c.a.a.k;

import step.counter.gps.tracker.walking.pedometer.activity.SettingActivity;

public class UnitOptionListener implements e_2 {
    public final SettingActivity activity;

    public UnitOptionListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int options1, int option2, int options3, View v) {
        // Stored style is the picker index plus one. Index 0 gives 1 (kg/cm), index 1 gives 2
        // (lbs/ft), and any other index changes nothing.
        switch (options1) {
            case 0:
                activity.unitStyle = 1;
                activity.mTvUnit.setText("kg/cm");
                k.W0(activity, "save_unit_style", 1);
                break;
            case 1:
                activity.unitStyle = 2;
                activity.mTvUnit.setText("lbs/ft");
                k.W0(activity, "save_unit_style", 2);
                break;
        }
    }
}

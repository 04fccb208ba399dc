package app.activity.listener;

import android.graphics.Color;
import android.view.View;

import java.util.Calendar;

import app.util.PickerValues;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import step.counter.gps.tracker.walking.pedometer.activity.EditDailyDataActivity;

public class HourPickListener implements OnOptionsSelectListener {

    public final EditDailyDataActivity activity;

    public HourPickListener(EditDailyDataActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // options1 is used both as HOUR_OF_DAY and as the index into PickerValues.hourSlots, so that
        // list must stay in hour order starting at 0.
        activity.selectedCalendar.set(Calendar.HOUR_OF_DAY,options1);
        activity.mTvSelectedTime.setTextColor(Color.parseColor("#DE000000"));
        activity.mTvSelectedTime.setText(PickerValues.hourSlots[options1]);
        EditDailyDataActivity.enableSave(activity);
        activity.loadStepRecord();
    }
}

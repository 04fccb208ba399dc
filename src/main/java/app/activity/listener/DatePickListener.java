package app.activity.listener;

import android.graphics.Color;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

import app.util.PickerValues;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import step.counter.gps.tracker.walking.pedometer.activity.EditDailyDataActivity;

public class DatePickListener implements OnTimeSelectListener {
    public final EditDailyDataActivity activity;

    public DatePickListener(EditDailyDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        // setTime replaces the whole calendar, so the hour set earlier from the hour picker (the
        // one shown) is put back.
        int hour = activity.selectedCalendar.get(Calendar.HOUR_OF_DAY);
        activity.selectedCalendar.setTime(date);
        activity.selectedCalendar.set(Calendar.HOUR_OF_DAY, hour);
        activity.mTvSelectedDate.setTextColor(Color.parseColor("#DE000000"));
        // Calendar.MONTH is zero-based, which matches its use as an index into
        // PickerValues.monthNames.
        activity.mTvSelectedDate.setText(PickerValues.monthNames[activity.selectedCalendar.get(Calendar.MONTH)] + "." + activity.selectedCalendar.get(Calendar.DATE) + " " + activity.selectedCalendar.get(Calendar.YEAR));
        EditDailyDataActivity.enableSave(activity);
        // The step record is reloaded for the newly chosen date.
        activity.loadStepRecord();
    }
}

package app.activity.listener;

import android.graphics.Color;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

import app.util.PickerValues;

import d.d.b.h.g_2;

import step.counter.gps.tracker.walking.pedometer.activity.EditDailyDataActivity;

public class DatePickListener implements g_2 {
    public final EditDailyDataActivity activity;

    public DatePickListener(EditDailyDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Date date, View v) {
        // setTime replaces the whole calendar, including any hour set earlier from the hour
        // picker.
        activity.selectedCalendar.setTime(date);
        activity.mTvSelectedDate.setTextColor(Color.parseColor("#DE000000"));
        // Calendar.MONTH is zero-based, which matches its use as an index into
        // PickerValues.months.
        activity.mTvSelectedDate.setText(PickerValues.months[activity.selectedCalendar.get(Calendar.MONTH)] + "." + activity.selectedCalendar.get(Calendar.DATE) + " " + activity.selectedCalendar.get(Calendar.YEAR));
        EditDailyDataActivity.enableSave(activity);
        // The step record is reloaded for the newly chosen date.
        activity.loadStepRecord();
    }
}

/*
 * Turns a date picked in the data report's time picker into a Calendar and stores it in the
 * activity field for the given time-scope position. It then redraws the report for the current
 * style at that position.
 */
package app.activity.listener;

import android.view.View;

import java.util.Calendar;
import java.util.Date;

import step.counter.gps.tracker.walking.pedometer.activity.DataReportActivity;

public class DataReportDateListener implements com.bigkoo.pickerview.listener.OnTimeSelectListener {

    public final DataReportActivity activity;
    public final int position;

    public DataReportDateListener(DataReportActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onTimeSelect(Date date, View v) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Positions 1 to 4 select the day, week, month and year calendars. Any other value stores
        // nothing, but the refresh below still runs.
        switch (position) {
            case 1:
                activity.dayCalendar = calendar;
                break;
            case 2:
                activity.weekCalendar = calendar;
                break;
            case 3:
                activity.monthCalendar = calendar;
                break;
            case 4:
                activity.yearCalendar = calendar;
                break;
        }
        activity.refreshReport(activity.reportStyle, position);
    }
}

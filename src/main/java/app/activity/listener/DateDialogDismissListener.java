package app.activity.listener;

import d.d.b.h.c_2;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.activity.EditDailyDataActivity;

public class DateDialogDismissListener implements c_2 {

    public final EditDailyDataActivity activity;

    public DateDialogDismissListener(EditDailyDataActivity activity) {
        this.activity = activity;
    }
    @Override
    public void a(Object o) {
        // Puts shape_select_date_bg back on the time row. DateDialogCancelListener does the same
        // for the date row.
        activity.mClEditTime.setBackgroundResource(R.drawable.shape_select_date_bg);
    }
}

package app.activity.listener;

import com.bigkoo.pickerview.listener.OnDismissListener;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.activity.EditDailyDataActivity;

public class DatePickerDismissListener implements OnDismissListener {

    public final EditDailyDataActivity activity;

    public DatePickerDismissListener(EditDailyDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(Object o) {
        // Puts shape_select_date_bg back on the date row. HourPickerDismissListener does the same
        // for the time row.
        activity.mClEditDate.setBackgroundResource(R.drawable.shape_select_date_bg);
    }
}

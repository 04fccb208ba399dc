package app.activity.listener;

import com.bigkoo.pickerview.listener.OnDismissListener;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.activity.EditDailyDataActivity;

public class HourPickerDismissListener implements OnDismissListener {

    public final EditDailyDataActivity activity;

    public HourPickerDismissListener(EditDailyDataActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDismiss(Object o) {
        // Puts shape_select_date_bg back on the time row. DatePickerDismissListener does the same
        // for the date row.
        activity.mClEditTime.setBackgroundResource(R.drawable.shape_select_date_bg);
    }
}

package app.activity.listener;

import com.bigkoo.pickerview.listener.OnDismissListener;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.activity.EditDailyDataActivity;

public class DateDialogCancelListener implements OnDismissListener {

    public final EditDailyDataActivity activity;

    public DateDialogCancelListener(EditDailyDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(Object o) {
        // Puts shape_select_date_bg back on the date row. DateDialogDismissListener does the same
        // for the time row.
        activity.mClEditDate.setBackgroundResource(R.drawable.shape_select_date_bg);
    }
}

/*
 * On focus loss, pads a time field to two digits: empty text becomes "00" and one digit such as
 * "5" becomes "05". Longer text is left as typed.
 */
package app.activity.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import step.counter.gps.tracker.walking.pedometer.activity.GoalActivity;

public class GoalTimeFocusListener implements View.OnFocusChangeListener {

    public final GoalActivity activity;

    public GoalTimeFocusListener(GoalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            EditText et = (EditText) v;
            if (TextUtils.isEmpty(et.getText().toString())) {
                et.setText("00");
            } else if (et.getText().length() == 1) {
                // The padded text parses to the same number, so the duration it stands for does
                // not change.
                et.setText("0".concat(et.getText().toString()));
            }
        }
    }
}

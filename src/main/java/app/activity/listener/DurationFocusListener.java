/*
 * Pads a duration field to two digits when it loses focus.
 */
package app.activity.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import step.counter.gps.tracker.walking.pedometer.activity.SetDailyGoalsActivity;

public class DurationFocusListener implements View.OnFocusChangeListener{
    public final SetDailyGoalsActivity activity;

    public DurationFocusListener(SetDailyGoalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only the loss of focus is handled; gaining focus leaves the text alone.
        if (!hasFocus) {
            // The cast assumes the listener is attached only to EditText views.
            EditText editText = (EditText) v;
            // Empty text becomes "00" and a single character gets a leading zero, e.g. "7" becomes
            // "07"; text of two or more characters is kept as typed.
            if (TextUtils.isEmpty(editText.getText().toString())) {
                editText.setText("00");
            } else if (editText.getText().length() == 1) {
                editText.setText(new StringBuilder("0").append(editText.getText().toString()).toString());
            }
        }
    }
}

/*
 * Pads a time-field EditText to two characters when it loses focus: one digit gets a leading zero,
 * empty text becomes "00", and longer text keeps only its last two characters.
 */
package app.activity.listener;

import android.view.View;
import android.widget.EditText;

import step.counter.gps.tracker.walking.pedometer.activity.AdjustExerciseDataActivity;

public class AdjustDataFocusListener implements View.OnFocusChangeListener {

    public final AdjustExerciseDataActivity activity;

    public AdjustDataFocusListener(AdjustExerciseDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // exp 01:01:(2) -> 01:01:02
        if (!hasFocus) {
            // The cast requires that this listener is attached only to EditText views.
            EditText editText = (EditText) v;
            String text = editText.getText().toString();
            // Checks run in this order: "5" becomes "05", else "" becomes "00", else "123" is cut
            // to "23". Text of exactly two characters stays as it is.
            if (text.length() == 1) {
                String s = "0" + editText.getText().toString();
                editText.setText(s);
            } else {
                if (editText.getText().toString().equals("")) {
                    editText.setText("00");
                } else {
                    if (editText.getText().toString().length() > 2) {
                        editText.setText(editText.getText().toString().substring(editText.getText().toString().length() - 2));
                    }
                }
            }
        }
    }
}

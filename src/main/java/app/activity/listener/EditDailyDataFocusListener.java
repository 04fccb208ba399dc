/*
 * Handles focus changes on the daily data editing form. When a field loses focus, an empty field
 * gets a default value and a one-digit duration part is padded to two digits. When a field gains
 * focus, a select-all of its text is queued, so the next key press replaces the text. A field
 * whose value is zero is always queued for selection. Other fields are queued only until the
 * activity sets that field's edited flag.
 */
package app.activity.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import step.counter.gps.tracker.walking.pedometer.activity.EditDailyDataActivity;

public class EditDailyDataFocusListener implements View.OnFocusChangeListener {

    public final EditDailyDataActivity activity;

    public EditDailyDataFocusListener(EditDailyDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cast requires that this listener is set only on the form's EditText fields.
        EditText editText = (EditText) v;
        if (!hasFocus) {
            // 补全时间
            if (editText.equals(activity.mEtDurationHour) ||
                    editText.equals(activity.mEtDurationMinute) ||
                    editText.equals(activity.mEtDurationSecond)) {
                // The hour, minute and second fields become "00" when empty and "7" becomes "07".
                // Text with two or more digits is left unchanged.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    editText.setText("00");
                } else {
                    if (editText.getText().toString().length() == 1) {
                        String s = "0" + editText.getText().toString();
                        editText.setText(s);
                    }
                }
            } else {
                // Step, calorie and distance fields fall back to "0" when left empty, so the float
                // parse below gets a number the next time they gain focus.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    editText.setText("0");
                }
            }
        } else {
            // 全选内容
            if (Float.parseFloat(editText.getText().toString()) == 0) {
                // Posting defers selectAll until after the current focus callback returns on the
                // UI thread.
                editText.post(new Runnable() {
                    @Override
                    public void run() {
                        editText.selectAll();
                    }
                });
            }

            // 已经编辑过的不再全选
            if (editText.equals(activity.mEtStep)) {
                // Each field has its own edited flag in the activity. Once the flag is set, this
                // return skips the second select-all, but a zero value was already queued above.
                if (activity.stepEdited) {
                    return;
                }
                activity.mEtStep.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.mEtStep.selectAll();
                    }
                });
            } else if (editText.equals(activity.mEtCalorie)) {
                if (activity.calorieEdited) {
                    return;
                }
                activity.mEtCalorie.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.mEtCalorie.selectAll();
                    }
                });
            } else if (editText.equals(activity.mEtDistance)) {
                if (activity.distanceEdited) {
                    return;
                }
                activity.mEtDistance.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.mEtDistance.selectAll();
                    }
                });
            } else if (editText.equals(activity.mEtDurationHour)) {
                // The three duration fields follow the same pattern with the hour, minute and
                // second edited flags.
                if (activity.hourEdited) {
                    return;
                }
                activity.mEtDurationHour.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.mEtDurationHour.selectAll();
                    }
                });
            } else if (editText.equals(activity.mEtDurationMinute)) {
                if (activity.minuteEdited) {
                    return;
                }
                activity.mEtDurationMinute.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.mEtDurationMinute.selectAll();
                    }
                });
            } else if (editText.equals(activity.mEtDurationSecond)) {
                if (activity.secondEdited) {
                    return;
                }
                activity.mEtDurationSecond.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.mEtDurationSecond.selectAll();
                    }
                });
            }
        }
    }
}

/*
 * Focus handler for the single target field of the exercise target dialog. On focus it moves the
 * cursor to the end; on losing focus it fills an empty field with "00" and prefixes a lone
 * character with "0".
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.helper.EditTextUtils;

public class FocusSelectListener implements View.OnFocusChangeListener {

    public final ExerciseTargetDialog dialog;

    public FocusSelectListener(ExerciseTargetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        final EditText editText = (EditText) v;
        if (hasFocus) {
            editText.post(new Runnable() {
                @Override
                public void run() {
                    editText.setSelection(editText.getText().length());
                }
            });
        } else {
            // Unlike the time fields, text longer than two characters is left as entered, so "250"
            // stays "250" while "5" becomes "05".
            if (TextUtils.isEmpty(editText.getText())) {
                editText.setText("00");
            } else {
                if (editText.getText().length() == 1) {
                    editText.setText(EditTextUtils.newBuilder("0").append(editText.getText().toString()).toString());
                }
            }
        }
    }
}

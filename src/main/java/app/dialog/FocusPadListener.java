/*
 * Focus handler for the hour, minute and second fields of the exercise target dialog. On focus it
 * highlights the field and moves the cursor to the end of its text. On losing focus it pads or
 * trims the text to two characters and restores the unfocused text color.
 */
package app.dialog;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.helper.EditTextUtils;

public class FocusPadListener implements View.OnFocusChangeListener {
    public final ExerciseTargetDialog dialog;

    public FocusPadListener(ExerciseTargetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        final EditText editText = (EditText) v;
        if (hasFocus) {
            editText.setTextColor(Color.parseColor("#26D382"));
            // Posted, so the cursor move runs after the view finishes its own focus handling.
            editText.post(new Runnable() {
                @Override
                public void run() {
                    editText.setSelection(editText.getText().length());
                }
            });
            return;
        }
        // pad or trim the field to two digits
        if (TextUtils.isEmpty(editText.getText())) {
            editText.setText("00");
        } else if (editText.getText().length() == 1) {
            // For example "7" becomes "07"; "130" keeps its last two characters, "30".
            editText.setText(EditTextUtils.newBuilder("0").append(editText.getText().toString()).toString());
        } else if (editText.getText().length() > 2) {
            editText.setText(
                    editText.getText().toString().substring(editText.getText().length() - 2, editText.getText().length()));
        }
        editText.setTextColor(Color.parseColor("#DE000000"));
    }
}

/*
 * Posted by the exercise target dialog 50 ms after it shows. It asks the input method manager to
 * open the soft keyboard for whichever field is active.
 */
package app.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class ShowKeyboardRunnable implements Runnable {
    public final ExerciseTargetDialog dialog;

    public ShowKeyboardRunnable(ExerciseTargetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        EditText input = this.dialog.activeInput;
        // Nothing is requested when showForType has not set an active field.
        if (input != null) {
            InputMethodManager imm = (InputMethodManager) this.dialog.activity.getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            this.dialog.activity.getApplicationContext();
            // SHOW_IMPLICIT lets the system decline to show the keyboard.
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}

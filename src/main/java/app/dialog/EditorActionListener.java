/*
 * Shared by all four inputs of the exercise target dialog, so pressing Done on the keyboard
 * submits the dialog exactly as the save button does.
 */
package app.dialog;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class EditorActionListener implements TextView.OnEditorActionListener {

    public final ExerciseTargetDialog dialog;

    public EditorActionListener(ExerciseTargetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false always leaves the action to the system as well.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ExerciseTargetDialog.submit(this.dialog);
            return false;
        }
        // Any other action ID, such as Next, does nothing here.
        return false;
    }
}

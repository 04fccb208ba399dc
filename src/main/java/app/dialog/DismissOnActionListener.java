/*
 * Closes the exercise target dialog as soon as the keyboard detector reports the keyboard shown; a
 * hidden keyboard and the reported height are ignored.
 */
package app.dialog;

import app.ui.util.KeyboardVisibilityDetector;

public class DismissOnActionListener implements KeyboardVisibilityDetector.KeyboardListener {
    public final ExerciseTargetDialog dialog;

    public DismissOnActionListener(ExerciseTargetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        this.dialog.dismiss();
    }

    @Override
    public void onKeyboardHidden(int keyboardHeight) {
    }
}

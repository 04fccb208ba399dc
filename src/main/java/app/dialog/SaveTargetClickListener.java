/*
 * Save button handler for the exercise target dialog; it runs the same submit path as the
 * keyboard's Done action.
 */
package app.dialog;

import android.view.View;

public class SaveTargetClickListener implements View.OnClickListener {
    public final ExerciseTargetDialog dialog;

    public SaveTargetClickListener(ExerciseTargetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ExerciseTargetDialog.submit(this.dialog);
    }
}

package app.dialog;

import android.view.KeyEvent;
import android.widget.TextView;

public class EditorActionListener implements TextView.OnEditorActionListener {

    public final ExerciseTargetDialog dialog;

    public EditorActionListener(ExerciseTargetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Action id 6 is IME_ACTION_DONE; returning false always leaves the action to the system
        // as well.
        if (actionId == 6) {
            ExerciseTargetDialog.submit(this.dialog);
            return false;
        }
        return false;
    }
}

/*
 * Handles the rating dialog's refuse button: closes the dialog, which also saves its rating
 * preference, then calls onRefused if a listener is set.
 */
package app.dialog;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final RatingDialog dialog;

    public DismissClickListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        RatingDialog.RatingListener listener = this.dialog.listener;
        if (listener != null) {
            listener.onRefused();
        }
    }
}

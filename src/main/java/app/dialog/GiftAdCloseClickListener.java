/*
 * Close-button handler that dismisses a GiftAdDialog, which in turn destroys any native ad it
 * holds.
 */
package app.dialog;

import android.view.View;

public class GiftAdCloseClickListener implements View.OnClickListener {

    public final GiftAdDialog dialog;

    public GiftAdCloseClickListener(GiftAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

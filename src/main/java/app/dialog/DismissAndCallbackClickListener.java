/*
 * Handles the permission dialog's Allow button by closing the dialog first and then calling its
 * callback.
 */
package app.dialog;

import android.view.View;

public class DismissAndCallbackClickListener implements View.OnClickListener {

    public final GrantPermissionDialog dialog;

    public DismissAndCallbackClickListener(GrantPermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // With no callback set, the click only closes the dialog.
        if (dialog.callback != null) {
            dialog.callback.onAllow();
        }
    }
}

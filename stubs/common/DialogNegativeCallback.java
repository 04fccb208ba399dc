package common;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Stand-in for the notice SDK's "no" button callback: just closes the dialog.
 */
public final class DialogNegativeCallback implements MaterialDialog.SingleButtonCallback {
    public static final DialogNegativeCallback INSTANCE = new DialogNegativeCallback();

    private DialogNegativeCallback() {
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        dialog.dismiss();
    }
}

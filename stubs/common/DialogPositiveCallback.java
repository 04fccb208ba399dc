package common;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import notice.NoticeInfo;

/**
 * Stand-in for the notice SDK's "yes" button callback. The notice holds no action here, so
 * accepting it closes the dialog.
 */
public class DialogPositiveCallback implements MaterialDialog.SingleButtonCallback {
    public DialogPositiveCallback(Activity activity, NoticeInfo info) {
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        dialog.dismiss();
    }
}

package common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import notice.NoticeInfo;

/**
 * Stand-in for the notice SDK's "yes" button callback: opens the notice's page, if it has one,
 * and closes the dialog.
 */
public class DialogPositiveCallback implements MaterialDialog.SingleButtonCallback {
    private final Activity activity;
    private final NoticeInfo info;

    public DialogPositiveCallback(Activity activity, NoticeInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        if (info != null && info.url != null) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.url)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        dialog.dismiss();
    }
}

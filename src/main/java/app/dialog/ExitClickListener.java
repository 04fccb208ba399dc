/*
 * Exit button of the native-ad bottom sheet: closes the sheet, then finishes the activity held by
 * its host. The host must be a MainAdDialogListener, or the cast throws.
 */
package app.dialog;

import android.view.View;

import app.ui.listener.MainAdDialogListener;
import step.counter.gps.tracker.walking.pedometer.dialog.BottomSheetWithNativeAdDialog;

public class ExitClickListener implements View.OnClickListener {

    public final BottomSheetWithNativeAdDialog dialog;

    public ExitClickListener(BottomSheetWithNativeAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        ((MainAdDialogListener) this.dialog.host).activity.finish();
    }
}

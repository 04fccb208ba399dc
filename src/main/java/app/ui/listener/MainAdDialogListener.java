/*
 * Holds the main activity as the host object passed to the bottom sheet native ad dialog. It adds
 * no methods of its own.
 */
package app.ui.listener;

import step.counter.gps.tracker.walking.pedometer.MainActivity;
import step.counter.gps.tracker.walking.pedometer.dialog.BottomSheetWithNativeAdDialog;

public class MainAdDialogListener implements BottomSheetWithNativeAdDialog.ActivityHost {

    public final MainActivity activity;

    public MainAdDialogListener(MainActivity activity) {
        this.activity = activity;
    }
}

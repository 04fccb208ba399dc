package app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.dialog.GrantPermissionDialog;

import step.counter.gps.tracker.walking.pedometer.MainActivity;

/**
 * When the user allows in the explanation dialog, the system is asked to exempt the app from
 * battery optimisation, so step counting goes on in the background.
 */
public class GrantPermissionCallback implements GrantPermissionDialog.PermissionCallback {
    public final MainActivity activity;

    public GrantPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllow() {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // no such settings screen on this device
        }
    }
}

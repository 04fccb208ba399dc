/*
 * Handles the storage permission step before a track video is generated. Once storage is granted,
 * it requests the recording permissions through the activity's static helper, so the two requests
 * run in that order. On denial or rationale, it checks read and write external storage itself and
 * shows a toast if either is missing. Only the denial path also opens app settings.
 */
package app.activity.listener;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.util.PermissionHelper;
import app.util.PermissionRequester;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.activity.GenerateTrackVideoActivity;

public class TrackVideoPermissionCallback implements PermissionRequester.PermissionCallback {

    public final GenerateTrackVideoActivity activity;

    public TrackVideoPermissionCallback(GenerateTrackVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsGranted() {
        GenerateTrackVideoActivity.requestRecordPermissions(activity);
    }

    @Override
    public void onPermissionsDenied(String[] deniedPermissions) {
        boolean denied = false;
        // Uses the live grant state of both storage permissions, not the deniedPermissions array
        // that was passed in, to decide whether to prompt.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            denied = true;
        }
        if (denied) {
            Toast.makeText(activity, R.string.please_open_read_and_write_permission, Toast.LENGTH_SHORT).show();
            PermissionHelper.openAppSettings(activity);
        }
    }

    @Override
    public void onRationaleNeeded(String[] deniedPermissions) {
        boolean denied = false;
        // Same check as on denial, but the user is not sent to settings here.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            denied = true;
        }
        if (denied) {
            Toast.makeText(activity, R.string.please_open_read_and_write_permission, Toast.LENGTH_SHORT).show();
        }
    }
}

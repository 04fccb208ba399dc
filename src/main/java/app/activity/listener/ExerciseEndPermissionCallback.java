/*
 * Handles the permission result for starting a track video from the outdoor exercise end screen.
 * When the permissions are granted, it starts the video through the activity's static helper. On
 * denial, or when a rationale is needed, it checks the audio and camera permissions itself and
 * shows a toast asking for them if either is missing. Only the denial path also opens the app's
 * system settings page.
 */
package app.activity.listener;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.util.PermissionHelper;
import app.util.PermissionRequester;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.activity.ExerciseOutdoorEndActivity;

public class ExerciseEndPermissionCallback implements PermissionRequester.PermissionCallback {

    public final ExerciseOutdoorEndActivity activity;

    public ExerciseEndPermissionCallback(ExerciseOutdoorEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsGranted() {
        ExerciseOutdoorEndActivity.startTrackVideo(activity);
    }

    @Override
    public void onPermissionsDenied(String[] deniedPermissions) {
        boolean denied = false;
        // This checks the current grant state, not the deniedPermissions array, so only
        // RECORD_AUDIO and CAMERA decide whether the toast and settings page appear.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            denied = true;
        }
        if (denied) {
            Toast.makeText(activity, R.string.please_open_camera_and_recording_permission, Toast.LENGTH_SHORT).show();
            PermissionHelper.openAppSettings(activity);
        }
    }

    @Override
    public void onRationaleNeeded(String[] deniedPermissions) {
        boolean denied = false;
        // Same check as on denial, but the user stays on the screen instead of being sent to
        // settings.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            denied = true;
        }
        if (denied) {
            Toast.makeText(activity, R.string.please_open_camera_and_recording_permission, Toast.LENGTH_SHORT).show();
        }
    }
}

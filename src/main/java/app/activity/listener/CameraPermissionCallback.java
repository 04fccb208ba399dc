/*
 * Reacts to the user choosing allow in the grant-permission dialog by asking the system for camera
 * and audio-recording permissions through the end screen's permission helper.
 */
package app.activity.listener;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.RECORD_AUDIO;

import app.dialog.GrantPermissionDialog;

import step.counter.gps.tracker.walking.pedometer.activity.ExerciseOutdoorEndActivity;

public class CameraPermissionCallback implements GrantPermissionDialog.PermissionCallback {
    public final ExerciseOutdoorEndActivity activity;

    public CameraPermissionCallback(ExerciseOutdoorEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllow() {
        String[] PERMISSION_CAMERA = new String[]{CAMERA, RECORD_AUDIO};
        // The results of this request go to an ExerciseEndPermissionCallback built on the same
        // activity, not back to this class.
        activity.permissionHelper.requestPermissions(PERMISSION_CAMERA, true,
                new ExerciseEndPermissionCallback(activity));
    }
}

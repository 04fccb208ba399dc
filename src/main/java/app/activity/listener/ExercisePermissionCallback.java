/*
 * When the user agrees in GrantPermissionDialog, asks for fine and coarse location through the
 * activity's permissionHelper. The outcome goes to a new GpsPermissionListener bound to the same
 * ExerciseActivity.
 */
package app.activity.listener;

import android.Manifest;

import app.dialog.GrantPermissionDialog;

import step.counter.gps.tracker.walking.pedometer.activity.ExerciseActivity;

public class ExercisePermissionCallback implements GrantPermissionDialog.PermissionCallback {

    public final ExerciseActivity activity;

    public ExercisePermissionCallback(ExerciseActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAllow() {
        // Both location permissions are requested together in a single call.
        String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        activity.permissionHelper.requestPermissions(permissions, true, new GpsPermissionListener(activity));
    }
}

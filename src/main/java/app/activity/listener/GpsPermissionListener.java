/*
 * Handles the outcome of the exercise screen's location permission request. Holding either fine or
 * coarse location counts as enough, so the denial and rationale paths act only when neither is
 * granted. A denial shows a prompt and opens the app's settings page, while a rationale request
 * shows only the prompt. A grant goes on to check that location services are switched on.
 */
package app.activity.listener;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import app.util.AppUtils;
import app.util.PermissionHelper;
import app.util.PermissionRequester;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.activity.ExerciseActivity;

public class GpsPermissionListener implements PermissionRequester.PermissionCallback {
    public final ExerciseActivity activity;

    public GpsPermissionListener(ExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsDenied(String[] denied) {
        // Checks both permissions directly instead of reading the denied array, so a denial of
        // fine location alone, with coarse still held, passes silently.
        if (ContextCompat.checkSelfPermission(activity,ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity,ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED){
            Toast.makeText(activity, R.string.please_open_locate_permission, Toast.LENGTH_SHORT).show();
            PermissionHelper.openAppSettings(activity);
        }
    }

    @Override
    public void onPermissionsGranted() {
        // Holding the permission does not mean the device's location is on; if
        // AppUtils.isLocationEnabled reports it off, the user is only told with a toast.
        if (!AppUtils.isLocationEnabled(activity)) {
            Toast.makeText(activity, R.string.please_turn_on_gps, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRationaleNeeded(String[] permissions) {
        // Same test as in onPermissionsDenied, but here no settings page is opened.
        if (ContextCompat.checkSelfPermission(activity,ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity,ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(activity, R.string.please_open_locate_permission, Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Runs when the user agrees in the grant-permission dialog before an outdoor exercise, and either
 * asks the system for fine location access or starts the exercise at once. If the permission is
 * missing, a runtime request is made and the exercise is not started here. If the permission is
 * already held, a short warning is shown when location services are off, but the exercise still
 * starts.
 */
package app.zalbero;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.dialog.GrantPermissionDialog;

import java.util.ArrayList;

import app.util.AppUtils;
import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.fragment.ExerciseOutdoorFragment;

public class ExercisePermissionCallback implements GrantPermissionDialog.PermissionCallback {
    public final ExerciseOutdoorFragment fragment;

    public ExercisePermissionCallback(ExerciseOutdoorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAllow() {
        FragmentActivity activity = fragment.getActivity();
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        if (permissions.length == 0) {
            if (!AppUtils.isLocationEnabled(fragment.getActivity())) {
                Toast.makeText(fragment.getActivity(), R.string.please_turn_on_gps, Toast.LENGTH_SHORT).show();
            }
            ExerciseOutdoorFragment.startExerciseFrom(fragment);
            return;
        }
        // Runtime permissions exist only from Android 6.0 onward; older versions grant them at
        // install, so the else branch just starts the exercise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> deniedPermissions = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(p);
                }
            }
            if (deniedPermissions.size() > 0) {
                // The whole array is requested, not just the denied entries, and the user's answer
                // arrives in the activity's permission-result callback under request code 100.
                ActivityCompat.requestPermissions(activity, permissions, 100);
            } else {
                if (!AppUtils.isLocationEnabled(fragment.getActivity())) {
                    Toast.makeText(fragment.getActivity(), R.string.please_turn_on_gps, Toast.LENGTH_SHORT).show();
                }
                ExerciseOutdoorFragment.startExerciseFrom(fragment);
            }
        } else {
            if (!AppUtils.isLocationEnabled(fragment.getActivity())) {
                Toast.makeText(fragment.getActivity(), R.string.please_turn_on_gps, Toast.LENGTH_SHORT).show();
            }
            ExerciseOutdoorFragment.startExerciseFrom(fragment);
        }
    }
}

/*
 * Runs once the permissions for generating a track video are resolved. If they are granted and the
 * track has at least two points, it resets the traveled distance and the map and hides the play
 * button. It then either launches the screen-capture request on the first automatic run or replays
 * the track animation. Denial opens the app settings. A rationale request shows a toast for each
 * camera, storage or recording permission in the list.
 */
package app.activity.listener;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import app.util.PermissionHelper;
import app.util.PermissionRequester;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.activity.GenerateTrackVideoActivity;

public class GenerateTrackVideoCallback implements PermissionRequester.PermissionCallback {

    public final GenerateTrackVideoActivity activity;

    public GenerateTrackVideoCallback(GenerateTrackVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsGranted() {
        // A path needs at least two points. With a null list or fewer points, only a toast is
        // shown and no state is reset.
        if (activity.trackList == null || activity.trackList.size() < 2) {
            Toast.makeText(activity, R.string.no_track_data, Toast.LENGTH_SHORT).show();
            return;
        }

        // Zeroes the distance counter and clears the map so that the replay draws the route from
        // the start.
        activity.traveledKm = 0F;
        activity.map.clear();

        activity.mIvPlay.setVisibility(View.GONE);
        // autoPlay is used only once: the first grant asks for screen capture with request code 1,
        // and later grants just replay with the controls hidden. Below Lollipop the flag is still
        // cleared, but no capture is started.
        if (activity.autoPlay) {
            activity.autoPlay = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent captureIntent = activity.projectionManager.createScreenCaptureIntent();
                activity.startActivityForResult(captureIntent, 1);
            }
        } else {
            activity.restartPlayVideo();
            activity.hideControls();
        }
    }

    @Override
    public void onPermissionsDenied(String[] deniedPermissions) {
        // Any denial goes straight to the app settings with no toast.
        PermissionHelper.openAppSettings(activity);
    }

    @Override
    public void onRationaleNeeded(String[] deniedPermissions) {
        // Shows one toast for each recognized permission in the array, using the context the
        // activity returns for that permission. Other permissions are skipped.
        for (String permission : deniedPermissions) {
            if (permission.equals(Manifest.permission.CAMERA)) {
                Context context = GenerateTrackVideoActivity.getContextForCamera(activity);
                Toast.makeText(context, R.string.please_open_camera_permissions, Toast.LENGTH_SHORT).show();
            } else if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                Context context = GenerateTrackVideoActivity.getContextForPermission(activity);
                Toast.makeText(context, R.string.please_open_read_and_write_permission, Toast.LENGTH_SHORT).show();
            } else if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
                Context context = GenerateTrackVideoActivity.getContextForPlay(activity);
                Toast.makeText(context, R.string.please_open_recording_permissions, Toast.LENGTH_SHORT).show();
            }
        }
    }
}

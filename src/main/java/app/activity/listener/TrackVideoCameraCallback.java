/*
 * Serves as a map camera animation callback for the track video screen. Both onCancel and onFinish
 * are empty, so neither outcome starts any further work.
 */
package app.activity.listener;

import step.counter.gps.tracker.walking.pedometer.activity.GenerateTrackVideoActivity;

public class TrackVideoCameraCallback implements com.google.android.gms.maps.GoogleMap.CancelableCallback {

    public final GenerateTrackVideoActivity activity;

    public TrackVideoCameraCallback(GenerateTrackVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFinish() {
    }
}

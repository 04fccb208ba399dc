/*
 * Runs when the outdoor end screen's map camera animation completes and leads to a snapshot of the
 * route. If that animation left the camera zoomed in past level 18, it first animates back out to
 * level 18 over the centre of the track bounds. Either way, it waits until the map reports it has
 * loaded before calling the activity's takeMapSnapshot. A cancelled animation takes no further
 * step, so no snapshot follows.
 */
package app.activity.listener;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.CameraUpdateFactory;

import com.google.android.gms.maps.GoogleMap;

import step.counter.gps.tracker.walking.pedometer.activity.ExerciseOutdoorEndActivity;

public class OutdoorEndMapCallback implements GoogleMap.CancelableCallback {
    public final ExerciseOutdoorEndActivity activity;

    public OutdoorEndMapCallback(ExerciseOutdoorEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        LatLng center = activity.trackBounds.getCenter();
        // For example, a camera left at zoom 20 is pulled back to 18 around trackBounds' centre,
        // while a camera at 16 is kept as it is.
        if (activity.googleMap.getCameraPosition().zoom > 18f) {
            activity.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    center, 18f), new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    // The load wait is registered only after the zoom-out finishes, so the
                    // snapshot is taken of the final camera view.
                    ExerciseOutdoorEndActivity.getGoogleMap(activity).setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                        @Override
                        public void onMapLoaded() {
                            ExerciseOutdoorEndActivity.takeMapSnapshot(activity);
                        }
                    });
                }

                @Override
                public void onCancel() {

                }
            });
        } else {

            // No camera change is needed here, so the snapshot waits only for the map to finish
            // loading.
            activity.googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    ExerciseOutdoorEndActivity.takeMapSnapshot(activity);
                }
            });
        }
    }
    @Override
    public void onCancel() {

    }

}

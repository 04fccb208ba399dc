package app.activity.listener;

import com.google.android.gms.maps.model.LatLng;

import c.a.a.k;

import d.h.b.a.h.b_2;

import step.counter.gps.tracker.walking.pedometer.activity.ExerciseOutdoorEndActivity;

/**
 * Runs when the camera move to the track bounds ends, and leads to the map snapshot.
 */
public class OutdoorEndMapCallback implements b_2.a_2 {
    public final ExerciseOutdoorEndActivity activity;

    public OutdoorEndMapCallback(ExerciseOutdoorEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        LatLng center = activity.trackBounds.getCenter();
        // Above 18 the camera is first moved to the bounds' centre with 18f. The snapshot then
        // waits for that second move to finish.
        if (activity.googleMap.d().b > 18f) {
            activity.googleMap.c(k.v0(
                    center, 18f), new b_2.a_2() {
                @Override
                public void onFinish() {
                    ExerciseOutdoorEndActivity.getGoogleMap(activity).i(new b_2.b_3() {
                        @Override
                        public void a() {
                            ExerciseOutdoorEndActivity.takeMapSnapshot(activity);
                        }
                    });
                }

                // If either camera move is cancelled, no snapshot is taken.
                @Override
                public void onCancel() {

                }
            });
        } else {

            activity.googleMap.i(new b_2.b_3() {
                @Override
                public void a() {
                    ExerciseOutdoorEndActivity.takeMapSnapshot(activity);
                }
            });
        }
    }
    @Override
    public void onCancel() {

    }

}

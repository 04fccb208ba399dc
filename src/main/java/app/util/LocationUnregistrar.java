/*
 * Stops fused location updates by removing the tracker's callback from its client, then drops the
 * singleton, so a later getInstance starts from a new, unconfigured tracker.
 */
package app.util;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;

public class LocationUnregistrar {

    public static void unregisterLocationUpdates() {

        LocationTracker tracker = LocationTracker.getInstance();
        FusedLocationProviderClient client = tracker.locationClient;

        if (client != null) {
            LocationCallback locationCallback = tracker.locationCallback;

            if (locationCallback != null) {
                // 注销该回调的定位更新
                client.removeLocationUpdates(locationCallback);
            }
        }

        LocationTracker.instance = null;
    }


}

package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the fused location provider's client: there is no Play-services location service
 * here, so requests go to android.location.LocationManager's GPS provider. Each GPS fix reaches
 * the callback as a one-fix LocationResult, and the GPS provider being turned on or off as a
 * LocationAvailability.
 */
public class FusedLocationProviderClient {
    private final Context context;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Asks for GPS fixes no closer together than request.getFastestInterval() ms, delivered on
     * looper's thread. A callback already registered is registered again with the new request.
     * Throws SecurityException without the location permission.
     */
    public void requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        removeLocationUpdates(callback);
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            @Override
            public void onProviderEnabled(String provider) {
                callback.onLocationAvailability(new LocationAvailability(true));
            }

            @Override
            public void onProviderDisabled(String provider) {
                callback.onLocationAvailability(new LocationAvailability(false));
            }
        };
        // The GPS minimum time is the fastest interval, not the interval, and the minimum distance
        // is 0, so fixes may come as often as the fastest interval allows. The SDK aims at the
        // interval instead. Unlike the SDK, neither this method nor removeLocationUpdates returns
        // a Task.
        locationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getFastestInterval(), 0F,
                listener, looper);
        listeners.put(callback, listener);
    }

    /**
     * Stops the fixes going to callback; nothing happens for a callback that is not registered.
     */
    public void removeLocationUpdates(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager().removeUpdates(listener);
        }
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}

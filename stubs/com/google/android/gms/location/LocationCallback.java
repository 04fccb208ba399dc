package com.google.android.gms.location;

/**
 * Stand-in for the fused location provider's LocationCallback: receives the fixes and the
 * availability changes of FusedLocationProviderClient.requestLocationUpdates. Both do nothing
 * unless overridden.
 */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}

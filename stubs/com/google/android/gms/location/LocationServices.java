package com.google.android.gms.location;

import android.app.Activity;

/**
 * Stand-in for the fused location provider's LocationServices: the entry point to the client.
 */
public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}

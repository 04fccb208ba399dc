package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps SDK's RoundCap: a round end on a polyline.
 */
public final class RoundCap extends Cap {
    @Override
    public String toString() {
        return "[RoundCap]";
    }
}

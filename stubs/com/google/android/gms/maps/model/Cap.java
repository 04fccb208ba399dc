package com.google.android.gms.maps.model;

/**
 * Stand-in for the Google Maps SDK's Cap: how the end of a polyline is drawn (the map here draws
 * nothing, so it is only a marker type).
 */
public class Cap {
}

package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Stand-in for the Google Maps SDK's Marker: a marker on a GoogleMap, made by addMarker from its
 * MarkerOptions. remove() takes it off the map.
 */
public final class Marker {
    private final List<Marker> owner;
    /**
     * The position and icon are fixed here, while the SDK's Marker also has setPosition and
     * setIcon.
     */
    private final LatLng position;
    private final BitmapDescriptor icon;
    private float rotation;

    /**
     * Made by GoogleMap.addMarker, which passes the list of the map's markers that holds it.
     */
    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.rotation = options.getRotation();
    }

    public void remove() {
        owner.remove(this);
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getRotation() {
        return rotation;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}

package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps SDK's Polyline: a line on a GoogleMap, made by addPolyline from its
 * PolylineOptions. remove() takes it off the map.
 */
public final class Polyline {
    private final List<Polyline> owner;
    private List<LatLng> points;
    /**
     * The color is fixed here, while the SDK's Polyline also has setColor, setWidth, setVisible
     * and the like.
     */
    private final int color;
    private Cap endCap;
    private boolean geodesic;

    /**
     * Made by GoogleMap.addPolyline, which passes the list of the map's polylines that holds it.
     */
    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        this.points = new ArrayList<>(options.getPoints());
        this.color = options.getColor();
        this.endCap = options.getEndCap();
        this.geodesic = options.isGeodesic();
    }

    public void remove() {
        owner.remove(this);
    }

    /**
     * A copy of the points: changing it leaves the line as it is until setPoints.
     */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public void setEndCap(Cap endCap) {
        if (endCap == null) {
            throw new NullPointerException("endCap must not be null");
        }
        this.endCap = endCap;
    }

    public void setGeodesic(boolean geodesic) {
        this.geodesic = geodesic;
    }

    public int getColor() {
        return color;
    }

    public Cap getEndCap() {
        return endCap;
    }

    public boolean isGeodesic() {
        return geodesic;
    }
}

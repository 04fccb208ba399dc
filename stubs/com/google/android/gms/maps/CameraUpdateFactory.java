package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for the Google Maps SDK's CameraUpdateFactory: builds camera moves. The zoom that fits
 * a LatLngBounds is worked out on the Web Mercator projection (256 dp tiles) from the map's size.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(CameraPosition current, int width, int height, float density) {
                return cameraPosition;
            }
        });
    }

    /**
     * Centres on latLng at the given zoom, keeping the tilt and bearing.
     */
    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(CameraPosition current, int width, int height, float density) {
                return new CameraPosition(latLng, GoogleMap.clampZoom(zoom), current.tilt, current.bearing);
            }
        });
    }

    /**
     * Centres on the bounds with the largest zoom at which they fit inside the map less padding
     * pixels on each side; tilt and bearing become 0.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(CameraPosition current, int width, int height, float density) {
                // Before layout, width and height here are the screen's, whereas the SDK throws
                // IllegalStateException for this update on a map that has not been laid out.
                double worldSize = 256.0 * density;
                double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
                if (lngSpan < 0) {
                    lngSpan += 360.0;
                }
                double latSpan = mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude);
                double zoom = Double.POSITIVE_INFINITY;
                if (lngSpan > 0) {
                    zoom = Math.min(zoom, log2(Math.max(1, width - 2 * padding) * 360.0 / (worldSize * lngSpan)));
                }
                if (latSpan > 0) {
                    zoom = Math.min(zoom, log2(Math.max(1, height - 2 * padding) * 2 * Math.PI / (worldSize * latSpan)));
                }
                return new CameraPosition(bounds.getCenter(), GoogleMap.clampZoom((float) zoom), 0, 0);
            }
        });
    }

    private static double mercatorY(double latitude) {
        double lat = Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + lat / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}

package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Stand-in for the Google Maps SDK's CameraUpdate: a camera move made by CameraUpdateFactory, for
 * GoogleMap.moveCamera and animateCamera.
 */
public final class CameraUpdate {
    /**
     * Works out the new camera from the current one and the map's size in pixels.
     */
    interface Move {
        CameraPosition apply(CameraPosition current, int width, int height, float density);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}

package com.google.android.gms.maps;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Maps SDK's GoogleMap, the map of a MapFragment. It draws nothing: it
 * keeps the markers, polylines, camera and map type it is given, so they can be read back.
 * Camera moves and animations end at once: the animation callback's onFinish runs, then the
 * camera-idle listener, once the camera has changed and no further move was started from that
 * callback (a move to where the camera already is starts no movement, so the camera stays idle).
 * The map is rendered as soon as it exists, so an OnMapLoadedCallback runs when it is set.
 * snapshot hands back a bitmap of the fragment's view.
 */
public final class GoogleMap {
    /**
     * Fixed bounds here, whereas the SDK's minimum and maximum zoom depend on the map type and the
     * place, as its getMinZoomLevel and getMaxZoomLevel report.
     */
    static final float MIN_ZOOM = 2.0F;
    static final float MAX_ZOOM = 21.0F;

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final MapFragment fragment;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0, 0);
    private int mapType = 1;
    private OnCameraIdleListener cameraIdleListener;
    private int moveCount;
    private boolean cameraMoved;
    private boolean loaded;

    GoogleMap(MapFragment fragment) {
        this.fragment = fragment;
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    /**
     * Removes every marker and polyline.
     */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    /**
     * The markers now on the map, oldest first (stand-in only, for reading back what was added).
     */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /**
     * The polylines now on the map, oldest first (stand-in only, for reading back what was added).
     */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        move(update);
        settle(moveCount);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animate(update, callback);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        // durationMs is ignored here and the move ends at once, whereas the SDK animates for that
        // long and throws IllegalArgumentException for a duration that is not positive.
        animate(update, callback);
    }

    private void animate(CameraUpdate update, CancelableCallback callback) {
        move(update);
        int moveNumber = moveCount;
        if (callback != null) {
            // onCancel is never called here, because each animation has finished before the next
            // move starts, whereas in the SDK a later move or stopAnimation cancels a running one.
            callback.onFinish();
        }
        settle(moveNumber);
    }

    private void move(CameraUpdate update) {
        View view = fragment.getView();
        Resources resources = view != null ? view.getResources() : Resources.getSystem();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        CameraPosition next = update.move.apply(cameraPosition, width(view, metrics), height(view, metrics),
                metrics.density);
        cameraMoved |= !next.equals(cameraPosition);
        cameraPosition = next;
        moveCount++;
    }

    /**
     * The end of move number moveNumber: the camera is idle unless a later move has begun.
     */
    private void settle(int moveNumber) {
        if (moveNumber == moveCount && cameraMoved) {
            cameraMoved = false;
            if (cameraIdleListener != null) {
                cameraIdleListener.onCameraIdle();
            }
        }
    }

    /**
     * The first load of the map ends in a camera idle, whether or not the camera was moved.
     */
    void loaded() {
        if (!loaded) {
            loaded = true;
            cameraMoved = false;
            if (cameraIdleListener != null) {
                cameraIdleListener.onCameraIdle();
            }
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * 1 normal, 2 satellite, 3 terrain, 4 hybrid, 0 none.
     */
    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    /**
     * No buildings are drawn here either way.
     */
    public void setBuildingsEnabled(boolean enabled) {
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) {
            callback.onMapLoaded();
        }
    }

    /**
     * Hands back a bitmap of the map fragment's view at its laid-out size (the screen size before
     * layout).
     */
    public void snapshot(SnapshotReadyCallback callback) {
        View view = fragment.getView();
        DisplayMetrics metrics = (view != null ? view.getResources() : Resources.getSystem()).getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(width(view, metrics), height(view, metrics), Bitmap.Config.ARGB_8888);
        if (view != null) {
            view.draw(new Canvas(bitmap));
        }
        callback.onSnapshotReady(bitmap);
    }

    private static int width(View view, DisplayMetrics metrics) {
        return view != null && view.getWidth() > 0 ? view.getWidth() : Math.max(1, metrics.widthPixels);
    }

    private static int height(View view, DisplayMetrics metrics) {
        return view != null && view.getHeight() > 0 ? view.getHeight() : Math.max(1, metrics.heightPixels);
    }
}

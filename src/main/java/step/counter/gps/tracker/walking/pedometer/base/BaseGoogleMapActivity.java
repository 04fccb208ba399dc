/*
 * Gives map screens a common start: onCreate finds the map fragment and requests its map, and
 * onMapReady stores it, may hide the built-in buttons, hooks the camera-idle listener and then
 * calls setupMap, which centres the camera on the newest known fix. googleMap is null until that
 * callback arrives, so every camera move checks it first. A screen that opts in through
 * isCompassEnabled gets headings from the rotation-vector sensor through compassListener, which
 * onResume registers and onPause removes. findLastKnownLocation is static so that code without
 * this activity, such as BaseGoogleMapFragment, runs the same provider search.
 */
package step.counter.gps.tracker.walking.pedometer.base;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;

import step.counter.gps.tracker.walking.pedometer.R;

/**
 * Base of the screens with a map: the layout's MapFragment (id map) hands its map to onMapReady,
 * which keeps it in googleMap and runs setupMap. A screen that implements
 * GoogleMap.OnCameraIdleListener gets onCameraIdle each time the camera settles.
 */
public abstract class BaseGoogleMapActivity extends BaseActivity implements OnMapReadyCallback {
    /**
     * Zoom used when the camera is moved to the device location.
     */
    public static final float CURRENT_LOCATION_ZOOM = 15f;

    /**
     * Null when no fragment with id map exists; then getMapAsync is never called and googleMap
     * stays null.
     */
    public MapFragment mapFragment;
    /**
     * Null until the map is ready.
     */
    public GoogleMap googleMap;
    /**
     * Set only in onResume, and only when the compass is enabled; onPause treats a non-null value
     * as the sign that compassListener may be registered.
     */
    public SensorManager sensorManager;
    /**
     * One listener instance serves both register and unregister, so onPause removes exactly what
     * onResume added; its two arrays are reused on every event instead of being allocated each
     * time.
     */
    public final SensorEventListener compassListener = new SensorEventListener() {
        private final float[] rotationMatrix = new float[9];
        private final float[] orientation = new float[3];

        @Override
        public void onSensorChanged(SensorEvent event) {
            // The rotation vector values become a 3x3 matrix (9 floats), from which getOrientation
            // fills azimuth, pitch and roll in radians; only the azimuth, orientation[0], is used.
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
            SensorManager.getOrientation(rotationMatrix, orientation);
            // Azimuth in degrees clockwise from north, 0..360.
            float rotation = (float) Math.toDegrees(orientation[0]);
            // getOrientation gives the azimuth in -pi..pi, so in degrees it runs -180..180; adding
            // 360 and taking the remainder maps -90 to 270 and leaves 45 at 45.
            onCompassChanged((rotation + 360f) % 360f);
        }

        // Accuracy changes are ignored, and every reading is passed on whatever its accuracy.
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast to MapFragment, an android.app.Fragment, is why the framework fragment manager
        // is used here and not a support one.
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        if (mapFragment != null) {
            // The map arrives later through onMapReady on the main thread; until then googleMap is
            // null.
            mapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        googleMap = map;
        // The settings are applied before setupMap runs, so subclass code there already sees the
        // final button state.
        if (!isMapControlsEnabled()) {
            UiSettings uiSettings = map.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setMapToolbarEnabled(false);
        }
        // A subclass opts in to camera-idle callbacks just by implementing the interface; nothing
        // else needs to register it.
        if (this instanceof GoogleMap.OnCameraIdleListener) {
            map.setOnCameraIdleListener((GoogleMap.OnCameraIdleListener) this);
        }
        // Runs last because it depends on googleMap: initMap's camera move does nothing while
        // googleMap is still null.
        setupMap();
    }

    /**
     * Runs once the map is ready; by default initMap.
     */
    public void setupMap() {
        initMap();
    }

    /**
     * Centres the map on the device location, which then lets onCameraIdle draw.
     */
    public void initMap() {
        moveCameraToCurrentLocation();
    }

    /**
     * False hides the map's own buttons (zoom, toolbar, my location).
     */
    public boolean isMapControlsEnabled() {
        return true;
    }

    /**
     * True makes the screen follow the device heading through onCompassChanged while it is in
     * the foreground.
     */
    public boolean isCompassEnabled() {
        return false;
    }

    /**
     * rotation is the device heading in degrees clockwise from north.
     */
    public void onCompassChanged(float rotation) {
    }

    /**
     * Does nothing when no fix is known or the map is not ready yet; otherwise it jumps to the fix
     * at zoom 15 without animation.
     */
    public void moveCameraToCurrentLocation() {
        Location location = getLastKnownLocation(true);
        if (location != null && googleMap != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, CURRENT_LOCATION_ZOOM));
        }
    }

    /**
     * The last fix the device knows, or null (also without location permission). anyProvider
     * true takes the newest fix of all providers, false only the GPS one.
     */
    public Location getLastKnownLocation(boolean anyProvider) {
        return findLastKnownLocation(this, anyProvider);
    }

    /**
     * With anyProvider false only the GPS provider is asked. Otherwise it walks the enabled
     * providers and keeps the fix with the largest getTime, so a network fix from 10:02 wins over
     * a GPS fix from 10:00.
     */
    public static Location findLastKnownLocation(Context context, boolean anyProvider) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // getSystemService can return null, and then no fix is reported.
        if (locationManager == null) {
            return null;
        }
        Location best = null;
        try {
            if (!anyProvider) {
                return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // A missing location permission (SecurityException) or an unknown provider
            // (IllegalArgumentException) ends the search early and returns the newest fix found so
            // far, which is null if none was found yet.
            return best;
        }
        return best;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sensor is looked up again on every resume; without a rotation-vector sensor nothing
        // is registered and onCompassChanged never fires.
        if (isCompassEnabled()) {
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            if (sensor != null) {
                // SENSOR_DELAY_UI delivers readings at a rate meant for redrawing the screen, not
                // the fastest rate.
                sensorManager.registerListener(compassListener, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Screens without the compass never set sensorManager and skip this; once it is set, every
        // later pause unregisters the listener.
        if (sensorManager != null) {
            sensorManager.unregisterListener(compassListener);
        }
    }
}

/*
 * Overrides only the two GPS status listener methods; every other LocationManager call comes from
 * Robolectric's shadow.
 */
package app.util;

import android.location.GpsStatus;
import android.location.LocationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Robolectric's LocationManager refuses the GpsStatus listener calls on every API level above 30,
 * whatever the app targets; the platform refuses them only to apps that target API 31 and later.
 * This app targets 30 (see the manifest), so GpsLocator's calls are accepted here as on a device.
 * No satellite status is ever reported. Registered for all tests in robolectric.properties.
 */
@Implements(LocationManager.class)
public class GpsStatusLocationManagerShadow extends ShadowLocationManager {

    @Implementation
    protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
        // Reports the listener as added without keeping it, so it is never called back.
        return true;
    }

    /**
     * Nothing was kept, so removal has nothing to undo.
     */
    @Implementation
    protected void removeGpsStatusListener(GpsStatus.Listener listener) {
    }
}

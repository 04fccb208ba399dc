package com.google.android.gms.location;

/**
 * Stand-in for the fused location provider's LocationRequest: how often location fixes are
 * wanted. Until a fastest interval is set, it is a sixth of the interval. The stand-in client
 * always uses the GPS provider, whatever the priority.
 */
public final class LocationRequest {
    private long fastestInterval = (long) (3600000L / 6.0);
    private boolean explicitFastestInterval;

    /**
     * 100 high accuracy, 102 balanced power, 104 low power, 105 no power.
     */
    public LocationRequest setPriority(int priority) {
        // The priority is dropped here, so an unknown value is not rejected with
        // IllegalArgumentException as the SDK does, and the interval itself is not kept for
        // reading back.
        return this;
    }

    /**
     * The wanted time between fixes, in milliseconds.
     */
    public LocationRequest setInterval(long millis) {
        checkInterval(millis);
        if (!explicitFastestInterval) {
            fastestInterval = (long) (millis / 6.0);
        }
        return this;
    }

    /**
     * The shortest time between fixes this request accepts, in milliseconds.
     */
    public LocationRequest setFastestInterval(long millis) {
        checkInterval(millis);
        explicitFastestInterval = true;
        fastestInterval = millis;
        return this;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    private static void checkInterval(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
    }
}

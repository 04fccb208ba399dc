package com.google.android.gms.location;

/**
 * Stand-in for the fused location provider's LocationRequest: how often and how accurately
 * location fixes are wanted. Until a fastest interval is set, it is a sixth of the interval.
 */
public final class LocationRequest {
    private int priority = 102;
    private long interval = 3600000L;
    private long fastestInterval = (long) (3600000L / 6.0);
    private boolean explicitFastestInterval;

    /**
     * 100 high accuracy, 102 balanced power, 104 low power, 105 no power.
     */
    public LocationRequest setPriority(int priority) {
        if (priority != 100 && priority != 102 && priority != 104 && priority != 105) {
            throw new IllegalArgumentException("invalid quality of service: " + priority);
        }
        this.priority = priority;
        return this;
    }

    /**
     * The wanted time between fixes, in milliseconds.
     */
    public LocationRequest setInterval(long millis) {
        checkInterval(millis);
        interval = millis;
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

    public int getPriority() {
        return priority;
    }

    public long getInterval() {
        return interval;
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

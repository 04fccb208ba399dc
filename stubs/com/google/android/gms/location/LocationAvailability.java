package com.google.android.gms.location;

/**
 * Stand-in for the fused location provider's LocationAvailability: whether fixes can be had now
 * (here: whether the GPS provider is enabled).
 */
public final class LocationAvailability {
    /**
     * There is no isLocationAvailable getter here, unlike the SDK, so only toString shows the
     * flag.
     */
    private final boolean available;

    LocationAvailability(boolean available) {
        this.available = available;
    }

    @Override
    public String toString() {
        return "LocationAvailability[isLocationAvailable: " + available + "]";
    }
}

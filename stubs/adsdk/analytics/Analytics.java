package adsdk.analytics;

import android.util.Log;

/**
 * Stand-in for the analytics SDK (imported by the app under many package names): there is no
 * analytics service here, so each event is only written to the log.
 */
public final class Analytics {
    private static final String TAG = "Analytics";

    private Analytics() {
    }

    /**
     * Logs an event by name.
     */
    public static void logEvent(String event) {
        Log.d(TAG, event);
    }

    /**
     * Logs an event with one value (for example "BMI_index" with "Normal").
     */
    public static void logEventValue(String event, String value) {
        Log.d(TAG, event + " = " + value);
    }
}

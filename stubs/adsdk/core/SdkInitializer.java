package adsdk.core;

import android.app.Application;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK's initialiser: there is no ad SDK to start, so it only logs the call.
 */
public final class SdkInitializer {
    private static final String TAG = "SdkInitializer";

    private SdkInitializer() {
    }

    /**
     * App-wide set-up, with the ad unit used by default.
     */
    public static void init(Application application, AdCallback defaultUnit) {
        Log.d(TAG, "init " + (defaultUnit == null ? null : defaultUnit.interstitialAdUnitId));
    }

    /**
     * Set-up before a screen's first ad manager call.
     */
    public static void initialize(Context context) {
        Log.d(TAG, "initialize");
    }
}

package adsdk.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import adsdk.listener.AdCloseListener;

/**
 * Stand-in for the ad SDK's manager. Screens register their ad units here; no ad is ever served,
 * so every load fails and every show reports the ad closed at once, and each flow goes on as
 * when no ad is available.
 */
public class AdManager {
    private static final String TAG = "AdManager";
    private static AdManager instance;

    /**
     * Ad units by the screen that registered them.
     */
    public Map<Class, List<AdCallback>> callbackMap = new LinkedHashMap<>();
    /**
     * How many times the splash hands the full unit list to loadAds.
     */
    public int count = 1;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Registers a screen's ad units (activityClasses, the screens where its ads may show, matter
     * only to a real ad SDK).
     */
    public void register(Class screen, List<Class> activityClasses, List<AdCallback> callbacks) {
        callbackMap.put(screen, callbacks);
    }

    /**
     * Starts loading the given units; each load fails here (no ad server).
     */
    public void loadAds(Context context, List<AdCallback> callbacks) {
        for (AdCallback callback : callbacks) {
            Log.d(TAG, "no ad loaded for " + callback.interstitialAdUnitId);
        }
    }

    /**
     * Whether any registered unit has an ad ready.
     */
    public boolean hasReadyAd() {
        for (List<AdCallback> callbacks : new ArrayList<>(callbackMap.values())) {
            for (AdCallback callback : callbacks) {
                if (callback.isReady()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows the unit's interstitial: there is none, so the listener hears at once that it closed.
     */
    public void showAd(Activity activity, AdCallback callback, AdCloseListener listener) {
        Log.d(TAG, "no ad to show for " + callback.interstitialAdUnitId);
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}

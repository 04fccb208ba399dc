package adsdk.listener;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Stand-in for the ad SDK's native ad listener: told the loaded ad, or that the load failed
 * (always, here: no ad loads).
 */
public abstract class NativeAdFailedListener {
    public abstract void onAdLoaded(UnifiedNativeAd ad);

    public abstract void onAdFailed();
}

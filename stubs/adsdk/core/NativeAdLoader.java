package adsdk.core;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.formats.NativeAdOptions;

import adsdk.listener.NativeAdFailedListener;

/**
 * Stand-in for the ad SDK's native ad loader: no ad server, so every load reports failure to
 * its listener.
 */
public final class NativeAdLoader {
    private NativeAdLoader() {
    }

    public static void loadNativeAd(Context context, AdCallback adCallback, NativeAdOptions options,
                                    int id, NativeAdFailedListener listener) {
        Log.d("NativeAdLoader", "no native ad for " + adCallback.nativeAdUnitId);
        if (listener != null) {
            listener.onAdFailed();
        }
    }
}

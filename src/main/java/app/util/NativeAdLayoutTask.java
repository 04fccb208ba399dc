/*
 * Fixes an ad view's layout height at its current measured height, then binds the native ad to the
 * view.
 */
package app.util;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public final class NativeAdLayoutTask implements Runnable {
    public final UnifiedNativeAdView adView;
    public final UnifiedNativeAd nativeAd;

    public NativeAdLayoutTask(UnifiedNativeAdView adView, UnifiedNativeAd nativeAd) {
        this.adView = adView;
        this.nativeAd = nativeAd;
    }

    @Override
    public void run() {
        // If this runs before layout, getHeight returns 0 and the view's height is set to 0.
        int height = adView.getHeight();
        adView.getLayoutParams().height = height;
        adView.setNativeAd(nativeAd);
    }
}

package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.MediaContent;

/**
 * Stand-in for Google Mobile Ads' UnifiedNativeAd: the assets of a loaded native ad. No ad ever
 * loads here, so the app never receives one (a test may subclass it).
 */
public abstract class UnifiedNativeAd {
    /**
     * Only these assets exist here, while the SDK's ad also offers images, price, store, star
     * rating and advertiser.
     */
    public abstract MediaContent getMediaContent();

    public abstract NativeAd.Image getIcon();

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    /**
     * Releases the ad once it is no longer shown.
     */
    public abstract void destroy();
}

package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for Google Mobile Ads' NativeAd; only its Image asset type is used. No ad loads here.
 */
public abstract class NativeAd {
    /**
     * An image asset of a native ad (its icon).
     */
    public abstract static class Image {
        /**
         * Image here offers only getDrawable, while the SDK's Image also has getUri and getScale.
         */
        public abstract Drawable getDrawable();
    }
}

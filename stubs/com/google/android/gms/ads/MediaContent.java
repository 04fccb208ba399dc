package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' MediaContent (the media of a native ad); no ad loads here.
 */
public interface MediaContent {
    /**
     * Only the aspect ratio is here; the library's MediaContent also gives the main image and the
     * video controller.
     */
    float getAspectRatio();
}

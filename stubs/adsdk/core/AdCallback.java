package adsdk.core;

/**
 * Stand-in for the ad SDK's ad unit (also called AdUnit): holds the ad unit ids of one placement.
 * No ad ever loads here, so a unit is never ready.
 */
public class AdCallback {
    public String interstitialAdUnitId;
    public String rewardVideoAdUnitId;
    public String nativeAdUnitId;
    /**
     * How many ads loadAds fetches for this unit; the splash sets -1 on a unit that is already
     * ready so that it is not loaded again.
     */
    public int cacheCount = 1;

    /**
     * Whether an ad of this unit is loaded and can be shown: never, here.
     */
    public boolean isReady() {
        return false;
    }
}

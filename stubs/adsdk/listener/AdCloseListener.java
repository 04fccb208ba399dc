package adsdk.listener;

/**
 * Stand-in for the ad SDK's interstitial listener: told when the ad closed or failed to show.
 */
public interface AdCloseListener {
    void onAdClosed();

    void onAdFailed();
}

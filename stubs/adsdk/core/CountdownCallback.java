package adsdk.core;

/**
 * Stand-in for the ad SDK's countdown callback: told once when TimeoutPollRunnable stops
 * waiting for ads.
 */
public abstract class CountdownCallback {
    public abstract void onCountdownFinished();
}

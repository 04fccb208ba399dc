package adsdk.core;

import android.os.Handler;

/**
 * Stand-in for the ad SDK's wait-for-ads poll: each run checks whether an ad is ready; if none
 * is and the timeout since startMillis has not passed, it posts itself again after intervalMs.
 * Once an ad is ready or the timeout has passed, it calls the callback's onCountdownFinished(),
 * once. No ad is ever ready here, so it finishes when the timeout passes.
 */
public class TimeoutPollRunnable implements Runnable {
    private final CountdownCallback callback;
    private final long startMillis;
    private final long timeoutMs;
    private final Handler handler;
    private final long intervalMs;
    private boolean finished;

    public TimeoutPollRunnable(CountdownCallback callback, long startMillis, long timeoutMs,
                               Handler handler, long intervalMs) {
        this.callback = callback;
        this.startMillis = startMillis;
        this.timeoutMs = timeoutMs;
        this.handler = handler;
        this.intervalMs = intervalMs;
    }

    @Override
    public void run() {
        if (finished) {
            return;
        }
        boolean timedOut = System.currentTimeMillis() - startMillis >= timeoutMs;
        if (AdManager.getInstance().hasReadyAd() || timedOut) {
            finished = true;
            callback.onCountdownFinished();
        } else {
            handler.postDelayed(this, intervalMs);
        }
    }
}

package adsdk.core;

import android.os.Handler;
import android.os.SystemClock;

/**
 * Stand-in for the ad SDK's wait-for-ads poll: each run checks whether an ad is ready; if none
 * is and the timeout since startMillis has not passed, it posts itself again after intervalMs.
 * Once an ad is ready or the timeout has passed, it calls the callback's onCountdownFinished(),
 * once. No ad is ever ready here, so it finishes when the timeout passes. The timeout is counted on
 * the uptime clock that the handler runs on, from the wall-clock start time the caller gives.
 */
public class TimeoutPollRunnable implements Runnable {
    private final CountdownCallback callback;
    private final long deadline;
    private final Handler handler;
    private final long intervalMs;
    private boolean finished;

    public TimeoutPollRunnable(CountdownCallback callback, long startMillis, long timeoutMs,
                               Handler handler, long intervalMs) {
        this.callback = callback;
        this.deadline = SystemClock.uptimeMillis() + timeoutMs - (System.currentTimeMillis() - startMillis);
        this.handler = handler;
        this.intervalMs = intervalMs;
    }

    @Override
    public void run() {
        if (finished) {
            return;
        }
        boolean timedOut = SystemClock.uptimeMillis() >= deadline;
        if (AdManager.getInstance().hasReadyAd() || timedOut) {
            finished = true;
            callback.onCountdownFinished();
        } else {
            handler.postDelayed(this, intervalMs);
        }
    }
}

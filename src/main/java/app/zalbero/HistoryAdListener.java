/*
 * Hands a loaded native ad to the history list. The ad is kept on the fragment as exitNativeAd and
 * given to the adapter, and only adapter position 3 is rebound so that row can show it. Failures
 * are ignored.
 */
package app.zalbero;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import adsdk.listener.NativeAdFailedListener;
import step.counter.gps.tracker.walking.pedometer.fragment.HistoryFragment;

public class HistoryAdListener extends NativeAdFailedListener {

    public final HistoryFragment fragment;

    public HistoryAdListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        fragment.exitNativeAd = unifiedNativeAd;
        fragment.historyAdapter.nativeAd = unifiedNativeAd;
        fragment.historyAdapter.notifyItemChanged(3);
    }

    @Override
    public void onAdFailed() {
    }
}

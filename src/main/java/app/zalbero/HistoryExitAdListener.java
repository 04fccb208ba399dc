/*
 * Binds a loaded native ad into the history fragment's large exit ad views, including its media
 * view, and then makes the ad tag and action button visible. The icon card is hidden when binding
 * left the icon view without an image. A failed load leaves the views as they were.
 */
package app.zalbero;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import adsdk.listener.NativeAdFailedListener;
import app.util.AppUtils;
import step.counter.gps.tracker.walking.pedometer.fragment.HistoryFragment;

public class HistoryExitAdListener extends NativeAdFailedListener {

    public final HistoryFragment fragment;

    public HistoryExitAdListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        fragment.nativeAd = unifiedNativeAd;
        AppUtils.bindNativeAdLarge(fragment.getActivity(), 19, fragment.nativeAd, fragment.mNetworkErrorAd, fragment.mMvExitAdMediaView, fragment.mIvExitAdIcon, fragment.mTvExitAdName, fragment.mTvExitAdDescribe, fragment.mBtnExitAd);
        fragment.mIvExitAdTag.setVisibility(View.VISIBLE);
        fragment.mBtnExitAd.setVisibility(View.VISIBLE);
        if (fragment.mIvExitAdIcon.getDrawable() == null) {
            fragment.mCvAdIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdFailed() {
    }
}

/*
 * Fills the daily fragment's compact native ad slot once an ad loads. The ad is kept on the
 * fragment, the ad tag and action button are made visible, and the ad is bound into the fragment's
 * views. The icon card is hidden when binding left no icon image, and a failed load changes
 * nothing.
 */
package app.zalbero;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import adsdk.listener.NativeAdFailedListener;
import app.util.AppUtils;
import step.counter.gps.tracker.walking.pedometer.fragment.DailyFragment;

public class DailyAdListener extends NativeAdFailedListener {

    public final DailyFragment fragment;

    public DailyAdListener(DailyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        fragment.nativeAd = unifiedNativeAd;
        fragment.mIvSettingAdTag.setVisibility(View.VISIBLE);
        fragment.mBtnSettingAd.setVisibility(View.VISIBLE);
        AppUtils.bindNativeAdCompact(fragment.nativeAd, fragment.mAdRootView, fragment.mIvSettingAdIcon, fragment.mTvSettingAdName, fragment.mTvSettingAdDescribe, fragment.mBtnSettingAd);
        if (fragment.mIvSettingAdIcon.getDrawable() == null) {
            fragment.mCvSettingAdIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdFailed() {
    }
}

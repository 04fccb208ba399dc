/*
 * Fills the settings screen's native ad slot once an ad arrives, and leaves the slot untouched
 * when loading fails.
 */
package app.activity.listener;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.util.AppUtils;

import step.counter.gps.tracker.walking.pedometer.activity.SettingActivity;

public class SettingAdListener extends adsdk.listener.NativeAdFailedListener {
    public final SettingActivity activity;

    public SettingAdListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(UnifiedNativeAd nativeAd) {
        // The ad is stored on the activity before binding, and the binding call reads it from
        // there.
        activity.nativeAd = nativeAd;
        activity.mIvSettingAdTag.setVisibility(View.VISIBLE);
        activity.mBtnSettingAd.setVisibility(View.VISIBLE);
        AppUtils.bindNativeAdCompact(activity.nativeAd, activity.mAdRootView, activity.mIvSettingAdIcon, activity.mTvSettingAdName,
                activity.mTvSettingAdDescribe, activity.mBtnSettingAd);
        // If binding left the icon view with no drawable, the icon's card is hidden rather than
        // shown empty.
        if (activity.mIvSettingAdIcon.getDrawable() == null) {
            activity.mCvSettingAdIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdFailed() {

    }
}

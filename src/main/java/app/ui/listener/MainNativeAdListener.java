/*
 * Puts a loaded native ad into the main screen's gift dialog. If the dialog is null or not
 * showing, the ad is destroyed and dropped. Otherwise the ad is bound into the dialog's large ad
 * layout with layout value 19, the loading animation is hidden, and the activity's gift type index
 * moves on. A failed load does nothing.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import adsdk.listener.NativeAdFailedListener;
import app.dialog.GiftAdDialog;
import app.util.AppUtils;

import step.counter.gps.tracker.walking.pedometer.MainActivity;

public class MainNativeAdListener extends NativeAdFailedListener {

    public final MainActivity activity;

    public MainNativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        Dialog dialog = activity.giftDialog;
        // Destroying an ad that will not be shown releases it; the return then also skips the gift
        // index step.
        if (dialog == null || !dialog.isShowing()) {
            if (unifiedNativeAd != null) {
                unifiedNativeAd.destroy();
            }
            return;
        }

        GiftAdDialog giftDialog = activity.giftDialog;
        giftDialog.nativeAd = unifiedNativeAd;
        if (unifiedNativeAd != null) {
            giftDialog.adView.setVisibility(View.VISIBLE);
            giftDialog.loadingAnim.setVisibility(View.GONE);
            AppUtils.bindNativeAdLarge(giftDialog.activity, 19, unifiedNativeAd, giftDialog.adView,
                    giftDialog.mediaView, giftDialog.iconView, giftDialog.nameView, giftDialog.describeView,
                    giftDialog.actionButton);
            // hide the icon area when the ad brings no icon
            if (giftDialog.iconView.getDrawable() == null) {
                giftDialog.iconCard.setVisibility(View.GONE);
            }
        }
        // giftTypeIndex cycles through 0 to 4: 3 becomes 4, then 4 wraps to 0. It moves on even
        // when the loaded ad is null.
        if (activity.giftTypeIndex < 4) {
            ++activity.giftTypeIndex;
        } else {
            activity.giftTypeIndex = 0;
        }
    }

    @Override
    public void onAdFailed() {

    }
}

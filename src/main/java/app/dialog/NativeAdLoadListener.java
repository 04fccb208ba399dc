/*
 * Fills the bottom-sheet dialog's native ad views when an ad arrives, and records on the dialog
 * whether an ad is available.
 */
package app.dialog;

import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import adsdk.listener.NativeAdFailedListener;
import app.util.AppUtils;
import step.counter.gps.tracker.walking.pedometer.dialog.BottomSheetWithNativeAdDialog;

public class NativeAdLoadListener extends NativeAdFailedListener {
    public final BottomSheetWithNativeAdDialog dialog;

    public NativeAdLoadListener(BottomSheetWithNativeAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdFailed() {
        dialog.adLoaded = false;
    }

    @Override
    public void onAdLoaded(UnifiedNativeAd ad) {
        // The ad object is kept on the dialog before its views are bound.
        this.dialog.nativeAd = ad;
        AppUtils.bindNativeAdLarge(this.dialog.activity, 0, ad,
                this.dialog.adView,
                this.dialog.mediaView, this.dialog.iconView,
                this.dialog.nameView, this.dialog.describeView,
                this.dialog.actionButton);
        // The icon card is hidden when binding left the icon view without an image.
        if (this.dialog.iconView.getDrawable() == null) {
            this.dialog.iconCard.setVisibility(View.GONE);
        }
        this.dialog.tagView.setVisibility(View.VISIBLE);
        this.dialog.actionButton.setVisibility(View.VISIBLE);
        // Set last, after the views are bound and made visible.
        this.dialog.adLoaded = true;
    }
}

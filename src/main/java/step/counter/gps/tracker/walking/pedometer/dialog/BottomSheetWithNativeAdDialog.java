/*
 * Builds an exit-flow bottom sheet that hosts a native ad. The constructor inflates the layout,
 * raises the sheet's peek height, looks up the ad views into public fields and starts a native ad
 * load whose listener receives this dialog. show() displays the sheet only when adLoaded is true
 * and otherwise finishes the host's activity. Back press dismisses the sheet and finishes that
 * activity, and dismiss() destroys any nativeAd held. The host passed in must also be a
 * MainAdDialogListener, since show() and onBackPressed() cast it to reach its activity.
 */
package step.counter.gps.tracker.walking.pedometer.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.ui.listener.MainAdDialogListener;
import app.ads.AdUnitIds;
import app.dialog.ExitClickListener;
import app.dialog.NativeAdLoadListener;
import app.util.AppUtils;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import adsdk.core.AdCallback;

import step.counter.gps.tracker.walking.pedometer.R;

public class BottomSheetWithNativeAdDialog extends BottomSheetDialog {
    public Activity activity;
    public ActivityHost host;

    public UnifiedNativeAdView adView;
    public MediaView mediaView;
    public ImageView iconView;
    public TextView nameView;
    public TextView describeView;
    public Button actionButton;
    public Button exitButton;
    public UnifiedNativeAd nativeAd;
    public CardView iconCard;
    public ImageView tagView;
    public boolean adLoaded;

    /**
     * Empty marker type; the code relies only on the instance also being a MainAdDialogListener.
     */
    public interface ActivityHost {
    }

    public BottomSheetWithNativeAdDialog(Activity activity, ActivityHost host, AdCallback callback) {
        super(activity);
        setContentView(R.layout.dialog_exit_bottom_ad);
        this.activity = activity;
        if (this.getWindow() != null) {
            View bottomSheet = this.getWindow().findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                // Peek height is 80% of the screen height in pixels, truncated to int: a 2000 px
                // screen gives 1600 px.
                float peekRatio = 0.8F;
                int peekHeight = (int) (activity.getResources().getDisplayMetrics().heightPixels * peekRatio);
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                bottomSheetBehavior.setPeekHeight(peekHeight);
            }
        }
        adView = findViewById(R.id.exit_ad);
        mediaView = findViewById(R.id.mv_exit_ad_mediaView);
        iconView = findViewById(R.id.iv_exit_ad_icon);
        nameView = findViewById(R.id.tv_exit_ad_name);
        describeView = findViewById(R.id.tv_exit_ad_describe);
        actionButton = findViewById(R.id.btn_exit_ad);
        exitButton = findViewById(R.id.btn_bottom_sheet_ad_exit);
        iconCard = findViewById(R.id.cv_ad_icon);
        tagView = findViewById(R.id.iv_exit_ad_tag);

        // Starts false, and nothing in this class sets it true, so until another holder of this
        // dialog does, show() finishes the host activity instead of displaying.
        adLoaded = false;
        //加载原生广告
        AppUtils.loadNativeAd(activity, AdUnitIds.adUnitSet12, 1, 1,
                new NativeAdLoadListener(this));

        this.host = host;
        exitButton.setOnClickListener(new ExitClickListener(this));
    }

    /**
     * 销毁广告
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the sheet closes; onBackPressed also routes through here, so the ad is
        // released before the activity finishes.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        this.dismiss();
        ((MainAdDialogListener) host).activity.finish();
    }

    @Override
    public void show() {
        // Without a loaded ad the sheet is never shown, and the host activity is finished
        // directly.
        if (!adLoaded) {
            ((MainAdDialogListener) host).activity.finish();
        } else {
            super.show();
        }
    }
}

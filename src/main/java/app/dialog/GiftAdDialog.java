/*
 * Full-screen dialog that hosts a native ad layout. It starts a loading animation and exposes its
 * ad views as public fields for other code to fill, along with the ad itself. Dismissing it
 * destroys the held ad. Touches outside are ignored, and the back key closes it only while
 * backEnabled is true.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.opensource.svgaplayer.SVGAImageView;

import step.counter.gps.tracker.walking.pedometer.R;

public class GiftAdDialog extends Dialog {
    public ImageView closeButton;
    public SVGAImageView loadingAnim;
    /**
     * While false, the back key is swallowed, and the dialog closes only through the close button
     * or a direct dismiss.
     */
    public boolean backEnabled = true;
    /**
     * Set from outside; each dismiss destroys it if present.
     */
    public UnifiedNativeAd nativeAd;
    public MediaView mediaView;
    public ImageView iconView;
    public TextView nameView;
    public TextView describeView;
    public Button actionButton;
    public UnifiedNativeAdView adView;
    public CardView iconCard;
    public Activity activity;

    public GiftAdDialog(@NonNull Activity context) {
        super(context, R.style.EditTargetDialogTheme);
        this.activity = context;
        setContentView(R.layout.dialog_gift_ad);
        closeButton = findViewById(R.id.iv_gift_ad_dialog_close);
        loadingAnim = findViewById(R.id.svga_gift_load_anim);
        mediaView = findViewById(R.id.mv_gift_ad_mediaView);
        iconView = findViewById(R.id.iv_gift_ad_icon);
        nameView = findViewById(R.id.tv_gift_ad_name);
        describeView = findViewById(R.id.tv_gift_ad_describe);
        actionButton = findViewById(R.id.btn_gift_ad);
        adView = findViewById(R.id.gift_ad);
        iconCard = findViewById(R.id.cv_gift_ad_icon);

        closeButton.setOnClickListener(new GiftAdCloseClickListener(this));
        loadingAnim.startAnimation();

        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Outside touches never close it, so the close button and the back key are the only user
        // exits.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A heavier dim than the other dialogs, so the ad stands out from the screen behind it.
        attributes.dimAmount = 0.8f;
        window.setAttributes(attributes);
    }

    @Override
    public void dismiss() {
        // The ad is destroyed before the window closes; the field is not cleared.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        // When back is disabled, the event is dropped without calling the superclass, so the
        // dialog stays open.
        if (backEnabled) {
            super.onBackPressed();
        }
    }
}

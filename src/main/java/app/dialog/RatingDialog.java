/*
 * Centered, dimmed rating dialog with a five-star bar and a refuse button. It cannot be closed by
 * touching outside it or by the back key, only by choosing stars or refusing. Every dismissal
 * stores a rating preference before the dialog closes.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RatingBar;

import androidx.annotation.NonNull;

import app.prefs.PrefUtils;
import step.counter.gps.tracker.walking.pedometer.R;

public class RatingDialog extends Dialog {

    public Activity activity;
    /**
     * Given at construction and written to the preference on each dismiss; picking stars does not
     * change it.
     */
    public int rating;
    public RatingListener listener;

    public RatingDialog(@NonNull Activity activity, int rating) {
        super(activity, R.style.EditTargetDialogTheme);
        setContentView(R.layout.dialog_rating);
        this.activity = activity;
        this.rating = rating;
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        lp.dimAmount = 0.6f;
        setCanceledOnTouchOutside(false);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        findViewById(R.id.tv_rate_dialog_refuse_btn).setOnClickListener(new DismissClickListener(this));
        RatingBar ratingBar = findViewById(R.id.rb_rate_dialog_star);
        ratingBar.setMax(5);
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
    }

    @Override
    public void dismiss() {
        // Saved under "save_has_rate" before the window closes, whichever path triggered the
        // dismissal.
        PrefUtils.putInt(activity, "save_has_rate", rating);
        super.dismiss();
    }

    // the back key does not close this dialog
    @Override
    public void onBackPressed() {

    }

    public interface RatingListener {
        void onRated(int rate);

        void onRefused();
    }

}

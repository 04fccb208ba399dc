/*
 * Connects the indoor share screen's layout to ExerciseIndoorShareActivity: nine views go into the
 * activity's fields and eight clickable views get listeners. The back view calls onClickViewed,
 * while the seven share icons all call onShareClick, which picks the target by view id. Views that
 * only take clicks are kept in this object's fields so unbind can strip their listeners. unbind
 * may be called once, and a second call throws.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import step.counter.gps.tracker.walking.pedometer.R;

/**
 * None of the eight clickable views is stored in an activity field, so these references are the
 * only way unbind can reach them.
 */
public class ExerciseIndoorShareActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public ExerciseIndoorShareActivity target;
    public View viewIvBack;
    public View viewIvShareFb;
    public View viewIvShareIns;
    public View viewIvShareSnapchat;
    public View viewIvShareTwitter;
    public View viewIvShareWhatsapp;
    public View viewIvShareDownload;
    public View viewIvShareMore;

    /**
     * Runs on the main thread before the activity uses any bound field. A missing id or a view of
     * the wrong type throws, and the quoted description names the field or method in the message.
     */
    @UiThread
    public ExerciseIndoorShareActivity_ViewBinding(final ExerciseIndoorShareActivity exerciseIndoorShareActivity, View view) {
        this.target = exerciseIndoorShareActivity;
        exerciseIndoorShareActivity.iv_bg = Utils.findRequiredViewAsType(view, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        exerciseIndoorShareActivity.iv_share_bitmap = Utils.findRequiredViewAsType(view, R.id.iv_share_bitmap, "field 'iv_share_bitmap'", ImageView.class);
        // The activity renders cl_share into the shared image, so this must be the
        // ConstraintLayout that holds the card.
        exerciseIndoorShareActivity.cl_share = Utils.findRequiredViewAsType(view, R.id.cl_share, "field 'cl_share'", ConstraintLayout.class);
        exerciseIndoorShareActivity.mTvKm = Utils.findRequiredViewAsType(view, R.id.tv_km, "field 'mTvKm'", TextView.class);
        exerciseIndoorShareActivity.mTvDuration = Utils.findRequiredViewAsType(view, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
        exerciseIndoorShareActivity.mTvPace = Utils.findRequiredViewAsType(view, R.id.tv_pace, "field 'mTvPace'", TextView.class);
        exerciseIndoorShareActivity.mTvStep = Utils.findRequiredViewAsType(view, R.id.tv_step, "field 'mTvStep'", TextView.class);
        exerciseIndoorShareActivity.mTvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
        exerciseIndoorShareActivity.mTvCalories = Utils.findRequiredViewAsType(view, R.id.tv_calories, "field 'mTvCalories'", TextView.class);
        // Back is bound for clicks only; the activity's onClickViewed finishes only when the id is
        // iv_back.
        View ivBack = Utils.findRequiredView(view, R.id.iv_back, "method 'onClickViewed'");
        this.viewIvBack = ivBack;
        // Debouncing drops a repeated click until its posted reset runs, so a double tap leaves
        // the screen once.
        ivBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                exerciseIndoorShareActivity.onClickViewed(view2);
            }
        });
        // The seven share icons share one handler. The clicked view passed in as view2 decides the
        // share target, so each listener must forward it unchanged.
        View ivShareFb = Utils.findRequiredView(view, R.id.iv_share_fb_black, "method 'onShareClick'");
        this.viewIvShareFb = ivShareFb;
        ivShareFb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                exerciseIndoorShareActivity.onShareClick(view2);
            }
        });
        View ivShareIns = Utils.findRequiredView(view, R.id.iv_share_ins_black, "method 'onShareClick'");
        this.viewIvShareIns = ivShareIns;
        ivShareIns.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                exerciseIndoorShareActivity.onShareClick(view2);
            }
        });
        View ivShareSnapchat = Utils.findRequiredView(view, R.id.iv_share_snapchat_black, "method 'onShareClick'");
        this.viewIvShareSnapchat = ivShareSnapchat;
        ivShareSnapchat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                exerciseIndoorShareActivity.onShareClick(view2);
            }
        });
        View ivShareTwitter = Utils.findRequiredView(view, R.id.iv_share_twitter_black, "method 'onShareClick'");
        this.viewIvShareTwitter = ivShareTwitter;
        ivShareTwitter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                exerciseIndoorShareActivity.onShareClick(view2);
            }
        });
        View ivShareWhatsapp = Utils.findRequiredView(view, R.id.iv_share_whatsapp_black, "method 'onShareClick'");
        this.viewIvShareWhatsapp = ivShareWhatsapp;
        ivShareWhatsapp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                exerciseIndoorShareActivity.onShareClick(view2);
            }
        });
        // Download goes through the same handler as the app targets; onShareClick turns it into a
        // save-then-share call with the key "download".
        View ivShareDownload = Utils.findRequiredView(view, R.id.iv_share_download_black, "method 'onShareClick'");
        this.viewIvShareDownload = ivShareDownload;
        ivShareDownload.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                exerciseIndoorShareActivity.onShareClick(view2);
            }
        });
        View ivShareMore = Utils.findRequiredView(view, R.id.iv_share_more_black, "method 'onShareClick'");
        this.viewIvShareMore = ivShareMore;
        ivShareMore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                exerciseIndoorShareActivity.onShareClick(view2);
            }
        });
    }

    /**
     * Subclasses that override this must call through, per CallSuper.
     */
    @Override
    @CallSuper
    public void unbind() {
        ExerciseIndoorShareActivity exerciseIndoorShareActivity = this.target;
        // target is nulled first, so any later call ends at the exception below.
        if (exerciseIndoorShareActivity != null) {
            this.target = null;
            // Clearing these fields stops the activity from holding views after its layout is
            // discarded.
            exerciseIndoorShareActivity.iv_bg = null;
            exerciseIndoorShareActivity.iv_share_bitmap = null;
            exerciseIndoorShareActivity.cl_share = null;
            exerciseIndoorShareActivity.mTvKm = null;
            exerciseIndoorShareActivity.mTvDuration = null;
            exerciseIndoorShareActivity.mTvPace = null;
            exerciseIndoorShareActivity.mTvStep = null;
            exerciseIndoorShareActivity.mTvDate = null;
            exerciseIndoorShareActivity.mTvCalories = null;
            // Each listener captures the activity, so detaching them removes the path from the
            // view tree back to the activity.
            this.viewIvBack.setOnClickListener(null);
            this.viewIvBack = null;
            this.viewIvShareFb.setOnClickListener(null);
            this.viewIvShareFb = null;
            this.viewIvShareIns.setOnClickListener(null);
            this.viewIvShareIns = null;
            this.viewIvShareSnapchat.setOnClickListener(null);
            this.viewIvShareSnapchat = null;
            this.viewIvShareTwitter.setOnClickListener(null);
            this.viewIvShareTwitter = null;
            this.viewIvShareWhatsapp.setOnClickListener(null);
            this.viewIvShareWhatsapp = null;
            this.viewIvShareDownload.setOnClickListener(null);
            this.viewIvShareDownload = null;
            this.viewIvShareMore.setOnClickListener(null);
            this.viewIvShareMore = null;
            return;
        }
        // Reached only when target is already null, that is, after an earlier unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

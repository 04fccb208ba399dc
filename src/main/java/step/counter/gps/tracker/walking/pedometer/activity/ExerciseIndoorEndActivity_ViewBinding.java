/*
 * Binds the indoor exercise end screen's layout views into fields of the activity and routes
 * clicks on four of them to its one onClickViewed handler. The constructor looks up each view by
 * id under the given root, casting where the field has a concrete type. It also keeps the
 * clickable views in its own fields so that unbind can later detach their listeners. unbind may
 * run once: it drops the target reference first, clears the activity fields and the listeners, and
 * a second call throws.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;

import step.counter.gps.tracker.walking.pedometer.R;

/**
 * Holds the bound activity until unbind, plus the four views that were given click listeners; the
 * bound view fields themselves live on the target.
 */
public class ExerciseIndoorEndActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is what marks the bindings as
     * cleared.
     */
    public ExerciseIndoorEndActivity target;
    /**
     * Kept only so unbind can remove the listener; the same view object is also stored in the
     * activity's mIvBack.
     */
    public View viewIvBack;
    public View viewIvDelete;
    public View viewIvModification;
    public View viewBtnShare;

    /**
     * Must run on the main thread. Each required lookup throws if the root has no view with that
     * id, and the quoted description names the field or method in that error. A layout missing any
     * of these ids therefore fails here rather than later on a null field.
     */
    @UiThread
    public ExerciseIndoorEndActivity_ViewBinding(final ExerciseIndoorEndActivity exerciseIndoorEndActivity, View view) {
        this.target = exerciseIndoorEndActivity;
        exerciseIndoorEndActivity.vp_head = Utils.findRequiredViewAsType(view, R.id.vp_head, "field 'vp_head'", ConvenientBanner.class);
        exerciseIndoorEndActivity.mTvDuration = Utils.findRequiredViewAsType(view, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
        exerciseIndoorEndActivity.mTvKm = Utils.findRequiredViewAsType(view, R.id.tv_km, "field 'mTvKm'", TextView.class);
        exerciseIndoorEndActivity.mTvStep = Utils.findRequiredViewAsType(view, R.id.tv_step, "field 'mTvStep'", TextView.class);
        exerciseIndoorEndActivity.mTvCalories = Utils.findRequiredViewAsType(view, R.id.tv_calories, "field 'mTvCalories'", TextView.class);
        exerciseIndoorEndActivity.mTvFirstPace = Utils.findRequiredViewAsType(view, R.id.tv_pace_first, "field 'mTvFirstPace'", TextView.class);
        exerciseIndoorEndActivity.mTvSecondPace = Utils.findRequiredViewAsType(view, R.id.tv_pace_second, "field 'mTvSecondPace'", TextView.class);
        exerciseIndoorEndActivity.mTvThirdPace = Utils.findRequiredViewAsType(view, R.id.tv_pace_third, "field 'mTvThirdPace'", TextView.class);
        exerciseIndoorEndActivity.mTvFourthPace = Utils.findRequiredViewAsType(view, R.id.tv_pace_fourth, "field 'mTvFourthPace'", TextView.class);
        exerciseIndoorEndActivity.mTvWatermarkDate = Utils.findRequiredViewAsType(view, R.id.tv_watermark_date, "field 'mTvWatermarkDate'", TextView.class);
        // Found as a plain View first because it serves both a field and a click binding; castView
        // then checks that it is an ImageView before it is stored.
        View ivBack = Utils.findRequiredView(view, R.id.iv_back, "field 'mIvBack' and method 'onClickViewed'");
        exerciseIndoorEndActivity.mIvBack = Utils.castView(ivBack, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        this.viewIvBack = ivBack;
        // The debouncing listener drops a further click that arrives before its posted reset runs,
        // so a double tap calls onClickViewed once. The handler must tell back, delete and
        // modification apart by view id.
        ivBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                exerciseIndoorEndActivity.onClickViewed(view2);
            }
        });
        View ivDelete = Utils.findRequiredView(view, R.id.iv_delete, "field 'mIvDelete' and method 'onClickViewed'");
        exerciseIndoorEndActivity.mIvDelete = Utils.castView(ivDelete, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        this.viewIvDelete = ivDelete;
        ivDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                exerciseIndoorEndActivity.onClickViewed(view2);
            }
        });
        View ivModification = Utils.findRequiredView(view, R.id.iv_modification, "field 'mIvModification' and method 'onClickViewed'");
        exerciseIndoorEndActivity.mIvModification = Utils.castView(ivModification, R.id.iv_modification, "field 'mIvModification'", ImageView.class);
        this.viewIvModification = ivModification;
        ivModification.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                exerciseIndoorEndActivity.onClickViewed(view2);
            }
        });
        // The share button has no activity field, only a click binding, so after this it is
        // reachable only through viewBtnShare.
        View btnShare = Utils.findRequiredView(view, R.id.btn_share, "method 'onClickViewed'");
        this.viewBtnShare = btnShare;
        btnShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                exerciseIndoorEndActivity.onClickViewed(view2);
            }
        });
    }

    /**
     * Subclasses that override this must call through, because of CallSuper.
     */
    @Override
    @CallSuper
    public void unbind() {
        ExerciseIndoorEndActivity exerciseIndoorEndActivity = this.target;
        // target is nulled before anything else, so any later call sees null and gets the
        // already-cleared exception.
        if (exerciseIndoorEndActivity != null) {
            this.target = null;
            exerciseIndoorEndActivity.vp_head = null;
            exerciseIndoorEndActivity.mTvDuration = null;
            exerciseIndoorEndActivity.mTvKm = null;
            exerciseIndoorEndActivity.mTvStep = null;
            exerciseIndoorEndActivity.mTvCalories = null;
            exerciseIndoorEndActivity.mTvFirstPace = null;
            exerciseIndoorEndActivity.mTvSecondPace = null;
            exerciseIndoorEndActivity.mTvThirdPace = null;
            exerciseIndoorEndActivity.mTvFourthPace = null;
            exerciseIndoorEndActivity.mTvWatermarkDate = null;
            exerciseIndoorEndActivity.mIvBack = null;
            exerciseIndoorEndActivity.mIvDelete = null;
            exerciseIndoorEndActivity.mIvModification = null;
            // Each anonymous listener captures the activity, so leaving a listener on its view
            // would keep the activity reachable through the view tree.
            this.viewIvBack.setOnClickListener(null);
            this.viewIvBack = null;
            this.viewIvDelete.setOnClickListener(null);
            this.viewIvDelete = null;
            this.viewIvModification.setOnClickListener(null);
            this.viewIvModification = null;
            this.viewBtnShare.setOnClickListener(null);
            this.viewBtnShare = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

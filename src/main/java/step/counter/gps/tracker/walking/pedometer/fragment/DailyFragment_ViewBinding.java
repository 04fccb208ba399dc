/*
 * Wires DailyFragment's fields and click handling to an inflated view tree in the Butter Knife
 * style. The constructor looks up each bound id in source, checks its type and stores it in the
 * matching fragment field. Five views also get a debouncing click listener that forwards to
 * onClickViewed, and those views are kept here. unbind() then nulls the fragment's view fields,
 * removes the five listeners and drops every reference. It may be called only once, since a second
 * call finds target already cleared and throws.
 */
package step.counter.gps.tracker.walking.pedometer.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.views.CustomProgress;
import step.counter.gps.tracker.walking.pedometer.views.IconProgress;
import step.counter.gps.tracker.walking.pedometer.views.WeekChartView;

public class DailyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as its already-cleared
     * marker.
     */
    public DailyFragment target;
    /**
     * The five click targets are kept only so unbind can remove their listeners.
     */
    public View customProgressView;
    public View startStepView;
    public View caloriesCard ;
    public View distanceCard ;
    public View durationCard ;

    /**
     * Must run on the UI thread after source is inflated. Every lookup is required: a missing id
     * or a view of the wrong type throws, and the quoted description names the field or method in
     * that error.
     */
    @UiThread
    public DailyFragment_ViewBinding(DailyFragment target, View source) {
        this.target = target;
        target.mWeekChartView = Utils.findRequiredViewAsType(source,
                R.id.weekChartView, "field 'mWeekChartView'",
                WeekChartView.class);
        // A view with both a field and a click method is found once and then cast, so one lookup
        // serves both bindings.
        View viewProgressView =Utils.findRequiredView(source,
                R.id.customProgress, "field 'mCustomProgress' and method 'onClickViewed'");
        target.mCustomProgress = Utils.castView(viewProgressView, R.id.customProgress,
                "field 'mCustomProgress'", CustomProgress.class);
        customProgressView = viewProgressView;
        // Butter Knife's debouncing listener ignores a click that arrives before clicks are
        // re-enabled after the previous one. That flag is shared across all such listeners, so a
        // quick second tap on another bound view is dropped too.
        viewProgressView .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same method, which tells the views apart by
                // v.getId().
                target.onClickViewed(v);
            }
        });
        // Plain field bindings: lookup and type check only, with no listener.
        target.mTvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'mTvStep'",
                TextView.class);
        target.mTvTargetStep = Utils.findRequiredViewAsType(source, R.id.tv_target_step, "field 'mTvTargetStep'",
                TextView.class);
        target.mTvStepUnit = Utils.findRequiredViewAsType(source, R.id.tv_step_unit,
                "field 'mTvStepUnit'", TextView.class);
        target.mIconProgressCalories = Utils.findRequiredViewAsType(
                source, R.id.iconProgress_calories,
                "field 'mIconProgressCalories'", IconProgress.class);
        target.mIconProgressKm = Utils.findRequiredViewAsType(source,R.id.iconProgress_km,
                "field 'mIconProgressKm'", IconProgress.class);
        target.mIconProgressDuration = Utils.findRequiredViewAsType(source, R.id.iconProgress_duration,
                "field 'mIconProgressDuration'", IconProgress.class);
        target.mTvTargetCalories = Utils.findRequiredViewAsType(source, R.id.tv_target_calories,
                "field 'mTvTargetCalories'", TextView.class);
        target.mTvTargetCaloriesUnit = Utils.findRequiredViewAsType(source, R.id.tv_target_calories_unit,
                "field 'mTvTargetCaloriesUnit'", TextView.class);
        target.mTvTargetKm = Utils.findRequiredViewAsType(source, R.id.tv_target_km,
                "field 'mTvTargetKm'", TextView.class);
        target.mTvTargetKmUnit = Utils.findRequiredViewAsType(source, R.id.tv_target_km_unit,
                "field 'mTvTargetKmUnit'", TextView.class);
        target.mTvTargetDuration = Utils.findRequiredViewAsType(source, R.id.tv_target_duration,
                "field 'mTvTargetDuration'", TextView.class);
        target.mTvCalories = Utils.findRequiredViewAsType(source, R.id.tv_calories,
                "field 'mTvCalories'", TextView.class);
        target.mTvKm = Utils.findRequiredViewAsType(source, R.id.tv_km,
                "field 'mTvKm'", TextView.class);
        target.mTvKmUnit = Utils.findRequiredViewAsType(source, R.id.tv_km_unit,
                "field 'mTvKmUnit'", TextView.class);
        target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration,
                "field 'mTvDuration'", TextView.class);
        target.mTvCaloriesUnit = Utils.findRequiredViewAsType(source,R.id.tv_calories_unit,
                "field 'mTvCaloriesUnit'", TextView.class);
        // The start/pause row is bound both as a field and as a click target, like customProgress.
        View viewStartStep =Utils.findRequiredView(source,
                R.id.cl_start_step, "field 'mClStartStep' and method 'onClickViewed'");
        target.mClStartStep = Utils.castView(viewStartStep, R.id.cl_start_step,
                "field 'mClStartStep'", ConstraintLayout.class);
        startStepView = viewStartStep;
        viewStartStep.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickViewed(v);
            }
        });
        // The checkbox gets no listener here; toggling runs from the cl_start_step listener, and
        // onClickViewed sets the checked state.
        target.mCbStartStep = Utils.findRequiredViewAsType(
                source, R.id.cb_start_step, "field 'mCbStartStep'", CheckBox.class);
        target.mTvTargetText = Utils.findRequiredViewAsType(source,
                R.id.tv_target_text, "field 'mTvTargetText'", TextView.class);
        target.mTvGoal = Utils.findRequiredViewAsType(source, R.id.tv_goal,
                "field 'mTvGoal'", TextView.class);
        target.mTvProgress = Utils.findRequiredViewAsType(source,
                R.id.tv_progress, "field 'mTvProgress'", TextView.class);
        target.mIvSettingAdIcon = Utils.findRequiredViewAsType(source, R.id.iv_setting_ad_icon,
                "field 'mIvSettingAdIcon'", ImageView.class);
        target.mIvSettingAdTag = Utils.findRequiredViewAsType(source,
                R.id.iv_setting_ad_tag, "field 'mIvSettingAdTag'", ImageView.class);
        target.mCvSettingAdIcon = Utils.findRequiredViewAsType(source,
                R.id.cv_setting_ad_icon, "field 'mCvSettingAdIcon'", CardView.class);
        target.mTvSettingAdName = Utils.findRequiredViewAsType(source, R.id.tv_setting_ad_name,
                "field 'mTvSettingAdName'", TextView.class);
        target.mTvSettingAdDescribe = Utils.findRequiredViewAsType(source, R.id.tv_setting_ad_describe,
                "field 'mTvSettingAdDescribe'", TextView.class);
        target.mBtnSettingAd = Utils.findRequiredViewAsType(source, R.id.btn_setting_ad,
                "field 'mBtnSettingAd'", Button.class);
        target.mAdRootView = Utils.findRequiredViewAsType(source, R.id.setting_ad_root_view,
                "field 'mAdRootView'", UnifiedNativeAdView.class);
        // The three summary cards are click-only bindings with no fragment field, which is why the
        // description names just the method.
        View viewCaloriesCard = Utils.findRequiredView(source, R.id.cv_calories,
                "method 'onClickViewed'");
        caloriesCard = viewCaloriesCard;
        viewCaloriesCard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickViewed(v);
            }
        });
        View viewDistanceCard = Utils.findRequiredView(source, R.id.cv_distance, "method 'onClickViewed'");
        distanceCard = viewDistanceCard;
        viewDistanceCard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickViewed(v);
            }
        });
        View viewDurationCard = Utils.findRequiredView(source, R.id.cv_duration, "method 'onClickViewed'");
        durationCard = viewDurationCard;
        viewDurationCard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickViewed(v);
            }
        });
    }

    /**
     * Reading and clearing target first makes a second call fail fast with IllegalStateException
     * instead of nulling fields twice.
     */
    @Override
    public void unbind() {
        DailyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor set, so the fragment holds no references into the
        // discarded view tree.
        target.mWeekChartView = null;
        target.mCustomProgress = null;
        target.mTvStep = null;
        target.mTvTargetStep = null;
        target.mTvStepUnit = null;
        target.mIconProgressCalories = null;
        target.mIconProgressKm = null;
        target.mIconProgressDuration = null;
        target.mTvTargetCalories = null;
        target.mTvTargetCaloriesUnit = null;
        target.mTvTargetKm = null;
        target.mTvTargetKmUnit = null;
        target.mTvTargetDuration = null;
        target.mTvCalories = null;
        target.mTvKm = null;
        target.mTvKmUnit = null;
        target.mTvDuration = null;
        target.mTvCaloriesUnit = null;
        target.mClStartStep = null;
        target.mCbStartStep = null;
        target.mTvTargetText = null;
        target.mTvGoal = null;
        target.mTvProgress = null;
        target.mIvSettingAdIcon = null;
        target.mIvSettingAdTag = null;
        target.mCvSettingAdIcon = null;
        target.mTvSettingAdName = null;
        target.mTvSettingAdDescribe = null;
        target.mBtnSettingAd = null;
        target.mAdRootView = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer reach the fragment. All five fields are non-null here, since the constructor
        // either sets each one or throws.
        for (View view : new View[] {customProgressView, startStepView, caloriesCard, distanceCard, durationCard}) {
            view.setOnClickListener(null);
        }
        // The chained assignment nulls all five view references at once.
        customProgressView = startStepView = caloriesCard = distanceCard = durationCard = null;
    }
}

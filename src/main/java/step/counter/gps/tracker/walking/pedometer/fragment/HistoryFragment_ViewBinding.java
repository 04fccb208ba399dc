/*
 * Butter Knife binding for `HistoryFragment`: the constructor finds each of the fragment's 23
 * `@BindView` views in the inflated `source` view by resource id, checks its type and stores it in
 * the matching public field. `Utils.findRequiredViewAsType` throws when a view is missing or has a
 * different class. The quoted field name is used only in that error message, so every id listed
 * here must exist in `fragment_history` with a compatible view type.
 */
package step.counter.gps.tracker.walking.pedometer.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.appbar.AppBarLayout;

import step.counter.gps.tracker.walking.pedometer.R;

public class HistoryFragment_ViewBinding implements Unbinder {
    /**
     * Annotated to run on the UI thread. It has to run before `initView` touches any bound field,
     * since every field stays null until it is assigned here.
     */
    @UiThread
    public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
        // A `RecyclerView` under id `rv` is required; the fragment sets the adapter and layout
        // manager on it.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        // The hover bar is bound here although the fragment's shown methods never read it.
        target.mClHoverBar = Utils.findRequiredViewAsType(source, R.id.cl_bar, "field 'mClHoverBar'", ConstraintLayout.class);
        target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
        target.mTvKm = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'mTvKm'", TextView.class);
        target.mTvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'mTvStep'", TextView.class);
        target.mTvCalories = Utils.findRequiredViewAsType(source, R.id.tv_calories, "field 'mTvCalories'", TextView.class);
        target.mTvDurationUnit = Utils.findRequiredViewAsType(source, R.id.tv_duration_unit, "field 'mTvDurationUnit'", TextView.class);
        target.mTvKmUnit = Utils.findRequiredViewAsType(source, R.id.tv_km_unit, "field 'mTvKmUnit'", TextView.class);
        target.mTvCaloriesUnit = Utils.findRequiredViewAsType(source, R.id.tv_calories_unit, "field 'mTvCaloriesUnit'", TextView.class);
        target.mTvHoverYear = Utils.findRequiredViewAsType(source, R.id.tv_hover_year, "field 'mTvHoverYear'", TextView.class);
        target.mEmptyViewTvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mEmptyViewTvYear'", TextView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", ConstraintLayout.class);
        target.mHeaderLayout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'mHeaderLayout'", ConstraintLayout.class);
        target.mEmptyArea = Utils.findRequiredViewAsType(source, R.id.cl_empty_area, "field 'mEmptyArea'", ConstraintLayout.class);
        // The layout must declare exit_ad as a UnifiedNativeAdView, or this lookup fails.
        target.mNetworkErrorAd = Utils.findRequiredViewAsType(source, R.id.exit_ad, "field 'mNetworkErrorAd'", UnifiedNativeAdView.class);
        // This and the next six lookups bind the parts of the exit ad; each one is required, so
        // the ad layout must hold all of them.
        target.mIvExitAdIcon = Utils.findRequiredViewAsType(source, R.id.iv_exit_ad_icon, "field 'mIvExitAdIcon'", ImageView.class);
        target.mCvAdIcon = Utils.findRequiredViewAsType(source, R.id.cv_ad_icon, "field 'mCvAdIcon'", CardView.class);
        target.mTvExitAdName = Utils.findRequiredViewAsType(source, R.id.tv_exit_ad_name, "field 'mTvExitAdName'", TextView.class);
        target.mTvExitAdDescribe = Utils.findRequiredViewAsType(source, R.id.tv_exit_ad_describe, "field 'mTvExitAdDescribe'", TextView.class);
        target.mBtnExitAd = Utils.findRequiredViewAsType(source, R.id.btn_exit_ad, "field 'mBtnExitAd'", Button.class);
        target.mMvExitAdMediaView = Utils.findRequiredViewAsType(source, R.id.mv_exit_ad_mediaView, "field 'mMvExitAdMediaView'", MediaView.class);
        target.mIvExitAdTag = Utils.findRequiredViewAsType(source, R.id.iv_exit_ad_tag, "field 'mIvExitAdTag'", ImageView.class);
    }

    /**
     * The fields keep their view references after `unbind`, so the fragment still holds the views
     * once unbinding is done.
     */
    @Override
    public void unbind() {
        // No bindings are cleared here.
    }
}

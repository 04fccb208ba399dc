/*
 * Connects SettingActivity to its layout. The constructor looks up eleven text, image, card,
 * button and native-ad views by id and stores them in the activity's fields. It then attaches
 * debounced click listeners to nine clickable areas, and all of them forward to
 * target.onViewClicked(v). Those nine views are also kept in this object's fields so unbind can
 * detach their listeners later. The activity's layout must already contain every id when the
 * constructor runs, because each required lookup throws when an id is absent. unbind may run only
 * once, and afterwards the activity's bound view fields are null.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import step.counter.gps.tracker.walking.pedometer.R;

public class SettingActivity_ViewBinding implements Unbinder {
	/**
	 * Activity whose fields are filled. unbind sets it to null and uses that null as its
	 * already-released marker.
	 */
	public SettingActivity target;

	/**
	 * The nine clickable views are held only so unbind can clear their listeners. Each holds the
	 * view found for the matching id in the constructor.
	 */
	public View viewBack;

	public View viewProfile;

	public View viewGoal;

	public View viewUnitClickArea;

	public View viewFirstDayClickArea;

	public View viewAccuracyClickArea;

	public View viewFeedback;

	public View viewShare;

	public View viewPolicy;

	/**
	 * Must run on the UI thread. source is the view tree searched for every id, and a tree missing
	 * any of these ids aborts binding with an exception.
	 */
	@UiThread
	public SettingActivity_ViewBinding(final SettingActivity target, View source) {
		this.target = target;

		// Reused for each clickable lookup. Its current value is copied into the matching field
		// before the listener is attached.
		View view;
		// Each typed lookup also casts, so a layout view of a different class fails here during
		// binding rather than later when the field is used.
		target.mTvStepTarget = Utils.findRequiredViewAsType(source, R.id.tv_setting_goal_target, "field 'mTvStepTarget'", TextView.class);
		target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_setting_unit_select, "field 'mTvUnit'", TextView.class);
		target.mTvFirstDay = Utils.findRequiredViewAsType(source, R.id.tv_setting_week_first_day_show, "field 'mTvFirstDay'", TextView.class);
		target.mTvAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_setting_accuracy_num, "field 'mTvAccuracy'", TextView.class);
		target.mIvSettingAdIcon = Utils.findRequiredViewAsType(source, R.id.iv_setting_ad_icon, "field 'mIvSettingAdIcon'", ImageView.class);
		target.mIvSettingAdTag = Utils.findRequiredViewAsType(source, R.id.iv_setting_ad_tag, "field 'mIvSettingAdTag'", ImageView.class);
		target.mCvSettingAdIcon = Utils.findRequiredViewAsType(source, R.id.cv_setting_ad_icon, "field 'mCvSettingAdIcon'", CardView.class);
		target.mTvSettingAdName = Utils.findRequiredViewAsType(source, R.id.tv_setting_ad_name, "field 'mTvSettingAdName'", TextView.class);
		target.mTvSettingAdDescribe = Utils.findRequiredViewAsType(source, R.id.tv_setting_ad_describe, "field 'mTvSettingAdDescribe'", TextView.class);
		target.mBtnSettingAd = Utils.findRequiredViewAsType(source, R.id.btn_setting_ad, "field 'mBtnSettingAd'", Button.class);
		target.mAdRootView = Utils.findRequiredViewAsType(source, R.id.setting_ad_root_view, "field 'mAdRootView'", UnifiedNativeAdView.class);
		// The debouncing listener ignores further clicks in quick succession, so a rapid double
		// tap reaches onViewClicked only once.
		view = Utils.findRequiredView(source, R.id.iv_setting_back, "method 'onViewClicked'");
		viewBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// All nine listeners share this one handler, so the activity has to tell the areas
				// apart by v's id.
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.cl_setting_profile, "method 'onViewClicked'");
		viewProfile = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.cl_setting_goal, "method 'onViewClicked'");
		viewGoal = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.v_setting_unit_click_area, "method 'onViewClicked'");
		viewUnitClickArea = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.v_setting_first_day_click_area, "method 'onViewClicked'");
		viewFirstDayClickArea = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.v_setting_accuracy_click_area, "method 'onViewClicked'");
		viewAccuracyClickArea = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.cl_setting_feedback, "method 'onViewClicked'");
		viewFeedback = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.cl_setting_share, "method 'onViewClicked'");
		viewShare = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.cl_setting_policy, "method 'onViewClicked'");
		viewPolicy = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		SettingActivity target = this.target;
		// A second call fails fast here because the first call already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first marks the binding as released before any field is touched.
		this.target = null;

		target.mTvStepTarget = null;
		target.mTvUnit = null;
		target.mTvFirstDay = null;
		target.mTvAccuracy = null;
		target.mIvSettingAdIcon = null;
		target.mIvSettingAdTag = null;
		target.mCvSettingAdIcon = null;
		target.mTvSettingAdName = null;
		target.mTvSettingAdDescribe = null;
		target.mBtnSettingAd = null;
		target.mAdRootView = null;

		// Detaching the listeners drops the anonymous listeners' references to target, so the
		// views no longer keep the activity reachable through them.
		for (View view : new View[] {viewBack, viewProfile, viewGoal, viewUnitClickArea, viewFirstDayClickArea,
				viewAccuracyClickArea, viewFeedback, viewShare, viewPolicy}) {
			view.setOnClickListener(null);
		}
		// These fields are nulled only after the loop, because nulling them first would make the
		// loop call setOnClickListener on null.
		viewBack = viewProfile = viewGoal = viewUnitClickArea = viewFirstDayClickArea = null;
		viewAccuracyClickArea = viewFeedback = viewShare = viewPolicy = null;
	}
}

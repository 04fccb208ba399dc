/*
 * Binds SelectProfileActivity's ten view fields from its layout and sends clicks on Skip, the two
 * unit arrows and Next to its onViewClicked. The constructor resolves every id under the given
 * root and fails on a missing or mistyped view. It keeps the four clickable views so that unbind
 * can null the activity's fields and detach their listeners. unbind may run once; a second call
 * throws IllegalStateException.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import step.counter.gps.tracker.walking.pedometer.R;

public class SelectProfileActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null only between construction and unbind.
	 */
	public SelectProfileActivity target;

	/**
	 * These four click sources are kept only so unbind can remove their listeners.
	 */
	public View viewSkip;

	public View viewWeightDown;

	public View viewHeightDown;

	public View viewNext;

	/**
	 * Must run on the UI thread, with the inflated layout root passed as source.
	 */
	@UiThread
	public SelectProfileActivity_ViewBinding(final SelectProfileActivity target, View source) {
		this.target = target;

		View view;
		// The unit labels, the age, weight and both height input forms, and the layout areas that
		// toggleUnitSystem shows and hides are all required views.
		target.mTvSelectProfileWeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_select_profile_weight_unit, "field 'mTvSelectProfileWeightUnit'", TextView.class);
		target.mTvSelectProfileHeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_select_profile_height_unit_cm, "field 'mTvSelectProfileHeightUnit'", TextView.class);
		target.mEtSelectProfileAge = Utils.findRequiredViewAsType(source, R.id.et_select_profile_age, "field 'mEtSelectProfileAge'", EditText.class);
		target.mEtSelectProfileWeight = Utils.findRequiredViewAsType(source, R.id.et_select_profile_weight, "field 'mEtSelectProfileWeight'", EditText.class);
		target.mEtSelectProfileHeight = Utils.findRequiredViewAsType(source, R.id.et_select_profile_height_cm, "field 'mEtSelectProfileHeight'", EditText.class);
		target.mEtSelectProfileHeightPrime = Utils.findRequiredViewAsType(source, R.id.et_select_profile_height_prime, "field 'mEtSelectProfileHeightPrime'", EditText.class);
		target.mEtSelectProfileHeightDoublePrime = Utils.findRequiredViewAsType(source, R.id.et_select_profile_height_double_prime, "field 'mEtSelectProfileHeightDoublePrime'", EditText.class);
		target.mClEditWeightArea = Utils.findRequiredViewAsType(source, R.id.cl_select_profile_edit_weight_area, "field 'mClEditWeightArea'", ConstraintLayout.class);
		target.mClEditHeightAreaCm = Utils.findRequiredViewAsType(source, R.id.cl_select_profile_edit_height_area_cm, "field 'mClEditHeightAreaCm'", ConstraintLayout.class);
		target.mClEditHeightAreaFtIn = Utils.findRequiredViewAsType(source, R.id.cl_select_profile_edit_height_area_ft_in, "field 'mClEditHeightAreaFtIn'", ConstraintLayout.class);
		// These four views get no field, only a click binding; each listener passes the clicked
		// view through, and onViewClicked tells them apart by id.
		view = Utils.findRequiredView(source, R.id.tv_select_profile_skip, "method 'onViewClicked'");
		viewSkip = view;
		// DebouncingOnClickListener drops a click that arrives before the previous one has been
		// handled, so a fast double tap on Next or Skip reaches onViewClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_select_profile_weight_down, "method 'onViewClicked'");
		viewWeightDown = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_select_profile_height_down, "method 'onViewClicked'");
		viewHeightDown = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_select_profile_next, "method 'onViewClicked'");
		viewNext = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		SelectProfileActivity target = this.target;
		// A repeat call stops here, because the first call sets target to null on the next line.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Only view references are cleared; the activity's entered values and unitSystem stay as
		// they are.
		target.mTvSelectProfileWeightUnit = null;
		target.mTvSelectProfileHeightUnit = null;
		target.mEtSelectProfileAge = null;
		target.mEtSelectProfileWeight = null;
		target.mEtSelectProfileHeight = null;
		target.mEtSelectProfileHeightPrime = null;
		target.mEtSelectProfileHeightDoublePrime = null;
		target.mClEditWeightArea = null;
		target.mClEditHeightAreaCm = null;
		target.mClEditHeightAreaFtIn = null;

		// Detaching the listeners lets the views stop referencing the activity through the
		// captured target.
		viewSkip.setOnClickListener(null);
		viewSkip = null;
		viewWeightDown.setOnClickListener(null);
		viewWeightDown = null;
		viewHeightDown.setOnClickListener(null);
		viewHeightDown = null;
		viewNext.setOnClickListener(null);
		viewNext = null;
	}
}

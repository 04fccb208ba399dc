/*
 * Binds the views of SelectGenderActivity's layout to its fields and routes clicks on the two
 * gender cards, the Next button and the Skip text to its onViewClicked. The constructor looks up
 * each id under the given root view and keeps the four clickable views in its own fields. unbind
 * then nulls the activity's view fields and detaches those four listeners. Because unbind clears
 * target first, it can succeed only once.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import step.counter.gps.tracker.walking.pedometer.R;

public class SelectGenderActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which is how a second call is detected.
	 */
	public SelectGenderActivity target;

	/**
	 * The four clickable views are held here only so that unbind can detach their listeners.
	 */
	public View viewGenderNext;

	public View viewGenderFemaleBg;

	public View viewGenderMaleBg;

	public View viewGenderSkip;

	@UiThread
	public SelectGenderActivity_ViewBinding(final SelectGenderActivity target, View source) {
		this.target = target;

		View view;
		// The required-view helpers throw if the id is absent or the view has another type, so a
		// field is never left null by a lookup.
		target.mGroupMale = Utils.findRequiredViewAsType(source, R.id.group_male_selected, "field 'mGroupMale'", Group.class);
		target.mGroupFemale = Utils.findRequiredViewAsType(source, R.id.group_female_selected, "field 'mGroupFemale'", Group.class);
		// One lookup serves both the field and the click binding, which is why the description
		// names both.
		view = Utils.findRequiredView(source, R.id.iv_gender_male_bg, "field 'mIvGenderMaleBg' and method 'onViewClicked'");
		target.mIvGenderMaleBg = Utils.castView(view, R.id.iv_gender_male_bg, "field 'mIvGenderMaleBg'", ImageView.class);
		viewGenderMaleBg = view;
		// DebouncingOnClickListener drops a click that arrives before the previous one has been
		// handled, so a fast double tap reaches onViewClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// The clicked view itself is passed on, and onViewClicked tells the four sources
				// apart by its id.
				target.onViewClicked(v);
			}
		});
		target.mIvGenderMalePic = Utils.findRequiredViewAsType(source, R.id.iv_gender_male_pic, "field 'mIvGenderMalePic'", ImageView.class);
		target.mTvGenderMale = Utils.findRequiredViewAsType(source, R.id.tv_gender_male, "field 'mTvGenderMale'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_gender_female_bg, "field 'mIvGenderFemaleBg' and method 'onViewClicked'");
		target.mIvGenderFemaleBg = Utils.castView(view, R.id.iv_gender_female_bg, "field 'mIvGenderFemaleBg'", ImageView.class);
		viewGenderFemaleBg = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mIvGenderFemalePic = Utils.findRequiredViewAsType(source, R.id.iv_gender_female_pic, "field 'mIvGenderFemalePic'", ImageView.class);
		target.mTvGenderFemale = Utils.findRequiredViewAsType(source, R.id.tv_gender_female, "field 'mTvGenderFemale'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btn_select_gender_next, "field 'mBtnGenderNext' and method 'onViewClicked'");
		target.mBtnGenderNext = Utils.castView(view, R.id.btn_select_gender_next, "field 'mBtnGenderNext'", Button.class);
		viewGenderNext = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The Skip text is wired only for clicks; the activity keeps no field for it.
		view = Utils.findRequiredView(source, R.id.tv_select_gender_skip, "method 'onViewClicked'");
		viewGenderSkip = view;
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
		SelectGenderActivity target = this.target;
		// A repeat call throws here because target was already set to null by the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Only the activity's view fields are cleared, while its gender value and receiver are
		// left as they are.
		target.mGroupMale = null;
		target.mGroupFemale = null;
		target.mIvGenderMaleBg = null;
		target.mIvGenderMalePic = null;
		target.mTvGenderMale = null;
		target.mIvGenderFemaleBg = null;
		target.mIvGenderFemalePic = null;
		target.mTvGenderFemale = null;
		target.mBtnGenderNext = null;

		// Removing the listeners drops the anonymous classes' references to the activity through
		// target.
		viewGenderMaleBg.setOnClickListener(null);
		viewGenderMaleBg = null;
		viewGenderFemaleBg.setOnClickListener(null);
		viewGenderFemaleBg = null;
		viewGenderNext.setOnClickListener(null);
		viewGenderNext = null;
		viewGenderSkip.setOnClickListener(null);
		viewGenderSkip = null;
	}
}

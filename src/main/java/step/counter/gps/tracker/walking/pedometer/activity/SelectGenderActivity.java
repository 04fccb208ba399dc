/*
 * Shows the first onboarding screen, where the user taps one of two cards to set gender to 1 or 2
 * before moving on to SelectProfileActivity. onViewClicked keeps the choice in the gender field
 * and swaps the card images and visibilities. Next forwards the choice as the "gender" extra,
 * while Skip opens the same screen with no extra. initData logs a display event and registers a
 * receiver for "finish_broadcast" that finishes this activity. onDestroy unregisters that
 * receiver, so initData must have run before the activity is destroyed.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import adsdk.analytics.Analytics;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.base.BaseActivity;

public class SelectGenderActivity extends BaseActivity {

	@BindView(R.id.group_male_selected)
	public Group mGroupMale;
	@BindView(R.id.group_female_selected)
	public Group mGroupFemale;
	@BindView(R.id.iv_gender_male_bg)
	public ImageView mIvGenderMaleBg;
	@BindView(R.id.iv_gender_male_pic)
	public ImageView mIvGenderMalePic;
	@BindView(R.id.tv_gender_male)
	public TextView mTvGenderMale;
	@BindView(R.id.iv_gender_female_bg)
	public ImageView mIvGenderFemaleBg;
	@BindView(R.id.iv_gender_female_pic)
	public ImageView mIvGenderFemalePic;
	@BindView(R.id.tv_gender_female)
	public TextView mTvGenderFemale;
	@BindView(R.id.btn_select_gender_next)
	public Button mBtnGenderNext;

	/**
	 * 0 means no card has been tapped yet, 1 the male card and 2 the female card; Next does
	 * nothing while it is 0.
	 */
	public int gender = 0;
	public BroadcastReceiver finishReceiver;

	@Override
	public int getLayoutId() {
		return R.layout.activity_select_gender;
	}

	@Override
	public void initData() {
		//引导页显示analytics
		Analytics.logEvent("guide_page_1_display");
		// Clears the no-draw flag on both Group views so their own drawing runs when they are
		// shown.
		mGroupMale.setWillNotDraw(false);
		mGroupFemale.setWillNotDraw(false);
		finishReceiver = new GenderFinishReceiver();
		// Any sender of a "finish_broadcast" intent closes this screen through
		// GenderFinishReceiver.
		registerReceiver(finishReceiver, new IntentFilter("finish_broadcast"));
	}

	@OnClick({R.id.tv_select_gender_skip, R.id.iv_gender_male_bg, R.id.iv_gender_female_bg,
			R.id.btn_select_gender_next})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_select_gender_skip:
				Analytics.logEvent("guide_page1_click_skip");
				// No extra is put, so the profile screen reads gender as its default 0.
				startActivity(new Intent(SelectGenderActivity.this, SelectProfileActivity.class));
				break;
			case R.id.iv_gender_male_bg:
				// Choosing male highlights the male card, shows the male group and hides the
				// female group, while the pictures and labels swap the other way: the male ones
				// are hidden and the female ones shown. The female case mirrors this exactly.
				gender = 1;
				mIvGenderMaleBg.setImageResource(R.drawable.card_male_correct);
				mIvGenderFemaleBg.setImageResource(R.drawable.card_female);
				// Either card gives the Next button the same background, so the button keeps that
				// look once any choice has been made.
				mBtnGenderNext.setBackgroundResource(R.drawable.shape_select_gender_btn_bg);
				mIvGenderMalePic.setVisibility(View.GONE);
				mTvGenderMale.setVisibility(View.GONE);
				mIvGenderFemalePic.setVisibility(View.VISIBLE);
				mTvGenderFemale.setVisibility(View.VISIBLE);
				mGroupMale.setVisibility(View.VISIBLE);
				mGroupFemale.setVisibility(View.INVISIBLE);
				break;
			case R.id.iv_gender_female_bg:
				gender = 2;
				mIvGenderMaleBg.setImageResource(R.drawable.card_male);
				mIvGenderFemaleBg.setImageResource(R.drawable.card_female_correct);
				mBtnGenderNext.setBackgroundResource(R.drawable.shape_select_gender_btn_bg);
				mIvGenderMalePic.setVisibility(View.VISIBLE);
				mTvGenderMale.setVisibility(View.VISIBLE);
				mIvGenderFemalePic.setVisibility(View.GONE);
				mTvGenderFemale.setVisibility(View.GONE);
				mGroupMale.setVisibility(View.INVISIBLE);
				mGroupFemale.setVisibility(View.VISIBLE);
				break;
			case R.id.btn_select_gender_next:
				// A tap on Next before any card has been chosen falls through with no event and no
				// navigation.
				if (gender != 0) {
					if (gender == 1) {
						Analytics.logEvent("guide_page1_click_male_next");
					} else {
						Analytics.logEvent("guide_page1_click_female_next");
					}
					Intent intent = new Intent(SelectGenderActivity.this, SelectProfileActivity.class);
					intent.putExtra("gender", gender);
					startActivity(intent);
				}
				break;
		}
	}

	@Override
	public void onDestroy() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, so this relies on initData having registered finishReceiver.
		unregisterReceiver(finishReceiver);
		super.onDestroy();
	}

	/**
	 * An inner, non-static class, so it can finish the enclosing activity instance.
	 */
	public class GenderFinishReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			SelectGenderActivity.this.finish();
		}
	}
}

/*
 * Shows the second onboarding screen, which collects age, weight and height, converts between
 * metric and imperial input, and hands the result to SetDailyGoalsActivity. initData reads the
 * "gender" extra and pre-fills weight and centimetre height from it. It also sets input filters
 * and focus listeners and registers a "finish_broadcast" receiver that onDestroy unregisters. The
 * fields gender, age, height, weight and unitSystem are shared between toggleUnitSystem, which is
 * called with this activity, and onViewClicked. Next clamps the entered values, logs a BMI
 * category, saves a PersonBean and a stride length, and opens the goals screen; Skip does the same
 * with fixed values per gender.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.prefs.PrefUtils;

import app.helper.EditTextUtils;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;
import adsdk.analytics.Analytics;

import app.activity.listener.ProfileAgeFocusListener;
import app.activity.listener.ProfileHeightFocusListener;
import app.activity.listener.ProfileUnitSystemListener;
import app.activity.listener.ProfileWeightFocusListener;
import app.ui.util.DecimalInputFilter;
import app.util.AppUtils;

import java.util.Arrays;
import java.util.Locale;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.base.BaseActivity;
import step.counter.gps.tracker.walking.pedometer.bean.PersonBean;

public class SelectProfileActivity extends BaseActivity {

	@BindView(R.id.tv_select_profile_weight_unit)
	public TextView mTvSelectProfileWeightUnit;
	@BindView(R.id.tv_select_profile_height_unit_cm)
	public TextView mTvSelectProfileHeightUnit;
	@BindView(R.id.et_select_profile_age)
	public EditText mEtSelectProfileAge;
	@BindView(R.id.et_select_profile_weight)
	public EditText mEtSelectProfileWeight;
	@BindView(R.id.et_select_profile_height_cm)
	public EditText mEtSelectProfileHeight;
	@BindView(R.id.et_select_profile_height_prime)
	public EditText mEtSelectProfileHeightPrime;
	@BindView(R.id.et_select_profile_height_double_prime)
	public EditText mEtSelectProfileHeightDoublePrime;
	@BindView(R.id.cl_select_profile_edit_weight_area)
	public ConstraintLayout mClEditWeightArea;
	@BindView(R.id.cl_select_profile_edit_height_area_cm)
	public ConstraintLayout mClEditHeightAreaCm;
	@BindView(R.id.cl_select_profile_edit_height_area_ft_in)
	public ConstraintLayout mClEditHeightAreaFtIn;

	/**
	 * Stays 0 when the intent has no "gender" extra, as after Skip on the gender screen; Next and
	 * Skip both turn 0 into 1 before saving.
	 */
	public int gender = 0;
	/**
	 * Default age, used when the age field is left empty and by Skip.
	 */
	public int age = 25;
	/**
	 * Every assignment in this file stores centimetres here and kilograms in weight, whatever
	 * units the inputs show.
	 */
	public float height;
	public float weight;
	public BroadcastReceiver finishReceiver;
	/**
	 * 1 means kg and cm inputs and 2 means lbs and ft/in; toggleUnitSystem is the only method here
	 * that changes it.
	 */
	public int unitSystem = 1;

	@Override
	public int getLayoutId() {
		return R.layout.activity_select_profile;
	}

	@Override
	public void initData() {
		//引导页显示analytics
		Analytics.logEvent("guide_page_2_display");
		Intent intent = getIntent();
		gender = intent.getIntExtra("gender", 0);
		finishReceiver = new ProfileFinishReceiver();
		registerReceiver(finishReceiver, new IntentFilter("finish_broadcast"));

		// With unitSystem starting at 1, the metric branch applies and gives 70, 60 or 65 kg for
		// gender 1, 2 or anything else; the imperial values are those weights times 2.2 (154, 132,
		// 143).
		mEtSelectProfileWeight.setText(
				unitSystem==2?
						gender == 1 ? "154" : (gender == 2 ? "132" : "143")
						: gender == 1 ? "70" : (gender == 2 ? "60" : "65")
		);
		// Only the centimetre field is pre-filled; the feet and inches fields start as the layout
		// defines them.
		mEtSelectProfileHeight.setText(gender == 1 ? "170" : (gender == 2 ? "160" : "165"));
		mEtSelectProfileAge.setFilters(DecimalInputFilter.createFilters(120.0, 0));
		mEtSelectProfileWeight.setFilters(DecimalInputFilter.createFilters(500.0, 1));
		mEtSelectProfileHeight.setFilters(DecimalInputFilter.createFilters(300.0, 1));
		mEtSelectProfileHeightPrime.setFilters(DecimalInputFilter.createFilters(9.0, 0));
		mEtSelectProfileHeightDoublePrime.setFilters(DecimalInputFilter.createFilters(11.0, 0));
		mEtSelectProfileAge.setOnFocusChangeListener(new ProfileAgeFocusListener(this));
		mEtSelectProfileWeight.setOnFocusChangeListener(new ProfileWeightFocusListener(this));
		mEtSelectProfileHeight.setOnFocusChangeListener(new ProfileHeightFocusListener(this));
	}

	/**
	 * 切换单位
	 * @param activity              上下文
	 * @param selectedUnitSystem    选择的单位
	 */
	public static void toggleUnitSystem(SelectProfileActivity activity, int selectedUnitSystem){
		// Acts only on a real change: choosing 1 while already metric, or any other value while
		// already imperial, leaves inputs and state untouched. Switching to metric reads the lbs
		// and ft/in fields, and switching to imperial reads the kg and cm fields; each path first
		// swaps the visible height area and the unit labels.
		if (selectedUnitSystem == 1 && activity.unitSystem == 2) { //英制切换到公制
			activity.mClEditHeightAreaCm.setVisibility(View.VISIBLE);
			activity.mClEditHeightAreaFtIn.setVisibility(View.GONE);

			activity.unitSystem = 1;
			activity.mTvSelectProfileWeightUnit.setText("kg");
			activity.mTvSelectProfileHeightUnit.setText("cm");

			// Restores the 500 kg ceiling used in initData.
			activity.mEtSelectProfileWeight.setFilters(DecimalInputFilter.createFilters(500.0, 1));

			// Empty fields count as 0. Example: 154 lbs / 2.2 = 70.0 kg, and 5 ft 7 in = 5 × 30.48
			// + 7 × 2.54 = 170.18 cm, shown as 170.2.
			activity.weight = Float.parseFloat(EditTextUtils.textEquals(activity.mEtSelectProfileWeight, "") ? "0" : activity.mEtSelectProfileWeight.getText().toString()) / 2.2f;
			float feetCm = Float.parseFloat(EditTextUtils.textEquals(activity.mEtSelectProfileHeightPrime, "") ? "0" : activity.mEtSelectProfileHeightPrime.getText().toString()) * 30.48f;
			activity.height = feetCm + Float.parseFloat(EditTextUtils.textEquals(activity.mEtSelectProfileHeightDoublePrime, "") ? "0" : activity.mEtSelectProfileHeightDoublePrime.getText().toString()) * 2.54f;

			// Locale.CHINA formats with a dot as the decimal separator, so Float.parseFloat can
			// read the text back later.
			activity.mEtSelectProfileWeight.setText(String.format(Locale.CHINA, "%.1f", activity.weight));
			activity.mEtSelectProfileHeight.setText(String.format(Locale.CHINA, "%.1f", activity.height));
		} else if (selectedUnitSystem != 1 && activity.unitSystem == 1) { //公制切换到英制
			activity.mClEditHeightAreaCm.setVisibility(View.GONE);
			activity.mClEditHeightAreaFtIn.setVisibility(View.VISIBLE);

			activity.unitSystem = 2;
			activity.mTvSelectProfileWeightUnit.setText("lbs");
			activity.mTvSelectProfileHeightUnit.setText("ft/in");

			// Raised for pounds: 500 kg × 2.2 = 1100 lbs fits under 1102.
			activity.mEtSelectProfileWeight.setFilters(DecimalInputFilter.createFilters(1102.0, 1));

			// Both values are still metric here, read straight from the kg and cm fields before
			// those fields are rewritten.
			activity.weight = Float.parseFloat(EditTextUtils.textEquals(activity.mEtSelectProfileWeight, "") ? "0" : activity.mEtSelectProfileWeight.getText().toString());
			activity.height = Float.parseFloat(EditTextUtils.textEquals(activity.mEtSelectProfileHeight, "") ? "0" : activity.mEtSelectProfileHeight.getText().toString());

			activity.mEtSelectProfileWeight.setText(String.format(Locale.CHINA, "%.1f", (double) activity.weight * 2.2));
			// Feet and inches are truncated, not rounded: 170 cm gives 170 / 30.48 = 5.58, so 5
			// ft, and 170 % 30.48 = 17.6, which divided by 2.54 is 6.93, so 6 in.
			activity.mEtSelectProfileHeightPrime.setText(String.valueOf((int) (activity.height / 30.48f)));
			activity.mEtSelectProfileHeightDoublePrime.setText(String.valueOf((int) (activity.height % 30.48f / 2.54f)));

		}
	}

	@OnClick({R.id.iv_select_profile_weight_down, R.id.iv_select_profile_height_down,
			R.id.btn_select_profile_next, R.id.tv_select_profile_skip})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_select_profile_weight_down:
				// Each arrow opens a one-column picker whose selection goes to a
				// ProfileUnitSystemListener built for this activity; the weight arrow lists kg and
				// lbs, the height arrow cm and ft/in.
				ProfileUnitSystemListener listener = new ProfileUnitSystemListener(this);
				PickerOptions pickerConfig = new PickerOptions(1);
				pickerConfig.context = this;
				pickerConfig.optionsSelectListener = listener;
				OptionsPickerView<String> picker = new OptionsPickerView<>(pickerConfig);
				picker.setPicker(Arrays.asList("kg", "lbs"));
				picker.show();
				break;
			case R.id.iv_select_profile_height_down:
				ProfileUnitSystemListener heightListener = new ProfileUnitSystemListener(this);
				PickerOptions heightPickerConfig = new PickerOptions(1);
				heightPickerConfig.context = this;
				heightPickerConfig.optionsSelectListener = heightListener;
				OptionsPickerView<String> heightPicker = new OptionsPickerView<>(heightPickerConfig);
				heightPicker.setPicker(Arrays.asList("cm", "ft/in"));
				heightPicker.show();
				break;
			case R.id.btn_select_profile_next:
				Analytics.logEvent("guide_page2_click_next");

				if (gender == 0) {
					gender = 1;
				}
				// An empty age becomes 25 and anything below 10 becomes 10; otherwise the typed
				// number is used.
				if (TextUtils.isEmpty(mEtSelectProfileAge.getText().toString())) {
					age = 25;
				} else {
					if (Integer.parseInt(mEtSelectProfileAge.getText().toString()) < 10) {
						age = 10;
					} else {
						age = Integer.parseInt(EditTextUtils.textEquals(mEtSelectProfileAge, "") ? "0" : mEtSelectProfileAge.getText().toString());
					}
				}
				// In imperial mode the same conversion as in toggleUnitSystem turns the lbs and
				// ft/in fields into kg and cm; in metric mode the fields are read as they are,
				// with empty meaning 0.
				if (unitSystem == 2) {
					weight = Float.parseFloat(EditTextUtils.textEquals(mEtSelectProfileWeight, "") ? "0" : mEtSelectProfileWeight.getText().toString()) / 2.2f;
					float feetCm = Float.parseFloat(EditTextUtils.textEquals(mEtSelectProfileHeightPrime, "") ? "0" : mEtSelectProfileHeightPrime.getText().toString()) * 30.48f;
					height = feetCm + Float.parseFloat(EditTextUtils.textEquals(mEtSelectProfileHeightDoublePrime, "") ? "0" : mEtSelectProfileHeightDoublePrime.getText().toString()) * 2.54f;
				} else {
					weight = Float.parseFloat(EditTextUtils.textEquals(mEtSelectProfileWeight, "") ? "0" : mEtSelectProfileWeight.getText().toString());
					height = Float.parseFloat(EditTextUtils.textEquals(mEtSelectProfileHeight, "") ? "0" : mEtSelectProfileHeight.getText().toString());
				}
				// Clamping keeps weight within 15–500 kg and height within 30–300 cm, so the BMI
				// divisor below is at least 0.09 and never zero; an empty weight field therefore
				// saves 15 kg.
				if (weight < 15f) {
					weight = 15f;
				} else if (weight > 500) {
					weight = 500f;
				}
				if (height < 30f) {
					height = 30f;
				} else if (height > 300) {
					height = 300f;
				}
				//按当前体重和身高记录BMI分类
				float bmi = (float) (weight / Math.pow(height / 100f, 2));
				// BMI is kilograms over metres squared. Example: 70 kg and 170 cm give 70 / 1.7² =
				// 70 / 2.89 ≈ 24.2, which falls in the 18.5–25 band and logs Normal. Each band's
				// lower bound is the previous band's upper bound, so exactly one event is logged.
				if (bmi < 16.45) {
					Analytics.logEventValue("BMI_index", "Severely_underweight");
				} else if (bmi >= 16.45 && bmi < 18.5) {
					Analytics.logEventValue("BMI_index", "Underweight");
				} else if (bmi >= 18.5 && bmi < 25) {
					Analytics.logEventValue("BMI_index", "Normal");
				} else if (bmi >= 25 && bmi < 30) {
					Analytics.logEventValue("BMI_index", "Overweight");
				} else if (bmi >= 30 && bmi < 35) {
					Analytics.logEventValue("BMI_index", "Obese_class_I");
				} else if (bmi >= 35 && bmi < 39.5) {
					Analytics.logEventValue("BMI_index", "Obese_class_II");
				} else if (bmi >= 39.5) {
					Analytics.logEventValue("BMI_index", "Obese_class_III");
				}
				// The profile and a stride length computed from gender and centimetre height are
				// stored before the goals screen opens, and the same four values also travel as
				// extras.
				AppUtils.savePersonData(this, new PersonBean(age, gender, height, weight));
				PrefUtils.putFloat(this, "save_step_length", AppUtils.calculateStrideLength(gender, height));
				Intent intent = new Intent(SelectProfileActivity.this, SetDailyGoalsActivity.class);
				intent.putExtra("gender", gender);
				intent.putExtra("age", age);
				intent.putExtra("height", height);
				intent.putExtra("weight", weight);
				startActivity(intent);
				break;
			case R.id.tv_select_profile_skip:
				Analytics.logEvent("guide_page2_click_skip");
				//set the values with gender factor
				age = 25;
				// Anything typed is ignored: gender 0 becomes 1 with 165 cm and 65 kg, gender 1
				// gets 170 cm and 70 kg, and gender 2 gets 160 cm and 60 kg, all at age 25.
				if (gender == 0) {
					gender = 1;
					height = 165f;
					weight = 65f;
				} else if (gender == 1) {
					height = 170f;
					weight = 70f;
				} else if (gender == 2) {
					height = 160f;
					weight = 60f;
				}
				AppUtils.savePersonData(this, new PersonBean(age, gender, height, weight));
				PrefUtils.putFloat(this, "save_step_length", AppUtils.calculateStrideLength(gender, height));
				// The goals screen gets the profile just saved, as from Next.
				startActivity(new Intent(SelectProfileActivity.this, SetDailyGoalsActivity.class).putExtra("gender", gender).putExtra("height", height).putExtra("weight", weight));
				break;
		}
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in initData.
		unregisterReceiver(finishReceiver);
		super.onDestroy();
	}

	@Override
	public boolean shouldHideKeyboardOnTouch() {
		return true;
	}

	/**
	 * Lets another screen close this one by sending "finish_broadcast".
	 */
	public class ProfileFinishReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			SelectProfileActivity.this.finish();
		}
	}
}

/*
 * Edits the user's gender, age, weight, height and step length, in metric or imperial units
 * depending on the unitType extra. initData loads PersonBean and the saved step length, sets input
 * filters and fills the fields, converting cm to feet and inches and kg to pounds when unitType is
 * 2. The gender picker only changes the gender field. All fields are read back in finish,
 * converted to metric, raised to minimums and saved. Any exit that goes through finish, the back
 * icon included, saves.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import app.prefs.PrefUtils;

import app.helper.EditTextUtils;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import app.ui.util.DecimalInputFilter;
import app.util.AppUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.base.BaseActivity;
import step.counter.gps.tracker.walking.pedometer.bean.PersonBean;

public class ProfileActivity extends BaseActivity {

    @BindView(R.id.tv_profile_gender_show)
    public TextView mTvProfileGenderShow;
    @BindView(R.id.et_profile_age)
    public EditText mEtProfileAge;
    @BindView(R.id.et_profile_weight)
    public EditText mEtProfileWeight;
    @BindView(R.id.tv_profile_weight_unit)
    public TextView mTvProfileWeightUnit;
    @BindView(R.id.et_profile_height)
    public EditText mEtProfileHeight;
    @BindView(R.id.tv_profile_height_unit)
    public TextView mTvProfileHeightUnit;
    @BindView(R.id.et_profile_step_length)
    public EditText mEtProfileStepLength;
    @BindView(R.id.tv_profile_step_length_unit)
    public TextView mTvProfileStepLengthUnit;
    @BindView(R.id.group_height_cm)
    public Group mGroupHeightCm;
    @BindView(R.id.group_height_ft_in)
    public Group mGroupHeightFtIn;
    @BindView(R.id.group_step_length_cm)
    public Group mGroupStepLengthCm;
    @BindView(R.id.group_step_length_ft_in)
    public Group mGroupStepLengthFtIn;
    @BindView(R.id.et_profile_height_prime)
    public EditText mEtProfileHeightPrime;
    @BindView(R.id.et_profile_height_double_prime)
    public EditText mEtProfileHeightDoublePrime;
    @BindView(R.id.et_profile_step_length_prime)
    public EditText mEtProfileStepLengthPrime;
    @BindView(R.id.et_profile_step_length_double_prime)
    public EditText mEtProfileStepLengthDoublePrime;

    /**
     * 1 is male and 2 is female, matching the picker's indices 0 and 1. finish stores any value
     * other than 2 as 1.
     */
    public int gender = 1;
    public PersonBean personBean;
    /**
     * Weight is in kg, and height and step length are in cm, as the conversions in initData and
     * finish show.
     */
    public float weight;
    public float height;
    public float stepLength;
    /**
     * 2 selects feet, inches and pounds. The default 1, and any other value, selects cm and kg.
     */
    public int unitType;

    @Override
    public void initData() {
        mEtProfileAge.setFilters(DecimalInputFilter.createFilters(120.0, 0));
        mEtProfileHeight.setFilters(DecimalInputFilter.createFilters(300.0, 1));
        mEtProfileStepLength.setFilters(DecimalInputFilter.createFilters(200.0, 1));

        mEtProfileHeightPrime.setFilters(DecimalInputFilter.createFilters(9, 0));
        mEtProfileHeightDoublePrime.setFilters(DecimalInputFilter.createFilters(11, 0));
        mEtProfileStepLengthPrime.setFilters(DecimalInputFilter.createFilters(9, 0));
        mEtProfileStepLengthDoublePrime.setFilters(DecimalInputFilter.createFilters(11, 0));

        unitType = getIntent().getIntExtra("unitType", 1);
        personBean = AppUtils.loadPersonData(this);
        gender = personBean.getSexType();
        weight = personBean.getWeight();
        height = personBean.getHeight();
        // A saved step length wins. Only when none is stored is it derived from gender and height,
        // which are already loaded above.
        stepLength = PrefUtils.getFloat(this, "save_step_length", AppUtils.calculateStrideLength(gender, height));
        mEtProfileAge.setText(String.valueOf(personBean.getAge()));

        // Only 2 shows female; any other stored value shows male.
        if (gender == 2) {
            mTvProfileGenderShow.setText(R.string.female);
        } else {
            mTvProfileGenderShow.setText(R.string.male);
        }

        if (unitType == 2) {
            mEtProfileWeight.setFilters(DecimalInputFilter.createFilters(1102.0, 1));
            mTvProfileWeightUnit.setText("lbs");
            mGroupHeightCm.setVisibility(View.GONE);
            mGroupHeightFtIn.setVisibility(View.VISIBLE);
            mGroupStepLengthCm.setVisibility(View.GONE);
            mGroupStepLengthFtIn.setVisibility(View.VISIBLE);
            // 2.2 lbs per kg, with one decimal: 70 kg shows "154.0". Locale.CHINA keeps "." as the
            // decimal separator, so Float.parseFloat in finish can read it back.
            mEtProfileWeight.setText(String.format(Locale.CHINA, "%.1f", weight * 2.2));
            // Feet are truncated and the remaining inches rounded. For 175 cm: 175 / 30.48 = 5.74
            // gives 5 ft, and (175 - 152.4) / 2.54 = 8.9 gives 9 in.
            int heightPrime = (int) (height / 30.48F);
            int heightDoublePrime = Math.round((height - heightPrime * 30.48F) / 2.54F);
            // Rounding can reach 12 in, so it carries into feet. For 182 cm: 5 ft with 29.6 cm
            // left, and 11.65 rounds to 12, so it shows 6 ft 0 in.
            if (heightDoublePrime >= 12) {
                heightPrime = heightPrime + 1;
                heightDoublePrime = 0;
            }
            // Capped at 9 ft, the number given to the feet field's filter. The inches are kept, so
            // 320 cm shows 9 ft 6 in.
            if (heightPrime > 9) {
                heightPrime = 9;
            }
            mEtProfileHeightPrime.setText(String.valueOf(heightPrime));
            mEtProfileHeightDoublePrime.setText(String.valueOf(heightDoublePrime));

            // Split the same way as height, but the feet value has no cap.
            int strideLengthPrime = (int) (stepLength / 30.48F);
            int strideLengthDoublePrime = Math.round((stepLength - strideLengthPrime * 30.48F) / 2.54F);
            // As for the height, 12 in is carried to the next foot: 91 cm is 2 ft and 11.83 in,
            // shown as 3 ft 0 in.
            if (strideLengthDoublePrime >= 12) {
                strideLengthPrime = strideLengthPrime + 1;
                strideLengthDoublePrime = 0;
            }
            mEtProfileStepLengthPrime.setText(String.valueOf(strideLengthPrime));
            mEtProfileStepLengthDoublePrime.setText(String.valueOf(strideLengthDoublePrime));
        } else {
            mEtProfileWeight.setFilters(DecimalInputFilter.createFilters(500.0, 1));
            mTvProfileWeightUnit.setText("kg");
            mGroupHeightCm.setVisibility(View.VISIBLE);
            mGroupHeightFtIn.setVisibility(View.GONE);
            mGroupStepLengthCm.setVisibility(View.VISIBLE);
            mGroupStepLengthFtIn.setVisibility(View.GONE);
            // One decimal, dropped when it is ".0": 70.0 shows "70" and 70.5 stays "70.5".
            // Locale.CHINA keeps "." so the text parses back in finish.
            String strWeight = String.format(Locale.CHINA, "%.1f", weight);
            String strHeight = String.format(Locale.CHINA, "%.1f", height);
            String strStepLength = String.format(Locale.CHINA, "%.1f", stepLength);
            if (strWeight.endsWith(".0")) {
                strWeight = String.format(Locale.CHINA, "%.0f", weight);
            }
            if (strHeight.endsWith(".0")) {
                strHeight = String.format(Locale.CHINA, "%.0f", height);
            }
            if (strStepLength.endsWith(".0")) {
                strStepLength = String.format(Locale.CHINA, "%.0f", stepLength);
            }
            mEtProfileWeight.setText(strWeight);
            mEtProfileHeight.setText(strHeight);
            mEtProfileStepLength.setText(strStepLength);
        }
    }

    /**
     * Both ids are wired to this method by the binding class, which passes the clicked view so
     * getId tells them apart.
     */
    @OnClick({R.id.iv_profile_back, R.id.cl_profile_gender})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_profile_back:
                finish();
                break;
            case R.id.cl_profile_gender:
                // The choice only updates gender and the label. It is written to personBean in
                // finish.
                OnOptionsSelectListener listener = new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        if (options1 == 0) {
                            mTvProfileGenderShow.setText(R.string.male);
                            gender = 1;
                        } else if (options1 == 1) {
                            mTvProfileGenderShow.setText(R.string.female);
                            gender = 2;
                        }
                    }
                };

                PickerOptions pickerOptions = new PickerOptions(1);
                pickerOptions.context = this;
                pickerOptions.optionsSelectListener = listener;

                OptionsPickerView<String> pickerView = new OptionsPickerView<>(pickerOptions);
                // The list order must match the listener's checks: index 0 is male and 1 is
                // female.
                List<String> genders = Arrays.asList(getString(R.string.male), getString(R.string.female));
                pickerView.setPicker(genders);
                pickerView.show();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public boolean shouldHideKeyboardOnTouch() {
        return true;
    }

    /**
     * Reads every field back into personBean before closing. Empty fields become 10 for age and 0
     * for the other numbers.
     */
    @Override
    public void finish() {
        if (gender == 2) {
            personBean.setSexType(2);
        } else {
            personBean.setSexType(1);
        }
        // Age is parsed as a float and cast, so any fraction is dropped.
        personBean.setAge((int) Float.parseFloat(EditTextUtils.textEquals(mEtProfileAge, "") ? "10" : mEtProfileAge.getText().toString()));
        if (unitType == 2) {
            // feet × 30.48 + inches × 2.54: 5 ft 9 in = 152.4 + 22.86 = 175.26 cm.
            float heightCm = Float.parseFloat(EditTextUtils.textEquals(mEtProfileHeightPrime, "") ? "0" : mEtProfileHeightPrime.getText().toString()) * 30.48F +
                    Float.parseFloat(EditTextUtils.textEquals(mEtProfileHeightDoublePrime, "") ? "0" : mEtProfileHeightDoublePrime.getText().toString()) * 2.54F;
            personBean.setHeight(heightCm);

            // Pounds back to kg at 2.2: 154.0 lbs gives 70 kg.
            float weightKg = Float.parseFloat(EditTextUtils.textEquals(mEtProfileWeight, "") ? "0" : mEtProfileWeight.getText().toString()) / 2.2F;
            personBean.setWeight(weightKg);

            // Step length uses the same feet-and-inches sum but is kept in the field, not in
            // personBean, and it is saved separately.
            stepLength = Float.parseFloat(EditTextUtils.textEquals(mEtProfileStepLengthPrime, "") ? "0" : mEtProfileStepLengthPrime.getText().toString()) * 30.48F +
                    Float.parseFloat(EditTextUtils.textEquals(mEtProfileStepLengthDoublePrime, "") ? "0" : mEtProfileStepLengthDoublePrime.getText().toString()) * 2.54F;
        } else {
            personBean.setHeight(Float.parseFloat(EditTextUtils.textEquals(mEtProfileHeight, "") ? "0" : mEtProfileHeight.getText().toString()));
            personBean.setWeight(Float.parseFloat(EditTextUtils.textEquals(mEtProfileWeight, "") ? "0" : mEtProfileWeight.getText().toString()));

            stepLength = Float.parseFloat(EditTextUtils.textEquals(mEtProfileStepLength, "") ? "0" : mEtProfileStepLength.getText().toString());
        }
        // The minimums are age 10, height 30 cm and weight 15 kg, applied after the unit
        // conversion so they are in metric. Step length has no minimum, so an empty field saves 0.
        if (personBean.getAge() < 10) {
            personBean.setAge(10);
        }
        if (personBean.getHeight() < 30.0F) {
            personBean.setHeight(30.0F);
        }
        if (personBean.getWeight() < 15.0F) {
            personBean.setWeight(15.0F);
        }
        // Both saves happen before super.finish closes the activity.
        AppUtils.savePersonData(this, personBean);
        PrefUtils.putFloat(this, "save_step_length", stepLength);
        super.finish();
    }
}

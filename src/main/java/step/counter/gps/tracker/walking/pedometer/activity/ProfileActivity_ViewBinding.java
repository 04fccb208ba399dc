/*
 * Binds ProfileActivity's sixteen @BindView fields from the root view and routes clicks on the
 * back icon and on the gender row to onViewClicked, which switches on the view id.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import step.counter.gps.tracker.walking.pedometer.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  public ProfileActivity target;

  /**
   * Holds the back icon that received a click listener.
   */
  public View backView;

  /**
   * Holds the gender row that received a click listener.
   */
  public View genderView;

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException with the quoted field description if the
    // id is missing or has another type.
    target.mTvProfileGenderShow = Utils.findRequiredViewAsType(source, R.id.tv_profile_gender_show, "field 'mTvProfileGenderShow'", TextView.class);
    target.mEtProfileAge = Utils.findRequiredViewAsType(source, R.id.et_profile_age, "field 'mEtProfileAge'", EditText.class);
    target.mEtProfileWeight = Utils.findRequiredViewAsType(source, R.id.et_profile_weight, "field 'mEtProfileWeight'", EditText.class);
    target.mTvProfileWeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_profile_weight_unit, "field 'mTvProfileWeightUnit'", TextView.class);
    target.mEtProfileHeight = Utils.findRequiredViewAsType(source, R.id.et_profile_height, "field 'mEtProfileHeight'", EditText.class);
    target.mTvProfileHeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_profile_height_unit, "field 'mTvProfileHeightUnit'", TextView.class);
    target.mEtProfileStepLength = Utils.findRequiredViewAsType(source, R.id.et_profile_step_length, "field 'mEtProfileStepLength'", EditText.class);
    target.mTvProfileStepLengthUnit = Utils.findRequiredViewAsType(source, R.id.tv_profile_step_length_unit, "field 'mTvProfileStepLengthUnit'", TextView.class);
    target.mGroupHeightCm = Utils.findRequiredViewAsType(source, R.id.group_height_cm, "field 'mGroupHeightCm'", Group.class);
    target.mGroupHeightFtIn = Utils.findRequiredViewAsType(source, R.id.group_height_ft_in, "field 'mGroupHeightFtIn'", Group.class);
    target.mGroupStepLengthCm = Utils.findRequiredViewAsType(source, R.id.group_step_length_cm, "field 'mGroupStepLengthCm'", Group.class);
    target.mGroupStepLengthFtIn = Utils.findRequiredViewAsType(source, R.id.group_step_length_ft_in, "field 'mGroupStepLengthFtIn'", Group.class);
    target.mEtProfileHeightPrime = Utils.findRequiredViewAsType(source, R.id.et_profile_height_prime, "field 'mEtProfileHeightPrime'", EditText.class);
    target.mEtProfileHeightDoublePrime = Utils.findRequiredViewAsType(source, R.id.et_profile_height_double_prime, "field 'mEtProfileHeightDoublePrime'", EditText.class);
    target.mEtProfileStepLengthPrime = Utils.findRequiredViewAsType(source, R.id.et_profile_step_length_prime, "field 'mEtProfileStepLengthPrime'", EditText.class);
    target.mEtProfileStepLengthDoublePrime = Utils.findRequiredViewAsType(source, R.id.et_profile_step_length_double_prime, "field 'mEtProfileStepLengthDoublePrime'", EditText.class);
    // findRequiredView only checks that the view exists, with no cast, because setOnClickListener
    // needs just a View.
    view = Utils.findRequiredView(source, R.id.iv_profile_back, "method 'onViewClicked'");
    backView = view;
    // Passing v on lets onViewClicked choose its branch by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The same local is reused for the gender row, which gets its own debounced listener.
    view = Utils.findRequiredView(source, R.id.cl_profile_gender, "method 'onViewClicked'");
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears no fields and detaches no listeners, so both click listeners stay on their views.
   */
  @Override
  public void unbind() {
  }
}

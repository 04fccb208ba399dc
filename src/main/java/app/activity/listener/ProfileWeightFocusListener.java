package app.activity.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.activity.SelectProfileActivity;

/**
 * Highlights the weight area while it has focus. On focus loss it fills in an empty weight or
 * clamps the entered one.
 */
public class ProfileWeightFocusListener implements View.OnFocusChangeListener {

    public final SelectProfileActivity activity;

    public ProfileWeightFocusListener(SelectProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.mClEditWeightArea.setBackgroundResource(R.drawable.shape_select_profile_bg_p);
        } else {
            activity.mClEditWeightArea.setBackgroundResource(R.drawable.shape_select_profile_bg_n);
            EditText et = (EditText) v;
            String text = et.getText().toString();
            if (TextUtils.isEmpty(text) || ".".equals(text)) {
                // An empty field, or one left with a lone ".", gets "10", and activity.weight is
                // not updated in that case.
                et.setText("10");
            } else {
                // A trailing ".0" after other text is dropped before parsing, which does not change
                // the value: "70.0" and "70" both give 70, and ".0" stays whole and gives 0.
                float value = Double.valueOf(text.length() > 2 && text.endsWith(".0") ? text.substring(0, text.length() - 2) : text).floatValue();
                activity.weight = value;
                // clamp to the allowed range of the current unit
                if (activity.unitSystem == 1) {
                    if (value < 15.0F) {
                        activity.weight = 15.0F;
                    } else if (value > 500.0F) {
                        activity.weight = 500.0F;
                    }
                } else if (value < 33.0F) {
                    activity.weight = 33.0F;
                } else if (value > 1102.0F) {
                    activity.weight = 1102.0F;
                }
                // The text written back comes from a float, so it always carries a decimal, as in
                // "500.0".
                et.setText(String.valueOf(activity.weight));
            }
        }
    }
}

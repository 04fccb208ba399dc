/*
 * Switches the height area's background between the _p shape while the field is focused and the _n
 * shape when it is not. On focus loss it parses the typed height, clamps it to 30–300, stores it
 * in activity.height and writes the clamped value back.
 */
package app.activity.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.activity.SelectProfileActivity;

public class ProfileHeightFocusListener implements View.OnFocusChangeListener {

    public final SelectProfileActivity activity;

    public ProfileHeightFocusListener(SelectProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.mClEditHeightAreaCm.setBackgroundResource(R.drawable.shape_select_profile_bg_p);
        } else {
            activity.mClEditHeightAreaCm.setBackgroundResource(R.drawable.shape_select_profile_bg_n);
            EditText et = (EditText) v;
            String text = et.getText().toString();
            if (TextUtils.isEmpty(text) || ".".equals(text)) {
                // Empty, or a lone ".", becomes "30", the lower bound, and activity.height is not
                // updated in that case.
                et.setText("30");
            } else {
                // Text longer than two characters ending in ".0" loses that suffix before parsing,
                // so "170.0" parses as 170. A lone ".0" is parsed whole and gives 0, which the
                // clamp raises to 30.
                float value = Double.valueOf(text.length() > 2 && text.endsWith(".0") ? text.substring(0, text.length() - 2) : text).floatValue();
                activity.height = value;
                // Out-of-range input is replaced; for example "350" stores 300 and the field shows
                // "300.0".
                if (value < 30.0F) {
                    activity.height = 30.0F;
                } else if (value > 300.0F) {
                    activity.height = 300.0F;
                }
                // String.valueOf on a float always adds a decimal, so an input such as "170" comes
                // back as "170.0".
                et.setText(String.valueOf(activity.height));
            }
        }
    }
}

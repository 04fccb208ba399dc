/*
 * Fills an empty age field with "10" when it loses focus. Any other text, however large or small,
 * is kept as typed.
 */
package app.activity.listener;

import android.text.TextUtils;
import android.view.View;

import step.counter.gps.tracker.walking.pedometer.activity.SelectProfileActivity;

public class ProfileAgeFocusListener implements View.OnFocusChangeListener {


    public final SelectProfileActivity activity;

    public ProfileAgeFocusListener(SelectProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // Only the text is set here; no age value on the activity is updated by this listener.
            if (TextUtils.isEmpty(activity.mEtSelectProfileAge.getText().toString())) {
                activity.mEtSelectProfileAge.setText("10");
            }
        }
    }
}

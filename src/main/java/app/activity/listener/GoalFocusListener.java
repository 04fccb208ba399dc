package app.activity.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import step.counter.gps.tracker.walking.pedometer.activity.GoalActivity;

public class GoalFocusListener implements View.OnFocusChangeListener {

    public final GoalActivity activity;

    public GoalFocusListener(GoalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On focus loss an empty or zero entry, or a lone ".", is replaced by a default: 0.1 for
        // the distance field and 1 for every other field.
        if (!hasFocus) {
            EditText et = (EditText) v;
            if (TextUtils.isEmpty(et.getText().toString()) || ".".equals(et.getText().toString()) || Float.parseFloat(et.getText().toString()) == 0) {
                if (et != activity.mEtDistance) {
                    et.setText("1");
                } else {
                    et.setText("0.1");
                }
            }
        }
    }
}

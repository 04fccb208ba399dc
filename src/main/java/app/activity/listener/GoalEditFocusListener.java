package app.activity.listener;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import step.counter.gps.tracker.walking.pedometer.activity.SetDailyGoalsActivity;

public class GoalEditFocusListener implements View.OnFocusChangeListener{
    public final SetDailyGoalsActivity activity;

    public GoalEditFocusListener(SetDailyGoalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            EditText editText = (EditText) v;
            // On losing focus, an empty or zero entry, or a lone ".", becomes a minimum: "0.1"
            // for the distance field and "1" for every other field.
            if (TextUtils.isEmpty(editText.getText().toString()) || ".".equals(editText.getText().toString()) || Float.parseFloat(editText.getText().toString()) == 0) {
                if (editText != activity.mEtDistance) {
                    editText.setText("1");
                } else {
                    editText.setText("0.1");
                }
            }

        }
    }
}

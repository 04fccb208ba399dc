/*
 * Turns the hour, minute and second fields of GoalActivity into one duration goal in seconds, then
 * derives distance, steps and calories from it and writes them back. It acts only with
 * smartGoalEnabled set and one of the three time fields focused. Because the check covers all
 * three fields, editing any of them recomputes from all three.
 */
package app.activity.listener;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.AppUtils;

import java.util.Locale;

import step.counter.gps.tracker.walking.pedometer.activity.GoalActivity;

public class GoalDurationWatcher implements TextWatcher {

    public final GoalActivity activity;

    public GoalDurationWatcher(GoalActivity activity) {
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!activity.smartGoalEnabled) {
            return;
        }
        if (activity.mEtDurationHour.isFocused() || activity.mEtDurationMinute.isFocused() || activity.mEtDurationSecond.isFocused()) {
            // Each part is parsed as a float and truncated, and an empty field counts as 0; for
            // example "1", "30" and "" give 5400 seconds.
            int hour = (int) Float.parseFloat(activity.mEtDurationHour.getText().toString().equals("") ? "0" : activity.mEtDurationHour.getText().toString());
            int min = (int) Float.parseFloat(activity.mEtDurationMinute.getText().toString().equals("") ? "0" : activity.mEtDurationMinute.getText().toString());
            int sec = (int) Float.parseFloat(activity.mEtDurationSecond.getText().toString().equals("") ? "0" : activity.mEtDurationSecond.getText().toString());

            // If all three parts are 0, the last non-zero duration is kept rather than zeroing the
            // goal.
            if (hour != 0 || min != 0 || sec != 0) {
                activity.durationTarget = min * 60 + hour * 3600 + sec;
            }

            //计算
            if (activity.durationTarget != 0) {
                // At 5.5 per hour, 5400 s gives a distance of 8.25. Steps use that unrounded
                // value. Calories are hours × calculateCalories × calculateMetForSpeed(5.5) / 24.
                activity.distanceTarget = (float) activity.durationTarget / 3600f * 5.5f;
                activity.stepTarget = (int) (activity.distanceTarget * 100000 / AppUtils.calculateStrideLength(activity.personBean.getSexType(), activity.personBean.getHeight()));
                activity.calorieTarget = (int) (activity.durationTarget / 3600f * (AppUtils.calculateCalories(activity.personBean.getSexType(), activity.personBean.getWeight(), activity.personBean.getHeight(), activity.personBean.getAge()) * AppUtils.calculateMetForSpeed(5.5f)) / 24);
            }

            if (activity.stepTarget > 99999) {
                activity.stepTarget = 99999;
            }
            if (activity.calorieTarget > 9999) {
                activity.calorieTarget = 9999;
            }
            if (activity.distanceTarget > 50) {
                activity.distanceTarget = 50;
            }

            activity.mEtStep.setText(String.valueOf(activity.stepTarget));
            activity.mEtCalorie.setText(String.format(Locale.CHINA, "%.0f", activity.calorieTarget));
            // Distance is rounded only for display after steps were derived: 8.25 becomes
            // round(82.5)=83, which gives 8.3.
            activity.distanceTarget = (float) Math.round(activity.distanceTarget * 10) / 10;
            activity.mEtDistance.setText(String.valueOf(activity.distanceTarget));

        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}

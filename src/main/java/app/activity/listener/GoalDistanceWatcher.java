/*
 * Derives the step, duration and calorie goals in GoalActivity from a distance goal and writes
 * them to those fields. It runs only with smartGoalEnabled set and the distance field focused.
 * That focus check keeps the watchers on the other fields from recomputing when this one sets
 * their text. The distance field itself is not rewritten, so the user's typing is left alone.
 */
package app.activity.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.util.AppUtils;

import java.util.Locale;

import step.counter.gps.tracker.walking.pedometer.activity.GoalActivity;

public class GoalDistanceWatcher implements TextWatcher {

    public final GoalActivity activity;

    public GoalDistanceWatcher(GoalActivity activity) {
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
        if (activity.mEtDistance.isFocused()) {
            //计算
            if (!TextUtils.isEmpty(activity.mEtDistance.getText().toString()) && !".".equals(activity.mEtDistance.getText().toString())) {
                // Empty text, or a lone ".", keeps the previous distanceTarget. The value is rounded to one
                // decimal before it drives the other targets.
                activity.distanceTarget = Float.parseFloat(activity.mEtDistance.getText().toString().equals("") ? "0" : activity.mEtDistance.getText().toString());
                // For example, "3.46" becomes round(34.6)=35, then 3.5.
                activity.distanceTarget = (float) Math.round(activity.distanceTarget * 10) / 10;

            }
            // A zero distance keeps the previous step, duration and calorie targets.
            if (activity.distanceTarget != 0) {
                activity.stepTarget = (int) (activity.distanceTarget * 100000 / AppUtils.calculateStrideLength(activity.personBean.getSexType(), activity.personBean.getHeight()));

                // Assumes a pace of 5.5 per hour: 5.5 gives 3600 seconds. Calories are those hours
                // × calculateCalories × calculateMetForSpeed(5.5) / 24, which matches the formula
                // GoalCalorieWatcher inverts.
                activity.durationTarget = (int) ((float) activity.distanceTarget / 5.5f * 3600);
                activity.calorieTarget = (int) (activity.distanceTarget / 5.5f * (AppUtils.calculateCalories(activity.personBean.getSexType(), activity.personBean.getWeight(), activity.personBean.getHeight(), activity.personBean.getAge()) * AppUtils.calculateMetForSpeed(5.5f)) / 24);
            }

            // Each target is capped on its own: steps at 99999, calories at 9999, duration at 8640
            // seconds.
            if (activity.stepTarget > 99999) {
                activity.stepTarget = 99999;
            }
            if (activity.calorieTarget > 9999) {
                activity.calorieTarget = 9999;
            }
            if (activity.durationTarget > 8640) {
                activity.durationTarget = 8640;
            }

            activity.mEtStep.setText(String.valueOf(activity.stepTarget));
            activity.mEtCalorie.setText(String.format(Locale.CHINA, "%.0f", activity.calorieTarget));
            activity.mEtDurationHour.setText(AppUtils.formatHours(activity.durationTarget));
            activity.mEtDurationMinute.setText(AppUtils.formatMinutes(activity.durationTarget));
            activity.mEtDurationSecond.setText(AppUtils.formatSeconds(activity.durationTarget));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

/*
 * Recomputes the step, distance and duration goals from a calorie goal typed into GoalActivity,
 * and writes them back to those fields. It acts only while smartGoalEnabled is set and the calorie
 * field has focus. The setText calls below fire the other fields' watchers, but those fields are
 * not focused, so the watchers return early and cannot feed back. Targets live on the activity and
 * are shared with GoalDistanceWatcher and GoalDurationWatcher.
 */
package app.activity.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.util.AppUtils;

import step.counter.gps.tracker.walking.pedometer.activity.GoalActivity;

public class GoalCalorieWatcher implements TextWatcher {
    public final GoalActivity activity;

    public GoalCalorieWatcher(GoalActivity activity) {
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
        if (activity.mEtCalorie.isFocused()) {
            //计算
            if (!TextUtils.isEmpty(activity.mEtCalorie.getText().toString())) {
                // Fractional input is truncated; for example "250.7" gives 250.
                activity.calorieTarget = (int) Float.parseFloat(activity.mEtCalorie.getText().toString().equals("") ? "0" : activity.mEtCalorie.getText().toString());
            }
            // A zero goal leaves the previous targets in place.
            if (activity.calorieTarget != 0) {
                // Hours come from calories × 24 / (calculateCalories × calculateMetForSpeed(5.5))
                // and are scaled to seconds. Distance then follows at 5.5 per hour (3600 s gives
                // 5.5), and steps are that distance × 100000 divided by the stride length.
                activity.durationTarget = (int) (activity.calorieTarget * 24f / AppUtils.calculateCalories(activity.personBean.getSexType(), activity.personBean.getWeight(), activity.personBean.getHeight(), activity.personBean.getAge()) / AppUtils.calculateMetForSpeed(5.5f) * 3600);
                activity.distanceTarget = (float) activity.durationTarget / 3600f * 5.5f;
                activity.stepTarget = (int) (activity.distanceTarget * 100000 / AppUtils.calculateStrideLength(activity.personBean.getSexType(), activity.personBean.getHeight()));
            }

            // These caps are applied after deriving the targets, so a capped duration does not
            // reduce the distance or steps that were already computed from it.
            if (activity.stepTarget > 99999) {
                activity.stepTarget = 99999;
            }
            if (activity.distanceTarget > 50) {
                activity.distanceTarget = 50;
            }

            if (activity.durationTarget > 8640) {
                activity.durationTarget = 8640;
            }

            activity.mEtStep.setText(String.valueOf(activity.stepTarget));

            // Rounds to one decimal after the cap; for example 5.46 becomes round(54.6)=55, which
            // gives 5.5.
            activity.distanceTarget = (float) Math.round(activity.distanceTarget * 10) / 10;
            activity.mEtDistance.setText(String.valueOf(activity.distanceTarget));

            activity.mEtDurationHour.setText(AppUtils.formatHours(activity.durationTarget));
            activity.mEtDurationMinute.setText(AppUtils.formatMinutes(activity.durationTarget));
            activity.mEtDurationSecond.setText(AppUtils.formatSeconds(activity.durationTarget));

        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

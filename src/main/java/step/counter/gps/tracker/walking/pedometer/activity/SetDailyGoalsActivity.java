/*
 * Collects the daily step, calorie, distance and duration goals during first-run setup and saves
 * them. initData reads the body profile from the launching intent. It then puts input filters, one
 * shared text watcher and focus listeners on the six goal fields, and fills them through
 * updateTargets for the keep-fit plan. updateTargets derives all four goals from a calorie figure
 * and writes them into the fields. onViewClicked either switches plans or saves through
 * saveGoalsAndFinish, which reads the fields back, clamps them to minimums and stores them as JSON
 * in preferences. goalType is shared with the text watcher, which resets it when the fields' text
 * changes.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.prefs.PrefUtils;

import adsdk.analytics.Analytics;

import app.ui.util.DecimalInputFilter;
import app.ui.util.KeyboardVisibilityDetector;
import app.activity.listener.SetGoalsVisibilityListener;
import app.activity.listener.DailyGoalTextWatcher;
import app.activity.listener.GoalEditFocusListener;
import app.activity.listener.DurationFocusListener;
import app.util.AppUtils;

import step.counter.gps.tracker.walking.pedometer.MainActivity;
import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.base.BaseActivity;
import step.counter.gps.tracker.walking.pedometer.bean.TargetBean;

public class SetDailyGoalsActivity extends BaseActivity {

    @BindView(R.id.rb_set_daily_goals_keep_fit)
    public RadioButton mRbKeepFit;
    @BindView(R.id.rb_set_daily_goals_lose_weight)
    public RadioButton mRbLoseWeight;
    @BindView(R.id.et_step)
    public EditText mEtStep;
    @BindView(R.id.et_calorie)
    public EditText mEtCalorie;
    @BindView(R.id.et_distance)
    public EditText mEtDistance;
    @BindView(R.id.et_duration_hour)
    public EditText mEtDurationHour;
    @BindView(R.id.et_duration_minute)
    public EditText mEtDurationMinute;
    @BindView(R.id.et_duration_second)
    public EditText mEtDurationSecond;
    @BindView(R.id.tv_set_daily_goals_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_set_daily_goals_content)
    public TextView mTvContent;
    @BindView(R.id.tv_set_daily_goals_skip)
    public TextView mTvSkip;

    /**
     * 1 is the keep-fit plan and 2 the lose-weight plan; any other value makes the save click log
     * the custom-goal event. updateTargets leaves it equal to its argument.
     */
    public int goalType = 1;
    public int gender = 0;
    /**
     * These defaults are overwritten in initData, where weight and height fall back to
     * gender-based values.
     */
    public int age = 25;
    public float weight = 65;
    public float height = 165;

    public TextWatcher textWatcher;
    /**
     * Set by updateTargets and mirrored into the fields; saveGoalsAndFinish overwrites them from
     * the fields' text before storing them.
     */
    public int stepTarget = 0;
    public int calorieTarget = 0;
    public float distanceTarget = 0;
    public int durationSeconds = 0;

    /**
     * Recomputed on each updateTargets call from the profile and the 5.5 speed.
     */
    public float basalRate;
    public float metValue;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_daily_goals;
    }

    @Override
    public void initData() {
        Analytics.logEvent("guide_page_3_display");
        // The gender default here is 1, not the field's 0, so a missing extra selects the gender-1
        // weight and height defaults below.
        gender = getIntent().getIntExtra("gender", 1);
        age = getIntent().getIntExtra("age", 25);
        // 0 means the weight is missing, and it becomes 70, 60 or 65 for gender 1, 2 or anything
        // else; height follows the same rule with 170, 160 and 165.
        weight = getIntent().getFloatExtra("weight", 0);
        if (weight == 0) {
            if (gender == 1) {
                weight = 70;
            } else if (gender == 2) {
                weight = 60;
            } else {
                weight = 65;
            }
        }
        height = getIntent().getFloatExtra("height", 0);
        if (height == 0) {
            if (gender == 1) {
                height = 170;
            } else if (gender == 2) {
                height = 160;
            } else {
                height = 165;
            }
        }
        // Each field gets its own cap; the duration parts use the clock ranges 23, 59 and 59, and
        // distance alone gets a non-zero second argument, matching the one-decimal distance that
        // updateTargets writes.
        mEtStep.setFilters(DecimalInputFilter.createFilters(99999, 0));
        mEtCalorie.setFilters(DecimalInputFilter.createFilters(9999, 0));
        mEtDistance.setFilters(DecimalInputFilter.createFilters(50, 1));
        mEtDurationHour.setFilters(DecimalInputFilter.createFilters(23, 0));
        mEtDurationMinute.setFilters(DecimalInputFilter.createFilters(59, 0));
        mEtDurationSecond.setFilters(DecimalInputFilter.createFilters(59, 0));

        KeyboardVisibilityDetector.setKeyboardListener(this, new SetGoalsVisibilityListener(this));
        // One watcher instance serves all six fields, so an edit to any of them reaches the same
        // handler holding this activity.
        textWatcher = new DailyGoalTextWatcher(this);
        mEtStep.addTextChangedListener(textWatcher);
        mEtCalorie.addTextChangedListener(textWatcher);
        mEtDistance.addTextChangedListener(textWatcher);
        mEtDurationHour.addTextChangedListener(textWatcher);
        mEtDurationMinute.addTextChangedListener(textWatcher);
        mEtDurationSecond.addTextChangedListener(textWatcher);

        GoalEditFocusListener goalEditFocusListener = new GoalEditFocusListener(this);
        DurationFocusListener durationFocusListener = new DurationFocusListener(this);
        mEtStep.setOnFocusChangeListener(goalEditFocusListener);
        mEtCalorie.setOnFocusChangeListener(goalEditFocusListener);
        mEtDistance.setOnFocusChangeListener(goalEditFocusListener);
        mEtDurationHour.setOnFocusChangeListener(durationFocusListener);
        mEtDurationMinute.setOnFocusChangeListener(durationFocusListener);
        mEtDurationSecond.setOnFocusChangeListener(durationFocusListener);

        // Fills the fields with the keep-fit plan before checking its button; setChecked is not a
        // click, so onViewClicked does not run here.
        updateTargets(1);
        mRbKeepFit.setChecked(true);
    }

    @OnClick({R.id.btn_edit_daily_data_save,
            R.id.rb_set_daily_goals_lose_weight,
            R.id.rb_set_daily_goals_keep_fit,
            R.id.tv_set_daily_goals_skip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_edit_daily_data_save:
                // Logs which plan the save came from before saving.
                if (goalType == 1) {
                    Analytics.logEventValue("guide_page3_click_keep_fit_start", " ");
                } else if (goalType == 2) {
                    Analytics.logEvent("guide_page3_click_lose_weight_start");
                } else {
                    Analytics.logEvent("guide_page3_click_diy_start");
                }
                saveGoalsAndFinish();
                break;
            case R.id.rb_set_daily_goals_lose_weight:
                // goalType is set before updateTargets, and updateTargets sets it again after its
                // setText calls go through the watcher. Both radio buttons are set by hand so that
                // exactly one stays checked.
                goalType = 2;
                updateTargets(goalType);
                mRbKeepFit.setChecked(false);
                mRbLoseWeight.setChecked(true);
                break;
            case R.id.rb_set_daily_goals_keep_fit:
                goalType = 1;
                updateTargets(goalType);
                mRbKeepFit.setChecked(true);
                mRbLoseWeight.setChecked(false);
                break;
            case R.id.tv_set_daily_goals_skip:
                Analytics.logEvent("guide_page3_click_skip");
                // Skip discards any edits: the fields are refilled with the keep-fit plan, and
                // that plan is what gets saved.
                updateTargets(1);
                saveGoalsAndFinish();
                break;
        }
    }

    /**
     * Sends the finish broadcast and starts the main screen before reading the fields; the fields
     * can still be read because finish() comes only at the end, after the values are stored. Empty
     * fields fall back to 1 step, 1 calorie, 0.1 distance and 0 for each duration part.
     */
    public final void saveGoalsAndFinish() {
        Intent intent = new Intent("finish_broadcast");
        sendBroadcast(intent);
        startActivity(new Intent(this, MainActivity.class));
        PrefUtils.putBoolean(this, "save_first_open_app", false);
        // Parsing as a float and then casting truncates, so "1200.9" would become 1200 steps.
        stepTarget = (int) Float.parseFloat(mEtStep.getText().toString().equals("") ? "1" : mEtStep.getText().toString());
        calorieTarget = (int) Float.parseFloat(mEtCalorie.getText().toString().equals("") ? "1" : mEtCalorie.getText().toString());
        distanceTarget = Float.parseFloat(mEtDistance.getText().toString().equals("") ? "0.1" : mEtDistance.getText().toString());
        int hours = (int) Float.parseFloat(mEtDurationHour.getText().toString().equals("") ? "0" : mEtDurationHour.getText().toString());
        int minutes = (int) Float.parseFloat(mEtDurationMinute.getText().toString().equals("") ? "0" : mEtDurationMinute.getText().toString());
        int seconds = (int) Float.parseFloat(mEtDurationSecond.getText().toString().equals("") ? "0" : mEtDurationSecond.getText().toString());
        // For example 1, 30 and 15 give 3600 + 1800 + 15 = 5415 seconds; three empty fields give
        // 0, which is raised to 1 below.
        durationSeconds = hours * 3600 + minutes * 60 + seconds;

        // These minimums keep every stored goal positive: 1 step, 1 calorie, 0.1 distance and 1
        // second.
        if (stepTarget < 1) {
            stepTarget = 1;
        }
        if (calorieTarget < 1) {
            calorieTarget = 1;
        }
        if (distanceTarget < 0.1) {
            distanceTarget = 0.1f;
        }
        if (durationSeconds < 1) {
            durationSeconds = 1;
        }
        // The goals are stored as one JSON string under one preference key, with the current
        // date-time under another.
        TargetBean targetBean = new TargetBean(stepTarget, calorieTarget, distanceTarget, durationSeconds);
        String target = AppUtils.newGson().toJson(targetBean);
        PrefUtils.putString(this, "save_daily_target_data", target);
        PrefUtils.putString(this, "save_enter_app_day", AppUtils.getNowDateTime());

        finish();
    }

    /**
     * Derives all four goals from one calorie figure, 500 for type 2 and 300 for anything else.
     * The hours come from calorieTarget * 24 / (basalRate * metValue); if that product were 4000,
     * a 300 goal gives 1.8 hours, or 6480 seconds after the int cast.
     */
    public final void updateTargets(int type) {
        if (type == 2) {
            calorieTarget = 500;
        } else {
            calorieTarget = 300;
        }

        basalRate = AppUtils.calculateCalories(gender, weight, height, age);
        metValue = AppUtils.calculateMetForSpeed(5.5f);
        durationSeconds = (int) (calorieTarget * 24 / (basalRate * metValue) * 3600);
        // Distance is hours times the 5.5 speed, so 6480 / 3600 * 5.5 = 9.9; it is then rounded to
        // one decimal, so for example 9.87 becomes 9.9.
        distanceTarget = durationSeconds / 3600f * 5.5f;
        float tempDistance = Math.round(distanceTarget * 10) / 10.0f;
        distanceTarget = tempDistance;
        // step length is taken as a fraction of the body height
        if (gender == 1) {
            stepTarget = (int) (tempDistance * 1000 / (0.415 * height / 100));
        } else if (gender == 2) {
            stepTarget = (int) (tempDistance * 1000 / (0.413 * height / 100));
        } else {
            stepTarget = (int) (tempDistance * 1000 / (0.414 * height / 100));
        }

        // The duration is split back into hour, minute and second fields by the format helpers.
        mEtDurationHour.setText(AppUtils.formatHours(durationSeconds));
        mEtDurationMinute.setText(AppUtils.formatMinutes(durationSeconds));
        mEtDurationSecond.setText(AppUtils.formatSeconds(durationSeconds));
        mEtDistance.setText(String.valueOf(distanceTarget));
        mEtStep.setText(String.valueOf(stepTarget));
        mEtCalorie.setText(String.valueOf(calorieTarget));
        // The setText calls above reset goalType through the watcher; the fields now hold this type.
        goalType = type;
    }
}

/*
 * Lets the user edit the daily goals for steps, calories, distance and a duration split into
 * hours, minutes and seconds, with an optional smart mode that derives the other goals from the
 * step count. initData loads the person profile, the saved targets and the smart-goal flag. It
 * then sets input filters, text watchers, focus listeners and a keyboard listener before filling
 * the fields, so the watchers run on those first texts. The watcher and listener objects receive
 * this activity and share its public target fields and views. Closing through finish reads the
 * fields back, saves the targets and flag to preferences, updates today's row in the step table if
 * one exists, and posts a refresh event.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.prefs.PrefUtils;

import app.helper.EditTextUtils;

import org.greenrobot.eventbus.EventBus;

import app.ui.util.DecimalInputFilter;
import app.ui.util.KeyboardVisibilityDetector;
import app.activity.listener.GoalStepTextWatcher;
import app.activity.listener.GoalCalorieWatcher;
import app.activity.listener.GoalDistanceWatcher;
import app.activity.listener.GoalDurationWatcher;
import app.activity.listener.GoalFocusListener;
import app.activity.listener.GoalTimeFocusListener;
import app.activity.listener.SmartGoalVisibilityListener;
import app.database.HistoryDao;
import app.util.AppUtils;

import java.util.Locale;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.base.BaseActivity;
import step.counter.gps.tracker.walking.pedometer.bean.PersonBean;
import step.counter.gps.tracker.walking.pedometer.bean.TargetBean;

/**
 * Implements the checked-change callback for the smart-goal switch; the annotated view fields are
 * filled by GoalActivity_ViewBinding before initData uses them.
 */
public class GoalActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.switch_smart_goal)
    @SuppressLint("UseSwitchCompatOrMaterialCode")
    public Switch mSwitchSmartGoal;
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
    @BindView(R.id.cl_goal_smart_goal)
    public ConstraintLayout mClSmartGoal;
    /**
     * 步数目标
     */
    public int stepTarget = 0;
    /**
     * 卡路里子目标
     */
    public float calorieTarget = 0;
    /**
     * 运动距离子目标
     */
    public float distanceTarget = 0;
    /**
     * 运动时间子目标
     */
    public int durationTarget = 0;

    /**
     * Profile used only by recalculateGoal, for sex, height, weight and age.
     */
    public PersonBean personBean;
    /**
     * Mirrors the switch state and is written to preferences in finish.
     */
    public boolean smartGoalEnabled = false;
    /**
     * Source of the starting targets; finish saves a new TargetBean rather than changing this one.
     */
    public TargetBean targetBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goal;
    }

    @Override
    public void initData() {
        personBean = AppUtils.loadPersonData(this);
        targetBean = AppUtils.loadDailyTarget(this);
        smartGoalEnabled = PrefUtils.getBoolean(this, "save_smart_goal", false);

        stepTarget = targetBean.getStepNumber();
        calorieTarget = targetBean.getCalories();
        distanceTarget = targetBean.getKilometre();
        durationTarget = targetBean.getDuration();

        // The switch is restored before its listener is attached on the next line, so reopening
        // with smart goals on does not run recalculateGoal and overwrite the saved targets.
        if (smartGoalEnabled) {
            mSwitchSmartGoal.setChecked(true);
        }

        mSwitchSmartGoal.setOnCheckedChangeListener(this);

        // Each field gets its own upper value for the filter; the hour, minute and second bounds
        // of 23, 59 and 59 match clock ranges.
        mEtStep.setFilters(DecimalInputFilter.createFilters(99999, 0));
        mEtCalorie.setFilters(DecimalInputFilter.createFilters(9999, 0));
        mEtDistance.setFilters(DecimalInputFilter.createFilters(50, 1));
        mEtDurationHour.setFilters(DecimalInputFilter.createFilters(23, 0));
        mEtDurationMinute.setFilters(DecimalInputFilter.createFilters(59, 0));
        mEtDurationSecond.setFilters(DecimalInputFilter.createFilters(59, 0));

        mEtStep.addTextChangedListener(new GoalStepTextWatcher(this));
        mEtCalorie.addTextChangedListener(new GoalCalorieWatcher(this));
        mEtDistance.addTextChangedListener(new GoalDistanceWatcher(this));
        // One watcher instance serves all three duration fields, since a change to any of them
        // alters the same total.
        GoalDurationWatcher durationWatcher = new GoalDurationWatcher(this);
        mEtDurationHour.addTextChangedListener(durationWatcher);
        mEtDurationMinute.addTextChangedListener(durationWatcher);
        mEtDurationSecond.addTextChangedListener(durationWatcher);

        GoalFocusListener focusListener = new GoalFocusListener(this);
        GoalTimeFocusListener timeFocusListener = new GoalTimeFocusListener(this);
        mEtStep.setOnFocusChangeListener(focusListener);
        mEtCalorie.setOnFocusChangeListener(focusListener);
        mEtDistance.setOnFocusChangeListener(focusListener);
        mEtDurationHour.setOnFocusChangeListener(timeFocusListener);
        mEtDurationMinute.setOnFocusChangeListener(timeFocusListener);
        mEtDurationSecond.setOnFocusChangeListener(timeFocusListener);

        KeyboardVisibilityDetector.setKeyboardListener(this, new SmartGoalVisibilityListener(this));

        // The watchers were attached above, so each of these setText calls already runs them on
        // the loaded values.
        mEtStep.setText(String.valueOf(stepTarget));
        // %.0f rounds the calorie target to a whole number for display, e.g. 312.6 shows as 313.
        mEtCalorie.setText(String.format(Locale.CHINA, "%.0f", calorieTarget));
        mEtDistance.setText(String.valueOf(distanceTarget));
        mEtDurationHour.setText(AppUtils.formatHours(durationTarget));
        mEtDurationMinute.setText(AppUtils.formatMinutes(durationTarget));
        mEtDurationSecond.setText(AppUtils.formatSeconds(durationTarget));
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Turning the switch off only records the flag; the current field values stay as they are.
        smartGoalEnabled = isChecked;
        if (isChecked) {
            recalculateGoal();
        }
    }

    @OnClick({R.id.iv_goal_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_goal_back) {
            finish();
        }
    }

    @Override
    public void finish() {
        // Empty fields fall back to 1 step, 1 calorie, 0.1 km and 0 for each time part; parsing as
        // float and casting lets text like 12.5 become 12, and text that is not a number makes
        // parseFloat throw NumberFormatException.
        stepTarget = (int) Float.parseFloat(EditTextUtils.textEquals(mEtStep, "") ? "1" : mEtStep.getText().toString());
        calorieTarget = Float.parseFloat(EditTextUtils.textEquals(mEtCalorie, "") ? "1" : mEtCalorie.getText().toString());
        distanceTarget = Float.parseFloat(EditTextUtils.textEquals(mEtDistance, "") ? "0.1" : mEtDistance.getText().toString());
        int hours = (int) Float.parseFloat(EditTextUtils.textEquals(mEtDurationHour, "") ? "0" : mEtDurationHour.getText().toString());
        int minutes = (int) Float.parseFloat(EditTextUtils.textEquals(mEtDurationMinute, "") ? "0" : mEtDurationMinute.getText().toString());
        int seconds = (int) Float.parseFloat(EditTextUtils.textEquals(mEtDurationSecond, "") ? "0" : mEtDurationSecond.getText().toString());

        // Total seconds, e.g. 1 h 30 min 15 s gives 3600 + 1800 + 15 = 5415.
        durationTarget = hours * 60 * 60 + minutes * 60 + seconds;


        // Zero values are raised to the smallest goal, so a saved target is never zero: 1 step, 1
        // calorie, 0.1 km, 1 second.
        if (stepTarget == 0) {
            stepTarget = 1;
        }

        if (calorieTarget == 0) {
            calorieTarget = 1;
        }

        if (distanceTarget == 0) {
            distanceTarget = 0.1f;
        }

        if (durationTarget == 0) {
            durationTarget = 1;
        }

        TargetBean target = new TargetBean(stepTarget, calorieTarget, distanceTarget, durationTarget);
        PrefUtils.putString(this, "save_daily_target_data", AppUtils.newGson().toJson(target));
        PrefUtils.putBoolean(this, "save_smart_goal", smartGoalEnabled);

        // 数据刷新
        ContentValues values = new ContentValues();
        values.put("targetStepNumber", stepTarget);
        values.put("targetCalories", calorieTarget);
        values.put("targetKilometre", distanceTarget);
        values.put("targetDuration", durationTarget);

        HistoryDao dao = new HistoryDao(GoalActivity.this);
        String date = AppUtils.getTodayDate();
        SQLiteDatabase db = dao.getDatabase();
        // This only checks whether today already has a row; both branches close the database and
        // cursor before the update opens the database again.
        Cursor cursor = db.rawQuery("select * from step where date = ?", new String[]{date});
        boolean isExists;
        if (cursor.moveToFirst()) {
            db.close();
            cursor.close();
            isExists = true;
        } else {
            db.close();
            cursor.close();
            isExists = false;
        }

        // Only an existing row for today receives the new targets; when there is none, no row is
        // inserted here.
        if (isExists) {
            db = dao.getDatabase();
            db.update("step", values, "date = ?", new String[]{date});
            db.close();
        }

        // Result code 273 is set on every close through this method, and the event lets
        // subscribers reload daily data; super.finish runs last so saving happens before the
        // activity closes.
        setResult(273);
        EventBus.getDefault().post(AppUtils.singletonMap("DailyData", "refresh"));
        super.finish();
    }

    /**
     * Derives distance, duration and calories from the step field using a walking speed of 5.5
     * km/h, then clamps and redisplays them. Example with a stride value of 70 and 10000 steps:
     * distance = 70 × 10000 / 100000 = 7.0, duration = 7 / 5.5 × 3600 = 4581 seconds after
     * truncation, and calories = calorie formula × MET × (7 / 5.5) / 24, truncated to a whole
     * number.
     */
    public final void recalculateGoal() {
        // An empty step field keeps the previous stepTarget instead of resetting it.
        if (!TextUtils.isEmpty(mEtStep.getText().toString())) {
            stepTarget = (int) Float.parseFloat(EditTextUtils.textEquals(mEtStep, "") ? "0" : mEtStep.getText().toString());
        }

        // With zero steps nothing is derived, but the clamps and display below still run on the
        // current values.
        if (stepTarget != 0) {
            float stride = AppUtils.calculateStrideLength(personBean.getSexType(), personBean.getHeight());
            // 智能目标距离 = 公里数
            distanceTarget = (stride * stepTarget) / 100000;
            durationTarget = (int) ((distanceTarget / 5.5f) * 3600);

            float calories = AppUtils.calculateCalories(personBean.getSexType(), personBean.getWeight(), personBean.getHeight(), personBean.getAge());
            float met = AppUtils.calculateMetForSpeed(5.5f);
            // 智能目标卡路里 = 卡路里公式 * 智能公里数 / 时速 / 24小时
            calorieTarget = (int) (((calories * met) * (distanceTarget / 5.5f)) / 24);
        }

        // The calorie and distance caps equal the upper values given to their input filters; 8640
        // seconds is 2 h 24 min.
        if (calorieTarget > 9999) {
            calorieTarget = 9999;
        }

        if (distanceTarget > 50) {
            distanceTarget = 50;
        }

        if (durationTarget > 8640) {
            durationTarget = 8640;
        }

        mEtCalorie.setText(String.format(Locale.CHINA, "%.0f", calorieTarget));
        // Rounds distance to one decimal after clamping, e.g. 7.26 becomes 72.6, then 73, then
        // 7.3, so the text shows a single decimal place.
        distanceTarget = (float) (Math.round(distanceTarget * 10)) / 10;
        mEtDistance.setText(String.valueOf(distanceTarget));
        mEtDurationHour.setText(AppUtils.formatHours(durationTarget));
        mEtDurationMinute.setText(AppUtils.formatMinutes(durationTarget));
        mEtDurationSecond.setText(AppUtils.formatSeconds(durationTarget));
    }
}

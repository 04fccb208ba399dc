/*
 * Lets the user view and change the step, calorie, distance and duration totals stored for one
 * hour slot of one day, then writes them back. initData sets nowCalendar to one hour before the
 * current time, copies it into selectedCalendar, and calls loadStepRecord. loadStepRecord reads
 * the row for that date and slot through HistoryDao into stepBean and fills the fields. The date
 * and hour pickers opened from onClickViewed take their limits from nowCalendar. Saving parses the
 * fields into stepBean, updates or inserts the row, posts refresh events on EventBus and closes
 * the screen.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import org.greenrobot.eventbus.EventBus;

import app.activity.listener.HourPickListener;
import app.activity.listener.HourPickerDismissListener;
import app.activity.listener.EditDailyDataFocusListener;
import app.activity.listener.StepEditWatcher;
import app.activity.listener.EditCalorieWatcher;
import app.activity.listener.EditDistanceWatcher;
import app.activity.listener.EditHourWatcher;
import app.activity.listener.EditMinuteWatcher;
import app.activity.listener.EditSecondWatcher;
import app.activity.listener.DatePickListener;
import app.activity.listener.DatePickerDismissListener;
import adsdk.analytics.Analytics;
import app.database.HistoryDao;
import app.ui.util.DecimalInputFilter;
import app.util.AppUtils;
import app.util.PickerValues;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.base.BaseActivity;
import step.counter.gps.tracker.walking.pedometer.bean.StepBean;
import step.counter.gps.tracker.walking.pedometer.bean.TargetBean;

public class EditDailyDataActivity extends BaseActivity {

    @BindView(R.id.btn_edit_daily_data_save)
    public Button mBtnEditDailyDataSave;

    @BindView(R.id.cl_edit_date_picker)
    public ConstraintLayout mClEditDate;

    @BindView(R.id.cl_edit_time_picker)
    public ConstraintLayout mClEditTime;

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

    @BindView(R.id.et_step)
    public EditText mEtStep;

    @BindView(R.id.tv_distance_unit)
    public TextView mTvDistanceUnit;

    @BindView(R.id.tv_selected_date)
    public TextView mTvSelectedDate;

    @BindView(R.id.tv_selected_time)
    public TextView mTvSelectedTime;
    /**
     * Latest hour that can be edited, which is the current time moved back one hour by initData.
     * It bounds the date picker and the hour list.
     */
    public Calendar nowCalendar;
    /**
     * Date and hour whose record is loaded into stepBean; it starts as a copy of nowCalendar.
     */
    public Calendar selectedCalendar;
    public HistoryDao stepDao;
    /**
     * Row being edited, replaced by loadStepRecord. Save overwrites only steps, calories, distance
     * and duration, so the date, slot and targets carry over from the load.
     */
    public StepBean stepBean;
    public boolean stepEdited = false;
    public boolean calorieEdited = false;
    public boolean distanceEdited = false;
    public boolean hourEdited = false;
    public boolean minuteEdited = false;
    public boolean secondEdited = false;

    /**
     * Static and public so code outside the activity can turn saving on when given only the
     * instance. It reverses the setClickable(false) at the end of initData and swaps in the active
     * background.
     */
    public static void enableSave(EditDailyDataActivity editDailyDataActivity) {
        editDailyDataActivity.mBtnEditDailyDataSave.setClickable(true);
        editDailyDataActivity.mBtnEditDailyDataSave.setBackgroundResource(R.drawable.shape_select_gender_btn_bg);
    }

    @OnClick({R.id.cl_edit_date_picker, R.id.cl_edit_time_picker, R.id.btn_edit_daily_data_save, R.id.iv_close})
    public void onClickViewed(View view) {
        int viewId = view.getId();
        if (viewId == R.id.cl_edit_date_picker) {
            DatePickListener datePickListener = new DatePickListener(this);
            // The type array limits this picker to year, month and day. Its range runs from
            // February 1, 2016 (Calendar months count from 0, so 1 is February) to nowCalendar,
            // and it opens on nowCalendar rather than on selectedCalendar.
            PickerOptions options = new PickerOptions(2);
            options.context = this;
            options.timeSelectListener = datePickListener;
            Calendar startDate = Calendar.getInstance();
            startDate.set(2016, 1, 1);
            options.startDate = startDate;
            options.endDate = this.nowCalendar;
            options.date = this.nowCalendar;
            options.type = new boolean[]{true, true, true, false, false, false};
            TimePickerView datePicker = new TimePickerView(options);
            datePicker.setOnDismissListener(new DatePickerDismissListener(this));
            datePicker.show();
            this.mClEditDate.setBackgroundResource(R.drawable.shape_et_edit_data_pressed_bg);
        } else if (viewId == R.id.cl_edit_time_picker) {
            HourPickListener hourPickListener = new HourPickListener(this);
            PickerOptions options = new PickerOptions(1);
            options.context = this;
            options.optionsSelectListener = hourPickListener;
            // The hour picker receives slot labels from PickerValues.hourSlots, where the list
            // index equals the hour of day.
            OptionsPickerView hourPicker = new OptionsPickerView<>(options);
            hourPicker.setOnDismissListener(new HourPickerDismissListener(this));
            ArrayList arrayList = new ArrayList();
            // On the current day only the hours up to the latest full hour can be picked
            if (this.selectedCalendar.get(Calendar.YEAR) == this.nowCalendar.get(Calendar.YEAR) && this.selectedCalendar.get(Calendar.DAY_OF_YEAR) == this.nowCalendar.get(Calendar.DAY_OF_YEAR)) {
                // HOUR_OF_DAY counts from 0, so at hour 14 this adds
                // slots 0 to 14, fifteen entries. nowCalendar has already been moved back one hour
                // by initData.
                for (int i = 0; i < this.nowCalendar.get(Calendar.HOUR_OF_DAY) + 1; i++) {
                    arrayList.add(PickerValues.hourSlots[i]);
                }
            } else {
                arrayList.addAll(Arrays.asList(PickerValues.hourSlots));
            }
            hourPicker.setPicker(arrayList);
            // Preselection uses the hour as the list index, the same hour-to-slot mapping
            // loadStepRecord uses to pick its label.
            hourPicker.setSelectOptions(this.selectedCalendar.get(Calendar.HOUR_OF_DAY));
            hourPicker.show();
            this.mClEditTime.setBackgroundResource(R.drawable.shape_et_edit_data_pressed_bg);
        } else if (viewId != R.id.btn_edit_daily_data_save) {
            if (viewId != R.id.iv_close) {
                return;
            }
            finish();
        } else {
            // Fallback used when the entered time exceeds an hour. For example, 1 h 5 min 0 s
            // gives 3900, which is above 3600, so 3600 is saved. 0 h 25 min 30 s gives 1530 and is
            // saved as is, and all-blank fields give 0, which is raised to 1.
            int duration = 3600;
            // A blank field counts as zero. Each value is parsed as a float; steps and calories are
            // cut to an int, so "12.7" becomes 12, while the distance keeps its decimal.
            this.stepBean.setStepNumber((int) Float.parseFloat(this.mEtStep.getText().toString().equals("") ? "0" : this.mEtStep.getText().toString()));
            this.stepBean.setCalories((int) Float.parseFloat(this.mEtCalorie.getText().toString().equals("") ? "0" : this.mEtCalorie.getText().toString()));
            this.stepBean.setKilometre(Float.parseFloat(this.mEtDistance.getText().toString().equals("") ? "0" : this.mEtDistance.getText().toString()));
            // Hours, minutes and seconds are truncated the same way before being combined;
            // Float.parseFloat throws NumberFormatException for any text that is not a number.
            int hours = (int) Float.parseFloat(this.mEtDurationHour.getText().toString().equals("") ? "0" : this.mEtDurationHour.getText().toString());
            int minutes = (int) Float.parseFloat(this.mEtDurationMinute.getText().toString().equals("") ? "0" : this.mEtDurationMinute.getText().toString());
            int seconds = (int) Float.parseFloat(this.mEtDurationSecond.getText().toString().equals("") ? "0" : this.mEtDurationSecond.getText().toString());
            int totalSeconds = (hours * 3600) + (minutes * 60) + seconds;
            // The duration is kept between one second and one hour
            if (totalSeconds < 1) {
                totalSeconds = 1;
            }
            if (totalSeconds <= 3600) {
                duration = totalSeconds;
            }
            this.stepBean.setDuration(duration);
            HistoryDao dao = this.stepDao;
            StepBean bean = this.stepBean;
            // The upsert is keyed on date plus hour slot, the same pair loadStepRecord queried, so
            // saving an existing slot replaces its row instead of adding a second one.
            if (dao.stepExists(bean.getDate(), bean.getTimeQuantum())) {
                SQLiteDatabase database = dao.getDatabase();
                database.update("step", dao.toStepValues(bean), "date = ? and timeQuantum = ?",
                        new String[]{bean.getDate(), bean.getTimeQuantum()});
                // The database handle from getDatabase is closed right after the update, as
                // loadStepRecord does after its query.
                database.close();
            } else {
                dao.insertStep(bean);
            }
            // Two events go out on the default EventBus before finish: maps with the key DailyData
            // and with the key DataReport, both with the value refresh, so subscribers can reload
            // the changed hour.
            EventBus.getDefault().post(AppUtils.singletonMap("DailyData", "refresh"));
            EventBus.getDefault().post(AppUtils.singletonMap("DataReport", "refresh"));
            finish();
        }
    }

    @Override
    public void onResume() {
        // The display event is logged on every resume, not only the first, and before
        // super.onResume runs.
        Analytics.logEvent("edit_daily_data_page_display");
        super.onResume();
    }

    @Override
    public boolean shouldHideKeyboardOnTouch() {
        return true;
    }

    @Override
    public void initData() {
        Window window = getWindow();
        // The immersive-sticky fullscreen flags hide the status bar while letting the layout
        // extend under it.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // This instance is replaced by the clone made once nowCalendar has been adjusted.
        this.selectedCalendar = Calendar.getInstance();
        this.stepDao = new HistoryDao(this);
        this.nowCalendar = Calendar.getInstance();
        this.nowCalendar.setTime(new Date());
        // Step back to the previous hour, rolling over the day and year when needed
        if (this.nowCalendar.get(Calendar.HOUR_OF_DAY) < 1) {
            if (this.nowCalendar.get(Calendar.DAY_OF_YEAR) <= 1) {
                // From day 1 the day-of-year roll wraps to the last day of the same year, December
                // 31, and the year roll then moves it back one year.
                this.nowCalendar.roll(Calendar.DAY_OF_YEAR, -1);
                this.nowCalendar.roll(Calendar.YEAR, -1);
            } else if (this.nowCalendar.get(Calendar.DAY_OF_MONTH) <= 1 || this.nowCalendar.get(Calendar.HOUR_OF_DAY) < 1) {
                this.nowCalendar.roll(Calendar.DAY_OF_YEAR, -1);
            }
        }
        this.nowCalendar.roll(Calendar.HOUR_OF_DAY, -1);
        this.selectedCalendar = (Calendar) this.nowCalendar.clone();
        // PickerValues.monthNames is indexed by the zero-based MONTH field; the day and year are
        // printed without padding.
        this.mTvSelectedDate.setText(PickerValues.monthNames[this.nowCalendar.get(Calendar.MONTH)] + "." + this.nowCalendar.get(Calendar.DAY_OF_MONTH) + " " + this.nowCalendar.get(Calendar.YEAR));
        StringBuilder sb = new StringBuilder();
        // The label spans from this hour to the next. Hour 13 gives 13:00-14:00, and hour 23 wraps
        // through % 24 to 23:00-0:00.
        sb.append(this.nowCalendar.get(Calendar.HOUR_OF_DAY));
        sb.append(":00-");
        sb.append((this.nowCalendar.get(Calendar.HOUR_OF_DAY) + 1) % 24);
        sb.append(":00");
        this.mTvSelectedTime.setText(sb.toString());
        // Loading happens before the text watchers are attached, so filling the fields here does
        // not fire them; moving it below would run every watcher at startup.
        loadStepRecord();
        EditDailyDataFocusListener editDailyDataFocusListener = new EditDailyDataFocusListener(this);
        this.mEtStep.addTextChangedListener(new StepEditWatcher(this));
        this.mEtCalorie.addTextChangedListener(new EditCalorieWatcher(this));
        this.mEtDistance.addTextChangedListener(new EditDistanceWatcher(this));
        this.mEtDurationHour.addTextChangedListener(new EditHourWatcher(this));
        this.mEtDurationMinute.addTextChangedListener(new EditMinuteWatcher(this));
        this.mEtDurationSecond.addTextChangedListener(new EditSecondWatcher(this));
        this.mEtStep.setOnFocusChangeListener(editDailyDataFocusListener);
        this.mEtCalorie.setOnFocusChangeListener(editDailyDataFocusListener);
        this.mEtDistance.setOnFocusChangeListener(editDailyDataFocusListener);
        this.mEtDurationHour.setOnFocusChangeListener(editDailyDataFocusListener);
        this.mEtDurationMinute.setOnFocusChangeListener(editDailyDataFocusListener);
        this.mEtDurationSecond.setOnFocusChangeListener(editDailyDataFocusListener);
        // The input filters are set after the fields are filled, so TextView.setText does not pass
        // the loaded texts through them.
        this.mEtStep.setFilters(DecimalInputFilter.createFilters(99999.0d, 0));
        this.mEtCalorie.setFilters(DecimalInputFilter.createFilters(9999.0d, 0));
        this.mEtDistance.setFilters(DecimalInputFilter.createFilters(50.0d, 1));
        this.mEtDurationHour.setFilters(DecimalInputFilter.createFilters(1.0d, 0));
        this.mEtDurationMinute.setFilters(DecimalInputFilter.createFilters(59.0d, 0));
        this.mEtDurationSecond.setFilters(DecimalInputFilter.createFilters(59.0d, 0));
        // Save starts disabled; enableSave is what turns it back on.
        this.mBtnEditDailyDataSave.setClickable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_daily_data;
    }

    /**
     * Reads the row for selectedCalendar's date and hour slot into stepBean and shows its values.
     * When no row exists, a blank bean keyed to that date and slot is used, so a later save
     * inserts it.
     */
    public final void loadStepRecord() {
        // SimpleDateFormat without a locale uses the device default. The text has to match the
        // date strings stored in the step table for the query to find the row.
        String date = new SimpleDateFormat("yyyy-MM-dd").format(this.selectedCalendar.getTime());
        HistoryDao dao = this.stepDao;
        String timeQuantum = PickerValues.hourSlots[this.selectedCalendar.get(Calendar.HOUR_OF_DAY)];
        SQLiteDatabase database = dao.getDatabase();
        StepBean bean = new StepBean();
        Cursor cursor = database.rawQuery("select * from step where date = ? and timeQuantum = ?", new String[]{date, timeQuantum});
        // Only the first matching row is read, and the cursor and database are closed on both
        // paths.
        if (cursor != null && cursor.moveToFirst()) {
            bean = dao.cursorToStep(cursor);
            cursor.close();
        } else {
            if (cursor != null) {
                cursor.close();
            }
            bean.setDate(date);
            bean.setTimeQuantum(timeQuantum);
        }
        database.close();
        this.stepBean = bean;
        this.mEtStep.setText(String.valueOf(this.stepBean.getStepNumber()));
        // Locale.CHINA formats with a dot and ASCII digits, so the shown text parses back with
        // Float.parseFloat on save whatever the device locale.
        this.mEtCalorie.setText(String.format(Locale.CHINA, "%.0f", Float.valueOf(this.stepBean.getCalories())));
        // Distance shows one decimal unless the value is whole: 3.0 becomes "3" and 2.46 becomes
        // "2.5".
        String distanceText = String.format(Locale.CHINA, "%.1f", Float.valueOf(this.stepBean.getKilometre()));
        if (distanceText.endsWith(".0")) {
            distanceText = String.format(Locale.CHINA, "%.0f", Float.valueOf(this.stepBean.getKilometre()));
        }
        this.mEtDistance.setText(distanceText);
        // The stored duration in seconds is split across the hour, minute and second fields by
        // AppUtils helpers.
        this.mEtDurationHour.setText(AppUtils.formatHours(this.stepBean.getDuration()));
        this.mEtDurationMinute.setText(AppUtils.formatMinutes(this.stepBean.getDuration()));
        this.mEtDurationSecond.setText(AppUtils.formatSeconds(this.stepBean.getDuration()));
        // Records without targets take the current daily target
        if (this.stepBean.getTargetCalories() == 0.0f && this.stepBean.getTargetStepNumber() == 0 && this.stepBean.getTargetKilometre() == 0.0f && this.stepBean.getTargetDuration() == 0) {
            TargetBean dailyTarget = AppUtils.loadDailyTarget(this);
            this.stepBean.setTargetCalories(dailyTarget.getCalories());
            this.stepBean.setTargetStepNumber(dailyTarget.getStepNumber());
            this.stepBean.setTargetKilometre(dailyTarget.getKilometre());
            this.stepBean.setTargetDuration(dailyTarget.getDuration());
        }
    }
}

/*
 * Edits the modification fields of one stored exercise record. initData reads the record from the
 * "data" extra, fills the form and attaches input filters and listeners. onClickViewed then reads
 * every field back and writes the record through HistoryDao. It returns the record to the caller
 * with result code 290 and posts a refresh event before finishing. Empty fields count as zero; the
 * duration is stored in seconds and the pace is stored as text.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import adsdk.analytics.Analytics;
import app.helper.EditTextUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.base.BaseActivity;
import step.counter.gps.tracker.walking.pedometer.bean.HistoryTrackBean;
import app.database.HistoryDao;
import app.activity.listener.AdjustDataFocusListener;
import app.activity.listener.AdjustDataKeyboardListener;
import app.util.AppUtils;
import app.ui.util.DecimalInputFilter;
import app.ui.util.KeyboardVisibilityDetector;

public class AdjustExerciseDataActivity extends BaseActivity {
    @BindView(R.id.iv_adjust_data_close)
    public ImageView mIvAdjustDataClose;
    @BindView(R.id.et_adjust_steps)
    public EditText mEtAdjustSteps;
    @BindView(R.id.et_adjust_calorie)
    public EditText mEtAdjustCalories;
    @BindView(R.id.et_adjust_distance)
    public EditText mEtAdjustDistance;
    @BindView(R.id.et_adjust_duration_hour)
    public EditText mEtAdjustDurationHour;
    @BindView(R.id.et_adjust_duration_minute)
    public EditText mEtAdjustDurationMin;
    @BindView(R.id.et_adjust_duration_second)
    public EditText mEtAdjustDurationSecond;
    @BindView(R.id.et_average_pace_minute)
    public EditText mEtAdjustAveragePaceMin;
    @BindView(R.id.et_average_pace_second)
    public EditText mEtAdjustAveragePaceSecond;
    @BindView(R.id.btn_adjust_exercise_data_save)
    public Button mBtnAdjustDataSave;

    /**
     * Holds the record from the starting intent, or null when none was passed; save fills in
     * whichever object is here and creates a fresh one if needed.
     */
    public HistoryTrackBean historyTrack;

    /**
     * Saves the edited record and returns it to the caller, or closes the page.
     * */
    @OnClick({R.id.btn_adjust_exercise_data_save, R.id.iv_adjust_data_close})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.btn_adjust_exercise_data_save:
                // With no incoming record, a new bean is built and is still sent to updateTrack
                // and back to the caller.
                if (historyTrack == null) {
                    historyTrack = new HistoryTrackBean();
                }
                String tmp;
                // An empty field becomes "0". Parsing as float and then casting truncates, so
                // "12.7" would be stored as 12.
                tmp = EditTextUtils.textEquals(mEtAdjustSteps, "") ? "0" : mEtAdjustSteps.getText().toString();
                historyTrack.setModificationStepNumber((int) Float.parseFloat(tmp));

                tmp = EditTextUtils.textEquals(mEtAdjustCalories, "") ? "0" : mEtAdjustCalories.getText().toString();
                historyTrack.setModificationCalories((int) Float.parseFloat(tmp));

                tmp = EditTextUtils.textEquals(mEtAdjustDistance, "") ? "0" : mEtAdjustDistance.getText().toString();
                historyTrack.setModificationKilometre(Float.parseFloat(tmp));

                int hour = (int) Float.parseFloat(EditTextUtils.textEquals(mEtAdjustDurationHour, "") ? "0"
                        : mEtAdjustDurationHour.getText().toString());
                int min = (int) Float.parseFloat(EditTextUtils.textEquals(mEtAdjustDurationMin, "") ? "0"
                        : mEtAdjustDurationMin.getText().toString());
                int sec = (int) Float.parseFloat(EditTextUtils.textEquals(mEtAdjustDurationSecond, "") ? "0"
                        : mEtAdjustDurationSecond.getText().toString());

                // The duration is rebuilt in seconds; for example 1 h, 2 min and 3 s give 3600 +
                // 120 + 3 = 3723.
                tmp = (hour * 3600 + min * 60 + sec) + "";
                historyTrack.setModificationDuration(Integer.parseInt(tmp));

                String paceMinutes;
                String paceSeconds;
                // Pace parts are padded to two characters: an empty field gives "00" and "5" gives
                // "05", so 5 min 30 s is stored as 05'30''.
                paceMinutes = EditTextUtils.textEquals(mEtAdjustAveragePaceMin, "") ? "00" : mEtAdjustAveragePaceMin.getText().toString();
                paceMinutes = paceMinutes.length() == 1 ? EditTextUtils.newBuilder("0").append(mEtAdjustAveragePaceMin.getText().toString()).toString() : paceMinutes;
                paceMinutes = paceMinutes.length() > 2 ? paceMinutes.substring(0, mEtAdjustAveragePaceMin.getText().toString().length() - 2) : paceMinutes;
                paceSeconds = EditTextUtils.textEquals(mEtAdjustAveragePaceSecond, "") ? "00" : mEtAdjustAveragePaceSecond.getText().toString();
                paceSeconds = paceSeconds.length() == 1 ? EditTextUtils.newBuilder("0").append(mEtAdjustAveragePaceSecond.getText().toString()).toString() : paceSeconds;
                paceSeconds = paceSeconds.length() > 2 ? paceSeconds.substring(0, mEtAdjustAveragePaceSecond.getText().toString().length() - 2) : paceSeconds;
                historyTrack.setModificationPace(paceMinutes + "'" + paceSeconds + "''");

                HistoryDao historyDao = new HistoryDao(this);
                historyDao.updateTrack(historyTrack);
                // The updated bean travels back under the "dataChange" key; setResult has to run
                // before finish for the caller to receive it.
                Intent intent = new Intent();
                intent.putExtra("dataChange", historyTrack);
                setResult(290, intent);
                // Ask the history list to refresh
                EventBus.getDefault().post(AppUtils.singletonMap("HistoryFragment", "refresh"));
                finish();
                break;
            // Closing leaves the record untouched and sets no result, so the caller gets the
            // default cancelled result.
            case R.id.iv_adjust_data_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_adjust_exercise_data;
    }

    @Override
    public void onResume() {
        // The display event is logged on every resume, not only the first.
        Analytics.logEvent("adjust_exercise_data_page_display");
        super.onResume();
    }

    /**
     * initialization
     * Adjust and correct data
     */
    @Override
    public void initData() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        KeyboardVisibilityDetector.setKeyboardListener(this, new AdjustDataKeyboardListener(this));

        // Input control filter
        mEtAdjustSteps.setFilters(DecimalInputFilter.createFilters(100000.0, 0));
        mEtAdjustCalories.setFilters(DecimalInputFilter.createFilters(10000.0, 0));
        // Distance is the only field given 1 as the second argument, matching the one-decimal text
        // written into it when a record is loaded.
        mEtAdjustDistance.setFilters(DecimalInputFilter.createFilters(50.0, 1));
        mEtAdjustDurationHour.setFilters(DecimalInputFilter.createFilters(23.0, 0));
        mEtAdjustDurationMin.setFilters(DecimalInputFilter.createFilters(59.0, 0));
        mEtAdjustDurationSecond.setFilters(DecimalInputFilter.createFilters(59.0, 0));
        mEtAdjustAveragePaceMin.setFilters(DecimalInputFilter.createFilters(59.0, 0));
        mEtAdjustAveragePaceSecond.setFilters(DecimalInputFilter.createFilters(59.0, 0));

        // Input control listener
        AdjustDataFocusListener adjustDataFocusListener = new AdjustDataFocusListener(this);
        // One listener instance serves the three duration parts and the two pace parts; the steps,
        // calories and distance fields get none.
        mEtAdjustDurationHour.setOnFocusChangeListener(adjustDataFocusListener);
        mEtAdjustDurationMin.setOnFocusChangeListener(adjustDataFocusListener);
        mEtAdjustDurationSecond.setOnFocusChangeListener(adjustDataFocusListener);
        mEtAdjustAveragePaceMin.setOnFocusChangeListener(adjustDataFocusListener);
        mEtAdjustAveragePaceSecond.setOnFocusChangeListener(adjustDataFocusListener);

        // Without this extra the form keeps its layout defaults, and saving creates a new record.
        historyTrack = (HistoryTrackBean) getIntent().getSerializableExtra("data");
        if (historyTrack != null) {
            // splitPace gives four digits, or {"00","00"} (minutes, seconds) for an empty pace.
            String[] split = AppUtils.splitPace(historyTrack.getModificationPace());

            mEtAdjustSteps.setText(String.valueOf(historyTrack.getModificationStepNumber()));
            // Locale.CHINA fixes a dot as the decimal separator whatever the device locale.
            // Calories show no decimals and distance shows one, so 3.46 km appears as 3.5.
            mEtAdjustCalories.setText(String.format(Locale.CHINA, "%.0f", Float.valueOf(historyTrack.getModificationCalories())));
            float distance = historyTrack.getModificationKilometre();
            mEtAdjustDistance.setText(String.format(Locale.CHINA, "%.1f", Float.valueOf(distance)));

            // All three duration fields are filled from the same total in seconds that save
            // rebuilds as hours*3600 + minutes*60 + seconds.
            mEtAdjustDurationHour.setText(AppUtils.formatHours(historyTrack.getModificationDuration()));
            mEtAdjustDurationMin.setText(AppUtils.formatMinutes(historyTrack.getModificationDuration()));
            mEtAdjustDurationSecond.setText(AppUtils.formatSeconds(historyTrack.getModificationDuration()));
            // For a four-digit split such as {"0","5","3","0"}, the digits join pairwise into "05"
            // and "30"; the two-element form is used as it is.
            mEtAdjustAveragePaceMin.setText(split.length == 2 ? split[0] : split[0] + split[1]);
            mEtAdjustAveragePaceSecond.setText(split.length == 2 ? split[1] : split[2] + split[3]);
        }
    }

}

/*
 * Opens the data report with a chosen "dataReportStyle" extra and drives its period and type
 * pickers through the click and pick helpers shared from SettingActivityTest. Rows written
 * straight into the step table are summed for the picked year. The week shown follows the first
 * day chosen in settings, and opening the screen logs the shown data type under the Analytics tag.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static step.counter.gps.tracker.walking.pedometer.activity.SettingActivityTest.click;
import static step.counter.gps.tracker.walking.pedometer.activity.SettingActivityTest.pick;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.database.HistoryDao;
import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.bean.StepBean;

@RunWith(RobolectricTestRunner.class)
public class DataReportActivityTest {

    private static DataReportActivity open(int style) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DataReportActivity.class);
        intent.putExtra("dataReportStyle", style);
        return Robolectric.buildActivity(DataReportActivity.class, intent).setup().get();
    }

    private static String text(DataReportActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void yearAndTypePickersShowThatYearsStepTable() {
        HistoryDao dao = new HistoryDao(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = dao.getDatabase();
        // Two hourly rows in the same year. Their 600 and 250 steps make the head number 850, and
        // their 30 and 12 in the first float field make 42 once the calorie type is picked.
        db.insert("step", null, dao.toStepValues(new StepBean("2024-01-01", "08:00-09:00", 600, 0, 30f, 0, 0.4f, 0, 300, 0)));
        db.insert("step", null, dao.toStepValues(new StepBean("2024-05-10", "10:00-11:00", 250, 0, 12f, 0, 0.2f, 0, 120, 0)));
        db.close();
        DataReportActivity activity = open(1);

        // Year mode is chosen first; the time picker then opens with a year wheel, which is set to
        // 2024.
        click(activity, R.id.cl_data_report_year);
        click(activity, R.id.cl_time_picker);
        pick(2024);
        assertEquals("2024", text(activity, R.id.tv_data_report_time_picker));
        // The head number is shown with a trailing space, so the expected text keeps it.
        assertEquals("850 ", text(activity, R.id.tv_data_report_head_num));

        click(activity, R.id.cl_style_picker);
        pick(1);
        assertEquals("CAL ", text(activity, R.id.tv_report_view_title));
        assertEquals("42 ", text(activity, R.id.tv_data_report_head_num));
    }

    @Test
    public void weekStartsOnTheFirstDayPickedInSettings() {
        // The first-day choice made in SettingActivity is persisted and read by the report opened
        // after it. With choice 1, the week containing the picked day starts on that day and spans
        // seven days, as the expected label shows.
        click(Robolectric.setupActivity(SettingActivity.class), R.id.v_setting_first_day_click_area);
        pick(1);
        DataReportActivity activity = open(1);
        click(activity, R.id.cl_data_report_week);
        click(activity, R.id.cl_time_picker);
        pick(2024, 1, 1);
        assertEquals("JAN.1 - JAN.7", text(activity, R.id.tv_data_report_time_picker));
    }

    @Test
    public void openingLogsTheDataTypeItShows() {
        open(2);
        // Style 2 is expected to be logged by name as "calories".
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
                .anyMatch(log -> log.msg.equals("data_report_page_choose_data_type = calories")));
    }
}

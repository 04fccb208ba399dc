/*
 * Checks that MainActivity's daily page adds today's stored hourly row to the live totals,
 * compares the sum with the goal, and puts today's total in the week chart. The test writes a goal
 * to preferences, one hour to the database and live totals through saveDailyData, all before
 * building MainActivity. It then idles the main looper so the page's loads finish before reading
 * its views.
 */
package step.counter.gps.tracker.walking.pedometer.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.List;

import app.database.HistoryDao;
import app.prefs.PrefUtils;
import app.util.AppUtils;
import step.counter.gps.tracker.walking.pedometer.MainActivity;
import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.bean.StepBean;
import step.counter.gps.tracker.walking.pedometer.bean.TargetBean;
import step.counter.gps.tracker.walking.pedometer.views.CustomProgress;
import step.counter.gps.tracker.walking.pedometer.views.WeekChartView;

/** The daily page that MainActivity opens. */
@RunWith(RobolectricTestRunner.class)
public class DailyFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned by the test and destroyed in tearDown.
     */
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        main.destroy();
    }

    private String text(int id) {
        return ((TextView) main.get().findViewById(id)).getText().toString();
    }

    @Test
    public void todaysStoredHoursAndLiveTotalsShowAgainstTheGoalAndInTheWeekChart() {
        String today = AppUtils.getTodayDate();
        // A 6000-step goal, stored as JSON under the key the app reads.
        PrefUtils.putString(app, "save_daily_target_data", AppUtils.newGson().toJson(new TargetBean(6000, 300, 4, 3600)));
        new HistoryDao(app).insertStep(new StepBean(today, "08:00-09:00", 1200, 6000, 50, 300, 0.8f, 4, 600, 3600));
        // Live totals that are added on top of the stored hour.
        AppUtils.saveDailyData(app, new TargetBean(300, 25, 0.2f, 300));

        main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // 1500 = 1200 stored + 300 live; the shown text ends with a space.
        assertEquals("1500 ", text(R.id.tv_step));
        assertEquals("6000 ", text(R.id.tv_target_step));
        // 0.8 km stored + 0.2 km live.
        assertEquals("1.00 ", text(R.id.tv_km));
        // 50 stored + 25 live.
        assertEquals("75 ", text(R.id.tv_calories));
        // 600 s + 300 s = 900 s, shown as 15 minutes.
        assertEquals("00:15:00 ", text(R.id.tv_duration));
        // 1500 of 6000 steps is 25 percent.
        assertEquals(25f, ((CustomProgress) main.get().findViewById(R.id.customProgress)).progress, 0.01f);
        // The chart runs from the week's first day (Sunday unless set) through the next six days.
        Calendar weekStart = Calendar.getInstance();
        // Goes back (DAY_OF_WEEK − SUNDAY) days; on a Wednesday (4) that is 3 days, to Sunday.
        weekStart.add(Calendar.DATE, Calendar.SUNDAY - weekStart.get(Calendar.DAY_OF_WEEK));
        List<StepBean> week = ((WeekChartView) main.get().findViewById(R.id.weekChartView)).list;
        assertEquals(7, week.size());
        // %tF formats a date as yyyy-MM-dd, the form the chart's entries use.
        assertEquals(String.format("%tF", weekStart), week.get(0).getDate());
        // Today's offset from Sunday, from 0 to 6, is its index in the chart's list.
        int todayIndex = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        assertEquals(1500, week.get(todayIndex).getStepNumber());
    }
}

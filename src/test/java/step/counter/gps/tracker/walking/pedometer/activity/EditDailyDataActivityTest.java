/*
 * Checks that steps entered for one hour of a date are saved to the step table under that date and
 * an "HH:00-HH:00" slot, and that an open MainActivity shows them. Before each test the default
 * time zone is shifted so the local clock reads about 15:30, which makes the hours offered for
 * today predictable; the zone is restored afterwards. Pickers are driven by finding the
 * NumberPicker wheels inside the latest AlertDialog, setting one and pressing OK.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import app.database.HistoryDao;
import step.counter.gps.tracker.walking.pedometer.MainActivity;
import step.counter.gps.tracker.walking.pedometer.R;

/** Editing a date's hour (job 4). The local clock is set to 15:30 so hours 0 to 14 are offered today. */
@RunWith(RobolectricTestRunner.class)
public class EditDailyDataActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The zone in force before the test. tearDown restores it so the shifted clock does not leak
     * into later tests.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private ActivityController<EditDailyDataActivity> edit;

    @Before
    public void setUp() {
        // Minutes since UTC midnight, from 0 to 1439.
        long utcMinute = System.currentTimeMillis() / 60000 % 1440;
        // The offset in minutes that brings the local clock to 15:30 (930 minutes), normalised
        // into 0 to 1439. For example, at 10:00 UTC (600) it is 930 - 600 = 330, giving GMT+05:30.
        long offset = ((15 * 60 + 30 - utcMinute) % 1440 + 1440) % 1440;
        // Values past 12 hours are taken as negative so the zone stays within 12 hours either way.
        // For example, at 23:00 UTC (1380) the raw value 990 becomes -450, giving GMT-07:30.
        if (offset > 720) offset -= 1440;
        // Builds a custom GMT zone id with hours and minutes so any offset stays exact. The
        // activity is built only after this, so it reads the shifted clock.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d",
                offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
        edit = Robolectric.buildActivity(EditDailyDataActivity.class).setup();
    }

    @After
    public void tearDown() {
        edit.destroy();
        TimeZone.setDefault(zone);
    }

    private void click(int id) {
        edit.get().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A depth-first walk that collects NumberPickers in layout order, so index 0 is the first
     * wheel in the dialog.
     */
    private static void wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) found.add((NumberPicker) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wheels(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** Sets the open picker's wheel number wheel to value and presses OK. */
    private static void pick(int wheel, int value) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> found = new ArrayList<>();
        wheels(dialog.getWindow().getDecorView(), found);
        // The value is set on the wheel directly, without scrolling, and the OK handler then reads
        // it.
        found.get(wheel).setValue(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) edit.get().findViewById(id)).setText(text);
    }

    /**
     * Returns -1 when no row matches the date and slot, so a missing save fails the assertion
     * instead of throwing. The database handle is closed in every case.
     */
    private int storedSteps(String date, String timeQuantum) {
        SQLiteDatabase db = new HistoryDao(app).getDatabase();
        try (Cursor c = db.rawQuery("select stepNumber from step where date = ? and timeQuantum = ?",
                new String[] {date, timeQuantum})) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        } finally {
            db.close();
        }
    }

    @Test
    public void anHourEditedForTodayIsSavedAndTheDailyPageShowsIt() {
        // MainActivity is set up first so that it is already running when the editor saves and can
        // show the new figures.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(R.id.cl_edit_time_picker);
        // Setting wheel 0 of the time picker to 3 selects the 03:00-04:00 slot.
        pick(0, 3);
        type(R.id.et_step, "1200");
        type(R.id.et_distance, "2.5");
        click(R.id.btn_edit_daily_data_save);

        assertTrue(edit.get().isFinishing());
        // %tF renders today's local date as year-month-day, the form used in the date column.
        assertEquals(1200, storedSteps(String.format("%tF", Calendar.getInstance()), "03:00-04:00"));
        // The step and distance texts end with a space, and 2.5 km is shown with two decimals.
        assertEquals("1200 ", ((TextView) main.get().findViewById(R.id.tv_step)).getText().toString());
        assertEquals("2.50 ", ((TextView) main.get().findViewById(R.id.tv_km)).getText().toString());
        main.destroy();
    }

    @Test
    public void aDatePickedAfterTheHourKeepsTheHourShown() {
        click(R.id.cl_edit_time_picker);
        pick(0, 3);
        click(R.id.cl_edit_date_picker);
        // Wheel 0 of the date picker is the year. Picking the date after the hour must not reset
        // the slot already chosen.
        pick(0, 2020);
        type(R.id.et_step, "500");
        click(R.id.btn_edit_daily_data_save);

        assertEquals("03:00-04:00", ((TextView) edit.get().findViewById(R.id.tv_selected_time)).getText().toString());
        Calendar date = Calendar.getInstance();
        // Only the year changes, so the expected date is today's month and day in 2020.
        date.set(Calendar.YEAR, 2020);
        assertEquals(500, storedSteps(String.format("%tF", date), "03:00-04:00"));
    }
}

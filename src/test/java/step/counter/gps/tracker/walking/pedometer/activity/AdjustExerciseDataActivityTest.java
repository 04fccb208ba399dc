/*
 * Opens the exercise-record editor on a record passed as the "data" extra. It checks how the
 * record's duration and pace are split into fields, how edits are written back to the matching row
 * of the track table, and what is handed back to the caller when the editor finishes.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.database.HistoryDao;
import step.counter.gps.tracker.walking.pedometer.bean.HistoryTrackBean;

@RunWith(RobolectricTestRunner.class)
public class AdjustExerciseDataActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds the record that is both stored and passed in: 3000 steps, 2.1 km and 1800 seconds,
     * which is why the hour field shows "00". The pace is given as minutes'seconds'' text.
     */
    private static HistoryTrackBean record(String pace) {
        HistoryTrackBean bean = new HistoryTrackBean();
        bean.setStartTime("2024-05-01 08:00:00");
        bean.setExerciseType(1);
        bean.setModificationStepNumber(3000);
        bean.setModificationKilometre(2.1f);
        bean.setModificationDuration(1800);
        bean.setModificationPace(pace);
        return bean;
    }

    private AdjustExerciseDataActivity open(HistoryTrackBean bean) {
        Intent intent = new Intent(app, AdjustExerciseDataActivity.class).putExtra("data", bean);
        return Robolectric.buildActivity(AdjustExerciseDataActivity.class, intent).setup().get();
    }

    @Test
    public void editedFiguresAreSavedToTheRecordAndHandedBack() {
        HistoryDao dao = new HistoryDao(app);
        // The row is inserted before the editor opens so the save has a stored record to update;
        // the editor receives a separate bean with the same fields.
        dao.getDatabase().insert("track", null, dao.toTrackValues(record("14'17''")));
        AdjustExerciseDataActivity activity = open(record("14'17''"));
        assertEquals("00", activity.mEtAdjustDurationHour.getText().toString());
        assertEquals("14", activity.mEtAdjustAveragePaceMin.getText().toString());

        // Only the steps and the pace minutes change. The seconds field keeps 17, so the stored
        // pace becomes "09'17''", with the minute padded to two digits.
        activity.mEtAdjustSteps.setText("3500");
        activity.mEtAdjustAveragePaceMin.setText("9");
        activity.mBtnAdjustDataSave.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        try (Cursor row = dao.getDatabase().rawQuery("select modificationStepNumber, modificationPace from track", null)) {
            row.moveToFirst();
            assertEquals(3500, row.getInt(0));
            assertEquals("09'17''", row.getString(1));
        }
        // Result code 290 and the "dataChange" extra are what the opening screen receives along
        // with the edited record.
        assertEquals(290, shadowOf(activity).getResultCode());
        HistoryTrackBean changed = (HistoryTrackBean) shadowOf(activity).getResultIntent().getSerializableExtra("dataChange");
        assertEquals(3500, changed.getModificationStepNumber());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecordWithoutPaceOpensWithAZeroPace() {
        // An empty pace string must still open, with both pace fields showing "00".
        AdjustExerciseDataActivity activity = open(record(""));
        assertEquals("00", activity.mEtAdjustAveragePaceMin.getText().toString());
        assertEquals("00", activity.mEtAdjustAveragePaceSecond.getText().toString());
    }
}

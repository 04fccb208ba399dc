/*
 * Checks the history tab of MainActivity against rows written straight into the track table
 * through HistoryDao's own value mapping. Each test opens the tab with a click and an idled
 * looper, then reads the totals, the list rows and the guide dialog from the view tree. Deleting a
 * record from ExerciseIndoorEndActivity must empty the list already on screen. The guide must show
 * once and not again on a later MainActivity.
 */
package step.counter.gps.tracker.walking.pedometer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.database.HistoryDao;
import app.dialog.HistoryGuideDialog;
import step.counter.gps.tracker.walking.pedometer.MainActivity;
import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.activity.ExerciseIndoorEndActivity;
import step.counter.gps.tracker.walking.pedometer.bean.HistoryTrackBean;

@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest {

    /**
     * Writes one track of exerciseType 2 whose start and end are the same instant; only the
     * duration in seconds varies, with 3.5 km, 4200 steps and 210 kcal fixed.
     */
    private static void insertTrack(String startTime, int durationSeconds) {
        HistoryTrackBean t = new HistoryTrackBean();
        t.setExerciseType(2);
        t.setStartTime(startTime);
        t.setEndTime(startTime);
        t.setModificationKilometre(3.5f);
        t.setModificationDuration(durationSeconds);
        t.setModificationStepNumber(4200);
        t.setModificationCalories(210f);
        t.setPace("10'00''");
        t.setModificationPace("10'00''");
        HistoryDao dao = new HistoryDao(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = dao.getDatabase();
        db.insert("track", null, dao.toTrackValues(t));
        db.close();
    }

    private static MainActivity openHistory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.cl_history_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String text(MainActivity main, int id) {
        return text(main.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // The cast is unchecked, so the id must name a TextView under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listsARecordWithTotalsOpensItAndDeletesIt() {
        insertTrack("2024-03-15 08:00:00", 5400);
        MainActivity main = openHistory();
        assertEquals("3.50", text(main, R.id.tv_km));
        // 5400 s is 1.5 h, shown with two decimals as 1.50.
        assertEquals("1.50", text(main, R.id.tv_duration));

        RecyclerView list = main.findViewById(R.id.rv);
        // With a single record the test expects its row at adapter position 2, so two other items
        // come before it; findViewHolderForAdapterPosition returns null if that position has no
        // view holder.
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("4200", text(row, R.id.tv_step));
        row.findViewById(R.id.cl_child).performClick();

        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ExerciseIndoorEndActivity.class.getName(), open.getComponent().getClassName());
        ExerciseIndoorEndActivity end = Robolectric.buildActivity(ExerciseIndoorEndActivity.class, open).setup().get();
        end.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_history_dialog_delete).performClick();
        // The looper is idled before checking that MainActivity's list, built before the delete,
        // now has no items and shows its empty layout.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(end.isFinishing());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void totalHoursFromTenThousandOnShowInThousands() {
        // 12000 hours is 43,200,000 s, still within int, and reaches the thousands form: 12000 /
        // 1000 gives 12.00K.
        insertTrack("2024-03-15 08:00:00", 12000 * 3600);
        assertEquals("12.00K", text(openHistory(), R.id.tv_duration));
    }

    @Test
    public void guideShowsUntilItIsTapped() {
        openHistory();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof HistoryGuideDialog && guide.isShowing());
        guide.findViewById(R.id.v_click_history_guide).performClick();
        // Looper time is advanced by 500 ms, not just idled, so dismissal work scheduled up to
        // that far ahead also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(guide.isShowing());

        // A second MainActivity is built; the guide staying away shows that its seen state
        // outlives the first activity.
        openHistory();
        assertFalse(ShadowDialog.getLatestDialog() instanceof HistoryGuideDialog);
    }
}

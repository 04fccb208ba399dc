/*
 * Drives GoalActivity to check how the smart-goal switch makes the distance, calorie and duration
 * fields follow the step field, and what leaving the screen stores. The first test seeds a person
 * and one hour of today's steps, then types a step goal and presses back. It then reads the saved
 * target from preferences and today's row from the step table. A second activity built afterwards
 * shows that the switch and the step value were kept. The second test checks how a distance field
 * cut down to a lone dot is resolved.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.database.HistoryDao;
import app.util.AppUtils;
import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.bean.PersonBean;
import step.counter.gps.tracker.walking.pedometer.bean.StepBean;
import step.counter.gps.tracker.walking.pedometer.bean.TargetBean;

@RunWith(RobolectricTestRunner.class)
public class GoalActivityTest {

    @Test
    public void smartGoalFollowsTheStepsAndBackSavesTheTargets() {
        Context context = RuntimeEnvironment.getApplication();
        AppUtils.savePersonData(context, new PersonBean(30, 1, 170f, 70f));
        HistoryDao dao = new HistoryDao(context);
        // Today's row must exist, because the test later reads its targetStepNumber back after the
        // goal is saved.
        dao.insertStep(new StepBean(AppUtils.getTodayDate(), "09:00-10:00", 100, 5000, 4f, 200f, 0.1f, 3f, 60, 1800));

        GoalActivity goal = Robolectric.buildActivity(GoalActivity.class).setup().get();
        goal.mSwitchSmartGoal.performClick();
        // The step field takes focus before typing, so it is the field the other three follow.
        goal.mEtStep.requestFocus();
        goal.mEtStep.setText("10000");
        // 7.1 km for 10000 steps works out to 71 cm a step for this profile.
        assertEquals("7.1", goal.mEtDistance.getText().toString());
        assertEquals("406", goal.mEtCalorie.getText().toString());
        assertEquals("16", goal.mEtDurationMinute.getText().toString());
        goal.findViewById(R.id.iv_goal_back).performClick();
        // Idling lets the back click's handler save the targets and set the result before they are
        // read.
        ShadowLooper.idleMainLooper();

        assertEquals(273, shadowOf(goal).getResultCode());
        TargetBean saved = AppUtils.loadDailyTarget(context);
        assertEquals(10000, saved.getStepNumber());
        assertEquals(7.1f, saved.getKilometre(), 0.001f);
        SQLiteDatabase db = dao.getDatabase();
        Cursor row = db.rawQuery("select targetStepNumber from step where date = ?", new String[]{AppUtils.getTodayDate()});
        row.moveToFirst();
        assertEquals(10000, row.getInt(0));
        row.close();
        db.close();

        // A fresh instance reads only what was saved, so these checks prove the switch and step
        // value persist.
        GoalActivity again = Robolectric.buildActivity(GoalActivity.class).setup().get();
        assertTrue(again.mSwitchSmartGoal.isChecked());
        assertEquals("10000", again.mEtStep.getText().toString());
    }

    @Test
    public void aDistanceLeftWithOnlyItsDotKeepsTheTargetsAndTakesTheMinimum() {
        GoalActivity goal = Robolectric.buildActivity(GoalActivity.class).setup().get();
        goal.mSwitchSmartGoal.performClick();
        goal.mEtDistance.requestFocus();
        goal.mEtDistance.setText("15.");
        // Deleting the first two characters of "15." leaves only "." in the focused field.
        goal.mEtDistance.getText().delete(0, 2);
        // While the field holds just the dot, the last parsed distance of 15 is kept as the
        // target.
        assertEquals(15f, goal.distanceTarget, 0f);
        goal.mEtStep.requestFocus();
        // Once focus leaves the field, the lone dot is replaced by the minimum distance 0.1.
        assertEquals("0.1", goal.mEtDistance.getText().toString());
    }
}

/*
 * Tests the guide's daily-goal screen: the lose-weight choice, the input rules of the step and
 * distance fields, and the targets it computes after the profile step is skipped. Each test builds
 * the activity directly from an intent. The last one instead takes its intent from
 * SelectProfileActivity's skip action and compares it with one carrying explicit gender, height
 * and weight extras.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.util.AppUtils;
import step.counter.gps.tracker.walking.pedometer.R;

@RunWith(RobolectricTestRunner.class)
public class SetDailyGoalsActivityTest {

    private static SetDailyGoalsActivity open(Intent intent) {
        return Robolectric.buildActivity(SetDailyGoalsActivity.class, intent).setup().get();
    }

    @Test
    public void loseWeightIsSavedAndLoggedAsLoseWeight() {
        SetDailyGoalsActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), SetDailyGoalsActivity.class));
        activity.findViewById(R.id.rb_set_daily_goals_lose_weight).performClick();
        // Idling runs the radio button's handler before save is pressed.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btn_edit_daily_data_save).performClick();
        ShadowLooper.idleMainLooper();
        // The lose-weight choice saves a 500 calorie target.
        assertEquals(500f, AppUtils.loadDailyTarget(activity).getCalories(), 0f);
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
                .anyMatch(log -> log.msg.equals("guide_page3_click_lose_weight_start")));
    }

    @Test
    public void aDistanceLeftWithOnlyItsDotTakesTheMinimum() {
        SetDailyGoalsActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), SetDailyGoalsActivity.class));
        activity.mEtDistance.requestFocus();
        activity.mEtDistance.setText("15.");
        // This leaves only "." in the field while it has focus.
        activity.mEtDistance.getText().delete(0, 2);
        activity.mEtStep.requestFocus();
        // Moving focus away replaces the dot with the minimum distance 0.1.
        assertEquals("0.1", activity.mEtDistance.getText().toString());
    }

    @Test
    public void aNumberWithADotPastedBeforeADecimalIsRefused() {
        SetDailyGoalsActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), SetDailyGoalsActivity.class));
        activity.mEtDistance.setText("2.3");
        // Inserting "1.5" at the start would give "1.52.3", with two dots, so the edit is dropped
        // and the text stays unchanged.
        activity.mEtDistance.getText().insert(0, "1.5");
        assertEquals("2.3", activity.mEtDistance.getText().toString());
    }

    @Test
    public void typingOverASelectionReplacesIt() {
        SetDailyGoalsActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), SetDailyGoalsActivity.class));
        activity.mEtStep.setText("10000");
        // Replacing all five digits with "8" must leave just "8", not add to the old value.
        activity.mEtStep.getText().replace(0, 5, "8");
        assertEquals("8", activity.mEtStep.getText().toString());
        activity.mEtDistance.setText("2.3");
        // The range 2 to 3 is the "3" after the dot, so the edit swaps that digit and gives "2.7".
        activity.mEtDistance.getText().replace(2, 3, "7");
        assertEquals("2.7", activity.mEtDistance.getText().toString());
    }

    @Test
    public void skippedProfileGivesTheTargetsOfItsSavedDefaults() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectProfileActivity.class);
        SelectProfileActivity profile = Robolectric.buildActivity(SelectProfileActivity.class,
                intent.putExtra("gender", 2)).setup().get();
        // Skip leaves the profile step without any entered values and starts the goals screen.
        profile.findViewById(R.id.tv_select_profile_skip).performClick();
        ShadowLooper.idleMainLooper();
        SetDailyGoalsActivity skipped = open(shadowOf(profile).getNextStartedActivity());

        SetDailyGoalsActivity next = open(new Intent(profile, SetDailyGoalsActivity.class)
                .putExtra("gender", 2).putExtra("height", 160f).putExtra("weight", 60f));
        assertEquals(next.mEtStep.getText().toString(), skipped.mEtStep.getText().toString());
    }
}

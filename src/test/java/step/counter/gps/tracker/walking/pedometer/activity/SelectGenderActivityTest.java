/*
 * Walks the whole first-run guide through the gender, profile and daily-goal screens to the main
 * screen. Each screen is built from the intent the previous one started, which the tap helper
 * fetches after clicking and idling. At the end the test checks that all guide screens finish and
 * the first-open flag is cleared. It also checks that the person and daily target were saved from
 * the entered values.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.prefs.PrefUtils;
import app.util.AppUtils;
import step.counter.gps.tracker.walking.pedometer.MainActivity;
import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.bean.PersonBean;

@RunWith(RobolectricTestRunner.class)
public class SelectGenderActivityTest {

    /** Taps the view and returns the intent of the screen it started. */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        // Returns null when the click started nothing, and takes the intent off the queue so the
        // next call sees only newer starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void guideGoesFromGenderToTheMainScreenAndClosesItsScreens() {
        SelectGenderActivity gender = Robolectric.buildActivity(SelectGenderActivity.class).setup().get();
        // Pressing next before a gender is chosen starts no screen.
        assertEquals(null, tap(gender, R.id.btn_select_gender_next));
        tap(gender, R.id.iv_gender_female_bg);
        SelectProfileActivity profile = Robolectric.buildActivity(SelectProfileActivity.class,
                tap(gender, R.id.btn_select_gender_next)).setup().get();
        // The profile step suggests 60 kg for the gender picked here, which is saved as 2.
        assertEquals("60", profile.mEtSelectProfileWeight.getText().toString());
        profile.mEtSelectProfileAge.setText("40");
        SetDailyGoalsActivity goals = Robolectric.buildActivity(SetDailyGoalsActivity.class,
                tap(profile, R.id.btn_select_profile_next)).setup().get();
        Intent main = tap(goals, R.id.btn_edit_daily_data_save);

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(gender.isFinishing() && profile.isFinishing() && goals.isFinishing());
        // The default true would come back if the flag had never been written, so false proves the
        // guide wrote it.
        assertFalse(PrefUtils.getBoolean(goals, "save_first_open_app", true));
        PersonBean person = AppUtils.loadPersonData(goals);
        assertEquals(2, person.getSexType());
        assertEquals(40, person.getAge());
        // The saved step target must equal what the goals screen showed when save was pressed.
        assertEquals(Integer.parseInt(goals.mEtStep.getText().toString()), AppUtils.loadDailyTarget(goals).getStepNumber());
    }
}

/*
 * Walks the indoor tab of ExerciseActivity from the wearing tips to the start of a session. The
 * tips card must open PhoneWearingTipsActivity, which is built from that same intent and must
 * finish on its close button. The start card must open CountBackwardsActivity with an exerciseType
 * of 2 and finish the exercise page.
 */
package step.counter.gps.tracker.walking.pedometer.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialog.GrantPermissionDialog;
import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.activity.CountBackwardsActivity;
import step.counter.gps.tracker.walking.pedometer.activity.ExerciseActivity;
import step.counter.gps.tracker.walking.pedometer.activity.PhoneWearingTipsActivity;

@RunWith(RobolectricTestRunner.class)
public class ExerciseIndoorFragmentTest {

    @Test
    public void tipsOpenAndCloseThenStartCountsDownToAnIndoorSession() {
        ExerciseActivity activity = Robolectric.buildActivity(ExerciseActivity.class).setup().get();
        // Setup leaves the permission dialog showing; it is dismissed through its static instance
        // so the page's own views take the clicks.
        GrantPermissionDialog.instance.dismiss();

        activity.findViewById(R.id.cl_tips_indoor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Started intents are read off in order, so the tips intent has to be taken before the
        // start card is tapped.
        Intent tips = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhoneWearingTipsActivity.class.getName(), tips.getComponent().getClassName());
        PhoneWearingTipsActivity tipsPage = Robolectric.buildActivity(PhoneWearingTipsActivity.class, tips).setup().get();
        tipsPage.findViewById(R.id.iv_phone_wearing_tips_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tipsPage.isFinishing());

        activity.findViewById(R.id.cl_start_exercise_indoor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CountBackwardsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("exerciseType", 0));
        assertTrue(activity.isFinishing());
    }
}

/*
 * Drives the duration target dialog on ExerciseActivity. It starts from a saved 00:30:00, types 1
 * hour and 5 minutes with the seconds left empty, and checks that the saved time is zero-padded,
 * shown on the screen and that the ruler scrolls to it.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.views.RulerView;
import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.activity.ExerciseActivity;

@RunWith(RobolectricTestRunner.class)
public class ExerciseTargetDialogTest {

    @Test
    public void savedDurationIsPaddedShownAndMovesTheRuler() {
        // A static field, which seeds the saved target of the activity built on the next line.
        ExerciseActivity.targetDuration = "00:30:00";
        ExerciseActivity activity = Robolectric.buildActivity(ExerciseActivity.class).setup().get();
        // The permission dialog opened at start is closed first, so it does not sit over the
        // target dialog.
        GrantPermissionDialog.instance.dismiss();
        activity.mRgExercise.check(R.id.rb_exercise_duration);
        activity.mIvExerciseEditTarget.performClick();
        // Runs the posted work so the target dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ExerciseTargetDialog dialog = activity.targetDialog;
        dialog.hourInput.setText("1");
        dialog.minInput.setText("5");
        // An empty seconds box counts as 0, so 1 h 5 min is saved as 01:05:00.
        dialog.secondInput.setText("");
        dialog.findViewById(R.id.btn_save_target).performClick();

        assertFalse(dialog.isShowing());
        assertEquals("01:05:00", activity.mTvExerciseDurationTarget.getText().toString());
        RulerView ruler = activity.mRlRuleLayout.ruler;
        // The ruler starts at 60 s, so 3900 s sits 3840 ticks along, under the centre.
        assertEquals(3840 * ruler.tickSpacing - ruler.viewWidth / 2, ruler.getScrollX());
    }
}

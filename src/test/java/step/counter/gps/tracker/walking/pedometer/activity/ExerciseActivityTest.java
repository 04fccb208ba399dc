/*
 * Drives the exercise-target screen: choosing a target mode on its radio group, dragging the ruler
 * that sets the target, and starting an outdoor or indoor exercise. Starting saves the target
 * where AppUtils.loadRunningTarget reads it. The static targetDistance and targetDuration fields
 * are set before each open to fix the ruler's starting value, because they are shared by every
 * instance and every test.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.dialog.GrantPermissionDialog;
import app.util.AppUtils;
import app.views.RulerView;
import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.bean.TargetBean;

@RunWith(RobolectricTestRunner.class)
public class ExerciseActivityTest {

    /**
     * Opens the screen and closes the location prompt it shows on opening. Tests idle the looper
     * after each Butterknife click, which re-enables the next click.
     */
    private static ExerciseActivity open() {
        ExerciseActivity activity = Robolectric.buildActivity(ExerciseActivity.class).setup().get();
        // The location prompt shown on opening is reached through GrantPermissionDialog's static
        // instance field and dismissed so the screen can be clicked.
        GrantPermissionDialog.instance.dismiss();
        return activity;
    }

    /**
     * Sends one single-pointer touch straight to the ruler at the given x, with y fixed at 10 and
     * both times set to now.
     */
    private static void touch(RulerView ruler, int action, float x) {
        long now = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10, 0));
    }

    @Test
    public void outdoorStartAsksForLocationAndGoesOnToTheCountdownOnceGranted() {
        // With 50 as the starting distance, the saved target later reads 5 km; type 3 confirms
        // that the distance mode was the one saved.
        ExerciseActivity.targetDistance = 50f;
        ExerciseActivity activity = open();
        activity.mRgExercise.check(R.id.rb_exercise_distance);
        activity.findViewById(R.id.cl_start_exercise_outdoor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing allow on the prompt issues the permission request, which the shadow records
        // under request code 100.
        GrantPermissionDialog.instance.findViewById(R.id.btn_allow).performClick();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        // Robolectric does not answer permission requests, so the grant is recorded on the
        // application and the result callback is then called by hand.
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(100, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CountBackwardsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("exerciseType", 0));
        TargetBean target = AppUtils.loadRunningTarget(activity);
        assertEquals(3, target.getTargetType());
        assertEquals(5f, target.getKilometre(), 0.001f);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDurationDragIsReportedAsHoursMinutesSecondsAndOutlastsALayout() {
        ExerciseActivity.targetDuration = "00:30:00";
        ExerciseActivity activity = open();
        activity.mRgExercise.check(R.id.rb_exercise_duration);
        RulerView ruler = activity.mRlRuleLayout.ruler;
        touch(ruler, MotionEvent.ACTION_DOWN, 100);
        // Moving left by ten tick spacings raises the duration by ten seconds from 00:30:00,
        // giving 00:30:10.
        touch(ruler, MotionEvent.ACTION_MOVE, 100 - 10 * ruler.tickSpacing);
        touch(ruler, MotionEvent.ACTION_UP, 100 - 10 * ruler.tickSpacing);
        assertEquals("00:30:10", activity.mTvExerciseDurationTarget.getText().toString());

        // Opening and closing the target dialog triggers a layout, and the ruler's scroll must
        // stay where the drag left it.
        int dragged = ruler.getScrollX();
        activity.mIvExerciseEditTarget.performClick();
        activity.targetDialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dragged, ruler.getScrollX());

        activity.findViewById(R.id.cl_start_exercise_indoor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 30 minutes and 10 seconds are saved as 30 × 60 + 10 = 1810 seconds.
        assertEquals(1810, AppUtils.loadRunningTarget(activity).getDuration());
    }

    @Test
    public void aTapOnTheRulerLeavesTheNextDragStartingFromTheShownValue() {
        ExerciseActivity.targetDuration = "00:30:00";
        ExerciseActivity activity = open();
        activity.mRgExercise.check(R.id.rb_exercise_duration);
        RulerView ruler = activity.mRlRuleLayout.ruler;
        // A tap with no move must leave the ruler's drag origin at the shown value, so a later
        // ten-tick drag lands on 00:30:10 and not on a value shifted by the tap.
        touch(ruler, MotionEvent.ACTION_DOWN, 100);
        touch(ruler, MotionEvent.ACTION_UP, 100);
        touch(ruler, MotionEvent.ACTION_DOWN, 100);
        touch(ruler, MotionEvent.ACTION_MOVE, 100 - 10 * ruler.tickSpacing);
        assertEquals("00:30:10", activity.mTvExerciseDurationTarget.getText().toString());
    }
}

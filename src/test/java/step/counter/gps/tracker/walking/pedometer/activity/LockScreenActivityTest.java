/*
 * Checks that an outdoor exercise screen opens LockScreenActivity when the screen turns off, and
 * that the lock screen shows live steps and unlocks only on a full slide. setUp registers a
 * step-detector sensor, starts the exercise, broadcasts screen-off and builds the lock screen from
 * the intent the exercise started. Every test therefore begins with both activities running. The
 * slide helper feeds a down, move and up sequence to the LockScreenView, and tests read the
 * activity's finishing flag and the view's slideOffset.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.views.LockScreenView;

/** The lock screen (job 17) that an exercise opens when the screen goes off. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ExerciseOutdoorDuringActivity> exercise;
    private ActivityController<LockScreenActivity> lock;
    /**
     * Shadow of the app's sensor manager, used both to add the detector and to push fake readings
     * to the listeners the activities registered.
     */
    private final ShadowSensorManager sensors =
            shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
    private final Sensor detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);

    @Before
    public void setUp() {
        // The detector is added before the exercise is built, so it is already present when the
        // activity looks up sensors.
        sensors.addSensor(detector);
        exercise = Robolectric.buildActivity(ExerciseOutdoorDuringActivity.class,
                new Intent().putExtra("exerciseType", 2)).setup();
        // The screen-off broadcast is what makes the exercise start the lock screen; idling
        // delivers it and runs the start.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), started.getComponent().getClassName());
        // Building from the started intent passes along whatever extras the exercise put into it.
        lock = Robolectric.buildActivity(LockScreenActivity.class, started).setup();
        idle();
    }

    @After
    public void tearDown() {
        // The lock screen is destroyed before the exercise that opened it.
        lock.destroy();
        exercise.destroy();
    }

    private static void idle() {
        // Runs every task queued on the main looper, so broadcasts, sensor callbacks and posted UI
        // updates take effect before asserting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the knob (drawn once, as on screen) from its rest place by dx pixels and lets go. */
    private void slide(float dx) {
        LockScreenView knob = lock.get().findViewById(R.id.lockScreenView);
        // Drawing into an off-screen bitmap of the view's own size runs its drawing code, which a
        // headless test never triggers by itself.
        knob.draw(new Canvas(Bitmap.createBitmap(knob.getWidth(), knob.getHeight(), Bitmap.Config.ARGB_8888)));
        float x = knob.strokeWidth / 2;
        float y = knob.getHeight() / 2f;
        // Event times of 0, 10 and 20 ms keep the down, move and up in order.
        knob.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        knob.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        knob.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    @Test
    public void theScreenGoingOffOpensTheLockScreenWithTheLiveStepsAndASlideUnlocks() {
        // One detector event with value 1 counts as a single step.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(detector).setValues(new float[] {1}).build());
        idle();
        assertEquals("1", ((TextView) lock.get().findViewById(R.id.tv_step)).getText().toString());

        // 10000 px is far beyond any view width, so the knob is dragged past the end.
        slide(10_000);
        assertTrue(lock.get().isFinishing());
    }

    @Test
    public void aSlideLetGoShortOfTheEndLeavesTheScreenLocked() {
        LockScreenView knob = lock.get().findViewById(R.id.lockScreenView);
        // Half the width stops short of the end, so the release must not unlock.
        slide(knob.getWidth() / 2f);
        assertFalse(lock.get().isFinishing());
        // slideOffset back at 0 shows the knob returns to rest after a short release.
        assertEquals(0, knob.slideOffset, 0);
    }
}

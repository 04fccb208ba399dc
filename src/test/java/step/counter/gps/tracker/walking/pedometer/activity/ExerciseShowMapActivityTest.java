/*
 * Tests the map screen that runs alongside an outdoor exercise. It reads the saved track from
 * preferences and redraws it each time the exercise screen posts new figures on EventBus. Its
 * pause and hold-to-finish controls act on the exercise screen that opened it. Every screen is
 * kept in `opened` and torn down after each test, so no EventBus subscriber survives into the next
 * test.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dialog.TooShortDialog;
import app.prefs.PrefUtils;
import app.util.AppUtils;
import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.bean.ShowDataBean;

@RunWith(RobolectricTestRunner.class)
public class ExerciseShowMapActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Destroys the screens, which unregisters them from EventBus for the tests after this one. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The figures the exercise screen sends, as JSON, at the given second. */
    private static String figures(int second) {
        // The duration field is built with formatSecondsHms, so figures(42) carries "00:00:42".
        // The other values stay the same from call to call.
        return AppUtils.newGson().toJson(new ShowDataBean(120, 8f, 0.05f, AppUtils.formatSecondsHms(second), "13'20''"));
    }

    @Test
    public void figuresArrivingEachSecondRedrawTheSavedTrackInPlaceOfTheLastLine() {
        // The track is stored as JSON in the "save_track" preference, in the same form the
        // exercise screen writes it. It holds two points.
        PrefUtils.putString(app, "save_track", "[{\"latitude\":48.1,\"longitude\":11.5,\"latLng\":{\"latitude\":48.1,\"longitude\":11.5}},"
                + "{\"latitude\":48.1004,\"longitude\":11.5005,\"latLng\":{\"latitude\":48.1004,\"longitude\":11.5005}}]");
        ExerciseShowMapActivity activity = open(ExerciseShowMapActivity.class,
                new Intent(app, ExerciseShowMapActivity.class).putExtra("data", figures(40)));
        // Each post carries a one-entry map keyed "getShowData". The screen must update from both
        // posts, and the later value must win.
        EventBus.getDefault().post(AppUtils.singletonMap("getShowData", figures(41)));
        EventBus.getDefault().post(AppUtils.singletonMap("getShowData", figures(42)));

        assertEquals("00:00:42", activity.mTvDuration.getText().toString());
        GoogleMap map = activity.googleMap;
        // Three updates are received, yet the map still holds exactly one polyline. Each redraw
        // therefore replaces the previous line instead of adding another.
        assertEquals(1, map.getPolylines().size());
        assertEquals(Arrays.asList(new LatLng(48.1, 11.5), new LatLng(48.1004, 11.5005)), map.getPolylines().get(0).getPoints());
        // Markers are checked in order: first the start point, then the last point of the track.
        assertEquals(new LatLng(48.1, 11.5), map.getMarkers().get(0).getPosition());
        assertEquals(new LatLng(48.1004, 11.5005), map.getMarkers().get(1).getPosition());
    }

    @Test
    public void pauseAndAHeldFinishReachTheExerciseScreen() {
        ExerciseOutdoorDuringActivity exercise = open(ExerciseOutdoorDuringActivity.class,
                new Intent(app, ExerciseOutdoorDuringActivity.class).putExtra("exerciseType", 1));
        exercise.mClShowMap.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The map screen is built from the intent the exercise screen started, so both screens are
        // live at once.
        ExerciseShowMapActivity map = open(ExerciseShowMapActivity.class, shadowOf(exercise).getNextStartedActivity());

        map.mTvPause.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The pause tapped on the map screen must reach the exercise screen. It also brings up the
        // finish button on the map screen.
        assertTrue(exercise.isPaused);
        assertEquals(View.VISIBLE, map.mClBtnFinish.getVisibility());

        map.mProgressBtnFinish.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // A bare down event holds the progress button, and three seconds of idle time complete the
        // hold.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The exercise is still short, so the hold opens the TooShortDialog. Choosing end closes
        // both the map screen and the exercise screen.
        TooShortDialog.instance.findViewById(R.id.btn_end).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.isFinishing());
        assertTrue(exercise.isFinishing());
    }
}

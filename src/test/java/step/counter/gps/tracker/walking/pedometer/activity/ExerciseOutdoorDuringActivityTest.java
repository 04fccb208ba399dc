/*
 * Drives the outdoor and indoor exercise screen from start to finish under Robolectric. Simulated
 * GPS fixes, step-detector events and the paused main-looper clock feed its distance, duration,
 * calories and hourly step records. Every screen opened through `open` is kept in `opened`, and
 * closeScreens tears each one down after the test. Without that, a leftover EventBus subscriber or
 * player receiver would reach the next test. The finish button is held by a bare ACTION_DOWN
 * followed by idle time, and the outcome is read from the started intent, the TooShortDialog or
 * the history database.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import app.database.HistoryDao;
import app.dialog.TooShortDialog;
import app.prefs.PrefUtils;
import app.util.AppUtils;
import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.bean.HistoryTrackBean;
import step.counter.gps.tracker.walking.pedometer.bean.PersonBean;
import step.counter.gps.tracker.walking.pedometer.service.MyForegroundServiceTest;

@RunWith(RobolectricTestRunner.class)
public class ExerciseOutdoorDuringActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds every controller built by `open`, in order. Tests reach the first screen as
     * opened.get(0), and a test that closes screens early must clear this list.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Destroys the screens, which unregisters them from EventBus for the tests after this one. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Runs the whole create, start and resume sequence, then drains the main looper. Work the
     * screen posts while starting up has finished before the caller looks at it.
     */
    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private ExerciseOutdoorDuringActivity start(int exerciseType) {
        return open(ExerciseOutdoorDuringActivity.class,
                new Intent(app, ExerciseOutdoorDuringActivity.class).putExtra("exerciseType", exerciseType));
    }

    private LocationManager gps() {
        // Permissions are granted and the GPS provider is enabled before the screen starts, so the
        // screen can register its location listener when it resumes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return locationManager;
    }

    /** A GPS fix, 4 s after the one before (the request's fastest interval is 3 s). */
    private void fix(LocationManager locationManager, double latitude, double longitude) {
        // Idling the looper advances the shadowed clocks first. The fix's elapsed-realtime stamp,
        // and the screen's own timers, therefore move on by four seconds before each fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // The final idle delivers the fix to the listener and lets the screen update its views
        // before the caller asserts.
        shadowOf(locationManager).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void longPress(ExerciseOutdoorDuringActivity activity) {
        // Only a down event is sent and never an up, so the button stays held. Idling two seconds
        // lets the hold-to-finish timer run out.
        activity.mBtnFinishLongClickView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void gpsFixesAddDistanceAndTheMapScreenDrawsTheirTrack() {
        LocationManager locationManager = gps();
        ExerciseOutdoorDuringActivity activity = start(1);
        fix(locationManager, 48.1, 11.5);
        fix(locationManager, 48.1003, 11.5004);
        // 0.0003 degrees north is about 33.4 m, and 0.0004 degrees east at latitude 48.1 is about
        // 29.7 m. Together that is about 44.7 m, which shows as 0.04 km. The next equal step
        // brings the total to about 89 m, shown as 0.09.
        assertEquals("0.04", activity.mTvKm.getText().toString().trim());
        fix(locationManager, 48.1006, 11.5008);
        assertEquals("0.09", activity.mTvKm.getText().toString().trim());

        activity.mClShowMap.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Opens the map screen from the intent the exercise screen started. The polyline must list
        // all three fixes in arrival order.
        ExerciseShowMapActivity map = open(ExerciseShowMapActivity.class, shadowOf(activity).getNextStartedActivity());
        assertEquals(Arrays.asList(new LatLng(48.1, 11.5), new LatLng(48.1003, 11.5004), new LatLng(48.1006, 11.5008)),
                map.googleMap.getPolylines().get(0).getPoints());
    }

    @Test
    public void aFixDueNorthOfTheLastAddsItsDistance() {
        LocationManager locationManager = gps();
        ExerciseOutdoorDuringActivity activity = start(1);
        fix(locationManager, 48.1, 11.5);
        fix(locationManager, 48.1004, 11.5);
        // 0.0004 degrees of latitude is about 44.5 m, or 0.0445 km, within a tolerance of 1 m.
        assertEquals(0.0445f, activity.kilometre, 0.001f);
    }

    @Test
    public void fixesAFewMetresApartAddUp() {
        LocationManager locationManager = gps();
        ExerciseOutdoorDuringActivity activity = start(1);
        // Eleven fixes give ten gaps of 0.00004 degrees each. Each gap is only a few metres, yet
        // all of them must still count toward the distance.
        for (int i = 0; i <= 10; i++) {
            fix(locationManager, 48.1 + i * 0.00004, 11.5);
        }
        // ten steps of 4.45 m due north
        assertEquals(0.0445f, activity.kilometre, 0.001f);
    }

    @Test
    public void anExerciseEndedBeforeMidnightFilesItsLastHourUnderToday() {
        TimeZone zone = TimeZone.getDefault();
        // setLocalTime changes the default time zone, so the finally block restores the saved zone
        // for the tests that follow.
        MyForegroundServiceTest.setLocalTime(23, 30);
        try {
            ExerciseOutdoorDuringActivity activity = start(2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
            longPress(activity);
            // After seventy seconds the exercise ends at about 23:31. The last hourly step record
            // must be filed under today with the slot that ends at midnight, not under the next
            // day.
            assertTrue(new HistoryDao(app).stepExists(AppUtils.getTodayDate(), "23:00-00:00"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void leavingTheScreenBeforeAnyFixStopsTheLocatorsUpdatesAndComingBackAsksAgain() {
        LocationManager locationManager = gps();
        ExerciseOutdoorDuringActivity activity = start(1);
        // Pausing happens before any fix has arrived, so the listener must be removed even though
        // no track exists yet.
        opened.get(0).pause();
        // Listener membership is checked by identity against the tracker's own listener object.
        assertFalse(shadowOf(locationManager).getLocationUpdateListeners().contains(activity.gpsTracker.locationListener));
        opened.get(0).resume();
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().contains(activity.gpsTracker.locationListener));
    }

    @Test
    public void pauseHoldsTheClockAndAHeldStopEndsOnlyAfterTheTooShortCheck() {
        ExerciseOutdoorDuringActivity activity = start(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        activity.btn_pause.performClick();
        // Captured right after the pause click. The next sixty seconds of idle time must not
        // change it.
        int pausedAt = activity.duration;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(pausedAt, activity.duration);

        longPress(activity);
        // Ten seconds of exercise is short enough that holding the finish button opens the
        // TooShortDialog instead of ending the exercise.
        assertTrue(TooShortDialog.instance.isShowing());
        TooShortDialog.instance.findViewById(R.id.btn_back_to_exercise).performClick();
        // Going back to the exercise must keep the screen alive, so the same session can go on.
        assertFalse(activity.isFinishing());

        activity.btn_resume.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // After resuming and sixty more seconds, the duration is over sixty. The held finish then
        // ends the exercise straight away, with no dialog step.
        longPress(activity);
        assertTrue(activity.isFinishing());
        Intent end = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExerciseOutdoorEndActivity.class.getName(), end.getComponent().getClassName());
        // The end screen receives the finished record in the "data" extra. The same record must
        // already be stored, and it is looked up by its start time.
        HistoryTrackBean record = (HistoryTrackBean) end.getSerializableExtra("data");
        assertTrue(record.getDuration() > 60);
        assertTrue(new HistoryDao(app).trackExists(record.getStartTime()));
    }

    @Test
    public void aFinishedExerciseNoLongerHearsThePlayer() {
        start(2);
        // Calls the teardown by hand to end the first exercise. The list is cleared next so that
        // the After method does not destroy those controllers a second time.
        closeScreens(); // the first exercise ends
        opened.clear();
        ExerciseOutdoorDuringActivity activity = start(2);
        // A metadata broadcast, rather than a playback-state broadcast, must also name the player
        // on the new screen.
        app.sendBroadcast(new Intent("com.spotify.music.metadatachanged"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Spotify", activity.mTvChoosePlayer.getText().toString());
    }

    @Test
    public void indoorCaloriesTakeWeightAndHeightInTheirPlaces() {
        // Stores the person profile the calorie formula reads. The expected value below uses 70
        // kg, 175 cm and 30 years, so swapping weight and height would change the resting figure
        // and fail the test.
        PrefUtils.putString(app, "save_person_data", AppUtils.newGson().toJson(new PersonBean(30, 1, 175f, 70f)));
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor stepDetector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        shadowOf(sensors).addSensor(stepDetector);
        ExerciseOutdoorDuringActivity activity = start(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(360));
        // A single step event makes the screen recompute calories from the duration reached after
        // 360 seconds of idle time.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(stepDetector, new float[]{1}).build());
        // A man of 70 kg, 175 cm and 30 years burns 1695.67 kcal a day at rest; indoor walking
        // counts MET 4.5504 for the hours of the session.
        assertEquals(1695.67f * 4.5504f * activity.duration / 3600 / 24, activity.calories, 0.01f);
    }

    @Test
    public void eachHourlyRecordHoldsOnlyThatHoursAmounts() {
        ExerciseOutdoorDuringActivity activity = start(2);
        for (int total : new int[]{100, 250, 300}) {
            // stepNumber is a running total. The calls feed totals of 100, 250 and 300, so the
            // three records should hold 100, 150 and 50.
            activity.stepNumber = total;
            activity.addStepRecord(10);
        }
        assertEquals(50, activity.stepRecords.get(2).getStepNumber());
    }
}

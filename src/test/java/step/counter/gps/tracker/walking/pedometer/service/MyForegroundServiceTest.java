/*
 * Runs MyForegroundService against Robolectric's sensor manager, clock, looper and database,
 * mostly through the start that MainActivity itself triggers. Sensor events are pushed to
 * whichever listeners the service registered. The service's executors are swapped for direct ones
 * so its work finishes inside each call. Results are read back from AppUtils' daily data, the step
 * table and MainActivity's views. setLocalTime moves the JVM's default time zone to make the wall
 * clock read a chosen hour, and tearDown restores the zone and destroys whatever a test left
 * running.
 */
package step.counter.gps.tracker.walking.pedometer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.common.util.concurrent.MoreExecutors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.TimeZone;

import app.database.HistoryDao;
import app.prefs.PrefUtils;
import app.util.AppUtils;
import step.counter.gps.tracker.walking.pedometer.MainActivity;
import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.activity.ExerciseOutdoorDuringActivity;
import step.counter.gps.tracker.walking.pedometer.activity.SettingActivity;
import step.counter.gps.tracker.walking.pedometer.bean.PersonBean;
import step.counter.gps.tracker.walking.pedometer.bean.TargetBean;

/**
 * Step counting: the service MainActivity starts, its sensors, hourly saves, pause and
 * accuracy. app.sensor is instrumented so the accelerometer detector reads the looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.sensor", shadows = MyForegroundServiceTest.DeviceSensorManager.class)
public class MyForegroundServiceTest {

    /** As on a device (Robolectric's shadow accepts it), a missing sensor fails to register. */
    @Implements(SensorManager.class)
    public static class DeviceSensorManager extends ShadowSensorManager {
        @Implementation
        @Override
        protected boolean registerListener(SensorEventListener listener, Sensor sensor, int rate) {
            // The && short-circuits, so no listener is stored for a null sensor.
            return sensor != null && super.registerListener(listener, sensor, rate);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowSensorManager sensors =
            shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
    /**
     * The zone before any test ran, restored in tearDown since setLocalTime changes it for the
     * whole JVM.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private ActivityController<MainActivity> main;
    /**
     * Kept so tearDown can destroy whatever a test left running; null when a test never started
     * them.
     */
    private ServiceController<MyForegroundService> service;

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        if (main != null) main.destroy();
        if (service != null) service.destroy();
    }

    /** Starts the service as Android does for the intent given; its work runs on the caller. */
    private MyForegroundService startService(Intent intent) {
        service = Robolectric.buildService(MyForegroundService.class, intent).create();
        // Both executors are swapped after create and before startCommand, so the start's work
        // runs on this thread and is done when startCommand returns.
        service.get().executor = MoreExecutors.newDirectExecutorService();
        service.get().notificationHelper.executor = MoreExecutors.newDirectExecutorService();
        return service.startCommand(0, 1).get();
    }

    private void startApp() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity's setup only records the service start on the application shadow; the
        // intent is taken from there and started by hand.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyForegroundService.class.getName(), started.getComponent().getClassName());
        startService(started);
    }

    private Sensor addSensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        sensors.addSensor(sensor);
        return sensor;
    }

    private void send(Sensor sensor, float... values) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).build());
    }

    /** Walking: the acceleration swings 6 m/s² (8 to 14) once every 560 ms per step. */
    private void walk(Sensor accelerometer, int steps) {
        // One resting sample at 9.8 gives the detector a baseline before any swing.
        send(accelerometer, 0, 9.8f, 0);
        for (int i = 0; i < steps; i++) {
            for (float g : new float[] {8, 9, 12, 14, 11, 9, 8}) {
                // Seven samples 80 ms apart make each step last 560 ms on the clock the
                // instrumented detector reads.
                ShadowSystemClock.advanceBy(Duration.ofMillis(80));
                send(accelerometer, 0, g, 0);
            }
        }
        // Idles the looper so anything the events posted has run before the caller reads the
        // count.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int liveSteps() {
        // Reads the live count from AppUtils' daily data, not from the service object.
        return AppUtils.loadDailyData(app).getStepNumber();
    }

    private String dailyText(int id) {
        return ((TextView) main.get().findViewById(id)).getText().toString();
    }

    /** Steps stored for a date's hour slot, -1 when there is no row. */
    private int storedSteps(String date, String timeQuantum) {
        SQLiteDatabase db = new HistoryDao(app).getDatabase();
        try (Cursor c = db.rawQuery("select stepNumber from step where date = ? and timeQuantum = ?",
                new String[] {date, timeQuantum})) {
            // The cursor closes through try-with-resources before the finally block closes the
            // database.
            return c.moveToFirst() ? c.getInt(0) : -1;
        } finally {
            db.close();
        }
    }

    /** Moves the default time zone so that the local clock reads hour:minute now. */
    public static void setLocalTime(int hour, int minute) {
        // Minute of the UTC day, 0 to 1439.
        long utcMinute = System.currentTimeMillis() / 60000 % 1440;
        // Java's % keeps the sign, so 1440 is added before the second modulo: at UTC 13:30 (810) a
        // target of 0:07 gives (7 - 810) % 1440 = -803, then 637.
        long offset = ((hour * 60 + minute - utcMinute) % 1440 + 1440) % 1440;
        // Offsets past 12 hours go the other way, keeping the zone within -11:59 and +12:00: at
        // UTC 01:00 a target of 15:00 gives 840, moved to -600.
        if (offset > 720) offset -= 1440;
        // 637 formats as GMT+10:37 and -600 as GMT-10:00.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d",
                offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
    }

    @Test
    public void mainActivityStartsTheServiceAndStepSensorStepsReachTheDailyPage() {
        Sensor detector = addSensor(Sensor.TYPE_STEP_DETECTOR);
        startApp();
        send(detector, 1);
        send(detector, 1);
        send(detector, 1);
        idle();
        // Each detector event counts one step; the page shows the count followed by a space.
        assertEquals("3 ", dailyText(R.id.tv_step));
    }

    @Test
    public void withoutAStepSensorTheAccelerometerCountsTheSteps() {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        startService(new Intent(app, MyForegroundService.class));
        // With no step detector registered, four swings of 6 m/s² count four steps through the
        // accelerometer.
        walk(accelerometer, 4);
        assertEquals(4, liveSteps());
    }

    @Test
    public void theAccuracyPickedInSettingsReachesTheRunningDetectorThroughEventBus() {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER);
        startService(new Intent(app, MyForegroundService.class));
        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).setup();
        setting.get().findViewById(R.id.v_setting_accuracy_click_area).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Option 0 is accuracy "1", the least sensitive: a step needs a swing of 10 m/s².
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The same four swings that count in the test above count none once accuracy 1 is set.
        walk(accelerometer, 4);
        setting.destroy();
        assertEquals(0, liveSteps());
    }

    @Test
    public void aPauseOnTheDailyPageStopsCountingAndHoldsOnTheNextStart() {
        Sensor detector = addSensor(Sensor.TYPE_STEP_DETECTOR);
        startApp();
        // The first tap pauses counting and unchecks cb_start_step.
        main.get().findViewById(R.id.cl_start_step).performClick();
        idle();
        // A step after the pause must not reach the daily count.
        send(detector, 1);
        assertEquals(0, liveSteps());

        // Both are destroyed and started again, so the pause has to be kept outside the service
        // and the activity.
        main.destroy();
        service.destroy();
        startApp();
        send(detector, 1);
        idle();
        assertEquals(0, liveSteps());
        assertFalse(((CheckBox) main.get().findViewById(R.id.cb_start_step)).isChecked());

        // A second tap resumes, and the next detector event shows as one step.
        main.get().findViewById(R.id.cl_start_step).performClick();
        idle();
        send(detector, 1);
        idle();
        assertEquals("1 ", dailyText(R.id.tv_step));
        assertTrue(((CheckBox) main.get().findViewById(R.id.cb_start_step)).isChecked());
    }

    @Test
    public void aPauseHoldsThroughAnExercise() {
        Sensor detector = addSensor(Sensor.TYPE_STEP_DETECTOR);
        startApp();
        main.get().findViewById(R.id.cl_start_step).performClick();
        idle();
        // An outdoor exercise page is opened and closed without use; its destroy must not undo the
        // pause.
        Robolectric.buildActivity(ExerciseOutdoorDuringActivity.class).setup().destroy();
        idle();
        send(detector, 1);
        assertEquals(0, liveSteps());
        assertFalse(((CheckBox) main.get().findViewById(R.id.cb_start_step)).isChecked());
    }

    @Test
    public void theMinuteTickFilesTheHourOnlyAtTheTopOfTheHour() {
        startService(new Intent(app, MyForegroundService.class));
        // 42 live steps wait to be filed into an hour slot.
        AppUtils.saveDailyData(app, new TargetBean(42, 0, 0, 0));
        setLocalTime(0, 7);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        // At 0:07 the tick is not at the top of an hour, so the 42 steps stay live.
        assertEquals(42, liveSteps());

        setLocalTime(15, 0);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        // At 15:00 the tick moves them into today's 14:00-15:00 slot and the live count starts
        // again from 0.
        assertEquals(0, liveSteps());
        assertEquals(42, storedSteps(AppUtils.getTodayDate(), "14:00-15:00"));
    }

    @Test
    public void atMidnightTheTickFilesTheLastHourUnderTheDayBefore() {
        startService(new Intent(app, MyForegroundService.class));
        AppUtils.saveDailyData(app, new TargetBean(42, 0, 0, 0));
        setLocalTime(0, 0);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle();
        // The slot ending at midnight is filed as 23:00-00:00 under the previous date, not
        // today's.
        assertEquals(42, storedSteps(AppUtils.subtractDaysFromDate(1, AppUtils.getTodayDate()), "23:00-00:00"));
    }

    @Test
    public void aSecondStartKeepsASingleTimeTickReceiver() {
        MyForegroundService started = startService(new Intent(app, MyForegroundService.class));
        // The second start must not register the receiver again; receivers are matched by identity
        // to the one the first start created.
        service.startCommand(0, 2);
        assertEquals(1, shadowOf(app).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.broadcastReceiver == started.timeTickReceiver).count());
    }

    @Test
    public void theHourLeftOpenAtElevenPmIsFiledAsTheEndOfThatDay() {
        String yesterday = AppUtils.subtractDaysFromDate(1, AppUtils.getTodayDate());
        // The last save is put at 23:40 of the day before, so the hour it left open closed at
        // midnight.
        PrefUtils.putString(app, "last_save_time", yesterday + " 23:40:00");
        AppUtils.saveDailyData(app, new TargetBean(42, 0, 0, 0));
        startApp();
        // Starting the app files the 42 pending steps as yesterday's last hour.
        assertEquals(42, storedSteps(yesterday, "23:00-00:00"));
    }

    @Test
    public void caloriesUseTheProfilesWeightAndHeight() {
        Sensor detector = addSensor(Sensor.TYPE_STEP_DETECTOR);
        // A man of 30, 175 cm and 70 kg burns 1695.67 kcal a day; one hour of walking at MET 4.55
        // is 1695.67 * 4.55 / 24 = 321.5.
        AppUtils.savePersonData(app, new PersonBean(30, 1, 175, 70));
        // Stored before the service starts, so the first counted step already finds it.
        PrefUtils.putLong(app, "save_end_step_time", 3600_000L);
        startService(new Intent(app, MyForegroundService.class));
        send(detector, 1);
        // The 0.1 tolerance covers float rounding around 321.5.
        assertEquals(321.5f, AppUtils.loadDailyData(app).getCalories(), 0.1f);
    }
}

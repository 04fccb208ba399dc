/*
 * Runs the step service with a fake step detector and direct executors, so sensor events and
 * notification work finish inside the test's own calls. One test sends a step and reads the posted
 * notification's remote views. The other builds notifications while screens open and close and
 * checks which activity the content intent targets.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.common.util.concurrent.MoreExecutors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import app.prefs.PrefUtils;
import step.counter.gps.tracker.walking.pedometer.MainActivity;
import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.SplashActivity;
import step.counter.gps.tracker.walking.pedometer.activity.ExerciseOutdoorDuringActivity;
import step.counter.gps.tracker.walking.pedometer.activity.LockScreenActivity;
import step.counter.gps.tracker.walking.pedometer.bean.TargetBean;
import step.counter.gps.tracker.walking.pedometer.service.MyForegroundService;

/** The step service's ongoing notification, built by NotificationHelper. */
@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
    /**
     * Added to the sensor manager in setUp, before the service is created, so the service finds a
     * step detector.
     */
    private final Sensor detector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
    private ServiceController<MyForegroundService> service;

    @Before
    public void setUp() {
        sensors.addSensor(detector);
        service = Robolectric.buildService(MyForegroundService.class).create();
        // Direct executors run submitted work on the calling thread, so the notification is posted
        // before the asserts run.
        service.get().executor = MoreExecutors.newDirectExecutorService();
        service.get().notificationHelper.executor = MoreExecutors.newDirectExecutorService();
        // Passes flags 0 and start id 1.
        service.startCommand(0, 1);
    }

    @After
    public void tearDown() {
        // A new service is built for every test in setUp and ended here.
        service.destroy();
    }

    /** The screen the service's notification opens now. */
    private String opens() {
        MyForegroundService s = service.get();
        // Builds a fresh notification from the service's current data rather than reading the
        // posted one, so it reflects the screen that is open now.
        Notification n = s.notificationHelper.buildNotification(s, s.buildNotificationBean());
        return shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void aStepUpdatesTheNotificationsStepsAndDistance() {
        // With a step length of 70, the expected 1.40 follows from 2000 steps x 70 cm = 140000 cm
        // = 1.40 km.
        PrefUtils.putFloat(app, "save_step_length", 70);
        // Today's saved count starts at 1999, so one detector step brings it to 2000.
        AppUtils.saveDailyData(app, new TargetBean(1999, 0, 0, 0));
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(detector).setValues(new float[] {1}).build());

        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(14611);
        // contentView holds RemoteViews; apply inflates them into real views so their texts can be
        // read.
        View content = n.contentView.apply(app, new FrameLayout(app));
        assertEquals("2000", ((TextView) content.findViewById(R.id.tv_notification_step)).getText().toString());
        assertEquals("1.40", ((TextView) content.findViewById(R.id.tv_notification_distance)).getText().toString());
        assertEquals(MainActivity.class.getName(), opens());
    }

    @Test
    public void itOpensTheScreenThatLastSetTheIntentId() {
        // While the lock screen is alive, the notification opens it.
        ActivityController<LockScreenActivity> lock = Robolectric.buildActivity(LockScreenActivity.class).setup();
        assertEquals(LockScreenActivity.class.getName(), opens());
        lock.destroy();
        // Destroying the lock screen leaves the outdoor exercise screen as the target.
        assertEquals(ExerciseOutdoorDuringActivity.class.getName(), opens());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling lets the main screen's posted startup work run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), opens());
        main.destroy();
        // Once the main screen is destroyed, the notification opens the splash screen.
        assertEquals(SplashActivity.class.getName(), opens());
    }
}

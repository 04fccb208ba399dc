/*
 * Feeds fake sensor events to StepCounterSensor. With only a step detector present, each event
 * adds its value to the shared static total and the callback gets the running total; after
 * sensorType is switched to 1, an event's value replaces the total instead.
 */
package app.sensor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StepCounterSensorTest {

    private SensorEvent event(Sensor sensor, float value) {
        return SensorEventBuilder.newBuilder(sensor, new float[] {value}).build();
    }

    @Test
    public void detectorEventsAddUpAndCounterEventsReplaceTheTotal() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowSensorManager shadow = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        Sensor stepDetector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        shadow.addSensor(stepDetector);
        List<Integer> totals = new ArrayList<>();
        // stepCount is static and shared, so it is reset before counting starts.
        BaseStepSensor.stepCount = 0;
        StepCounterSensor detector = new StepCounterSensor(context, totals::add);
        // restart registers with the only sensor present, and sensorType 0 is the step-detector
        // mode.
        assertTrue(detector.restart());
        assertEquals(0, detector.sensorType);
        shadow.sendSensorEventToListeners(event(stepDetector, 1));
        shadow.sendSensorEventToListeners(event(stepDetector, 2));
        // Values 1 then 2 give running totals of 1 and 1 + 2 = 3.
        assertEquals(List.of(1, 3), totals);

        detector.sensorType = 1;
        // Called directly, because no counter sensor is registered; 120 replaces the total of 3.
        detector.onSensorChanged(event(stepDetector, 120));
        assertEquals(120, BaseStepSensor.stepCount);
    }
}

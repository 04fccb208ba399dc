/*
 * Counts steps with the platform step sensors, preferring the step detector and falling back to
 * the step counter when the detector cannot be registered.
 */
package app.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

/** 利用Android自带的计步传感器类 */
public class StepCounterSensor extends BaseStepSensor {
	/* 计步器类型 0 —— TYPE_STEP_DETECTOR；1 —— TYPE_STEP_COUNTER */
	public int sensorType;
	public int steps;

	public StepCounterSensor(Context context, StepCountListener listener) {
		super(context, listener);
		steps = 0;
		sensorType = 0;
	}

	@Override
	public void register() {
		Sensor type_step_detector = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
		Sensor type_step_counter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
		if (sensorManager.registerListener(this, type_step_detector, SensorManager.SENSOR_DELAY_UI)) {
			available = true;
			sensorType = 0;
		} else if (sensorManager.registerListener(this, type_step_counter, SensorManager.SENSOR_DELAY_UI)) {
			available = true;
			sensorType = 1;
		} else {
			available = false;
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		steps = (int) event.values[0];
		// A step detector event reports one step per event, so its value is added to the shared
		// total. A step counter event reports the count since boot, so it replaces the total.
		if (sensorType == 0) {
			stepCount += steps;
		} else if (sensorType == 1) {
			stepCount = steps;
		}
		listener.onStepCount(stepCount);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}

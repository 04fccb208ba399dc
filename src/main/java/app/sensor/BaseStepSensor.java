/*
 * Common base for step sensors. restart drops any earlier registration, fetches the SensorManager
 * and calls the subclass register, which must set available. stepCount is static, so every
 * instance feeds one shared total.
 */
package app.sensor;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public abstract class BaseStepSensor implements SensorEventListener {
	public StepCountListener listener; //监听器
	public SensorManager sensorManager;//传感器管理器
	public boolean available; //传感器是否可用
	public Context context;
	public static int stepCount;

	public BaseStepSensor(Context context, StepCountListener listener) {
		this.available = false;
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Needs sensorManager, which stays null until restart sets it.
	 */
	public abstract void register(); /* 注册传感器及监听器 */

	public boolean restart() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
			sensorManager = null;
		}
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		register();
		return available;
	}
}

/*
 * Counts steps from accelerometer readings by taking the magnitude of the acceleration vector and
 * finding peaks and valleys in it. A peak counts as a step when its height above the last valley
 * is large enough and its spacing from the previous accepted peak is in range. The required height
 * adapts to the average of the last five accepted amplitudes, and each counted step raises the
 * shared stepCount and is passed to the listener.
 */
package app.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import app.util.AppUtils;

public class AccelerometerStepDetector extends BaseStepSensor {
	/**
	 * Static, so the latest reading is shared by every instance.
	 */
	public static float magnitude;
	public float[] amplitudes;
	public int amplitudeCursor;
	public boolean rising;
	public boolean wasRising;
	public float peakValue;
	public float valleyValue;
	public long peakTimeMillis;
	public long lastStepTimeMillis;
	public long lastLastStepTimeMillis;
	public float lastMagnitude;
	public float accuracy;
	public float dynamicThreshold;
	public float minPeak;
	public float maxPeak;
	public float minValley;
	public float maxValley;


	public AccelerometerStepDetector(Context context, StepCountListener listener) {
		super(context, listener);
		amplitudes = new float[5];
		amplitudeCursor = 0;
		rising = false;
		wasRising = false;
		peakValue = 0;
		valleyValue = 0;
		peakTimeMillis = 0;
		lastStepTimeMillis = 0;
		lastLastStepTimeMillis = 0;
		lastMagnitude = 0;
		accuracy = 3.0f;
		dynamicThreshold = 5.0f;
		minPeak = 11.0f;
		maxPeak = 19.6f;
		minValley = 10.0f;
		maxValley = 0;
		// The saved value replaces the 3.0 default as the minimum peak-to-valley height.
		accuracy = AppUtils.getSaveAccuracy(context);
	}

	@Override
	public void register() {
		available = sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {
		Sensor sensor = sensorEvent.sensor;
		synchronized (this) {
			if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				updateMagnitude(sensorEvent);
			}
		}
	}

	public final synchronized void updateMagnitude(SensorEvent sensorEvent) {
		magnitude = (float) Math.sqrt(Math.pow(sensorEvent.values[0], 2) + Math.pow(sensorEvent.values[1], 2) + Math.pow(sensorEvent.values[2], 2));
		processMagnitude(magnitude);
	}

	public int risingCount;

	public int lastRisingCount;

	/**
	 * A peak is the previous sample when the signal turns down after at least two rising samples
	 * and that sample lies from 11 up to, but not including, 19.6. A valley is the previous sample
	 * when the signal turns up. The first sample only seeds lastMagnitude.
	 */
	public void processMagnitude(float magnitude) {
		if (lastMagnitude == 0) {
			lastMagnitude = magnitude;
		} else {
			wasRising = rising;
			boolean findValleyPeak = false;
			if (magnitude >= lastMagnitude) {
				rising = true;
				risingCount++;
			} else {
				lastRisingCount = risingCount;
				risingCount = 0;
				rising = false;
			}
			if (!rising && wasRising
					&& lastRisingCount >= 2
					&& lastMagnitude >= minPeak
					&& lastMagnitude < maxPeak) {
				peakValue = lastMagnitude;
				findValleyPeak = true;
			} else if (!wasRising && rising) {
				valleyValue = lastMagnitude;
			}
			if (findValleyPeak) {//measure step
				lastLastStepTimeMillis = lastStepTimeMillis;
				peakTimeMillis = System.currentTimeMillis();
				// Spacing is measured from the last accepted peak, which starts at 0, so the first
				// peak is too far from it to count and only starts the timing.
				if (peakTimeMillis - lastLastStepTimeMillis >= 200L
						&& (peakValue - valleyValue) >= dynamicThreshold
						&& (peakValue - valleyValue) >= accuracy
						&& (peakTimeMillis - lastLastStepTimeMillis) <= 2000L) {
					stepCount++;
					lastStepTimeMillis = peakTimeMillis;
					listener.onStepCount(stepCount);
				}
				//calculate dynamicThreshold
				if (peakTimeMillis - lastLastStepTimeMillis >= 200L
						&& (peakValue - valleyValue) >= accuracy) {
					// This also restarts the spacing for a peak that met accuracy but failed the
					// dynamic threshold or the 2000 ms limit.
					lastStepTimeMillis = peakTimeMillis;
					float threshold = dynamicThreshold;
					float amp = peakValue - valleyValue;
					// The first five amplitudes only fill the window and leave the threshold
					// unchanged. Example: a full window of 6, 7, 8, 9 and 10 averages 8, giving
					// 4.3 for later peaks.
					if (this.amplitudeCursor < 5) {
						this.amplitudes[this.amplitudeCursor++] = amp;
					} else {
						float aver = 0;
						for (int i = 0; i < amplitudes.length; i++) {
							aver += amplitudes[i];
						}
						aver /= 5.0f;
						if (aver >= 8.0f) {
							threshold = 4.3f;
						} else if (aver < 8.0f && aver >= 7.0f) {
							threshold = 3.3f;
						} else if (aver < 7.0f && aver >= 4.0f) {
							threshold = 2.3f;
						} else if (aver < 4.0f && aver >= 3.0f) {
							threshold = 2f;
						} else {
							threshold = 1.7f;
						}

						for (int j = 1; j < 5; j++) {
							amplitudes[j - 1] = amplitudes[j];
						}
						amplitudes[4] = amp;
					}
					dynamicThreshold = threshold;
				}
				// minValley and maxValley record the smallest and largest peak-to-valley amplitude
				// seen.
				if (minValley > (peakValue - valleyValue)) {
					minValley = (peakValue - valleyValue);
				}
				if (maxValley < (peakValue - valleyValue)) {
					maxValley = (peakValue - valleyValue);
				}
			}
		}
		this.lastMagnitude = magnitude;
	}
}

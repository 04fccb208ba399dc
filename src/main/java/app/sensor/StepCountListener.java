/*
 * Receives the running step total after each detected step or counter update.
 */
package app.sensor;

public interface StepCountListener {
	void onStepCount(int currentStep);
}

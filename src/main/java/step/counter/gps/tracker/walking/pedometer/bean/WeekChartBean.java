/*
 * Pairs a step count with its step target for one chart entry.
 */
package step.counter.gps.tracker.walking.pedometer.bean;

public class WeekChartBean {
    public int stepNumber;
    public int TargetStepNumber;

    /**
     * The field TargetStepNumber differs from the parameter in case, so the plain assignment
     * reaches the field without this.
     */
    public WeekChartBean(int stepNumber, int targetStepNumber) {
        super();
        this.stepNumber = stepNumber;
        TargetStepNumber = targetStepNumber;
    }

    public int getStepNumber() {
        return stepNumber;
    }

    public int getTargetStepNumber() {
        return TargetStepNumber;
    }

    public void setStepNumber(int stepNumber) {
        this.stepNumber = stepNumber;
    }

    public void setTargetStepNumber(int targetStepNumber) {
        TargetStepNumber = targetStepNumber;
    }
}

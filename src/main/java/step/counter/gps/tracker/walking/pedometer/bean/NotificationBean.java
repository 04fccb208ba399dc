/*
 * Carries the step count, step target and distance shown by a notification, plus an intentId;
 * fields are public and the accessors only copy values in and out.
 */
package step.counter.gps.tracker.walking.pedometer.bean;

public class NotificationBean {
    public int intentId;
    public int stepNumber;
    public int targetStepNumber;
    public float kilometre;

    public NotificationBean() {
    }

    /**
     * Leaves intentId at 0, so a nonzero id has to be written separately through setIntentId or
     * the field.
     */
    public NotificationBean(int stepNumber, int targetStepNumber, float kilometre) {
        super();
        this.stepNumber = stepNumber;
        this.targetStepNumber = targetStepNumber;
        this.kilometre = kilometre;
    }

    public int getIntentId() {
        return intentId;
    }

    public float getKilometre() {
        return kilometre;
    }

    public int getStepNumber() {
        return stepNumber;
    }

    public int getTargetStepNumber() {
        return targetStepNumber;
    }

    public void setIntentId(int intentId) {
        this.intentId = intentId;
    }

    public void setKilometre(float kilometre) {
        this.kilometre = kilometre;
    }

    public void setStepNumber(int stepNumber) {
        this.stepNumber = stepNumber;
    }

    public void setTargetStepNumber(int targetStepNumber) {
        this.targetStepNumber = targetStepNumber;
    }
}

/*
 * Pairs a report's actual totals (steps, calories, distance, minutes) with a target for each;
 * fields are public and every accessor only reads or writes one field, so no progress or ratio is
 * computed here.
 */
package step.counter.gps.tracker.walking.pedometer.bean;

public class ReportBean {
    public int stepNumber;
    public float calorie;
    public float kilometre;
    public int minutes;

    public float targetCalorie;
    public float targetKilometre;
    public int targetMinutes;
    public int targetStepNumber;

    /**
     * Sets only the actual totals; all four targets stay 0 until their setters or fields are
     * written, so new ReportBean(6000, 240f, 4.2f, 50) leaves targetStepNumber at 0.
     */
    public ReportBean(int stepNumber, float calorie, float kilometre, int minutes) {
        super();
        this.stepNumber = stepNumber;
        this.calorie = calorie;
        this.kilometre = kilometre;
        this.minutes = minutes;
    }

    public float getCalorie() {
        return calorie;
    }

    public float getKilometre() {
        return kilometre;
    }

    public int getMinutes() {
        return minutes;
    }

    public int getStepNumber() {
        return stepNumber;
    }

    public float getTargetCalorie() {
        return targetCalorie;
    }

    public float getTargetKilometre() {
        return targetKilometre;
    }

    public int getTargetMinutes() {
        return targetMinutes;
    }

    public int getTargetStepNumber() {
        return targetStepNumber;
    }

    public void setCalorie(float calorie) {
        this.calorie = calorie;
    }

    public void setKilometre(float kilometre) {
        this.kilometre = kilometre;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void setStepNumber(int stepNumber) {
        this.stepNumber = stepNumber;
    }

    public void setTargetCalorie(float targetCalorie) {
        this.targetCalorie = targetCalorie;
    }

    public void setTargetKilometre(float targetKilometre) {
        this.targetKilometre = targetKilometre;
    }

    public void setTargetMinutes(int targetMinutes) {
        this.targetMinutes = targetMinutes;
    }

    public void setTargetStepNumber(int targetStepNumber) {
        this.targetStepNumber = targetStepNumber;
    }

    /**
     * Starts every actual and every target at 0, so each value must be written before it means
     * anything.
     */
    public ReportBean() {
    }

}

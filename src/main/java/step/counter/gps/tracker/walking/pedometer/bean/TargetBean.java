/*
 * Holds goal values for steps, calories, distance and duration plus a targetType; fields are
 * public and accessors only copy them. It is Serializable without a declared serialVersionUID, so
 * changing the field list changes its serialized form.
 */
package step.counter.gps.tracker.walking.pedometer.bean;

import java.io.Serializable;

public class TargetBean implements Serializable {
    public int targetType;
    public int stepNumber;
    public float calories;
    public float kilometre;
    public int duration;

    /**
     * Sets the four goals but not targetType, which stays 0 until setTargetType or the field is
     * written.
     */
    public TargetBean(int stepNumber, float calories, float kilometre,
                      int duration) {
        super();
        this.stepNumber = stepNumber;
        this.calories = calories;
        this.kilometre = kilometre;
        this.duration = duration;
    }

    /**
     * All goals and targetType start at 0.
     */
    public TargetBean() {
    }

    public float getCalories() {
        return calories;
    }


    public int getDuration() {
        return duration;
    }


    public float getKilometre() {
        return kilometre;
    }


    public int getStepNumber() {
        return stepNumber;
    }


    public int getTargetType() {
        return targetType;
    }


    public void setCalories(float calories) {
        this.calories = calories;
    }


    public void setDuration(int duration) {
        this.duration = duration;
    }


    public void setKilometre(float kilometre) {
        this.kilometre = kilometre;
    }


    public void setStepNumber(int stepNumber) {
        this.stepNumber = stepNumber;
    }


    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }
}

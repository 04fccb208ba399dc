/*
 * Groups the figures for one display: step count, calories and distance as numbers, while duration
 * and pace are held as strings, unlike the integer duration of StepBean. Accessors only read or
 * write the public fields.
 */
package step.counter.gps.tracker.walking.pedometer.bean;

public class ShowDataBean {
    // 步数
    public int stepNumber;
    // 卡路里
    public float calories ;
    //公里数
    public float kilometre;
    // 平均配速
    public String pace;
    // 运动总时长
    public String duration;

    /**
     * Takes duration before pace, the reverse of the field order, so new ShowDataBean(100, 4.5f,
     * 0.08f, d, p) sets duration d and pace p.
     */
    public ShowDataBean(int stepNumber, float calories, float kilometre,
                        String duration, String pace) {
        super();
        this.stepNumber = stepNumber;
        this.calories = calories;
        this.kilometre = kilometre;
        this.duration = duration;
        this.pace = pace;
    }


    public ShowDataBean() {
    }


    public float getCalories() {
        return calories;
    }


    public String getDuration() {
        return duration;
    }


    public float getKilometre() {
        return kilometre;
    }


    public String getPace() {
        return pace;
    }


    public int getStepNumber() {
        return stepNumber;
    }


    public void setCalories(float calories) {
        this.calories = calories;
    }


    public void setDuration(String duration) {
        this.duration = duration;
    }


    public void setKilometre(float kilometre) {
        this.kilometre = kilometre;
    }


    public void setPace(String pace) {
        this.pace = pace;
    }


    public void setStepNumber(int stepNumber) {
        this.stepNumber = stepNumber;
    }

}

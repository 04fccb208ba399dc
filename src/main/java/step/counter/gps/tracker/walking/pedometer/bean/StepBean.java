/*
 * Holds the activity figures for one date and time period (steps, calories, distance and
 * duration), each beside its target, plus a flag for whether earlier data exists. The flag is
 * initialised to true in its declaration, which runs before any constructor body, so all three
 * constructors yield true until setHaveBeforeData(false) is called. Accessors only copy fields; no
 * totals or progress are derived here.
 */
package step.counter.gps.tracker.walking.pedometer.bean;

public class StepBean {

    // 步数
    public int stepNumber;

    // 卡路里
    public float calories ;

    //公里数
    public float kilometre ;

    // 运动总时长
    public int duration;

    /**
     * 标记是否有时间段之前的数据，true表示有
     */
    public boolean isHaveBeforeData = true;

    // 当前时间对应的日期
    public String date;

    // 当前时间对应的时间段
    public String timeQuantum;

    // 步数目标
    public int targetStepNumber;

    // 卡路里目标
    public float targetCalories ;

    // 公里数目标
    public float targetKilometre ;

    // 运动总时长目标
    public int targetDuration;

    /**
     * After date and timeQuantum, arguments alternate actual then target for each measure: new
     * StepBean(d, q, 5000, 8000, 200f, 300f, 3.5f, 5f, 40, 60) gives 5000 of 8000 steps, 200 of
     * 300 calories, 3.5 of 5 distance and 40 of 60 duration.
     */
    public StepBean(String date, String timeQuantum, int stepNumber, int targetStepNumber,
                    float calories, float targetCalories, float kilometre, float targetKilometre,
                    int duration, int targetDuration) {
        super();
        this.date = date;
        this.timeQuantum = timeQuantum;
        this.stepNumber = stepNumber;
        this.targetStepNumber = targetStepNumber;
        this.calories = calories;
        this.targetCalories = targetCalories;
        this.kilometre = kilometre;
        this.targetKilometre = targetKilometre;
        this.duration = duration;
        this.targetDuration = targetDuration;
    }

    /**
     * Sets actuals only; date and timeQuantum stay null and all four targets stay 0.
     */
    public StepBean(int stepNumber, float calories, float kilometre,
                    int duration) {
        super();
        this.stepNumber = stepNumber;
        this.calories = calories;
        this.kilometre = kilometre;
        this.duration = duration;
    }

    /**
     * Every number is 0 and both strings are null, but isHaveBeforeData is still true.
     */
    public StepBean() {
    }

    public float getCalories() {
        return calories;
    }


    public String getDate() {
        return date;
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


    public float getTargetCalories() {
        return targetCalories;
    }


    public int getTargetDuration() {
        return targetDuration;
    }


    public float getTargetKilometre() {
        return targetKilometre;
    }


    public int getTargetStepNumber() {
        return targetStepNumber;
    }


    public String getTimeQuantum() {
        return timeQuantum;
    }


    /**
     * Read the flag with isHaveBeforeData() and write it with setHaveBeforeData(boolean); the two
     * accessor names differ in their prefix.
     */
    public boolean isHaveBeforeData() {
        return isHaveBeforeData;
    }


    public void setCalories(float calories) {
        this.calories = calories;
    }


    public void setDate(String date) {
        this.date = date;
    }


    public void setDuration(int duration) {
        this.duration = duration;
    }


    public void setHaveBeforeData(boolean isHaveBeforeData) {
        this.isHaveBeforeData = isHaveBeforeData;
    }


    public void setKilometre(float kilometre) {
        this.kilometre = kilometre;
    }


    public void setStepNumber(int stepNumber) {
        this.stepNumber = stepNumber;
    }


    public void setTargetCalories(float targetCalories) {
        this.targetCalories = targetCalories;
    }


    public void setTargetDuration(int targetDuration) {
        this.targetDuration = targetDuration;
    }


    public void setTargetKilometre(float targetKilometre) {
        this.targetKilometre = targetKilometre;
    }


    public void setTargetStepNumber(int targetStepNumber) {
        this.targetStepNumber = targetStepNumber;
    }


    public void setTimeQuantum(String timeQuantum) {
        this.timeQuantum = timeQuantum;
    }
}

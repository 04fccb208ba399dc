/*
 * Carries one recorded exercise session: its type, start and end time strings, the track as a JSON
 * string, a map image, and three parallel sets of totals (measured, modified and target), each
 * with duration, calories, distance and step count, with pace as a string for the first two. Every
 * field is public and every accessor only reads or writes its field, so no value is derived or
 * checked here. As a Serializable class with no declared serialVersionUID, its serialized form is
 * tied to the field list, and adding, removing or retyping a field can make previously written
 * instances unreadable.
 */
package step.counter.gps.tracker.walking.pedometer.bean;

import java.io.Serializable;

/**
 * 历史轨迹数值实体类
 */
public class HistoryTrackBean implements Serializable {
    /**
     * Fills the type and times plus trackDataJson and modificationPace, with modificationPace
     * coming before trackDataJson in the argument list. Every total, pace and imageBase64 stay at
     * their defaults, so new HistoryTrackBean(1, s, e, p, j) has modificationPace p, trackDataJson
     * j, pace null and duration 0.
     */
    public HistoryTrackBean(int exerciseType, String startTime, String endTime, String modificationPace, String trackDataJson) {
        super();
        this.exerciseType = exerciseType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.trackDataJson = trackDataJson;
        this.modificationPace = modificationPace;
    }

    /**
     * Sets only type and times; trackDataJson, imageBase64 and both paces stay null and every
     * number stays 0 until setters or direct field writes fill them.
     */
    public HistoryTrackBean(int exerciseType, String startTime, String endTime) {
        super();
        this.exerciseType = exerciseType;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * 运动类型
     */
    public int exerciseType;

    //运动开始时间
    public String startTime;

    //运动结束时间
    public String endTime;

    // 轨迹数据（存储json格式）
    public String trackDataJson;

    // 地图base64图片
    public String imageBase64;

    // 运动总时长
    public int duration;

    // 运动总卡路里
    public float calories;

    // 运动总距离
    public float kilometre;

    // 平均配速
    public String pace;

    // 步数
    public int stepNumber;

    // 修改后的运动总时长
    public int modificationDuration;

    // 修改后的运动总卡路里
    public float modificationCalories;

    // 修改后的运动总距离
    public float modificationKilometre;

    // 修改后的平均配速
    public String modificationPace;

    // 修改后的步数
    public int modificationStepNumber;

    // 运动目标总时长
    public int targetDuration;

    // 运动目标总卡路里
    public float targetCalories;

    // 运动目标总距离
    public float targetKilometre;

    // 运动目标步数
    public int targetStepNumber;

    /**
     * Leaves every field at its Java default, 0 or null, including exerciseType.
     */
    public HistoryTrackBean() {
    }

    public float getCalories() {
        return calories;
    }

    public int getDuration() {
        return duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getExerciseType() {
        return exerciseType;
    }

    /**
     * Returns the map picture as the Base64 text stored here; nothing in this class encodes or
     * decodes it.
     */
    public String getImageBase64() {
        return imageBase64;
    }

    public float getKilometre() {
        return kilometre;
    }

    public float getModificationCalories() {
        return modificationCalories;
    }

    public int getModificationDuration() {
        return modificationDuration;
    }

    public float getModificationKilometre() {
        return modificationKilometre;
    }

    /**
     * The only pace a constructor sets; pace itself is filled only by setPace or direct
     * assignment.
     */
    public String getModificationPace() {
        return modificationPace;
    }

    public int getModificationStepNumber() {
        return modificationStepNumber;
    }

    public String getPace() {
        return pace;
    }

    public String getStartTime() {
        return startTime;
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

    public String getTrackDataJson() {
        return trackDataJson;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExerciseType(int exerciseType) {
        this.exerciseType = exerciseType;
    }

    public void setImageBase64(String imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public void setKilometre(float kilometre) {
        this.kilometre = kilometre;
    }

    public void setModificationCalories(float modificationCalories) {
        this.modificationCalories = modificationCalories;
    }

    public void setModificationDuration(int modificationDuration) {
        this.modificationDuration = modificationDuration;
    }

    public void setModificationKilometre(float modificationKilometre) {
        this.modificationKilometre = modificationKilometre;
    }

    public void setModificationPace(String modificationPace) {
        this.modificationPace = modificationPace;
    }

    public void setModificationStepNumber(int modificationStepNumber) {
        this.modificationStepNumber = modificationStepNumber;
    }

    public void setPace(String pace) {
        this.pace = pace;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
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

    public void setTrackDataJson(String trackDataJson) {
        this.trackDataJson = trackDataJson;
    }
}

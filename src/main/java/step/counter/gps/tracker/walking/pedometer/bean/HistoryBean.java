/*
 * Holds one row of the history list as public fields with plain accessors: viewType tells a row of
 * year, month-day and total distance apart from a row that carries a HistoryTrackBean. Nothing
 * here checks that the filled fields match viewType, so the code that builds rows decides which
 * ones are set.
 */
package step.counter.gps.tracker.walking.pedometer.bean;

/**
 * @Description: 历史页面天的运动数据模型
 */
public class HistoryBean {
    /**
     * 0表示年月日，1表示历史轨迹
     */
    public int viewType = 0;

    // 运动年
    public String year;

    // 运动月日
    public String monthDay;

    // 运动总距离
    public float sumKilometre;

    /**
     * Null until assigned; a new row starts as viewType 0 with no track.
     */
    public HistoryTrackBean historyTrackBean;

    public HistoryTrackBean getHistoryTrackBean() {
        return historyTrackBean;
    }

    public void setHistoryTrackBean(HistoryTrackBean historyTracBean) {
        this.historyTrackBean = historyTracBean;
    }

    public String getMonthDay() {
        return monthDay;
    }

    public void setMonthDay(String monthDay) {
        this.monthDay = monthDay;
    }

    public float getSumKilometre() {
        return sumKilometre;
    }

    public void setSumKilometre(float sumKilometre) {
        this.sumKilometre = sumKilometre;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}

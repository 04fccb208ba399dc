/*
 * Maps the type picker's first option index to the activity's reportStyle: 0 steps becomes 1, 1
 * calories becomes 2, 2 distance becomes 3 and 3 duration becomes 4. An analytics event is logged
 * only when the style actually changes. The report is then refreshed for the current time scope.
 */
package app.activity.listener;

import android.view.View;

import adsdk.analytics.Analytics;

import step.counter.gps.tracker.walking.pedometer.activity.DataReportActivity;

public class DataReportTypeListener implements com.bigkoo.pickerview.listener.OnOptionsSelectListener {

    public final DataReportActivity activity;

    public DataReportTypeListener(DataReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        if (options1 == 0) {
            if (activity.reportStyle != 1) {
                Analytics.logEventValue("data_report_page_choose_data_type", "steps");
                activity.reportStyle = 1;
            }
        } else if (options1 == 1) {
            if (activity.reportStyle != 2) {
                Analytics.logEventValue("data_report_page_choose_data_type", "calories");
                activity.reportStyle = 2;
            }
        } else if (options1 == 2) {
            if (activity.reportStyle != 3) {
                Analytics.logEventValue("data_report_page_choose_data_type", "distance");
                activity.reportStyle = 3;
            }
        } else if (options1 == 3) {
            if (activity.reportStyle != 4) {
                Analytics.logEventValue("data_report_page_choose_data_type", "duration");
                activity.reportStyle = 4;
            }
        }
        // This runs even when the pick matches the current style or options1 is outside 0 to 3, so
        // picking the same type again still redraws the report.
        activity.refreshReport(activity.reportStyle, activity.timeScope);
    }
}

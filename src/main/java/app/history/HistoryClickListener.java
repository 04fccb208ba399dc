/*
 * Opens the exercise report for a tapped history row. The position comes from the clicked view's
 * tag, and the record is taken from the hosting fragment's adapter data. An outdoor report
 * (exercise type 1) or an indoor report (any other type) is then started with the record as the
 * "data" extra, after a matching analytics event is logged.
 */
package app.history;

import android.content.Intent;
import android.view.View;

import adsdk.analytics.Analytics;
import step.counter.gps.tracker.walking.pedometer.activity.ExerciseIndoorEndActivity;
import step.counter.gps.tracker.walking.pedometer.activity.ExerciseOutdoorEndActivity;
import step.counter.gps.tracker.walking.pedometer.adapter.HistoryRecyclerViewAdapter;
import step.counter.gps.tracker.walking.pedometer.bean.HistoryTrackBean;
import step.counter.gps.tracker.walking.pedometer.fragment.HistoryFragment;

public class HistoryClickListener implements View.OnClickListener {
    public final HistoryRecyclerViewAdapter adapter;

    public HistoryClickListener(HistoryRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // the view tag holds the item position
        int tag = (int) v.getTag();
        // The tag must be an Integer within the data list's range. Nothing happens without an item
        // listener; when one is set it must be the HistoryFragment, whose adapter supplies the
        // record.
        HistoryRecyclerViewAdapter.HistoryItemListener listener = adapter.itemListener;
        if (listener != null) {
            HistoryFragment host = (HistoryFragment)listener;

            HistoryTrackBean historyTrackBean = host.historyAdapter.dataList.get(tag).getHistoryTrackBean();
            Intent intent;
            if (historyTrackBean.getExerciseType() == 1) {
                Analytics.logEvent("history_page_click_outdoor_report");
                intent = new Intent(host.getActivity(), ExerciseOutdoorEndActivity.class);
            } else {
                Analytics.logEvent("history_page_click_indoor_report");
                intent = new Intent(host.getActivity(), ExerciseIndoorEndActivity.class);
            }
            intent.putExtra("data", historyTrackBean);
            host.startActivity(intent);
        }
    }
}

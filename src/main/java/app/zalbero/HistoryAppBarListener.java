/*
 * Shows the history screen's hover bar only while the app bar is fully collapsed and the list has
 * data, and hides it in every other case.
 */
package app.zalbero;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import step.counter.gps.tracker.walking.pedometer.fragment.HistoryFragment;

public class HistoryAppBarListener implements AppBarLayout.OnOffsetChangedListener {

    public final HistoryFragment fragment;

    public HistoryAppBarListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // A fully collapsed app bar reports minus the header height: a 300 px header gives -300
        // and shows the bar, while -299 hides it.
        if (verticalOffset == -fragment.mHeaderLayout.getHeight() && fragment.historyAdapter.dataList != null && fragment.historyAdapter.dataList.size() > 0) {
            fragment.mClHoverBar.setVisibility(View.VISIBLE);
        } else {
            fragment.mClHoverBar.setVisibility(View.GONE);
        }
    }
}

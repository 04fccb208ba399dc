/*
 * Keeps a sticky year bar above the history list. On each scroll it shows the year of the nearest
 * header row at or above the first visible row, and it slides the bar up as the next header
 * reaches it. The bar height it compares against is sampled on scroll state changes and stored on
 * the fragment.
 */
package app.zalbero;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import step.counter.gps.tracker.walking.pedometer.fragment.HistoryFragment;

public class HistoryScrollListener extends RecyclerView.OnScrollListener {

    public final HistoryFragment fragment;

    public HistoryScrollListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The hover bar's height is used below as the point at which an incoming header starts to
        // push the bar.
        fragment.hoverBarHeight = fragment.mClHoverBar.getHeight();
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (fragment.historyAdapter.dataList != null && fragment.historyAdapter.dataList.size() > 0) {
            // Walking back from the first visible row finds the section that row belongs to, and
            // the first visible row counts too when it is itself a header.
            fragment.currentPosition = fragment.layoutManager.findFirstVisibleItemPosition();
            // View type 1 is a year header row
            for (int i = fragment.currentPosition; i >= 0; i--) {
                if (fragment.historyAdapter.getItem(i).getViewType() == 1) {
                    fragment.mTvHoverYear.setText(fragment.historyAdapter.getItem(i).getYear());
                    break;
                }
            }
            // When the next row is a header, the bar moves up by the overlap. With a bar height of
            // 60 and the header's top at 40, Y becomes the bar's layout top minus 20, so the
            // header appears to push it out. Otherwise the bar goes back to its layout top.
            if (fragment.historyAdapter.getItem(fragment.currentPosition + 1).getViewType() == 1) {
                View view = fragment.layoutManager.findViewByPosition(fragment.currentPosition + 1);
                int childTop = view.getTop();
                if (childTop <= fragment.hoverBarHeight) {
                    fragment.mClHoverBar.setY(fragment.mClHoverBar.getTop() + (view.getTop() - fragment.hoverBarHeight));
                } else {
                    fragment.mClHoverBar.setY(fragment.mClHoverBar.getTop());
                }
            } else {
                fragment.mClHoverBar.setY(fragment.mClHoverBar.getTop());
            }
            fragment.mClHoverBar.setVisibility(View.VISIBLE);
        }
    }
}

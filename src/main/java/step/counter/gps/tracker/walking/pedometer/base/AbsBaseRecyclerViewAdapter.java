package step.counter.gps.tracker.walking.pedometer.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over one typed list, dataList. The owner sets itemCount together with dataList, and
 * shows or hides emptyView itself.
 */
public abstract class AbsBaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<T> dataList = new ArrayList<>();
    public int itemCount;
    public View emptyView;

    public AbsBaseRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * Inflates layoutId into a holder without attaching it to parent.
     */
    public AbsBaseRecyclerViewHolder inflateViewHolder(ViewGroup parent, @LayoutRes int layoutId) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new AbsBaseRecyclerViewHolder(itemView);
    }
}

/*
 * The same press-and-hold ring as its parent, with only its two handler tasks replaced by the
 * water variants built around this view.
 */
package step.counter.gps.tracker.walking.pedometer.views;

import android.content.Context;
import android.util.AttributeSet;

import app.views.WaterProgressDecrementTask;
import app.views.WaterProgressIncrementTask;

/**
 * The press-and-hold button of the map screen: a LongClickProgressView driven by the water
 * progress tasks.
 */
public class WaterProgressView extends LongClickProgressView {

    public interface OnWaterProgressListener extends OnLongClickStateListener {
    }

    public WaterProgressView(Context context) {
        this(context, null);
    }

    public WaterProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Swapped in the constructor, before any touch can post one of the parent's tasks; the
        // tasks the parent built are dropped.
        incrementTask = new WaterProgressIncrementTask(this);
        decrementTask = new WaterProgressDecrementTask(this);
    }
}

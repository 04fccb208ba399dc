/*
 * Turns vertical finger drags on a RecyclerView into an offset reported through OnScrollYListener,
 * while still passing every event to the normal RecyclerView handling. totalOffset accumulates
 * drag distance across gestures, clamped to [-364, 0], and the listener receives its negation,
 * between 0 and 364.
 */
package step.counter.gps.tracker.walking.pedometer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {
    public OnScrollYListener scrollListener;
    /**
     * Drag total in pixels, never above 0; ACTION_DOWN does not reset it, so each gesture
     * continues from the last.
     */
    public float totalOffset;
    public float lastTouchY;
    /**
     * Y change since the previous event, set during MOVE.
     */
    public float deltaY;


    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    // Tracks the accumulated vertical drag offset, kept within [-364, 0], and reports it to the listener.
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // The Y of the last event. MOVE measures deltaY from here.
                lastTouchY = e.getY();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                deltaY = e.getY() - lastTouchY;
                if (scrollListener != null) {
                    // Example: totalOffset -100 and deltaY -30 report 130; a sum above 0 reports 0
                    // and one below -364 reports 364.
                    if (totalOffset + deltaY > 0) {
                        scrollListener.onScrollY(0);
                    } else if (totalOffset + deltaY < -364) {
                        scrollListener.onScrollY(364);
                    } else {
                        scrollListener.onScrollY(-(totalOffset + deltaY));
                    }
                }
            }
            // falls through
            case MotionEvent.ACTION_UP: {
                // Only the move since the last event is added, so nothing counts twice.
                totalOffset += e.getY() - lastTouchY;
                lastTouchY = e.getY();

                if (totalOffset > 0) {
                    totalOffset = 0;
                }
                if (totalOffset < -364) {
                    totalOffset = -364;
                }
                break;
            }
        }
        // Calling super keeps RecyclerView's own scrolling and fling behavior.
        return super.onTouchEvent(e);
    }

    public void setOnScrollYListener(OnScrollYListener onScrollYListener) {
        this.scrollListener = onScrollYListener;
    }

    public interface OnScrollYListener {
        void onScrollY(float y);
    }

}

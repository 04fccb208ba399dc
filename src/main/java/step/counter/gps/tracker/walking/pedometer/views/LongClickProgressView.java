/*
 * Touch drives two handler tasks. A press removes any pending decrement and posts the increment
 * task; a release or cancel removes the increment and posts the decrement task, so only one
 * direction is queued at a time. setProgress stores the value and invalidates the view, and onDraw
 * turns progress into a clockwise arc that starts at twelve o'clock. Pending tasks are dropped on
 * detach.
 */
package step.counter.gps.tracker.walking.pedometer.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.views.ProgressDecrementTask;
import app.views.ProgressIncrementTask;

/**
 * Press-and-hold button: while pressed, a ring fills up to maxProgress and then reports onFinish;
 * released early, it runs back to empty and reports onCancel. Every step reports onProgress.
 */
public class LongClickProgressView extends View {

    /**
     * Starts null in the listener field until setOnLongClickStateListener is called.
     */
    public interface OnLongClickStateListener {
        void onProgress(float progress);

        void onFinish();

        void onCancel();
    }

    /**
     * One step per millisecond at best, so a full ring takes at least maxProgress ms.
     */
    public int maxProgress = 1000;
    public int progress;
    /**
     * Bound to the main looper, so the posted tasks run on the UI thread, where invalidate and
     * drawing are allowed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public OnLongClickStateListener listener;
    /**
     * Not final, so a subclass such as WaterProgressView can swap in its own tasks. onTouchEvent
     * and onDetachedFromWindow read these fields each time, so a swap must happen before the first
     * touch.
     */
    public Runnable incrementTask = new ProgressIncrementTask(this);
    public Runnable decrementTask = new ProgressDecrementTask(this);
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF ringBounds = new RectF();

    public LongClickProgressView(Context context) {
        this(context, null);
    }

    public LongClickProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        // A 4 dp stroke converted to pixels with the screen density, e.g. 12 px at density 3.
        ringPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        ringPaint.setColor(Color.parseColor("#57D79B"));
    }

    public void setOnLongClickStateListener(OnLongClickStateListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacks(decrementTask);
                // Returning true for ACTION_DOWN claims the gesture, so the matching ACTION_UP or
                // ACTION_CANCEL is delivered here.
                handler.post(incrementTask);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(incrementTask);
                handler.post(decrementTask);
                return true;
            default:
                // Moves and other actions are consumed without changing direction.
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Both tasks are removed so that no posted task keeps running after the view has left the
        // window.
        handler.removeCallbacks(incrementTask);
        handler.removeCallbacks(decrementTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn at zero progress, and a maxProgress of 0 would otherwise divide by zero
        // below.
        if (progress <= 0 || maxProgress <= 0) {
            return;
        }
        // Half the stroke is inset on each side so the thick ring stays inside the square. A
        // 200x100 view gives a 100 px square starting at x 50; with a 12 px stroke the arc bounds
        // are 56..144 across and 6..94 down.
        float inset = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        ringBounds.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        // Starts at -90 degrees (the top) and sweeps clockwise; progress is capped at maxProgress,
        // so 500 of 1000 draws a half ring of 180 degrees.
        canvas.drawArc(ringBounds, -90, 360f * Math.min(progress, maxProgress) / maxProgress, false, ringPaint);
    }
}

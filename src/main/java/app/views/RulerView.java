/*
 * Draws maxValue + 1 ticks tickSpacing pixels apart and scrolls the content so that the tick for
 * the current value sits at the view's centre. scrollX is the x of tick 0 from the left edge, and
 * every scrollTo call passes its negative; value counts ticks above minValue. onMeasure and
 * setValue derive scrollX from value. A drag does the reverse: it derives value from the offset,
 * snaps it to a whole tick and reports it, and ACTION_UP commits the offset to scrollX.
 */
package app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import app.util.AppUtils;
import app.helper.EditTextUtils;
import step.counter.gps.tracker.walking.pedometer.activity.ExerciseActivity;

/**
 * Horizontal scale that scrolls by touch and snaps to whole ticks.
 */
public class RulerView extends View {
  public Context context;

  public Paint linePaint;
  public Paint highlightPaint;
  public int viewWidth;
  public int viewHeight;
  public int tickSpacing;
  public int tickLength;

  public int scrollX = 0;
  public int downX;
  /**
   * Offset of tick 0 during the current gesture.
   */
  public int scrollOffset;
  public float value = 0;
  public int maxValue = 1000;
  public int minValue = 0;
  public OnScrollListener scrollListener;

  public RulerView(Context context) {
    super(context, null, 0);

    this.context = context;

    linePaint = new Paint();
    linePaint.setColor(Color.GRAY);
    linePaint.setAntiAlias(true);
    linePaint.setStyle(Paint.Style.STROKE);

    highlightPaint = EditTextUtils.applyStrokeWidth(linePaint, dpToPx(this.context, 1));
    highlightPaint.setAntiAlias(true);
    highlightPaint.setStyle(Paint.Style.STROKE);
    highlightPaint.setColor(Color.GREEN);
    highlightPaint.setStrokeWidth(dpToPx(context, 1));

    tickSpacing = dpToPx(context, 1);
    tickSpacing = dpToPx(this.context, 6);
    tickLength = dpToPx(this.context, 9);
  }

  public int dpToPx(Context context, float dp) {
    float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dp * scale + 0.5f);
  }

  @Override public void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Both branches draw the same line from mid-height upward by tickSpacing + tickLength at x =
    // tickSpacing * index; every fifth tick gets the more opaque colour.
    for (int index = 0; index <= maxValue; index++) {
      if (index % 5 == 0) {
        linePaint.setColor(Color.parseColor("#4c000000"));
        canvas.drawLine(tickSpacing * index, viewHeight / 2, tickSpacing * index,
            viewHeight / 2 - tickSpacing - tickLength, linePaint);
      } else {
        linePaint.setColor(Color.parseColor("#21000000"));
        canvas.drawLine(tickSpacing * index, viewHeight / 2, tickSpacing * index,
            viewHeight / 2 - tickSpacing - tickLength, linePaint);
      }
    }
  }

  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);

    if (widthMode == MeasureSpec.EXACTLY) {
      viewWidth = widthSize;
    }

    if (heightMode == MeasureSpec.EXACTLY) {
      viewHeight = heightSize;
    }

    // Runs on every measure pass: width 1080, spacing 17 px and value 10 give 540 - 170 = 370, so
    // tick 0 lands at x = 370 and tick 10 at the centre.
    scrollX = (int) (viewWidth / 2 - value * tickSpacing);
    scrollTo(-scrollX, 0);
    setMeasuredDimension(widthSize, heightSize);
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = (int) event.getX();
        // A tap with no drag keeps the position that setValue or onMeasure gave.
        scrollOffset = scrollX;
        return true;

      case MotionEvent.ACTION_UP:
        scrollX = scrollOffset;
        return true;
      case MotionEvent.ACTION_MOVE:

        scrollOffset = scrollX + (int) (event.getX() - downX);

        // Keeps the centre between tick 0 and tick maxValue; with the numbers above and maxValue
        // 1000 the lower bound is 540 - 17000 = -16460.
        if (scrollOffset >= viewWidth / 2) {
          scrollOffset = viewWidth / 2;
        }

        if (scrollOffset <= -tickSpacing * maxValue + viewWidth / 2) {
          scrollOffset = -tickSpacing * maxValue + viewWidth / 2;
        }

        // Snap to the nearest whole tick inside the scale
        if (scrollOffset < viewWidth / 2) {
          if (scrollOffset > -tickSpacing * maxValue + viewWidth / 2) {
            // The difference is never positive here and integer division truncates toward zero, so
            // the offset moves toward the centre: 500 gives 540 + (-40 / 17) * 17 = 506, which is
            // value 2.
            scrollOffset = viewWidth / 2 + (scrollOffset - viewWidth / 2) / tickSpacing * tickSpacing;
          }
        }

        value = (viewWidth / 2 - scrollOffset) / 1.0f / tickSpacing;

        if (scrollListener != null) {
          float scrolledValue = minValue + value;
          // The listener must be an ExerciseActivity or this cast throws. Type 4 is reported as
          // "HH:mm:ss", and other types as the float's text.
          ExerciseActivity activity = (ExerciseActivity) scrollListener;
          int type = ExerciseActivity.targetType;
          if (type == 4) {
            activity.updateTargetText(type, AppUtils.formatSecondsHms((int) scrolledValue));
          } else {
            activity.updateTargetText(type, String.valueOf(scrolledValue));
          }
        }

        scrollTo(-scrollOffset, 0);

        return true;
    }

    return super.onTouchEvent(event);
  }

  /**
   * Call before setMinValue, which subtracts minValue from whatever maxValue holds at that moment.
   */
  public void setMaxValue(int maxValue) {
    this.maxValue = maxValue;
    invalidate();
  }

  public void setMinValue(int minValue) {
    this.minValue = minValue;
    maxValue -= minValue;
    invalidate();
  }

  public void setOnScrollListener(OnScrollListener scrollListener) {
    this.scrollListener = scrollListener;
  }

  /**
   * Stored relative to minValue and floored at 0. Until a measure pass sets viewHeight, the scroll
   * is left to onMeasure, which applies value then.
   */
  public void setValue(float value) {
    this.value = value - minValue;

    if (this.value < 0) {
      this.value = 0;
    }

    if (viewHeight != 0) {
      scrollX = (int) (viewWidth / 2 - this.value * tickSpacing);
      scrollTo(-scrollX, 0);
    }
  }

  public interface OnScrollListener {
  }
}

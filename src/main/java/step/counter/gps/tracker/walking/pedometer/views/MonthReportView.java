/*
 * Draws a month's daily step chart and lets a finger pick a day. setSourceList or setType
 * recomputes mMaxValue from the list. computeLayout then turns the sizes into grid spacing and
 * scales and paints the target and step lines into the mBuffer bitmap; it runs from onMeasure, or
 * from the setters once the view has a width. Each frame, onDraw paints the frame, grid, value
 * labels and day labels, copies the buffer over them and, while a day is selected, adds the marker
 * from drawDot. onTouchEvent sets selectedIndex on down and move, limited to days up to today, and
 * clears it on up.
 */
package step.counter.gps.tracker.walking.pedometer.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.helper.EditTextUtils;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.bean.StepBean;

/**
 * Month chart: a dashed line of each day's target value, a gradient line of step values for days
 * up to today, a dotted grid with value labels, day labels, and a marker for the touched day.
 * The data lines are drawn once into a bitmap buffer; touches only redraw the marker on top of it.
 */
public class MonthReportView extends View {
    // The x coordinate of the first point of the drawn graph.
    public float mXStart;
    /**
     * Chart margins in pixels, set in the constructor; the value labels are centered at half the
     * left margin.
     */
    public float mLeftPadding = 0, mRightPadding = 0;
    public float mTopPadding = 0, mBottomPadding = 0;
    public int viewWidth;
    public int viewHeight;
    public float mChartWidth;
    public float mChartHeight;
    /**
     * Horizontal distance in pixels between consecutive days; day i sits at mXStart + i * mXStep.
     */
    public float mXStep;
    /**
     * Pixels per unit of value, chosen so that mMaxValue lands on the top grid line.
     */
    public float mYScale;
    // Vertical maximum value
    public int mMaxValue = 0;
    /**
     * Index of the touched day in stepList, or -1 when no finger is down; onDraw draws the marker
     * only when it is not -1.
     */
    public int selectedIndex = -1;
    /**
     * Extra inset of the first day's point beyond the frame's rounded corner.
     */
    public float dotOffset;
    public Paint pathPaint;
    public Paint borderPaint;
    public Paint fillPaint;
    public Paint innerPaint;
    public Paint textPaint;
    public Paint dottedPaint;
    public Paint pointPaint;
    /**
     * Stroke for the marker's vertical line.
     */
    public Paint lastPointPaint;
    /**
     * Step line path, rebuilt by drawPoints.
     */
    public Path path;
    /**
     * Dashed target line path, with one point for every day in the list regardless of date.
     */
    public Path allDatePath;
    public float strokeWidth;
    /**
     * Zero-based index into names for the marker label; 10 picks NOV.
     */
    public int currentMonth = 10;
    /**
     * Passed to AppUtils to select which value of each StepBean is charted.
     */
    public int dataType = 1;
    public Context context;
    // Corner radius of the chart frame, also used as its inner horizontal padding
    public float cornerRadius;
    public RectF rectF;

    // Points of the drawn step line
    public List<PointF> points;

    // Data of the month, one entry per day
    public List<StepBean> stepList;

    public MonthReportView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        this.cornerRadius = dpToPx(context, 17);
        strokeWidth = dpToPx(context, 4);
        stepList = new ArrayList<>();
        names = new ArrayList<>();
        names.add("JAN");
        names.add("FEB");
        names.add("MAR");
        names.add("APR");
        names.add("MAY");
        names.add("JUN");
        names.add("JUL");
        names.add("AUG");
        names.add("SEP");
        names.add("OCT");
        names.add("NOV");
        names.add("DEC");
        // With the list still empty this sets mMaxValue to 30, so mYScale has a nonzero divisor
        // even before data arrives.
        getMaxValue();

        pathPaint = new Paint();
        pathPaint.setAntiAlias(true);
        pathPaint.setColor(Color.GREEN);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(strokeWidth);

        fillPaint = EditTextUtils.setStrokeCapAndCreate(pathPaint, Paint.Cap.ROUND);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint =
            EditTextUtils.applySizeAndCreate(fillPaint,
                14);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#35D56D"));
        // Scaling by scaledDensity makes label sizes follow the system font size setting.
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        EditTextUtils.applyScaledTextSize(scaledDensity, 15f, 0.5f, textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);


        innerPaint = EditTextUtils.applyTypefaceAndCreate(textPaint,
            ResourcesCompat.getFont(this.context, R.font.staatliches_regular));
        innerPaint.setAntiAlias(true);
        innerPaint.setColor(Color.parseColor("#B1ADAD"));
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        EditTextUtils.applyScaledTextSize(scaledDensity, 9f, 0.5f, innerPaint);
        innerPaint.setTextAlign(Paint.Align.CENTER);


        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);

        borderPaint = EditTextUtils.applyStyleAndCreate(pointPaint, Paint.Style.FILL);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.parseColor("#E5E5E5"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dpToPx(this.context, 0.5f));


        dottedPaint = new Paint();
        dottedPaint.setAntiAlias(true);
        dottedPaint.setColor(Color.parseColor("#E5E5E5"));
        dottedPaint.setStyle(Paint.Style.STROKE);
        // Dashes and gaps of 5 pixels; the same paint draws the grey grid and the blue target
        // line, so each use sets its color first.
        float[] intervals = new float[]{5.0f, 5, 5, 5};
        DashPathEffect effects = new DashPathEffect(intervals, 1);
        dottedPaint.setPathEffect(effects);

        lastPointPaint = new Paint();
        lastPointPaint.setAntiAlias(true);
        lastPointPaint.setColor(Color.parseColor("#E5E5E5"));
        lastPointPaint.setStyle(Paint.Style.STROKE);
        rectF = new RectF();
        mLeftPadding = dpToPx(this.context, 40);
        mRightPadding = dpToPx(this.context, 16);
        mTopPadding = dpToPx(this.context, 10);
        mBottomPadding = dpToPx(this.context, 20);
        dotOffset = dpToPx(this.context, 13);
        path = new Path();
        allDatePath = new Path();
    }

    /**
     * Finds the largest rounded step or target value of any day and rounds it up to a multiple of
     * 30, which keeps the three grid labels whole numbers and mMaxValue above zero.
     */
    private void getMaxValue() {
        mMaxValue = 0;
        for (int i = 0; i < stepList.size(); i++) {
            float stepValue = AppUtils.getStepValue(dataType, stepList.get(i));
            float targetValue = AppUtils.getTargetValue(dataType, stepList.get(i));
            // Adding 0.5 before the int cast rounds non-negative values to the nearest whole, e.g.
            // 89.6 becomes 90.
            int roundedStep = (int) (stepValue + 0.5);
            int roundedTarget = (int) (targetValue + 0.5);
            if (roundedStep > mMaxValue) {
                mMaxValue = roundedStep;
            }
            if (roundedTarget > mMaxValue) {
                mMaxValue = roundedTarget;
            }
        }

        // Round the maximum up to the next multiple of 30
        if (mMaxValue == 0 || mMaxValue % 30 != 0) {
            int remainder = mMaxValue % 30;
            // For 95: remainder 5, so 30 + 90 = 120. For an empty list or all zeros: remainder 0,
            // so 30. An exact 90 skips this branch and stays 90.
            mMaxValue = 30 + (mMaxValue - remainder);
        }
    }


    public int gridCount = 3;
    public float gridStep;
    public Bitmap mBuffer;
    public List<String> names;


    /**
     * Returns dp * density + 0.5 as a float, e.g. 4 dp at density 3 gives 12.5.
     */
    public float dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }

    /**
     * Needs viewWidth, viewHeight, mChartWidth and mChartHeight from onMeasure and mMaxValue from
     * getMaxValue. It replaces mBuffer with a new bitmap on each call; Bitmap.createBitmap throws
     * when a size is not positive, and the setters call this only once viewWidth is set.
     */
    public final void computeLayout() {
        // Grid spacing
        gridStep = mChartHeight / (gridCount + 1);
        // Calculate the coordinate interval
        mXStep = EditTextUtils.computeSpacing(
            dotOffset, 2, mChartWidth - cornerRadius * 2, 29);
        // Example: gridStep 100 and mMaxValue 120 give 300 / 120 = 2.5 px per unit, so a value of
        // 120 reaches the top grid line.
        mYScale = (gridStep * gridCount) / mMaxValue;
        // The first day's x is inset past the left margin, the corner radius and dotOffset.
        mXStart = cornerRadius + mLeftPadding + dotOffset;
        rectF.set(
            mLeftPadding,
            mTopPadding,
            viewWidth - mRightPadding,
            viewHeight - mBottomPadding
        );

        // The buffer covers the whole view, so onDraw copies it at 0,0; ARGB_4444 stores two bytes
        // per pixel.
        mBuffer = Bitmap.createBitmap(
            viewWidth,
            viewHeight,
            Bitmap.Config.ARGB_4444
        );
        Canvas bufferCanvas = new Canvas(mBuffer);
        if (stepList != null && stepList.size() != 0) {
            List<PointF> pointList = new ArrayList<>();
            allDatePath.reset();
            for (int i = 0; i < stepList.size(); ++i) {
                float x, y;
                x = i * mXStep + mXStart;
                // y counts up from the frame bottom and is raised by half the stroke width.
                // Example: viewHeight 500, mBottomPadding 20, strokeWidth 4, target 60 and mYScale
                // 2.5 give 500 - 150 - 20 - 2 = 328.
                y = viewHeight - AppUtils.getTargetValue(dataType, stepList.get(i)) *
                    mYScale -
                    mBottomPadding - strokeWidth / 2;
                pointList.add(new PointF(x, y));
            }
            allDatePath.moveTo(
                pointList.get(0).x,
                pointList.get(0).y
            );
            for (int i = 1; i < pointList.size(); i++) {
                allDatePath.lineTo(pointList.get(i).x, pointList.get(i).y);
            }

            // Blue for the target line; onDraw sets the same paint back to grey for the grid on
            // every frame.
            dottedPaint.setColor(Color.parseColor("#1FBDFF"));
            bufferCanvas.drawPath(allDatePath, dottedPaint);
        }

        // When the first day in the list is today, the step value is shown as a small filled dot
        // at day 0 instead of a line from drawPoints.
        if (stepList != null && stepList.size() > 0 && stepList.get(0).getDate().equals(AppUtils.getTodayDate())) {
            pathPaint.setStyle(Paint.Style.FILL);

            // The gradient runs vertically from the frame bottom up to the top grid line, with
            // color stops at 35%, 70% and 100% of that height; CLAMP holds the end colors beyond
            // it.
            pathPaint.setShader(
                new LinearGradient(
                    mLeftPadding + cornerRadius,
                    viewHeight - mBottomPadding,
                    mLeftPadding + cornerRadius,
                    mTopPadding + gridStep,
                    new int[]{
                        ContextCompat.getColor(context, R.color.monthReportStartColor),
                        ContextCompat.getColor(context, R.color.monthReportMiddleColor),
                        ContextCompat.getColor(context, R.color.monthReportEndColor)},
                    new float[]{0.35f, 0.7f, 1f},
                    Shader.TileMode.CLAMP));
            bufferCanvas.drawCircle(mXStart,
                viewHeight - AppUtils.getStepValue(dataType, stepList.get(0)) * mYScale -
                    mBottomPadding - strokeWidth / 2,
                dpToPx(context, 3), pathPaint);
        } else {
            // The today branch above leaves the paint filling; the step line is a stroke.
            pathPaint.setStyle(Paint.Style.STROKE);
            if (stepList != null && stepList.size() != 0) {
                // drawPoints resets and refills path and sets its own shader on pathPaint.
                path = drawPoints(bufferCanvas, path, pathPaint);
            }
        }
        // Counts days up to today. onTouchEvent keeps the selection below this count.
        validDataCount = 0;
        for (int i = 0; i < stepList.size(); i++) {
            if (!AppUtils.isDateAfterToday(stepList.get(i).getDate())) {
                validDataCount++;
            }
        }
    }

    // Draws the marker line, the dot and the label of the selected day.
    private float drawDot(
        Canvas canvas, float y, Paint linePaint, float stepValue
    ) {
        // The marker uses the same x formula as the chart points, so it sits on the selected day.
        float currentX = mXStart + mXStep * selectedIndex;
        // measureText gives the width of "1", used here as an approximate text height.
        float textHeight = textPaint.measureText("1");

        lastPointPaint.setColor(Color.parseColor("#01C1F8"));
        // The line's top end is at the top grid line minus lineOffset: above that line when
        // lineOffset is positive, below it when negative.
        float lineOffset = (gridStep / 3) - (textHeight / 2) * 5;
        canvas.drawLine(currentX, viewHeight - mBottomPadding, currentX, 0 + mTopPadding + gridStep - lineOffset, lastPointPaint);
        linePaint.setColor(Color.parseColor("#36D66B"));
        // A larger green circle under a smaller white one makes a ring on the step line at y.
        canvas.drawCircle(currentX, y, strokeWidth / 2 * 3, linePaint);
        linePaint.setColor(Color.parseColor("#FFFFFF"));
        canvas.drawCircle(currentX, y, strokeWidth, linePaint);
        // Example: currentMonth 10, selectedIndex 4 and value 1234.0 give "NOV.5 1234.0", centered
        // on the marker line.
        canvas.drawText(names.get(currentMonth) + "." + (selectedIndex + 1) + " " + stepValue, currentX, 0 + mTopPadding + gridStep - ((gridStep / 3) - textHeight), textPaint);
        // onDraw ignores the returned x.
        return currentX;
    }

    /**
     * Days after today are skipped, but the list index still sets x, so the points stay on their
     * day positions. points.get(0) needs at least one day up to today.
     */
    private Path drawPoints(Canvas canvas, Path path, Paint pathPaint) {
        // A new list each call, so points holds only the latest drawing.
        points = new ArrayList<>();
        path.reset();
        for (int i = 0; i < stepList.size(); ++i) {
            if (AppUtils.isDateAfterToday(stepList.get(i).getDate())) {
                continue;
            }
            float x, y;
            x = i * mXStep + mXStart;
            y = viewHeight - AppUtils.getStepValue(dataType, stepList.get(i)) * mYScale -
                mBottomPadding - strokeWidth / 2;
            PointF point = new PointF(x, y);
            points.add(point);
        }
        path.moveTo(points.get(0).x, points.get(0).y);
        for (int i = 1; i < points.size(); i++) {
            path.lineTo(points.get(i).x, points.get(i).y);
        }

        // Same gradient as the today dot in computeLayout.
        pathPaint.setShader(
            new LinearGradient(
                mLeftPadding + cornerRadius,
                viewHeight - mBottomPadding,
                mLeftPadding + cornerRadius,
                mTopPadding + gridStep,
                new int[]{
                    ContextCompat.getColor(context, R.color.monthReportStartColor),
                    ContextCompat.getColor(context, R.color.monthReportMiddleColor),
                    ContextCompat.getColor(context, R.color.monthReportEndColor)},
                new float[]{0.35f, 0.7f, 1f},
                Shader.TileMode.CLAMP));
        canvas.drawPath(path, pathPaint);
        return path;
    }

    /**
     * Stays 0 until computeLayout first runs.
     */
    public int validDataCount;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float yStart = viewHeight - mBottomPadding;
        // The frame, grid and labels are drawn before the buffer, so the data lines and dots
        // appear on top of them.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, borderPaint);
        for (int i = 1; i < gridCount + 1; i++) {
            float y = yStart - gridStep * i;
            dottedPaint.setColor(Color.parseColor("#E5E5E5"));
            canvas.drawLine(
                mLeftPadding,
                y,
                viewWidth - mRightPadding,
                y,
                dottedPaint
            );
            // Integer division; as mMaxValue is a multiple of 30 the labels are exact, e.g. 120
            // gives 40, 80 and 120 from the bottom line up.
            String text = mMaxValue / gridCount * i + "";
            // The width of "1" stands in for the label height to center the text vertically on the
            // grid line.
            float labelHeight = innerPaint.measureText("1");
            canvas.drawText(
                text,
                mLeftPadding / 2,
                y + labelHeight / 2,
                innerPaint
            );
        }

        // Labels only days 1, 5, 10, 15, 20, 25 and 30, whatever the month length.
        for (int i = 1; i <= 31; i++) {
            String text = i + "";
            if (i == 0) {
                text = 1 + "";
            }
            if (i == 1 || i % 5 == 0) {
                float labelHeight = innerPaint.measureText("1");
                // Day i is list index i - 1.
                float x = mXStart + mXStep * (i - 1);
                // The size check avoids reading past a list shorter than i days.
                boolean isToday = stepList != null && stepList.size() >= i && stepList.get(i - 1).getDate().equals(AppUtils.getTodayDate());

                if (isToday) {
                    innerPaint.setTypeface(Typeface.DEFAULT_BOLD);
                    innerPaint.setColor(Color.parseColor("#D1000000"));

                } else {
                    innerPaint.setTypeface(Typeface.DEFAULT);
                    innerPaint.setColor(Color.parseColor("#B1ADAD"));
                }
                canvas.drawText(
                    text,
                    x,
                    viewHeight - mBottomPadding + labelHeight + dpToPx(context, 10),
                    innerPaint
                );
                // The day word goes right of the 30 label, shifted by half the width of "31" plus
                // half its own width, since both texts are center-aligned.
                if (i == 30) {
                    float labelWidth = innerPaint.measureText(String.valueOf(i + 1));
                    String dayText = context.getResources().getString(R.string.day);
                    float dayTextWidth = innerPaint.measureText(dayText);
                    canvas.drawText(
                        dayText,
                        x + labelWidth / 2 + dayTextWidth / 2,
                        viewHeight - mBottomPadding + labelHeight + dpToPx(context, 10),
                        innerPaint
                    );
                }
            }
        }

        // The buffer holds the target line and the step line or today dot from the last
        // computeLayout.
        canvas.drawBitmap(mBuffer, 0, 0, new Paint());
        if (stepList != null && stepList.size() != 0 && selectedIndex != -1) {
            // onTouchEvent clamps selectedIndex below validDataCount, which is at most the list
            // size.
            float stepValue = AppUtils.getStepValue(dataType, stepList.get(selectedIndex));
            float y = viewHeight - stepValue * mYScale -
                mBottomPadding - strokeWidth / 2;
            drawDot(canvas, y, pointPaint, stepValue);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stores the spec sizes, derives the chart area from them and rebuilds the buffer on every
        // measure pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widMod = MeasureSpec.getMode(widthMeasureSpec);
        int heightMod = MeasureSpec.getMode(heightMeasureSpec);
        // Any mode with a size updates the sizes, as wrap_content or a scrolling parent gives no
        // EXACTLY spec. A zero size keeps the previous values.
        if (widSize > 0) {
            viewWidth = widSize;
            mChartWidth = viewWidth - mLeftPadding - mRightPadding;
        }
        if (heightSize > 0) {
            viewHeight = heightSize;
            mChartHeight = viewHeight - mTopPadding - mBottomPadding;
        }
        computeLayout();
        // Reports the spec sizes as given, whatever the mode.
        setMeasuredDimension(widSize, heightSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // x becomes relative to day 0's point. Adding 0.5 rounds it to the nearest day.
        x = x - mXStart;
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example: mXStep 20 and a relative x of 47 give 2.35 + 0.5, cast to day index 2.
                selectedIndex = (int) (x / mXStep + 0.5);
                // Clamps first to the last day up to today, then to 0; with no such day the two
                // steps leave 0.
                if (selectedIndex >= validDataCount) {
                    selectedIndex = validDataCount - 1;
                }
                if (selectedIndex < 0) {
                    selectedIndex = 0;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                selectedIndex = -1;
                invalidate();
                break;
        }
        // Returning true on ACTION_DOWN makes the view receive the MOVE and UP events that follow.
        return true;
    }

    /**
     * Does not redraw; the new month name appears on the next invalidate.
     */
    public void setCurrentMonthIndex(int currentMonth) {
        this.currentMonth = currentMonth;
    }

    /**
     * Keeps the given list reference. viewWidth stays 0 until the first onMeasure, which then
     * builds the layout itself.
     */
    public void setSourceList(List<StepBean> stepList) {
        this.stepList = stepList;
        getMaxValue();
        if (viewWidth != 0) {
            computeLayout();
        }
        invalidate();
    }

    /**
     * Rescales mMaxValue and redraws the buffered lines for the new type, as setSourceList does.
     */
    public void setType(int type) {
        dataType = type;
        getMaxValue();
        if (viewWidth != 0) {
            computeLayout();
        }
        invalidate();
    }
}

/*
 * Draws a week of step data as a custom view: a rounded frame with dashed grid lines and axis
 * values, day labels, a smoothed dashed target curve, a smoothed gradient step curve over a shaded
 * area, and markers on days that reached their target. setSourceList and setType recompute
 * maxValue through getMaxValue. Once the view has a width, they also call buildChart, which turns
 * each StepBean into pixel points and renders curves and markers into the cached chartBitmap.
 * onMeasure sets the sizes and rebuilds that bitmap, and onDraw paints grid and labels with the
 * bitmap on top. onTouchEvent picks the nearest day so onDraw can show its value.
 */
package step.counter.gps.tracker.walking.pedometer.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import androidx.core.content.res.ResourcesCompat;

import app.prefs.PrefUtils;

import app.helper.EditTextUtils;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.bean.StepBean;

public class WeekReportView extends View {


    public Context context;
    public float paddingLeft = 0, paddingRight = 0, paddingTop = 0, paddingBottom = 0;
    public Bitmap markerBitmap;
    public Paint labelPaint;
    public Paint dotPaint;
    public int viewWidth;
    public int viewHeight;
    /**
     * Passed to AppUtils.getStepValue and getTargetValue to choose which measure of each StepBean
     * is plotted; changes go through setType so maxValue and the bitmap follow.
     */
    public int dataType = 1;
    public List<String> dayLabels;
    public List<StepBean> stepList;
    /**
     * Top of the value axis, kept by getMaxValue as a multiple of 30 and never below 30, so
     * valueScale always has a non-zero divisor.
     */
    public int maxValue = 0;
    public float lineWidth;
    public Paint linePaint;
    public Paint fillPaint;
    public Path curvePath;
    public Path fillPath;
    public List<PointF> stepPoints;
    public List<PointF> targetPoints;
    public float valueScale;
    /**
     * Fraction handed to interpolate for the Bezier control points; at 0.5 both control points sit
     * halfway across the horizontal gap, giving flat tangents at every data point.
     */
    public float curveTension = 0.5f;
    public float gridStep;
    public RectF chartRect;
    /**
     * dayCount fixes the spacing of the day columns; gridCount is the number of dashed lines drawn
     * above the baseline.
     */
    public int dayCount = 7;
    public int gridCount = 3;
    public float daySpacing;
    public Paint gridPaint;
    public float cornerRadius;
    public Path linePath;
    public Paint dashPaint;
    public float originX;
    public float sideMargin;
    public Paint valuePaint;
    /**
     * Holds the curves and markers; buildChart redraws it on each measure and data change, and
     * onDraw only copies it.
     */
    public Bitmap chartBitmap;
    public Paint bitmapPaint;
    public Paint selectedLinePaint;

    /**
     * -1 means no day is selected; onTouchEvent sets it while a finger is down.
     */
    public int selectedIndex = -1;


    public WeekReportView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        this.context = context;
        this.lineWidth = dpToPx(context, 4f);
        this.stepList = new ArrayList<>();

        // The list is still empty here, so this sets maxValue to 30 and a measure pass before any
        // data arrives still gets a valid scale.
        getMaxValue();

        // Week start comes from preferences with 1 as default; setSourceList reads it again, so a
        // changed setting takes effect with new data.
        int firstDayOfWeek = PrefUtils.getInt
                (this.context, "first_week_day", 1);
        dayLabels = AppUtils.getWeekDayLabels(this.context, firstDayOfWeek);
        bitmapPaint = new Paint();

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.GREEN);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);

        // fillPaint is derived from linePaint by the helper and then switched to FILL; buildChart
        // later replaces its shader with a vertical gradient.
        fillPaint = EditTextUtils.setStrokeCapAndCreate(linePaint, Paint.Cap.ROUND);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);


        valuePaint = EditTextUtils.applySizeAndCreate(fillPaint, 14);
        valuePaint.setAntiAlias(true);
        valuePaint.setColor(Color.parseColor("#35D56D"));
        EditTextUtils.applyScaledTextSize(this.context.getResources().getDisplayMetrics().scaledDensity, 15, 0.5f, valuePaint);
        valuePaint.setTextAlign(Paint.Align.CENTER);

        Typeface typeface =
                ResourcesCompat.getFont(this.context, R.font.staatliches_regular);
        labelPaint = EditTextUtils.applyTypefaceAndCreate(valuePaint, typeface);
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(Color.parseColor("#B1ADAD"));
        EditTextUtils.applyScaledTextSize(this.context.getResources().getDisplayMetrics().scaledDensity, 9, 0.5f, labelPaint);
        labelPaint.setTextAlign(Paint.Align.CENTER);


        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        gridPaint = EditTextUtils.applyStyleAndCreate(dotPaint, Paint.Style.FILL);
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(Color.parseColor("#E5E5E5"));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(dpToPx(this.context, 0.5f));


        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setColor(Color.parseColor("#E5E5E5"));
        dashPaint.setStyle(Paint.Style.STROKE);
        DashPathEffect pathEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        dashPaint.setPathEffect(pathEffect);

        selectedLinePaint = new Paint();
        selectedLinePaint.setAntiAlias(true);
        selectedLinePaint.setColor(Color.parseColor("#36D66B"));
        selectedLinePaint.setStyle(Paint.Style.STROKE);


        // Frame corner radius, also used with sideMargin as an inset so the first and last day
        // columns clear the rounded corners.
        cornerRadius = dpToPx(this.context, 17);
        chartRect = new RectF();


        // The left padding holds the value labels drawn at paddingLeft / 2, and the bottom padding
        // holds the day labels.
        paddingLeft = dpToPx(this.context, 40);
        paddingRight = dpToPx(this.context, 16);
        paddingTop = dpToPx(this.context, 10);
        paddingBottom = dpToPx(this.context, 20);
        sideMargin = dpToPx(this.context, 16);


        linePath = new Path();
        curvePath = new Path();

        fillPath = new Path();
        markerBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.drawable.ic_report_reach);


    }


    /**
     * Takes the largest rounded step or target value over the whole list, then raises it to a
     * multiple of 30, so the three grid labels divide evenly.
     */
    private void getMaxValue() {
        maxValue = 0;

        for (int i = 0; i < stepList.size(); i++) {

            float value = AppUtils.getStepValue(dataType, stepList.get(i));

            float target = AppUtils.getTargetValue(dataType, stepList.get(i));
            // Adding 0.5 before truncating rounds a non-negative value to the nearest integer,
            // e.g. 29.6 becomes 30.
            int roundedValue = (int) (value + 0.5);

            int roundedTarget = (int) (target + 0.5);
            if (roundedValue > maxValue)
                maxValue = roundedValue;

            if (roundedTarget > maxValue)
                maxValue = roundedTarget;

        }


        // Round up to the next multiple of 30 (at least 30)
        if (maxValue == 0 || maxValue % 30 != 0) {
            // Examples: 45 gives 45 + 30 - 15 = 60, 0 gives 30, and 60 stays 60.
            maxValue = maxValue + 30 - (maxValue % 30);
        }
    }


    /**
     * Scales dp by screen density and adds 0.5, keeping a float; 4 dp at density 2.0 gives 8.5.
     */
    public float dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return dp * density + 0.5f;
    }

    /**
     * Returns the point a fraction t of the way from p0 to p1: t = 0 gives p0 and t = 1 gives p1.
     */
    public PointF interpolate(PointF p0, PointF p1, float t) {
        float x = p0.x + (p1.x - p0.x) * t;
        float y = p0.y + (p1.y - p0.y) * t;
        return new PointF(x, y);
    }

    /**
     * Relies on onMeasure having set viewWidth, viewHeight, chartWidth and chartHeight;
     * Bitmap.createBitmap throws on a zero size, which is why setSourceList and setType wait for a
     * width.
     */
    public final void buildChart() {


        // Splits the chart height into gridCount + 1 bands, leaving the top band free for the
        // selected value text; a 400 px chart gives 100 px bands.
        gridStep = chartHeight / (gridCount + 1);
        // Width left after removing corner radius and side margin on both sides, shared by
        // dayCount - 1 gaps, i.e. 6 gaps for 7 days.
        daySpacing = (chartWidth - cornerRadius * 2 - sideMargin * 2) / (dayCount - 1);
        // Pixels per unit, chosen so maxValue lands on the top grid line; gridStep 100 and
        // maxValue 60 give 300 / 60 = 5 px per unit.
        valueScale = gridCount * gridStep / maxValue;
        originX = paddingLeft + cornerRadius + sideMargin;


        chartRect.set(paddingLeft, paddingTop, viewWidth - paddingRight, viewHeight - paddingBottom);
        fillPaint.setShader(new LinearGradient(paddingLeft + cornerRadius, viewHeight - paddingBottom, paddingLeft + cornerRadius, paddingTop + gridStep, Color.parseColor("#000BC4DF"), Color.parseColor("#2431D47A"), Shader.TileMode.CLAMP));
        linePaint.setShader(new LinearGradient(paddingLeft + cornerRadius, viewHeight - paddingBottom, paddingLeft + cornerRadius, paddingTop + gridStep, new int[]{Color.parseColor("#01C1F8"), Color.parseColor("#36D66B"), Color.parseColor("#FFCE0D")}, new float[]{0.33f, 0.66f, 1f}, Shader.TileMode.CLAMP));

        stepPoints = new ArrayList<>();
        for (int i = 0; i < stepList.size(); i++) {

            // Only days up to today get a step point, but x still uses the day index, so each
            // point stays over its own day label.
            if (!AppUtils.isDateAfterToday(stepList.get(i).getDate())) {
                float valueDay = AppUtils.getStepValue(dataType, stepList.get(i));

                float x = originX + (daySpacing * i);
                // Value measured up from the baseline and raised half a stroke so the line is not
                // cut by the frame; 30 at 5 px per unit sits 150 px above the baseline, less
                // lineWidth / 2.
                float y = viewHeight - (valueDay * valueScale) - paddingBottom - lineWidth / 2f;

                stepPoints.add(new PointF(x, y));
            }

        }

        // Every entry gets a target point, future days included, so the target curve spans the
        // whole week.
        targetPoints = new ArrayList<>();
        for (int i = 0; i < stepList.size(); i++) {

            float valueDay = AppUtils.getTargetValue(dataType, stepList.get(i));
            float x = originX + (daySpacing * i);
            float y = viewHeight - (valueDay * valueScale) - paddingBottom - lineWidth / 2f;

            targetPoints.add(new PointF(x, y));
        }


        chartBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_4444);
        Canvas chartCanvas = new Canvas(chartBitmap);


        for (int i = 0; i < stepList.size(); i++) {
            float x = originX + (daySpacing * i);
            float y = paddingTop + chartHeight;


            // A marker needs a positive value that meets the target, so a day with zero steps and
            // zero target gets none.
            if (AppUtils.getStepValue(dataType, stepList.get(i)) > 0 && AppUtils.getStepValue(dataType, stepList.get(i)) >= AppUtils.getTargetValue(dataType, stepList.get(i))) {
                int bitmapWidth = markerBitmap.getWidth();
                int bitmapHeight = markerBitmap.getHeight();
                float left = x - bitmapWidth / 2;
                // The marker is centred on its column with its bottom 8 dp above the chart's
                // bottom edge.
                float top = y - bitmapHeight - dpToPx(context, 8);
                chartCanvas.drawBitmap(markerBitmap, left, top, new Paint());
            }


        }


        if (targetPoints != null && targetPoints.size() != 0) {

            linePath.reset();

            PointF prevPoint = targetPoints.get(0);
            linePath.moveTo(prevPoint.x, prevPoint.y);

            for (int i = 1; i < targetPoints.size(); i++) {
                // cp1 leaves the previous point horizontally and cp2 arrives at the next point
                // horizontally; from (100,200) to (200,100) at tension 0.5 they are (150,200) and
                // (150,100), forming an S-shaped segment.
                PointF cp1 = interpolate(prevPoint, new PointF(targetPoints.get(i).x, prevPoint.y), curveTension);
                PointF cp2 = interpolate(new PointF(prevPoint.x, targetPoints.get(i).y), targetPoints.get(i), 1 - curveTension);
                linePath.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, targetPoints.get(i).x, targetPoints.get(i).y);
                prevPoint = targetPoints.get(i);
            }
            // dashPaint is shared with the grid lines, and onDraw sets its grey color back before
            // drawing them.
            dashPaint.setColor(Color.parseColor("#1FBDFF"));
            chartCanvas.drawPath(linePath, dashPaint);
        }


        // When the first entry is today, a single filled dot at the first step point stands in for
        // the curve; with no step points, nothing more is drawn.
        if (stepList != null && stepList.size() > 0 && stepList.get(0).getDate().equals(AppUtils.getTodayDate())) {
            if (stepPoints == null || stepPoints.size() == 0)
                return;
            // linePaint is shared by the dot and the curve, so its style is switched here and set
            // back to STROKE in the other branch.
            linePaint.setStyle(Paint.Style.FILL);

            chartCanvas.drawCircle(stepPoints.get(0).x, stepPoints.get(0).y, dpToPx(context, 4), linePaint);

        } else {
            linePaint.setStyle(Paint.Style.STROKE);


            if (stepPoints != null && stepPoints.size() != 0) {

                curvePath.reset();
                fillPath.reset();

                PointF prevPoint = stepPoints.get(0);


                // The fill contour starts on the baseline under day 0, rises to the first point,
                // follows the same cubics and drops back under the last point; filling treats the
                // open contour as closed.
                fillPath.moveTo(originX, viewHeight - paddingBottom);
                fillPath.lineTo(prevPoint.x, prevPoint.y);

                curvePath.moveTo(prevPoint.x, prevPoint.y);


                for (int i = 1; i < stepPoints.size(); i++) {
                    PointF cp1 = interpolate(prevPoint, new PointF(stepPoints.get(i).x, prevPoint.y), curveTension);
                    PointF cp2 = interpolate(new PointF(prevPoint.x, stepPoints.get(i).y), stepPoints.get(i), 1 - curveTension);

                    curvePath.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, stepPoints.get(i).x, stepPoints.get(i).y);
                    fillPath.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, stepPoints.get(i).x, stepPoints.get(i).y);


                    prevPoint = stepPoints.get(i);
                }


                fillPath.lineTo(prevPoint.x, viewHeight - paddingBottom);


                chartCanvas.drawPath(fillPath, fillPaint);
                chartCanvas.drawPath(curvePath, linePaint);
            }
        }


        // Number of days that get a step point
        validCount = 0;
        for (int i = 0; i < stepList.size(); i++) {

            if (!AppUtils.isDateAfterToday(stepList.get(i).getDate())) {

                validCount++;
            }
        }


    }

    /**
     * Count of days that have a step point; onTouchEvent uses it as the upper bound for
     * selectedIndex so only plotted days can be picked.
     */
    public int validCount;

    @Override
    public void onDraw(Canvas canvas) {

        float baseLineY = viewHeight - paddingBottom;

        canvas.drawRoundRect(chartRect, cornerRadius, cornerRadius, gridPaint);

        // Loop starts at 1 because the frame's bottom edge is the baseline. Labels use integer
        // division, exact since maxValue is a multiple of 30: 60 gives 20, 40, 60.
        for (int i = 1; i < gridCount + 1; i++) {
            float lineY = baseLineY - gridStep * i;
            dashPaint.setColor(Color.parseColor("#E5E5E5"));
            canvas.drawLine(paddingLeft, lineY, viewWidth - paddingRight, lineY, dashPaint);


            String valueText = maxValue / gridCount * i + "";
            // The width of "1" serves as a vertical offset that roughly centres the digits on
            // their grid line.
            float textWidth = labelPaint.measureText("1");
            canvas.drawText(valueText, paddingLeft / 2f, lineY + textWidth / 2f, labelPaint);


        }


        for (int i = 0; i < dayLabels.size(); i++) {
            float textWidth = labelPaint.measureText("1");
            float x = originX + (daySpacing * i);
            // Today's label is bold and darker; the check reads the entry at the same index, so
            // stepList order matches dayLabels order.
            if (stepList != null && stepList.size() > i && stepList.get(i).getDate().equals(AppUtils.getTodayDate())) {
                labelPaint.setTypeface(Typeface.DEFAULT_BOLD);
                labelPaint.setColor(Color.parseColor("#D1000000"));
            } else {
                labelPaint.setTypeface(Typeface.DEFAULT);
                labelPaint.setColor(Color.parseColor("#B1ADAD"));

            }


            canvas.drawText(dayLabels.get(i), x, viewHeight - paddingBottom + textWidth + dpToPx(context, 10), labelPaint);
        }


        // Drawn after grid and labels so the curves cover the dashed lines.
        canvas.drawBitmap(chartBitmap, 0, 0, bitmapPaint);


        // The bound check also covers a list that shrank through setSourceList after the selection
        // was made.
        if (selectedIndex != -1 && selectedIndex < stepList.size()) {
            float selectedValue = AppUtils.getStepValue(dataType, stepList.get(selectedIndex));

            float x1 = originX + (daySpacing * selectedIndex);
            // Same y formula as buildChart, so the dot lands on the step curve.
            float y1 = viewHeight - (selectedValue * valueScale) - paddingBottom - lineWidth / 2f;
            float extra = gridStep / 3f;
            float width = valuePaint.measureText("1");


            selectedLinePaint.setColor(Color.parseColor("#35D56F"));
            // The guide rises from the baseline into the top band and stops 1.5 widths of "1"
            // below the value text's baseline.
            canvas.drawLine(x1, viewHeight - paddingBottom, x1, paddingTop + gridStep - (extra - width / 2f * 5), selectedLinePaint);


            dotPaint.setColor(Color.parseColor("#36D66B"));
            // Green circle of radius 1.5 × lineWidth under a white one of radius lineWidth,
            // leaving a green ring.
            canvas.drawCircle(x1, y1, lineWidth / 2f * 3, dotPaint);

            dotPaint.setColor(Color.parseColor("#FFFFFF"));
            canvas.drawCircle(x1, y1, lineWidth, dotPaint);


            float textWidth = valuePaint.measureText("1");


            // The float is printed as is, so 1234 shows as "1234.0".
            canvas.drawText(selectedValue + "", x1, paddingTop + gridStep - (extra - textWidth), valuePaint);
        }


    }




    public float chartWidth;
    public float chartHeight;

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The spec size is used in every mode, not only EXACTLY.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);


        // Any mode with a size sets the sizes, as wrap_content or a scrolling parent gives no
        // EXACTLY spec; a zero size keeps the earlier values, since Bitmap.createBitmap rejects a
        // zero width or height.
        if (width > 0) {
            viewWidth = width;
            chartWidth = viewWidth - paddingLeft - paddingRight;
        }
        if (height > 0) {
            viewHeight = height;
            chartHeight = viewHeight - paddingTop - paddingBottom;

        }

        // Runs on each measure pass, so every layout creates a fresh chartBitmap.
        buildChart();
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        event.getY();

        // Measured from day 0's column, so the rounding below picks the nearest day.
        eventX = eventX - originX;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Rounds to the nearest column: with daySpacing 100, a touch 160 px right of
                // originX gives 1.6 + 0.5 = 2.1, so day 2. It is then clamped so a touch left of
                // day 0 selects day 0.
                selectedIndex = (int) (eventX / daySpacing + 0.5);
                if (selectedIndex >= validCount)
                    selectedIndex = validCount - 1;
                if (selectedIndex < 0)
                    selectedIndex = 0;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                selectedIndex = -1;
                invalidate();
                break;
        }


        // Returning true for every event keeps MOVE and UP events coming to this view.
        return true;
    }


    /**
     * Stores the caller's list itself. The chart is rebuilt only after the first measure, because
     * the chart sizes are zero until then.
     */
    public void setSourceList(List<StepBean> list) {

        this.stepList = list;
        getMaxValue();
        int firstDayOfWeek = PrefUtils.getInt
                (context, "first_week_day", 1);
        dayLabels = AppUtils.getWeekDayLabels(context, firstDayOfWeek);
        if (viewWidth != 0) {
            buildChart();
        }
        invalidate();
    }

    public void setType(int type) {

        dataType = type;
        // Rescales maxValue and rebuilds the cached chart for the new type, as setSourceList does.
        getMaxValue();
        if (viewWidth != 0) {
            buildChart();
        }
        invalidate();
    }


}

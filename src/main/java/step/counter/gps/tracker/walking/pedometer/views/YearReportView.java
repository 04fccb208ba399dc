/*
 * Draws a year of step data as vertical bars, one column per month, inside a rounded frame with
 * dashed grid lines, left-axis numbers, month labels and a touch-selected value readout.
 * setSourceList and setType recompute maxValue through getMaxValue and then redraw. onMeasure
 * stores the view and content sizes, which onDraw turns into bar width, grid spacing and vertical
 * scale on every frame. onTouchEvent maps the touch x to the nearest bar index in selectedIndex,
 * which onDraw reads to draw a marker line and value, and lifting the finger clears it. Each
 * entry's value and target come from AppUtils for the current reportType.
 */
package step.counter.gps.tracker.walking.pedometer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import app.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.bean.StepBean;

/**
 * 按月显示一年数据的竖排柱状图
 */
public class YearReportView extends View {

    public Context context;
    /**
     * Passed to AppUtils.getStepValue and getTargetValue to choose which measure each StepBean
     * contributes to heights, targets and the axis maximum.
     */
    public int reportType = 1;
    public List<StepBean> sourceList;//需要绘制的列表

    /**
     * After getMaxValue this is a positive multiple of 30, so the division in onDraw that computes
     * valueScale never divides by zero.
     */
    public int maxValue = 0;//table中的最大值
    public float valueScale;//缩放系数:maxValue * valueScale = 网格线的总高度

    public Paint barFillPaint;//填充图表的Paint
    public Paint textFillPaint;
    public Paint barStrokePaint;
    public Paint valueTextPaint;//文字的Paint
    public Paint labelTextPaint;
    public Paint paddingPaint;
    public Paint borderPaint;//竖栏的边线
    public Paint dashedGridPaint;
    public Paint selectionLinePaint;

    public float viewHeight;//控件的高度,包含padding和content
    public float viewWidth;

    public float contentHeight;//控件的高度,只包含content,不包含padding
    public float contentWidth;

    public float gridStep;//竖栏中 网格线之间的间距
    public float cornerRadius;//圆角的半径
    public float barWidth;//每个竖栏中图表的宽度
    public float barSpacing;//图表之间的间距
    public float barInset;//图表InView的矩形 与竖栏之间的间距
    public float barsStartX;//竖栏中第一个柱子的x坐标

    public RectF barRect;
    /**
     * -1 means no selection; onDraw draws the marker only for an index from 0 up to
     * sourceList.size() - 1.
     */
    public int selectedIndex;//选中柱子的index
    public float paddingLeft = 0;
    public float paddingRight = 0;
    public float paddingTop = 0;
    public float paddingBottom = 0;
    public RectF chartRect;

    public int gridLineCount = 3;
    public List<String> monthLabels;
    /**
     * Used only to divide the width in onDraw, so bars keep a fixed slot width however many
     * entries sourceList holds.
     */
    public int barCount = 12;

    public YearReportView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        //一些初始化的工作
        this.context = context;
        sourceList = new ArrayList<>();
        for (int i = 0; i < sourceList.size(); i++) {
            sourceList.get(i).setTargetStepNumber(100);
        }
        selectedIndex = -1;
        getMaxValue();
        monthLabels = new ArrayList<>();
        monthLabels.add("Jan");
        monthLabels.add("Feb");
        monthLabels.add("Mar");
        monthLabels.add("Apr");
        monthLabels.add("May");
        monthLabels.add("Jun");
        monthLabels.add("Jul");
        monthLabels.add("Aug");
        monthLabels.add("Sep");
        monthLabels.add("Oct");
        monthLabels.add("Nov");
        monthLabels.add("Dec");

        barFillPaint = new Paint();
        barFillPaint.setAntiAlias(true);
        barFillPaint.setColor(0xFF00FF00);
        barFillPaint.setStyle(Paint.Style.FILL);

        textFillPaint = new Paint();
        textFillPaint.setAntiAlias(true);
        textFillPaint.setStyle(Paint.Style.FILL);
        textFillPaint.setTextSize(14);

        barStrokePaint = new Paint();
        barStrokePaint.setAntiAlias(true);
        barStrokePaint.setStyle(Paint.Style.STROKE);
        barStrokePaint.setStrokeWidth(7);
        barStrokePaint.setStrokeCap(Paint.Cap.BUTT);

        valueTextPaint = new Paint();
        valueTextPaint.setAntiAlias(true);
        //顶头的数字
        valueTextPaint.setColor(Color.parseColor("#35D56D"));
        
        float fontScale = this.context.getResources().getDisplayMetrics().scaledDensity;
        // Converts 15 sp to pixels with the font scale; at a scaledDensity of 2 the text size is
        // 30.5 px.
        valueTextPaint.setTextSize(15 * fontScale + 0.5f);
        valueTextPaint.setTextAlign(Paint.Align.CENTER);
        Typeface tf = ResourcesCompat.getFont(this.context, R.font.staatliches_regular);
        valueTextPaint.setTypeface(tf);

        labelTextPaint = new Paint();
        labelTextPaint.setAntiAlias(true);
        labelTextPaint.setColor(Color.parseColor("#B1ADAD"));

        labelTextPaint.setTextSize(9 * fontScale + 0.5f);
        labelTextPaint.setTextAlign(Paint.Align.CENTER);

        DashPathEffect dashEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);

        paddingPaint = new Paint();
        paddingPaint.setAntiAlias(true);
        paddingPaint.setStyle(Paint.Style.FILL);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.parseColor("#E5E5E5"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(dpToPx(this.context, 0.5f));

        dashedGridPaint = new Paint();
        dashedGridPaint.setAntiAlias(true);
        dashedGridPaint.setColor(Color.parseColor("#E5E5E5"));
        dashedGridPaint.setStyle(Paint.Style.STROKE);
        dashedGridPaint.setPathEffect(dashEffect);

        selectionLinePaint = new Paint();
        selectionLinePaint.setAntiAlias(true);
        selectionLinePaint.setColor(Color.parseColor("#35D56F"));
        selectionLinePaint.setStyle(Paint.Style.STROKE);

        // Also sets the horizontal gap between the frame edge and the first and last bar slots, as
        // onDraw subtracts it twice from the content width.
        cornerRadius = dpToPx(this.context, 17);

        chartRect = new RectF();
        paddingLeft = dpToPx(this.context, 40);
        paddingRight = dpToPx(this.context, 16);
        paddingTop = dpToPx(this.context, 10);
        paddingBottom = dpToPx(this.context, 20);
        barInset = dpToPx(this.context, 3);
        barSpacing = dpToPx(this.context, 0.5f);

        barRect = new RectF();

    }

    /**
     * Takes the larger of every entry's rounded value and rounded target, then rounds up to a
     * multiple of 30. For example, a value of 95 and a target of 80 give 95, and 95 - 5 + 30 =
     * 120. An empty list gives 30, and 90 stays 90. Because the result divides by 3, the three
     * axis labels in onDraw are whole numbers.
     */
    private void getMaxValue() {
        maxValue = 0;
        for (int i = 0; i < sourceList.size(); i++) {
            float value = AppUtils.getStepValue(reportType, sourceList.get(i));
            float target = AppUtils.getTargetValue(reportType, sourceList.get(i));

            int currentValue = (int) (value + 0.5);
            int targetValue = (int) (target + 0.5);

            if (currentValue > maxValue) {
                maxValue = currentValue;
            }

            if (targetValue > maxValue) {
                maxValue = targetValue;
            }

        }
        //把maxValue向上取整为30的倍数(为0时取30)
        if (maxValue == 0 || maxValue % 30 != 0) {
            maxValue = maxValue - (maxValue % 30) + 30;
        }

    }

    //dp转px
    public float dpToPx(Context context, float dp) {
        // The added 0.5 is not followed by rounding, so the result stays fractional: 17 dp at
        // density 3 gives 51.5.
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The content height is split into gridLineCount + 1 bands. The top band is kept free for
        // the selection readout, so maxValue reaches only the third line.
        gridStep = contentHeight / (gridLineCount + 1);

        // Width minus both corner radii, both insets and the eleven gaps, shared by twelve bars.
        // For example, 1000 px of content with a radius of 50, an inset of 9 and a gap of 2 gives
        // (1000 - 100 - 18 - 22) / 12 ≈ 71.67 px.
        barWidth = (contentWidth - 2 * cornerRadius - 2 * barInset - barSpacing * (barCount - 1)) / barCount;
        // With a gridStep of 100 and a maxValue of 120, the scale is 300 / 120 = 2.5, so a value
        // of 60 draws a bar 150 px tall.
        valueScale = gridStep * gridLineCount / maxValue;
        barsStartX = paddingLeft + cornerRadius + barInset;

        float gridStartY = viewHeight - paddingBottom;
        chartRect.set(paddingLeft, paddingTop, viewWidth - paddingRight, viewHeight - paddingBottom);


        canvas.drawRoundRect(chartRect, cornerRadius, cornerRadius, borderPaint);

        for (int i = 1; i < gridLineCount + 1; i++) {
            float y = gridStartY - gridStep * i;
            //网格线
            dashedGridPaint.setColor(Color.parseColor("#E5E5E5"));
            canvas.drawLine(paddingLeft, y, viewWidth - paddingRight, y, dashedGridPaint);

            //左边的数字
            String label = "" + maxValue / gridLineCount * i;
            // The width of the digit 1 serves as a rough text height to centre the label
            // vertically on the line.
            float lableH = labelTextPaint.measureText("1");
            canvas.drawText(label, paddingLeft / 2, y + lableH / 2, labelTextPaint);
        }

        int i = 0;
        // Draws all twelve month names even when sourceList is shorter. Entry i is assumed to be
        // month i.
        for (i = 0; i < monthLabels.size(); i++) {
            float lableH = labelTextPaint.measureText("1");
            float x = barsStartX + i * (barWidth + barSpacing) + barWidth / 2;
            //柱子下面的月份
            if (sourceList != null && sourceList.size() > i) {
                String date = sourceList.get(i).getDate();
                String today = new SimpleDateFormat("yyyy-MM").format(new Date());
                // Dates are compared as "yyyy-MM" strings, so only the current month's label is
                // bold and dark. Both branches reset typeface and colour, so no style carries over
                // between labels.
                if (date.equals(today)) {
                    labelTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
                    labelTextPaint.setColor(Color.parseColor("#D1000000"));
                } else {
                    labelTextPaint.setTypeface(Typeface.DEFAULT);
                    labelTextPaint.setColor(Color.parseColor("#B1ADAD"));
                }
            } else {
                labelTextPaint.setTypeface(Typeface.DEFAULT);
                labelTextPaint.setColor(Color.parseColor("#B1ADAD"));
            }
            String monthLable = monthLabels.get(i);

            canvas.drawText(monthLable, x, viewHeight - paddingBottom + lableH + dpToPx(context, 10), labelTextPaint);

        }

        for (i = 0; i < sourceList.size(); i++) {
            float value = AppUtils.getStepValue(reportType, sourceList.get(i));
            float target = AppUtils.getTargetValue(reportType, sourceList.get(i));
            //柱状图 左边的x坐标
            float left = barsStartX + i * (barWidth + barSpacing);
            //柱状图 顶部y的坐标
            float top = viewHeight - paddingBottom - value * valueScale;
            //柱状图 右边的x坐标
            float right = barsStartX + (i + 1) * barWidth + i * barSpacing;
            float bottom = paddingTop + contentHeight;

            barRect.set(left, top, right, bottom);

            // An entry at or above its target is drawn as a square-cornered rectangle with a
            // two-colour gradient. An entry below target is drawn as a flat-coloured rectangle
            // with x-radius 30 and y-radius 0.
            if (value >= target) {
                barFillPaint.setShader(new LinearGradient(paddingLeft + cornerRadius, viewHeight - paddingBottom, paddingLeft + cornerRadius, paddingTop + gridStep, Color.parseColor("#4A2DD286"), Color.parseColor("#4A59CAFF"), Shader.TileMode.CLAMP));
                canvas.drawRect(barRect, barFillPaint);
            } else {
                barFillPaint.setShader(new LinearGradient(paddingLeft + cornerRadius, viewHeight - paddingBottom, paddingLeft + cornerRadius, paddingTop + gridStep, Color.parseColor("#4AA5EDBF"), Color.parseColor("#4AA5EDBF"), Shader.TileMode.CLAMP));
                canvas.drawRoundRect(barRect, 30, 0, barFillPaint);
            }

            // A new horizontal gradient is built for each bar so the top line's colours span that
            // bar's own width.
            barStrokePaint.setShader(new LinearGradient(left, top, right, top, Color.parseColor("#35D56F"), Color.parseColor("#0AC4E0"), Shader.TileMode.CLAMP));
            //柱子的顶部加一条线
            canvas.drawLine(left, top, right, top, barStrokePaint);
        }
        //选中某个点时
        if (selectedIndex != -1 && selectedIndex < sourceList.size()) {
            //选中柱子中点的 X坐标
            float x = paddingLeft + cornerRadius + barInset + selectedIndex * (barWidth + barSpacing) + barWidth / 2;

            float value = AppUtils.getStepValue(reportType, sourceList.get(selectedIndex));
            //柱子顶部的y坐标
            float y = viewHeight - paddingBottom - value * valueScale;
            //上面数字的y坐标与线的高度
            float lineHeight = gridStep / 3;
            float textHeight = valueTextPaint.measureText("1");
            // The marker runs from the bar top up into the reserved top band. It stops 2.5
            // text-widths below the point where the value text is drawn, leaving room for the
            // digits.
            canvas.drawLine(x, y, x, paddingTop + gridStep - (lineHeight - textHeight / 2 * 5), selectionLinePaint);
            // The value is a float, so the concatenation prints it with a decimal part.
            canvas.drawText("" + value, x, paddingTop + gridStep - (lineHeight - textHeight), valueTextPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Sizes and content area are updated for any mode with a size, as wrap_content or a
        // scrolling parent gives no EXACTLY spec; a zero size keeps the previous values.
        if (width > 0) {
            viewWidth = width;

            contentWidth = viewWidth - paddingLeft - paddingRight;
        }
        if (height > 0) {
            viewHeight = height;

            contentHeight = viewHeight - paddingTop - paddingBottom;
        }
        // Applies the raw spec sizes whatever the mode, so an AT_MOST spec makes the view as large
        // as the parent allows.
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchLocation = event.getX();
        event.getY();
        // Measured from the centre of the first bar; rounding by the bar pitch picks the nearest bar.
        float offsetX = touchLocation - barsStartX - barWidth / 2;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                //选中的index
                selectedIndex = (int) ((offsetX / (barWidth + barSpacing)) + 0.5);
                // With an empty list this sets -1, and the next check raises it to 0. onDraw still
                // skips the marker, because 0 is not below a size of 0.
                if (selectedIndex >= sourceList.size()) {
                    selectedIndex = sourceList.size() - 1;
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
        // Consuming every event keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }

    /**
     * Keeps the caller's list object rather than a copy and changes its beans' targets in place. A
     * null list throws in the first loop, while an empty list skips both loops and their
     * divisions.
     */
    public void setSourceList(List<StepBean> list) {
        this.sourceList = list;
        float totalKilometre = 0f;
        float totalCalories = 0f;
        int totalSteps = 0, totalDuration = 0;
        for (int i = 0; i < this.sourceList.size(); i++) {
            totalSteps += this.sourceList.get(i).getStepNumber();
            totalKilometre += sourceList.get(i).getKilometre();
            totalCalories += sourceList.get(i).getCalories();
            totalDuration += sourceList.get(i).getDuration();
        }
        // Each entry's target becomes the list average, so bars are styled by whether they reach
        // the average. Step and duration averages use integer division, so 7 steps over 2 entries
        // give 3.
        for (int i = 0; i < this.sourceList.size(); i++) {
            this.sourceList.get(i).setTargetStepNumber(totalSteps / this.sourceList.size());
            this.sourceList.get(i).setTargetKilometre(totalKilometre / this.sourceList.size());
            this.sourceList.get(i).setTargetCalories(totalCalories / this.sourceList.size());
            this.sourceList.get(i).setTargetDuration(totalDuration / this.sourceList.size());
        }
        // Must follow the target update, since targets can raise the axis maximum.
        getMaxValue();
        invalidate();
    }

    public void setType(int type) {
        this.reportType = type;
        // The axis maximum follows the new type.
        getMaxValue();
        invalidate();
    }
}

/*
 * Draws a 24-slot bar chart of one day's values per hour inside a rounded frame. Around the bars
 * it draws three dashed grid lines, value labels on the left, hour labels along the bottom, and a
 * callout for a touched bar. setSourceList and setType store the data or the value type, recompute
 * maxValue through getMaxValue, and request a redraw. onMeasure stores the view and inner sizes,
 * and onDraw derives all bar geometry from those fields on every pass. Each entry's value comes
 * from AppUtils.getStepValue with chartType, and its list index decides its horizontal slot.
 * onTouchEvent maps the finger's x to the nearest bar index while pressed and clears it on
 * release.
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

import app.helper.EditTextUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.bean.StepBean;

public class DayReportView extends View {

    public Paint basePaint, barPaint;

    public List<StepBean> stepList;

    /**
     * Top of the value axis, a multiple of 30 set by getMaxValue; bar heights and grid labels are
     * scaled against it.
     */
    public int maxValue = 0;    // 纵坐标最大值
    public float leftMargin = 0, rightMargin = 0, topMargin = 0, bottomMargin = 0;
    /**
     * measuredWidth and measuredHeight come from onMeasure. radius is both the frame's corner
     * radius and the horizontal inset of the bars from each side of the frame.
     */
    public float measuredHeight, measuredWidth, radius;
    public float innerPadding;   // 柱状图区域两侧的内边距
    public float barSpacing;
    public float innerWidth, innerHeight;
    public float gridStep;
    /**
     * Number of dashed lines. The inner height is split into gridDivisions + 1 steps, and the
     * selection callout text is placed within the top step.
     */
    public int gridDivisions = 3;
    /**
     * Index of the touched bar, or -1 when nothing is selected.
     */
    public int selectedIndex = -1;
    public float barWidth;
    /**
     * Slot count used to divide the width; the hour-label loop is also fixed at 24.
     */
    public int barCount = 24;
    public float pixelsPerUnit; // 每个单位的像素点值
    /**
     * Hour of day captured in setSourceList; the hour label equal to it is drawn bold when the
     * data is for today.
     */
    public int currentHour;
    public RectF barRect;
    public RectF capRect;
    public float capSize;
    public float chartStartX;
    public int chartType = 1;

    public Paint arcPaint;
    public Paint labelPaint;
    public Paint capPaint;
    public Paint dashPaint;
    public Paint selectPaint;
    public RectF chartRect;
    public Paint gridPaint;
    public Paint grayLabelPaint;
    public Context context;

    public DayReportView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        // The cap drawn on top of each bar spans about this height, centred on the bar top.
        this.capSize = this.dpToPx(this.context, 8f);
        this.stepList = new ArrayList<>();
        // With the initial empty list this leaves maxValue at 0; it gets a real value only once a
        // non-empty list is set.
        this.getMaxValue();

        basePaint = new Paint();
        basePaint.setAntiAlias(true);
        basePaint.setColor(Color.GREEN);

        barPaint = EditTextUtils.applyStyleAndCreate(basePaint, Paint.Style.FILL);
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.FILL);

        arcPaint = EditTextUtils.applySizeAndCreate(barPaint, 14f);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(7f);

        labelPaint = EditTextUtils.setStrokeCapAndCreate(arcPaint, Paint.Cap.ROUND);
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(Color.parseColor("#35D56D"));
        EditTextUtils.applyScaledTextSize(this.context.getResources().getDisplayMetrics().scaledDensity, 15f, 0.5f, labelPaint);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        Typeface typeface = ResourcesCompat.getFont(this.context, R.font.staatliches_regular);

        grayLabelPaint = EditTextUtils.applyTypefaceAndCreate(labelPaint, typeface);
        grayLabelPaint.setAntiAlias(true);
        grayLabelPaint.setColor(Color.parseColor("#B1ADAD"));
        EditTextUtils.applyScaledTextSize(this.context.getResources().getDisplayMetrics().scaledDensity, 9f, 0.5f, grayLabelPaint);
        grayLabelPaint.setTextAlign(Paint.Align.CENTER);

        capPaint = new Paint();
        capPaint.setAntiAlias(true);

        gridPaint = EditTextUtils.applyStyleAndCreate(capPaint, Paint.Style.FILL);
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(Color.parseColor("#E5E5E5"));
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(this.dpToPx(this.context, 0.5f));

        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setColor(Color.parseColor("#E5E5E5"));
        dashPaint.setStyle(Paint.Style.STROKE);
        DashPathEffect pathEffect = new DashPathEffect(new float[]{5, 5, 5, 5}, 1);
        dashPaint.setPathEffect(pathEffect);

        selectPaint = new Paint();
        selectPaint.setAntiAlias(true);
        selectPaint.setColor(Color.parseColor("#35D56F"));
        selectPaint.setStyle(Paint.Style.STROKE);

        // Margins and spacings are in dp and converted once here; leftMargin also holds the grid
        // value labels, which are drawn at its centre.
        radius = this.dpToPx(this.context, 17);
        chartRect = new RectF();
        leftMargin = this.dpToPx(this.context, 40);
        rightMargin = this.dpToPx(this.context, 16);
        topMargin = this.dpToPx(this.context, 10);
        bottomMargin = this.dpToPx(this.context, 20);
        innerPadding = this.dpToPx(this.context, 3);
        barSpacing = this.dpToPx(this.context, 3);
        barRect = new RectF();
        capRect = new RectF();
    }

    /**
     * Scans every entry for the largest value, rounding it to the nearest integer, then rounds up
     * to the next multiple of 30. Values 12.3 and 47.6 give 48 and then 60, all zeros give 30, and
     * an exact 90 stays 90. A null or empty list keeps the previous maxValue.
     */
    private void getMaxValue() {
        if (this.stepList != null && this.stepList.size() > 0) {
            this.maxValue = 0;
            for (int i = 0; i < this.stepList.size(); i++) {
                float value = AppUtils.getStepValue(this.chartType, this.stepList.get(i));
                if (this.maxValue < value) {
                    this.maxValue = (int) (value + 0.5);
                }
            }
            // 向上取整到30的倍数,为0时取30
            if (this.maxValue == 0 || this.maxValue % 30 != 0) {
                this.maxValue = this.maxValue + (30 - (this.maxValue % 30));
            }
        }
    }

    /**
     * Multiplies by screen density and adds 0.5 without truncating, so 8 dp at density 2 returns
     * 16.5 px.
     */
    public float dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (dp * scale + 0.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // ————————————初始化——————————————————起始坐标轴
        gridStep = this.innerHeight / (gridDivisions + 1);
        // Geometry is recomputed on every draw from the sizes onMeasure stored; with three
        // divisions, gridStep is a quarter of the inner height.
        barSpacing = EditTextUtils.computeSpacing(this.capSize, 24f, this.innerWidth - this.radius * 2, 23f);
        // Width left after the two radius insets, the two inner paddings and 23 gaps, split over
        // 24 bars; e.g. inner width 320, radius 36, padding 6 and spacing 4 give (320 - 72 - 12 -
        // 92) / 24 = 6.
        barWidth = (this.innerWidth - this.radius * 2 - this.innerPadding * 2 - barSpacing * (this.barCount - 1)) / this.barCount;
        // Pixels per value unit, chosen so that maxValue reaches the third grid line; e.g.
        // gridStep 40 and maxValue 60 give 2.
        pixelsPerUnit = gridStep * gridDivisions / maxValue;
        chartStartX = this.leftMargin + this.radius + this.innerPadding;
        // Baseline of the bars and the line the grid rows are measured up from; it equals
        // topMargin + innerHeight.
        float baseY = this.measuredHeight - this.bottomMargin;
        // ————————————初始化水平监管线——————————————————
        chartRect.set(this.leftMargin, topMargin, measuredWidth - rightMargin, this.measuredHeight - bottomMargin);
        canvas.drawRoundRect(chartRect, radius, radius, gridPaint);
        for (int i = 1; i < gridDivisions + 1; i++) {
            float yPos = baseY - gridStep * i;

            dashPaint.setColor(Color.parseColor("#E5E5E5"));
            canvas.drawLine(this.leftMargin, yPos, this.measuredWidth - this.rightMargin, yPos, this.dashPaint);
            String valueText = "" + (maxValue / gridDivisions) * i;
            // The width of "1" is used as the text height to centre each label vertically on its
            // line.
            float textHeight = this.grayLabelPaint.measureText("1");
            canvas.drawText(valueText, this.leftMargin / 2f, yPos + textHeight / 2f, this.grayLabelPaint);
        }
        // ————————————初始化横坐标—24小时制——————————————————
        String today = AppUtils.getTodayDate();
        for (int i = 0; i < 24; i++) {
            // Labels bar 0 and every bar whose 1-based hour is a multiple of 3, giving 1, 3, 6,
            // ... 24.
            if (i == 0 || (i + 1) % 3 == 0) {
                float textW, textHeight; // 文字宽高
                textHeight = this.grayLabelPaint.measureText("1");
                // Centre of bar i, using the same pitch as the bars and the touch handling.
                float xPos = chartStartX + (this.barWidth + this.barSpacing) * i + this.barWidth / 2;
                // 时间显示灰色和粗体
                if (this.stepList != null && this.stepList.size() > 0) {
                    // Bold only when the first entry's date matches today and this label (i + 1)
                    // equals currentHour. Otherwise the grey regular style is set again, because
                    // the paint keeps its last settings between labels and frames.
                    if (this.stepList.get(0).getDate().equals(today) && (i == this.currentHour - 1)) {
                        grayLabelPaint.setTypeface(Typeface.DEFAULT_BOLD);
                        grayLabelPaint.setColor(Color.parseColor("#D1000000"));
                    } else {
                        grayLabelPaint.setTypeface(Typeface.DEFAULT);
                        grayLabelPaint.setColor(Color.parseColor("#B1ADAD"));
                    }
                } else {
                    grayLabelPaint.setTypeface(Typeface.DEFAULT);
                    grayLabelPaint.setColor(Color.parseColor("#B1ADAD"));
                }

                String timeText = (i + 1) + "";
                textW = this.grayLabelPaint.measureText(timeText);
                canvas.drawText(timeText, xPos, this.measuredHeight - this.bottomMargin + textHeight + this.dpToPx(this.context, 10), this.grayLabelPaint);

                // ":00" is drawn just right of the last label, with its centre half of both widths
                // past the bar centre.
                if (i == 23) {
                    String unitText = ":00";
                    float unitWidth = this.grayLabelPaint.measureText(unitText);
                    canvas.drawText(unitText, xPos + textW / 2f + unitWidth / 2f, this.measuredHeight - this.bottomMargin + textHeight + this.dpToPx(this.context, 10), this.grayLabelPaint);
                }
            }
        }

        // ————————————渐变柱状图——————————————————
        if (this.stepList != null && this.stepList.size() > 0) {
            // Entry i goes in slot i, and the loop covers the whole list, so the list's order is
            // taken as hour order.
            for (int i = 0; i < this.stepList.size(); i++) {
                float value = AppUtils.getStepValue(this.chartType, this.stepList.get(i));
                float left = this.chartStartX + (this.barWidth + this.barSpacing) * i;
                float top = this.measuredHeight - this.bottomMargin - value * pixelsPerUnit; // 随着值变化表层盖子印
                // Equals left + barWidth. bottom equals the baseline, so each bar rises value *
                // pixelsPerUnit above it.
                float right = this.barSpacing * i + (this.barWidth * (i + 1) + this.chartStartX);
                float bottom = topMargin + innerHeight;
                this.barRect.set(left, top, right, bottom);
                // Integer arithmetic: maxValue 60 gives a threshold of 40. Bars at or above it get
                // a yellow cap and a three-colour gradient. Lower bars get a two-colour gradient,
                // plus a green cap only when the value is above zero.
                if (value >= maxValue / 3 * 2) {
                    this.capPaint.setColor(Color.parseColor("#FFCE0C"));
                    float yPos = top - this.capSize / 2f;
                    // The cap box spans from capSize / 2 above the bar top to a little more than
                    // capSize / 2 below it. The upper half of that ellipse (start 180, sweep 180)
                    // is drawn with capPaint's default fill style, covering the bar's top edge.
                    this.capRect.set(left, yPos, right, top + this.capSize / 2f + this.capSize / 10f);
                    canvas.drawArc(this.capRect, 180, 180, false, this.capPaint); //绘制圆形的盖子

                    // *******************渐变色*******************
                    LinearGradient lg = new LinearGradient(
                            left,
                            bottom,
                            left,
                            top,
                            new int[]{Color.parseColor("#01C1F7"), Color.parseColor("#35D56F"), Color.parseColor("#FFCE0C")},
                            // int [] 中的颜色 对应 float [] 中的位置 （分割点占比）
                            new float[]{0.35f, 0.7f, 1.0f},
                            Shader.TileMode.CLAMP);
                    // The gradient runs from the bar bottom up to its top, so the stop positions
                    // are fractions of the bar's own height.
                    basePaint.setShader(lg);
                    canvas.drawRect(this.barRect, this.basePaint);
                } else {
                    if (value > 0) {
                        this.capPaint.setColor(Color.parseColor("#35D56F"));
                        float yPos = top - this.capSize / 2f;
                        this.capRect.set(left, yPos, right, top + this.capSize / 2f + this.capSize / 10f);
                        canvas.drawArc(this.capRect, 180, 180, false, this.capPaint);
                    }

                    // *******************渐变色*******************
                    LinearGradient lg = new LinearGradient(
                            left,
                            bottom,
                            left,
                            top,
                            Color.parseColor("#01C1F7"),
                            Color.parseColor("#35D56F"),
                            Shader.TileMode.CLAMP);
                    basePaint.setShader(lg);
                    canvas.drawRoundRect(this.barRect, 30f, 0f, this.basePaint);

                }
            }
        }


        // ————————————绘制选中柱子的时间和数值——————————————————
        if (this.selectedIndex != -1) {
            if (this.stepList != null && this.stepList.size() > 0) {
                // Recomputes the selected bar's centre and top the same way the bar loop does.
                float value = AppUtils.getStepValue(chartType, this.stepList.get(this.selectedIndex));
                float xPos = this.leftMargin + this.radius + this.innerPadding + (this.barWidth + this.barSpacing) * this.selectedIndex + this.barWidth / 2f;
                float top = this.measuredHeight - this.bottomMargin - value * pixelsPerUnit; // 随着值变化表层盖子印
                float yPos = top - this.capSize / 2f;
                // A zero value has no cap, so the guide line starts at the bar top rather than
                // half a cap above it.
                if (value == 0) {
                    yPos = top;
                }
                // The callout text baseline sits gridStep / 3 - textHeight above the first grid
                // line. The guide line ends one and a half text heights below that baseline.
                float totalHeight = gridStep / 3;
                float textHeight = labelPaint.measureText("1");
                canvas.drawLine(xPos, yPos, xPos, this.topMargin + this.gridStep - (totalHeight - textHeight / 2.0f * 5f), selectPaint);
                // Zero-pads the 1-based hour, so index 4 gives "05:00".
                String timeText = ((this.selectedIndex + 1 < 10) ? "0" + (this.selectedIndex + 1) : "" + (this.selectedIndex + 1)) + ":00";
                float timeWidth = labelPaint.measureText(timeText);
                // The value is printed in float form, e.g. "120.0".
                float valueWidth = labelPaint.measureText(value + "");
                float unitWidth = labelPaint.measureText(" ");
                canvas.drawText(" ", xPos, this.topMargin + this.gridStep - (totalHeight - textHeight), labelPaint);
                labelPaint.setColor(Color.parseColor("#9935D56D"));
                // With centre alignment, the time is shifted left of the guide line and the value
                // right of it, each by half its width plus half a space width. labelPaint's colour
                // is changed for the time and set back for the value.
                canvas.drawText(timeText + "", xPos - unitWidth / 2f - timeWidth / 2f, this.topMargin + this.gridStep - (totalHeight - textHeight), labelPaint);
                labelPaint.setColor(Color.parseColor("#35D56D"));
                canvas.drawText(value + "", xPos + unitWidth / 2f + valueWidth / 2f, this.topMargin + this.gridStep - (totalHeight - textHeight), labelPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // Any mode with a size sets the sizes, as wrap_content or a scrolling parent gives no
        // exact spec; a zero size keeps the previous ones.
        if (sizeWidth > 0) {
            this.measuredWidth = sizeWidth;
            // innerWidth and innerHeight are the inside size of the frame, which onDraw splits
            // into bars and grid steps.
            this.innerWidth = this.measuredWidth - this.leftMargin - this.rightMargin;
        }
        if (sizeHeight > 0) {
            this.measuredHeight = sizeHeight;
            this.innerHeight = this.measuredHeight - this.topMargin - this.bottomMargin;
        }
        setMeasuredDimension(sizeWidth, sizeHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        event.getY();
        // Measured from the centre of the first bar, so the rounding below picks the nearest bar.
        float offsetX = (eventX - this.chartStartX - this.barWidth / 2);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Rounds to the nearest bar pitch, e.g. offsetX 30 with a pitch of 12 gives 3. The
                // result is limited to the list's last index and to at least 0; a null list skips
                // the upper limit.
                this.selectedIndex = (int) ((offsetX) / (barWidth + barSpacing) + 0.5);
                if (this.stepList != null && selectedIndex >= this.stepList.size()) {
                    this.selectedIndex = this.stepList.size() - 1;
                }
                if (selectedIndex < 0) {
                    this.selectedIndex = 0;
                }
                this.invalidate(); // 重绘
                break;
            case MotionEvent.ACTION_UP:
                this.selectedIndex = -1;
                this.invalidate(); // 重绘
                break;
        }
        // Returning true for every event keeps the following move and up events coming to this
        // view after a down.
        return true;
    }

    // 设置数据源
    public void setSourceList(List<StepBean> stepList) {
        // The list is held by reference and read again on every draw.
        this.stepList = stepList;
        // currentHour is read when the data arrives, not at draw time.
        this.currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        this.getMaxValue();
        this.invalidate(); // 重绘
    }

    public void setType(int chartType) {
        // maxValue is recomputed here, so the axis takes the new type's scale.
        this.chartType = chartType;
        // Without this call the grid labels and bar heights would still be scaled to the previous
        // type's maximum.
        this.getMaxValue();
        this.invalidate(); // 重绘
    }
}

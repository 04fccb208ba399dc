/*
 * Draws a seven-column weekly step chart: a rounded bar per day sized by its step target, a curve
 * of step counts, goal icons under the bars and weekday labels beneath them. setList stores the
 * day entries, picks one of two curve modes, reloads the labels from preferences, recomputes the
 * vertical maximum and invalidates. onMeasure sets viewWidth, viewHeight and drawHeight, and
 * onDraw rebuilds the column geometry and vertical scale from them on every pass. The Paint
 * objects are shared state: onDraw changes their colors, shaders and path effects between draws,
 * so each drawing step sets what it needs before using them.
 */
package step.counter.gps.tracker.walking.pedometer.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.prefs.PrefUtils;

import app.helper.EditTextUtils;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.bean.StepBean;

public class WeekChartView extends View {

    /**
     * Day entries, one per column by index; starts empty so the loops in setMaxShowNumber and
     * onDraw do nothing before setList supplies data.
     */
    public List<StepBean> list;
    /**
     * One label per column, ordered from the first week day stored under the preference key
     * first_week_day (default 1); its size drives the label loop and the today-curve loop.
     */
    public List<String> weekDayLabels;
    /**
     * Largest step or target count in list, used as the top of the vertical scale; it is 0 for an
     * empty list or all-zero counts.
     */
    public int maxShowNumber;

    public Context mContext;

    /**
     * Margins and gaps in pixels; the constructor overwrites these zeros with dp conversions (32,
     * 32, 6, 15 and 33 dp). bottomHeight reserves the band below the bars where icons and labels
     * are drawn.
     */
    public float leftInterval;
    public float rightInterval;
    public float shortInterval;
    public float topInterval = 0;
    public float bottomHeight;

    /**
     * Recomputed at the start of every onDraw: column width, column pitch (width plus gap), pixels
     * per step and the x of the first column's center.
     */
    public float shortColumn;
    public float pointWidth;
    public float singleUnitHeight;
    public float firstColumnCenterX;

    /**
     * Filled by onMeasure only when the spec mode is EXACTLY; drawHeight is the height left for
     * bars after the top and bottom bands.
     */
    public float viewWidth;
    public float viewHeight;
    public float drawHeight;

    /**
     * Paints for the target bars, weekday labels, solid curves, dotted today projection, dots, and
     * a paint derived from the dot paint.
     */
    public Paint recPaint;//矩形
    public Paint strPaint;//字符串
    public Paint linePaint;
    public Paint dashedLinePaint;
    public Paint pointPaint;
    public Paint tipsPaint;

    /**
     * Reset to leftInterval on each draw; bar edges are measured from it.
     */
    public float chartLeft;

    /**
     * A single RectF reused for every bar in onDraw.
     */
    public RectF rectF;


    /**
     * Each later paint is made by an EditTextUtils helper from the previous one, then its color,
     * style, alignment or antialiasing is overridden. setMaxShowNumber runs after list is set to
     * an empty list, so maxShowNumber starts at 0.
     */
    public WeekChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        this.mContext = context;
        leftInterval = 0;
        rightInterval = 0;
        shortInterval = 0;
        bottomHeight = 0;
        list = new ArrayList<>();
        // Read again in setList, so the label order follows the preference whenever new data
        // arrives.
        int first_week_day = PrefUtils.getInt(mContext, "first_week_day", 1);
        weekDayLabels = AppUtils.getWeekDayLabels(mContext, first_week_day);
        setMaxShowNumber();
        recPaint = new Paint();
        recPaint.setAntiAlias(true);
        recPaint.setColor(ContextCompat.getColor(mContext, R.color.histogramColor));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.GREEN);
        linePaint.setStyle(Paint.Style.STROKE);
        dashedLinePaint = EditTextUtils.applySizeAndCreate(linePaint, 14);
        dashedLinePaint.setAntiAlias(true);
        dashedLinePaint.setColor(Color.parseColor("#BFBFBF"));
        dashedLinePaint.setStyle(Paint.Style.STROKE);


        strPaint = EditTextUtils.applySizeAndCreate(dashedLinePaint, 14);
        strPaint.setAntiAlias(true);
        strPaint.setColor(Color.BLACK);
        EditTextUtils.applyScaledTextSize(mContext.getResources().getDisplayMetrics().scaledDensity, 12, 0.5f, strPaint);
        strPaint.setTextAlign(Paint.Align.CENTER);
        strPaint.setTextSkewX(-0.25f);
        Typeface typeface = ResourcesCompat.getFont(mContext, R.font.staatliches_regular);
        pointPaint = EditTextUtils.applyTypefaceAndCreate(strPaint, typeface);
        pointPaint.setAntiAlias(true);
        tipsPaint = EditTextUtils.applyStyleAndCreate(pointPaint, Paint.Style.FILL);
        tipsPaint.setAntiAlias(true);
        tipsPaint.setTextAlign(Paint.Align.CENTER);
        // Pixel values replace the zero margins; onMeasure and onDraw depend on these.
        leftInterval = dpToPx(mContext, 32);
        rightInterval = dpToPx(mContext, 32);
        shortInterval = dpToPx(mContext, 6);
        topInterval = dpToPx(mContext, 15);
        bottomHeight = dpToPx(mContext, 33);

        rectF = new RectF();
    }

    /**
     * Scales by screen density and adds 0.5 without truncating. Example: 6 dp at density 3 gives
     * 18 + 0.5 = 18.5 px.
     */
    public float dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (dpValue * scale) + 0.5f;
    }

    /**
     * setList sets this flag. True draws today's point with a dotted projection; false draws a
     * gradient curve through the days up to today.
     */
    public boolean hasTodayRecord = false;

    // 计算控制点（水平和垂直）
    public PointF horizontalControlPoint(PointF start, PointF end, float tension) {
        // Moves from start toward a point level with start at end's x. With tension 0.5, start
        // (100,400) and end (230,200) give (165,400), so the curve leaves start horizontally.
        return interpolatePoint(start, new PointF(end.x, start.y), tension);
    }

    public PointF verticalControlPoint(PointF start, PointF end, float tension) {
        // Moves from a point level with end at start's x toward end. With tension 0.5 and the same
        // points this gives (165,200), so the curve arrives at end horizontally, forming an
        // S-shaped step between values.
        return interpolatePoint(new PointF(start.x, end.y), end, tension);
    }

    /**
     * Interpolates each ARGB channel linearly and truncates to int. Fraction 0 returns startColor
     * and 1 returns endColor; red going from 0 to 255 at 0.5 gives 127. Callers pass steps divided
     * by maxShowNumber, which stays within 0 to 1 because the maximum includes every step count.
     */
    public final int blendColor(float fraction, int startColor, int endColor) {
        int redCurr = Color.red(startColor);
        int blueCurr = Color.blue(startColor);
        int greenCurr = Color.green(startColor);
        int alphaCurr = Color.alpha(startColor);

        int redEnd = Color.red(endColor);
        int blueEnd = Color.blue(endColor);
        int greenEnd = Color.green(endColor);
        int alphaEnd = Color.alpha(endColor);

        int red = (int) (redCurr + (redEnd - redCurr) * fraction);
        int blue = (int) (blueCurr + (blueEnd - blueCurr) * fraction);
        int green = (int) (greenCurr + (greenEnd - greenCurr) * fraction);
        int alpha = (int) (alphaCurr + (alphaEnd - alphaCurr) * fraction);

        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Tension for both control points; 0.5 puts them at the horizontal midpoint of each segment.
     */
    public float flexiX = 0.5f; // 控制点的缩放因子

    // 计算两点之间的内插点
    public PointF interpolatePoint(PointF start, PointF end, float tension) {
        float x = start.x + (end.x - start.x) * tension;
        float y = start.y + (end.y - start.y) * tension;
        return new PointF(x, y);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        chartLeft = leftInterval;
        // Pixels per step. maxShowNumber is promoted to float here, so a zero maximum does not
        // throw.
        singleUnitHeight = drawHeight / maxShowNumber;
        // Seven columns share the width left after both margins and the six gaps between them.
        // Example: width 1080 at density 3 gives 1080 − 96.5 − 96.5 − 6 × 18.5 = 776, so
        // pointWidth ≈ 110.86, shortColumn ≈ 129.36 and firstColumnCenterX ≈ 151.93.
        float singleAreaWidth = viewWidth - leftInterval - rightInterval - shortInterval * (7 - 1);
        pointWidth = singleAreaWidth / 7;
        shortColumn = pointWidth + shortInterval;
        firstColumnCenterX = pointWidth / 2 + leftInterval;
        //绘制矩形

        for (int i = 0; i < list.size(); i++) {
            // Bar i spans one column width starting i pitches from the left margin; rectRight
            // works out to rectLeft + pointWidth.
            float rectLeft = chartLeft + (shortColumn) * i;
            float rectRight = shortInterval * i + (pointWidth * (i + 1) + chartLeft);

            // Bar height is proportional to the day's target, measured up from the baseline at
            // drawHeight + topInterval. With drawHeight 600, a target of 5000 and a maximum of
            // 10000, the top lands 300 px above the baseline.
            float rectTop = (drawHeight) - (singleUnitHeight * (list.get(i).getTargetStepNumber())) + topInterval;
            float rectBottom = drawHeight + topInterval;

            rectF.set(rectLeft, rectTop, rectRight, rectBottom);
            // Corners are rounded with a 10 px radius.
            canvas.drawRoundRect(rectF, 10, 10, recPaint);
        }

        // 识别 todayIndex 为今天的数据点索引
        // 计算步骤数对应的坐标点

        if (hasTodayRecord) {// block1：有当日数据绘制曲线

            // Days before today contribute no point, so the dotted curve starts at today's column.
            List<PointF> points = new ArrayList<>();
            int todayIndex = 0;
            boolean todayFound = false;
            for (int i = 0; i < weekDayLabels.size(); i++) {
                int stepNumber = 0;
                if (i < list.size()) {
                    stepNumber = list.get(i).getStepNumber();
                }

                // The x is the column center. The y uses the same baseline, because viewHeight −
                // bottomHeight equals drawHeight + topInterval. Columns beyond the list end use 0
                // steps.
                float x = shortColumn * i + firstColumnCenterX;
                float y = viewHeight - (singleUnitHeight) * stepNumber - bottomHeight;

                // 今天的数据点作为曲线起点
                if (weekDayLabels.get(i).equals(AppUtils.getCurrentWeekDay(mContext))) {
                    points.add(new PointF(x, y));
                    todayIndex = i;
                    todayFound = true;
                } else if (todayFound) {
                    // 今天以后的数据作为控制点使用
                    // 将顶部和底部的点交替添加
                    if (i % 2 == 0) {
                        float baselineY = viewHeight - (singleUnitHeight) * 0 - bottomHeight;
                        points.add(new PointF(x, baselineY));
                    } else {
                        // maxShowNumber / 2 is integer division, so an odd maximum rounds down
                        // before scaling.
                        float halfMaxY = viewHeight - (singleUnitHeight) * ((maxShowNumber) / 2) - bottomHeight;
                        points.add(new PointF(x, halfMaxY));
                    }
                }
            }

            // Points holds something only when today's label appears in weekDayLabels; otherwise
            // get(0) throws.
            PointF startPoint = points.get(0); // 初始点

            Path path = new Path();
            path.moveTo(startPoint.x, startPoint.y); // 移动到起始点
            //从第二个数据点开始遍历
            for (int i = 1; i < points.size(); i++) {
                PointF currentPoint = startPoint; // 当前点为起始点或前一个点
                PointF nextPoint = points.get(i); // 目标点
                PointF controlPoint = horizontalControlPoint(currentPoint, nextPoint, flexiX); // 水平控制点
                PointF controlPoint2 = verticalControlPoint(currentPoint, nextPoint, 1 - flexiX); // 垂直控制点

                // 使用三次贝塞尔曲线绘制
                path.cubicTo(controlPoint.x, controlPoint.y, controlPoint2.x, controlPoint2.y, nextPoint.x, nextPoint.y);
                startPoint = nextPoint; // 更新起始点为当前点
            }
            // Each dot is a circle of radius 2 dp stamped every 8 dp along the path. The path
            // effect is reassigned to dashedLinePaint on every draw.
            Path dashPath = new Path();
            dashPath.addCircle(0, 0, dpToPx(mContext, 2), Path.Direction.CCW);
            dashedLinePaint.setPathEffect(new PathDashPathEffect(dashPath, dpToPx(mContext, 6) + dpToPx(mContext, 2), 0, PathDashPathEffect.Style.ROTATE));
            // 绘制路径
            canvas.drawPath(path, dashedLinePaint);

            // 增加圆点
            // 获取今日的步数
            int todayStepNumber = 0;
            // Guards against today's column lying past the end of the list, in which case its
            // count is taken as 0.
            if (todayIndex < list.size()) {
                todayStepNumber = list.get(todayIndex).getStepNumber();
            }

            // 计算今日步数对应的颜色
            float todayFraction = todayStepNumber / 1f / maxShowNumber;
            int todayColor = blendColor(todayFraction,
                    ContextCompat.getColor(mContext, R.color.chartStartColor),
                    ContextCompat.getColor(mContext, R.color.chartEndColor));
            pointPaint.setColor(todayColor);

            // 计算今日的圆点位置
            float todayX = shortColumn * todayIndex + firstColumnCenterX;
            // Uses the same formula as the loop, so the dot sits on the curve's first point.
            float todayY = viewHeight - (singleUnitHeight) * todayStepNumber - bottomHeight;
            // 绘制今日的圆点
            float radius = dpToPx(mContext, 4);
            canvas.drawCircle(todayX, todayY, radius, pointPaint);
        } else {// block2 无当日数据绘制曲线
            List<PointF> points = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Only entries dated up to today that report earlier data become points; setList
                // counts the same entries.
                if (!AppUtils.isDateAfterToday(list.get(i).getDate())) {
                    if (list.get(i).isHaveBeforeData()) {
                        float x = shortColumn * i + firstColumnCenterX;
                        float y = viewHeight - (singleUnitHeight) * list.get(i).getStepNumber() - bottomHeight;
                        float pointRadius = dpToPx(mContext, 3);
                        // Adding 3 dp and subtracting 5 dp puts this shadow layer 2 dp above the
                        // value, 3 dp below the colored layer built later.
                        y += pointRadius;
                        y -= dpToPx(mContext, 5);
                        points.add(new PointF(x, y));
                    }
                }
            }

            //画圆点，阴影
            for (int i = 0; i < points.size(); i++) {
                // Shadow dots are 6.5 px circles drawn in the shadow color.
                pointPaint.setColor(ContextCompat.getColor(mContext, R.color.chartShadowColor));
                canvas.drawCircle(points.get(i).x, points.get(i).y, 6.5f, pointPaint);
            }

            // Before setList, or with no point to show, the paths stay empty.
            PointF startPoint = points.isEmpty() ? new PointF() : points.get(0); // 初始点

            // The shadow is one continuous path of cubic segments, drawn once in a single color.
            Path path = new Path();
            path.moveTo(startPoint.x, startPoint.y); // 移动到起始点
            //从第二个数据点开始遍历
            for (int i = 1; i < points.size(); i++) {
                Path newPath = new Path();
                newPath.moveTo(startPoint.x, startPoint.y); // 移动到起始点

                PointF currentPoint = startPoint; // 当前点为起始点或前一个点
                PointF nextPoint = points.get(i); // 目标点
                PointF controlPoint = horizontalControlPoint(currentPoint, nextPoint, flexiX); // 水平控制点
                PointF controlPoint2 = verticalControlPoint(currentPoint, nextPoint, 1 - flexiX); // 垂直控制点

                // 使用三次贝塞尔曲线绘制
                newPath.cubicTo(controlPoint.x, controlPoint.y, controlPoint2.x, controlPoint2.y, nextPoint.x, nextPoint.y);
                path.cubicTo(controlPoint.x, controlPoint.y, controlPoint2.x, controlPoint2.y, nextPoint.x, nextPoint.y);

                list.get(i - 1).getStepNumber();
                list.get(i).getStepNumber();

                startPoint = nextPoint; // 更新起始点为当前点
            }

            //绘制阴影曲线
            linePaint.setShader(null);
            linePaint.setColor(ContextCompat.getColor(mContext, R.color.chartShadowColor));
            canvas.drawPath(path, this.linePaint);

            // Rebuilt with the same filter, but shifted 5 dp up from the value, so each colored
            // point matches a shadow point 3 dp lower.
            points = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (!AppUtils.isDateAfterToday(list.get(i).getDate())) {
                    if (list.get(i).isHaveBeforeData()) {
                        float x = shortColumn * i + firstColumnCenterX;
                        float y = viewHeight - (singleUnitHeight) * list.get(i).getStepNumber() - bottomHeight;
                        float pointRadius = dpToPx(mContext, 5);
                        y -= pointRadius;
                        points.add(new PointF(x, y));
                    }
                }
            }

            //画圆点
            for (int i = 0; i < points.size(); i++) {
                // Skipped days leave gaps, so a point's column, not i, gives its day in the list.
                int color = blendColor(list.get(Math.round((points.get(i).x - firstColumnCenterX) / shortColumn)).getStepNumber() / 1f / maxShowNumber, ContextCompat.getColor(mContext, R.color.chartStartColor), ContextCompat.getColor(mContext, R.color.chartEndColor));
                pointPaint.setColor(color);
                canvas.drawCircle(points.get(i).x, points.get(i).y, 6.5f, pointPaint);
            }

            // Both point lists use the same filter, so when this one is empty the shadow's start
            // is also the origin.
            startPoint = points.isEmpty() ? startPoint : points.get(0); // 初始点

            path = new Path();
            path.moveTo(startPoint.x, startPoint.y); // 移动到起始点
            //从第二个数据点开始遍历
            for (int i = 1; i < points.size(); i++) {
                // Each segment is drawn as its own path so it can carry its own color or gradient.
                Path newPath = new Path();
                newPath.moveTo(startPoint.x, startPoint.y); // 移动到起始点

                PointF currentPoint = startPoint; // 当前点为起始点或前一个点
                PointF nextPoint = points.get(i); // 目标点
                PointF controlPoint = horizontalControlPoint(currentPoint, nextPoint, flexiX); // 水平控制点
                PointF controlPoint2 = verticalControlPoint(currentPoint, nextPoint, 1 - flexiX); // 垂直控制点

                // 使用三次贝塞尔曲线绘制
                newPath.cubicTo(controlPoint.x, controlPoint.y, controlPoint2.x, controlPoint2.y, nextPoint.x, nextPoint.y);
                path.cubicTo(controlPoint.x, controlPoint.y, controlPoint2.x, controlPoint2.y, nextPoint.x, nextPoint.y);

                // The column index is recovered from x by rounding. Example: x ≈ 151.93 + 2 ×
                // 129.36 gives (x − 151.93) / 129.36 = 2.0, which is index 2.
                int leftStepNumber = list.get(Math.round((currentPoint.x - firstColumnCenterX) / shortColumn)).getStepNumber();
                int rightStepNumber = list.get(Math.round((nextPoint.x - firstColumnCenterX) / shortColumn)).getStepNumber();
                int stepDiff = rightStepNumber - leftStepNumber;
                // 创建从当前点到下一个点的颜色渐变
                float leftFraction = leftStepNumber / 1f / maxShowNumber;
                float rightFraction = rightStepNumber / 1f / maxShowNumber;

                // In both unequal cases the gradient runs from the left day's color at
                // currentPoint (startPoint still equals it here) to the right day's color at
                // nextPoint; the falling case swaps the variables twice to reach the same order.
                if (stepDiff > 0) {
                    int startColor = blendColor(leftFraction, ContextCompat.getColor(mContext, R.color.chartStartColor), ContextCompat.getColor(mContext, R.color.chartEndColor));
                    int endColor = blendColor(rightFraction, ContextCompat.getColor(mContext, R.color.chartStartColor), ContextCompat.getColor(mContext, R.color.chartEndColor));
                    linePaint.setShader(new LinearGradient(startPoint.x, startPoint.y, points.get(i).x, points.get(i).y, startColor, endColor, Shader.TileMode.CLAMP));
                } else if (stepDiff < 0) {
                    int startColor = blendColor(rightFraction, ContextCompat.getColor(mContext, R.color.chartStartColor), ContextCompat.getColor(mContext, R.color.chartEndColor));
                    int endColor = blendColor(leftFraction, ContextCompat.getColor(mContext, R.color.chartStartColor), ContextCompat.getColor(mContext, R.color.chartEndColor));
                    linePaint.setShader(new LinearGradient(startPoint.x, startPoint.y, points.get(i).x, points.get(i).y, endColor, startColor, Shader.TileMode.CLAMP));
                } else if (stepDiff == 0) {
                    // Equal counts draw a solid segment, and the shader is cleared so the plain
                    // color takes effect.
                    int color = blendColor(leftFraction, ContextCompat.getColor(mContext, R.color.chartStartColor), ContextCompat.getColor(mContext, R.color.chartEndColor));
                    linePaint.setShader(null);
                    linePaint.setColor(color);
                }

                // 绘制路径
                canvas.drawPath(newPath, this.linePaint);

                startPoint = nextPoint; // 更新起始点为当前点

            }
        }


        //绘制达标图标
        for (int i = 0; i < list.size(); i++) {
            // Icons are placed at each column center, starting from the bar baseline.
            float xValue = shortColumn * i + firstColumnCenterX;
            float yValue = drawHeight + topInterval;
            // An icon appears only when the day has steps and meets or exceeds its target; a day
            // with 0 steps gets none even if its target is 0.
            if (list.get(i).getStepNumber() > 0) {
                //画星

                if (list.get(i).getStepNumber() >= list.get(i).getTargetStepNumber()) {
                    Bitmap tipsBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_reach);
                    int iconWidth = tipsBitmap.getWidth();
                    tipsBitmap.getHeight();
                    float circleBias = dpToPx(mContext, 5);
                    // iconWidth / 2 is integer division; the shift centers the bitmap on the
                    // column, 5 dp below the baseline.
                    xValue -= iconWidth / 2;
                    yValue += circleBias;
                    canvas.drawBitmap(tipsBitmap, xValue, yValue, new Paint());
                }
            }
        }


        //绘制星期文字说明
        for (int i = 0; i < weekDayLabels.size(); i++) {
            // Today's label is black and the others use dateColor; today is matched by comparing
            // label text.
            float xValue = shortColumn * i + firstColumnCenterX;
            float yValue = drawHeight + topInterval;
            if (weekDayLabels.get(i).equals(AppUtils.getCurrentWeekDay(mContext))) {
                strPaint.setColor(Color.BLACK);
            } else {
                strPaint.setColor(ContextCompat.getColor(mContext, R.color.dateColor));
            }
            float circleSize = 0;
            // Labels sit below the full icon band (icon height plus 5 dp above and below) whether
            // or not an icon is drawn, so every label shares one baseline.
            circleSize = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_reach).getHeight();
            circleSize += dpToPx(mContext, 5) * 2;
            // Half the measured width of the first label is added as an extra offset, so all
            // labels get the same y.
            float textThickness = strPaint.measureText(weekDayLabels.get(0)) / 2;
            yValue = yValue + textThickness + circleSize;
            canvas.drawText(weekDayLabels.get(i), xValue, yValue, strPaint);

        }

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only EXACTLY specs update the stored sizes; under other modes the fields keep their
        // earlier values (0 at first), while setMeasuredDimension still reports the spec sizes.
        int defaultWidth = MeasureSpec.getSize(widthMeasureSpec);
        int defaultHeight = MeasureSpec.getSize(heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            viewWidth = defaultWidth;
        }
        if (heightSpecMode == MeasureSpec.EXACTLY) {

            viewHeight = defaultHeight;
            // Height left for bars once the top margin and the bottom icon and label band are
            // removed.
            drawHeight = viewHeight - topInterval - bottomHeight;
        }
        setMeasuredDimension(defaultWidth, defaultHeight);
    }


    /**
     * Keeps the caller's list reference, chooses the curve mode, reloads the labels, rescales and
     * requests a redraw. The list must be assigned before setMaxShowNumber, which reads it.
     */
    public void setList(List<StepBean> list) {


        this.list = list;
        String currentDate = AppUtils.getTodayDate();
        //首条数据为今天，或只有一个有之前记录的数据点时，绘制当日曲线
        int haveBeforeDataCount = 0;
        // The count matches the number of points the non-today curve would plot.
        for (int i = 0; i < this.list.size(); i++) {
            if (!AppUtils.isDateAfterToday(this.list.get(i).getDate())) {
                if (this.list.get(i).isHaveBeforeData()) {
                    haveBeforeDataCount++;
                }
            }
        }
        // The list must hold at least one entry. The today curve is chosen when the first entry's
        // date equals today or exactly one entry up to today has earlier data.
        if (list.get(0).getDate().equals(currentDate) || haveBeforeDataCount == 1) {
            hasTodayRecord = true;
        } else {
            hasTodayRecord = false;
        }
        int first_week_day = PrefUtils.getInt(mContext, "first_week_day", 1);
        weekDayLabels = AppUtils.getWeekDayLabels(mContext, first_week_day);
        setMaxShowNumber();
        invalidate();
    }


    /**
     * Scans every entry's steps and target for the maximum, so every bar and dot fits under the
     * top margin. Example: steps 3000 and 12000 with targets of 8000 give 12000; an empty list
     * leaves 0.
     */
    public final void setMaxShowNumber() {
        int steps = 0;
        int targetSteps = 0;
        maxShowNumber = 0;
        for (int i = 0; i < list.size(); i++) {
            steps = list.get(i).getStepNumber();
            targetSteps = list.get(i).getTargetStepNumber();
            if (steps > maxShowNumber) {
                maxShowNumber = steps;
            }
            if (targetSteps > maxShowNumber) {
                maxShowNumber = targetSteps;
            }
        }
    }

}

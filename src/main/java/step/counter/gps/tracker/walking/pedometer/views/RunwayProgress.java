/*
 * Draws a stadium-shaped progress ring: a grey rounded-rectangle track with a gradient stroke that
 * grows clockwise from the middle of the top straight, down the right semicircle, leftwards along
 * the bottom, up the left semicircle and back along the top. onMeasure derives all geometry fields
 * from the view size and stroke width. setProgress stores a clamped percentage, and onDraw turns
 * it into a pixel length and picks how many of the five segments to paint. The draw helpers share
 * progressPaint and capPaint, replacing their shader and cap on each call, so onMeasure must have
 * run before the first onDraw.
 */
package step.counter.gps.tracker.walking.pedometer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import app.helper.EditTextUtils;

/**
 * 跑道型圆角环形带渐变进度条View
 */
public class RunwayProgress extends View {
    /**
     * Replaced in the constructor by 6 dp in pixels; it is both the stroke width of the paints and
     * the inset of the arc squares from the margins.
     */
    public float strokeWidth = 30;  // 圆环宽度
    public float leftMargin = 0;  // 圆环具体左边距
    public float rightMargin = 0;
    public float topMargin = 0;
    public float bottomMargin = 0;
    /**
     * Set only when the height spec is EXACTLY, so otherwise it keeps its previous value, 0 before
     * the first such measure.
     */
    public float contentHeight;   // 内容高度
    /**
     * Percentage kept in 0..100 by setProgress.
     */
    public float progress = 0;  // 当前进度

    public Paint basePaint;
    public Paint trackPaint;// 背景圆环画笔
    public Paint progressPaint;
    /**
     * Paint for the straight segments; each draw helper replaces its shader and cap before using
     * it.
     */
    public Paint capPaint;

    public int measuredWidth;

    public int trackColor = Color.parseColor("#E5E5E5");  // 灰色背景
    /**
     * Colours for partial progress: index 0 at the start of the top straight, index 1 at the
     * current tip.
     */
    public int[] gradientColors = {Color.parseColor("#29e779"), Color.parseColor("#02aaf8")};
    /**
     * Bottom-to-top gradient used only once progress reaches 100.
     */
    public int[] completeColors = {Color.parseColor("#02C1F8"), Color.parseColor("#36D66C")};
    public float arcDiameter;
    /**
     * Length of one half circle of the arcs, π·arcDiameter/2.
     */
    public float semicircleLength;
    /**
     * Distance between the two arc centres, which is the length of each straight side.
     */
    public float straightLength;
    public float trackLength;// 轨道总长度
    public float progressLength;
    public float lineY; //直线部分Y坐标
    /**
     * X of the midpoint of the top straight, where progress 0 starts.
     */
    public float lineStartX;
    public float leftArcCenterX;
    /**
     * The ArcTopY fields hold the top edge of the arc rectangles. The arc methods add
     * arcDiameter / 2 to get the centres, and the top line reuses the value as its Y.
     */
    public float leftArcTopY;
    public float rightArcCenterX;
    public float rightArcTopY;
    /**
     * With straightLength 200 and semicircleLength 100, trackLength is 600 and each percent covers
     * 6 px.
     */
    public float pixelsPerPercent;
    public Context context;

    /**
     * 构造函数
     */
    public RunwayProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        this.context = context;
        // At density 2.0, dpToPx turns 6 dp into 6·2 + 0.5 = 12.5 px.
        strokeWidth = dpToPx(context, 6);
        basePaint = new Paint();
        basePaint.setAntiAlias(true);
        basePaint.setStyle(Paint.Style.STROKE);
        basePaint.setColor(Color.GREEN);

        trackPaint = EditTextUtils.applyStrokeWidth(basePaint, strokeWidth);  // 设置轨道画笔
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(trackColor);

        progressPaint = EditTextUtils.applyStrokeWidth(trackPaint, strokeWidth);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        capPaint =  EditTextUtils.setStrokeCapAndCreate(progressPaint, Paint.Cap.ROUND);
        capPaint.setAntiAlias(true);  // 直线进度画笔
        capPaint.setColor(Color.parseColor("#35D56F"));

        capPaint.setStyle(Paint.Style.STROKE);
        capPaint.setStrokeCap(Paint.Cap.ROUND);
        capPaint.setStrokeWidth(strokeWidth);

        // dpToPx adds 0.5 even for 0 dp, so each margin is 0.5 px rather than 0.
        leftMargin = dpToPx(this.context, 0);
        rightMargin = dpToPx(this.context, 0);
        topMargin = dpToPx(this.context, 0);
        bottomMargin = dpToPx(this.context, 0);

    }
    public float dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The 0.5 is added but the float is returned unrounded, so the result is half a pixel
        // above dp·density.
        return dp * scale + 0.5f;
    }
     /**
     * 测量视图尺寸，计算跑道形状各部分尺寸
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        // Width and content height change only under an EXACTLY spec; with any other mode they
        // keep their earlier values, which start at 0.
        if (wMode == MeasureSpec.EXACTLY) {
            measuredWidth = width;
        }
        if (hMode == MeasureSpec.EXACTLY) {
            contentHeight = height - topMargin - bottomMargin;
        }
        // The arc circles fit inside the content height with one stroke width kept free above and
        // below, e.g. contentHeight 100 and strokeWidth 12.5 give arcDiameter 75.
        arcDiameter = contentHeight - strokeWidth * 2;

        // A 75 px diameter gives about 117.8 px of arc.
        semicircleLength = 3.1415925F * arcDiameter / 2;

        // The left arc's square starts one stroke width in from the left and top margins; drawArc
        // strokes along its edge.
        leftArcRect = new RectF(
                leftMargin + strokeWidth,
                topMargin + strokeWidth,
                leftMargin + strokeWidth + arcDiameter,
                topMargin + strokeWidth + arcDiameter
        );

        // The right arc's square ends one stroke width in from the right margin, mirroring the
        // left one.
        rightArcRect = new RectF(
                measuredWidth - rightMargin - strokeWidth - arcDiameter,
                topMargin + strokeWidth,
                measuredWidth - rightMargin - strokeWidth,
                topMargin + strokeWidth + arcDiameter
        );

        leftArcCenterX = leftMargin + strokeWidth + arcDiameter / 2;
        leftArcTopY = topMargin + strokeWidth;
        rightArcCenterX = arcDiameter / 2 + rightArcRect.left;
        rightArcTopY = topMargin + strokeWidth ;
        float bottomY = topMargin + strokeWidth + arcDiameter ;
        straightRightX = rightArcCenterX;
        straightBottomY = bottomY;
        // The straights run between the two arc centres because the arcs' top and bottom points
        // lie on those X values.
        straightLength = rightArcCenterX - leftArcCenterX;
        trackLength = 2 * straightLength + 2 * semicircleLength;
        pixelsPerPercent = trackLength / 100;
        // Midpoint between the inner edges of the arc squares, which equals the midpoint between
        // the two centres.
        lineStartX = (rightArcRect.left - leftArcRect.right) / 2 + leftArcRect.right;
        lineY =  rightArcTopY;
        // Outline spanning both arc squares; onDraw strokes it as a rounded rectangle for the grey
        // track and for the complete state.
        trackRect = new RectF(
                leftArcRect.left ,
                leftArcRect.top ,
                rightArcRect.right ,
                rightArcRect.bottom
        );
        // Reports the raw spec sizes, replacing whatever super.onMeasure set.
        setMeasuredDimension(width, height);
    }
    /**
     * Start of the bottom line: the right arc centre X and the bottom edge of the arc squares.
     */
    public float straightRightX, straightBottomY;// 底部直线起点、Y坐标

    /**
     * Rebuilt on every onMeasure and null before the first one.
     */
    public RectF leftArcRect, rightArcRect, trackRect;

    /**
     * 设置轨道背景颜色
     */
    @Override
    public void setBackgroundColor(int color) {
        // Recolours the track, not the view background, since super is not called; trackColor is
        // also the last colour of the arc sweep gradients.
        trackColor = color;
        trackPaint.setColor(trackColor);
        invalidate();
    }
    /**
     * 设置进度值并触发重绘
     */
    public void setProgress(float progress) {
        // Clamps to 0..100, e.g. 150 becomes 100 and -5 becomes 0, then redraws.
        if (progress < 0) progress = 0;
        else if (progress > 100) progress = 100;
        this.progress = progress;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //灰色轨道
        canvas.drawRoundRect(trackRect, contentHeight / 2, contentHeight / 2, trackPaint);

        // Converts percent to pixels along the track: with trackLength 600, progress 50 gives 300.
        progressLength = pixelsPerPercent * progress;
        // At 100 the whole outline is redrawn with the completion gradient instead of assembling
        // segments.
        if (progress >= 100) {
            // 完整渐变圆角矩形
            progressPaint.setShader(new LinearGradient(
                    trackRect.left, trackRect.bottom, // 起点（左下）
                    trackRect.left, trackRect.top,   // 终点（左上）
                    completeColors,
                    null,
                    Shader.TileMode.CLAMP
            ));
            canvas.drawRoundRect(trackRect, contentHeight / 2, contentHeight / 2, progressPaint);
        } else  {

            // Thresholds are cumulative segment ends: with straightLength 200 and semicircleLength
            // 100 they are 100, 200, 400 and 500, so progressLength 300 falls in the third branch
            // and draws 100 on top, the full right arc and 100 of the bottom.
            if (progressLength <= straightLength / 2) { // 上半部分直线,右边是实心没有单独存颜色，设置ROUND边帽
                drawTopLine(canvas, progressLength, gradientColors[0], gradientColors[1], Paint.Cap.ROUND);
            } else if (progressLength <= straightLength / 2 + semicircleLength){ // 上半部分直线 + 右半圆形
                // Each joint colour is the gradient sampled at that joint's share of the drawn
                // length, so colours run from gradientColors[0] at the start to gradientColors[1]
                // at the tip; progressLength 150 puts the top joint at 100 / 150 ≈ 0.67.
                int topHalfLineEndColor = blendColor((straightLength / 2 / progressLength), gradientColors[0],
                        gradientColors[1]);
                // The arc is drawn before the top line, so the line's round cap is painted over
                // the joint.
                drawRightArc(canvas, progressLength - straightLength/2 , topHalfLineEndColor, gradientColors[1], Paint.Cap.ROUND);
                drawTopLine(canvas, straightLength / 2 , gradientColors[0], topHalfLineEndColor, Paint.Cap.ROUND);

            }else if (progressLength <= straightLength/2 * 3 + semicircleLength){// 上半部分直线 + 右半圆形+底部直线
                int topHalfLineEndColor = blendColor((straightLength / 2 / progressLength), gradientColors[0],
                        gradientColors[1]);
                int progressRightMidPoitColor = blendColor(((straightLength / 2 + semicircleLength) / progressLength) , gradientColors[0],
                        gradientColors[1]);
                drawRightArc(canvas,  semicircleLength, topHalfLineEndColor, progressRightMidPoitColor, Paint.Cap.ROUND);
                drawTopLine(canvas, straightLength / 2 , gradientColors[0], topHalfLineEndColor, Paint.Cap.ROUND);

                // The bottom line gets whatever length remains past the top half and the right
                // arc.
                drawBottomLine(canvas, (progressLength - (straightLength / 2 + semicircleLength)) , progressRightMidPoitColor, gradientColors[1], Paint.Cap.ROUND);

            }else if (progressLength <= straightLength / 2 * 3 + 2 * semicircleLength){// 上半部分直线 + 右半圆形+底部直线+左半圆形
                int topHalfLineEndColor = blendColor((straightLength / 2 / progressLength), gradientColors[0],
                        gradientColors[1]);
                int  progressRightMidPoitColor = blendColor(((straightLength / 2 + semicircleLength) / progressLength) , gradientColors[0],
                        gradientColors[1]);
                int  progressBottomLineEndPoitColor = blendColor(((straightLength / 2 * 3 + semicircleLength) / progressLength) , gradientColors[0],
                        gradientColors[1]);
                drawRightArc(canvas, semicircleLength, topHalfLineEndColor, progressRightMidPoitColor, Paint.Cap.ROUND);
                drawTopLine(canvas, straightLength / 2 , gradientColors[0], topHalfLineEndColor, Paint.Cap.ROUND);
                drawLeftArc(canvas, (progressLength - (straightLength / 2 * 3 + semicircleLength)), progressBottomLineEndPoitColor, gradientColors[1], Paint.Cap.ROUND);
                // Between 60 and 62 percent, both exclusive, the full bottom line gets a square
                // cap instead of a round one.
                if(progress > 60 && progress < 62){
                    drawBottomLine(canvas, straightLength, progressRightMidPoitColor, progressBottomLineEndPoitColor, Paint.Cap.SQUARE);

                }else{
                    drawBottomLine(canvas, straightLength, progressRightMidPoitColor, progressBottomLineEndPoitColor, Paint.Cap.ROUND);

                }



            }else{
                // 上半部分直线 + 右半圆形+底部直线+左半圆形+直线闭合
                int  topHalfLineEndColor = blendColor((straightLength / 2 / progressLength), gradientColors[0],
                        gradientColors[1]);
                int progressRightMidPoitColor = blendColor(((straightLength / 2 + semicircleLength) / progressLength) , gradientColors[0],
                        gradientColors[1]);
                int progressBottomLineEndPoitColor = blendColor(((straightLength / 2 * 3 + semicircleLength) / progressLength) , gradientColors[0],
                        gradientColors[1]);
                int progressLineEndColor = blendColor(((straightLength / 2 * 3 + 2 * semicircleLength) / progressLength) , gradientColors[0],
                        gradientColors[1]);
                drawRightArc(canvas, semicircleLength, topHalfLineEndColor, progressRightMidPoitColor, Paint.Cap.ROUND);
                drawTopLine(canvas, straightLength / 2 , gradientColors[0], topHalfLineEndColor, Paint.Cap.ROUND);


                drawLeftArc(canvas, semicircleLength, progressBottomLineEndPoitColor, progressLineEndColor, Paint.Cap.ROUND);
                drawBottomLine(canvas, straightLength, progressRightMidPoitColor, progressBottomLineEndPoitColor, Paint.Cap.SQUARE);

                // Length past the left arc, drawn along the top from the left arc centre towards
                // lineStartX.
                float lineProgress = progressLength - (straightLength / 2 * 3 + 2 * semicircleLength);
                int lineColor = gradientColors[1];
                Paint.Cap cap = Paint.Cap.ROUND;
                float startX = leftArcCenterX;
                float endX = startX + lineProgress;
                float y = leftArcTopY;

                // Positions 0.5 and 1 keep the first half of this segment in the left arc's end
                // colour and blend to gradientColors[1] over the second half.
                capPaint.setShader(new LinearGradient(
                        startX, y, endX, y,
                        new int[]{progressLineEndColor, lineColor},
                        new float[]{0.5f, 1f},
                        Shader.TileMode.CLAMP
                ));
                capPaint.setStrokeCap(cap);
                canvas.drawLine(startX, y, endX, y, capPaint);
            }
        }
    }
    public final void drawTopLine(Canvas canvas, float progressLength, int startColor, int endColor, Paint.Cap cap) {
        // Extends right from the top-straight midpoint; a round cap reaches strokeWidth / 2 past
        // each end.
        float endX = lineStartX + progressLength;
        capPaint.setShader(new LinearGradient(
                lineStartX, lineY,
                endX, lineY,
                new int[]{startColor, endColor},
                null,
                Shader.TileMode.CLAMP
        ));
        capPaint.setStrokeCap(cap);
        // The shader and cap are set even when nothing is drawn for a zero or negative length.
        if(progressLength > 0){
            canvas.drawLine(
                    lineStartX, lineY,
                    endX, lineY,
                    capPaint
            );
        }

    }
    public final void drawBottomLine(Canvas canvas, float progressBottomLineLength, int progressBottomLineStartColor, int progressBottomLineEndColor, Paint.Cap cap) {
        // Runs right to left from the right arc centre, continuing the path that came down the
        // right arc.
        float startX = straightRightX; // 从右向左绘制
        float endX = straightRightX - progressBottomLineLength; // 从右向左绘制
        float y = straightBottomY; // 底部Y坐标

        capPaint.setShader(new LinearGradient(
                startX, y, endX, y,
                new int[]{progressBottomLineStartColor, progressBottomLineEndColor}, // 起点為進度點顏色，終點為完整漸變色
                null,
                Shader.TileMode.CLAMP
        ));
        capPaint.setStrokeCap(cap);
        if(progressBottomLineLength > 0){

            canvas.drawLine(
                    startX, y, endX, y, // 直接做出漸變
                    capPaint
            );
        }

    }
    /**
     * 绘制左圆弧
     * @param progressLength 弧形长度
     * @param startColor 弧形开始颜色
     * @param endColor 弧形结束颜色
     */
    public final void drawLeftArc(Canvas canvas, float progressLength, int startColor, int endColor, Paint.Cap cap) {
        // Converts length to degrees: a full semicircleLength maps to 180, half of it to 90.
        float sweepAngle = progressLength / (semicircleLength / 180);  // 计算角度
        float centerX = leftArcCenterX;
        float centerY = leftArcTopY + arcDiameter / 2;
        float gradientAngle = sweepAngle / 360;  // 归一化角度

        float gapStart = (gradientAngle / 2);
        float gapEnd = 0;

        SweepGradient gradient = new SweepGradient(
                centerX,
                centerY,
                new int[]{ startColor, endColor, trackColor },  // 颜色：渐变末端颜色，最后面是灰色轨道
                new float[]{ gapStart, gradientAngle + 0.012f, gapEnd }
        );

        // 旋转渐变起点，让圆弧底部成为渐变起点
        Matrix matrix = new Matrix();
        // SweepGradient positions start at 3 o'clock; rotating by 90 moves that start to 6
        // o'clock, where drawArc begins this arc.
        matrix.setRotate( 90f, centerX, centerY );
        gradient.setLocalMatrix(matrix);
        progressPaint.setShader(gradient);
        progressPaint.setStrokeCap(cap);
        // Sweeps clockwise from the bottom point up through the left side.
        canvas.drawArc(leftArcRect, 90, sweepAngle, false, progressPaint);
    }
    /**
     * 绘制右圆弧
     */
    public final void drawRightArc(Canvas canvas, float progressLength, int startColor, int endColor, Paint.Cap cap) {
        float sweepAngle = progressLength / (semicircleLength / 180);  // 计算角度
        float centerX = rightArcCenterX;
        float centerY = rightArcTopY + arcDiameter / 2;

        float gradientAngle = sweepAngle / 360;  // 归一化角度

        float gapStart = (gradientAngle / 2);
        float gapEnd = 0;

        SweepGradient gradient = new SweepGradient(
                centerX,
                centerY,
                new int[]{ startColor, endColor, trackColor },  // 颜色：渐变末端颜色，最后面是灰色轨道
                new float[]{ gapStart, gradientAngle + 0.012f, gapEnd }
        );

        // 旋转渐变起点，让圆弧顶部成为渐变起点
        Matrix matrix = new Matrix();
        // Rotating by 270 moves the gradient's start to 12 o'clock to match drawArc's start angle
        // of 270.
        matrix.setRotate( 270f, centerX, centerY );
        gradient.setLocalMatrix(matrix);

        progressPaint.setShader(gradient);
        progressPaint.setStrokeCap(cap);
        // Sweeps clockwise from the top point down the right side.
        canvas.drawArc(rightArcRect, 270, sweepAngle, false, progressPaint);
    }
     /**
     * 按比例混合两种颜色
     */
    public final int blendColor(float fraction, int startColor, int endColor) {
        // Interpolates each channel, alpha included, linearly; fraction is not clamped and the int
        // cast truncates, e.g. red 200 to 100 at fraction 0.25 gives 175, at 0.33 gives 167.
        int startRed = Color.red(startColor);
        int startGreen = Color.green(startColor);
        int startBlue = Color.blue(startColor);
        int startAlpha = Color.alpha(startColor);  // 获取起始颜色的透明度

        int endRed = Color.red(endColor);
        int endGreen = Color.green(endColor);
        int endBlue = Color.blue(endColor);
        int endAlpha = Color.alpha(endColor);  // 获取结束颜色的透明度

        // 根据比例计算插值
        int red = (int) (startRed + (endRed - startRed) * fraction);
        int green = (int) (startGreen + (endGreen - startGreen) * fraction);
        int blue = (int) (startBlue + (endBlue - startBlue) * fraction);
        int alpha = (int) (startAlpha + (endAlpha - startAlpha) * fraction);  // 透明度混合

        return Color.argb(alpha, red, green, blue);  // 返回包含透明度的最终颜色
    }
}

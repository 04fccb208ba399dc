/*
 * Draws a circular progress ring made of three parts: a full background circle, a
 * gradient-coloured arc from startAngle that covers progress percent of 360 degrees, and a filled
 * disc in the middle. The constructor resolves the colours and builds the paints. onMeasure
 * records the exact size that onDraw uses for the ring's bounds. Each setter changes the shared
 * fields and calls invalidate, so the next onDraw picks up the change. onDraw chooses one of four
 * drawing modes from the progress value, and each mode has its own SweepGradient layout and stroke
 * cap.
 */
package step.counter.gps.tracker.walking.pedometer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.helper.EditTextUtils;

import step.counter.gps.tracker.walking.pedometer.R;

/**
 * 自定义进度条view;主要实现进度条圆环 圆环起点位置 圆环宽度  背景颜色 进度条颜色;
 * 使用扫描渐变;
 *
 */
public class CustomProgress extends View{


    public Context context;
    /**
     * Set only by onMeasure from EXACTLY specs; every position and radius in onDraw is derived
     * from these two values.
     */
    public float viewWidth,viewHeight;
    public RectF arcRect;
    public Paint backgroundPaint,progressPaint,centerPaint,textPaint;

    /**
     * 以下数据为圆环各项数据
     */
    public int ringBackgroundColor;
    public int ringTransparentColor;
    public float startAngle=270;
    public float ringWidth=30;
    /**
     * Gradient palette by index: 0 transparent, 1 start, 2 middle, 3 end, 4 background. onDraw
     * picks its gradient stops by these indices, and two setters overwrite slots 0 and 4.
     */
    public int[] ringColors=null;
    /**
     * A percentage from 0 to 100 once setProgress has clamped it; onDraw turns it into a sweep of
     * progress / 100 * 360 degrees.
     */
    public float progress=0;

    /**
     * 构造函数设置基本属性
     * @param context
     * @param attrs
     */
    public CustomProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs,0);
        this.context=context;
        // Converts 7 dp to pixels and keeps the added 0.5 as a fraction, so density 3 gives 21.5
        // px; the same width is applied to both stroke paints.
        ringWidth= context.getResources().getDisplayMetrics().density * 7f + 0.5f;

        ringTransparentColor= ContextCompat.getColor(this.context,R.color.ringTransparentColor);
        ringBackgroundColor=ContextCompat.getColor(this.context,R.color.ringBgColor);
        ringColors=new int[]{
                ringTransparentColor,
                ContextCompat.getColor(this.context,R.color.ringStartColor),
                ContextCompat.getColor(this.context,R.color.ringMiddleColor),
                ContextCompat.getColor(this.context,R.color.ringEndColor),
                ringBackgroundColor
        };

        backgroundPaint=new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(ringWidth);
        backgroundPaint.setColor(ContextCompat.getColor(this.context,R.color.ringBgColor));
        backgroundPaint.setFilterBitmap(true);

        progressPaint=new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setFilterBitmap(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        EditTextUtils.applyScaledTextSize(context.getResources().getDisplayMetrics().scaledDensity, 12f, 0.5f, textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Typeface typeface = ResourcesCompat.getFont(context, R.font.staatliches_regular);

        // centerPaint fills both the start dot and the middle disc, and onDraw sets its colour
        // again before each use.
        centerPaint=EditTextUtils.applyTypefaceAndCreate(textPaint, typeface);
        centerPaint.setAntiAlias(true);
        centerPaint.setColor(Color.RED);

        arcRect=new RectF();
    }

    /**
     * 绘制圆环和中央圆的方法
     * @param canvas
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insets the arc bounds by one ring width on every side, so the stroke, which is centred
        // on that path, stays inside the view.
        arcRect.set(this.ringWidth,this.ringWidth,viewWidth - this.ringWidth,viewHeight - this.ringWidth);
        canvas.drawArc(arcRect,0,360,false,backgroundPaint);

        /**
         * 根据不同进度,使用不同的进度条效果呈现
         */
        float angle=(this.progress / 100.0f) * 360.0f;
        float centerX=viewWidth / 2f;
        float centerY=viewHeight / 2f;
        // Radius of the arc path, matching arcRect's horizontal inset; e.g. width 300 and
        // ringWidth 21.5 give 128.5.
        float r=(viewWidth - this.ringWidth * 2.0f) / 2;
        // For progress above 0 and up to 1 percent no arc is drawn; instead a dot whose diameter
        // equals the stroke width marks the start point.
        if (this.progress > 0.0f && this.progress <= 1.0f) {

            float radianAngle=this.startAngle * 3.1415925f / 180.0f;
            float x=(float) (Math.cos(radianAngle) * r + centerX);
            // Converts polar to screen coordinates. With startAngle 270, cos is 0 and sin is -1,
            // so the dot sits at the top of the ring, r above the centre.
            float y=(float) (Math.sin(radianAngle) * r + centerY);
            PointF pointF=new PointF(x,y);
            centerPaint.setColor(this.ringColors[1]);
            canvas.drawCircle(pointF.x, pointF.y,this.ringWidth / 2f,centerPaint);

        }else if (angle <= 30.0f) {

            // Sweeps of at most 30 degrees (progress up to about 8.33) use three stops:
            // transparent at the start, the start colour at the progress fraction, and the
            // background colour at 1.0. E.g. progress 5 puts the start colour at 0.05, which is 18
            // degrees into the gradient.
            SweepGradient shader=new SweepGradient(viewWidth / 2f, viewHeight / 2f, new int[]{this.ringColors[0],this.ringColors[1],this.ringColors[4]}, new float[]{0.001f, this.progress / 100.0f,1.0f});
            Matrix matrix=new Matrix();
            // SweepGradient starts at 0 degrees (3 o'clock); rotating it by startAngle around the
            // centre lines its position 0 up with the arc start.
            matrix.setRotate(this.startAngle, this.viewWidth / 2f, this.viewHeight / 2f);
            shader.setLocalMatrix(matrix);
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
            progressPaint.setShader(shader);
            canvas.drawArc(arcRect,this.startAngle,angle,false,progressPaint);

        }else if (angle == 360.0f) {

            // Reached only at exactly 100, because setProgress pins values between 98 and 100 to
            // 98. The colours run start, middle, end and then back again, evenly spaced, so both
            // ends meet at the same colour on the 0-degree seam. The square cap and the unrotated
            // gradient give a closed ring.
            SweepGradient shader=new SweepGradient(viewWidth / 2f, viewHeight / 2f, new int[]{this.ringColors[1],this.ringColors[2],this.ringColors[3],this.ringColors[3],this.ringColors[2],this.ringColors[1]},null);
            Matrix matrix=new Matrix();
            matrix.setRotate(0f, this.viewWidth / 2f, this.viewHeight / 2f);
            shader.setLocalMatrix(matrix);
            progressPaint.setStrokeCap(Paint.Cap.SQUARE);
            progressPaint.setShader(shader);
            canvas.drawArc(arcRect,0,360,false,progressPaint);

        }else {

            float startValue=0.083333336f;// 30 / 360
            // Midpoint between the 30-degree stop and the progress fraction; e.g. progress 50
            // gives (0.5 - 0.0833) / 2 + 0.0833 = 0.2917.
            float endValue=((this.progress / 100.0f)- startValue) / 2.0f  + startValue;
            // Five stops rotated to startAngle, traced for progress 50: transparent at 0.001,
            // start colour at 30 degrees, middle colour at endValue, end colour at 0.5 - 0.0833 +
            // 0.0953 = 0.512, and background colour at 1.0. The stops stay ascending for any
            // progress above 8.33.
            SweepGradient shader=new SweepGradient(viewWidth / 2f, viewHeight / 2f,
                    new int[]{
                            this.ringColors[0],
                            this.ringColors[1],
                            this.ringColors[2],
                            this.ringColors[3],
                            this.ringColors[4],
                    },
                    new float[]{0.001f,startValue,endValue,((this.progress / 100.0f) - startValue) + 0.09533334f,1.0f});
            Matrix matrix=new Matrix();
            matrix.setRotate(this.startAngle, this.viewWidth/ 2f, this.viewHeight / 2f);
            shader.setLocalMatrix(matrix);
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
            progressPaint.setShader(shader);
            canvas.drawArc(arcRect,this.startAngle,angle,false,progressPaint);

        }

        /**
         * 绘制中央圆
         */
        if(this.progress >=100)
        {
            // The disc colour changes only at 100, which is the value setProgress clamps
            // everything above 100 to.
            centerPaint.setColor(ContextCompat.getColor(this.context,R.color.ringCircleColorFull));
        }else {
            centerPaint.setColor(ContextCompat.getColor(this.context,R.color.ringCircleColor));
        }
        // The disc radius leaves one and a half ring widths between the disc and the arc path;
        // e.g. r 128.5 and ringWidth 21.5 give 96.25.
        canvas.drawCircle(centerX,centerY,r - (this.ringWidth / 2.0f) * 3.0f,centerPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int specWidthSize=MeasureSpec.getSize(widthMeasureSpec);
        int specHeightSize=MeasureSpec.getSize(heightMeasureSpec);
        int specWidthMode=MeasureSpec.getMode(widthMeasureSpec);
        int specHeightMode=MeasureSpec.getMode(heightMeasureSpec);

        if(specWidthMode== MeasureSpec.EXACTLY){
            this.viewWidth=specWidthSize;
        }
        if(specHeightMode== MeasureSpec.EXACTLY){
            this.viewHeight=specHeightSize;
        }
        // Only exact sizes are accepted, so an AT_MOST spec on either axis, as produced by
        // wrap_content, throws. An UNSPECIFIED spec leaves the stored size unchanged while the
        // spec's size is still reported.
        if(specHeightMode == MeasureSpec.AT_MOST || specWidthMode == MeasureSpec.AT_MOST){
            throw  new IllegalArgumentException("参数异常，请输入指定大小，例如：200dp");
        }
        setMeasuredDimension(specWidthSize,specHeightSize);
    }

    //////////////////////////////////////////////核心方法set get

    /**
     * 重置圆环宽度
     * @param ringWidth
     */
    public  void  setRingWidth(float ringWidth){

        // Takes dp like the constructor and applies the result to both stroke paints, so the
        // background ring and the progress ring stay the same width.
        this.ringWidth=ringWidth * context.getResources().getDisplayMetrics().density + 0.5f;
        this.progressPaint.setStrokeWidth(this.ringWidth);
        this.backgroundPaint.setStrokeWidth(this.ringWidth);
        this.invalidate();
    }

    /**
     * 设置圆环背景颜色
     * @param ringBackgroundColor
     */
    public  void setRingBackgroundColor(int ringBackgroundColor){
        this.ringBackgroundColor=ringBackgroundColor;
        // onDraw paints the ring with backgroundPaint and ends the gradients with ringColors[4].
        this.backgroundPaint.setColor(ringBackgroundColor);
        this.ringColors[4]=ringBackgroundColor;
        this.invalidate();
    }

    /**
     * 设置圆环透明颜色
     * @param ringTransparentColor
     */
    public  void setRingTransparentColor(int ringTransparentColor){
        this.ringTransparentColor=ringTransparentColor;
        // Slot 0 is the first gradient colour in both partial-ring modes, so the change shows from
        // the next draw.
        this.ringColors[0]=ringTransparentColor;
        this.invalidate();
    }

    /**
     * 设置圆环起点角度
     * @param startAngle
     */
    public void setStartAngle(float startAngle){
        this.startAngle=startAngle;
        this.invalidate();
    }

    /**
     * 设置步数,仅重绘
     * @param stepNumber
     */
    public void setStepNumber(int stepNumber){

        this.invalidate();
    }

    /**
     * 设置进度条
     * @param progress
     */
    public void setProgress(float progress){

        // Values between 98 and 100 (exclusive) are pinned to 98 and values above 100 become 100,
        // so onDraw's full-ring mode needs exactly 100. Negative values pass through unchanged.
        if(progress > 98.0f && progress < 100.0f){
            progress=98;
        }else if(progress > 100.0f){
            progress=100.0f;
        }
        this.progress=progress;
        this.invalidate();
    }

    /**
     * 设置目标步数,仅重绘
     * @param targetStepNumber
     */
    public void setTargetStepNumber(int targetStepNumber){
        this.invalidate();
    }

}

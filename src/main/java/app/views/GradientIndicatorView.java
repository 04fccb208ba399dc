/*
 * Draws a fixed green marker rising from the view's centre, then covers the whole view with a
 * white-to-transparent-to-white gradient. onMeasure copies EXACTLY width and height specs into
 * viewWidth and viewHeight; under other modes the fields keep their earlier values, 0 at first.
 * onDraw takes its geometry from those fields.
 */
package app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

import app.helper.EditTextUtils;

/**
 * Centre indicator line over a gradient that is white at the edges and transparent in the middle.
 */
public class GradientIndicatorView extends View {
    public Context context;

    public Paint fillPaint;
    public Paint strokePaint;

    public int viewWidth;
    public int viewHeight;
    /**
     * Pixel length of the marker; the constructor replaces this default with 9 dp.
     */
    public float lineLength = 10;

    public GradientIndicatorView(Context context) {
        super(context, null, 0);
        this.context = context;
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

        // Whatever paint the helper returns, the next lines set its anti-alias, stroke style,
        // colour and width.
        strokePaint = EditTextUtils.applyStyleAndCreate(fillPaint, Paint.Style.FILL);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.parseColor("#57D79B"));
        strokePaint.setStrokeWidth(dpToPx(this.context, 1));
        lineLength = dpToPx(this.context, 9);

    }


    public float dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds half up to whole pixels: 9 dp at density 2.75 gives 24.75 + 0.5 = 25.25,
        // truncated to 25.
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Integer halves, so a 301 px wide view puts the marker at x = 150; it runs upward from
        // the centre for lineLength plus 15 dp.
        canvas.drawLine(viewWidth/2, viewHeight / 2,
                viewWidth/2 ,viewHeight/2  - lineLength - dpToPx(this.context, 15), strokePaint);

        // The gradient runs from corner to corner and is painted after the marker, so it lies over
        // it; only the middle stop is transparent.
        Shader gradient = new LinearGradient(
                0, 0, viewWidth, viewHeight,
                new int[]{Color.parseColor("#FFFFFFFF"), Color.parseColor("#00FFFFFF"), Color.parseColor("#FFFFFFFF")},
                new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP);
        fillPaint.setShader(gradient);
        canvas.drawRect(0, 0, viewWidth, viewHeight, fillPaint);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);//获取信息


        if (widthMode == MeasureSpec.EXACTLY) {//match_parent,accurate
            viewWidth = widthSize;
        }

        if (heightMode == MeasureSpec.EXACTLY) {//match_parent,accurate
            viewHeight = heightSize;
        }

        setMeasuredDimension(widthSize, heightSize);//保存测量结果

    }

}

/*
 * Draws a circular progress ring: a full background circle, then either a round dot at the start
 * angle (for progress above 0 and up to 1) or an arc whose sweep is that percentage of 360
 * degrees. Setters change fields or paint state and call invalidate, so onDraw picks up the latest
 * ringWidth, ringColor, startAngle and progress on the next frame. Width and height come from
 * onMeasure, which records them only for EXACTLY specs and throws on AT_MOST, so the view needs
 * fixed dimensions before it can draw.
 */
package step.counter.gps.tracker.walking.pedometer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.helper.EditTextUtils;

import step.counter.gps.tracker.walking.pedometer.R;

public class IconProgress extends View {

    public Context context;

    public Paint progressPaint;
    public Paint dotPaint;
    public Paint ringBackgroundPaint;
    public Paint iconPaint;
    /**
     * Percentage, normally 0 to 100 once setProgress has clamped it; onDraw maps it to a sweep
     * angle.
     */
    public float progress = 0f;

    /**
     * Set only in onMeasure under EXACTLY specs; both stay 0 until then.
     */
    public float viewWidth;
    public float viewHeight;
    /**
     * Stroke width in pixels; this 30 default is replaced in the constructor and by setRingWidth,
     * both converting from dp with +0.5 rounding.
     */
    public float ringWidth = 30f;
    public int ringColor;
    public int centerImageRes;
    public RectF arcRect;

    /**
     * 环形的背景颜色
     */
    public int ringBackgroundColor;

    public IconProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // 4 dp in pixels, e.g. density 2.0 gives 8.5; the same width drives both stroke paints,
        // the arc inset and the start dot diameter.
        ringWidth = 4 * this.context.getResources().getDisplayMetrics().density + 0.5f;

        ringColor = ContextCompat.getColor(this.context, R.color.ringTargetTextColor);
        ringBackgroundColor = ContextCompat.getColor(this.context, R.color.ringBgColor);
        centerImageRes = R.drawable.ic_cal;

        ringBackgroundPaint = new Paint();
        ringBackgroundPaint.setAntiAlias(true);
        ringBackgroundPaint.setStyle(Paint.Style.STROKE);
        ringBackgroundPaint.setStrokeWidth(ringWidth);
        ringBackgroundPaint.setColor(ringBackgroundColor);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringWidth);
        // iconPaint is built by the helper from progressPaint with a round cap, then given its own
        // flags.
        iconPaint = EditTextUtils.setStrokeCapAndCreate(progressPaint, Paint.Cap.ROUND);
        iconPaint.setAntiAlias(true);
        iconPaint.setTextAlign(Paint.Align.CENTER);
        iconPaint.setFilterBitmap(true);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(Color.RED);

        arcRect = new RectF();

        BitmapFactory.decodeResource(this.context.getResources(), centerImageRes);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IconProgress);
        // The first attribute of R.styleable.IconProgress must resolve to a bitmap drawable,
        // otherwise this cast throws.
        Drawable drawable = typedArray.getDrawable(0);
        ((BitmapDrawable) drawable).getBitmap();
        typedArray.recycle();
    }

    /**
     * 开始的角度，默认180°，正左方
     */
    public float startAngle = 180f;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Insetting by ringWidth on every side keeps the stroke, which is centred on the oval
        // edge, inside the view.
        arcRect.set(ringWidth, ringWidth, viewWidth - ringWidth, viewHeight - ringWidth);

        // 绘制背景
        canvas.drawArc(arcRect, 0f, 360f, false, ringBackgroundPaint);

        // 计算出的进度角度
        float sweep = 360 * (progress / 100f);
        //绘制起始位置的dot
        float radius = (viewWidth - 2 * ringWidth) / 2f, centerX = viewWidth / 2, centerY = viewHeight / 2;

        // Progress 50 gives sweep 180. A value in (0, 1] would give an arc of at most 3.6 degrees,
        // so a single round dot of ringWidth diameter is drawn at startAngle instead; 0 and
        // anything above 1 take the arc branch.
        if (progress > 0 && progress <= 1) {
            // Degrees to radians; with the default 180, cos is -1 and sin about 0, so the dot
            // lands at (centerX - radius, centerY), the left of the ring. The radius is taken from
            // the width alone.
            float angle = startAngle * 3.1415925f / 180f;
            PointF pointF = new PointF((float) (centerX + radius * Math.cos(angle)),
                    (float) (centerY + radius * Math.sin(angle)));

            // dotPaint's initial red is overwritten with ringColor before every dot, so
            // setmRingColor affects the dot too.
            dotPaint.setColor(ringColor);
            canvas.drawCircle(pointF.x, pointF.y, ringWidth / 2, dotPaint);
        } else {
            // Both gradient stops are ringColor, so the shader paints one flat color; it is
            // rebuilt each frame so a new ringColor takes effect.
            SweepGradient sweepGradient = new SweepGradient(viewWidth / 2f, viewHeight / 2f, new int[]{
                    ringColor,
                    ringColor
            }, null);

            Matrix matrix = new Matrix();
            // Rotating the gradient about the centre by startAngle lines its seam up with where
            // the arc begins.
            matrix.setRotate(startAngle, viewWidth / 2f, viewHeight / 2f);

            sweepGradient.setLocalMatrix(matrix);

            progressPaint.setShader(sweepGradient);
            //绘制进度
            canvas.drawArc(arcRect, startAngle, sweep, false, progressPaint);
        }
    }

    /**
     * 进度在98%到100%之间时固定为98.5%，超过100%时按100%处理
     *
     * @param progress 绘制进度
     */
    public void setProgress(float progress) {
        // Values strictly between 98 and 100 become 98.5, e.g. 99.4 -> 98.5; above 100 becomes
        // 100; exactly 100 and anything at or below 98, negatives included, pass unchanged.
        if (progress > 98f && progress < 100) {
            progress = 98.5f;
        } else if (progress > 100) {
            progress = 100;
        }
        this.progress = progress;
        invalidate();
    }

    public void setRingWidth(float ringWidth) {
        // The argument is in dp: 4 at density 3 gives 12.5 px. Both stroke paints are updated
        // here; the dot radius and arc inset read ringWidth at draw time.
        this.ringWidth = ringWidth * this.context.getResources().getDisplayMetrics().density + 0.5f;
        this.progressPaint.setStrokeWidth(this.ringWidth);
        this.ringBackgroundPaint.setStrokeWidth(this.ringWidth);
        invalidate();
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    /**
     * Only the field changes; onDraw copies it into the dot paint and the rebuilt gradient.
     */
    public void setmRingColor(int mRingColor) {
        this.ringColor = mRingColor;
        invalidate();
    }

    public void setCenterImage(int centerImage) {
        this.centerImageRes = centerImage;
        BitmapFactory.decodeResource(this.context.getResources(), this.centerImageRes);

        invalidate();
    }

    public void setmRingBackgroundColor(int mRingBackgroundColor) {
        this.ringBackgroundColor = mRingBackgroundColor;
        // Unlike the ring color, the background color lives in its paint, so the paint must be
        // updated here as well.
        this.ringBackgroundPaint.setColor(mRingBackgroundColor);
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int setsize_width = MeasureSpec.getSize(widthMeasureSpec);
        int setsize_height = MeasureSpec.getSize(heightMeasureSpec);

        int size_width_mode = MeasureSpec.getMode(widthMeasureSpec);
        int size_height_mode = MeasureSpec.getMode(heightMeasureSpec);

        // Sizes are stored only for EXACTLY; under UNSPECIFIED the fields keep their previous
        // values while the reported size still uses the spec size.
        if (size_width_mode == MeasureSpec.EXACTLY) {
            this.viewWidth = setsize_width;
        }
        if (size_height_mode == MeasureSpec.EXACTLY) {
            this.viewHeight = setsize_height;
        }

        // A wrap_content dimension usually arrives as AT_MOST, so layouts must give both
        // dimensions fixed or match_parent sizes, or measuring throws.
        if (size_height_mode == MeasureSpec.AT_MOST || size_width_mode == MeasureSpec.AT_MOST) {
            throw new IllegalArgumentException("参数异常，请输入指定大小，例如：200dp");
        } else {
            setMeasuredDimension(setsize_width, setsize_height);
        }

    }
}

/*
 * Draws a horizontal slide-to-unlock bar: a thick track, a caption, a gradient fill up to the
 * knob, and a circular knob with an icon that follows the finger. onTouchEvent starts a drag only
 * when the press lands near the resting knob, turns finger travel into slideOffset clamped to
 * maxSlideDistance, and on release at the far end shows a notification through the listener
 * activity and finishes it. maxSlideDistance is computed in onDraw, so touch handling relies on a
 * draw having run; onMeasure supplies viewWidth and viewHeight.
 */
package step.counter.gps.tracker.walking.pedometer.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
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
import app.util.NotificationHelper;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.activity.LockScreenActivity;
import step.counter.gps.tracker.walking.pedometer.bean.NotificationBean;

public class LockScreenView extends View {

    public float viewWidth;
    public float viewHeight;
    /**
     * Track thickness in pixels (58 dp); it also sets the knob size and the inset from each end.
     */
    public float strokeWidth;

    public Context context;

    public Paint trackPaint;
    public Paint textPaint;
    public Paint gradientPaint;
    public Paint knobPaint;
    public Paint knobBackgroundPaint;
    public Paint bitmapPaint;

    public Bitmap unlockBitmap;
    /**
     * True from an accepted press until release or cancel; switches onDraw to the highlighted
     * look.
     */
    public boolean unlocking = false;

    /**
     * X of the accepted press; slideOffset is measured from here, not from the knob position.
     */
    public float touchDownX = 0;

    /**
     * 按钮滑动的偏移量
     */
    public float slideOffset = 0;

    /**
     * Whether the current gesture began on the knob; MOVE and UP do nothing otherwise.
     */
    public boolean touching = false;

    /**
     * 按钮最多能滑多远
     */
    public float maxSlideDistance;

    /**
     * 按钮到达终点的监听器
     */
    public interface OnScrollCompleteListener {

    }

    /**
     * Must be a LockScreenActivity in practice: ACTION_UP casts it to one, since the interface
     * declares no methods of its own.
     */
    public OnScrollCompleteListener scrollCompleteListener;

    /**
     * 设置进度条渐变效果的颜色数组：绿色
     */
    public int[] gradientColors = new int[]{
            Color.parseColor("#0CDF84"),
            Color.parseColor("#0CCC3E")
    };

    public LockScreenView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // 58 dp, e.g. 174.5 px at density 3.
        strokeWidth = dpToPx(this.context, 58);

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(Color.parseColor("#30313F"));
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);

        // textPaint, gradientPaint and knobPaint are each created by the helpers from the previous
        // paint, then given their own color and style.
        textPaint = EditTextUtils.setStrokeCapAndCreate(trackPaint, Paint.Cap.ROUND);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        EditTextUtils.applyScaledTextSize(context.getResources().getDisplayMetrics().scaledDensity, 18f, 0.5f, textPaint);
        textPaint.setTextAlign(Paint.Align.CENTER);

        Typeface typeface = ResourcesCompat.getFont(context, R.font.staatliches_regular);

        gradientPaint = EditTextUtils.applyTypefaceAndCreate(textPaint, typeface);
        gradientPaint.setAntiAlias(true);
        gradientPaint.setStyle(Paint.Style.STROKE);
        // The gradient fill uses the track's stroke width so it covers the track exactly.
        gradientPaint.setStrokeWidth(strokeWidth);

        knobPaint = EditTextUtils.setStrokeCapAndCreate(gradientPaint, Paint.Cap.ROUND);
        knobPaint.setAntiAlias(true);
        knobPaint.setColor(Color.WHITE);

        knobBackgroundPaint = new Paint();
        knobBackgroundPaint.setAntiAlias(true);
        knobBackgroundPaint.setColor(Color.parseColor("#60638B"));

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);

        // Icon drawn centred on the knob in both states.
        unlockBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_lock_screen_unlock);
    }

    public float dpToPx(Context context, float dp) {
        // Adds 0.5 like the rest of the view; e.g. 5 dp at density 3 gives 15.5, used as a float.
        return context.getResources().getDisplayMetrics().density * dp + 0.5f;
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Recomputed each frame from the current width. With width 1000 and density 3: strokeWidth
        // 174.5 and 5 dp 15.5, so 1000 - 174.5 - 31 = 794.5, exactly the length of the track line
        // below (102.75 to 897.25), letting the knob centre reach its far end.
        maxSlideDistance = viewWidth - strokeWidth - dpToPx(context, 5) * 2;

        // The track runs between the resting and final knob centres, inset by half the stroke plus
        // 5 dp on each side.
        canvas.drawLine(strokeWidth / 2f + dpToPx(context, 5), viewHeight / 2f, viewWidth - strokeWidth / 2f - dpToPx(context, 5), viewHeight / 2f, trackPaint);

        if (unlocking) {
            textPaint.setColor(Color.parseColor("#26C560"));
            //用字符O的宽度近似文字高度
            float unlockTextHeight = textPaint.measureText("O");
            String unlockText = context.getResources().getString(R.string.slide_to_unlock_c);
            //绘制字符串
            canvas.drawText(unlockText, viewWidth / 2f, viewHeight / 2f + unlockTextHeight / 2f + dpToPx(context, 2), textPaint);

            // The fill is drawn before the knob so the knob covers its leading end.
            drawProgressLine(canvas);
            // While dragging, a darker disc 2 dp larger than half the stroke sits behind a white
            // knob shrunk by 3 dp, forming a halo; both centres move right by slideOffset.
            canvas.drawCircle(strokeWidth / 2f + dpToPx(context, 5) + slideOffset, viewHeight / 2f, strokeWidth / 2f + dpToPx(context, 2), knobBackgroundPaint);
            canvas.drawCircle(strokeWidth / 2f + dpToPx(context, 5) + slideOffset, viewHeight / 2f, strokeWidth / 2f - dpToPx(context, 3), knobPaint);

            int bitmapWidth = unlockBitmap.getWidth();
            int bitmapHeight = unlockBitmap.getHeight();

            // Integer halves of the bitmap size centre the icon on the knob centre.
            canvas.drawBitmap(unlockBitmap, strokeWidth / 2f + dpToPx(context, 5) + slideOffset - bitmapWidth / 2, viewHeight / 2f - bitmapHeight / 2, bitmapPaint);
        } else {
            textPaint.setColor(Color.WHITE);
            //用字符O的宽度近似文字高度
            float unlockTextHeight = textPaint.measureText("O");
            String unlockText = context.getResources().getString(R.string.slide_to_unlock_c);
            //绘制字符串
            canvas.drawText(unlockText, viewWidth / 2f, viewHeight / 2f + unlockTextHeight / 2f + dpToPx(context, 2), textPaint);

            drawProgressLine(canvas);

            // At rest there is no halo, and the knob radius is half the stroke minus 5 dp.
            canvas.drawCircle(strokeWidth / 2f + dpToPx(context, 5) + slideOffset, viewHeight / 2f, strokeWidth / 2f - dpToPx(context, 5), knobPaint);

            int bitmapWidth = unlockBitmap.getWidth();
            int bitmapHeight = unlockBitmap.getHeight();

            canvas.drawBitmap(unlockBitmap, strokeWidth / 2f + dpToPx(context, 5) + slideOffset - bitmapWidth / 2, viewHeight / 2f - bitmapHeight / 2, bitmapPaint);
        }
    }

    public final void drawProgressLine(Canvas canvas) {
        // Nothing is drawn at offset 0, which is the resting state.
        if (slideOffset > 0) {
            // A new shader on each call; it runs horizontally from half the stroke to width minus
            // half the stroke, ending at mid-height, and CLAMP holds the end colors beyond that
            // span.
            gradientPaint.setShader(new LinearGradient(strokeWidth / 2f, 0, viewWidth - strokeWidth / 2f, viewHeight / 2f, gradientColors, null, Shader.TileMode.CLAMP));

            // Fills from the track start to the knob centre, e.g. 102.75 to 402.75 for slideOffset
            // 300 in the example above.
            canvas.drawLine(strokeWidth / 2f + dpToPx(context, 5), viewHeight / 2f, strokeWidth / 2f + dpToPx(context, 5) + slideOffset, viewHeight / 2f, gradientPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int setsize_width = MeasureSpec.getSize(widthMeasureSpec);
        int setsize_height = MeasureSpec.getSize(heightMeasureSpec);

        int size_width_mode = MeasureSpec.getMode(widthMeasureSpec);
        int size_height_mode = MeasureSpec.getMode(heightMeasureSpec);

        // No mode is rejected here; under AT_MOST or UNSPECIFIED viewWidth and viewHeight keep
        // their previous values while the spec sizes are still reported.
        if (size_width_mode == MeasureSpec.EXACTLY) {
            this.viewWidth = setsize_width;
        }
        if (size_height_mode == MeasureSpec.EXACTLY) {
            this.viewHeight = setsize_height;
        }

        setMeasuredDimension(setsize_width, setsize_height);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                // Accepts presses from the left edge up to the knob's resting centre plus half the
                // stroke, e.g. 102.75 + 87.25 = 190 px; the test ignores y.
                float slideStartX = strokeWidth / 2f + dpToPx(context, 5);
                float slideEndX = slideStartX + strokeWidth / 2f;
                if (touchDownX >= 0 && touchDownX <= slideEndX) {
                    touching = true;
                    // The highlight appears on press, before any movement.
                    unlocking = true;
                    invalidate();
                } else {
                    touching = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    float currentX = event.getX();
                    // Offset is finger travel from the press, clamped to [0, maxSlideDistance];
                    // dragging left of the press keeps the knob at rest.
                    slideOffset = currentX - touchDownX;
                    if (slideOffset < 0) {
                        slideOffset = 0;
                    }
                    if (slideOffset > maxSlideDistance) {
                        slideOffset = maxSlideDistance;
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touching) {
                    // Only a full slide counts; the clamp in MOVE makes equality the success case.
                    if (slideOffset >= maxSlideDistance) {
                        if (scrollCompleteListener != null) {
                            // The cast throws ClassCastException for any other listener type.
                            LockScreenActivity lockActivity = (LockScreenActivity) scrollCompleteListener;
                            NotificationHelper notificationHelper = new NotificationHelper();
                            NotificationBean notificationBean = AppUtils.loadNotificationData(lockActivity);
                            // The flag is written before the notification is shown and before the
                            // activity finishes.
                            PrefUtils.putInt(lockActivity, "save_notification_intentId", 1);
                            notificationHelper.show(lockActivity, notificationBean);
                            lockActivity.finish();
                        }
                    }
                    // Whether or not it unlocked, the knob snaps back and the resting look
                    // returns.
                    slideOffset = 0;
                    unlocking = false;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture springs the knob back too, without unlocking.
                slideOffset = 0;
                unlocking = false;
                invalidate();
                break;
        }
        // Consuming every event, including a DOWN outside the knob, keeps this view receiving the
        // rest of the gesture.
        return true;
    }

    public void setOnScrollCompleteListener(OnScrollCompleteListener listener) {
        // Without a listener, a completed slide only resets the knob.
        this.scrollCompleteListener = listener;
    }
}

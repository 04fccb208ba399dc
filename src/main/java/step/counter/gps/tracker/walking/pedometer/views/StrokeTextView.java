/*
 * Renders outlined text by pairing this TextView with a second AppCompatTextView built from the
 * same attributes, whose paint strokes the glyph outlines in the stroke colour. onDraw paints that
 * overlay first and the normal fill on top, and the overrides copy text, size, gravity, layout
 * params, minimum width and visibility onto it so both stay aligned. onMeasure measures both with
 * the same specs. When either spec is not EXACTLY, it posts a task that centres the text and
 * widens the layout params by the stroke width, and later setText calls reset those dimensions to
 * WRAP_CONTENT.
 */
package step.counter.gps.tracker.walking.pedometer.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import app.prefs.PrefUtils;

import step.counter.gps.tracker.walking.pedometer.R;

/**
 * Text view with stroked border.
 */
public class StrokeTextView extends AppCompatTextView {

    private final static float DEFAULT_STROKE_WIDTH =
            5.0f; // default stroke width in dp
    /**
     * Set by the posted task in onMeasure for each dimension it enlarged; setText reads them to
     * return that dimension to WRAP_CONTENT.
     */
    public boolean wrapWidth;
    public boolean wrapHeight;
    // default stroke width converted to pixels for the current screen
    public final float defaultStrokeWidth = PrefUtils.dpToPx(getContext(), DEFAULT_STROKE_WIDTH);
    public float strokeWidth = defaultStrokeWidth;
    public ColorStateList strokeColor = ColorStateList.valueOf(Color.WHITE);
    /**
     * Stroke layer; assigned only late in the constructor.
     */
    public AppCompatTextView overlayText;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // get attributes specified in XML for stroke width and stroke color
        final TypedArray array = context.obtainStyledAttributes(attrs,
                                       R.styleable.StrokeTextView
        );

        // Indices 1 and 0 must match the order of R.styleable.StrokeTextView: 1 is the stroke
        // width dimension, 0 the stroke colour.
        strokeWidth = array.getDimension(1,
                                         strokeWidth
        );

        ColorStateList colorFromAttributes
                = array.getColorStateList(0);

        if (null != colorFromAttributes) {
            strokeColor = colorFromAttributes;
        }

        // Recycled after both attribute reads; the array is not touched afterwards.
        array.recycle();

        // overlay a second TextView for stroked background of existing
        // TextView
        overlayText = new AppCompatTextView(context, attrs);
        TextPaint overlayPaint = overlayText.getPaint();
        overlayPaint.setStrokeWidth(strokeWidth);
        overlayPaint.setStyle(Paint.Style.STROKE);
        overlayPaint.setStrokeJoin(Paint.Join.ROUND);
        overlayPaint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke colour becomes the overlay's text colour, which colours its stroked outline.
        overlayText.setTextColor(strokeColor);
        overlayText.setGravity(getGravity());
        // Transparent so the overlay, drawn first, adds only the outline and no second background.
        overlayText.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Outline first, then the normal text over it, so the fill covers the inner half of the
        // stroke and only the outer edge shows.
        overlayText.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Gets the same bounds as this view so both texts line up.
        overlayText.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence overlayTextString = overlayText.getText();

        // Copies the text before measuring so both views measure the same string.
        if (null == overlayTextString || !overlayTextString.equals(getText())) {
            overlayText.setText(getText());
            postInvalidate();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        overlayText.measure(widthMeasureSpec, heightMeasureSpec);

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        if (widthMode != MeasureSpec.EXACTLY
                || heightMode != MeasureSpec.EXACTLY) {
            // Posted so getWidth and getHeight hold the laid-out size; each run adds the stroke
            // width once to every dimension whose spec was not EXACTLY.
            post(() -> {
                setGravity(Gravity.CENTER);

                // The int cast truncates, e.g. a 10.5 px stroke adds 10 px.
                int strokePadding = (int)overlayText
                                            .getPaint()
                                            .getStrokeWidth();

                ViewGroup.LayoutParams params = getLayoutParams();

                if (widthMode != MeasureSpec.EXACTLY) {
                    wrapWidth = true;
                    params.width = getWidth() + strokePadding;
                }

                if (heightMode != MeasureSpec.EXACTLY) {
                    wrapHeight = true;
                    params.height = getHeight() + strokePadding;
                }

                // The override passes the same params on to the overlay.
                setLayoutParams(params);
            });
        }
    }

    @Override
    public void setGravity(int gravity) {
        super.setGravity(gravity);

        if (null != overlayText) {
            overlayText.setGravity(gravity);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);

        if (null != overlayText) {
            overlayText.setLayoutParams(params);
        }
    }

    @Override
    public void setMinimumWidth(int width) {
        super.setMinimumWidth(width);

        if (null != overlayText) {
            overlayText.setMinWidth(width);
        }
    }

    /**
     * This method sets new stroke color using the integer color constans.
     * Changes are applied immediately.
     *
     * @param strokeColor New color of the stroke.
     */
    public void setStrokeColor(@ColorInt int strokeColor) {
        // Only the colour changes; the stroke width stays as set in the constructor.
        this.strokeColor = ColorStateList.valueOf(strokeColor);
        this.overlayText.setTextColor(this.strokeColor);

        invalidate();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);

        // The superclass constructor calls setText while overlayText is still null, because field
        // assignments run after it returns.
        if (null != overlayText) {
            overlayText.setText(text);
        }

        // Puts back WRAP_CONTENT on dimensions the posted task had enlarged, so the new text is
        // measured afresh and padded again.
        if (wrapWidth || wrapHeight) {
            ViewGroup.LayoutParams params = getLayoutParams();

            if (wrapWidth) {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            if (wrapHeight) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            setLayoutParams(params);
            requestLayout();
        }
    }

    // setTextSize(float) comes here too, with the sp unit.
    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);

        if (null != overlayText) {
            overlayText.setTextSize(unit, size);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (null != overlayText) {
            overlayText.setVisibility(visibility);
        }
    }
}

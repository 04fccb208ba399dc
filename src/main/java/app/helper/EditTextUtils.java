package app.helper;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.EditText;

/**
 * Small text and paint helpers. Each apply...(paint, value) helper sets ONE property on the paint
 * it is given and returns a fresh new Paint (not a copy of that paint), which the caller then
 * sets up as its next paint.
 */
public final class EditTextUtils {

    private EditTextUtils() {
    }

    /**
     * True when the field's text equals text, e.g. textEquals(field, "") for an empty field.
     */
    public static boolean textEquals(EditText editText, String text) {
        return editText.getText().toString().equals(text);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static Paint applyStyleAndCreate(Paint paint, Paint.Style style) {
        paint.setStyle(style);
        return new Paint();
    }

    public static Paint applySizeAndCreate(Paint paint, float textSize) {
        paint.setTextSize(textSize);
        return new Paint();
    }

    public static Paint setStrokeCapAndCreate(Paint paint, Paint.Cap cap) {
        paint.setStrokeCap(cap);
        return new Paint();
    }

    public static Paint applyTypefaceAndCreate(Paint paint, Typeface typeface) {
        paint.setTypeface(typeface);
        return new Paint();
    }

    public static Paint applyStrokeWidth(Paint paint, float strokeWidth) {
        paint.setStrokeWidth(strokeWidth);
        return new Paint();
    }

    /**
     * Sets the paint's text size to sp scaled by scaledDensity, plus bias (0.5 rounds).
     */
    public static void applyScaledTextSize(float scaledDensity, float sp, float bias, Paint paint) {
        paint.setTextSize(sp * scaledDensity + bias);
    }

    /**
     * The gap between count items of size itemSize spread over width with gaps gaps:
     * (width - itemSize * count) / gaps.
     */
    public static float computeSpacing(float itemSize, float count, float width, float gaps) {
        return (width - itemSize * count) / gaps;
    }

    /**
     * Height of media shown across width less padding on both sides, at aspectRatio capped at
     * maxAspectRatio: (width - 2 * padding) / min(aspectRatio, maxAspectRatio).
     */
    public static float computeMediaHeight(float padding, float maxAspectRatio, float width, float aspectRatio) {
        return (width - 2 * padding) / Math.min(aspectRatio, maxAspectRatio);
    }
}

package resources.app.values.attrs.view.styleable;

import step.counter.gps.tracker.walking.pedometer.R;

/**
 * Attribute index arrays of the app's custom views, declared in res/values/attrs.xml.
 */
public final class StyleableAttrs {

    private StyleableAttrs() {
    }

    /**
     * [0] is strokeTextColor, [1] is strokeTextWidth.
     */
    public static final int[] StrokeTextView = R.styleable.StrokeTextView;
}

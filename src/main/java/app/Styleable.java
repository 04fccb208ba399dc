package app;

import step.counter.gps.tracker.walking.pedometer.R;

/**
 * Attribute index arrays of the app's custom views, declared in res/values/attrs.xml.
 */
public final class Styleable {

    private Styleable() {
    }

    /**
     * [0] is centerImage.
     */
    public static final int[] IconProgress = R.styleable.IconProgress;
}

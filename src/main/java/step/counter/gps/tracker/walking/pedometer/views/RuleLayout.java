/*
 * Stacks a RulerView and a GradientIndicatorView in one FrameLayout and forwards value, range and
 * scroll-listener settings to the ruler. The indicator is added second, so it draws above the
 * ruler.
 */
package step.counter.gps.tracker.walking.pedometer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.views.GradientIndicatorView;
import app.views.RulerView;

public class RuleLayout extends FrameLayout{

    public RulerView ruler;
    public GradientIndicatorView indicator;

    public RuleLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        ruler = new RulerView(getContext());
        indicator = new GradientIndicatorView(getContext());
        // Both children are sized to match the whole layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        addView(ruler, params);
        addView(indicator, params);
    }

    /**
     * This and the other setters go only to the ruler; the indicator gets none of them.
     */
    public void setMaxValue(int maxValue) {
        ruler.setMaxValue(maxValue);
    }

    public void setMinValue(int minValue) {
        ruler.setMinValue(minValue);
    }

    public void setOnScrollListener(RulerView.OnScrollListener onScrollListener) {
        ruler.setOnScrollListener(onScrollListener);
    }

    public void setValue(float value) {
        ruler.setValue(value);
    }
}

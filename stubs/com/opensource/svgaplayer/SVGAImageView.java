package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for SVGAPlayer's SVGAImageView (an animation view): an ImageView that plays its
 * drawable (an animation-list or animated vector, set in the layout) when started, for the set
 * number of loops.
 */
public class SVGAImageView extends ImageView {
    /**
     * Times the animation plays; 0 means without end.
     */
    private int loops;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoops(int loops) {
        this.loops = loops;
        Drawable drawable = getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).setOneShot(loops == 1);
        }
    }

    public void startAnimation() {
        Drawable drawable = getDrawable();
        // Any loops value but 1 makes the animation repeat without end, while SVGAPlayer plays it
        // that many times and treats only 0 as endless.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).setOneShot(loops == 1);
        }
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
        super.onDetachedFromWindow();
    }
}

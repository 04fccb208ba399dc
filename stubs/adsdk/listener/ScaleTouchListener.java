package adsdk.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the ad SDK's press effect: scales the touched view to the given scale while it is
 * pressed and back to full size on release or cancel. It never consumes the touch, so the view's
 * click listeners still fire.
 */
public class ScaleTouchListener implements View.OnTouchListener {
    private final float scale;

    public ScaleTouchListener() {
        this(0.9f);
    }

    public ScaleTouchListener(float scale) {
        this.scale = scale;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.setScaleX(scale);
                v.setScaleY(scale);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setScaleX(1f);
                v.setScaleY(1f);
                break;
            default:
                break;
        }
        return false;
    }
}

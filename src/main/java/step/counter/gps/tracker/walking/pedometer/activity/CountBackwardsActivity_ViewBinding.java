/*
 * Binds CountBackwardsActivity's three countdown text views by id when constructed and clears them
 * on unbind; no click listeners are involved.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import step.counter.gps.tracker.walking.pedometer.R;

public class CountBackwardsActivity_ViewBinding implements Unbinder {
    public CountBackwardsActivity target;

    @UiThread
    public CountBackwardsActivity_ViewBinding(CountBackwardsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or is not a TextView.
        target.mTvCountDown3 = Utils.findRequiredViewAsType(source, R.id.tv_count_down_3, "field 'mTvCountDown3'", TextView.class);
        target.mTvCountDown2 = Utils.findRequiredViewAsType(source, R.id.tv_count_down_2, "field 'mTvCountDown2'", TextView.class);
        target.mTvCountDown1 = Utils.findRequiredViewAsType(source, R.id.tv_count_down_1, "field 'mTvCountDown1'", TextView.class);
    }

    public void unbind() {
        CountBackwardsActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target != null) {
            this.target = null;
            target.mTvCountDown3 = null;
            target.mTvCountDown2 = null;
            target.mTvCountDown1 = null;

        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}

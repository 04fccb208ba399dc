/*
 * Wires PhoneWearingTipsActivity's close icon to finish the activity. No fields are bound.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import step.counter.gps.tracker.walking.pedometer.R;

public class PhoneWearingTipsActivity_ViewBinding implements Unbinder {
    public PhoneWearingTipsActivity target;

    public View closeView;

    @UiThread
    public PhoneWearingTipsActivity_ViewBinding(final PhoneWearingTipsActivity target, View source) {
        this.target = target;

        View view;
        // Throws with the quoted description if the close icon is missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_phone_wearing_tips_close, "method 'onViewClicked'");
        closeView = view;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a double tap calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finish();
            }
        });
    }

    @Override
    public void unbind() {
    }
}

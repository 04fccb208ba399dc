/*
 * Wires SplashActivity's views. The constructor looks up the loading spinner and the go layout by
 * id, assigns them to the activity's fields and attaches a click handler. unbind reverses this so
 * the activity stops holding the views.
 */
package step.counter.gps.tracker.walking.pedometer;

import android.content.Intent;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity target;
    public View viewClSplashGo;

    @UiThread
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        target.mSkvSplashLoading = Utils.findRequiredViewAsType(source, R.id.skv_splash_loading, "field 'mSkvSplashLoading'", SpinKitView.class);
        // The go layout is required: findRequiredView throws if the id is missing from the
        // inflated layout, and the message names the field and the method.
        view = Utils.findRequiredView(source, R.id.cl_splash_go, "field 'mClSplashGo' and method 'onClick'");
        target.mClSplashGo = Utils.castView(view, R.id.cl_splash_go, "field 'mClSplashGo'", ConstraintLayout.class);
        viewClSplashGo = view;
        // The debouncing listener drops repeat clicks that arrive together, so one tap opens one
        // MainActivity; finishing the splash keeps it out of the back stack.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // jump to MainActivity
                target.startActivity(new Intent(target, MainActivity.class));
                target.finish();
            }
        });
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A second call finds target already null and throws.
        if (target != null) {
            this.target = null;

            target.mSkvSplashLoading = null;
            target.mClSplashGo = null;

            viewClSplashGo.setOnClickListener(null);
            viewClSplashGo = null;

        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}

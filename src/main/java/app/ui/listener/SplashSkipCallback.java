/*
 * When the splash countdown ends, a first-time user goes to gender selection and the splash
 * activity finishes. A returning user stays on the splash screen, where the loading view is hidden
 * and the go area is shown.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import adsdk.core.CountdownCallback;

import step.counter.gps.tracker.walking.pedometer.SplashActivity;
import step.counter.gps.tracker.walking.pedometer.activity.SelectGenderActivity;

public class SplashSkipCallback extends CountdownCallback {

    public final SplashActivity activity;

    public SplashSkipCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountdownFinished() {
        if (activity.isFirstOpen) {
            Intent intent = new Intent(activity, SelectGenderActivity.class);
            activity.startActivity(intent);
            // finish removes the splash from the back stack, so pressing back from gender
            // selection does not return to it.
            activity.finish();
        } else {
            activity.mSkvSplashLoading.setVisibility(View.GONE);
            activity.mClSplashGo.setVisibility(View.VISIBLE);
        }
    }
}

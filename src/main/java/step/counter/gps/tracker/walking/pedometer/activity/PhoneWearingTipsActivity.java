/*
 * Full-screen tips page: logs a display event on each resume and hides the system bars when its
 * data is set up. Its close icon is wired in the binding class to finish the activity.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.view.View;

import adsdk.analytics.Analytics;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.base.BaseActivity;

public class PhoneWearingTipsActivity extends BaseActivity {

    @Override
    public void onResume() {
        Analytics.logEvent("indoor_tips_page_display");
        super.onResume();
    }

    /**
     * IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide again. The LAYOUT flags
     * keep content laid out as if the bars were absent.
     */
    @Override
    public void initData() {
        //设置手机为沉浸式
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_wearing_tips;
    }
}

/*
 * Prepares the ad layer while the launch screen is shown. initData reads the first-open flag,
 * initialises the SDK and registers the callbacks of three screens with the shared AdManager. It
 * then starts ad loading and posts a delayed poll that hands control to a skip callback. The go
 * area, wired in the binding class, lets the user leave early for MainActivity.
 */
package step.counter.gps.tracker.walking.pedometer;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import app.prefs.PrefUtils;
import adsdk.core.SdkInitializer;

import com.github.ybq.android.spinkit.SpinKitView;

import adsdk.core.AdCallback;
import adsdk.core.AdManager;
import adsdk.analytics.Analytics;
import adsdk.core.TimeoutPollRunnable;
import app.ui.listener.SplashSkipCallback;

import java.util.ArrayList;

import step.counter.gps.tracker.walking.pedometer.activity.ExerciseIndoorEndActivity;
import step.counter.gps.tracker.walking.pedometer.activity.ExerciseOutdoorEndActivity;
import step.counter.gps.tracker.walking.pedometer.base.BaseActivity;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.skv_splash_loading)
    public SpinKitView mSkvSplashLoading;
    @BindView(R.id.cl_splash_go)
    public ConstraintLayout mClSplashGo;

    /**
     * Read from preferences in initData; it is true when the key has never been saved.
     */
    public boolean isFirstOpen = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * initialization
     */
    @Override
    public void initData() {
        Analytics.logEvent("splash_display");

        // Full-screen
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        isFirstOpen = PrefUtils.getBoolean(this, "save_first_open_app", true);

        SdkInitializer.initialize(this);

        final AdManager adManager = AdManager.getInstance();
        adManager.register(MainActivity.class, MainActivity.activityClasses, MainActivity.nativeAdIds);
        adManager.register(ExerciseOutdoorEndActivity.class, ExerciseOutdoorEndActivity.activityClasses, ExerciseOutdoorEndActivity.adUnits);
        adManager.register(ExerciseIndoorEndActivity.class, ExerciseIndoorEndActivity.homeActivityClasses, ExerciseIndoorEndActivity.adCallbacks);

        // Flattens every callback list in the manager's map into one list, so the readiness check
        // and the loading below cover all registered screens.
        ArrayList<AdCallback> adCallbackList = new ArrayList<>();
        for (Class clazz : adManager.callbackMap.keySet()) {
            adCallbackList.addAll(adManager.callbackMap.get(clazz));
        }

        int size = adCallbackList.size();
        // Fails fast with an IllegalStateException when none of the registrations produced a
        // callback.
        if (size == 0) {
            throw new IllegalStateException();
        }

        // Callbacks that are already ready get cacheCount set to -1 before loading starts.
        for (AdCallback ac : adCallbackList) {
            if (ac.isReady()) {
                ac.cacheCount = -1;
            }
        }

        Context context = getApplicationContext();
        // The whole list is passed to loadAds adManager.count times; with a count of zero no load
        // is made.
        for (int i = 0; i < adManager.count; i++) {
            adManager.loadAds(context, adCallbackList);
        }

        SplashSkipCallback skipCallback = new SplashSkipCallback(this);
        Handler handler = new Handler();
        long currentTimeMillis = System.currentTimeMillis();
        // The poll gets the skip callback, the start time, 3000, the handler and 300. Its first
        // run is posted 800 ms later on the handler of the calling thread's looper.
        Runnable timeoutPoll = new TimeoutPollRunnable(skipCallback, currentTimeMillis, 3000, handler, 300);
        handler.postDelayed(timeoutPoll, 800);
    }

}

/*
 * Sets up the process at start-up. MultiDex is installed once the base context is attached. In
 * onCreate, the ad SDK is initialized with one ad unit set, then the base class runs, and then the
 * analytics SDK starts with automatic page collection.
 */
package step.counter.gps.tracker.walking.pedometer.application;

import android.content.Context;

import androidx.multidex.MultiDex;

import adsdk.core.SdkInitializer;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import adsdk.core.BaseApplication;

import app.ads.AdUnitIds;

public class StepTrackerApplication extends BaseApplication {



    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //multiDex
        MultiDex.install(this);

    }


    @Override
    public void onCreate() {
        // This call comes before super.onCreate, so the ad SDK is initialized before any start-up
        // work in the base class.
        SdkInitializer.init(this, AdUnitIds.adUnitSet1);
        super.onCreate();

        //initUM
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY"
                , "Google Play", UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }
}

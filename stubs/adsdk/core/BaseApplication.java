package adsdk.core;

import android.app.Application;

/**
 * Stand-in for the ad SDK's base Application class (the app's Application extends it); it adds
 * nothing to Application here.
 */
public class BaseApplication extends Application {
}

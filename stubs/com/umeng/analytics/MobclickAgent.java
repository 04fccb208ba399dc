package com.umeng.analytics;

import android.util.Log;

/**
 * Stand-in for Umeng's MobclickAgent: there is no Umeng service here, so it only logs.
 */
public final class MobclickAgent {
    private MobclickAgent() {
    }

    /**
     * How page views are collected.
     */
    public enum PageMode {
        /**
         * Only AUTO here; Umeng also defines MANUAL.
         */
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.d("MobclickAgent", "page collection mode " + mode);
    }
}

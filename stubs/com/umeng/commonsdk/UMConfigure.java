package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's UMConfigure: there is no Umeng service here, so init only logs.
 */
public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appKey, String channel, int deviceType,
                            String pushSecret) {
        // Ignores appKey and pushSecret, which Umeng's init uses.
        Log.d("UMConfigure", "init channel=" + channel + " deviceType=" + deviceType);
    }
}

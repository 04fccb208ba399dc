package app.util;

import android.os.Handler;

import d.h.b.a.d.m.n.a0;
import d.h.b.a.d.m.n.i0;
import d.h.b.a.d.m.n.q0;
import d.h.b.a.k.e0;

import app.common.PrefUtils;
import app.common.SdkInitializer;

public class LocationUnregistrar {

    /**
     * Always clears the tracker singleton, even with no client or callback, so the next
     * getInstance starts fresh.
     */
    public static void unregisterLocationUpdates() {

        LocationTracker tracker = LocationTracker.getInstance();
        d.h.b.a.d.m.c_2 client = tracker.locationClient;

        if (client != null) {
            d.h.b.a.g.g_2 locationCallback = tracker.locationCallback;

            if (locationCallback != null) {
                // 按回调生成监听键，并投递注销请求
                d.h.b.a.d.m.n.j.a_2 listenerKey = PrefUtils.createListenerKey(locationCallback, d.h.b.a.g.g_2.class.getSimpleName());

                SdkInitializer.checkNotNull(listenerKey, "Listener key cannot be null.");

                d.h.b.a.d.m.n.e_2 manager = client.g;
                d.h.b.a.k.j taskSource = new d.h.b.a.k.j<>();
                q0 request = new q0(listenerKey, taskSource);

                Handler handler = manager.m;
                // The removal runs on the manager's handler thread; this method returns without
                // waiting for the task.
                handler.sendMessage(handler.obtainMessage(
                        13,
                        new a0(request, manager.h.get(), client)
                ));

                e0 task = taskSource.a;
                i0 continuation = new i0();
                task.e(d.h.b.a.k.k.a, continuation);
            }
        }

        LocationTracker.instance = null;
    }


}

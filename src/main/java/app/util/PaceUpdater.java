/*
 * Drives a once-per-second tick on a UiHandler. start queues message 78149, and each handling
 * re-queues it, until stop clears the handler's queue. On each tick it advances the listener
 * activity's duration, recomputes its pace, refreshes its display and posts the shown data as JSON
 * on the default EventBus.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import step.counter.gps.tracker.walking.pedometer.activity.ExerciseOutdoorDuringActivity;
import step.counter.gps.tracker.walking.pedometer.bean.ShowDataBean;

import app.handler.UiHandler;

public class PaceUpdater {

    public UiHandler handler;
    public PaceListener listener;

    public interface PaceListener {
        void onTimeUpdate(int seconds, String time, boolean running);
    }

    public PaceUpdater(Context context) {
        handler = new UiHandler(context, new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {

                switch (msg.what) {
                    // 每秒刷新一次配速与时长
                    case 78149:

                        if (listener != null) {

                            // listener must be an ExerciseOutdoorDuringActivity, because any other
                            // PaceListener throws ClassCastException here; onTimeUpdate is never
                            // called.
                            final ExerciseOutdoorDuringActivity activity = (ExerciseOutdoorDuringActivity) listener;

                            activity.duration += 1;
                            // Duration counts ticks, not wall time. Example: 1800 ticks give 0.5
                            // h, so 2.5 km gives a speed of 5 km/h for formatPacePerKm.
                            float hours = activity.duration * 1.0f / 3600;
                            float currentSpeed = activity.kilometre / hours;
                            activity.pace = AppUtils.formatPacePerKm(currentSpeed);
                            activity.mTvPace.setText(activity.pace);

                            activity.durationText = AppUtils.formatSecondsHms(activity.duration);

                            activity.refreshDisplay();
                            // 通过事件总线发送展示数据
                            ShowDataBean showDataBean = new ShowDataBean(activity.stepNumber, activity.calories, activity.kilometre, activity.durationText, activity.pace);
                            try {
                                Gson gson = AppUtils.newGson();
                                String json = gson.toJson(showDataBean);
                                org.greenrobot.eventbus.EventBus.getDefault().post(AppUtils.singletonMap("getShowData", json));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Re-queued even when listener is null, so the tick keeps running until
                        // stop.
                        handler.sendEmptyMessageDelayed(78149, 1000);
                        return true;
                }
                return false;
            }
        });
    }

    public void start() {
        // Each call starts another message chain, so calling start twice without stop advances
        // duration twice per second.
        handler.sendEmptyMessageDelayed(78149, 1000);
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }
}

/*
 * Counts steps in a foreground service and turns them into distance, calories, walking time and a
 * live notification. onStartCommand registers for EventBus messages and the minute tick, and
 * starts a sensor unless counting is switched off. Each sensor callback queues accumulateStepTime
 * on the pool. That method adds to the walking time kept in preferences, then updateTargetData
 * adds one step, recomputes the totals, saves them as daily data and calls refreshNotification. At
 * the top of each hour, saveDailySteps moves those running totals into a HistoryDao record and
 * resets them. As a result, the daily data holds only the steps since the last hourly save, and
 * buildNotificationBean adds today's stored records back on top.
 */
package step.counter.gps.tracker.walking.pedometer.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.prefs.PrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.database.HistoryDao;
import app.sensor.AccelerometerStepDetector;
import app.sensor.StepCountListener;
import app.sensor.StepCounterSensor;
import app.util.AppUtils;
import app.util.NotificationHelper;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

import step.counter.gps.tracker.walking.pedometer.bean.NotificationBean;
import step.counter.gps.tracker.walking.pedometer.bean.PersonBean;
import step.counter.gps.tracker.walking.pedometer.bean.StepBean;
import step.counter.gps.tracker.walking.pedometer.bean.TargetBean;

public class MyForegroundService extends Service implements StepCountListener {
    // 日志TAG
    public static final String TAG = MyForegroundService.class.getSimpleName();

    // 通知单位
    public NotificationHelper notificationHelper;

    // Sensor
    public StepCounterSensor stepSensorHelper;
    // Acceleration
    public AccelerometerStepDetector stepCounterListener;

    // 是否监听时间变化的标记位
    public boolean isRegisterReceiver = false;
    // 线程池
    public ExecutorService executor;

    // 时间变化监听器
    public BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        // ACTION_TIME_TICK arrives once a minute, and only to receivers registered at runtime, as
        // onStartCommand does.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals(Intent.ACTION_TIME_TICK)) {
                String now = AppUtils.getNowDateTime();
                // The save only runs at the top of the hour, when the minutes ("mm" of
                // AppUtils.getNowDateTime's "yyyy-MM-dd HH:mm:ss") are "00".
                if (now.substring(14, 16).equals("00")) {
                    try {
                        if (executor == null) {
                            // One pool of 20 threads runs the tick saves, the step updates and the
                            // refreshes. Tasks can run at the same time, and saveDailySteps,
                            // accumulateStepTime and refreshNotification are synchronized on the
                            // service, so no step falls between a save's load and its reset.
                            executor = Executors.newFixedThreadPool(20);
                        }
                        executor.execute(() -> saveDailySteps(context, now));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * 保存每天记录
     * @param context Context
     * @param now now
     */
    public synchronized void saveDailySteps(Context context, String now) {
        // The tick's "now" string is stored as the last save time before any totals are read.
        PrefUtils.putString(MyForegroundService.this,
                "last_save_time", now);

        int nowHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        String todayDate = AppUtils.getTodayDate();
        // The time quantum is chosen from the current hour, so each hourly save lands in its own
        // slot of the day.
        String todayTimeQuantum = AppUtils.getTimeQuantum(nowHour);

        // During hour 0 the date is moved back a day with subtractDaysFromDate(1, ...) before the record
        // is stored, as the 23:00-00:00 slot belongs to the day before.
        if (nowHour == 0) {
            todayDate = AppUtils.subtractDaysFromDate(1, todayDate);
        }

        StepBean saveDailyStepData = new StepBean();
        saveDailyStepData.setDate(todayDate);
        saveDailyStepData.setTimeQuantum(todayTimeQuantum);

        // 准备保存每天数据
        // 记录目标数据
        TargetBean nowDailyTarget = AppUtils.loadDailyTarget(context);
        saveDailyStepData.setTargetStepNumber(nowDailyTarget.getStepNumber());
        saveDailyStepData.setTargetCalories(nowDailyTarget.getCalories());
        saveDailyStepData.setTargetKilometre(nowDailyTarget.getKilometre());
        saveDailyStepData.setTargetDuration(nowDailyTarget.getDuration());
        // 记录实际数据
        TargetBean nowDailyData = AppUtils.loadDailyData(context);
        saveDailyStepData.setStepNumber(nowDailyData.getStepNumber());
        saveDailyStepData.setCalories(nowDailyData.getCalories());
        saveDailyStepData.setKilometre(nowDailyData.getKilometre());
        saveDailyStepData.setDuration(nowDailyData.getDuration());

        // 保存之后，每日数据归0
        TargetBean targetBean = new TargetBean();
        // The running totals are replaced by a fresh TargetBean right after they are copied, so
        // the next step starts a new hour's count.
        AppUtils.saveDailyData(context, targetBean);

        // Walking time goes back to 0, and the last step time to -1. The next step then counts as
        // the first one in accumulateStepTime and adds no gap from the previous hour.
        PrefUtils.putLong(MyForegroundService.this, "save_end_step_time", 0L);
        PrefUtils.putLong(MyForegroundService.this, "save_last_step_time", -1L);

        // 保存每日的数据
        HistoryDao historyDao = new HistoryDao(MyForegroundService.this);
        historyDao.mergeStep(saveDailyStepData);
    }

    /**
     * 刷新通知数据
     */
    public final synchronized void refreshNotification() {
        // The bean combines the running totals with today's saved records, so the figures shown
        // are for the whole day.
        NotificationBean notificationBean = buildNotificationBean();

        // 更新这次的数据
        if (notificationHelper != null) {
            notificationHelper.show(this, notificationBean);
        }

        // 保存之后供关闭显示不要页面等去读取
        String notificationJson = AppUtils.newGson().toJson(notificationBean);
        // The same figures are stored as JSON under "save_notification_data", so they can be read
        // without rebuilding them from the database.
        PrefUtils.putString(this, "save_notification_data", notificationJson);

        // A map keyed "DailyData" with the value "refresh" tells subscribers to reload.
        EventBus.getDefault().post(AppUtils.singletonMap("DailyData", "refresh"));
    }

    /**
     * 累计每次步数时间值
     */
    public synchronized void accumulateStepTime() {
        long now = System.currentTimeMillis();
        // 上次走路时间值
        long lastMillis = PrefUtils.getLong(MyForegroundService.this, "save_last_step_time", -1L);
        // -1 marks that no step has been seen since the last reset. The first step records its
        // time as both start and last, so its gap is 0.
        if (lastMillis == -1) {
            PrefUtils.putLong(MyForegroundService.this, "save_start_step_time", now);
            PrefUtils.putLong(MyForegroundService.this, "save_last_step_time", now);
            lastMillis = now;
        }

        // 此次走路时间值
        long diff = now - lastMillis;
        // Only gaps of up to 10 seconds count as walking. With steps at 1000 ms and 4000 ms, 3000
        // ms is added. A 15-second pause adds nothing, but the last step time still moves to now.
        if(diff <= 10 * 1000) {
            // 保存步数时间值
            long saveEndStepTime = PrefUtils.getLong(MyForegroundService.this,
                    "save_end_step_time", 0L);
            PrefUtils.putLong(MyForegroundService.this, "save_end_step_time", saveEndStepTime + diff);
        }

        PrefUtils.putLong(MyForegroundService.this, "save_last_step_time", now);

        updateTargetData(MyForegroundService.this);
    }

    /**
     * 根据系统版本兼容启动服务
     *
     * @param context 上下文
     */
    public static void startForegroundCompat(Context context) {
        // From Android O onward, a service started with startForegroundService must call
        // startForeground soon after, which onCreate does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(new Intent(context, MyForegroundService.class));
        }
        else {
            context.startService(new Intent(context, MyForegroundService.class));
        }
    }


    /**
     * 传递接受到动作
     * @param message 接受的动作string
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Map<String, String> message) {
        if(message.containsKey("MyForegroundService")) {
            switch (message.get("MyForegroundService")) {
                case "StartRunning":
                    break;
                case "StopRunning":
                    break;
                case "StartStep":
                    startSensors();
                    break;
                case "StopStep":
                    //停止走路计数器
                    if (stepSensorHelper != null) {
                        // The sensor objects are kept after unregistering, so a later "StartStep"
                        // restarts the same ones through startSensors.
                        stepSensorHelper.sensorManager.unregisterListener(stepSensorHelper);
                    }
                    if (stepCounterListener != null) {
                        stepCounterListener.sensorManager.unregisterListener(stepCounterListener);
                    }
                    break;
                case "modificationNotify":
                    NotificationBean notificationBean = AppUtils.loadNotificationData(this);

                    // 更新这次的数据
                    if (notificationHelper != null) {
                        notificationHelper.show(this, notificationBean);
                    }
                    break;
                case "refreshData":
                    // 刷新通知栏目
                    if (executor == null) {
                        executor = Executors.newFixedThreadPool(20);
                    }
                    executor.execute(this::refreshNotification);
                    break;
                default:
                    break;
            }
        }

        if(message.containsKey("setThresholdValue")) {
            if (stepCounterListener != null) {
                // Only the accelerometer detector takes the saved accuracy; the step counter
                // sensor has no such setting here.
                stepCounterListener.accuracy = AppUtils.getSaveAccuracy(this);
            }
        }
    }

    /**
     * 创建builder需要的通知栏参数
     * @return NotificationBean
     */
    public final NotificationBean buildNotificationBean() {
        TargetBean targetBean = AppUtils.loadDailyData(this);
        HistoryDao historyDao = new HistoryDao(this);
        String nowDate = AppUtils.getTodayDate();
        // The query covers just today. At hour 0 the save is filed under the day before, so that
        // slot is not added to today's total.
        List<StepBean> stepDataList =  historyDao.getStepsBetween(nowDate, nowDate);
        TargetBean dailyTarget =  AppUtils.loadDailyTarget(this);
        if(stepDataList.size() > 0) {
            for(int i = 0; i < stepDataList.size();i++) {
                if(stepDataList.get(i).getDate().equals(nowDate)) {
                    StepBean todayRecord = stepDataList.get(i);
                    targetBean.setStepNumber(targetBean.getStepNumber() + todayRecord.getStepNumber());
                    targetBean.setCalories(targetBean.getCalories() + todayRecord.getCalories());
                    targetBean.setKilometre(targetBean.getKilometre() + todayRecord.getKilometre());
                    targetBean.setDuration(targetBean.getDuration() + todayRecord.getDuration());
                }
            }
        }

        // The bean carries today's steps, the step target and the distance in kilometres, in that
        // order.
        return new NotificationBean(
                targetBean.getStepNumber(),
                dailyTarget.getStepNumber(),
                targetBean.getKilometre() // 单位：公里
        );
    }

    /**
     * 更新物体数据
     *
     * @param context ctx
     */
    public final void updateTargetData(Context context) {
        // 获取当前步数
        int oldStepData = AppUtils.loadDailyData(context).getStepNumber();
        // Every call adds exactly one step to the count held since the last hourly save.
        int thisStepData = oldStepData + 1;

        // 获取当前时间值
        long saveEndStepTime = PrefUtils.getLong(context, "save_end_step_time", 0L);

        // The milliseconds are divided by 1000 as integers before the float division, so fractions
        // of a second are dropped. For example, 5,400,000 ms gives 1.5 hours and a duration of
        // 5400 seconds.
        float durationHours = (saveEndStepTime / 1000L / 1F / 60L / 60L);
        long duration = (saveEndStepTime / 1000L);

        // 获取个人数据
        PersonBean personData = AppUtils.loadPersonData(context);
        // 获取步幅大小
        float stepLength = PrefUtils.getFloat(context, "save_step_length", 0F);
        // The step length is divided by 100 and then by 1000, so it is taken as centimetres. For
        // example, 70 × 2000 steps gives 140000, then 1400 m, then 1.4 km.
        float kilometre = (stepLength * thisStepData) / 100F / 1000F;
        float met = AppUtils.calculateMetForSpeed(5.5F);
        float dailyConsume = AppUtils.calculateCalories(personData.getSexType(), personData.getWeight(),
                personData.getHeight(), personData.getAge());
        // Calories are recomputed from the whole walking time since the last reset, at a fixed
        // speed of 5.5, and they replace the stored value instead of adding to it.
        float hourlyConsume = AppUtils.calculateHourlyEnergy(dailyConsume, met, durationHours);
        // 加上当前的步数
        AppUtils.saveDailyData(context, new TargetBean(thisStepData, hourlyConsume, kilometre, (int) duration));

        refreshNotification();
    }

    @Override
    public void onStepCount(int count) {
        // The pool is created lazily by whichever path needs it first: a step, a refresh or a tick
        // save.
        if (executor == null) {
            executor = Executors.newFixedThreadPool(20);
        }
        executor.execute(this::accumulateStepTime);
    }

    public final void startSensors() {
        // The hardware step counter is tried first. Only when its restart returns false is the
        // accelerometer detector used.
        if (stepSensorHelper == null) {
            stepSensorHelper = new StepCounterSensor(this, this);
        }
        if (!stepSensorHelper.restart()) {
            if (stepCounterListener == null) {
                stepCounterListener = new AccelerometerStepDetector(this, this);
            }
            stepCounterListener.restart();
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();

        notificationHelper = new NotificationHelper();
        // The bean is built before startForeground, so the first notification already shows
        // today's totals.
        NotificationBean notificationBean = buildNotificationBean();
        // The helper's context is set first because the channel below is created through it.
        notificationHelper.context = this;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("step.counter.gps.tracker.walking.pedometer.notificationID",
                    "step.counter.gps.tracker.walking.pedometer.notificationName", NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) notificationHelper.context.getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        // 14611 is this service's notification id, and its channel is the one created just above.
        startForeground(14611, notificationHelper.buildNotification(this, notificationBean));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //停止走路计数器
        if (stepSensorHelper != null) {
            stepSensorHelper.sensorManager.unregisterListener(stepSensorHelper);
        }
        if (stepCounterListener != null) {
            stepCounterListener.sensorManager.unregisterListener(stepCounterListener);
        }
        // 解除时间变化的监听
        if (timeTickReceiver != null && isRegisterReceiver) {
            try {
                unregisterReceiver(timeTickReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

         // 取消消息接受
        if(EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().unregister(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The pool's threads end once the tasks already given to it are done.
        if (executor != null) {
            executor.shutdown();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 需要注册时间变化监听器
        // Only once: a repeated start keeps the receiver it has, so each tick saves once.
        if (!isRegisterReceiver) {
            isRegisterReceiver = true;
            IntentFilter receiverFilter = new IntentFilter();
            receiverFilter.addAction(Intent.ACTION_TIME_TICK);
            registerReceiver(timeTickReceiver, receiverFilter);
        }

        // The step counter stays paused when the user paused it on the daily page.
        if (PrefUtils.getBoolean(this, "save_step_count_switch", true)) {
            startSensors();
        }

        // Sticky, so the system restarts the service after its process is killed. This works
        // because nothing here reads the intent, which may then be null.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

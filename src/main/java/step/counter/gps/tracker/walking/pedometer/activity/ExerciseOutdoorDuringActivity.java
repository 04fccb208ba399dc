/*
 * Runs a live walking or running session, indoor or outdoor as set by the exerciseType intent
 * extra, from initData until saveAndFinish or onDestroy. Step sensor callbacks, location fixes and
 * lifecycle callbacks all update one shared set of fields: stepNumber, kilometre, calories,
 * duration and pace. refreshDisplay pushes those fields to the screen and the runway progress bar.
 * Outdoor distance is built from GPS points kept as JSON in the "save_track" and "save_distance"
 * preferences, while indoor distance is derived from steps and the stored step length. EventBus
 * maps addressed to this screen drive pause, resume and finish from elsewhere, and changed figures
 * are posted back as "getShowData" JSON. A saved session writes hourly step records and one track
 * row, then opens an end screen.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import adsdk.analytics.Analytics;
import app.prefs.PrefUtils;
import adsdk.listener.ScaleTouchListener;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;

import music.session.MediaSession;
import music.session.MediaSessionManager;
import music.session.MusicStateManager;
import app.handler.UiHandler;
import music.session.receiver.MusicReceiverFactory;

import app.activity.listener.LogAnimatorListener;
import app.activity.listener.OutdoorDuringAnimatorListener;
import app.dialog.TooShortDialog;
import app.database.HistoryDao;
import app.receiver.ScreenOffReceiver;
import app.sensor.AccelerometerStepDetector;
import app.sensor.StepCountListener;
import app.sensor.StepCounterSensor;
import app.util.AppUtils;
import app.util.CoordinateConverter;
import app.util.GpsLocator;
import app.util.LocationTracker;
import app.util.LocationUnregistrar;
import app.util.NotificationHelper;
import app.util.PaceUpdater;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.base.BaseGoogleMapActivity;
import step.counter.gps.tracker.walking.pedometer.bean.HistoryTrackBean;
import step.counter.gps.tracker.walking.pedometer.bean.NotificationBean;
import step.counter.gps.tracker.walking.pedometer.bean.PersonBean;
import step.counter.gps.tracker.walking.pedometer.bean.ShowDataBean;
import step.counter.gps.tracker.walking.pedometer.bean.StepBean;
import step.counter.gps.tracker.walking.pedometer.bean.TargetBean;
import step.counter.gps.tracker.walking.pedometer.bean.TrackEntity;
import step.counter.gps.tracker.walking.pedometer.views.LongClickProgressView;
import step.counter.gps.tracker.walking.pedometer.views.RunwayProgress;

public class ExerciseOutdoorDuringActivity extends BaseGoogleMapActivity
        implements MusicStateManager.MusicStateListener, GoogleMap.OnCameraIdleListener, StepCountListener,
        LongClickProgressView.OnLongClickStateListener, TooShortDialog.DialogCallback,
        PaceUpdater.PaceListener, GpsLocator.SatelliteListener {

    public static final String TAG = ExerciseOutdoorDuringActivity.class.getSimpleName();
    /**
     * Elapsed session time in seconds; formatSecondsHms turns it into durationText, and
     * updateIndoorStats divides it by 3600 to get hours.
     */
    public int duration = 0;
    /**
     * Set only by pauseExercise and cleared only by resumeExercise, so resumeTimer can tell a user
     * pause apart from the screen merely leaving the foreground.
     */
    public boolean isPaused = false;
    public float kilometre = 0.0f; //当前距离
    public float calories = 0.0f;
    /**
     * Grows by one on each onStepCount callback rather than copying the sensor's value.
     */
    public int stepNumber = 0;
    public String pace = "00\'00\'\'";
    public String durationText = "00:00:00";
    /**
     * The running target, loaded in initData before the first refreshDisplay, which reads its
     * target type; addStepRecord uses the daily target instead.
     */
    public TargetBean target;
    /**
     * Hourly records built by addStepRecord and merged into the database by saveAndFinish.
     */
    public List<StepBean> stepRecords;
    public ScreenOffReceiver screenOffReceiver;
    public GpsLocator gpsTracker;
    /**
     * Captured once in initData; saveAndFinish uses it as the track's start time and as the key
     * for its duplicate check.
     */
    public String startTime;
    public int exerciseType; //室内：2 室外：1
    public BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {//每天0点保存当天的数据
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case Intent.ACTION_TIME_TICK:
                    // On each minute tick, a record is added when the date-time string contains
                    // "00:00"; at midnight the hour is 0, so addStepRecord moves the date back one
                    // day.
                    String nowDateTime = AppUtils.getNowDateTime();
                    boolean isContain = nowDateTime.contains("00:00");
                    if (isContain) {
                        Calendar calendar = Calendar.getInstance();
                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                        // Failures while building the record are printed and swallowed, so the
                        // receiver keeps handling later ticks.
                        try {
                            addStepRecord(hour);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };
    public PaceUpdater timer;
    public AccelerometerStepDetector fallbackSensorListener;
    public StepCounterSensor primarySensorListener;
    public ArrayList<BroadcastReceiver> musicReceivers;
    public ArrayList<IntentFilter> musicFilters;
    /**
     * Time of the latest location callback, set before saveTrackPoint stamps a point with it, and
     * later compared with that point's time to get the span of the next leg.
     */
    public String gpsTime;
    public AudioManager audioManager; //音乐
    public UiHandler musicHandler;
    public MediaSession mediaSession;
    public boolean isMusicPolling;
    /**
     * While isMusicPolling is true, checks AudioManager every 1500 ms and switches the play button
     * between the pause and play icons; onResume starts the chain and onPause stops it.
     */
    public Runnable musicPollRunnable = new Runnable() {

        @Override
        public void run() {
            if (!isMusicPolling) {
                return;
            }

            // Fetched on the first poll; the music buttons in onClickViewed read the same field.
            if (audioManager == null) {
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            }

            if (mIvPlay != null) {
                if (audioManager.isMusicActive()) {
                    mIvPlay.setImageResource(R.drawable.ic_music_pause);
                } else {
                    mIvPlay.setImageResource(R.drawable.ic_music_play);
                }
            }

            // Re-posting itself is what keeps the poll alive; removing the callback from
            // musicHandler or clearing isMusicPolling ends it.
            if (musicHandler != null) {
                musicHandler.postDelayed(this, 1500);
            }
        }
    };
    /**
     * Holds -1 until the first recordPauseTime; resumeTimer skips the elapsed-time catch-up while
     * it is -1.
     */
    public long pauseStartTime = -1;
    @BindView(R.id.iv_lock_screen)
    public ImageView mIvLockScreen;
    @BindView(R.id.tv_choose_player)
    public TextView mTvChoosePlayer;
    @BindView(R.id.tv_step)
    public TextView mTvStep;
    @BindView(R.id.tv_gps_info)
    public TextView tv_gps_info;
    @BindView(R.id.btn_pause)
    public ConstraintLayout btn_pause;
    @BindView(R.id.btn_resume)
    public ConstraintLayout btn_resume;
    @BindView(R.id.btn_finish)
    public ConstraintLayout btn_finish;
    @BindView(R.id.tv_km)
    public TextView mTvKm;
    @BindView(R.id.tv_km_unit)
    public TextView mTvKmUnit;
    @BindView(R.id.tv_calories)
    public TextView mTvCalories;
    @BindView(R.id.tv_calories_text)
    public TextView mTvCaloriesText;
    @BindView(R.id.tv_calories_unit)
    public TextView mTvCaloriesUnit;
    @BindView(R.id.tv_duration)
    public TextView mTvDuration;
    @BindView(R.id.tv_duration_text)
    public TextView mTvDurationText;
    @BindView(R.id.tv_duration_unit)
    public TextView mTvDurationUnit;
    @BindView(R.id.btn_long_click_finish)
    public LongClickProgressView mBtnFinishLongClickView;
    @BindView(R.id.runwayProgress)
    public RunwayProgress mRunwayProgress;
    @BindView(R.id.cl_pause)
    public ConstraintLayout mClPause;
    @BindView(R.id.cl_resume)
    public ConstraintLayout mClResume;
    @BindView(R.id.cl_finish)
    public ConstraintLayout mClFinish;
    @BindView(R.id.cl_goal)
    public ConstraintLayout mClGoal;
    @BindView(R.id.tv_pace)
    public TextView mTvPace;
    @BindView(R.id.cl_gps)
    public ConstraintLayout mClGps;
    @BindView(R.id.iv_signal_intensity)
    public ImageView mIvSignalIntensity;
    @BindView(R.id.tv_goal)
    public TextView mTvGoal;
    @BindView(R.id.iv_indoor_bg)
    public ImageView mIvIndoorBg;
    @BindView(R.id.cl_show_map)
    public ConstraintLayout mClShowMap;
    @BindView(R.id.iv_show_map)
    public ImageView mIvShowMap;
    @BindView(R.id.iv_play)
    public ImageView mIvPlay;

    @Override
    public boolean isMapControlsEnabled() {
        return false;
    }

    @Override
    public void setupMap() {
        // Only the outdoor type moves the camera to the current location.
        if (exerciseType == 1) {
            moveCameraToCurrentLocation();
        }
    }

    @Override
    public void onCameraIdle() {

    }

    @Override
    public void onTimeUpdate(int seconds, String time, boolean running) {

    }

    @Override
    public void onProgress(float progress) {

    }

    /**
     * Recomputes indoor distance, calories and pace from the step count alone, on every indoor
     * step; outdoor sessions get these figures from location updates instead.
     */
    public final void updateIndoorStats() {
        // Duration in hours as a float: 1800 seconds gives 0.5.
        float hour = duration / 1.0F / 60.0F / 60.0F;
        PersonBean person = AppUtils.loadPersonData(this);
        // Stored step length times steps, divided by 100 and then by 1000: a stored 70 with 1000
        // steps gives 0.7.
        kilometre = PrefUtils.getFloat(this, "save_step_length", 0.0F) * stepNumber / 1.0F / 100.0F / 1000.0F;
        float metInWalking = AppUtils.calculateMetForSpeed(5.5F); // 假定平均步行速度
        // The profile value and the MET for an assumed speed of 5.5 are combined with the hours,
        // so calories are recomputed from scratch on each step rather than accumulated.
        float calMetInWalking = AppUtils.calculateCalories(person.getSexType(),
                person.getWeight(), person.getHeight(), person.getAge());
        calories = AppUtils.calculateHourlyEnergy(calMetInWalking, metInWalking, hour);
        // The value passed is 3600 divided by duration times kilometre: 600 seconds and 1
        // kilometre pass 6.0.
        pace = AppUtils.formatPacePerKm(3600.0F / duration * kilometre);
        mTvPace.setText(pace);
        refreshDisplay();
    }

    /**
     * Sessions that fail both length limits only open the too-short dialog, whose onEnd leaves
     * without saving; every other session is stored and handed to an end screen.
     */
    public final void saveAndFinish() {
        // Both limits must be missed: 45 s with 0.03 km opens the dialog, while 45 s with 0.2 km
        // or 90 s with 0.01 km is saved.
        if (duration < 60 && kilometre < 0.05) { //少于一分钟且少于0.05km:距离过短
            TooShortDialog tooShortDialog = new TooShortDialog(this);
            // The dialog is kept in its static instance field and given this activity as its
            // callback, so onEnd, onBackToExercise or onCancel here receives the user's choice.
            TooShortDialog.instance = tooShortDialog;
            tooShortDialog.listener = this;
            tooShortDialog.show();
        } else {
            HistoryDao historyDao = new HistoryDao(this); //数据库工具对象
            // Snapshot of the points that location updates wrote into the preference, which
            // initData emptied at the start of the session.
            String trackDataJson = PrefUtils.getString(this, "save_track", "");//轨迹的json字符串
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            // The closing record is filed under the next hour slot. At 23:xx this wraps to 0,
            // whose 23:00-00:00 slot addStepRecord files under today, as it is still before
            // midnight.
            hour += 1;
            hour = hour == 24 ? 0 : hour;
            // The closing record takes whatever the earlier hourly records do not cover, so all
            // records together add up to the session totals.
            addStepRecord(hour);//保存
            // Each record goes through mergeStep one at a time, before the track row is written.
            for (int i = 0; i < stepRecords.size(); i++) {
                historyDao.mergeStep(stepRecords.get(i));
            }
            //读取当前使用的目标数据
            TargetBean target = AppUtils.loadRunningTarget(this);

            String endTime = AppUtils.getNowDateTime();
            // Rounded to two decimals for the pace only (1.236 becomes 1.24); the bean stores the
            // unrounded kilometre.
            float roundedKm = Float.parseFloat(String.format(Locale.CHINA, "%.2f", kilometre));
            String trackPace = AppUtils.formatPacePerKm(3600.0F / duration * roundedKm);

            HistoryTrackBean historyTrackBean = new HistoryTrackBean();
            historyTrackBean.setStartTime(startTime);
            historyTrackBean.setEndTime(endTime);
            historyTrackBean.setExerciseType(exerciseType);
            if (exerciseType != 1) {
                historyTrackBean.setImageBase64("0");//非室外运动
            }
            historyTrackBean.setTrackDataJson(trackDataJson);
            //实际数据
            historyTrackBean.setStepNumber(stepNumber);
            historyTrackBean.setKilometre(this.kilometre);
            historyTrackBean.setDuration(duration);
            historyTrackBean.setCalories(calories);
            historyTrackBean.setPace(trackPace);
            //修改数据
            historyTrackBean.setModificationStepNumber(stepNumber);
            historyTrackBean.setModificationKilometre(kilometre);
            historyTrackBean.setModificationDuration(duration);
            historyTrackBean.setModificationCalories(calories);
            historyTrackBean.setModificationPace(trackPace);

            historyTrackBean.setTargetStepNumber(target.getStepNumber());
            historyTrackBean.setTargetKilometre(target.getKilometre());
            historyTrackBean.setTargetDuration(target.getDuration());
            historyTrackBean.setTargetCalories(target.getCalories());

            // The start time serves as the key: if a row with that start time already exists, the
            // insert is skipped.
            boolean isExist = historyDao.trackExists(historyTrackBean.getStartTime());//已存在
            if (!isExist) {//保存
                // The handle comes from historyDao and is closed right after the single insert.
                SQLiteDatabase db = historyDao.getDatabase();
                ContentValues values = historyDao.toTrackValues(historyTrackBean);
                db.insert("track", null, values);
                db.close();
            }
            //刷新数据
            EventBus.getDefault().post(AppUtils.singletonMap(
                    "HistoryFragment", "refresh"));
            EventBus.getDefault().post(AppUtils.singletonMap(
                    "MyForegroundService", "refreshData"));
            //开启计步
            boolean isStepCount = PrefUtils.getBoolean(this,
                    "save_step_count_switch", true);//跑步开始前计步是否打开
            if (isStepCount) {
                EventBus.getDefault().post(AppUtils.singletonMap(
                        "MyForegroundService", "StartStep"));
            }
            //跳转结束界面，传递数据
            Intent intent;
            // Type 1 opens the outdoor end screen; any other value, including -1, opens the indoor
            // one. The extras carry the saved bean.
            if (exerciseType == 1) {
                intent = new Intent(this, ExerciseOutdoorEndActivity.class);
            } else {
                intent = new Intent(this, ExerciseIndoorEndActivity.class);
            }
            intent.putExtra("jumpType", 1);
            intent.putExtra("data", historyTrackBean);
            startActivity(intent);
            // finish leads to onDestroy, which posts StartStep again under the same switch check.
            this.finish();
        }
    }

    /**
     * Stops everything that accrues data: the timer, whichever step listeners exist and, outdoors,
     * location updates. Nothing is added until resumeExercise.
     */
    public final void pauseExercise() {
        isPaused = true;
        timer.stop();
        //暂停时注销步数传感器
        if (fallbackSensorListener != null) {
            fallbackSensorListener.sensorManager.unregisterListener(fallbackSensorListener);
        }
        if (primarySensorListener != null) {
            primarySensorListener.sensorManager.unregisterListener(primarySensorListener);
        }
        if (exerciseType == 1) {
            LocationUnregistrar.unregisterLocationUpdates();
        }
        // The pause button is swapped for resume and finish, which fade in over 800 ms while the
        // lock icon slides 30 dp left and the map button 30 dp right over 500 ms.
        btn_pause.setVisibility(View.GONE);
        btn_resume.setVisibility(View.VISIBLE);
        btn_finish.setVisibility(View.VISIBLE);

        ObjectAnimator animatorResumeClAlpha = ObjectAnimator.ofFloat(
                mClResume, "alpha", 0.0f, 1.0f);
        animatorResumeClAlpha.setDuration(800);

        ObjectAnimator animatorFinishClAlpha = ObjectAnimator.ofFloat(
                mClFinish, "alpha", 0.0f, 1.0f);
        animatorFinishClAlpha.setDuration(800);

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                mIvLockScreen, "translationX", 0F,
                -PrefUtils.dpToPx(this, 30F));
        objectAnimator.setDuration(500);

        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(
                mClShowMap, "translationX", 0F,
                PrefUtils.dpToPx(this, 30F));
        objectAnimator1.setDuration(500);
        // Only the lock-icon animator gets an update listener.
        objectAnimator.addUpdateListener(new OutdoorDuringAnimatorListener(this));
        objectAnimator.start();
        objectAnimator1.start();
        animatorResumeClAlpha.start();
        animatorFinishClAlpha.start();
    }

    /**
     * Reverses pauseExercise: registerStepSensors creates new listener objects, the timer restarts
     * and, outdoors, a new location request is made.
     */
    public final void resumeExercise() {
        isPaused = false;
        registerStepSensors();
        timer.start();
        if (exerciseType == 1) {
            startLocationUpdates();
        }
        btn_resume.setVisibility(View.GONE);
        btn_finish.setVisibility(View.GONE);
        btn_pause.setVisibility(View.VISIBLE);

        // The pause button fades in while both icons slide back from their 30 dp offsets to 0;
        // resume and finish are hidden at once without a fade.
        ObjectAnimator animatorPauseClAlpha = ObjectAnimator.ofFloat(
                mClPause, "alpha", 0.0f, 1.0f);
        animatorPauseClAlpha.setDuration(800);

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(
                mIvLockScreen, "translationX",
                -PrefUtils.dpToPx(this, 30F), 0F);
        objectAnimator.setDuration(500);

        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(
                mClShowMap, "translationX",
                PrefUtils.dpToPx(this, 30F), 0F);
        objectAnimator1.setDuration(500);
        objectAnimator.addUpdateListener(new LogAnimatorListener(this));
        objectAnimator.start();
        objectAnimator1.start();
        animatorPauseClAlpha.start();
    }

    /**
     * Called by the too-short dialog. The session is dropped without saving, and the service
     * resumes step counting unless the user paused it.
     */
    @Override
    public void onEnd() {
        // finish does not destroy the activity at once, so the post below still runs; onDestroy
        // later posts the same message under the same check.
        this.finish();
        if (PrefUtils.getBoolean(this, "save_step_count_switch", true)) {
            EventBus.getDefault().post(AppUtils.singletonMap(
                    "MyForegroundService", "StartStep"));
        }
    }

    @Override
    public void onBackToExercise() {

    }

    @Override
    public void onCancel() {

    }

    /**
     * Adds one step per callback and ignores currentStep. Indoor steps recompute distance,
     * calories and pace; outdoor steps only redraw, because those figures come from location. Each
     * call posts the current figures as a "getShowData" JSON map.
     */
    @Override
    public void onStepCount(int currentStep) {
        // Locked on the activity, so two callbacks cannot interleave the increment and the redraw.
        synchronized (this) {
            stepNumber++;
            mTvStep.setText(stepNumber + "");
            if (exerciseType != 1) {
                updateIndoorStats();
            } else {
                refreshDisplay();
            }
            // JSON failures are printed and swallowed, so the step still counts.
            try {
                ShowDataBean showDataBean = new ShowDataBean(
                        stepNumber, calories, kilometre, durationText, pace);
                String json = AppUtils.newGson().toJson(showDataBean);

                EventBus.getDefault().post(AppUtils.singletonMap(
                        "getShowData", json));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the main thread and acts only on the value stored under this screen's key; values
     * not listed are ignored. "onActivityPause" and "onActivityResume" run the same pair as
     * onPause and onResume, and "getData" posts the figures without changing them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(Map<String, String> map) {
        if (map.containsKey("ExerciseOutdoorDuringActivity")) {
            switch (map.get("ExerciseOutdoorDuringActivity")) {
                case "finish":
                    finish();
                    break;
                case "onActivityPause":
                    recordPauseTime();
                    break;
                case "onActivityResume":
                    resumeTimer();
                    break;
                case "pause":
                    pauseExercise();
                    break;
                case "resume":
                    resumeExercise();
                    break;
                case "exerciseFinish":
                    saveAndFinish();
                    break;
                case "getData":
                    ShowDataBean showDataBean = new ShowDataBean
                            (stepNumber, calories, kilometre, durationText, pace);
                    String json = AppUtils.newGson().toJson(showDataBean);
                    EventBus.getDefault().post(AppUtils.singletonMap(
                            "getShowData", json));
                    break;
            }
        }
    }

    @Override
    public void onSatellitesUpdated(int activeSats, float avgSnr) {
        // The icon is picked from the active satellite count, and the count is then reposted as a
        // string under "SatelliteCount".
        int intensity = AppUtils.getSignalIcon(1, activeSats);
        mIvSignalIntensity.setImageResource(intensity);
        EventBus.getDefault().post(AppUtils.singletonMap(
                "SatelliteCount",
                activeSats + ""));
    }

    /**
     * Stops the timer and, outdoors, the GPS locator, then notes the wall-clock time from which
     * resumeTimer measures the gap.
     */
    public final void recordPauseTime() {
        timer.stop();
        if (exerciseType == 1) {
            gpsTracker.stop();
        }
        pauseStartTime = System.currentTimeMillis();
    }

    /**
     * Example: if recordPauseTime ran 90 seconds ago and the user has not paused, the timer
     * restarts and duration grows by 90, so time spent away from the screen still counts. If
     * isPaused is true, the timer stays stopped and nothing is added.
     */
    public final void resumeTimer() {
        if (pauseStartTime != -1) {
            // Integer division drops parts of a second: 90999 ms counts as 90.
            int pausedSeconds = (int) ((System.currentTimeMillis() - pauseStartTime) / 1000);
            if (!isPaused) { // 如果当前不是暂停状态包含暂停的时间
                timer.start();
                duration += pausedSeconds;
                durationText = AppUtils.formatSecondsHms(duration);
            }
            ShowDataBean showDataBean =
                    new ShowDataBean(stepNumber, calories, kilometre, durationText, pace);
            refreshDisplay();
            EventBus.getDefault().post(AppUtils.singletonMap(
                    "getShowData", AppUtils.newGson().toJson(showDataBean)));
        }
        // The locator restarts whether or not the user paused, which reverses the stop in
        // recordPauseTime.
        if (exerciseType == 1) {
            gpsTracker.start(this);
        }
    }

    @Override
    public void onPlayerInfoChanged(MediaSession mediaSession) {
        // Receives the session from the music state manager, which initData joins only when the
        // music receivers are set up.
        this.mediaSession = mediaSession;
        updateMusicPlayerName();
    }

    /**
     * Leaves the label unchanged when there is no session, no player info or no name, so the last
     * shown name stays.
     */
    public void updateMusicPlayerName() {

        String name = null;

        if (mediaSession != null && mediaSession.playerInfo != null) {
            name = mediaSession.playerInfo.name;
        }

        if (name != null) {
            mTvChoosePlayer.setText(name);
        }
    }

    /**
     * Handles pause, resume, lock, map and the music controls. Most cases first log an analytics
     * event named for outdoor or indoor, and a type other than 1 or 2 logs nothing.
     */
    @OnClick({R.id.btn_pause, R.id.btn_resume, R.id.iv_lock_screen, R.id.cl_show_map, R.id.tv_choose_player, R.id.iv_last, R.id.iv_play, R.id.iv_next})
    public void onClickViewed(View view) {

        switch (view.getId()) {
            case R.id.tv_choose_player:
                if (exerciseType == 1) {
                    Analytics.logEvent("outdoor_page_click_choose_player");
                } else if (exerciseType == 2) {
                    Analytics.logEvent("indoor_page_click_choose_player");
                }
                // Only shows a toast when no music is playing; the label itself comes from
                // updateMusicPlayerName.
                if (!audioManager.isMusicActive()) {
                    PrefUtils.showToast(this, getString(R.string.noMusicPlayerOnYourPhone));
                }
                break;
            case R.id.iv_last:
                if (exerciseType == 1) {
                    Analytics.logEvent("outdoor_page_click_player_control");
                } else if (exerciseType == 2) {
                    Analytics.logEvent("indoor_page_click_player_control");
                }
                PrefUtils.sendMediaKey(this, 2);
                // The label is refreshed from the stored session right after the key is sent, the
                // same as after the next-track key below.
                updateMusicPlayerName();
                break;

            case R.id.iv_play:
                if (exerciseType == 1) {
                    Analytics.logEvent("outdoor_page_click_player_control");
                } else if (exerciseType == 2) {
                    Analytics.logEvent("indoor_page_click_player_control");
                }

                // The button stays disabled for 2000 ms. The delayed check compares the play state
                // captured before the key with the state after it, and shows the no-player toast
                // only when music was off before and is still off.
                mIvPlay.setEnabled(false);
                final boolean state = audioManager.isMusicActive();
                PrefUtils.sendMediaKey(this, 1);
                musicHandler.postDelayed(() -> {
                    mIvPlay.setEnabled(true);
                    boolean newState = audioManager.isMusicActive();  // 获取新的状态

                    if (state == newState) {  // 播放状态没有改变
                        if (!state) {  // 如果之前音乐没有播放，现在仍然没有播放，假设没有对应的播放器
                            PrefUtils.showToast(this, getString(R.string.noMusicPlayerOnYourPhone));
                        }
                    }
                }, 2000);

                // Set from the state right after the key is sent; the 1500 ms poll keeps the icon
                // in step afterwards.
                if (audioManager.isMusicActive()) {
                    mIvPlay.setImageResource(R.drawable.ic_music_pause);
                } else {
                    mIvPlay.setImageResource(R.drawable.ic_music_play);
                }
                break;

            case R.id.iv_next:
                if (exerciseType == 1) {
                    Analytics.logEvent("outdoor_page_click_player_control");
                } else if (exerciseType == 2) {
                    Analytics.logEvent("indoor_page_click_player_control");
                }
                PrefUtils.sendMediaKey(this, 0);
                updateMusicPlayerName();
                break;
            case R.id.iv_lock_screen:
                if (exerciseType == 1) {
                    Analytics.logEvent("outdoor_page_click_lock");
                } else if (exerciseType == 2) {
                    Analytics.logEvent("indoor_page_click_lock");
                }
                // Opening the lock screen pauses this activity, which stops the timer and stamps
                // pauseStartTime; on return, onResume adds the gap back unless the user had
                // paused.
                Intent intent = new Intent(this, LockScreenActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_pause:   //点击暂停
                if (exerciseType == 1) {
                    Analytics.logEvent("outdoor_page_click_pause");
                } else if (exerciseType == 2) {
                    Analytics.logEvent("indoor_page_click_pause");
                }
                pauseExercise();
                break;
            case R.id.btn_resume:  //点击恢复
                if (exerciseType == 1) {
                    Analytics.logEvent("outdoor_page_click_resume");
                } else if (exerciseType == 2) {
                    Analytics.logEvent("indoor_page_click_resume");
                }
                resumeExercise();
                break;
            case R.id.cl_show_map:  //点击跳转运动具体信息界面
                Analytics.logEvent("outdoor_page_click_map");
                // Passes the pause flag and the current figures as JSON to the map screen. Only
                // the outdoor event is logged, because initData hides this button indoors.
                ShowDataBean showDataBean = new ShowDataBean(
                        stepNumber, calories, kilometre, durationText, pace);
                Intent mapIntent = new Intent(
                        ExerciseOutdoorDuringActivity.this,
                        ExerciseShowMapActivity.class);
                mapIntent.putExtra("isPause", isPaused);
                mapIntent.putExtra("data",
                        AppUtils.newGson().toJson(showDataBean));
                startActivity(mapIntent);
                break;
        }
    }

    //结束运动
    @Override
    public void onFinish() {
        // Logs the finish event for the exercise type and then takes the same save path as the
        // "exerciseFinish" event.
        if (exerciseType == 1) {
            Analytics.logEvent("outdoor_page_click_finish");
        } else if (exerciseType == 2) {
            Analytics.logEvent("indoor_page_click_finish");
        }
        saveAndFinish();
    }

    /**
     * Undoes initData. It clears the exercise flag, shows the notification with intent id 0,
     * unregisters receivers and sensors, stops location and the timer, and restarts the service's
     * step counting unless the user paused it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, no pause, resume or finish message reaches the torn-down screen.
        EventBus.getDefault().unregister(this);
        MusicStateManager.getInstance().listeners.remove(this);
        if (screenOffReceiver != null) {
            this.unregisterReceiver(screenOffReceiver);
        }
        PrefUtils.putBoolean(this, "save_is_exercise", false);
        NotificationHelper notificationHelper = new NotificationHelper();
        NotificationBean notificationBean =
                AppUtils.loadNotificationData(ExerciseOutdoorDuringActivity.this);
        PrefUtils.putInt(ExerciseOutdoorDuringActivity.this,
                "save_notification_intentId", 0);
        notificationHelper.show(this, notificationBean);
        if (exerciseType == 1) {
            // gpsTracker is created only on the outdoor path of initData.
            if (gpsTracker != null) {
                gpsTracker.stop();
            }
        }
        //注销步数传感器
        if (fallbackSensorListener != null) {
            fallbackSensorListener.sensorManager.unregisterListener(fallbackSensorListener);
        }
        if (primarySensorListener != null) {
            primarySensorListener.sensorManager.unregisterListener(primarySensorListener);
        }
        // The field is assigned at construction, so this check always passes; initData registered
        // the receiver.
        if (timeTickReceiver != null) {
            unregisterReceiver(timeTickReceiver);
        }

        //移除所有广播
        if (musicReceivers != null && !musicReceivers.isEmpty()) {
            for (int i = 0; i < musicReceivers.size(); i++) {
                if (musicReceivers.get(i) != null) {
                    unregisterReceiver(musicReceivers.get(i));
                }
            }
        }
        // Undoes initData's listeners.add, or the next session's player change reaches this one.
        MusicStateManager.getInstance().listeners.remove(this);
        if (exerciseType == 1) {
            LocationUnregistrar.unregisterLocationUpdates();
        }
        // initData creates the timer before anything else.
        timer.stop();
        // As in saveAndFinish, the service counts again only when the step switch is on.
        if (PrefUtils.getBoolean(this, "save_step_count_switch", true)) {
            EventBus.getDefault().post(AppUtils.singletonMap(
                    "MyForegroundService", "StartStep"));
        }
    }

    @Override
    public void onPause() {
        // recordPauseTime stops the timer, and removing the callback drops a music poll that is
        // already queued.
        super.onPause();
        recordPauseTime();
        isMusicPolling = false;
        musicHandler.removeCallbacks(musicPollRunnable);
    }

    @Override
    public void onResume() {
        // Removing the poll before posting it again keeps a single poll chain. The session is read
        // from MediaSessionManager each time, so the label follows the player that is active now.
        super.onResume();
        resumeTimer();
        isMusicPolling = true;
        musicHandler.removeCallbacks(musicPollRunnable);
        musicHandler.post(musicPollRunnable);
        mediaSession = MediaSessionManager.getInstance(this).getCurrentSession();
        updateMusicPlayerName();
    }

    /**
     * Builds a display bean from the shared fields and writes the step count, pace, runway
     * progress and target-specific stats. It reads target, so it cannot run before initData loads
     * it.
     */
    public final void refreshDisplay() {
        ShowDataBean showDataBean = new ShowDataBean(
                stepNumber, calories, kilometre, durationText, pace);//运动数据对象
        mTvStep.setText("" + showDataBean.getStepNumber());
        mTvPace.setText(showDataBean.getPace());
        float value;
        // Target type 0 always shows a full bar; other types get the percentage AppUtils computes
        // from the target and the current figures.
        if (target.getTargetType() == 0) {//自由运动
            value = 100f;
        } else {
            value = AppUtils.calculateProgressPercent(target, showDataBean);
        }
        mRunwayProgress.setProgress(value);
        AppUtils.bindTargetStats(this, target, showDataBean,
                mTvKm, mTvKmUnit,
                mTvCalories, mTvCaloriesUnit, mTvCaloriesText,
                mTvDuration, mTvDurationUnit, mTvDurationText);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//监听返回按钮
        // The back key is consumed, so going back cannot close the session; other keys get the
        // base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Appends one hourly step record. The first record of the session holds the totals so far.
     * Later records hold the current totals minus the sum of the earlier records. Targets
     * come from the daily target, not the running target.
     */
    public final void addStepRecord(int hour) { //保存，每小时记录一次数据
        String date = AppUtils.getTodayDate();//今天日期
        String timeQuantum = AppUtils.getTimeQuantum(hour);//时间段
        if (hour == 0 && Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 0) {//00:00时调整日期
            date = AppUtils.subtractDaysFromDate(1, date);
        }
        TargetBean target = AppUtils.loadDailyTarget(this);//读取每日目标
        StepBean stepBean = new StepBean();
        stepBean.setDate(date);
        stepBean.setTimeQuantum(timeQuantum);
        // Every record carries the daily goals as they were when it was written.
        stepBean.setTargetStepNumber(target.getStepNumber());
        stepBean.setTargetCalories(target.getCalories());
        stepBean.setTargetKilometre(target.getKilometre());
        stepBean.setTargetDuration(target.getDuration());
        // The first record of the session takes the totals as they stand, for example 300 steps.
        if (stepRecords.size() == 0) {
            stepBean.setStepNumber(stepNumber);
            stepBean.setCalories(calories);
            stepBean.setKilometre(kilometre);
            stepBean.setDuration(duration);
        } else if (stepRecords.size() > 0) {
            // Adds up all earlier records: if they hold 300 and 120 steps and stepNumber is now
            // 500, the new record gets 80. The same subtraction is done for calories, distance and
            // duration.
            StepBean lastStepBean = new StepBean();
            for (StepBean record : stepRecords) {
                lastStepBean.stepNumber += record.stepNumber;
                lastStepBean.calories += record.calories;
                lastStepBean.kilometre += record.kilometre;
                lastStepBean.duration += record.duration;
            }
            stepBean.setStepNumber(stepNumber - lastStepBean.getStepNumber());
            stepBean.setCalories(calories - lastStepBean.getCalories());
            stepBean.setKilometre(kilometre - lastStepBean.getKilometre());
            stepBean.setDuration(duration - lastStepBean.getDuration());
        }
        stepRecords.add(stepBean);
    }

    /**
     * Tries the step-counter listener first and, when its restart returns false, creates an
     * accelerometer detector instead; both report to onStepCount. Each call creates new listener
     * objects, and pauseExercise unregisters the old ones before resumeExercise calls this again.
     */
    public final void registerStepSensors() {
        primarySensorListener = new StepCounterSensor(this, this);
        if (!primarySensorListener.restart()) {
            fallbackSensorListener = new AccelerometerStepDetector(this, this);
            fallbackSensorListener.restart();
        }
    }

    @Override
    public void initData() {
        // The timer starts before anything else, and onDestroy calls stop on it.
        timer = new PaceUpdater(this);
        timer.listener = this;
        timer.start();

        //全屏
        View decorView = getWindow().getDecorView();
        int options = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(options);

        // Registered before StopStep is posted; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // The exercise flag and the StopStep message hand step counting from the foreground
        // service to this screen; saveAndFinish, onEnd and onDestroy post StartStep to hand it
        // back.
        PrefUtils.putBoolean(this, "save_is_exercise", true);
        EventBus.getDefault().post(AppUtils.singletonMap(
                "MyForegroundService", "StopStep"));
        NotificationHelper notificationHelper = new NotificationHelper();
        // Intent id 1 is stored before the notification data is loaded and shown; onDestroy stores
        // 0.
        PrefUtils.putInt(this, "save_notification_intentId", 1);
        NotificationBean notificationBean =
                AppUtils.loadNotificationData(ExerciseOutdoorDuringActivity.this);
        notificationHelper.show(this, notificationBean);
        startTime = AppUtils.getNowDateTime(); //开始时间
        // Must be loaded before refreshDisplay, which dereferences target.
        target = AppUtils.loadRunningTarget(this); //读取目标数据
        AppUtils.bindTargetLayout(this, target,
                mClGoal, mTvGoal);//目标布局
        refreshDisplay();
        // Location updates add each leg to the stored distance and append to the stored track, so
        // both start empty for a new session.
        PrefUtils.putFloat(this, "save_distance", 0); //清零保存的距离
        PrefUtils.putString(this, "save_track", ""); //清空保存的轨迹点
        musicHandler = new UiHandler(this);
        // The filters below are built in the same order as the receivers: receiver i is registered
        // with filter i.
        musicReceivers = MusicReceiverFactory.create();
        musicFilters = new ArrayList<>(); //注册广播的 filter
        IntentFilter iF1 = new IntentFilter();
        iF1.addAction("android.media.action.OPEN_AUDIO_EFFECT_CONTROL_SESSION");
        iF1.addAction("android.media.action.CLOSE_AUDIO_EFFECT_CONTROL_SESSION");
        musicFilters.add(iF1);

        IntentFilter iF2 = new IntentFilter();
        iF2.addAction("com.android.music.metachanged");
        iF2.addAction("com.android.music.playbackcomplete");
        musicFilters.add(iF2);

        IntentFilter iF3 = new IntentFilter();
        iF3.addAction("com.amazon.mp3.metachanged");
        iF3.addAction("com.amazon.mp3.playbackcomplete");
        musicFilters.add(iF3);

        IntentFilter iF4 = new IntentFilter();
        iF4.addAction("com.android.mediacenter.metachanged");
        iF4.addAction("com.android.mediacenter.playbackcomplete");
        musicFilters.add(iF4);

        IntentFilter iF5 = new IntentFilter();
        iF5.addAction("com.htc.music.metachanged");
        iF5.addAction("com.htc.music.playbackcomplete");
        musicFilters.add(iF5);

        IntentFilter iF6 = new IntentFilter();
        iF6.addAction(".player.metachanged");
        iF6.addAction("com.miui.player.playbackcomplete");
        musicFilters.add(iF6);

        IntentFilter iF7 = new IntentFilter();
        iF7.addAction("com.jrtstudio.music.metachanged");
        iF7.addAction("com.jrtstudio.music.playbackcomplete");
        iF7.addAction("com.jrtstudio.AnotherMusicPlayer.metachanged");
        iF7.addAction("com.jrtstudio.AnotherMusicPlayer.playbackcomplete");
        musicFilters.add(iF7);

        IntentFilter iF8 = new IntentFilter();
        iF8.addAction("com.lge.music.metachanged");
        iF8.addAction("com.lge.music.endofplayback");
        iF8.addAction("com.lge.media.musicflow.action.MEDIA_PLAY_PAUSE");
        iF8.addAction("com.lge.media.musicflow.action.MEDIA_PLAY");
        iF8.addAction("com.lge.media.musicflow.action.MEDIA_PAUSE");
        iF8.addAction("com.lge.media.musicflow.action.MEDIA_CLOSE");
        iF8.addAction("com.lge.media.musicflow.action.MEDIA_NEXT");
        iF8.addAction("com.lge.media.musicflow.action.MEDIA_STOP");
        iF8.addAction("com.lge.media.musicflow.action.MEDIA_PRE");
        musicFilters.add(iF8);

        IntentFilter iF9 = new IntentFilter();
        iF9.addAction("com.real.IMP.metachanged");
        iF9.addAction("com.real.IMP.playbackcomplete");
        musicFilters.add(iF9);

        IntentFilter iF10 = new IntentFilter();
        iF10.addAction("com.sonyericsson."
                + "music.TRACK_COMPLETED");
        iF10.addAction("com.sonyericsson."
                + "music.playbackcontrol.ACTION_SKIPPED");
        iF10.addAction("com.sonyericsson."
                + "music.playbackcontrol.ACTION_PAUSED");
        iF10.addAction("com.sonyericsson."
                + "music.playbackcontrol.ACTION_TRACK_STARTED");
        musicFilters.add(iF10);

        IntentFilter iF11 = new IntentFilter();
        iF11.addAction("com.android.music.metachanged");
        iF11.addAction("com.android.music.playbackcomplete");
        musicFilters.add(iF11);

        IntentFilter iF12 = new IntentFilter();
        iF12.addAction("com.spotify.mobile.android.metadatachanged");
        iF12.addAction("com.spotify.mobile.android.playbackstatechanged");
        iF12.addAction("com.spotify.mobile.android.playbackcomplete");
        iF12.addAction("com.spotify.music.metadatachanged");
        iF12.addAction("com.spotify.music.playbackstatechanged");
        iF12.addAction("com.spotify.music.playbackcomplete");
        musicFilters.add(iF12);

        IntentFilter iF13 = new IntentFilter();
        iF13.addAction("com.musixmatch.android.lyrify.metachanged");
        iF13.addAction("com.musixmatch.android.lyrify.playbackcomplete");
        musicFilters.add(iF13);

        IntentFilter iF14 = new IntentFilter();
        iF14.addAction("com.tbig.playerprotrial.metachanged");
        iF14.addAction("com.tbig.playerprotrial.playbackcomplete");
        musicFilters.add(iF14);

        IntentFilter iF15 = new IntentFilter();
        iF15.addAction("com.samsung.sec.android.metachanged");
        iF15.addAction("com.samsung.sec.android.playbackcomplete");
        iF15.addAction("com.samsung.sec.android.MusicPlayer.playbackcomplete");
        iF15.addAction("com.samsung.music.metachanged");
        iF15.addAction("com.samsung.music.playbackcomplete");
        iF15.addAction("com.samsung.sec.metachanged");
        iF15.addAction("com.samsung.sec.android.MusicPlayer.metachanged");
        iF15.addAction("com.samsung.sec.playbackcomplete");
        iF15.addAction("com.samsung.MusicPlayer.metachanged");
        iF15.addAction("com.samsung.MusicPlayer.playbackcomplete");
        musicFilters.add(iF15);

        IntentFilter iF16 = new IntentFilter();
        iF16.addAction("com.rdio.android.metachanged");
        musicFilters.add(iF16);

        IntentFilter iF17 = new IntentFilter();
        iF17.addAction("net.jjc1138.android.scrobbler.action.MUSIC_STATUS");
        musicFilters.add(iF17);

        IntentFilter iF18 = new IntentFilter();
        iF18.addAction("com.sonyericsson.music.playbackcomplete");
        iF18.addAction("com.sonyericsson.music.metachanged");
        iF18.addAction("com.sonyericsson."
                + "music.playbackcontrol.ACTION_PLAYBACK_PLAY");
        iF18.addAction("com.sonyericsson."
                + "music.playbackcontrol.ACTION_PLAYBACK_PAUSE");
        musicFilters.add(iF18);

        // Registration happens only when the factory returns exactly as many receivers as the 18
        // filters built above. Otherwise none are registered and this screen does not join the
        // music state manager, so only onResume's session lookup sets the player name.
        final int numReceivers = musicReceivers.size();

        if (musicReceivers != null && musicFilters != null && numReceivers > 0 &&
                musicFilters.size() == numReceivers) {
            MusicStateManager.getInstance().listeners.add(this);

            for (int i = 0; i < numReceivers; i++) {
                try {
                    // A receiver that fails to register is skipped after printing the error, and
                    // the rest still register.
                    this.registerReceiver(musicReceivers.get(i), musicFilters.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // -1 when the extra is absent. Code that branches on 1 treats -1 as indoor, and analytics
        // that check for 1 or 2 log nothing for it.
        exerciseType = getIntent().getIntExtra("exerciseType", -1);//-1给个初始值
        PrefUtils.putInt(this, "save_exercise_type", exerciseType);
        registerStepSensors();//注册步数传感器
        // Created before the time-tick receiver is registered, because the tick handler appends to
        // it.
        stepRecords = new ArrayList<>(); //跑步记录
        IntentFilter timeTickFilter = new IntentFilter();
        timeTickFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(timeTickReceiver, timeTickFilter); //每分钟的广播，这里用于零点保存数据
        IntentFilter filter = new IntentFilter(); //创建IntentFilter对象
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        screenOffReceiver = new ScreenOffReceiver();
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(screenOffReceiver, filter);//注册IntentFilter
        // The long-press finish view reports its state changes to this activity.
        mBtnFinishLongClickView.setOnLongClickStateListener(this);
        // Outdoor sessions start satellite monitoring and location updates; indoor sessions hide
        // the GPS and map panels and show the indoor background.
        if (exerciseType == 1) {
            mIvIndoorBg.setVisibility(View.GONE);
            // 创建GPS管理器实例并设置监听
            gpsTracker = new GpsLocator();
            gpsTracker.satelliteListener = this;
            gpsTracker.start(this); // 启动GPS定位
            startLocationUpdates();
        } else { //室内
            mClGps.setVisibility(View.GONE);
            mClShowMap.setVisibility(View.GONE);
            mIvIndoorBg.setVisibility(View.VISIBLE);
        }

        ScaleTouchListener scaleTouchListener = new ScaleTouchListener();
        btn_pause.setOnTouchListener(scaleTouchListener);
        btn_resume.setOnTouchListener(scaleTouchListener);
        mClShowMap.setOnTouchListener(scaleTouchListener);
        mIvLockScreen.setOnTouchListener(scaleTouchListener);
        TextView tvPause = findViewById(R.id.tv_pause);
        tvPause.setSelected(true);

    }

    /**
     * Builds a callback that turns each fix into track points, distance and calories, then asks
     * the fused provider for high-accuracy updates every 3000 ms on the calling thread's looper.
     * If either location permission is missing or location is off, it calls the callback once with
     * 0, 0 instead, which only records the time.
     */
    public final void startLocationUpdates() {
        final LocationTracker.TrackingCallback trackingCallback = new LocationTracker.TrackingCallback() {
            @Override
            public void onLocationUpdate(double latitude, double longitude, float speed) {
                gpsTime = AppUtils.getNowDateTime(); //时间
                // A fix of exactly 0, 0 is treated as no fix, and the fallback calls below send
                // exactly that.
                if (latitude != 0 && longitude != 0) {
                    double[] latLng = new double[]{latitude, longitude};
                    if (!CoordinateConverter.isOutOfChina(latitude, longitude)) {
                        // 中国境内的坐标需要转换
                        latLng = CoordinateConverter.transform(latitude, longitude);
                    }
                    List<TrackEntity> list = AppUtils.loadSavedTracks(ExerciseOutdoorDuringActivity.this);
                    // The first point of a session is saved with mileage and speed 0 and adds no
                    // distance.
                    if (list.size() >= 1) {
                        TrackEntity lastData = list.get(list.size() - 1);//取最后一个点
                        // A fix equal to the last stored point is ignored, so standing still adds
                        // nothing.
                        if (lastData.getLatitude() != latLng[0] || lastData.getLongitude() != latLng[1]) {
                            // calculateDistance takes longitude before latitude for each point.
                            double lastDistance = AppUtils.calculateDistance(latLng[1], latLng[0],
                                    lastData.getLongitude(), lastData.getLatitude());//两点的距离
                            long spanSeconds = AppUtils.secondsBetween(lastData.getGpsTime(), gpsTime);//时间跨度
                            // Rounding goes through a string with Locale.CHINA so the decimal
                            // separator is a dot and Float.parseFloat can read it back whatever
                            // the device locale is; 0.0467 becomes 0.05. Only the 0.1 km check
                            // below uses it: a step of a few metres would round to 0.00.
                            float finalDistance = Float.parseFloat(String.format(Locale.CHINA,
                                    "%.2f", lastDistance));
                            // The leg speed is 3600 divided by the seconds between the two fixes,
                            // times the leg distance: 0.05 over 30 seconds gives 6.0. It selects
                            // the MET for the energy below.
                            float stepSpeed = (float) (3600.0f / spanSeconds * lastDistance);
                            // 两点距离不超过0.1时保存
                            if (finalDistance <= 0.1F) {
                                PersonBean person = AppUtils.loadPersonData(ExerciseOutdoorDuringActivity.this);
                                // Uses the leg's span in hours (30 seconds pass about 0.0083), and
                                // the result is added to calories, unlike indoors, where calories
                                // are recomputed.
                                float energy = AppUtils.calculateHourlyEnergy(
                                        AppUtils.calculateCalories(person.getSexType(), person.getWeight(),
                                                person.getHeight(), person.getAge()),
                                        AppUtils.calculateMetForSpeed(stepSpeed),
                                        (float) (spanSeconds / 1.0 / 60.0 / 60.0));
                                calories += energy;

                                // The running total is kept in the preference, and the field is
                                // reloaded from it before adding. A stored 1.234 km plus a 0.004 km
                                // step gives 1.238 km, which is written back unrounded, so steps
                                // of a few metres add up.
                                float saveDistance = PrefUtils.getFloat(ExerciseOutdoorDuringActivity.this,
                                        "save_distance", 0);//保存的距离
                                kilometre = saveDistance;
                                kilometre += lastDistance;

                                refreshDisplay();
                                PrefUtils.putFloat(ExerciseOutdoorDuringActivity.this, "save_distance", kilometre);
                                // The point stores the running kilometre as its mileage and the
                                // speed reported with the fix, not stepSpeed.
                                saveTrackPoint(latLng[0], latLng[1], kilometre, speed);
                            }
                        }
                    } else {
                        saveTrackPoint(latLng[0], latLng[1], 0, 0);//保存点
                    }
                }
            }
        };
        LocationTracker tracker = LocationTracker.getInstance();
        // Set on the shared tracker and read back for the request; the fastest interval is fixed
        // at the same 3000 ms.
        tracker.updateInterval = 3000;
        try {
            if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION")
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION")
                    != PackageManager.PERMISSION_GRANTED
                    || !AppUtils.isLocationEnabled(this)) {
                trackingCallback.onLocationUpdate(0.0, 0.0, 0.0F);
                return;
            }
            // The callback is stored on the singleton tracker, while the request below registers
            // tracker.locationCallback with the fused client.
            tracker.callback = trackingCallback;
            LocationRequest request = new LocationRequest();
            request.setPriority(100); // 高精度
            long interval = tracker.updateInterval;
            request.setInterval(interval);
            request.setFastestInterval(3000L);
            (tracker.locationClient = LocationServices.getFusedLocationProviderClient(this)).requestLocationUpdates(request, tracker.locationCallback, Looper.myLooper());
        } catch (SecurityException e) {
            // A SecurityException ends the same way as missing permissions: one call with 0, 0.
            trackingCallback.onLocationUpdate(0.0, 0.0, 0.0F);
        }
    }

    /**
     * Appends one point to the JSON list in "save_track" by loading the whole list, adding to it
     * and writing the whole list back; a null list from the loader starts a new one.
     */
    public final void saveTrackPoint(double latitude, double longitude,
                                     float distance, float speed) {
        TrackEntity data = new TrackEntity();
        // The location callback sets gpsTime just before calling this, so each point carries the
        // time of its fix.
        data.setGpsTime(gpsTime);//时间
        data.setLatitude(latitude);
        data.setLongitude(longitude);
        data.setSpeed(speed);//速度
        LatLng latLng = new LatLng(latitude, longitude);
        data.setLatLng(latLng);
        data.setMileage(distance);
        List<TrackEntity> list = AppUtils.loadSavedTracks(this);
        if (list != null) {
            list.add(data);
        } else {
            list = new ArrayList<>();
            list.add(data);
        }
        String json = AppUtils.newGson().toJson(list);
        PrefUtils.putString(this, "save_track", json);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_during;
    }

}

/*
 * Shows live exercise stats over the lock screen during a workout. initData registers on the
 * default EventBus, rebuilds the notification with intent id 2, styles the progress track, picks a
 * background by exercise type, loads the target, shows zeroed stats and then posts a "getData"
 * request under the key "ExerciseOutdoorDuringActivity". A map carrying "getShowData" JSON is
 * parsed in getEventBus and passed to updateShowData. Pause and resume are relayed under the same
 * key, and onDestroy unregisters and shows the notification again with intent id 1.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.graphics.Color;
import android.os.Build;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import app.prefs.PrefUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import adsdk.analytics.Analytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.util.ActivityRegistry;
import app.util.AppUtils;
import app.util.NotificationHelper;

import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.base.BaseActivity;
import step.counter.gps.tracker.walking.pedometer.bean.NotificationBean;
import step.counter.gps.tracker.walking.pedometer.bean.ShowDataBean;
import step.counter.gps.tracker.walking.pedometer.bean.TargetBean;
import step.counter.gps.tracker.walking.pedometer.views.LockScreenView;
import step.counter.gps.tracker.walking.pedometer.views.RunwayProgress;

public class LockScreenActivity extends BaseActivity implements LockScreenView.OnScrollCompleteListener {
    @BindView(R.id.runwayProgress)
    public RunwayProgress mRunwayProgress;
    @BindView(R.id.lockScreenView)
    public LockScreenView mLockScreenView;
    @BindView(R.id.tv_pace)
    public TextView mTvPace;
    @BindView(R.id.tv_step)
    public TextView mTvStep;
    @BindView(R.id.iv_signal_intensity)
    public ImageView mIvSignalIntensity;

    @BindView(R.id.tv_goal)
    public TextView mTvGoal;
    @BindView(R.id.cl_goal)
    public ConstraintLayout mClGoal;
    @BindView(R.id.iv_bg)
    public ImageView mIvBg;
    @BindView(R.id.tv_km)
    public TextView mTvKm;
    @BindView(R.id.tv_km_unit)
    public TextView mTvKmUnit;
    @BindView(R.id.tv_duration)
    public TextView mTvDuration;
    @BindView(R.id.tv_duration_unit)
    public TextView mTvDurationUnit;
    @BindView(R.id.tv_duration_text)
    public TextView mTvDurationText;
    @BindView(R.id.tv_calories)
    public TextView mTvCalories;
    @BindView(R.id.tv_calories_unit)
    public TextView mTvCaloriesUnit;
    @BindView(R.id.tv_calories_text)
    public TextView mTvCaloriesText;

    /**
     * Loaded in initData. updateShowData reads it for the target type and the progress, so it must
     * be set before any stats are shown.
     */
    public TargetBean targetBean;
    /**
     * Read from the pref "save_exercise_type" with a default of -1, which therefore counts as
     * indoor.
     */
    public int exerciseType;// 1 室外，其他 室内

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(Map<String, String> map) {
        if (map.containsKey("getShowData")) {
            String showDataJson = map.get("getShowData");
            // A new Gson is built for each message. The builder option concerns NaN and infinite
            // float values.
            Gson gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
            ShowDataBean showDataBean = gson.fromJson(showDataJson, ShowDataBean.class);
            updateShowData(showDataBean);
        } else if (map.containsKey("SatelliteCount")) {
        }
    }

    @Override
    public void initData() {
        // Registered before the getData request is posted at the end of this method, so the reply
        // can reach getEventBus.
        EventBus.getDefault().register(this);
        NotificationHelper notificationHelper = new NotificationHelper();
        NotificationBean bean = AppUtils.loadNotificationData(this);
        // Stored before show is called. onDestroy writes 1 and shows the notification again, so
        // the pref holds 2 only while this screen exists.
        PrefUtils.putInt(this, "save_notification_intentId", 2);
        notificationHelper.show(this, bean);
        mRunwayProgress.setBackgroundColor(Color.parseColor("#272832"));
        // Both stops of the gradient and of the completion colours are the same grey, so the bar
        // draws one flat colour. invalidate requests a redraw.
        mRunwayProgress.gradientColors = new int[]{Color.parseColor("#8E8F9F"), Color.parseColor("#8E8F9F")};
        mRunwayProgress.invalidate();
        mRunwayProgress.completeColors = new int[]{Color.parseColor("#8E8F9F"), Color.parseColor("#8E8F9F")};
        mRunwayProgress.invalidate();
        exerciseType = PrefUtils.getInt(this, "save_exercise_type", -1);
        if (exerciseType == 1) {
            mIvBg.setImageResource(R.drawable.img_map_bg_black);
        } else {
            mIvBg.setImageResource(R.drawable.img_indoor_black);
        }
        targetBean = AppUtils.loadRunningTarget(this);
        AppUtils.bindTargetLayout(this, targetBean, mClGoal, mTvGoal);
        // Zero values fill the views until real data arrives. This call needs targetBean, which is
        // why it comes after loadRunningTarget.
        ShowDataBean showDataBean = new ShowDataBean(0, 0, 0, "00:00:00", "00'00''");
        updateShowData(showDataBean);
        mLockScreenView.setOnScrollCompleteListener(this);
        // Asks the handler of this key for current data. The answer comes back through
        // getEventBus.
        EventBus.getDefault().post(AppUtils.singletonMap("ExerciseOutdoorDuringActivity", "getData"));
    }

    @Override
    public void beforeSetContentView() {
        // Each instance adds itself to the shared ActivityRegistry list before its layout is set.
        ActivityRegistry.lockScreenActivities.add(this);
        // 去掉信息栏
        Window window = getWindow();
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Any model whose lower-cased name contains "pixel 3" gets only full screen, without the
        // show-when-locked and dismiss-keyguard flags.
        if (!Build.MODEL.toLowerCase().contains("pixel 3")) {
            //防止检测到有锁屏时不显示
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Menu are consumed by returning true, so they do nothing here. All other keys go
        // to the default handling.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_screen;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume are posted under the same key as the getData request.
        EventBus.getDefault().post(AppUtils.singletonMap("ExerciseOutdoorDuringActivity", "onActivityPause"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics event name follows exerciseType: 1 logs the outdoor event, any other value
        // logs the indoor one.
        if (exerciseType == 1) {
            Analytics.logEvent("outdoor_lock_page_display");
        } else {
            Analytics.logEvent("indoor_lock_page_display");
        }
        EventBus.getDefault().post(AppUtils.singletonMap("ExerciseOutdoorDuringActivity", "onActivityResume"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Runs after unregistering, so no more stats arrive. It shows the notification again with
        // intent id 1.
        NotificationHelper notificationHelper = new NotificationHelper();
        NotificationBean bean = AppUtils.loadNotificationData(this);
        PrefUtils.putInt(this, "save_notification_intentId", 1);
        notificationHelper.show(this, bean);
    }

    /**
     * The step count has "" appended so setText gets a String. If the count is an int,
     * setText(int) would treat it as a string resource id. Target type 0 fills the bar to 100. Any
     * other type takes its percent from AppUtils.calculateProgressPercent.
     */
    public final void updateShowData(ShowDataBean showDataBean) {
        mTvStep.setText(showDataBean.getStepNumber() + "");
        mTvPace.setText(showDataBean.getPace());
        if (targetBean.getTargetType() == 0) {
            mRunwayProgress.setProgress(100);
        } else {
            float progress = AppUtils.calculateProgressPercent(targetBean, showDataBean);
            mRunwayProgress.setProgress(progress);
        }
        AppUtils.bindTargetStats(this, targetBean, showDataBean, mTvKm, mTvKmUnit, mTvCalories, mTvCaloriesUnit, mTvCaloriesText, mTvDuration, mTvDurationUnit, mTvDurationText);
    }
}

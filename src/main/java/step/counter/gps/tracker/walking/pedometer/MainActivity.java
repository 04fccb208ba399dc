/*
 * Hosts a daily page and a history page in one fragment container and swaps them on tab clicks.
 * selectedPage (1 or 2) records the current page and survives saved state. initData runs setup: it
 * shows a pending notice dialog, prepares the exit bottom sheet and starts the step service if no
 * running service matches. It then posts a start-step event, opens the daily tab and may ask for a
 * battery-optimization exemption. Switching from history back to daily shows an ad, and back
 * presses show the bottom sheet instead of closing the activity.
 */
package step.counter.gps.tracker.walking.pedometer;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.GrantPermissionCallback;
import app.ui.listener.MainAdDialogListener;
import app.ui.listener.MainNativeAdListener;
import app.ads.AdUnitIds;
import app.dialog.GiftAdDialog;
import app.dialog.GrantPermissionDialog;
import app.util.AppUtils;
import app.util.NotificationHelper;

import common.DialogNegativeCallback;
import common.DialogPositiveCallback;
import app.prefs.PrefUtils;
import adsdk.core.SdkInitializer;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import adsdk.core.AdCallback;
import adsdk.core.AdManager;
import adsdk.listener.AdCloseListener;
import adsdk.listener.ScaleTouchListener;
import adsdk.analytics.Analytics;

import notice.NoticeAction;
import notice.NoticeInfo;
import notice.NoticeLoader;

import java.util.Arrays;
import java.util.List;

import step.counter.gps.tracker.walking.pedometer.activity.DataReportActivity;
import step.counter.gps.tracker.walking.pedometer.activity.ExerciseActivity;
import step.counter.gps.tracker.walking.pedometer.activity.SettingActivity;
import step.counter.gps.tracker.walking.pedometer.base.BaseActivity;
import step.counter.gps.tracker.walking.pedometer.dialog.BottomSheetWithNativeAdDialog;
import step.counter.gps.tracker.walking.pedometer.fragment.DailyFragment;
import step.counter.gps.tracker.walking.pedometer.fragment.HistoryFragment;
import step.counter.gps.tracker.walking.pedometer.service.MyForegroundService;

public class MainActivity extends BaseActivity {

  @BindView(R.id.cl_root) public ConstraintLayout mClRoot;
  @BindView(R.id.cl_title) public ConstraintLayout mClTitle;
  @BindView(R.id.iv_run) public ImageView mIvRun;
  @BindView(R.id.iv_main_tab_shadow) public ImageView mIvMainTabShadow;
  @BindView(R.id.cl_daily_tab) public ConstraintLayout cl_daily_tab;
  @BindView(R.id.cl_history_tab) public ConstraintLayout cl_history_tab;
  @BindView(R.id.iv_daily_tab_icon) public ImageView mIvDailyIcon;
  @BindView(R.id.iv_history_tab_icon) public ImageView mIvHistoryIcon;

  /**
   * 1 means daily, 2 means history; clicks read it before changing it, which is how a return from
   * history is detected.
   */
  public int selectedPage = 1;

  public GiftAdDialog giftDialog;
  public BottomSheetWithNativeAdDialog bottomSheetDialog;

  /**
   * Index into giftTypes for the gift click; it must stay within 0 to 4.
   */
  public int giftTypeIndex = 0;

  public static final AdCallback[] giftTypes = {
    AdUnitIds.adUnitSet7, AdUnitIds.adUnitSet8, AdUnitIds.adUnitSet9, AdUnitIds.adUnitSet10,
    AdUnitIds.adUnitSet11
  };
  public static List<Class> activityClasses =
      Arrays.asList(
          MainActivity.class,
          SettingActivity.class,
          DataReportActivity.class,
          ExerciseActivity.class);
  public static List<AdCallback> nativeAdIds = Arrays.asList(AdUnitIds.adUnitSet2);

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    // super is not called, so back never finishes the activity here; the sheet is built on demand
    // only when initData has not made it.
    if (bottomSheetDialog == null) {
      bottomSheetDialog =
          new BottomSheetWithNativeAdDialog(
              this, new MainAdDialogListener(this), AdUnitIds.adUnitSet12);
    }
    bottomSheetDialog.show();
  }

  @OnClick({
    R.id.cl_daily_tab, R.id.cl_history_tab, R.id.iv_run, R.id.iv_setting, R.id.lav_gift
  }) public void onClickViewed(View view) {
    switch (view.getId()) {
      case R.id.cl_daily_tab: {
        // Runs even when the daily page is already shown, putting a new fragment in the container.
        showDailyPage();
        // Only a switch back from history shows this ad, and both of its callbacks do nothing.
        if (selectedPage == 2) {
          AdManager.getInstance().showAd(this, AdUnitIds.adUnitSet2, new AdCloseListener() {
            @Override
            public void onAdClosed() {}

            @Override
            public void onAdFailed() {}
          });
          selectedPage = 1;
        }
      }
      break;
      case R.id.cl_history_tab: {
        showHistoryPage();
        selectedPage = 2;
      }
      break;

      case R.id.iv_run: {
        // The exercise event is logged only from the daily page; the screen opens from either
        // page.
        if (selectedPage == 1) {
          Analytics.logEvent("daily_page_click_exercise");
        }
        startActivity(new Intent(this, ExerciseActivity.class));
      }
      break;

      case R.id.iv_setting: {
        if (selectedPage == 1) {
          Analytics.logEvent("daily_page_click_setting");
        } else if (selectedPage == 2) {
          Analytics.logEvent("history_page_click_setting");
        }
        startActivity(new Intent(this, SettingActivity.class));
      }
      break;

      case R.id.lav_gift: {
        // Each click builds a new dialog and starts a native ad load for the giftTypes entry at
        // giftTypeIndex, with the result going to MainNativeAdListener.
        giftDialog = new GiftAdDialog(this);
        giftDialog.show();

        AppUtils.loadNativeAd(this, giftTypes[giftTypeIndex], 1, 1, new MainNativeAdListener(this));
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    NotificationHelper notificationHelper = new NotificationHelper();
    // The id is set to 3 before the notification is built; initData sets it back to 0 on the next
    // start.
    PrefUtils.putInt(this, "save_notification_intentId", 3);
    notificationHelper.show(this, AppUtils.loadNotificationData(this));
  }

  @Override
  public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    if (savedInstanceState != null) {
      // Any saved value other than 1 restores the history page.
      selectedPage = savedInstanceState.getInt("selectPage");
      if (selectedPage == 1) {
        selectedPage = 1;
        showDailyPage();
      } else {
        selectedPage = 2;
        showHistoryPage();
      }
    }
  }

  @Override public void onSaveInstanceState(@NonNull Bundle outState) {
    // The key must match the one read in onRestoreInstanceState.
    outState.putInt("selectPage", selectedPage);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void initData() {
    // SDK initialization is handed to the notice loader as an action instead of running here.
    NoticeAction initAction = () -> SdkInitializer.initialize(MainActivity.this);
    NoticeInfo info = NoticeLoader.load(this, 0, initAction, "ic_color_default", true);
    // Show the notice dialog when one is available
    if (info != null) {
      int iconSize = getResources().getDimensionPixelSize(common.R.dimen.icon_enter_wh);
      // Back presses and outside taps do not close it, so only the yes or no buttons dismiss it.
      MaterialDialog noticeDialog = new MaterialDialog.Builder(this)
          .theme(Theme.LIGHT)
          .cancelable(false)
          .canceledOnTouchOutside(false)
          .maxIconSize(iconSize)
          .icon(new BitmapDrawable(getResources(), info.icon))
          .title(info.title)
          .content(info.content)
          .positiveText(common.R.string.cm_yes)
          .positiveColor(Color.WHITE)
          .btnSelector(common.R.drawable.btn_ok, DialogAction.POSITIVE)
          .onPositive(new DialogPositiveCallback(this, info))
          .negativeText(common.R.string.cm_no)
          .negativeColor(Color.GRAY)
          .onNegative(DialogNegativeCallback.INSTANCE)
          .build();
      // Skipped while the activity is finishing; any exception from show is printed and ignored so
      // the rest of setup still runs.
      try {
        if (!isFinishing()) {
          noticeDialog.show();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // Built here so the first back press finds it ready.
    bottomSheetDialog =
        new BottomSheetWithNativeAdDialog(
                this, new MainAdDialogListener(this), AdUnitIds.adUnitSet12);
    // Reset on every start: not exercising, and intent id 0.
    PrefUtils.putBoolean(this, "save_is_exercise", false);
    PrefUtils.putInt(this, "save_notification_intentId", 0);
    // Start the step service unless it is already running
    String serviceName = MyForegroundService.class.getName();
    ActivityManager myManager =
        (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningServiceInfo> runningService =
        myManager.getRunningServices(Integer.MAX_VALUE);
    boolean isRunningService = false;
    if (runningService.size() > 0) {
      for (int i = 0; i < runningService.size(); i++) {
        if (runningService.get(i).service.getClassName().equals(serviceName)) {
          isRunningService = true;
          break;
        }
      }
    }
    // The service is started only when no entry from getRunningServices has this class name.
    if (!isRunningService) {
      MyForegroundService.startForegroundCompat(this);
    }
    // The step counter stays paused when the user paused it on the daily page.
    if (PrefUtils.getBoolean(this, "save_step_count_switch", true)) {
      // Posts a one-entry map on the default EventBus that names the target and the command.
      org.greenrobot.eventbus.EventBus.getDefault().post(AppUtils.singletonMap("MyForegroundService", "StartStep"));
    }
    // Set to 1 first so the simulated daily-tab click takes the no-ad path; the click goes through
    // the bound listener into onClickViewed.
    selectedPage = 1;
    cl_daily_tab.performClick();
    AppUtils.checkAndSaveDailyStep(this);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // Stays false when PowerManager is unavailable, which leads to the permission dialog.
      boolean isIgnoring = false;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
          isIgnoring = powerManager.isIgnoringBatteryOptimizations(getPackageName());
        }
      } else {
        isIgnoring = true;
      }

      if (!isIgnoring) {
        GrantPermissionDialog dialog =
            GrantPermissionDialog.create(this, Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        dialog.callback = new GrantPermissionCallback(this);
        dialog.show();
      }
    }

    mIvRun.setOnTouchListener(new ScaleTouchListener(1.1f));
  }

  /**
   * Sets the same six properties as showHistoryPage, with daily values, so either call fully
   * replaces the look the other left.
   */
  public final void showDailyPage() {
    // A transparent title lets the home background show through.
    mClTitle.setBackgroundColor(Color.TRANSPARENT);
    mClRoot.setBackgroundResource(R.drawable.bg_home);
    switchFragment(R.id.fragment, new DailyFragment());
    mIvDailyIcon.setImageResource(R.drawable.ic_foot_daily);
    mIvHistoryIcon.setImageResource(R.drawable.ic_history_gray);
    mIvMainTabShadow.setVisibility(View.GONE);
  }

  public final void showHistoryPage() {
    mClTitle.setBackgroundColor(Color.parseColor("#F5F5F5"));
    mClRoot.setBackgroundColor(Color.parseColor("#FDFDFD"));
    switchFragment(R.id.fragment, new HistoryFragment());
    mIvDailyIcon.setImageResource(R.drawable.ic_foot_daily_gray);
    mIvHistoryIcon.setImageResource(R.drawable.ic_history);
    mIvMainTabShadow.setVisibility(View.VISIBLE);
  }

  @Override
  public int getLayoutId() {
    // This layout must contain every id that MainActivity_ViewBinding looks up.
    return R.layout.activity_main;
  }
}

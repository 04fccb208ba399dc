/*
 * Shows today's steps, calories, distance and duration against the daily targets, plus a seven-day
 * chart and a native ad slot. It lets the user pause or resume counting or open a report screen.
 * initView registers with EventBus, styles the ad views, starts the ad load, creates the
 * HistoryDao that refreshData needs and restores the saved switch state. refreshData works out the
 * current week's dates and reads stored records for them. It folds today's live totals into
 * today's record, marks days with no earlier data and writes every figure and progress bar.
 * EventBus messages trigger a refresh or resync the switch.
 */
package step.counter.gps.tracker.walking.pedometer.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.ads.AdUnitIds;
import app.database.HistoryDao;
import app.zalbero.DailyAdListener;
import app.util.AppUtils;

import butterknife.BindView;
import butterknife.OnClick;

import app.prefs.PrefUtils;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import adsdk.analytics.Analytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.activity.DataReportActivity;
import step.counter.gps.tracker.walking.pedometer.base.BaseFragment;
import step.counter.gps.tracker.walking.pedometer.bean.StepBean;
import step.counter.gps.tracker.walking.pedometer.bean.TargetBean;
import step.counter.gps.tracker.walking.pedometer.views.CustomProgress;
import step.counter.gps.tracker.walking.pedometer.views.IconProgress;
import step.counter.gps.tracker.walking.pedometer.views.WeekChartView;

public class DailyFragment extends BaseFragment {
    @BindView(R.id.weekChartView)
    public WeekChartView mWeekChartView;
    @BindView(R.id.tv_target_text)
    public TextView mTvTargetText;
    @BindView(R.id.iconProgress_calories)
    public IconProgress mIconProgressCalories;
    @BindView(R.id.tv_target_calories)
    public TextView mTvTargetCalories;
    @BindView(R.id.tv_target_calories_unit)
    public TextView mTvTargetCaloriesUnit;
    @BindView(R.id.iconProgress_km)
    public IconProgress mIconProgressKm;
    @BindView(R.id.tv_target_km)
    public TextView mTvTargetKm;
    @BindView(R.id.tv_target_km_unit)
    public TextView mTvTargetKmUnit;
    @BindView(R.id.iconProgress_duration)
    public IconProgress mIconProgressDuration;
    @BindView(R.id.tv_target_duration)
    public TextView mTvTargetDuration;
    @BindView(R.id.customProgress)
    public CustomProgress mCustomProgress;
    @BindView(R.id.cl_start_step)
    public ConstraintLayout mClStartStep;
    @BindView(R.id.tv_step_unit)
    public TextView mTvStepUnit;
    @BindView(R.id.cb_start_step)
    public CheckBox mCbStartStep;
    @BindView(R.id.tv_target_step)
    public TextView mTvTargetStep;
    @BindView(R.id.tv_step)
    public TextView mTvStep;
    @BindView(R.id.tv_calories)
    public TextView mTvCalories;
    @BindView(R.id.tv_calories_unit)
    public TextView mTvCaloriesUnit;
    @BindView(R.id.tv_km)
    public TextView mTvKm;
    @BindView(R.id.tv_km_unit)
    public TextView mTvKmUnit;
    @BindView(R.id.tv_duration)
    public TextView mTvDuration;
    @BindView(R.id.tv_goal)
    public TextView mTvGoal;
    @BindView(R.id.tv_progress)
    public TextView mTvProgress;
    @BindView(R.id.iv_setting_ad_icon)
    public ImageView mIvSettingAdIcon;
    @BindView(R.id.tv_setting_ad_name)
    public TextView mTvSettingAdName;
    @BindView(R.id.tv_setting_ad_describe)
    public TextView mTvSettingAdDescribe;
    @BindView(R.id.btn_setting_ad)
    public Button mBtnSettingAd;
    @BindView(R.id.setting_ad_root_view)
    public UnifiedNativeAdView mAdRootView;
    @BindView(R.id.iv_setting_ad_tag)
    public ImageView mIvSettingAdTag;
    @BindView(R.id.cv_setting_ad_icon)
    public CardView mCvSettingAdIcon;

    /**
     * Destroyed in initView and onDestroy when non-null; this class never assigns it.
     */
    public UnifiedNativeAd nativeAd;
    /**
     * Mirrors the start/pause checkbox; set by the restore in initView, by clicks and by service
     * messages.
     */
    public boolean stepCounting = true;
    /**
     * Current week's records from refreshData, or null when the query gives none; entries are
     * changed in place before the chart receives them.
     */
    public List<StepBean> stepBeans;
    public List<String> weekDates;
    /**
     * Created in initView before refreshData first runs; refreshData uses it both for the week
     * query and for a raw database handle.
     */
    public HistoryDao stepHelper;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_daily;
    }

    /**
     * Registration comes first so getEventBus can receive messages for the rest of the fragment's
     * life; onDestroy holds the matching unregister.
     */
    @Override
    public void initView(View view) {
        //注册eventbus回掉
        EventBus.getDefault().register(this);
        //销毁原生广告
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        //设置原生广告背景颜色
        mBtnSettingAd.setBackgroundResource(R.drawable.shape_exercise_finish_ok_btn_bg);
        // ARGB hex: black with alpha 0xDE, a slightly translucent text color.
        mBtnSettingAd.setTextColor(Color.parseColor("#DE000000"));
        mAdRootView.setBackgroundResource(R.drawable.ripple_7dp_white);
        // INVISIBLE hides the tag and button but, unlike GONE, still reserves their layout space.
        mIvSettingAdTag.setVisibility(View.INVISIBLE);
        mBtnSettingAd.setVisibility(View.INVISIBLE);
        //加载原生广告
        AppUtils.loadNativeAd(getActivity(), AdUnitIds.adUnitSet14, 1, 1,
                new DailyAdListener(this));
        //数据库操作类
        stepHelper = new HistoryDao(getActivity());
        // Each label gets a trailing space, like the figures refreshData writes.
        mTvTargetText.setText(getResources().getString(R.string.goal_c) + " ");
        mTvGoal.setText(getResources().getString(R.string.goal) + " ");
        mTvProgress.setText(getResources().getString(R.string.progress_c) + " ");
        // The switch starts from the choice saved by onClickViewed.
        stepCounting = PrefUtils.getBoolean(getActivity(), "save_step_count_switch", true);
        mCbStartStep.setChecked(stepCounting);
        // Must follow the stepHelper assignment, since refreshData queries it.
        refreshData();
    }

    /**
     * Reloads today's data on every call, so each report opens with current figures; callers add
     * dataReportStyle to pick the report page.
     */
    public final Intent createReportIntent() {
        //每日的数据
        TargetBean targetBean = AppUtils.loadDailyData(getActivity());
        Intent intent = new Intent(getContext(), DataReportActivity.class);
        intent.putExtra("dailyData", targetBean);
        return intent;
    }

    /**
     * eventbus回掉
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(Map<String, String> msgMap) {
        // Delivered on the main thread, so updating views here is allowed. When a map holds both
        // keys, DailyData wins and only a refresh happens.
        if (msgMap.containsKey("DailyData")) {
            refreshData();
        } else if (msgMap.containsKey("MyForegroundService")) {
            // Unknown values are ignored; a present key with a null value would make the string
            // switch throw NullPointerException.
            String msg = msgMap.get("MyForegroundService");
            switch (msg) {
                case "StartStep":
                    // Only the field and checkbox follow the service; unlike a click, the saved
                    // preference is left as it was.
                    stepCounting = true;
                    mCbStartStep.setChecked(true);
                    break;
                case "StopStep":
                    stepCounting = false;
                    mCbStartStep.setChecked(false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 刷新数据
     */
    public final void refreshData() {
        //一周的起始
        FragmentActivity context = getActivity();
        // Defaults to 1 when the preference has never been written.
        int firstWeekDay = PrefUtils.getInt(context, "first_week_day", 1);
        //切换一周起始
        Calendar.getInstance();
        List<String> weekDayLabels = AppUtils.getWeekDayLabels(context, firstWeekDay);
        String currentWeekDay = AppUtils.getCurrentWeekDay(context);
        // dayOffset becomes today's index in the label list: with labels starting Monday and today
        // Wednesday it ends at 2. If no label matches, it ends equal to the list size.
        int dayOffset = 0;
        for (int i = 0; i < weekDayLabels.size(); i++) {
            if (weekDayLabels.get(i).equals(currentWeekDay)) break;
            dayOffset++;
        }
        String currentDate = AppUtils.getTodayDate();
        // Stepping back dayOffset days from today gives the week's first date, e.g. Wednesday
        // minus 2 is Monday.
        String weekStart = AppUtils.subtractDaysFromDate(dayOffset, currentDate);
        //7天日期
        List<String> dates = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            dates.add(AppUtils.subtractDaysFromDate(-i, weekStart));
        }
        // Subtracting -i counts forward, so index 0 is the first day of the week, dayOffset days
        // before the current date, and the last entry is six days after it, the week's end.
        weekDates = dates;
        // The first and last of the seven dates bound the query.
        stepBeans = stepHelper.getStepsBetween(weekDates.get(0), weekDates.get(weekDates.size() - 1));
        //今天计步实体
        TargetBean dailyBean = AppUtils.loadDailyData(getActivity());
        //今天需要统计到的目标
        TargetBean dailyTarget = AppUtils.loadDailyTarget(getActivity());
        // When the query gives null the chart keeps its previous list, but the figures below are
        // still written from dailyBean.
        if (stepBeans != null) {
            //将今天的计步数据累加到当天的记录
            for (int i = 0; i < stepBeans.size(); i++) {
                // Only the first record dated today is merged, then the loop stops. Steps,
                // calories, distance and duration are added onto the live totals, e.g. 1200 live
                // plus 3000 stored gives 4200. Only the step count and today's target are written
                // back to the record for the chart.
                if (stepBeans.get(i).getDate().equals(AppUtils.getTodayDate())) {
                    int stepNumber = dailyBean.getStepNumber() + stepBeans.get(i).getStepNumber();
                    dailyBean.setStepNumber(stepNumber);
                    float calories = dailyBean.getCalories() + stepBeans.get(i).getCalories();
                    dailyBean.setCalories(calories);
                    float km = dailyBean.getKilometre() + stepBeans.get(i).getKilometre();
                    dailyBean.setKilometre(km);
                    int duration = dailyBean.getDuration() + stepBeans.get(i).getDuration();
                    dailyBean.setDuration(duration);
                    stepBeans.get(i).setStepNumber(dailyBean.getStepNumber());
                    stepBeans.get(i).setTargetStepNumber(dailyTarget.getStepNumber());
                    break;
                }
            }
            //检查是否有小于当前日期的数据，如果不存在则设置 haveBeforeData 的值为 false
            for (int i = 0; i < stepBeans.size(); i++) {
                String date = stepBeans.get(i).getDate();
                boolean result = false;
                SQLiteDatabase db = stepHelper.getDatabase();
                Cursor cursor = db.rawQuery(
                        "select * from step where date <= ?",
                        new String[]{date});
                if (cursor.moveToFirst()) {
                    result = true;
                }
                db.close();
                cursor.close();
                if (result) break;
                if (!stepBeans.get(i).getDate().equals(AppUtils.getTodayDate()))
                    stepBeans.get(i).setHaveBeforeData(false);
                else break;
            }
            //更新图表
            mWeekChartView.setList(stepBeans);
        }
        //计算进度条
        int stepNumberNow = dailyBean.getStepNumber();
        mCustomProgress.setStepNumber(stepNumberNow);
        mCustomProgress.setTargetStepNumber(dailyTarget.getStepNumber());
        // Percent of target in double arithmetic: 4200 of 6000 gives 70. A target of 0 yields
        // Infinity, or NaN when steps are also 0, and that value goes to the view.
        mCustomProgress.setProgress((float) ((double) stepNumberNow / dailyTarget.getStepNumber() * 100));
        //更新当前数据
        mTvStep.setText(stepNumberNow + " ");
        mTvTargetStep.setText(dailyTarget.getStepNumber() + " ");
        // Plural label only above 1, so 0 and 1 steps both use the singular string.
        if (stepNumberNow > 1) {
            mTvStepUnit.setText(getResources().getString(R.string.steps_c));
        } else {
            mTvStepUnit.setText(getResources().getString(R.string.step_c));
        }
        float calories = dailyBean.getCalories();
        float targetCalories = dailyTarget.getCalories();
        // Same percent formula and zero-target behaviour as the step progress above.
        mIconProgressCalories.setProgress((float) ((double) calories / targetCalories * 100));
        mTvCalories.setText(AppUtils.formatCompactNumber(calories) + " ");
        mTvCaloriesUnit.setText(AppUtils.getCalorieUnit(calories) + " ");
        float km = dailyBean.getKilometre();
        float targetKm = dailyTarget.getKilometre();
        mIconProgressKm.setProgress((float) ((double) km / targetKm * 100));
        mTvKm.setText(AppUtils.formatNumberWithDecimals(getActivity(), 2, km) + " ");
        // The distance unit is the fixed string KM regardless of locale.
        mTvKmUnit.setText("KM" + " ");
        int duration = dailyBean.getDuration();
        int targetDuration = dailyTarget.getDuration();
        mIconProgressDuration.setProgress((float) ((double) duration / targetDuration * 100));
        mTvDuration.setText(AppUtils.formatDurationHms(duration) + " ");
        //更新目标
        mTvTargetCalories.setText(AppUtils.formatCompactNumber(targetCalories) + " ");
        mTvTargetKm.setText(AppUtils.formatNumberWithDecimals(getActivity(), 2, targetKm) + " ");
        mTvTargetDuration.setText(AppUtils.formatDurationHms(targetDuration) + " ");
        mTvTargetCaloriesUnit.setText(AppUtils.getCalorieUnit(targetCalories) + " ");
        mTvTargetKmUnit.setText("KM" + " ");
    }

    /**
     * One handler serves five views and branches on the view id. The four figure views open
     * DataReportActivity with dataReportStyle 1 for steps, 2 for calories, 3 for distance and 4
     * for duration.
     */
    @OnClick({R.id.customProgress, R.id.cl_start_step,
            R.id.cv_calories, R.id.cv_distance, R.id.cv_duration})
    public void onClickViewed(View view) {
        int id = view.getId();
        if (id != R.id.cl_start_step) {
            if (id != R.id.customProgress) {
                switch (id) {
                    case R.id.cv_calories:
                        Analytics.logEvent("daily_page_click_calories");
                        Intent caloriesIntent = createReportIntent();
                        caloriesIntent.putExtra("dataReportStyle", 2);
                        startActivity(caloriesIntent);
                        break;
                    case R.id.cv_distance:
                        Analytics.logEvent("daily_page_click_distance");
                        Intent distanceIntent = createReportIntent();
                        distanceIntent.putExtra("dataReportStyle", 3);
                        startActivity(distanceIntent);
                        break;
                    case R.id.cv_duration:
                        Analytics.logEvent("daily_page_click_duration");
                        Intent durationIntent = createReportIntent();
                        durationIntent.putExtra("dataReportStyle", 4);
                        startActivity(durationIntent);
                        break;
                }
            } else {
                Analytics.logEvent("daily_page_click_steps");
                Intent stepIntent = createReportIntent();
                stepIntent.putExtra("dataReportStyle", 1);
                startActivity(stepIntent);
            }
        } else {
            // Flips the field, then the checkbox, then posts the matching message and saves the
            // choice that initView restores. Because this fragment is itself subscribed,
            // getEventBus also receives the message and re-applies the same state.
            stepCounting = !stepCounting;
            mCbStartStep.setChecked(stepCounting);
            if (stepCounting) {
                Analytics.logEvent("daily_page_click_start_count");
                EventBus.getDefault().post(AppUtils.singletonMap("MyForegroundService", "StartStep"));
                PrefUtils.putBoolean(getActivity(), "save_step_count_switch", true);
            } else {
                Analytics.logEvent("daily_page_click_pause_count");
                EventBus.getDefault().post(AppUtils.singletonMap("MyForegroundService", "StopStep"));
                PrefUtils.putBoolean(getActivity(), "save_step_count_switch", false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible logs a page display; becoming hidden logs the history click event.
        if (!hidden) {
            Analytics.logEvent("daily_page_display");
        } else {
            Analytics.logEvent("daily_page_click_history");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the display event on each resume, in addition to the log in onHiddenChanged.
        Analytics.logEvent("daily_page_display");
    }
}

/*
 * Shows the user's track history as a totals header plus a list grouped by year and day, all read
 * from the SQLite `track` table. `initView` registers with EventBus, wires the adapter and the
 * scroll and app-bar listeners, then calls `loadHistoryData`. `loadHistoryData` sums four columns
 * for the header, then runs nested year, day and track queries to build a flat list of typed rows,
 * adds one extra row after the third, and hands the list to the adapter. A posted map containing
 * the key "HistoryFragment" reruns that load. `onResume` picks which native ad to request from
 * whether that list is empty, and `onDestroy` releases both ads and unregisters.
 */
package step.counter.gps.tracker.walking.pedometer.fragment;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.prefs.PrefUtils;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.appbar.AppBarLayout;

import adsdk.analytics.Analytics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.dialog.HistoryGuideDialog;
import app.zalbero.HistoryAppBarListener;
import app.zalbero.HistoryAdListener;
import app.zalbero.HistoryExitAdListener;
import app.zalbero.HistoryScrollListener;
import app.database.HistoryDao;
import app.ads.AdUnitIds;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.adapter.HistoryRecyclerViewAdapter;
import step.counter.gps.tracker.walking.pedometer.base.BaseFragment;
import step.counter.gps.tracker.walking.pedometer.bean.HistoryBean;
import step.counter.gps.tracker.walking.pedometer.bean.HistoryTrackBean;
import step.counter.gps.tracker.walking.pedometer.bean.TargetBean;

/**
 * The adapter calls back into this fragment through `itemListener`, which `initView` sets to this
 * instance.
 */
public class HistoryFragment extends BaseFragment implements HistoryRecyclerViewAdapter.HistoryItemListener {
    public static final String TAG = HistoryFragment.class.getSimpleName();
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.appBarLayout)
    public AppBarLayout appBarLayout;
    @BindView(R.id.cl_bar)
    public ConstraintLayout mClHoverBar;
    @BindView(R.id.tv_duration)
    public TextView mTvDuration;
    @BindView(R.id.tv_km)
    public TextView mTvKm;
    @BindView(R.id.tv_step)
    public TextView mTvStep;
    @BindView(R.id.tv_calories)
    public TextView mTvCalories;
    @BindView(R.id.tv_duration_unit)
    public TextView mTvDurationUnit;
    @BindView(R.id.tv_km_unit)
    public TextView mTvKmUnit;
    @BindView(R.id.tv_calories_unit)
    public TextView mTvCaloriesUnit;
    @BindView(R.id.tv_hover_year)
    public TextView mTvHoverYear;
    @BindView(R.id.tv_year)
    public TextView mEmptyViewTvYear;
    @BindView(R.id.empty_layout)
    public ConstraintLayout mEmptyLayout;
    @BindView(R.id.header_layout)
    public ConstraintLayout mHeaderLayout;
    @BindView(R.id.cl_empty_area)
    public ConstraintLayout mEmptyArea;
    @BindView(R.id.exit_ad)
    public UnifiedNativeAdView mNetworkErrorAd;
    @BindView(R.id.iv_exit_ad_icon)
    public ImageView mIvExitAdIcon;
    @BindView(R.id.cv_ad_icon)
    public CardView mCvAdIcon;
    @BindView(R.id.tv_exit_ad_name)
    public TextView mTvExitAdName;
    @BindView(R.id.tv_exit_ad_describe)
    public TextView mTvExitAdDescribe;
    @BindView(R.id.btn_exit_ad)
    public Button mBtnExitAd;
    @BindView(R.id.mv_exit_ad_mediaView)
    public MediaView mMvExitAdMediaView;
    @BindView(R.id.iv_exit_ad_tag)
    public ImageView mIvExitAdTag;


    public int currentPosition = 0;
    public HistoryRecyclerViewAdapter historyAdapter;
    public int hoverBarHeight;
    /**
     * Holds the rows before the type-4 row is added; `loadHistoryData` assigns it, and `onResume`
     * tests it for null or empty to choose which ad to load.
     */
    public List<HistoryBean> historyBeans;
    public LinearLayoutManager layoutManager;
    public HistoryDao databaseHelper;
    /**
     * Destroyed in `onDestroy`, and also in `onResume` just before the exit ad is requested.
     */
    public UnifiedNativeAd nativeAd;
    public UnifiedNativeAd exitNativeAd;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_history;
    }

    @Override
    public void initView(View view) {
        // Paired with the unregister in `onDestroy`, so `getEvent` can trigger reloads for as long
        // as the fragment lives.
        EventBus.getDefault().register(this);
        databaseHelper = new HistoryDao(getActivity());
        // The preference defaults to false, so the guide opens on every view setup until that key
        // is stored as true.
        if (!PrefUtils.getBoolean(getActivity(), "save_show_history_guide", false)) {
            new HistoryGuideDialog(getActivity()).show();
        }
        historyAdapter = new HistoryRecyclerViewAdapter(getActivity());
        mRecyclerView.setAdapter(historyAdapter);
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // The empty layout starts visible; `loadHistoryData` hides it once it finds at least one
        // row.
        historyAdapter.emptyView = mEmptyLayout;
        historyAdapter.itemListener = this;
        historyAdapter.emptyView.setVisibility(View.VISIBLE);
        mRecyclerView.addOnScrollListener(new HistoryScrollListener(this));
        appBarLayout.addOnOffsetChangedListener(new HistoryAppBarListener(this));
        // Runs every query synchronously on the calling thread before the view setup finishes.
        loadHistoryData();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The empty-state year is always the current calendar year, whatever years the data holds.
        mEmptyViewTvYear.setText("" + year);
    }

    /**
     * Rebuilds both the header totals and the whole list from the database on each call; the
     * header and the per-day sums both use the modification columns rather than the raw ones.
     */
    public final void loadHistoryData() {

        // 查询各种总和
        String yearSql = "select sum(modificationStepNumber) as stepNumber," +
                "sum(modificationCalories) as calories," +
                "sum(modificationKilometre) as kilometre," +
                "sum(modificationDuration) as duration from track";
        //获取数据库
        SQLiteDatabase db = databaseHelper.getDatabase();
        //定义一个游标Cursor，执行查询操作，把数据保存到游标
        Cursor c = db.rawQuery(yearSql, null);
        // An aggregate query without GROUP BY returns one row even when the table is empty; its
        // NULL sums read back as 0 through `getInt`/`getFloat`, so the totals show zeros.
        TargetBean totalData = new TargetBean();
        while (c.moveToNext()) {
            int stepNumber = c.getInt(c.getColumnIndex("stepNumber"));
            float calorie = c.getFloat(c.getColumnIndex("calories"));
            float kilometre = c.getFloat(c.getColumnIndex("kilometre"));
            int duration = c.getInt(c.getColumnIndex("duration"));

            totalData.setStepNumber(stepNumber);
            totalData.setCalories(calorie);
            totalData.setKilometre(kilometre);
            totalData.setDuration(duration);
        }
        c.close();
        db.close();
        mTvStep.setText(AppUtils.formatCountCompact(totalData.getStepNumber()));
        mTvKm.setText(AppUtils.formatNumberWithDecimals(getActivity(), 2, totalData.getKilometre()));
        mTvCalories.setText(AppUtils.formatCompactNumber(totalData.getCalories()));
        mTvCaloriesUnit.setText(AppUtils.getCalorieUnit(totalData.getCalories()));

        // Divides by 3600, so the stored duration is treated as seconds: 5400 gives 1.5 and shows
        // as "1.50".
        float hour = totalData.getDuration() / 1.0f / 60 / 60;
        // Locale.CHINA fixes the decimal separator to a dot whatever the device locale is. At
        // 10000 hours or more, the value is divided by 1000 and suffixed: 12000 h shows "12.00K".
        mTvDuration.setText(hour < 10000 ? String.format(Locale.CHINA, "%.2f", hour ) : String.format(Locale.CHINA, "%.2f", hour / 1000) + "K");

        db = databaseHelper.getDatabase();
        List<HistoryBean> historyBeans = new ArrayList<>();

        // 查询所有年份
        String timeSql = "select strftime('%Y',  startTime) as year from track group by strftime('%Y',  startTime) order by startTime desc";
        // One row per distinct year, ordered by `startTime` descending; rows with a NULL
        // `startTime` form their own group whose year is null.
        c = db.rawQuery(timeSql, null);
        while (c.moveToNext()) {
            HistoryBean yearBean = new HistoryBean();
            String nowYear = c.getString(c.getColumnIndex("year"));
            // View type 1 is the year header. It is added before the empty check, so a null year
            // still gets a header row but no day or track rows.
            yearBean.setViewType(1);
            yearBean.setYear(nowYear);
            historyBeans.add(yearBean);
            if (TextUtils.isEmpty(nowYear)) {
                continue;
            }
            // 查询该年每天的总里程
            String monthDaySql = "select strftime('%Y-%m-%d',  startTime) as yearMonthDay, strftime('%m-%d',  startTime) as monthDay, sum(modificationKilometre) as kilometre from track where strftime('%Y',  startTime) == ? group by strftime('%m-%d',  startTime) order by startTime desc";
            // Inside the year, groups by month-day and sums `modificationKilometre`; for example,
            // two tracks on 03-14 with 2.5 and 1.5 km give one day row showing 4.0.
            Cursor monthDayC = db.rawQuery(monthDaySql, new String[]{nowYear});
            while (monthDayC.moveToNext()) {
                HistoryBean monthDayBean = new HistoryBean();
                String nowYearMonthDay = monthDayC.getString(monthDayC.getColumnIndex("yearMonthDay"));
                String nowMonthDay = monthDayC.getString(monthDayC.getColumnIndex("monthDay"));
                float nowKilometre = monthDayC.getFloat(monthDayC.getColumnIndex("kilometre"));
                // View type 2 is the day header and carries the label and that day's distance sum.
                monthDayBean.setViewType(2);
                monthDayBean.setMonthDay(nowMonthDay);
                monthDayBean.setSumKilometre(nowKilometre);
                historyBeans.add(monthDayBean);
                // 查询该日期下的所有记录
                if (TextUtils.isEmpty(nowMonthDay)) {
                    continue;
                }
                String trackSql = "select * from track where strftime('%Y-%m-%d',  startTime) == ? order by startTime desc";
                // Fetches every track of that exact date, newest first, so the tracks appear under
                // their day header in the flat list.
                Cursor trackC = db.rawQuery(trackSql, new String[]{nowYearMonthDay});
                while (trackC.moveToNext()) {
                    // Each column is looked up by name, so every name listed here must exist in
                    // the `track` table.
                    int exerciseType = trackC.getInt(trackC.getColumnIndex("exerciseType"));
                    String imageBase64 = trackC.getString(trackC.getColumnIndex("imageBase64"));
                    String startTime = trackC.getString(trackC.getColumnIndex("startTime"));
                    String endTime = trackC.getString(trackC.getColumnIndex("endTime"));
                    String trackDataJson = trackC.getString(trackC.getColumnIndex("trackDataJson"));
                    int stepNumber = trackC.getInt(trackC.getColumnIndex("stepNumber"));
                    int targetStepNumber = trackC.getInt(trackC.getColumnIndex("targetStepNumber"));
                    float calories = trackC.getFloat(trackC.getColumnIndex("calories"));
                    float targetCalories = trackC.getFloat(trackC.getColumnIndex("targetCalories"));
                    float kilometre = trackC.getFloat(trackC.getColumnIndex("kilometre"));
                    float targetKilometre = trackC.getFloat(trackC.getColumnIndex("targetKilometre"));
                    int duration = trackC.getInt(trackC.getColumnIndex("duration"));
                    int targetDuration = trackC.getInt(trackC.getColumnIndex("targetDuration"));
                    String pace = trackC.getString(trackC.getColumnIndex("pace"));
                    int modificationStepNumber = trackC.getInt(trackC.getColumnIndex("modificationStepNumber"));
                    float modificationCalories = trackC.getFloat(trackC.getColumnIndex("modificationCalories"));
                    float modificationKilometre = trackC.getFloat(trackC.getColumnIndex("modificationKilometre"));
                    int modificationDuration = trackC.getInt(trackC.getColumnIndex("modificationDuration"));
                    String modificationPace = trackC.getString(trackC.getColumnIndex("modificationPace"));

                    HistoryTrackBean trackBean = new HistoryTrackBean();
                    trackBean.setExerciseType(exerciseType);
                    trackBean.setImageBase64(imageBase64);
                    trackBean.setStartTime(startTime);
                    trackBean.setEndTime(endTime);
                    trackBean.setTrackDataJson(trackDataJson);
                    trackBean.setStepNumber(stepNumber);
                    trackBean.setTargetStepNumber(targetStepNumber);
                    trackBean.setCalories(calories);
                    trackBean.setTargetCalories(targetCalories);
                    trackBean.setKilometre(kilometre);
                    trackBean.setTargetKilometre(targetKilometre);
                    trackBean.setDuration(duration);
                    trackBean.setTargetDuration(targetDuration);
                    trackBean.setPace(pace);
                    trackBean.setModificationStepNumber(modificationStepNumber);
                    trackBean.setModificationCalories(modificationCalories);
                    trackBean.setModificationKilometre(modificationKilometre);
                    trackBean.setModificationDuration(modificationDuration);
                    trackBean.setModificationPace(modificationPace);

                    HistoryBean newHistoryBeanInsert = new HistoryBean();
                    // View type 3 wraps one track, keeping both its raw values and its
                    // modification values for the adapter.
                    newHistoryBeanInsert.setViewType(3);
                    newHistoryBeanInsert.setHistoryTrackBean(trackBean);
                    historyBeans.add(newHistoryBeanInsert);
                }
                trackC.close();
            }
            monthDayC.close();
        }
        c.close();
        db.close();
        this.historyBeans = historyBeans;

        // 在第三条数据后插入一条类型为 4 的条目
        List<HistoryBean> adapterBeans = new ArrayList<>();
        // Counts only rows whose type is not 4 and puts a new type-4 row right after the third
        // one. For example, [year, day, track, track] becomes [year, day, track, 4, track]. With
        // fewer than three rows, no type-4 row is added. Because `count` only reaches 3 once, at
        // most one is inserted.
        int count = 0;
        for (int index = 0; index < historyBeans.size(); index++) {
            if (historyBeans.get(index).getViewType() != 4) {
                if (++count == 3) {
                    HistoryBean extraBean = new HistoryBean();
                    extraBean.setViewType(4);
                    adapterBeans.add(historyBeans.get(index));
                    adapterBeans.add(extraBean);
                } else {
                    adapterBeans.add(historyBeans.get(index));
                }
            }
        }
        // `itemCount` is set directly and includes the inserted type-4 row, so it can be one more
        // than `historyBeans.size()`.
        historyAdapter.dataList = adapterBeans;
        historyAdapter.itemCount = adapterBeans.size();
        // Shows the empty layout only when no rows were built; the null checks cover the case
        // where `emptyView` was never set.
        if (historyAdapter.itemCount == 0) {
            View emptyView = historyAdapter.emptyView;
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            View emptyView = historyAdapter.emptyView;
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        }
        // A full refresh, because the whole list is rebuilt on every load.
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * MAIN thread mode delivers on the UI thread, so the reload and its view updates run there.
     * Only the key is checked; its value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Map<String, String> data) {
        if (data.containsKey("HistoryFragment")) {
            loadHistoryData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both ads are released before unregistering; the fields keep their references afterwards.
        if (this.exitNativeAd != null) {
            this.exitNativeAd.destroy();
        }
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // Logged on every resume, whether or not any data or ad follows.
        Analytics.logEvent("history_page_display");
        // A non-empty history requests a native ad from `adUnitSet5`. An empty history instead
        // requests the exit ad, but only when the device reports an available network.
        if (historyBeans != null && historyBeans.size() != 0) {
            if (getActivity() != null) {
                AppUtils.loadNativeAd(getActivity(), AdUnitIds.adUnitSet5, 1, 1, new HistoryAdListener(this));
            }
        } else {
            if (getActivity() != null) {
                Context context = getActivity();
                // Stays false when there is no context, no connectivity service or no active
                // network, so no exit ad is requested in those cases.
                boolean isConnected = false;
                if (context != null) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (connectivityManager != null) {
                        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                        isConnected = networkInfo != null && networkInfo.isAvailable();
                    }
                }
                if (isConnected) {
                    // Any held ads are destroyed before the new request; the fields are not
                    // cleared, so `onDestroy` may call destroy on them again.
                    if (exitNativeAd != null) {
                        exitNativeAd.destroy();
                    }
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    // The ad container replaces the empty area. The button uses INVISIBLE rather
                    // than GONE, so it keeps its layout space while it is hidden.
                    mNetworkErrorAd.setVisibility(View.VISIBLE);
                    mEmptyArea.setVisibility(View.GONE);
                    mBtnExitAd.setVisibility(View.INVISIBLE);
                    AppUtils.loadNativeAd(getActivity(), AdUnitIds.adUnitSet6, 1, 1, new HistoryExitAdListener(this));
                }
            }
        }
        // The superclass `onResume` runs only after the analytics event and the ad request.
        super.onResume();
    }
}

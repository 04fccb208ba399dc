/*
 * Shows the user's stored step history as a day, week, month or year chart for one of four
 * metrics, and puts the period totals in a head card and three body cells. The page state is
 * reportStyle, timeScope and one calendar per scope, so each scope keeps its own position when the
 * user switches between scopes. initData sets that state and calls refreshReport. The scope tabs
 * and arrows change the state and then call refreshReport again. refreshReport reads the history
 * database for the shown period, builds the list for the matching report view and hands it to
 * updateReportSummary. An EventBus subscription, live from initData until onDestroy, lets other
 * screens force a re-render.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.prefs.PrefUtils;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import adsdk.analytics.Analytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.base.BaseActivity;
import step.counter.gps.tracker.walking.pedometer.bean.StepBean;
import app.database.HistoryDao;
import app.dialog.RatingDialog;
import app.activity.listener.DataReportDateListener;
import app.activity.listener.DataReportTypeListener;
import app.util.AppUtils;
import app.util.PickerValues;
import step.counter.gps.tracker.walking.pedometer.views.DayReportView;
import step.counter.gps.tracker.walking.pedometer.views.MonthReportView;
import step.counter.gps.tracker.walking.pedometer.views.WeekReportView;
import step.counter.gps.tracker.walking.pedometer.views.YearReportView;

/**
 * 数据报表页面；
 *
 */
public class DataReportActivity extends BaseActivity implements RatingDialog.RatingListener {

    //报表风格 1：步数；2：卡路里；3：距离；4：时间（Duration）；
    public int reportStyle = 1;
    //当前时间范围  1：天；2：周；3：月；4：年；
    public int timeScope = 1;
    //今天
    public Calendar today = Calendar.getInstance();
    //当前天；
    public Calendar dayCalendar = Calendar.getInstance();
    //当前周(周中任意一天)；
    public Calendar weekCalendar = Calendar.getInstance();
    //当前月(月中任意一天)；
    public Calendar monthCalendar = Calendar.getInstance();
    //当前年(年中任意一天)；
    public Calendar yearCalendar = Calendar.getInstance();
    //天报表；
    @BindView(R.id.data_report_day_report_view)
    public DayReportView dataReportDayReportView;
    //周报表；
    @BindView(R.id.data_report_week_report_view)
    public WeekReportView dataReportWeekReportView;
    //月报表；
    @BindView(R.id.data_report_month_report_view)
    public MonthReportView dataReportMonthReportView;
    //年报表
    @BindView(R.id.data_report_year_report_view)
    public YearReportView dataReportYearReportView;
    /**
     * Scope tab labels for day, week, month and year. resetStyleButtons paints all four as
     * unselected, then onViewClicked paints the chosen one green. Their order must stay matched to
     * timeScope values 1 to 4.
     */
    @BindView(R.id.tv_data_report_day)
    public TextView mTvDayStyleBtn;
    @BindView(R.id.tv_data_report_week)
    public TextView mTvWeekStyleBtn;
    @BindView(R.id.tv_data_report_month)
    public TextView mTvMonthStyleBtn;
    @BindView(R.id.tv_data_report_year)
    public TextView mTvYearStyleBtn;
    /**
     * Title text, set by updateReportSummary to the name or unit of the selected metric.
     */
    @BindView(R.id.tv_report_view_title)
    public TextView mTvDataReportTitle;
    /**
     * Head card. Its background, icon, label and number change with reportStyle and show the total
     * of the selected metric over the shown period.
     */
    @BindView(R.id.cl_data_report_head)
    public ConstraintLayout mClDataReportHead;
    @BindView(R.id.tv_data_report_head_text)
    public TextView mTvHeadText;
    @BindView(R.id.iv_data_report_head_icon)
    public ImageView mIvDataReportHeadIcon;
    @BindView(R.id.tv_data_report_head_num)
    public TextView mTvDataReportHeadNum;
    @BindView(R.id.tv_data_report_head_company)
    public TextView mTvDataReportHeadCompany;
    /**
     * Body cells 1 to 3 show totals for the three metrics that are not selected. Which metric
     * lands in which cell depends on reportStyle, as laid out in updateReportSummary.
     */
    @BindView(R.id.iv_data_report_body1_icon)
    public ImageView mIvDataReportBody1Icon;
    @BindView(R.id.tv_data_report_body1_num)
    public TextView mTvDataReportBody1Num;
    @BindView(R.id.tv_data_report_body1_company)
    public TextView mTvDataReportBody1Company;
    @BindView(R.id.iv_data_report_body2_icon)
    public ImageView mIvDataReportBody2Icon;
    @BindView(R.id.tv_data_report_body2_num)
    public TextView mTvDataReportBody2Num;
    @BindView(R.id.tv_data_report_body2_company)
    public TextView mTvDataReportBody2Company;
    @BindView(R.id.iv_data_report_body3_icon)
    public ImageView mIvDataReportBody3Icon;
    @BindView(R.id.tv_data_report_body3_num)
    public TextView mTvDataReportBody3Num;
    @BindView(R.id.tv_data_report_body3_company)
    public TextView mTvDataReportBody3Company;
    /**
     * Label of the shown period. refreshReport writes it in a different format for each scope:
     * month.day.year, a start-end range, a month name, or a year.
     */
    @BindView(R.id.tv_data_report_time_picker)
    public TextView mTvDataReportTimePicker;
    /**
     * Label of the chosen metric, rewritten by updateReportSummary.
     */
    @BindView(R.id.tv_data_report_style_picker)
    public TextView mTvDataReportStylePicker;
    /**
     * Clickable container that opens the metric picker. Its background is recolored for each
     * reportStyle.
     */
    @BindView(R.id.cl_style_picker)
    public ConstraintLayout mClStylePicker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_data_report;
    }

    /**
     * Registers with EventBus before the first render, so refresh messages are not missed.
     * onDestroy unregisters it. timeScope keeps its default of 1, so the page opens on the day
     * scope.
     */
    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        reportStyle = getIntent().getIntExtra("dataReportStyle", 1);
        // All five calendars start at the current moment. today is the upper bound for forward
        // moves and for the date picker. The other four calendars move on their own.
        today.setTime(new Date());
        dayCalendar.setTime(new Date());
        weekCalendar.setTime(new Date());
        monthCalendar.setTime(new Date());
        yearCalendar.setTime(new Date());
        mTvDataReportStylePicker.setSelected(true);
        mTvDataReportTitle.setSelected(true);
        // First render. It also fills the head card and body cells through updateReportSummary.
        refreshReport(reportStyle, timeScope);
        // data_report_page_choose_time;day;week;month;year;
        Analytics.logEventValue("data_report_page_choose_time", "day");
        // The array order steps, calories, distance, duration follows the reportStyle numbering 1
        // to 4.
        Analytics.logEventValue("data_report_page_choose_data_type", new String[]{"steps", "calories", "distance", "duration"}[reportStyle - 1]);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @OnClick({R.id.cl_data_report_day, R.id.cl_data_report_week, R.id.cl_data_report_month, R.id.cl_data_report_year,
            R.id.iv_data_report_back, R.id.iv_data_report_menu, R.id.iv_time_picker_left, R.id.iv_time_picker_right, R.id.cl_time_picker, R.id.cl_style_picker})
    public void onViewClicked(View view) {
        // The four scope tabs share one pattern. They set timeScope, show only the matching report
        // view, re-render, and highlight only the tapped tab.
        switch (view.getId()) {
            case R.id.cl_data_report_day:
                // The analytics event fires only on a real scope change. The re-render and restyle
                // still run when the tab that is already selected is tapped again.
                if (timeScope != 1) {
                    //data_report_page_choose_time edit day
                    Analytics.logEventValue("data_report_page_choose_time", "day");
                    timeScope = 1;
                }
                // Hiding all four views first leaves exactly one report view visible after each
                // tab tap.
                hideAllReports();
                dataReportDayReportView.setVisibility(View.VISIBLE);
                refreshReport(reportStyle, timeScope);
                // Clearing all tab styles first means only the tapped tab keeps the green text and
                // pressed background.
                resetStyleButtons();
                mTvDayStyleBtn.setTextColor(Color.parseColor("#2AD088"));
                mTvDayStyleBtn.setBackgroundResource(R.drawable.btn_rg_data_report_style_p);
                break;
            case R.id.cl_data_report_week:
                if (timeScope != 2) {
                    //data_report_page_choose_time edit week
                    Analytics.logEventValue("data_report_page_choose_time", "week");
                    timeScope = 2;
                }
                hideAllReports();
                dataReportWeekReportView.setVisibility(View.VISIBLE);
                refreshReport(reportStyle, timeScope);
                resetStyleButtons();
                mTvWeekStyleBtn.setTextColor(Color.parseColor("#2AD088"));
                mTvWeekStyleBtn.setBackgroundResource(R.drawable.btn_rg_data_report_style_p);
                break;
            case R.id.cl_data_report_month:
                if (timeScope != 3) {
                    //data_report_page_choose_time edit month
                    Analytics.logEventValue("data_report_page_choose_time", "month");
                    timeScope = 3;
                }
                hideAllReports();
                dataReportMonthReportView.setVisibility(View.VISIBLE);
                refreshReport(reportStyle, timeScope);
                resetStyleButtons();
                mTvMonthStyleBtn.setTextColor(Color.parseColor("#2AD088"));
                mTvMonthStyleBtn.setBackgroundResource(R.drawable.btn_rg_data_report_style_p);
                break;
            case R.id.cl_data_report_year:
                if (timeScope != 4) {
                    //data_report_page_choose_time edit year
                    Analytics.logEventValue("data_report_page_choose_time", "year");
                    timeScope = 4;
                }
                hideAllReports();
                dataReportYearReportView.setVisibility(View.VISIBLE);
                refreshReport(reportStyle, timeScope);
                resetStyleButtons();
                mTvYearStyleBtn.setTextColor(Color.parseColor("#2AD088"));
                mTvYearStyleBtn.setBackgroundResource(R.drawable.btn_rg_data_report_style_p);
                break;
            case R.id.iv_data_report_back:
                finish();
                break;
            case R.id.iv_data_report_menu:
                startActivity(new Intent(this, EditDailyDataActivity.class));
                break;
            case R.id.iv_time_picker_left:
                // direct 1 moves one period earlier and 2 moves one period later; shiftPeriod
                // re-renders afterwards.
                shiftPeriod(timeScope, 1);
                break;
            case R.id.iv_time_picker_right:
                shiftPeriod(timeScope, 2);
                break;
            case R.id.cl_time_picker: {
                // The scope is captured when the picker opens and handed to the date listener,
                // which receives the picked date.
                int scope = timeScope;
                DataReportDateListener dateListener = new DataReportDateListener(this, scope);
                PickerOptions options = new PickerOptions(2);
                options.context = this;
                options.timeSelectListener = dateListener;
                //可选范围：2016-02-01 至今天
                Calendar startDate = Calendar.getInstance();
                // Calendar months are 0-based, so month index 1 here is February.
                startDate.set(2016, 1, 1);
                // today itself is passed, not a copy. It is both the upper bound and the initial
                // selection, so the picker always opens at today, not at the period on screen.
                Calendar endDate = today;
                options.startDate = startDate;
                options.endDate = endDate;
                options.date = endDate;
                // The six flags choose the visible wheels in the order year, month, day, hour,
                // minute, second. Month scope shows year and month, year scope shows only the
                // year, and day and week scopes show year, month and day.
                if (scope == 3) {
                    options.type = new boolean[]{true, true, false, false, false, false};
                } else if (scope == 4) {
                    options.type = new boolean[]{true, false, false, false, false, false};
                } else {
                    options.type = new boolean[]{true, true, true, false, false, false};
                }
                new TimePickerView(options).show();
                break;
            }
            case R.id.cl_style_picker: {
                // A single-column options picker whose result goes to the type listener.
                DataReportTypeListener typeListener = new DataReportTypeListener(this);
                PickerOptions options = new PickerOptions(1);
                options.context = this;
                options.optionsSelectListener = typeListener;
                OptionsPickerView stylePicker = new OptionsPickerView<>(options);
                // The labels follow the reportStyle numbering: steps, calories, distance,
                // duration.
                stylePicker.setPicker(Arrays.asList(new Object[]{getString(R.string.steps_c), getString(R.string.calories_c),
                        getString(R.string.distance_c), getString(R.string.duration_c)}));
                stylePicker.show();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Moves cal by amount units of field, in place, and refuses to land past today. Example: today
     * is 2024-03-10 and weekCalendar holds 2024-03-08; adding 7 days gives 2024-03-15, which has
     * the same year and a later day of year, so a copy of today is returned. Earlier dates are
     * never limited here.
     */
    public final Calendar addAndClampToToday(Calendar cal, int field, int amount) {
        cal.add(field, amount);
        boolean futureYear = cal.get(Calendar.YEAR) > today.get(Calendar.YEAR);
        boolean futureDay = cal.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && cal.get(Calendar.DAY_OF_YEAR) > today.get(Calendar.DAY_OF_YEAR);
        // A clone is returned so a period calendar never becomes the same object as today.
        // Otherwise a later add on that calendar would also move today and shift the upper bound.
        return (futureYear || futureDay) ? (Calendar) today.clone() : cal;
    }

    /*移动时间(int direct)
    direct 1代表向左移动；2代表向右移动；*/
    public final void shiftPeriod(int timeScope, int direct) {
        // direct 2 moves forward, clamped at today. direct 1 moves back with no lower limit in
        // this method. Any other direct, or a scope outside 1 to 4, changes no calendar but still
        // re-renders.
        if (direct == 2) {
            switch (timeScope) {
                case 1:
                    dayCalendar = addAndClampToToday(dayCalendar, Calendar.DATE, 1);
                    break;
                case 2:
                    // A week moves by 7 days from whatever weekday the calendar holds.
                    // refreshReport recomputes the week bounds from that day.
                    weekCalendar = addAndClampToToday(weekCalendar, Calendar.DATE, 7);
                    break;
                case 3:
                    // Calendar.add on MONTH pins the day of month to the target month's length.
                    // For example, January 31 plus one month becomes February 28 or 29, so the
                    // month always advances by exactly one.
                    monthCalendar = addAndClampToToday(monthCalendar, Calendar.MONTH, 1);
                    break;
                case 4:
                    yearCalendar = addAndClampToToday(yearCalendar, Calendar.YEAR, 1);
                    break;
                default:
                    break;
            }
        } else if (direct == 1) {
            switch (timeScope) {
                case 1:
                    dayCalendar = addAndClampToToday(dayCalendar, Calendar.DATE, -1);
                    break;
                case 2:
                    weekCalendar = addAndClampToToday(weekCalendar, Calendar.DATE, -7);
                    break;
                case 3:
                    monthCalendar = addAndClampToToday(monthCalendar, Calendar.MONTH, -1);
                    break;
                case 4:
                    yearCalendar = addAndClampToToday(yearCalendar, Calendar.YEAR, -1);
                    break;
                default:
                    break;
            }
        }
        // Re-renders with the current metric after the calendar change.
        refreshReport(reportStyle, timeScope);
    }

    /**
     * Stores the style and scope first, because updateReportSummary reads the timeScope field
     * rather than a parameter. Then it loads the period selected by the calendar for timeScope and
     * fills only the report view for that scope. A scope outside 1 to 4 updates only the views'
     * type.
     */
    public final void refreshReport(int reportStyle, int timeScope) {
        this.reportStyle = reportStyle;
        this.timeScope = timeScope;
        // All four views receive the style, not just the visible one, so a later scope switch
        // draws the current metric at once.
        dataReportDayReportView.setType(reportStyle);
        dataReportWeekReportView.setType(reportStyle);
        dataReportMonthReportView.setType(reportStyle);
        dataReportYearReportView.setType(reportStyle);

        List<StepBean> stepBeanList;
        // A new HistoryDao is made on every render. The day and year branches open its database
        // directly and close it when their query finishes.
        HistoryDao historyDao = new HistoryDao(this);
        switch (timeScope) {
            case 1:
                // monthNames is indexed by the 0-based Calendar month; the label reads month.day.year.
                mTvDataReportTimePicker.setText(PickerValues.monthNames[dayCalendar.get(Calendar.MONTH)] + "." + dayCalendar.get(Calendar.DATE) + "." + dayCalendar.get(Calendar.YEAR));
                String daySelect = AppUtils.formatDate(dayCalendar);
                SQLiteDatabase dayDatabase = historyDao.getDatabase();
                stepBeanList = new ArrayList<>();
                // Only rows whose stored date equals this exact string match, so formatDate must
                // produce the same format that the step table stores.
                Cursor dayCursor = dayDatabase.rawQuery("select * from step where date = ?", new String[]{daySelect});
                while (dayCursor.moveToNext()) {
                    stepBeanList.add(historyDao.cursorToStep(dayCursor));
                }
                // Cursor and database are closed before the list is used. The beans were already
                // copied out by cursorToStep.
                dayCursor.close();
                dayDatabase.close();
                List<StepBean> hourStepBeanList = new ArrayList<>();
                //获取当前是哪个小时；
                Calendar nowCal = Calendar.getInstance();
                int nowHour = nowCal.get(Calendar.HOUR_OF_DAY);
                // For today the chart stops at the current hour; for any other day it covers all
                // 24 hours. Example: viewing today at 14:35 gives nowHour 14, so slots 0 to 13 are
                // built and the hour in progress is left out.
                if (!AppUtils.getTodayDate().equals(daySelect)) {
                    nowHour = 24;
                }
                // Each pass builds a zero-padded label such as "09:00-10:00" for slot i.
                for (int i = 0; i < nowHour; i++) {
                    StringBuilder sb0 = new StringBuilder();
                    if (i < 10) {
                        sb0.append("0").append(i);
                    } else {
                        sb0.append(i).append("");
                    }
                    String startHour = sb0.toString();
                    StringBuilder sb01 = new StringBuilder();
                    if ((i + 1) < 10) {
                        sb01.append("0").append((i + 1));
                    } else {
                        sb01.append((i + 1)).append("");
                    }
                    String endHour = sb01.toString();
                    String timeQuantum = startHour + ":00-" + endHour + ":00";
                    // The last slot wraps to "00:00" instead of reading "24:00".
                    if (i == 23) {
                        timeQuantum = "23:00-00:00";
                    }
                    boolean isThisTimeQuantumHasStep = false;
                    // The first row whose timeQuantum matches the slot label is used, so a
                    // duplicate row for the same hour is ignored. Rows whose label matches no slot
                    // are dropped.
                    for (int j = 0; j < stepBeanList.size(); j++) {
                        if (timeQuantum.equals(stepBeanList.get(j).getTimeQuantum())) {
                            isThisTimeQuantumHasStep = true;
                            hourStepBeanList.add(stepBeanList.get(j));
                            break;
                        }
                    }
                    // An hour with no row gets an empty bean carrying only the date and slot. This
                    // keeps one entry per hour in order for the chart.
                    if (!isThisTimeQuantumHasStep) {
                        StepBean stepBean = new StepBean();
                        stepBean.setDate(daySelect);
                        stepBean.setTimeQuantum(timeQuantum);
                        hourStepBeanList.add(stepBean);
                    }
                }
                dataReportDayReportView.setSourceList(hourStepBeanList);
                // The summary totals come from the per-hour list, including the placeholders.
                updateReportSummary(this.reportStyle, hourStepBeanList);
                break;
            case 2:
                //获取系统设置中当前周的第一天是哪一天；
                int firstDay = PrefUtils.getInt(this, "first_week_day", Calendar.SUNDAY);
                //获取当前周中任意一天，星期天是第一天，1--7(周日--周六)
                int weekDayNow = weekCalendar.get(Calendar.DAY_OF_WEEK);
                // The week runs from the weekday stored under "first_week_day" (Calendar
                // DAY_OF_WEEK values 1 Sunday to 7 Saturday, Sunday by default) to six days later.
                // Both clones start at the chosen day and are moved so they bracket it.
                Calendar nowWeekFirstDayTmp = (Calendar) weekCalendar.clone();
                Calendar nowWeekLastDayTmp = (Calendar) weekCalendar.clone();
                // If the chosen day is the first day of the week, it starts the week and the end
                // is 6 days later.
                if (weekDayNow == firstDay) {//当前周中选的日期就是每周第一天
                    //当前周开始；
                    nowWeekFirstDayTmp = (Calendar) weekCalendar.clone();
                    //当前周结束；
                    nowWeekLastDayTmp.add(Calendar.DATE, 6);
                } else if (weekDayNow < firstDay) {
                    //当前周结束；
                    nowWeekLastDayTmp.add(Calendar.DATE, Math.abs(weekDayNow - firstDay) - 1);
                    //当前周开始；
                    nowWeekFirstDayTmp = (Calendar) nowWeekLastDayTmp.clone();
                    // The chosen weekday number is below the first day, so the week end is found
                    // first. Example: first day Saturday (7) and chosen Wednesday (4) give an end
                    // shift of 3 - 1 = 2 days, to Friday. The start is then the Saturday six days
                    // before.
                    nowWeekFirstDayTmp.add(Calendar.DATE, -6);
                } else {
                    //当前周开始
                    nowWeekFirstDayTmp.add(Calendar.DATE, -Math.abs(weekDayNow - firstDay));
                    //当前周结束
                    nowWeekLastDayTmp = (Calendar) nowWeekFirstDayTmp.clone();
                    // Otherwise the start is found first. Example: first day Monday (2) and chosen
                    // Wednesday (4) give a start of Monday, two days back, and an end of the
                    // Sunday six days later.
                    nowWeekLastDayTmp.add(Calendar.DATE, 6);
                }
                // The range label shows month and day only, with no year, so a week crossing New
                // Year reads as, for example, Dec.30 - Jan.5.
                String showDate = PickerValues.monthNames[nowWeekFirstDayTmp.get(Calendar.MONTH)] + "." + nowWeekFirstDayTmp.get(Calendar.DAY_OF_MONTH) + " - " +
                        PickerValues.monthNames[nowWeekLastDayTmp.get(Calendar.MONTH)] + "." + nowWeekLastDayTmp.get(Calendar.DAY_OF_MONTH);
                mTvDataReportTimePicker.setText(showDate);

                // The week list is passed on as returned by the DAO, with no padding to seven
                // entries, unlike the day and year lists.
                stepBeanList = historyDao.getStepsBetween(AppUtils.formatDate(nowWeekFirstDayTmp), AppUtils.formatDate(nowWeekLastDayTmp));
                dataReportWeekReportView.setSourceList(stepBeanList);
                updateReportSummary(this.reportStyle, stepBeanList);
                break;
            case 3:
                String monthName = "";
                // The month label comes from string resources by the 0-based month. It carries no
                // year.
                switch (monthCalendar.get(Calendar.MONTH)) {
                    case 0:
                        monthName = getString(R.string.january_c);
                        break;
                    case 1:
                        monthName = getString(R.string.february_c);
                        break;
                    case 2:
                        monthName = getString(R.string.march_c);
                        break;
                    case 3:
                        monthName = getString(R.string.april_c);
                        break;
                    case 4:
                        monthName = getString(R.string.may_c);
                        break;
                    case 5:
                        monthName = getString(R.string.june_c);
                        break;
                    case 6:
                        monthName = getString(R.string.july_c);
                        break;
                    case 7:
                        monthName = getString(R.string.august_c);
                        break;
                    case 8:
                        monthName = getString(R.string.september_c);
                        break;
                    case 9:
                        monthName = getString(R.string.october_c);
                        break;
                    case 10:
                        monthName = getString(R.string.november_c);
                        break;
                    case 11:
                        monthName = getString(R.string.december_c);
                        break;
                }
                mTvDataReportTimePicker.setText(monthName);

                int yearM = monthCalendar.get(Calendar.YEAR);
                int monthM = monthCalendar.get(Calendar.MONTH) + 1;
                //获取当前月的所有天数；
                Calendar calendar = Calendar.getInstance();
                // monthM is 1-based, so as a 0-based month it names the next month, and day 0
                // rolls back to the last day of the shown month. Example: February 2024 gives
                // set(2024, 2, 0), which is February 29, so maxDays is 29.
                calendar.set(yearM, monthM, 0);
                int maxDays = calendar.get(Calendar.DAY_OF_MONTH);
                //月份需要补零；
                StringBuilder sb = new StringBuilder();
                if (monthM < 10) {
                    sb.append("0").append(monthM);
                } else {
                    sb.append(monthM).append("");
                }
                String monthChoose = sb.toString();
                String dateStart = yearM + "-" + monthChoose + "-" + "01";
                // The day is not padded, but maxDays is always at least 28, so the end date still
                // has two digits.
                String dateEnd = yearM + "-" + monthChoose + "-" + maxDays;

                stepBeanList = historyDao.getStepsBetween(dateStart, dateEnd);
                // The month view receives the 0-based month index.
                dataReportMonthReportView.setCurrentMonthIndex(monthM - 1);
                dataReportMonthReportView.setSourceList(stepBeanList);
                updateReportSummary(this.reportStyle, stepBeanList);
                break;
            case 4:
                // The year label is just the four-digit year.
                mTvDataReportTimePicker.setText(yearCalendar.get(Calendar.YEAR) + "");
                String chooseYear = yearCalendar.get(Calendar.YEAR) + "";
                SQLiteDatabase yearDatabase = historyDao.getDatabase();
                stepBeanList = new ArrayList<>();
                Cursor yearCursor = yearDatabase.rawQuery("select *,strftime('%Y-%m',  date) as date, sum(stepNumber) as stepNumber,sum(targetStepNumber) as targetStepNumber,sum(calories) as calories,sum(targetCalories) as targetCalories,sum(kilometre) as kilometre,sum(targetKilometre) as targetKilometre,sum(duration) as duration,sum(targetDuration) as targetDuration from step where strftime('%Y',  date) == ? group by strftime('%Y-%m',  date)",
                        new String[]{chooseYear});
                while (yearCursor.moveToNext()) {
                    stepBeanList.add(historyDao.cursorToStep(yearCursor));
                }
                yearCursor.close();
                // The grouped rows are copied out before the cursor and database are closed.
                yearDatabase.close();
                List<StepBean> yearStepBeans = new ArrayList<>();
                //如果查询时间是今年，获取当前是哪个月；否者就是12个月；
                Calendar calendarYear = Calendar.getInstance();
                int currentYear = calendarYear.get(Calendar.YEAR);
                int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
                // A past year shows all twelve months. The current year shows January through the
                // current month, e.g. five entries in May.
                if (currentYear != Integer.valueOf(chooseYear)) {
                    currentMonth = 12;
                }
                for (int i = 1; i <= currentMonth; i++) {
                    //月份需要补零；
                    StringBuilder sb0 = new StringBuilder();
                    if (i < 10) {
                        sb0.append("0").append(i);
                    } else {
                        sb0.append(i).append("");
                    }

                    String yearMonth = sb0.toString();
                    // The key is built in the same "YYYY-MM" form that the query returns as date,
                    // for example "2024-03".
                    yearMonth = chooseYear + "-" + yearMonth;
                    boolean isThisMonthHasStep = false;
                    for (int j = 0; j < stepBeanList.size(); j++) {
                        if (yearMonth.equals(stepBeanList.get(j).getDate())) {
                            isThisMonthHasStep = true;
                            yearStepBeans.add(stepBeanList.get(j));
                            break;
                        }
                    }
                    // A month with no rows gets an empty bean holding only its key, so the list
                    // keeps one entry per month in order.
                    if (!isThisMonthHasStep) {
                        StepBean stepBean = new StepBean();
                        stepBean.setDate(yearMonth);
                        yearStepBeans.add(stepBean);
                    }
                }
                dataReportYearReportView.setSourceList(yearStepBeans);
                updateReportSummary(this.reportStyle, yearStepBeans);
                break;
        }
    }

    /**
     * INVISIBLE hides a report view but keeps its layout space, so the page does not shift when
     * views switch.
     */
    public final void hideAllReports() {
        dataReportDayReportView.setVisibility(View.INVISIBLE);
        dataReportWeekReportView.setVisibility(View.INVISIBLE);
        dataReportMonthReportView.setVisibility(View.INVISIBLE);
        dataReportYearReportView.setVisibility(View.INVISIBLE);
    }

    /**
     * Unselected tab style. It is applied to all four tabs before one is highlighted again.
     */
    public final void resetStyleButtons() {
        mTvDayStyleBtn.setTextColor(Color.parseColor("#DE000000"));
        mTvDayStyleBtn.setBackgroundResource(R.drawable.btn_rg_data_report_style_n);
        mTvWeekStyleBtn.setTextColor(Color.parseColor("#DE000000"));
        mTvWeekStyleBtn.setBackgroundResource(R.drawable.btn_rg_data_report_style_n);
        mTvMonthStyleBtn.setTextColor(Color.parseColor("#DE000000"));
        mTvMonthStyleBtn.setBackgroundResource(R.drawable.btn_rg_data_report_style_n);
        mTvYearStyleBtn.setTextColor(Color.parseColor("#DE000000"));
        mTvYearStyleBtn.setBackgroundResource(R.drawable.btn_rg_data_report_style_n);
    }

    /**
     * Adds up all four metrics over the given list, placeholders included. It then lays the
     * selected metric out in the head card and the other three in body cells 1 to 3. A reportStyle
     * outside 1 to 4 still computes the sums but changes no view.
     */
    public final void updateReportSummary(int reportStyle, List<StepBean> stepBeanList) {
        int stepTotal = 0;
        float calTotal = 0;
        float kmTotal = 0;
        int durationTotal = 0;
        // Steps and duration add up as ints, and calories and distance as floats.
        for (StepBean stepBean : stepBeanList) {
            stepTotal += stepBean.getStepNumber();
            calTotal += stepBean.getCalories();
            kmTotal += stepBean.getKilometre();
            durationTotal += stepBean.getDuration();
        }
        switch (reportStyle) {
            case 1:
                // Cases 1 to 3 set the head unit visible, because the duration style hides it in
                // day scope.
                mTvDataReportHeadCompany.setVisibility(View.VISIBLE);
                mTvDataReportTitle.setText(getString(R.string.steps_c) + " ");
                mIvDataReportHeadIcon.setImageResource(R.drawable.icon_step_choosed);
                mTvDataReportHeadCompany.setText(getString(R.string.steps_c) + " ");
                mIvDataReportBody1Icon.setImageResource(R.drawable.ic_data_report_cal);
                mTvDataReportBody1Company.setText("CAL ");
                mIvDataReportBody2Icon.setImageResource(R.drawable.ic_data_report_distance);
                mTvDataReportBody2Company.setText("KM ");
                mIvDataReportBody3Icon.setImageResource(R.drawable.ic_data_report_duration);
                mTvDataReportBody3Company.setText(getString(R.string.min_c) + " ");
                mTvDataReportStylePicker.setText(getString(R.string.steps_c));
                mClStylePicker.setBackgroundResource(R.drawable.shape_steps_style_picker_bg);
                mClDataReportHead.setBackgroundResource(R.drawable.ic_data_report_bottom_bg_step);
                mTvHeadText.setText(getString(R.string.step_c) + " ");
                mTvHeadText.setTextColor(Color.parseColor("#37D66B"));

                mTvDataReportHeadNum.setText(AppUtils.formatCountCompact(stepTotal) + " ");
                mTvDataReportBody1Num.setText(AppUtils.formatCompactNumber(calTotal));
                mTvDataReportBody1Company.setText(AppUtils.getCalorieUnit(calTotal) + " ");
                mTvDataReportBody2Num.setText(AppUtils.formatNumberWithDecimals(this, 1, kmTotal));
                // Day scope shows duration through formatDurationMs with the unit cell hidden.
                // Wider scopes show a minute count and a separate unit.
                if (timeScope == 1) {
                    mTvDataReportBody3Num.setText(AppUtils.formatDurationMs(durationTotal) + " ");
                    mTvDataReportBody3Company.setVisibility(View.GONE);
                } else {
                    // Integer division drops the remainder, so a total of 150 gives 2.
                    mTvDataReportBody3Num.setText(AppUtils.formatMinutesCount(durationTotal / 60) + " ");
                    mTvDataReportBody3Company.setText(AppUtils.getDurationUnit(this, durationTotal) + " ");
                    mTvDataReportBody3Company.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                mTvDataReportHeadCompany.setVisibility(View.VISIBLE);
                mTvDataReportTitle.setText("CAL ");
                mIvDataReportHeadIcon.setImageResource(R.drawable.icon_cal_choosed);
                mIvDataReportBody1Icon.setImageResource(R.drawable.ic_data_report_steps);
                mTvDataReportBody1Company.setText(getString(R.string.steps_c) + " ");
                mIvDataReportBody2Icon.setImageResource(R.drawable.ic_data_report_distance);
                mTvDataReportBody2Company.setText("KM ");
                mIvDataReportBody3Icon.setImageResource(R.drawable.ic_data_report_duration);
                mTvDataReportBody3Company.setText(getString(R.string.min_c) + " ");
                mTvDataReportStylePicker.setText("CAL ");
                mClStylePicker.setBackgroundResource(R.drawable.shape_cal_style_picker_bg);
                mClDataReportHead.setBackgroundResource(R.drawable.ic_data_report_bottom_bg_calories);
                mTvHeadText.setText(getString(R.string.calories_c) + " ");
                mTvHeadText.setTextColor(Color.parseColor("#FFB20C"));

                // For calories the head unit depends on the total, through getCalorieUnit.
                mTvDataReportHeadNum.setText(AppUtils.formatCompactNumber(calTotal) + " ");
                mTvDataReportHeadCompany.setText(AppUtils.getCalorieUnit(calTotal) + " ");
                mTvDataReportBody1Num.setText(AppUtils.formatCountCompact(stepTotal));
                mTvDataReportBody2Num.setText(AppUtils.formatNumberWithDecimals(this, 1, kmTotal));
                if (timeScope == 1) {
                    //单天显示的时候加上时分秒
                    mTvDataReportBody3Num.setText(AppUtils.formatDurationMs(durationTotal) + " ");
                    mTvDataReportBody3Company.setVisibility(View.GONE);
                } else {
                    mTvDataReportBody3Num.setText(AppUtils.formatMinutesCount(durationTotal / 60) + " ");
                    mTvDataReportBody3Company.setText(AppUtils.getDurationUnit(this, durationTotal) + " ");
                    mTvDataReportBody3Company.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                mTvDataReportHeadCompany.setVisibility(View.VISIBLE);
                mTvDataReportTitle.setText("KM ");
                mIvDataReportHeadIcon.setImageResource(R.drawable.icon_distance_choosed);
                mTvDataReportHeadCompany.setText("KM ");
                mIvDataReportBody1Icon.setImageResource(R.drawable.ic_data_report_cal);
                mTvDataReportBody1Company.setText("CAL ");
                mIvDataReportBody2Icon.setImageResource(R.drawable.ic_data_report_steps);
                mTvDataReportBody2Company.setText(getString(R.string.steps_c) + " ");
                mIvDataReportBody3Icon.setImageResource(R.drawable.ic_data_report_duration);
                mTvDataReportBody3Company.setText(getString(R.string.min_c) + " ");
                // The distance case sets the picker label from the resource id, with no trailing
                // space.
                mTvDataReportStylePicker.setText(R.string.distance_c);
                mClStylePicker.setBackgroundResource(R.drawable.shape_distance_style_picker_bg);
                mClDataReportHead.setBackgroundResource(R.drawable.ic_data_report_bottom_bg_distance);
                mTvHeadText.setText(getString(R.string.distance_c) + " ");
                mTvHeadText.setTextColor(Color.parseColor("#7DCC36"));

                mTvDataReportHeadNum.setText(AppUtils.formatNumberWithDecimals(this, 1, kmTotal) + " ");
                mTvDataReportBody1Num.setText(AppUtils.formatCompactNumber(calTotal));
                mTvDataReportBody1Company.setText(AppUtils.getCalorieUnit(calTotal) + " ");
                mTvDataReportBody2Num.setText(AppUtils.formatCountCompact(stepTotal));
                if (timeScope == 1) {
                    //单天显示的时候加上时分秒
                    mTvDataReportBody3Num.setText(AppUtils.formatDurationMs(durationTotal) + " ");
                    mTvDataReportBody3Company.setVisibility(View.GONE);
                } else {
                    mTvDataReportBody3Num.setText(AppUtils.formatMinutesCount(durationTotal / 60) + " ");
                    mTvDataReportBody3Company.setText(AppUtils.getDurationUnit(this, durationTotal) + " ");
                    mTvDataReportBody3Company.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                // The duration case has no fixed head unit. It is set only in the non-day branch
                // below and hidden in day scope.
                mTvDataReportTitle.setText(getString(R.string.hour_c) + " ");
                mIvDataReportHeadIcon.setImageResource(R.drawable.icon_duration_choosed);
                mIvDataReportBody1Icon.setImageResource(R.drawable.ic_data_report_cal);
                mTvDataReportBody1Company.setText("CAL ");
                mIvDataReportBody2Icon.setImageResource(R.drawable.ic_data_report_distance);
                mTvDataReportBody2Company.setText("KM ");
                mIvDataReportBody3Icon.setImageResource(R.drawable.ic_data_report_steps);
                mTvDataReportBody3Company.setText(getString(R.string.steps_c) + " ");
                mTvDataReportStylePicker.setText(getString(R.string.duration_c));
                mClStylePicker.setBackgroundResource(R.drawable.shape_duration_style_picker_bg);
                mClDataReportHead.setBackgroundResource(R.drawable.ic_data_report_bottom_bg_duration);
                mTvHeadText.setText(getString(R.string.duration_c) + " ");
                mTvHeadText.setTextColor(Color.parseColor("#66E1E7"));

                mTvDataReportBody1Num.setText(AppUtils.formatCompactNumber(calTotal));
                mTvDataReportBody1Company.setText(AppUtils.getCalorieUnit(calTotal) + " ");
                mTvDataReportBody2Num.setText(AppUtils.formatNumberWithDecimals(this, 1, kmTotal));
                // Body cell 3 shows steps here instead of duration.
                mTvDataReportBody3Num.setText(AppUtils.formatCountCompact(stepTotal));
                // Made visible again, because the other styles hide it in day scope.
                mTvDataReportBody3Company.setVisibility(View.VISIBLE);
                if (timeScope == 1) {
                    //单天显示的时候加上时分秒
                    mTvDataReportHeadNum.setText(AppUtils.formatDurationMs(durationTotal) + " ");
                    mTvDataReportHeadCompany.setVisibility(View.GONE);
                } else {
                    mTvDataReportHeadNum.setText(AppUtils.formatMinutesCount(durationTotal / 60) + " ");
                    mTvDataReportHeadCompany.setText(AppUtils.getDurationUnit(this, durationTotal) + " ");
                    mTvDataReportHeadCompany.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    @Override
    public void onResume() {
        // Each time the page comes to the front it logs a display event and asks AppUtils whether
        // to show the rating dialog. This activity is passed as the RatingListener, so onRated and
        // onRefused receive the outcome.
        super.onResume();
        //data_report_page_display
        Analytics.logEvent("data_report_page_display");
        //数据报表页面展示时调用
        AppUtils.showRateDialog(this, 1, this);
    }

    //刷新报表；
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(Map<String, String> msg) {
        // Only the presence of the "DataReport" key matters; its value is ignored. The re-render
        // keeps the current metric and scope and runs on the main thread, as the annotation asks.
        if (msg.containsKey("DataReport")) {
            refreshReport(reportStyle, timeScope);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the register in initData, so the bus stops delivering to this
        // page.
        super.onDestroy();
        //反注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRated(int rate) {
        // Ratings of 4 or 5 open the store rating page. Lower ratings reset the stored rating
        // state instead.
        if (rate > 3) {
            //用户已评分大于3星；
            Toast.makeText(this, R.string.rate_more_than_3_stars, Toast.LENGTH_SHORT).show();
            PrefUtils.openRatePage(this);
        } else {
            //用户评分不大于3星；
            Toast.makeText(this, R.string.rate_less_than_3_stars, Toast.LENGTH_SHORT).show();
            PrefUtils.resetRateState(this);
        }
    }

    @Override
    public void onRefused() {
        //用户已拒绝评分
        if (PrefUtils.getInt(this, "save_has_rate", 0) != 0) {
            PrefUtils.resetRateState(this);
        }
    }
}

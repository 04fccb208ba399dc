/*
 * Wires DataReportActivity to its inflated layout. The constructor looks up each view by resource
 * id and stores it in the activity's fields. It also attaches debounced click listeners to eleven
 * views, and every one of them forwards to the activity's single onViewClicked handler. The View
 * fields of this class keep those clicked views so unbind can detach their listeners later.
 * Construction needs the layout to already be present under the given root view. After unbind
 * runs, the activity's view fields are null and the listeners are removed; a second call throws.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.views.DayReportView;
import step.counter.gps.tracker.walking.pedometer.views.MonthReportView;
import step.counter.gps.tracker.walking.pedometer.views.WeekReportView;
import step.counter.gps.tracker.walking.pedometer.views.YearReportView;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold this one object and release every
 * reference it set through a single unbind call.
 */
public class DataReportActivity_ViewBinding implements Unbinder {
    /**
     * Each View field here holds a view that received a click listener, so unbind can still reach
     * it to remove that listener after the activity's own fields have been cleared.
     */
    public View backView;
    /**
     * The bound activity; it becomes null in unbind, which is how a repeated unbind is detected.
     */
    public DataReportActivity target;
    public View timePickerLeftView;
    public View timePickerRightView;
    public View weekView;
    public View menuView;
    public View pickerAreaView;
    public View monthView;
    public View yearView;
    public View stylePickerView;
    public View timePickerView;
    public View dayView;

    @UiThread
    public DataReportActivity_ViewBinding(final DataReportActivity dataReportActivity, View view) {
        this.target = dataReportActivity;
        // findRequiredViewAsType finds the id under view and checks the type. It throws
        // IllegalStateException naming the field if the view is absent or of another class, so a
        // layout missing any of these ids fails at bind time rather than with a
        // NullPointerException later.
        dataReportActivity.mTvDataReportTitle = Utils.findRequiredViewAsType(view, R.id.tv_report_view_title, "field 'mTvDataReportTitle'", TextView.class);
        dataReportActivity.dataReportDayReportView = Utils.findRequiredViewAsType(view, R.id.data_report_day_report_view, "field 'dataReportDayReportView'", DayReportView.class);
        dataReportActivity.dataReportWeekReportView = Utils.findRequiredViewAsType(view, R.id.data_report_week_report_view, "field 'dataReportWeekReportView'", WeekReportView.class);
        dataReportActivity.dataReportMonthReportView = Utils.findRequiredViewAsType(view, R.id.data_report_month_report_view, "field 'dataReportMonthReportView'", MonthReportView.class);
        dataReportActivity.dataReportYearReportView = Utils.findRequiredViewAsType(view, R.id.data_report_year_report_view, "field 'dataReportYearReportView'", YearReportView.class);
        dataReportActivity.mIvDataReportHeadIcon = Utils.findRequiredViewAsType(view, R.id.iv_data_report_head_icon, "field 'mIvDataReportHeadIcon'", ImageView.class);
        dataReportActivity.mTvDataReportHeadNum = Utils.findRequiredViewAsType(view, R.id.tv_data_report_head_num, "field 'mTvDataReportHeadNum'", TextView.class);
        dataReportActivity.mTvDataReportHeadCompany = Utils.findRequiredViewAsType(view, R.id.tv_data_report_head_company, "field 'mTvDataReportHeadCompany'", TextView.class);
        dataReportActivity.mIvDataReportBody1Icon = Utils.findRequiredViewAsType(view, R.id.iv_data_report_body1_icon, "field 'mIvDataReportBody1Icon'", ImageView.class);
        dataReportActivity.mTvDataReportBody1Num = Utils.findRequiredViewAsType(view, R.id.tv_data_report_body1_num, "field 'mTvDataReportBody1Num'", TextView.class);
        dataReportActivity.mTvDataReportBody1Company = Utils.findRequiredViewAsType(view, R.id.tv_data_report_body1_company, "field 'mTvDataReportBody1Company'", TextView.class);
        dataReportActivity.mIvDataReportBody2Icon = Utils.findRequiredViewAsType(view, R.id.iv_data_report_body2_icon, "field 'mIvDataReportBody2Icon'", ImageView.class);
        dataReportActivity.mTvDataReportBody2Num = Utils.findRequiredViewAsType(view, R.id.tv_data_report_body2_num, "field 'mTvDataReportBody2Num'", TextView.class);
        dataReportActivity.mTvDataReportBody2Company = Utils.findRequiredViewAsType(view, R.id.tv_data_report_body2_company, "field 'mTvDataReportBody2Company'", TextView.class);
        dataReportActivity.mIvDataReportBody3Icon = Utils.findRequiredViewAsType(view, R.id.iv_data_report_body3_icon, "field 'mIvDataReportBody3Icon'", ImageView.class);
        dataReportActivity.mTvDataReportBody3Num = Utils.findRequiredViewAsType(view, R.id.tv_data_report_body3_num, "field 'mTvDataReportBody3Num'", TextView.class);
        dataReportActivity.mTvDataReportBody3Company = Utils.findRequiredViewAsType(view, R.id.tv_data_report_body3_company, "field 'mTvDataReportBody3Company'", TextView.class);
        dataReportActivity.mTvDataReportTimePicker = Utils.findRequiredViewAsType(view, R.id.tv_data_report_time_picker, "field 'mTvDataReportTimePicker'", TextView.class);
        dataReportActivity.mTvDataReportStylePicker = Utils.findRequiredViewAsType(view, R.id.tv_data_report_style_picker, "field 'mTvDataReportStylePicker'", TextView.class);
        dataReportActivity.mTvDayStyleBtn = Utils.findRequiredViewAsType(view, R.id.tv_data_report_day, "field 'mTvDayStyleBtn'", TextView.class);
        dataReportActivity.mTvWeekStyleBtn = Utils.findRequiredViewAsType(view, R.id.tv_data_report_week, "field 'mTvWeekStyleBtn'", TextView.class);
        dataReportActivity.mTvMonthStyleBtn = Utils.findRequiredViewAsType(view, R.id.tv_data_report_month, "field 'mTvMonthStyleBtn'", TextView.class);
        dataReportActivity.mTvYearStyleBtn = Utils.findRequiredViewAsType(view, R.id.tv_data_report_year, "field 'mTvYearStyleBtn'", TextView.class);
        // The style picker is both an activity field and a click target. It is found once, cast to
        // ConstraintLayout for the field, and kept as a plain View for the listener; the
        // description string names both uses for the error message.
        View stylePicker = Utils.findRequiredView(view, R.id.cl_style_picker, "field 'mClStylePicker' and method 'onViewClicked'");
        dataReportActivity.mClStylePicker = Utils.castView(stylePicker, R.id.cl_style_picker, "field 'mClStylePicker'", ConstraintLayout.class);
        this.stylePickerView = stylePicker;
        // DebouncingOnClickListener drops any debounced click that arrives before the re-enable
        // posted by the previous one has run on the main thread, so a fast double tap reaches
        // onViewClicked once.
        stylePicker.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this constructor calls this same method with the clicked view,
                // so any branching on the source is left to onViewClicked.
                dataReportActivity.onViewClicked(v);
            }
        });
        dataReportActivity.mClDataReportHead = Utils.findRequiredViewAsType(view, R.id.cl_data_report_head, "field 'mClDataReportHead'", ConstraintLayout.class);
        dataReportActivity.mTvHeadText = Utils.findRequiredViewAsType(view, R.id.tv_data_report_head_text, "field 'mTvHeadText'", TextView.class);
        // Views bound only for clicks have no activity field; the only reference to them lives in
        // this class.
        this.backView = Utils.findRequiredView(view, R.id.iv_data_report_back, "method 'onViewClicked'");
        this.backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dataReportActivity.onViewClicked(v);
            }
        });
        this.menuView = Utils.findRequiredView(view, R.id.iv_data_report_menu, "method 'onViewClicked'");
        this.menuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dataReportActivity.onViewClicked(v);
            }
        });
        // The time picker area and its left and right arrows are three separate click targets,
        // each passing its own view to onViewClicked.
        this.timePickerView = Utils.findRequiredView(view, R.id.cl_time_picker, "method 'onViewClicked'");
        this.timePickerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dataReportActivity.onViewClicked(v);
            }
        });
        this.timePickerLeftView = Utils.findRequiredView(view, R.id.iv_time_picker_left, "method 'onViewClicked'");
        this.timePickerLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dataReportActivity.onViewClicked(v);
            }
        });
        this.timePickerRightView = Utils.findRequiredView(view, R.id.iv_time_picker_right, "method 'onViewClicked'");
        this.timePickerRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dataReportActivity.onViewClicked(v);
            }
        });
        this.pickerAreaView = Utils.findRequiredView(view, R.id.cl_data_report_picker_area, "method 'onViewClicked'");
        this.pickerAreaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dataReportActivity.onViewClicked(v);
            }
        });
        // The day, week, month and year containers are bound only for clicks; the mTv…StyleBtn
        // text views bound above get no listener here.
        this.dayView = Utils.findRequiredView(view, R.id.cl_data_report_day, "method 'onViewClicked'");
        this.dayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dataReportActivity.onViewClicked(v);
            }
        });
        this.weekView = Utils.findRequiredView(view, R.id.cl_data_report_week, "method 'onViewClicked'");
        this.weekView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dataReportActivity.onViewClicked(v);
            }
        });
        this.monthView = Utils.findRequiredView(view, R.id.cl_data_report_month, "method 'onViewClicked'");
        this.monthView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dataReportActivity.onViewClicked(v);
            }
        });
        this.yearView = Utils.findRequiredView(view, R.id.cl_data_report_year, "method 'onViewClicked'");
        this.yearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dataReportActivity.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        DataReportActivity dataReportActivity = this.target;
        // On a second call target is already null, so this throws instead of dereferencing view
        // fields that were also set to null by the first call.
        if (dataReportActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Activity fields are set to null, so any activity code that runs after unbind must not
        // touch these views.
        dataReportActivity.mTvDataReportTitle = null;
        dataReportActivity.dataReportDayReportView = null;
        dataReportActivity.dataReportWeekReportView = null;
        dataReportActivity.dataReportMonthReportView = null;
        dataReportActivity.dataReportYearReportView = null;
        dataReportActivity.mIvDataReportHeadIcon = null;
        dataReportActivity.mTvDataReportHeadNum = null;
        dataReportActivity.mTvDataReportHeadCompany = null;
        dataReportActivity.mIvDataReportBody1Icon = null;
        dataReportActivity.mTvDataReportBody1Num = null;
        dataReportActivity.mTvDataReportBody1Company = null;
        dataReportActivity.mIvDataReportBody2Icon = null;
        dataReportActivity.mTvDataReportBody2Num = null;
        dataReportActivity.mTvDataReportBody2Company = null;
        dataReportActivity.mIvDataReportBody3Icon = null;
        dataReportActivity.mTvDataReportBody3Num = null;
        dataReportActivity.mTvDataReportBody3Company = null;
        dataReportActivity.mTvDataReportTimePicker = null;
        dataReportActivity.mTvDataReportStylePicker = null;
        dataReportActivity.mTvDayStyleBtn = null;
        dataReportActivity.mTvWeekStyleBtn = null;
        dataReportActivity.mTvMonthStyleBtn = null;
        dataReportActivity.mTvYearStyleBtn = null;
        dataReportActivity.mClStylePicker = null;
        dataReportActivity.mClDataReportHead = null;
        dataReportActivity.mTvHeadText = null;
        // Each anonymous listener captures the activity; removing it keeps a view that outlives
        // the activity from holding the activity reachable.
        this.stylePickerView.setOnClickListener(null);
        this.stylePickerView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.menuView.setOnClickListener(null);
        this.menuView = null;
        this.timePickerView.setOnClickListener(null);
        this.timePickerView = null;
        this.timePickerLeftView.setOnClickListener(null);
        this.timePickerLeftView = null;
        this.timePickerRightView.setOnClickListener(null);
        this.timePickerRightView = null;
        this.pickerAreaView.setOnClickListener(null);
        this.pickerAreaView = null;
        this.dayView.setOnClickListener(null);
        this.dayView = null;
        this.weekView.setOnClickListener(null);
        this.weekView = null;
        this.monthView.setOnClickListener(null);
        this.monthView = null;
        this.yearView.setOnClickListener(null);
        this.yearView = null;
    }
}

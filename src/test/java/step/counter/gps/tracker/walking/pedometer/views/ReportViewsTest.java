package step.counter.gps.tracker.walking.pedometer.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import step.counter.gps.tracker.walking.pedometer.bean.StepBean;

/** The chart and progress views, on an xxhdpi phone: touches, sizes, types and colours. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class ReportViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static List<StepBean> days(String prefix, int count) {
        List<StepBean> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            StepBean bean = new StepBean();
            bean.setDate(prefix + (i < 10 ? "0" : "") + i);
            bean.setStepNumber(100 * i);
            list.add(bean);
        }
        return list;
    }

    private static void layOutAndDraw(View view) {
        layOutAndDraw(view, View.MeasureSpec.EXACTLY);
    }

    private static void layOutAndDraw(View view, int mode) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, mode),
                View.MeasureSpec.makeMeasureSpec(600, mode));
        view.layout(0, 0, 1080, 600);
        view.draw(new Canvas(Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888)));
    }

    private static void touch(View view, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 300, 0));
    }

    /** Days of 100 * i steps and 1 km each: steps give a bigger axis than kilometres. */
    private static List<StepBean> walked(String prefix, int count) {
        List<StepBean> list = days(prefix, count);
        for (StepBean bean : list) {
            bean.setKilometre(1f);
        }
        return list;
    }

    @Test
    public void touchingABarSelectsThatHour() {
        DayReportView view = new DayReportView(context, null);
        view.setSourceList(days("2024-03-", 24));
        layOutAndDraw(view);
        for (int i : new int[]{0, 7, 23}) {
            touch(view, view.chartStartX + (view.barWidth + view.barSpacing) * i + view.barWidth / 2);
            assertEquals(i, view.selectedIndex);
        }
    }

    @Test
    public void touchingADaySelectsThatDay() {
        MonthReportView view = new MonthReportView(context, null);
        layOutAndDraw(view);
        view.setSourceList(days("2024-03-", 31));
        for (int i : new int[]{0, 14, 30}) {
            touch(view, view.mXStart + view.mXStep * i);
            assertEquals(i, view.selectedIndex);
        }
    }

    @Test
    public void touchingAMonthSelectsThatMonth() {
        YearReportView view = new YearReportView(context, null);
        view.setSourceList(days("2024-", 12));
        layOutAndDraw(view);
        for (int i : new int[]{0, 5, 11}) {
            touch(view, view.barsStartX + (view.barWidth + view.barSpacing) * i + view.barWidth / 2);
            assertEquals(i, view.selectedIndex);
        }
    }

    @Test
    public void weekChartDrawsBeforeItsListArrives() {
        layOutAndDraw(new WeekChartView(context, null));
    }

    @Test
    public void reportChartsFillAWrapContentSize() {
        WeekReportView week = new WeekReportView(context, null);
        layOutAndDraw(week, View.MeasureSpec.AT_MOST);
        assertEquals(1080, week.viewWidth);
        MonthReportView month = new MonthReportView(context, null);
        layOutAndDraw(month, View.MeasureSpec.AT_MOST);
        assertEquals(600, month.viewHeight);
        DayReportView day = new DayReportView(context, null);
        layOutAndDraw(day, View.MeasureSpec.AT_MOST);
        assertEquals(1080, day.measuredWidth, 0);
        YearReportView year = new YearReportView(context, null);
        layOutAndDraw(year, View.MeasureSpec.AT_MOST);
        assertEquals(600, year.viewHeight, 0);
    }

    @Test
    public void dayChartRescalesForANewType() {
        DayReportView view = new DayReportView(context, null);
        view.setSourceList(walked("2024-03-", 24));
        view.setType(3);
        assertEquals(30, view.maxValue);
    }

    @Test
    public void weekChartRescalesForANewType() {
        WeekReportView view = new WeekReportView(context, null);
        view.setSourceList(walked("2024-03-", 7));
        layOutAndDraw(view);
        Bitmap stepsChart = view.chartBitmap;
        view.setType(3);
        assertEquals(30, view.maxValue);
        assertNotSame(stepsChart, view.chartBitmap);
    }

    @Test
    public void monthChartRescalesForANewType() {
        MonthReportView view = new MonthReportView(context, null);
        layOutAndDraw(view);
        view.setSourceList(walked("2024-03-", 31));
        view.setType(3);
        assertEquals(30, view.mMaxValue);
    }

    @Test
    public void yearChartRescalesForANewType() {
        YearReportView view = new YearReportView(context, null);
        view.setSourceList(walked("2024-", 12));
        view.setType(3);
        assertEquals(30, view.maxValue);
    }

    @Test
    public void monthAfterOneStartingTodayDrawsItsStepsAsALine() {
        MonthReportView view = new MonthReportView(context, null);
        layOutAndDraw(view);
        List<StepBean> today = days("", 1);
        today.get(0).setDate(AppUtils.getTodayDate());
        view.setSourceList(today);
        view.setSourceList(days("2024-03-", 31));
        assertEquals(Paint.Style.STROKE, view.pathPaint.getStyle());
    }
}

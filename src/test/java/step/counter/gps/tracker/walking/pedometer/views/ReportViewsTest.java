/*
 * Exercises the report charts, the progress ring, the stroked text and MyRecyclerView on an xxhdpi
 * configuration, with no activity. Charts are fed StepBean lists from days or walked, then
 * measured and laid out at 1080x600 and drawn to a bitmap. The tests then read positions and sizes
 * straight from the views' fields. Touch tests aim at the centre of a bar or point computed from
 * those fields. Rescale tests change the chart type on the same list and expect a new maximum.
 */
package step.counter.gps.tracker.walking.pedometer.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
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
            // Pads the day to two digits: i = 7 yields prefix + "07" with 700 steps.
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
        // Both sides get the same mode, so EXACTLY forces 1080x600 while AT_MOST only caps it
        // there.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, mode),
                View.MeasureSpec.makeMeasureSpec(600, mode));
        view.layout(0, 0, 1080, 600);
        // Drawing onto a real ARGB bitmap runs each view's onDraw, which must not throw.
        view.draw(new Canvas(Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888)));
    }

    private static void touch(View view, float x) {
        // A single ACTION_DOWN at y = 300, half of the 600 height.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 300, 0));
    }

    /** Days of 100 * i steps and 1 km each: steps give a bigger axis than kilometres. */
    private static List<StepBean> walked(String prefix, int count) {
        List<StepBean> list = days(prefix, count);
        for (StepBean bean : list) {
            // With 1 km a day against 100 * i steps, the steps maximum is always the larger, e.g.
            // 2400 for 24 entries.
            bean.setKilometre(1f);
        }
        return list;
    }

    /** Made with the constructor a layout inflates with. */
    private MyRecyclerView recycler() throws Exception {
        return MyRecyclerView.class.getConstructor(Context.class, AttributeSet.class).newInstance(context, null);
    }

    private static void drag(MyRecyclerView view, int action, float y) {
        // Calls onTouchEvent directly rather than dispatching, at a fixed x of 100.
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, 100, y, 0));
    }

    @Test
    public void touchingABarSelectsThatHour() {
        DayReportView view = new DayReportView(context, null);
        view.setSourceList(days("2024-03-", 24));
        layOutAndDraw(view);
        for (int i : new int[]{0, 7, 23}) {
            // Aims at the middle of bar i: bars start at chartStartX and repeat every barWidth +
            // barSpacing.
            touch(view, view.chartStartX + (view.barWidth + view.barSpacing) * i + view.barWidth / 2);
            assertEquals(i, view.selectedIndex);
        }
    }

    @Test
    public void touchingADaySelectsThatDay() {
        MonthReportView view = new MonthReportView(context, null);
        // The month view is laid out before its list arrives, unlike the day and year views.
        layOutAndDraw(view);
        view.setSourceList(days("2024-03-", 31));
        for (int i : new int[]{0, 14, 30}) {
            // Day points sit mXStep apart from mXStart, with no bar width or spacing involved.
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
        // No list has been set; measuring and drawing must still complete.
        layOutAndDraw(new WeekChartView(context, null));
    }

    @Test
    public void reportChartsFillAWrapContentSize() {
        WeekReportView week = new WeekReportView(context, null);
        // AT_MOST 1080x600 lets each chart choose its size, and each must take the full room
        // offered.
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
        // Type 3 must be rescaled from the same list: 30 here, not the 2400 steps maximum.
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
        // The cached chart bitmap must be replaced, not reused, after the type changes.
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
        // A list containing today is followed by a past month; the path paint must end up
        // stroking, whatever the earlier list set.
        view.setSourceList(days("2024-03-", 31));
        assertEquals(Paint.Style.STROKE, view.pathPaint.getStyle());
    }

    @Test
    public void newRingColoursReachTheRing() {
        CustomProgress view = new CustomProgress(context, null);
        view.setRingBackgroundColor(0xFF112233);
        view.setRingTransparentColor(0x00445566);
        assertEquals(0xFF112233, view.backgroundPaint.getColor());
        // Both setters must reach the gradient array as well: index 4 takes the background colour,
        // index 0 the transparent one.
        assertEquals(0xFF112233, view.ringColors[4]);
        assertEquals(0x00445566, view.ringColors[0]);
    }

    @Test
    public void strokeFollowsATextSizeGivenInPixels() {
        StrokeTextView view = new StrokeTextView(context, null);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 50);
        // 50 px set on the view must reach the overlayText paint unchanged.
        assertEquals(50, view.overlayText.getTextSize(), 0);
    }

    @Test
    public void recyclerOffsetFollowsTheDrag() throws Exception {
        MyRecyclerView view = recycler();
        List<Float> reported = new ArrayList<>();
        view.setOnScrollYListener(reported::add);
        drag(view, MotionEvent.ACTION_DOWN, 500);
        // Moves to 490, 480 and 470, each 10 px further up.
        for (int y = 490; y >= 470; y -= 10) {
            drag(view, MotionEvent.ACTION_MOVE, y);
        }
        drag(view, MotionEvent.ACTION_UP, 470);
        // A tap without a move must report nothing.
        drag(view, MotionEvent.ACTION_DOWN, 300);
        drag(view, MotionEvent.ACTION_UP, 300);
        // Reports are the distance from the down point, positive upward, while totalOffset keeps
        // the same distance negative.
        assertEquals(List.of(10f, 20f, 30f), reported);
        assertEquals(-30, view.totalOffset, 0);
    }

    @Test
    public void recyclerReportsTheLowerLimitWithTheSameSign() throws Exception {
        MyRecyclerView view = recycler();
        List<Float> reported = new ArrayList<>();
        view.setOnScrollYListener(reported::add);
        drag(view, MotionEvent.ACTION_DOWN, 1000);
        drag(view, MotionEvent.ACTION_MOVE, 800);
        drag(view, MotionEvent.ACTION_MOVE, 500);
        // From 1000 the move to 800 reports 200, but the move to 500 is held at 364 rather than
        // 500, still positive.
        assertEquals(List.of(200f, 364f), reported);
    }
}

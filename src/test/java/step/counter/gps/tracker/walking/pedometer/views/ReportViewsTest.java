package step.counter.gps.tracker.walking.pedometer.views;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import step.counter.gps.tracker.walking.pedometer.bean.StepBean;

/** Touching a day, bar or month selects that one (slip 6 of issue 11), on an xxhdpi phone. */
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
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 600);
        view.draw(new Canvas(Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888)));
    }

    private static void touch(View view, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 300, 0));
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
}

/*
 * Uses plain TextViews and a distance target (type 3) with 123 calories, 1.5 km and ten minutes,
 * then checks the labels and the centre value that bindTargetStats writes.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import step.counter.gps.tracker.walking.pedometer.bean.ShowDataBean;
import step.counter.gps.tracker.walking.pedometer.bean.TargetBean;

/** The figures of the during and lock screens, laid out by the exercise's target type. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTargetStatsTest {

    @Test
    public void aDistanceTargetLabelsTheCentreValueAsCalories() {
        Context context = RuntimeEnvironment.getApplication();
        // Views 0 to 7 are passed in order, and indexes 1 to 3 are the ones checked.
        TextView[] views = new TextView[10];
        for (int i = 0; i < views.length; i++) {
            views[i] = new TextView(context);
        }
        TargetBean target = new TargetBean();
        ShowDataBean data = new ShowDataBean();
        data.setCalories(123f);
        data.setKilometre(1.5f);
        data.setDuration("00:10:00");
        target.setTargetType(3);
        AppUtils.bindTargetStats(context, target, data, views[0], views[1], views[2], views[3], views[4],
                views[5], views[6], views[7]);
        assertEquals("KM ", views[1].getText().toString());
        // 123f calories are shown without decimals, and the labels on either side end in a space.
        assertEquals("123", views[2].getText().toString());
        assertEquals("CAL ", views[3].getText().toString());
    }
}

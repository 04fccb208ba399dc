/*
 * Checks when the rating prompt appears. The data report screen asks four days after the saved
 * first-open time but not after two. A five-star rating closes the prompt, opens the store page
 * and stops later prompts. A prompt type closed with refuse stays closed, while another type still
 * shows.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import app.prefs.PrefUtils;
import app.util.AppUtils;
import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.activity.DataReportActivity;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Writes the first-open time that many days back, in the same text format the preference
     * holds; 4 gives a time four days before now.
     */
    private void firstOpenedDaysAgo(int days) {
        Calendar then = Calendar.getInstance();
        then.add(Calendar.DATE, -days);
        PrefUtils.putString(context, "save_enter_app_day",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(then.getTime()));
    }

    @Test
    public void reportAsksAfterThreeDaysAndAHighRatingOpensTheStoreForGood() {
        firstOpenedDaysAgo(4);
        DataReportActivity report = Robolectric.setupActivity(DataReportActivity.class);
        RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        ((RatingBar) dialog.findViewById(R.id.rb_rate_dialog_star)).setRating(5);
        // Advances the main looper by 500 ms, so any delayed close and store launch have run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=" + context.getPackageName(),
                shadowOf(report).getNextStartedActivity().getDataString());

        // A second report screen, opened after the high rating, shows no live prompt.
        Robolectric.setupActivity(DataReportActivity.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void reportDoesNotAskWithinThreeDaysOfTheFirstOpen() {
        firstOpenedDaysAgo(2);
        Robolectric.setupActivity(DataReportActivity.class);
        // Nothing was ever shown, so there is no latest dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aPromptTypeOnceClosedIsNotShownAgainButAnotherIs() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Type numbers are tracked apart: refusing type 2 hides only type 2, and type 3 still
        // appears.
        AppUtils.showRateDialog(activity, 2, null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_rate_dialog_refuse_btn).performClick();
        AppUtils.showRateDialog(activity, 2, null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        AppUtils.showRateDialog(activity, 3, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}

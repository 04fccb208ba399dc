/*
 * Checks the indoor exercise summary screen using the record, saveRecord, open and savedImage
 * helpers from ExerciseOutdoorEndActivityTest. It checks that the screen shows the record's
 * figures and offers the indoor pictures in a pager, and that the picked page index is stored with
 * the record. Delete must remove the record and close the screen. Sharing after a missed target
 * must ask for a rating first.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static step.counter.gps.tracker.walking.pedometer.activity.ExerciseOutdoorEndActivityTest.open;
import static step.counter.gps.tracker.walking.pedometer.activity.ExerciseOutdoorEndActivityTest.record;
import static step.counter.gps.tracker.walking.pedometer.activity.ExerciseOutdoorEndActivityTest.saveRecord;
import static step.counter.gps.tracker.walking.pedometer.activity.ExerciseOutdoorEndActivityTest.savedImage;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import app.dialog.DeleteHistoryDialog;
import app.dialog.RatingDialog;
import app.prefs.PrefUtils;
import app.util.AppUtils;
import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.bean.HistoryTrackBean;

@RunWith(RobolectricTestRunner.class)
public class ExerciseIndoorEndActivityTest {

    /** Lets Butterknife's click debounce open again, or the next test's clicks are dropped. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Storage permissions are granted on the application so that saving or sharing the picture
     * goes ahead without a prompt.
     */
    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void showsTheRecordOnItsPictureAndSavesTheNewPictureThenSharesIt() {
        grantStorage();
        HistoryTrackBean bean = record(2, "");
        // The stored image value "1" makes the pager open on page 1, as asserted below.
        bean.setImageBase64("1");
        saveRecord(bean);
        ExerciseIndoorEndActivity activity = open(ExerciseIndoorEndActivity.class, bean, 0);
        assertEquals("3000", activity.mTvStep.getText().toString());
        assertEquals("2", activity.mTvSecondPace.getText().toString());
        // The pager is vp_head's first child. With page 1 current, all three pages are built, so
        // their drawables' resource ids can be compared as a set with
        // AppUtils.getIndoorBackgrounds.
        ViewPager pager = (ViewPager) activity.vp_head.getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        Set<Integer> pictures = new HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pictures.add(shadowOf(((ImageView) pager.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
        assertEquals(new HashSet<>(AppUtils.getIndoorBackgrounds()), pictures);

        // Moving to page 2 must store "2" as the image value of the record with this start time.
        pager.setCurrentItem(2);
        assertEquals("2", savedImage(bean.getStartTime()));

        activity.findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExerciseIndoorShareActivity.class.getName(), share.getComponent().getClassName());
        // The share screen learns which picture to use from "selectedImageIndex", which follows
        // the page now shown.
        assertEquals(2, share.getIntExtra("selectedImageIndex", 0));
    }

    @Test
    public void deleteRemovesTheRecordAndCloses() {
        HistoryTrackBean bean = record(2, "");
        bean.setImageBase64("0");
        saveRecord(bean);
        ExerciseIndoorEndActivity activity = open(ExerciseIndoorEndActivity.class, bean, 0);
        // Delete first opens a confirmation dialog; the record goes only after that dialog's
        // delete button is pressed, after which savedImage is expected to read "(none)".
        activity.mIvDelete.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DeleteHistoryDialog && dialog.isShowing());
        dialog.findViewById(R.id.btn_delete_history_dialog_delete).performClick();
        assertEquals("(none)", savedImage(bean.getStartTime()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharingAMissedGoalAsksForARating() {
        grantStorage();
        // A stored running target of type 4 with a 3600-second duration, which the record is
        // expected not to reach, so targetReached is false.
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "save_running_target_data",
                "{\"targetType\":4,\"duration\":3600}");
        ExerciseIndoorEndActivity activity = open(ExerciseIndoorEndActivity.class, record(2, ""), 1);
        assertFalse(activity.targetReached);
        activity.findViewById(R.id.btn_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RatingDialog && dialog.isShowing());
        // Refusing the rating closes the dialog and stores 0 under "save_has_rate". The read
        // defaults to -1, so a key that was never written fails the check.
        dialog.findViewById(R.id.tv_rate_dialog_refuse_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, PrefUtils.getInt(activity, "save_has_rate", -1));
    }
}

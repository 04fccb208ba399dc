/*
 * Checks that a notice handed to NoticeLoader before MainActivity starts is shown in a
 * MaterialDialog. The dialog has the notice's title and content, cannot be cancelled, and closes
 * only when its positive button is pressed.
 */
package step.counter.gps.tracker.walking.pedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import notice.NoticeInfo;
import notice.NoticeLoader;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * NoticeLoader holds the notice statically, so it is cleared after each test; otherwise later
     * activity tests in the same run would also open with this dialog.
     */
    @After
    public void noNotice() {
        NoticeLoader.setNotice(null);
    }

    @Test
    public void aNoticeShowsInItsDialogUntilItIsAccepted() {
        NoticeInfo notice = new NoticeInfo();
        notice.title = "New version";
        notice.content = "Step goals by the week";
        NoticeLoader.setNotice(notice);

        Robolectric.buildActivity(MainActivity.class).setup();
        // Other dialogs may be shown at startup, so the test takes the first MaterialDialog among
        // all shown dialogs rather than the latest dialog; get fails the test if none was shown.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getShownDialogs().stream()
                .filter(shown -> shown instanceof MaterialDialog).findFirst().get();
        assertTrue(dialog.isShowing());
        assertEquals("New version", dialog.getTitleView().getText().toString());
        assertEquals("Step goals by the week", dialog.getContentView().getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Runs the queued main-looper work after the click so any posted dismissal has happened
        // before showing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}

/*
 * Opens the gift dialog from the main screen while no ad is loaded. It expects the loading
 * animation in place of the ad view, and expects the close button to dismiss the dialog.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import step.counter.gps.tracker.walking.pedometer.MainActivity;
import step.counter.gps.tracker.walking.pedometer.R;

@RunWith(RobolectricTestRunner.class)
public class GiftAdDialogTest {

    @Test
    public void giftShowsLoadingWithoutAnAdAndCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.lav_gift).performClick();
        // Lets the click's posted work run, so the dialog is shown before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        GiftAdDialog gift = main.giftDialog;
        assertTrue(gift.isShowing());
        assertEquals(View.VISIBLE, gift.loadingAnim.getVisibility());
        assertEquals(View.GONE, gift.adView.getVisibility());

        gift.closeButton.performClick();
        assertFalse(gift.isShowing());
    }
}

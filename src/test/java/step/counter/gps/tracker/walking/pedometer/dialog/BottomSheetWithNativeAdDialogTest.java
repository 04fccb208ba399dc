/*
 * Checks MainActivity's back handling when no native ad has loaded: back skips the bottom sheet
 * and finishes the activity.
 */
package step.counter.gps.tracker.walking.pedometer.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import step.counter.gps.tracker.walking.pedometer.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class BottomSheetWithNativeAdDialogTest {

    @Test
    public void backWithoutAnAdClosesTheAppWithoutTheSheet() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Nothing in this test loads an ad, so back takes the no-ad path.
        main.onBackPressed();
        assertFalse(main.bottomSheetDialog.isShowing());
        assertTrue(main.isFinishing());
    }
}

/*
 * Checks sharing from the outdoor end screen. Tapping share writes the map picture to a file and
 * passes its path to the share screen. That screen shows the picture and sends it through a
 * chooser as an image stream served by the app's FileProvider. A second test sends plain text
 * through ShareUtils directly, with no end screen involved.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static step.counter.gps.tracker.walking.pedometer.activity.ExerciseOutdoorEndActivityTest.TRACK;
import static step.counter.gps.tracker.walking.pedometer.activity.ExerciseOutdoorEndActivityTest.openOutdoor;
import static step.counter.gps.tracker.walking.pedometer.activity.ExerciseOutdoorEndActivityTest.record;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.util.ShareUtils;
import step.counter.gps.tracker.walking.pedometer.R;

@RunWith(RobolectricTestRunner.class)
public class ExerciseOutdoorShareActivityTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theEndScreensPictureIsSharedAsAnImage() throws Exception {
        // Clears any FileProvider path roots cached by an earlier test, so the content URI is
        // built from this test's file locations.
        ExerciseIndoorShareActivityTest.forgetFileProviderRoots();
        ExerciseIndoorEndActivityTest.grantStorage();
        ExerciseOutdoorEndActivity end = openOutdoor(record(1, TRACK), 0);
        end.mIvShare.performClick();
        Intent opened = shadowOf(end).getNextStartedActivity();
        assertEquals(ExerciseOutdoorShareActivity.class.getName(), opened.getComponent().getClassName());
        // The "mapBitmap" extra is a file path. The file must already exist when the share screen
        // starts.
        assertTrue(new File(opened.getStringExtra("mapBitmap")).exists());

        ExerciseOutdoorShareActivity share = Robolectric.buildActivity(ExerciseOutdoorShareActivity.class, opened).setup().get();
        assertNotNull(share.iv_share_bitmap.getDrawable());
        share.findViewById(R.id.iv_share_more_black).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, so the type and stream are read
        // from the inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI under the app's provider authority, so the receiving app can
        // read the picture through it.
        assertEquals("step.counter.gps.tracker.walking.pedometer.provider", stream.getAuthority());
    }

    @Test
    public void plainTextIsSharedThroughTheChooser() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Any plain activity works as the caller here. Only the started chooser intent is
        // inspected.
        ShareUtils.shareContent(activity, 3, "I walked 5 km", "more");
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertEquals("I walked 5 km", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}

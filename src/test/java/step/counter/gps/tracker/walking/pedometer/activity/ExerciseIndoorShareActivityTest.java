/*
 * Checks that the indoor share card shows the record's date on the picture chosen by index.
 * Pressing a share-target button must write the card to a file and start an intent that wraps, in
 * EXTRA_INTENT, a send intent carrying the image through the app's FileProvider.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static step.counter.gps.tracker.walking.pedometer.activity.ExerciseOutdoorEndActivityTest.record;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import step.counter.gps.tracker.walking.pedometer.R;

@RunWith(RobolectricTestRunner.class)
public class ExerciseIndoorShareActivityTest {

    /**
     * Runs pending main-looper work after each test so queued clicks or posts do not carry over
     * into the next test.
     */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * FileProvider keeps the storage roots it read first, for the whole run; each Robolectric test
     * has its own external storage directory, so the roots are read again.
     */
    static void forgetFileProviderRoots() throws Exception {
        // The field is private and is reached by reflection; if it is ever missing,
        // getDeclaredField throws and the test fails here rather than later.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void theCardOnTheChosenPictureIsSavedAndSharedToTheChosenApp() throws Exception {
        forgetFileProviderRoots();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseIndoorShareActivity.class);
        intent.putExtra("data", record(2, ""));
        // Index 2 selects the third indoor picture, ic_indoor_bg_3, as the next assertion checks.
        intent.putExtra("selectedImageIndex", 2);
        ExerciseIndoorShareActivity share = Robolectric.buildActivity(ExerciseIndoorShareActivity.class, intent).setup().get();
        assertEquals("2024/05/06", share.mTvDate.getText().toString());
        assertEquals(R.drawable.ic_indoor_bg_3, shadowOf(share.iv_bg.getDrawable()).getCreatedFromResId());

        share.findViewById(R.id.iv_share_whatsapp_black).performClick();
        // sharePath names the file the click wrote the card to, and it must exist before the share
        // intent is examined.
        assertTrue(new File(share.sharePath).exists());
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The send intent is addressed to the package of the button pressed and typed as any
        // image.
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI must use the app's own FileProvider authority, the package name plus
        // ".provider", so the receiving app can read the file.
        assertEquals("step.counter.gps.tracker.walking.pedometer.provider", stream.getAuthority());
    }
}

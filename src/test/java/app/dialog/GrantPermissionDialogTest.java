/*
 * Covers GrantPermissionDialog: which words of its message become clickable spans for a given
 * permission, how wide its window's side margin is, and that Allow on the battery dialog shown at
 * app start sends the system request to ignore battery optimizations. marked reads the spans back
 * as the text they cover, so the checks compare strings rather than offsets.
 */
package app.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.PrefUtils;
import step.counter.gps.tracker.walking.pedometer.MainActivity;
import step.counter.gps.tracker.walking.pedometer.R;

@RunWith(RobolectricTestRunner.class)
public class GrantPermissionDialogTest {

    /** The texts the dialog's spans cover, in order. */
    private static String[] marked(GrantPermissionDialog dialog) {
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.tv_permission_dialog_content)).getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        String[] covered = new String[spans.length];
        for (int i = 0; i < spans.length; i++) {
            // Each span's start and end offsets cut out the exact text it covers; for the camera
            // permission that yields the camera and recording strings.
            covered[i] = text.subSequence(text.getSpanStart(spans[i]), text.getSpanEnd(spans[i])).toString();
        }
        return covered;
    }

    @Test
    public void batteryDialogAtStartMarksItsNameAndAllowAsksTheSystem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The static instance is the dialog the main screen opened during setup.
        GrantPermissionDialog dialog = GrantPermissionDialog.instance;
        assertTrue(dialog.isShowing());
        assertArrayEquals(new String[]{main.getString(R.string.request_ignore_battery_optimizations)}, marked(dialog));

        dialog.findViewById(R.id.btn_allow).performClick();
        assertFalse(dialog.isShowing());
        // Allow closes the dialog and starts a screen with this action; Robolectric records the
        // intent instead of launching it.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void theWindowsSideMarginCovers40dp() {
        Context context = RuntimeEnvironment.getApplication();
        GrantPermissionDialog dialog = GrantPermissionDialog.create(context, Manifest.permission.CAMERA);
        // horizontalMargin is a fraction of the screen width, so multiplying it back gives pixels.
        // At 400 px width a 0.1 margin is 40 px, which matches 40 dp at density 1 within half a
        // pixel.
        assertEquals(PrefUtils.dpToPx(context, 40f),
                dialog.getWindow().getAttributes().horizontalMargin * PrefUtils.getScreenWidth(context), 0.5f);
    }

    @Test
    public void cameraDialogMarksCameraAndRecording() {
        Context context = RuntimeEnvironment.getApplication();
        GrantPermissionDialog dialog = GrantPermissionDialog.create(context, Manifest.permission.CAMERA);
        assertArrayEquals(new String[]{context.getString(R.string.camera), context.getString(R.string.recording)},
                marked(dialog));
    }
}

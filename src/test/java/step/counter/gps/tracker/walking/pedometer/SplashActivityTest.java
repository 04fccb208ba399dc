/*
 * Launches the splash screen twice in one test. With fresh preferences it moves on to gender
 * selection after its delay and finishes itself. Once the first-open flag is stored as false, it
 * shows the go button only after the same delay, and that button leads to a MainActivity whose
 * daily page shows zero steps.
 */
package step.counter.gps.tracker.walking.pedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.prefs.PrefUtils;
import step.counter.gps.tracker.walking.pedometer.activity.SelectGenderActivity;
import step.counter.gps.tracker.walking.pedometer.fragment.DailyFragment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstOpenGoesToGenderLaterOpensShowGoToTheDailyPage() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Five seconds of main-looper time covers the splash delay; the started intent is then
        // read from this activity's shadow.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent gender = shadowOf(first).getNextStartedActivity();
        assertEquals(SelectGenderActivity.class.getName(), gender.getComponent().getClassName());
        assertTrue(first.isFinishing());

        // Preferences outlive the first activity within the test, so storing false under this key
        // sends the second launch down the returning-user path.
        PrefUtils.putBoolean(first, "save_first_open_app", false);
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Right after setup the go button is still hidden; it becomes visible only once the delay
        // has run.
        assertEquals(View.GONE, later.mClSplashGo.getVisibility());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, later.mClSplashGo.getVisibility());
        later.mClSplashGo.performClick();
        ShadowLooper.idleMainLooper();
        Intent main = shadowOf(later).getNextStartedActivity();
        // Robolectric records started intents without launching them, so the intent the splash
        // started is handed to a new MainActivity by hand.
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(mainActivity.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof DailyFragment);
        assertEquals("0", ((TextView) mainActivity.findViewById(R.id.tv_step)).getText().toString().trim());
    }
}

/*
 * Checks that the countdown screen fills its three digit views with 3, 2 and 1 within three
 * seconds. It then starts the outdoor exercise screen with the same "exerciseType" extra and
 * finishes itself.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CountBackwardsActivityTest {

    @Before
    public void theSoundAssetsArePlayable() {
        // Gives every sound source the player is asked to load a 300 ms length and no preparation
        // delay, so the countdown's sounds can be prepared and played under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    @Test
    public void countsThreeTwoOneFromAFirstTickOfExactlyThreeSecondsThenOpensTheExercise() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CountBackwardsActivity.class)
                .putExtra("exerciseType", 1);
        // Only create is called, so no looper time passes until the test advances it.
        CountBackwardsActivity activity = Robolectric.buildActivity(CountBackwardsActivity.class, intent).create().get();
        // No time passes before the first tick, so it sees exactly 3000 ms left.
        shadowOf(Looper.getMainLooper()).idle();
        // Advances the clock by the full three seconds so every tick and the final step that opens
        // the exercise have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals("3", activity.mTvCountDown1.getText().toString());
        assertEquals("2", activity.mTvCountDown2.getText().toString());
        assertEquals("1", activity.mTvCountDown3.getText().toString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExerciseOutdoorDuringActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("exerciseType", 0));
        assertTrue(activity.isFinishing());
    }
}

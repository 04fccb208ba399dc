/*
 * Checks the exercise screen's music panel under Robolectric. A player broadcast is delivered
 * through the application and the main looper is drained, so the screen's receiver names the
 * player. Each of the previous, play and next buttons must then dispatch its media key through the
 * shadowed AudioManager. The `exercise` field holds whichever screen the test keeps, and tearDown
 * destroys it after every test.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import step.counter.gps.tracker.walking.pedometer.R;

/** The music controls of the exercise screen (job 17). */
@RunWith(RobolectricTestRunner.class)
public class ExerciseOutdoorDuringActivityMusicTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ExerciseOutdoorDuringActivity> exercise;

    @After
    public void tearDown() {
        exercise.destroy();
    }

    /**
     * Builds and runs the screen through its full start-up with exercise type 2, so its receivers
     * are registered before any broadcast is sent.
     */
    private ActivityController<ExerciseOutdoorDuringActivity> startExercise() {
        return Robolectric.buildActivity(ExerciseOutdoorDuringActivity.class,
                new Intent().putExtra("exerciseType", 2)).setup();
    }

    @Test
    public void thePlayingAppIsNamedAndTheButtonsSendItsMediaKeys() {
        exercise = startExercise();
        // The broadcast is only queued until the main looper is idled on the next line, so the
        // label cannot change before then.
        app.sendBroadcast(new Intent("com.spotify.music.playbackstatechanged"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Spotify", ((TextView) exercise.get().findViewById(R.id.tv_choose_player)).getText().toString());

        for (int id : new int[] {R.id.iv_last, R.id.iv_play, R.id.iv_next}) {
            exercise.get().findViewById(id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Each press is dispatched as a key-down and key-up pair. Keeping only ACTION_DOWN gives
        // one code per button, in the order they were clicked.
        List<Integer> keys = new ArrayList<>();
        for (KeyEvent key : shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getDispatchedMediaKeyEvents()) {
            if (key.getAction() == KeyEvent.ACTION_DOWN) keys.add(key.getKeyCode());
        }
        assertEquals(List.of(KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_NEXT), keys);
    }

    @Test
    public void aPlayerChangeAfterAnEarlierExerciseReachesTheNewOne() {
        // The first screen is started and destroyed at once. This proves that its teardown does
        // not leave the next screen deaf to the player's broadcasts.
        startExercise().destroy();
        exercise = startExercise();
        app.sendBroadcast(new Intent("com.spotify.music.playbackstatechanged"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Spotify", ((TextView) exercise.get().findViewById(R.id.tv_choose_player)).getText().toString());
    }
}

/*
 * Tests the screen that replays a finished track on a map while the device screen is recorded.
 * Tapping play first asks for screen-capture consent through a result request. If granted, it
 * starts CaptureScreenService with the screen's video path, then steps playIndex through trackList
 * on the main looper until the end, where it stops the service and shows the share controls. A
 * refusal shows a toast and closes the screen. Destroying the screen stops the playback.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static step.counter.gps.tracker.walking.pedometer.activity.ExerciseOutdoorEndActivityTest.TRACK;
import static step.counter.gps.tracker.walking.pedometer.activity.ExerciseOutdoorEndActivityTest.openOutdoor;
import static step.counter.gps.tracker.walking.pedometer.activity.ExerciseOutdoorEndActivityTest.record;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.service.CaptureScreenService;

@RunWith(RobolectricTestRunner.class)
public class GenerateTrackVideoActivityTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Application grantAll() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting all four permissions up front keeps the permission dialogs from appearing, so
        // the end screen opens the video screen directly.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        return app;
    }

    @Test
    public void playsTheTrackWhileTheScreenIsRecordedThenOffersTheVideo() {
        Application app = grantAll();
        ExerciseOutdoorEndActivity end = openOutdoor(record(1, TRACK), 0);
        end.findViewById(R.id.btn_generate_track_video).performClick();
        Intent opened = shadowOf(end).getNextStartedActivity();
        assertEquals(GenerateTrackVideoActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<GenerateTrackVideoActivity> controller =
                Robolectric.buildActivity(GenerateTrackVideoActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        GenerateTrackVideoActivity video = controller.get();
        GoogleMap map = video.map;
        // the whole track, its start and end, and a marker at each of its 2 kilometres
        assertEquals(1, map.getPolylines().size());
        // The track covers about 2.6 km, so it gets markers at kilometres 1 and 2 besides its
        // start and end markers, four in all.
        assertEquals(4, map.getMarkers().size());

        video.mIvPlay.performClick();
        ShadowActivity.IntentForResult capture = shadowOf(video).getNextStartedActivityForResult();
        assertNotNull(capture);
        // The consent request is sent as a result request with code 1. Robolectric does not answer
        // it, so the test returns a result by hand below.
        assertEquals(1, capture.requestCode);
        shadowOf(video).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(CaptureScreenService.class.getName(), service.getComponent().getClassName());
        assertEquals(video.videoPath, service.getStringExtra("videoPath"));
        // The back button stays hidden while the recording runs.
        assertEquals(View.GONE, video.mIvBack.getVisibility());

        // Thirty seconds of idle time is enough for every track point to play. That leaves
        // playIndex equal to the track size, after which the service is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);
        assertEquals(video.trackList.size(), video.playIndex);
        assertEquals(View.VISIBLE, video.mClShare.getVisibility());
        assertEquals(View.VISIBLE, video.mIvPlay.getVisibility());
        assertNotNull(shadowOf(app).getNextStoppedService());
        controller.destroy();
    }

    @Test
    public void refusingTheScreenRecordingClosesTheScreen() {
        Application app = grantAll();
        Intent intent = new Intent(app, GenerateTrackVideoActivity.class).putExtra("data", record(1, TRACK));
        ActivityController<GenerateTrackVideoActivity> controller =
                Robolectric.buildActivity(GenerateTrackVideoActivity.class, intent).setup();
        GenerateTrackVideoActivity video = controller.get();
        video.mIvPlay.performClick();
        // A canceled result with no data intent must still be handled. The screen shows the toast,
        // finishes, and starts no capture service.
        shadowOf(video).receiveResult(shadowOf(video).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(app.getString(R.string.please_allow_the_screen_recording_again), ShadowToast.getTextOfLatestToast());
        assertTrue(video.isFinishing());
        assertNull(shadowOf(app).getNextStartedService());
        controller.destroy();
    }

    @Test
    public void leavingTheScreenStopsTheTrackPlaying() {
        Application app = grantAll();
        Intent intent = new Intent(app, GenerateTrackVideoActivity.class).putExtra("data", record(1, TRACK));
        ActivityController<GenerateTrackVideoActivity> controller =
                Robolectric.buildActivity(GenerateTrackVideoActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        GenerateTrackVideoActivity video = controller.get();
        video.mIvPlay.performClick();
        shadowOf(video).receiveResult(shadowOf(video).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        // Two seconds of playback moves playIndex partway. The value is captured so the test can
        // confirm it no longer moves after destroy.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        int playedTo = video.playIndex;
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);
        assertEquals(playedTo, video.playIndex);
    }
}

/*
 * Covers the outdoor end screen and provides the shared fixtures that the share and video tests
 * import. The helpers build a track in the JSON form the exercise screen stores, build a finished
 * record with matching raw and modified figures, and can write that record straight into the track
 * table. A record only gets its map picture once it exists in the table. The screen opens on a
 * known last location, draws the track and its markers, and can show the goal dialog followed by
 * the rating dialog. It also switches the map style and asks for camera and microphone before
 * opening the video screen.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;

import com.google.android.gms.maps.GoogleMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.database.HistoryDao;
import app.dialog.ExerciseFinishDialog;
import app.dialog.GrantPermissionDialog;
import app.dialog.RatingDialog;
import app.prefs.PrefUtils;
import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.bean.HistoryTrackBean;

@RunWith(RobolectricTestRunner.class)
public class ExerciseOutdoorEndActivityTest {

    @Before
    public void theSoundAssetsArePlayable() {
        // Gives every media source a 300 ms length, so the sounds the end screen plays can be
        // prepared and finish in the shadowed player.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(300, 0));
    }

    /** Lets Butterknife's click debounce open again, or the next test's clicks are dropped. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Three points: about 1.31 km north-east, then about 1.31 km north-west, for roughly 2.6 km in
     * all.
     */
    static final String TRACK = track(52.0, 4.0, 52.01, 4.01, 52.02, 4.0);

    /** A track as the during screen stores it, from latitude, longitude pairs. */
    static String track(double... latLng) {
        // The input must be latitude, longitude pairs. An odd count throws
        // ArrayIndexOutOfBoundsException when it reads latLng[i + 1].
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < latLng.length; i += 2) {
            String point = "\"latitude\":" + latLng[i] + ",\"longitude\":" + latLng[i + 1];
            // Each point writes the same pair twice, at top level and inside "latLng". For
            // example, track(52.0, 4.0) gives
            // [{"latitude":52.0,"longitude":4.0,"latLng":{"latitude":52.0,"longitude":4.0}}].
            json.append(i == 0 ? "" : ",").append("{").append(point).append(",\"latLng\":{").append(point).append("}}");
        }
        return json.append("]").toString();
    }

    /** A finished record as the during screen saves it. */
    static HistoryTrackBean record(int exerciseType, String trackJson) {
        // The start and end are thirty minutes apart, which matches the duration of 1800 s below.
        // The end screen therefore shows 00:30:00.
        HistoryTrackBean bean = new HistoryTrackBean(exerciseType, "2024-05-06 07:08:09", "2024-05-06 07:38:09");
        bean.setTrackDataJson(trackJson);
        bean.setStepNumber(3000);
        bean.setModificationStepNumber(3000);
        bean.setKilometre(2.5f);
        bean.setModificationKilometre(2.5f);
        bean.setDuration(1800);
        bean.setModificationDuration(1800);
        bean.setCalories(120f);
        bean.setModificationCalories(120f);
        bean.setPace("12'00''");
        bean.setModificationPace("12'00''");
        return bean;
    }

    static void saveRecord(HistoryTrackBean bean) {
        HistoryDao dao = new HistoryDao(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = dao.getDatabase();
        // Inserts the row through the DAO's own value mapping. The screen can then find the record
        // by its start time and update its image column.
        db.insert("track", null, dao.toTrackValues(bean));
        db.close();
    }

    /** The record's imageBase64 column, or "(none)" when the record is gone. */
    static String savedImage(String startTime) {
        SQLiteDatabase db = new HistoryDao(RuntimeEnvironment.getApplication()).getDatabase();
        try (Cursor cursor = db.rawQuery("SELECT imageBase64 FROM track WHERE startTime = ?", new String[]{startTime})) {
            // "(none)" keeps a missing row apart from a row whose image is an empty string.
            return cursor.moveToFirst() ? cursor.getString(0) : "(none)";
        }
    }

    /** A kilometre goal of 2 km, as the exercise setup stores it. */
    static void kilometreGoal() {
        // The record fixture covers 2.5 km, so a 2 km goal counts as reached.
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "save_running_target_data",
                "{\"targetType\":3,\"kilometre\":2.0}");
    }

    /** The device knows where it is: the end screen's map starts there. */
    static void knownLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(52.1);
        location.setLongitude(4.1);
        // Gives the location a time stamp, as a last-known fix carries one.
        location.setTime(1000L);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    static <T extends android.app.Activity> T open(Class<T> screen, HistoryTrackBean bean, int jumpType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("data", bean);
        // A jumpType of 0 leaves the extra out entirely, so the screen falls back to its own
        // default.
        if (jumpType != 0) {
            intent.putExtra("jumpType", jumpType);
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Drains the main looper after setup, so the map callbacks, drawing and image saving have
        // run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static ExerciseOutdoorEndActivity openOutdoor(HistoryTrackBean bean, int jumpType) {
        knownLocation();
        return open(ExerciseOutdoorEndActivity.class, bean, jumpType);
    }

    @Test
    public void showsTheRecordDrawsItsTrackOnceAndSavesTheMapPicture() {
        HistoryTrackBean bean = record(1, TRACK);
        // The record must be stored before the screen opens, because the screen saves the map
        // picture into that existing row.
        saveRecord(bean);
        ExerciseOutdoorEndActivity activity = openOutdoor(bean, 0);
        assertEquals("3000", activity.mTvStep.getText().toString());
        assertEquals("00:30:00", activity.mTvDuration.getText().toString());
        GoogleMap map = activity.googleMap;
        // start and end marker and one line, however often the camera settled
        assertEquals(2, map.getMarkers().size());
        assertEquals(1, map.getPolylines().size());
        // The picture is checked through the database, which shows that the image was written to
        // the record's row.
        assertFalse(savedImage(bean.getStartTime()).isEmpty());
    }

    @Test
    public void aShortTrackSettlesAtZoom18() {
        // The two points are 0.00001 degrees apart, about 1.1 m. The camera must still settle at
        // zoom 18, and the line must still be drawn.
        ExerciseOutdoorEndActivity activity = openOutdoor(record(1, track(52.0, 4.0, 52.00001, 4.0)), 0);
        assertEquals(18f, activity.googleMap.getCameraPosition().zoom, 0f);
        assertEquals(1, activity.googleMap.getPolylines().size());
    }

    @Test
    public void goalReachedAfterAnIndoorGoalStillShowsTheTrackThenOkAsksForARating() {
        kilometreGoal();
        // An indoor end screen with the goal reached is opened first. The outdoor dialog that
        // follows must still show its own track and not the indoor default picture.
        open(ExerciseIndoorEndActivity.class, record(2, ""), 1);
        ExerciseOutdoorEndActivity activity = openOutdoor(record(1, TRACK), 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExerciseFinishDialog && dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_exercise_finish_dialog_default_map_image).getVisibility());
        GoogleMap dialogMap = ((ExerciseFinishDialog) dialog).map;
        assertEquals(2, dialogMap.getMarkers().size());

        dialog.findViewById(R.id.btn_exercise_finish_ok).performClick();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating instanceof RatingDialog && rating.isShowing());
        ((RatingBar) rating.findViewById(R.id.rb_rate_dialog_star)).setRating(5f);
        // A five-star rating closes the dialog after a one-second delay. It then records the rated
        // flag and starts a view intent.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertFalse(rating.isShowing());
        assertTrue(PrefUtils.getBoolean(activity, "has_been_rated", false));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void opensOnTheSatelliteMapWithWhiteIconsAndNormalTurnsBothBack() {
        ExerciseOutdoorEndActivity activity = openOutdoor(record(1, TRACK), 0);
        // Map type 2 is the Maps library's satellite type. The back icon is white to stand out
        // against the imagery.
        assertEquals(2, activity.googleMap.getMapType());
        assertEquals(R.drawable.ic_back_white, shadowOf(activity.mIvBack.getDrawable()).getCreatedFromResId());
        activity.mIvSwitchMap.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.rb_map_style_normal).performClick();
        assertFalse(dialog.isShowing());
        // Choosing normal closes the style dialog, sets map type 1, and swaps the back icon to the
        // dark one.
        assertEquals(1, activity.googleMap.getMapType());
        assertEquals(R.drawable.ic_back, shadowOf(activity.mIvBack.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void videoButtonAsksForCameraAndMicrophoneThenOpensTheVideoScreen() {
        // Storage is granted beforehand, so the only permissions left to request are camera and
        // microphone.
        ExerciseIndoorEndActivityTest.grantStorage();
        ExerciseOutdoorEndActivity activity = openOutdoor(record(1, TRACK), 0);
        activity.findViewById(R.id.btn_generate_track_video).performClick();
        Dialog explain = ShadowDialog.getLatestDialog();
        assertTrue(explain instanceof GrantPermissionDialog && explain.isShowing());
        explain.findViewById(R.id.btn_allow).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                Arrays.asList(request.requestedPermissions));
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // Both results are 0, which is PackageManager.PERMISSION_GRANTED. The screen receives the
        // result by a direct call because Robolectric does not deliver one.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, 0});
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(GenerateTrackVideoActivity.class.getName(), opened.getComponent().getClassName());
    }
}

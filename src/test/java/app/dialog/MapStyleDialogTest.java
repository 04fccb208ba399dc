/*
 * Opens the outdoor exercise summary screen with a two-point track, opens the map style picker
 * with the switch button, and checks that picking terrain sets the map type and closes the picker.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.activity.ExerciseOutdoorEndActivity;
import step.counter.gps.tracker.walking.pedometer.bean.HistoryTrackBean;

@RunWith(RobolectricTestRunner.class)
public class MapStyleDialogTest {

    @Test
    public void choosingAStyleSetsTheMapTypeAndCloses() {
        // A minimal finished record: start time, exercise type, pace and a JSON track of two
        // points some tens of metres apart.
        HistoryTrackBean record = new HistoryTrackBean();
        record.setStartTime("2024-05-01 08:00:00");
        record.setExerciseType(1);
        record.setModificationPace("10'00''");
        record.setTrackDataJson("[{\"latitude\":48.1,\"longitude\":11.5},{\"latitude\":48.1004,\"longitude\":11.5005}]");
        // The record reaches the screen as the data extra of its start intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseOutdoorEndActivity.class).putExtra("data", record);
        ExerciseOutdoorEndActivity activity = Robolectric.buildActivity(ExerciseOutdoorEndActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.iv_switch_map).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MapStyleDialog dialog = (MapStyleDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rb_map_style_terrain).performClick();

        // 3 is GoogleMap.MAP_TYPE_TERRAIN.
        assertEquals(3, activity.googleMap.getMapType());
        assertFalse(dialog.isShowing());
    }
}

/*
 * Covers SettingActivity's unit picker and privacy page, and its links to the profile and goal
 * screens. The helpers find every NumberPicker inside the latest dialog, set them and confirm, so
 * a test can drive a picker whatever its layout. The last test makes a round trip: it builds the
 * goal screen from the intent settings started, edits and finishes it, then hands the result back
 * so settings refreshes the shown goal.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.NumberPicker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.prefs.PrefUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import common.module.core.WebContentView;
import step.counter.gps.tracker.walking.pedometer.R;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Collects pickers depth first, children in index order, so in a horizontal row the list runs
     * left to right.
     */
    private static void findPickers(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findPickers(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Clicks the view and lets the looper run (ButterKnife ignores a click until then). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the open picker's wheels, left to right, to these values and confirms. */
    static void pick(int... values) {
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Searching the whole decor view finds the wheels whatever custom layout holds them.
        findPickers(picker.getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) {
            // Passing more values than there are wheels throws IndexOutOfBoundsException, while
            // fewer values leave the remaining wheels unchanged.
            wheels.get(i).setValue(values[i]);
        }
        // The positive button applies the chosen values.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unitPickerSavesAndShowsLbsFt() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        click(activity, R.id.v_setting_unit_click_area);
        // Wheel value 1 is the second entry, which settings saves as unit style 2 and labels
        // lbs/ft.
        pick(1);
        assertEquals(2, PrefUtils.getInt(activity, "save_unit_style", 0));
        assertEquals("lbs/ft", ((TextView) activity.findViewById(R.id.tv_setting_unit_select)).getText().toString());
    }

    @Test
    public void privacyPageOpensItsDialog() {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        click(activity, R.id.cl_setting_policy);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebContentView page = (WebContentView) dialog.getCustomView();
        // The page must have loaded the privacy address set for this screen.
        assertEquals("https://policy.example/privacy/", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void profileGetsTheUnitAndAGoalChangeShowsOnReturn() {
        // This is set before the activity is created, so settings reads unit style 2 when it
        // starts.
        PrefUtils.putInt(RuntimeEnvironment.getApplication(), "save_unit_style", 2);
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        click(activity, R.id.cl_setting_profile);
        // The profile screen receives the stored unit style as its unitType extra.
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("unitType", 0));

        click(activity, R.id.cl_setting_goal);
        Intent goal = shadowOf(activity).getNextStartedActivity();
        GoalActivity goalActivity = Robolectric.buildActivity(GoalActivity.class, goal).setup().get();
        goalActivity.mEtStep.setText("12345");
        // Finishing after the edit sets the result code that settings then receives.
        goalActivity.finish();
        // Separately built activities do not route results here, so the test delivers the result
        // itself.
        shadowOf(activity).receiveResult(goal, shadowOf(goalActivity).getResultCode(), null);
        // On this result settings shows the goal that was saved.
        assertEquals("12345", ((TextView) activity.findViewById(R.id.tv_setting_goal_target)).getText().toString());
    }
}

/*
 * Exercises how ProfileActivity shows and saves the person's data in metric and imperial units.
 * The first test fills the guide's profile step for gender 2 and checks that the profile screen
 * then shows those values, with the height and step length the guide left untouched. The second
 * edits gender, weight and height in one unit style and saves by pressing back. It then reopens in
 * the pound and foot style to see the converted values and that a pound entry is stored in
 * kilograms. The third checks how a stored step length is rounded to feet and inches and written
 * back.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.prefs.PrefUtils;
import app.util.AppUtils;
import step.counter.gps.tracker.walking.pedometer.R;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Opens the profile as the settings screen does, with the unit style it keeps. */
    private ProfileActivity open(int unitType) {
        // In these tests unitType 0 and 1 show kilograms and centimetres, while 2 shows pounds and
        // separate feet and inches fields.
        Intent intent = new Intent(context, ProfileActivity.class).putExtra("unitType", unitType);
        return Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
    }

    private static String text(ProfileActivity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProfileEnteredInTheGuide() {
        SelectProfileActivity guide = Robolectric.buildActivity(SelectProfileActivity.class,
                new Intent(context, SelectProfileActivity.class).putExtra("gender", 2)).setup().get();
        guide.mEtSelectProfileAge.setText("40");
        guide.mEtSelectProfileWeight.setText("55.5");
        guide.findViewById(R.id.btn_select_profile_next).performClick();
        // Idling lets the next click's handler save the profile before the profile screen reads
        // it.
        ShadowLooper.idleMainLooper();

        ProfileActivity profile = open(0);
        assertEquals("Female", text(profile, R.id.tv_profile_gender_show));
        assertEquals("40", text(profile, R.id.et_profile_age));
        assertEquals("55.5", text(profile, R.id.et_profile_weight));
        // 160 is the height kept when the guide's height field is left alone for gender 2.
        assertEquals("160", text(profile, R.id.et_profile_height));
        // 66.4 is 0.415 of the 160 cm height.
        assertEquals("66.4", text(profile, R.id.et_profile_step_length));
    }

    @Test
    public void backSavesTheEditsWhichShowAgainInPoundsAndFeet() {
        ProfileActivity profile = open(1);
        profile.findViewById(R.id.cl_profile_gender).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0)).setValue(1);
        // Wheel value 1 selects Female, as the reopened screen confirms below.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        profile.mEtProfileWeight.setText("80");
        profile.mEtProfileHeight.setText("160");
        profile.findViewById(R.id.iv_profile_back).performClick();
        // Idling lets the back click's handler save the edits before the screen is reopened.
        ShadowLooper.idleMainLooper();

        ProfileActivity imperial = open(2);
        assertEquals("Female", text(imperial, R.id.tv_profile_gender_show));
        // 80 kg is shown as 176.0 lbs, a factor of 2.2.
        assertEquals("176.0", text(imperial, R.id.et_profile_weight));
        // 160 cm is about 62.99 in, which shows as 5 ft 3 in.
        assertEquals("5", text(imperial, R.id.et_profile_height_prime));
        assertEquals("3", text(imperial, R.id.et_profile_height_double_prime));
        imperial.mEtProfileWeight.setText("220");
        imperial.findViewById(R.id.iv_profile_back).performClick();
        ShadowLooper.idleMainLooper();
        // 220 lbs divided by 2.2 is stored as 100 kg.
        assertEquals(100f, AppUtils.loadPersonData(context).getWeight(), 0.01f);
    }

    @Test
    public void aStepLengthJustUnderThreeFeetShowsAsThreeFeetAndSavesAsThat() {
        // 91 cm is about 35.83 in, which rounds to 36 in.
        PrefUtils.putFloat(context, "save_step_length", 91f);
        ProfileActivity imperial = open(2);
        assertEquals("3", text(imperial, R.id.et_profile_step_length_prime));
        assertEquals("0", text(imperial, R.id.et_profile_step_length_double_prime));
        imperial.findViewById(R.id.iv_profile_back).performClick();
        ShadowLooper.idleMainLooper();
        // Saving converts back from the shown 3 ft 0 in, so 36 × 2.54 = 91.44 cm replaces the
        // original 91.
        assertEquals(91.44f, PrefUtils.getFloat(context, "save_step_length", 0f), 0.01f);
    }
}

/*
 * Tests SelectProfileActivity, the guide step that collects weight and height for a given gender.
 * It checks the BMI class logged on moving on, and the switch to pounds with its conversion and
 * lower bound. It also checks how weight and height fields left as a lone dot, or as a dot and a
 * zero, are resolved when focus leaves. Analytics are read from Robolectric's captured log.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.util.AppUtils;
import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.bean.PersonBean;

@RunWith(RobolectricTestRunner.class)
public class SelectProfileActivityTest {

    private static SelectProfileActivity open(int gender) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectProfileActivity.class);
        // The gender extra picks the defaults the screen starts with.
        return Robolectric.buildActivity(SelectProfileActivity.class, intent.putExtra("gender", gender)).setup().get();
    }

    private static void next(SelectProfileActivity activity) {
        activity.findViewById(R.id.btn_select_profile_next).performClick();
        // Idling runs the click's handler, which saves the profile and logs the analytics events.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void bmiIsTakenFromTheEnteredWeightAndHeight() {
        SelectProfileActivity activity = open(2);
        // With the height left at 160 cm, as ProfileActivityTest sees for gender 2, 80 kg gives a
        // BMI of 80 / 1.6² ≈ 31.25.
        activity.mEtSelectProfileWeight.setText("80");
        next(activity);
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
                .anyMatch(log -> log.msg.equals("BMI_index = Obese_class_I")));
    }

    @Test
    public void poundsAreShownWithinTheMetricFloorAndSavedInKilograms() {
        SelectProfileActivity activity = open(2);
        // Clicking this arrow opens the unit picker dialog that is read just below.
        activity.findViewById(R.id.iv_select_profile_weight_down).performClick();
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0)).setValue(1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // 60 kg × 2.2 = 132.0 lbs.
        assertEquals("132.0", activity.mEtSelectProfileWeight.getText().toString());
        assertEquals("5", activity.mEtSelectProfileHeightPrime.getText().toString());
        // 5 ft 2 in is the imperial form the default height takes here.
        assertEquals("2", activity.mEtSelectProfileHeightDoublePrime.getText().toString());

        activity.mEtSelectProfileWeight.requestFocus();
        // 20 lbs is below the floor, which is applied when focus leaves the field.
        activity.mEtSelectProfileWeight.setText("20");
        activity.mEtSelectProfileAge.requestFocus();
        // 33.0 lbs is 15 kg × 2.2, the metric minimum expressed in pounds.
        assertEquals("33.0", activity.mEtSelectProfileWeight.getText().toString());
        next(activity);
        PersonBean person = AppUtils.loadPersonData(activity);
        assertEquals(15f, person.getWeight(), 0.01f);
        // Height is stored in centimetres: 5 × 30.48 + 2 × 2.54 = 157.48.
        assertEquals(5 * 30.48f + 2 * 2.54f, person.getHeight(), 0.01f);
    }

    @Test
    public void weightOrHeightLeftWithOnlyTheirDotTakeTheEmptyFieldsDefaults() {
        SelectProfileActivity activity = open(1);
        activity.mEtSelectProfileWeight.requestFocus();
        activity.mEtSelectProfileWeight.setText("70.");
        // Deleting "70" leaves only ".", which is not a number.
        activity.mEtSelectProfileWeight.getText().delete(0, 2);
        activity.mEtSelectProfileHeight.requestFocus();
        // A lone dot gives the empty-field value 10, not the minimum of 15 seen in the next test.
        assertEquals("10", activity.mEtSelectProfileWeight.getText().toString());
        activity.mEtSelectProfileHeight.setText("170.");
        activity.mEtSelectProfileHeight.getText().delete(0, 3);
        activity.mEtSelectProfileAge.requestFocus();
        // A height left as a lone dot falls back to 30.
        assertEquals("30", activity.mEtSelectProfileHeight.getText().toString());
    }

    @Test
    public void weightOrHeightLeftAsDotZeroReadAsZeroAndRiseToTheirMinimum() {
        SelectProfileActivity activity = open(1);
        activity.mEtSelectProfileWeight.requestFocus();
        activity.mEtSelectProfileWeight.setText("70.0");
        // Here ".0" is left, which parses as zero.
        activity.mEtSelectProfileWeight.getText().delete(0, 2);
        activity.mEtSelectProfileHeight.requestFocus();
        // Zero is raised to the 15.0 minimum, keeping one decimal.
        assertEquals("15.0", activity.mEtSelectProfileWeight.getText().toString());
        activity.mEtSelectProfileHeight.setText("170.0");
        activity.mEtSelectProfileHeight.getText().delete(0, 3);
        activity.mEtSelectProfileAge.requestFocus();
        // Height ".0" likewise reads as zero and rises to 30.0.
        assertEquals("30.0", activity.mEtSelectProfileHeight.getText().toString());
    }
}

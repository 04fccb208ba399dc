/*
 * Connects AdjustExerciseDataActivity to its inflated layout. The constructor looks up ten views
 * by id and stores each one in the activity's field. It routes clicks on the close icon and the
 * save button into onClickViewed, which tells them apart by view id. The binding keeps its own
 * references to those two views so unbind can detach their listeners after clearing the activity's
 * fields.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import step.counter.gps.tracker.walking.pedometer.R;

public class AdjustExerciseDataActivity_ViewBinding implements Unbinder {
    public AdjustExerciseDataActivity target;
    /**
     * Kept only so unbind can remove the click listeners.
     */
    public View viewIvAdjustDataClose;
    public View viewBtnAdjustDataSave;


    @UiThread
    public AdjustExerciseDataActivity_ViewBinding(final AdjustExerciseDataActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if the id is absent from the layout; the description
        // string names the field and the method for that message.
        view = Utils.findRequiredView(source, R.id.iv_adjust_data_close, "field 'mIvAdjustDataClose' and method 'onClickViewed'");
        target.mIvAdjustDataClose = Utils.castView(view, R.id.iv_adjust_data_close, "field 'mIvAdjustDataClose'", ImageView.class);
        viewIvAdjustDataClose = view;
        // Debouncing drops clicks that follow too closely, so a quick double tap does not run the
        // save path twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
        // The eight edit texts are only assigned here; the listeners on them are set by the
        // activity in initData.
        target.mEtAdjustSteps = Utils.findRequiredViewAsType(source, R.id.et_adjust_steps, "field 'mEtAdjustSteps'", EditText.class);
        target.mEtAdjustCalories = Utils.findRequiredViewAsType(source, R.id.et_adjust_calorie, "field 'mEtAdjustCalories'", EditText.class);
        target.mEtAdjustDistance = Utils.findRequiredViewAsType(source, R.id.et_adjust_distance, "field 'mEtAdjustDistance'", EditText.class);
        target.mEtAdjustDurationHour = Utils.findRequiredViewAsType(source, R.id.et_adjust_duration_hour, "field 'mEtAdjustDurationHour'", EditText.class);
        target.mEtAdjustDurationMin = Utils.findRequiredViewAsType(source, R.id.et_adjust_duration_minute, "field 'mEtAdjustDurationMin'", EditText.class);
        target.mEtAdjustDurationSecond = Utils.findRequiredViewAsType(source, R.id.et_adjust_duration_second, "field 'mEtAdjustDurationSecond'", EditText.class);
        target.mEtAdjustAveragePaceMin = Utils.findRequiredViewAsType(source, R.id.et_average_pace_minute, "field 'mEtAdjustAveragePaceMin'", EditText.class);
        target.mEtAdjustAveragePaceSecond = Utils.findRequiredViewAsType(source, R.id.et_average_pace_second, "field 'mEtAdjustAveragePaceSecond'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_adjust_exercise_data_save, "field 'mBtnAdjustDataSave' and method 'onClickViewed'");
        target.mBtnAdjustDataSave = Utils.castView(view, R.id.btn_adjust_exercise_data_save, "field 'mBtnAdjustDataSave'", Button.class);
        viewBtnAdjustDataSave = view;
        // The save button has its own listener instance but calls the same onClickViewed as the
        // close icon.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewed(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AdjustExerciseDataActivity target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target != null) {
            this.target = null;

            target.mIvAdjustDataClose = null;
            target.mEtAdjustSteps = null;
            target.mEtAdjustCalories = null;
            target.mEtAdjustDistance = null;
            target.mEtAdjustDurationHour = null;
            target.mEtAdjustDurationMin = null;
            target.mEtAdjustDurationSecond = null;
            target.mEtAdjustAveragePaceMin = null;
            target.mEtAdjustAveragePaceSecond = null;
            target.mBtnAdjustDataSave = null;

            // Clearing the listeners drops the anonymous classes' hold on the activity through the
            // captured target.
            viewIvAdjustDataClose.setOnClickListener(null);
            viewIvAdjustDataClose = null;

            viewBtnAdjustDataSave.setOnClickListener(null);
            viewBtnAdjustDataSave = null;

        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}

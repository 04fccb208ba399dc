/*
 * Binds EditDailyDataActivity's layout. The constructor looks up twelve views by id into the
 * activity's fields. It gives the date row, time row, save button and close icon debounced click
 * listeners that all call onClickViewed. unbind clears those fields and detaches the four
 * listeners, and it throws if called a second time.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import step.counter.gps.tracker.walking.pedometer.R;

public class EditDailyDataActivity_ViewBinding implements Unbinder {
    /**
     * These four views carry listeners; keeping them here lets unbind remove the listeners after
     * the activity's fields have been set to null.
     */
    public View editDatePickerView;
    public View editTimePickerView;
    public View closeView;
    /**
     * Null once unbind has run, which is what the guard in unbind checks.
     */
    public EditDailyDataActivity target;
    public View saveView;

    @UiThread
    public EditDailyDataActivity_ViewBinding(final EditDailyDataActivity editDailyDataActivity, View view) {
        this.target = editDailyDataActivity;
        editDailyDataActivity.mTvSelectedDate = Utils.findRequiredViewAsType(view, R.id.tv_selected_date, "field 'mTvSelectedDate'", TextView.class);
        editDailyDataActivity.mTvSelectedTime = Utils.findRequiredViewAsType(view, R.id.tv_selected_time, "field 'mTvSelectedTime'", TextView.class);
        // Found once and used twice: cast to ConstraintLayout for the field and kept as a View for
        // the listener. A missing id or a view of another class throws IllegalStateException here.
        View datePicker = Utils.findRequiredView(view, R.id.cl_edit_date_picker, "field 'mClEditDate' and method 'onClickViewed'");
        editDailyDataActivity.mClEditDate = Utils.castView(datePicker, R.id.cl_edit_date_picker, "field 'mClEditDate'", ConstraintLayout.class);
        editDatePickerView = datePicker;
        datePicker.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                editDailyDataActivity.onClickViewed(v);
            }
        });
        View timePicker = Utils.findRequiredView(view, R.id.cl_edit_time_picker, "field 'mClEditTime' and method 'onClickViewed'");
        editDailyDataActivity.mClEditTime = Utils.castView(timePicker, R.id.cl_edit_time_picker, "field 'mClEditTime'", ConstraintLayout.class);
        editTimePickerView = timePicker;
        // editTimePickerView is the same object as timePicker, so the listener lands on the bound
        // view.
        editTimePickerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                editDailyDataActivity.onClickViewed(v);
            }
        });
        // The edit fields get no listener here; their text watchers and focus listeners are
        // attached by the activity's initData.
        editDailyDataActivity.mEtStep = Utils.findRequiredViewAsType(view, R.id.et_step, "field 'mEtStep'", EditText.class);
        editDailyDataActivity.mEtCalorie = Utils.findRequiredViewAsType(view, R.id.et_calorie, "field 'mEtCalorie'", EditText.class);
        editDailyDataActivity.mEtDistance = Utils.findRequiredViewAsType(view, R.id.et_distance, "field 'mEtDistance'", EditText.class);
        editDailyDataActivity.mTvDistanceUnit = Utils.findRequiredViewAsType(view, R.id.tv_distance_unit, "field 'mTvDistanceUnit'", TextView.class);
        editDailyDataActivity.mEtDurationHour = Utils.findRequiredViewAsType(view, R.id.et_duration_hour, "field 'mEtDurationHour'", EditText.class);
        editDailyDataActivity.mEtDurationMinute = Utils.findRequiredViewAsType(view, R.id.et_duration_minute, "field 'mEtDurationMinute'", EditText.class);
        editDailyDataActivity.mEtDurationSecond = Utils.findRequiredViewAsType(view, R.id.et_duration_second, "field 'mEtDurationSecond'", EditText.class);
        View saveButton = Utils.findRequiredView(view, R.id.btn_edit_daily_data_save, "field 'mBtnEditDailyDataSave' and method 'onClickViewed'");
        editDailyDataActivity.mBtnEditDailyDataSave = Utils.castView(saveButton, R.id.btn_edit_daily_data_save, "field 'mBtnEditDailyDataSave'", Button.class);
        saveView = saveButton;
        saveButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                editDailyDataActivity.onClickViewed(v);
            }
        });
        // The close icon has no activity field and is referenced only by this class.
        this.closeView = Utils.findRequiredView(view, R.id.iv_close, "method 'onClickViewed'");
        this.closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                editDailyDataActivity.onClickViewed(v);
            }
        });
    }

    @Override
    public void unbind() {
        EditDailyDataActivity editDailyDataActivity = this.target;
        // A second call finds target already null and throws IllegalStateException before touching
        // any field.
        if (editDailyDataActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        editDailyDataActivity.mTvSelectedDate = null;
        editDailyDataActivity.mTvSelectedTime = null;
        editDailyDataActivity.mClEditDate = null;
        editDailyDataActivity.mClEditTime = null;
        editDailyDataActivity.mEtStep = null;
        editDailyDataActivity.mEtCalorie = null;
        editDailyDataActivity.mEtDistance = null;
        editDailyDataActivity.mTvDistanceUnit = null;
        editDailyDataActivity.mEtDurationHour = null;
        editDailyDataActivity.mEtDurationMinute = null;
        editDailyDataActivity.mEtDurationSecond = null;
        editDailyDataActivity.mBtnEditDailyDataSave = null;
        // Detaching removes the anonymous listeners that capture the activity, so these views no
        // longer keep it reachable.
        this.editDatePickerView.setOnClickListener(null);
        this.editDatePickerView = null;
        this.editTimePickerView.setOnClickListener(null);
        this.editTimePickerView = null;
        this.saveView.setOnClickListener(null);
        this.saveView = null;
        this.closeView.setOnClickListener(null);
        this.closeView = null;
    }
}

/*
 * Binds the goal-setting activity's views to its fields and forwards clicks on the two plan
 * buttons, the skip text and the save button to its onViewClicked. The constructor must run after
 * the layout is inflated, because every lookup is required and throws when the id is absent from
 * source. The four clickable views are kept in fields so that unbind can detach their listeners
 * and drop the references.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import step.counter.gps.tracker.walking.pedometer.R;

public class SetDailyGoalsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; the activity's own view fields stay as they were set here.
     */
    public SetDailyGoalsActivity target;

    public View viewKeepFit;
    public View viewLoseWeight;
    public View viewSkip;
    public View viewSave;

    @UiThread
    public SetDailyGoalsActivity_ViewBinding(final SetDailyGoalsActivity activity, View source) {
        this.target = activity;

        View view;
        view = Utils.findRequiredView(source, R.id.rb_set_daily_goals_keep_fit, "field 'mRbKeepFit' and method 'onViewClicked'");
        activity.mRbKeepFit = Utils.castView(view, R.id.rb_set_daily_goals_keep_fit, "field 'mRbKeepFit'", RadioButton.class);
        viewKeepFit = view;
        // The debouncing listener ignores further clicks until the current one has been handled on
        // the main thread, so a fast double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_set_daily_goals_lose_weight, "field 'mRbLoseWeight' and method 'onViewClicked'");
        activity.mRbLoseWeight = Utils.castView(view, R.id.rb_set_daily_goals_lose_weight, "field 'mRbLoseWeight'", RadioButton.class);
        viewLoseWeight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        // The text fields and titles only get field binding with no listener; the activity
        // attaches their watchers and filters itself in initData.
        activity.mEtStep = Utils.findRequiredViewAsType(source, R.id.et_step, "field 'mEtStep'", EditText.class);
        activity.mEtCalorie = Utils.findRequiredViewAsType(source, R.id.et_calorie, "field 'mEtCalorie'", EditText.class);
        activity.mEtDistance = Utils.findRequiredViewAsType(source, R.id.et_distance, "field 'mEtDistance'", EditText.class);
        activity.mEtDurationHour = Utils.findRequiredViewAsType(source, R.id.et_duration_hour, "field 'mEtDurationHour'", EditText.class);
        activity.mEtDurationMinute = Utils.findRequiredViewAsType(source, R.id.et_duration_minute, "field 'mEtDurationMinute'", EditText.class);
        activity.mEtDurationSecond = Utils.findRequiredViewAsType(source, R.id.et_duration_second, "field 'mEtDurationSecond'", EditText.class);
        activity.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_set_daily_goals_title, "field 'mTvTitle'", TextView.class);
        activity.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_set_daily_goals_content, "field 'mTvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_set_daily_goals_skip, "field 'mTvSkip' and method 'onViewClicked'");
        activity.mTvSkip = Utils.castView(view, R.id.tv_set_daily_goals_skip, "field 'mTvSkip'", TextView.class);
        viewSkip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        // The save button has no field in the activity; it is looked up only to attach the click
        // forwarder and is kept here only so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.btn_edit_daily_data_save, "method 'onViewClicked'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Each stored view's listener is removed before its reference is dropped, so a later click
        // cannot reach the released activity.
        target = null;
        viewKeepFit.setOnClickListener(null);
        viewKeepFit = null;
        viewLoseWeight.setOnClickListener(null);
        viewLoseWeight = null;
        viewSkip.setOnClickListener(null);
        viewSkip = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}

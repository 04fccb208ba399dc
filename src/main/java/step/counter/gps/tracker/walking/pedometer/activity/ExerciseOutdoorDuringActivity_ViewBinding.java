/*
 * Connects the outdoor exercise in-progress screen's layout to ExerciseOutdoorDuringActivity. The
 * constructor fills the activity's fields with the progress track, the metric text views with
 * their unit and label views, the GPS and goal panels, and the pause, resume and finish controls.
 * Nine views get listeners that all call onClickViewed, which must tell them apart by id: lock
 * screen, map toggle, pause, resume, finish, the two player controls, and previous and next. The
 * clickable views are also kept here so unbind can detach their listeners. unbind runs once, and a
 * second call throws.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.views.LongClickProgressView;
import step.counter.gps.tracker.walking.pedometer.views.RunwayProgress;

/**
 * The nine view fields match exactly the views given click listeners; views bound only as activity
 * fields have no entry here, because unbind has no listener to remove from them.
 */
public class ExerciseOutdoorDuringActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses its null state to detect a repeated
     * call.
     */
    public ExerciseOutdoorDuringActivity target;
    public View viewIvLockScreen;
    public View viewClShowMap;
    public View viewBtnPause;
    public View viewBtnResume;
    public View viewBtnFinish;
    public View viewIvPlay;
    public View viewTvChoosePlayer;
    /**
     * Previous and next have no activity field, so these are the only references to them.
     */
    public View viewIvLast;
    public View viewIvNext;

    /**
     * Must run on the main thread. Each lookup throws if the id is missing from the layout, and
     * each cast throws if the view has another type, with the field named in the message.
     */
    @UiThread
    public ExerciseOutdoorDuringActivity_ViewBinding(final ExerciseOutdoorDuringActivity exerciseOutdoorDuringActivity, View view) {
        this.target = exerciseOutdoorDuringActivity;
        // RunwayProgress and LongClickProgressView are app view classes, so the layout must
        // declare these ids with those classes or the cast fails here.
        exerciseOutdoorDuringActivity.mRunwayProgress = Utils.findRequiredViewAsType(view, R.id.runwayProgress, "field 'mRunwayProgress'", RunwayProgress.class);
        exerciseOutdoorDuringActivity.mIvIndoorBg = Utils.findRequiredViewAsType(view, R.id.iv_indoor_bg, "field 'mIvIndoorBg'", ImageView.class);
        // Looked up as a plain View first because it is both a field and a click target; castView
        // then checks the ImageView type.
        View ivLockScreen = Utils.findRequiredView(view, R.id.iv_lock_screen, "field 'mIvLockScreen' and method 'onClickViewed'");
        exerciseOutdoorDuringActivity.mIvLockScreen = Utils.castView(ivLockScreen, R.id.iv_lock_screen, "field 'mIvLockScreen'", ImageView.class);
        this.viewIvLockScreen = ivLockScreen;
        // Debouncing drops a second click that arrives before the posted reset, so one tap on the
        // lock icon reaches onClickViewed once.
        ivLockScreen.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                exerciseOutdoorDuringActivity.onClickViewed(view2);
            }
        });
        // The map icon is bound only as a field; the click listener is attached to the cl_show_map
        // container below, not to this icon.
        exerciseOutdoorDuringActivity.mIvShowMap = Utils.findRequiredViewAsType(view, R.id.iv_show_map, "field 'mIvShowMap'", ImageView.class);
        View clShowMap = Utils.findRequiredView(view, R.id.cl_show_map, "field 'mClShowMap' and method 'onClickViewed'");
        exerciseOutdoorDuringActivity.mClShowMap = Utils.castView(clShowMap, R.id.cl_show_map, "field 'mClShowMap'", ConstraintLayout.class);
        this.viewClShowMap = clShowMap;
        clShowMap.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                exerciseOutdoorDuringActivity.onClickViewed(view2);
            }
        });
        // Pause, resume and finish are ConstraintLayout containers, so the whole area of each
        // takes the click, and the activity holds each one typed as a layout.
        View btnPause = Utils.findRequiredView(view, R.id.btn_pause, "field 'btn_pause' and method 'onClickViewed'");
        exerciseOutdoorDuringActivity.btn_pause = Utils.castView(btnPause, R.id.btn_pause, "field 'btn_pause'", ConstraintLayout.class);
        this.viewBtnPause = btnPause;
        btnPause.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                exerciseOutdoorDuringActivity.onClickViewed(view2);
            }
        });
        // The long-click finish view is bound as a field only; no click listener is attached to it
        // here.
        exerciseOutdoorDuringActivity.mBtnFinishLongClickView = Utils.findRequiredViewAsType(view, R.id.btn_long_click_finish, "field 'mBtnFinishLongClickView'", LongClickProgressView.class);
        View btnResume = Utils.findRequiredView(view, R.id.btn_resume, "field 'btn_resume' and method 'onClickViewed'");
        exerciseOutdoorDuringActivity.btn_resume = Utils.castView(btnResume, R.id.btn_resume, "field 'btn_resume'", ConstraintLayout.class);
        this.viewBtnResume = btnResume;
        btnResume.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                exerciseOutdoorDuringActivity.onClickViewed(view2);
            }
        });
        View btnFinish = Utils.findRequiredView(view, R.id.btn_finish, "field 'btn_finish' and method 'onClickViewed'");
        exerciseOutdoorDuringActivity.btn_finish = Utils.castView(btnFinish, R.id.btn_finish, "field 'btn_finish'", ConstraintLayout.class);
        this.viewBtnFinish = btnFinish;
        btnFinish.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                exerciseOutdoorDuringActivity.onClickViewed(view2);
            }
        });
        // Play and the player chooser are routed to the same onClickViewed as the workout
        // controls, so their ids must not collide with those cases.
        View ivPlay = Utils.findRequiredView(view, R.id.iv_play, "field 'mIvPlay' and method 'onClickViewed'");
        exerciseOutdoorDuringActivity.mIvPlay = Utils.castView(ivPlay, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
        this.viewIvPlay = ivPlay;
        ivPlay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                exerciseOutdoorDuringActivity.onClickViewed(view2);
            }
        });
        View tvChoosePlayer = Utils.findRequiredView(view, R.id.tv_choose_player, "field 'mTvChoosePlayer' and method 'onClickViewed'");
        exerciseOutdoorDuringActivity.mTvChoosePlayer = Utils.castView(tvChoosePlayer, R.id.tv_choose_player, "field 'mTvChoosePlayer'", TextView.class);
        this.viewTvChoosePlayer = tvChoosePlayer;
        tvChoosePlayer.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                exerciseOutdoorDuringActivity.onClickViewed(view2);
            }
        });
        // The metric views come in groups: a value, its unit and, for duration and calories, a
        // label. All of them are fields only and get no listeners.
        exerciseOutdoorDuringActivity.mTvKm = Utils.findRequiredViewAsType(view, R.id.tv_km, "field 'mTvKm'", TextView.class);
        exerciseOutdoorDuringActivity.mTvKmUnit = Utils.findRequiredViewAsType(view, R.id.tv_km_unit, "field 'mTvKmUnit'", TextView.class);
        exerciseOutdoorDuringActivity.mTvDuration = Utils.findRequiredViewAsType(view, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
        exerciseOutdoorDuringActivity.mTvDurationUnit = Utils.findRequiredViewAsType(view, R.id.tv_duration_unit, "field 'mTvDurationUnit'", TextView.class);
        exerciseOutdoorDuringActivity.mTvDurationText = Utils.findRequiredViewAsType(view, R.id.tv_duration_text, "field 'mTvDurationText'", TextView.class);
        exerciseOutdoorDuringActivity.mTvCalories = Utils.findRequiredViewAsType(view, R.id.tv_calories, "field 'mTvCalories'", TextView.class);
        exerciseOutdoorDuringActivity.mTvCaloriesUnit = Utils.findRequiredViewAsType(view, R.id.tv_calories_unit, "field 'mTvCaloriesUnit'", TextView.class);
        exerciseOutdoorDuringActivity.mTvCaloriesText = Utils.findRequiredViewAsType(view, R.id.tv_calories_text, "field 'mTvCaloriesText'", TextView.class);
        exerciseOutdoorDuringActivity.mTvPace = Utils.findRequiredViewAsType(view, R.id.tv_pace, "field 'mTvPace'", TextView.class);
        exerciseOutdoorDuringActivity.mTvStep = Utils.findRequiredViewAsType(view, R.id.tv_step, "field 'mTvStep'", TextView.class);
        // The GPS text, the signal icon and the cl_gps panel, and the goal text with cl_goal, are
        // field-only. The cl_pause, cl_resume and cl_finish panels here are separate views from
        // the btn_ click targets above.
        exerciseOutdoorDuringActivity.tv_gps_info = Utils.findRequiredViewAsType(view, R.id.tv_gps_info, "field 'tv_gps_info'", TextView.class);
        exerciseOutdoorDuringActivity.mIvSignalIntensity = Utils.findRequiredViewAsType(view, R.id.iv_signal_intensity, "field 'mIvSignalIntensity'", ImageView.class);
        exerciseOutdoorDuringActivity.mTvGoal = Utils.findRequiredViewAsType(view, R.id.tv_goal, "field 'mTvGoal'", TextView.class);
        exerciseOutdoorDuringActivity.mClGoal = Utils.findRequiredViewAsType(view, R.id.cl_goal, "field 'mClGoal'", ConstraintLayout.class);
        exerciseOutdoorDuringActivity.mClGps = Utils.findRequiredViewAsType(view, R.id.cl_gps, "field 'mClGps'", ConstraintLayout.class);
        exerciseOutdoorDuringActivity.mClPause = Utils.findRequiredViewAsType(view, R.id.cl_pause, "field 'mClPause'", ConstraintLayout.class);
        exerciseOutdoorDuringActivity.mClResume = Utils.findRequiredViewAsType(view, R.id.cl_resume, "field 'mClResume'", ConstraintLayout.class);
        exerciseOutdoorDuringActivity.mClFinish = Utils.findRequiredViewAsType(view, R.id.cl_finish, "field 'mClFinish'", ConstraintLayout.class);
        // Previous and next take clicks only, so their View objects are held only in viewIvLast
        // and viewIvNext.
        View ivLast = Utils.findRequiredView(view, R.id.iv_last, "method 'onClickViewed'");
        this.viewIvLast = ivLast;
        ivLast.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                exerciseOutdoorDuringActivity.onClickViewed(view2);
            }
        });
        View ivNext = Utils.findRequiredView(view, R.id.iv_next, "method 'onClickViewed'");
        this.viewIvNext = ivNext;
        ivNext.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                exerciseOutdoorDuringActivity.onClickViewed(view2);
            }
        });
    }

    /**
     * Subclasses that override this must call through, per CallSuper.
     */
    @Override
    @CallSuper
    public void unbind() {
        ExerciseOutdoorDuringActivity exerciseOutdoorDuringActivity = this.target;
        // target is nulled before anything is cleared, so a later call falls through to the
        // exception below.
        if (exerciseOutdoorDuringActivity != null) {
            this.target = null;
            // Every field the constructor set on the activity is nulled, so the activity keeps no
            // reference to views from a discarded layout.
            exerciseOutdoorDuringActivity.mRunwayProgress = null;
            exerciseOutdoorDuringActivity.mIvIndoorBg = null;
            exerciseOutdoorDuringActivity.mIvLockScreen = null;
            exerciseOutdoorDuringActivity.mIvShowMap = null;
            exerciseOutdoorDuringActivity.mClShowMap = null;
            exerciseOutdoorDuringActivity.btn_pause = null;
            exerciseOutdoorDuringActivity.mBtnFinishLongClickView = null;
            exerciseOutdoorDuringActivity.btn_resume = null;
            exerciseOutdoorDuringActivity.btn_finish = null;
            exerciseOutdoorDuringActivity.mIvPlay = null;
            exerciseOutdoorDuringActivity.mTvChoosePlayer = null;
            exerciseOutdoorDuringActivity.mTvKm = null;
            exerciseOutdoorDuringActivity.mTvKmUnit = null;
            exerciseOutdoorDuringActivity.mTvDuration = null;
            exerciseOutdoorDuringActivity.mTvDurationUnit = null;
            exerciseOutdoorDuringActivity.mTvDurationText = null;
            exerciseOutdoorDuringActivity.mTvCalories = null;
            exerciseOutdoorDuringActivity.mTvCaloriesUnit = null;
            exerciseOutdoorDuringActivity.mTvCaloriesText = null;
            exerciseOutdoorDuringActivity.mTvPace = null;
            exerciseOutdoorDuringActivity.mTvStep = null;
            exerciseOutdoorDuringActivity.tv_gps_info = null;
            exerciseOutdoorDuringActivity.mIvSignalIntensity = null;
            exerciseOutdoorDuringActivity.mTvGoal = null;
            exerciseOutdoorDuringActivity.mClGoal = null;
            exerciseOutdoorDuringActivity.mClGps = null;
            exerciseOutdoorDuringActivity.mClPause = null;
            exerciseOutdoorDuringActivity.mClResume = null;
            exerciseOutdoorDuringActivity.mClFinish = null;
            // Each anonymous listener captured the activity; removing them from all nine views
            // breaks that link from the view tree back to the activity.
            this.viewIvLockScreen.setOnClickListener(null);
            this.viewIvLockScreen = null;
            this.viewClShowMap.setOnClickListener(null);
            this.viewClShowMap = null;
            this.viewBtnPause.setOnClickListener(null);
            this.viewBtnPause = null;
            this.viewBtnResume.setOnClickListener(null);
            this.viewBtnResume = null;
            this.viewBtnFinish.setOnClickListener(null);
            this.viewBtnFinish = null;
            this.viewIvPlay.setOnClickListener(null);
            this.viewIvPlay = null;
            this.viewTvChoosePlayer.setOnClickListener(null);
            this.viewTvChoosePlayer = null;
            this.viewIvLast.setOnClickListener(null);
            this.viewIvLast = null;
            this.viewIvNext.setOnClickListener(null);
            this.viewIvNext = null;
            return;
        }
        // Reached only when target is already null, after an earlier unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}

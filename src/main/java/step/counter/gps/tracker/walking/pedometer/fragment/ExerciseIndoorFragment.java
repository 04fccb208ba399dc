/*
 * Runs the indoor exercise page: three panels that scale when touched and, when clicked, start an
 * indoor session, open a music player or show phone-wearing tips. Every tap logs an analytics
 * event, and so does each time the page becomes visible. Starting a session reads the static
 * target type from ExerciseActivity, logs it, saves the running target through AppUtils, opens
 * CountBackwardsActivity with exercise type 2 and then finishes the host activity. initView needs
 * the three panels already bound, because it attaches touch listeners to them.
 */
package step.counter.gps.tracker.walking.pedometer.fragment;

import android.content.Intent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import app.prefs.PrefUtils;

import adsdk.listener.ScaleTouchListener;
import adsdk.analytics.Analytics;

import app.util.AppUtils;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.activity.CountBackwardsActivity;
import step.counter.gps.tracker.walking.pedometer.activity.ExerciseActivity;
import step.counter.gps.tracker.walking.pedometer.activity.PhoneWearingTipsActivity;
import step.counter.gps.tracker.walking.pedometer.base.BaseFragment;

public class ExerciseIndoorFragment extends BaseFragment {

    /**
     * Set by ExerciseIndoorFragment_ViewBinding before initView runs. A click on this panel starts
     * the indoor session.
     */
    @BindView(R.id.cl_start_exercise_indoor)
    public ConstraintLayout mClStartExerciseIndoor;
    @BindView(R.id.cl_play_music_indoor)
    public ConstraintLayout mClPlayMusicIndoor;
    @BindView(R.id.cl_tips_indoor)
    public ConstraintLayout mClTipsIndoor;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exercise_indoor;
    }

    @Override
    public void initView(View v) {
        // One listener instance gives all three panels the same scale-on-touch feedback. Click
        // handling stays separate and goes through onClickViewed.
        ScaleTouchListener touchListener = new ScaleTouchListener();
        mClTipsIndoor.setOnTouchListener(touchListener);
        mClPlayMusicIndoor.setOnTouchListener(touchListener);
        mClStartExerciseIndoor.setOnTouchListener(touchListener);
    }

    @OnClick({R.id.cl_start_exercise_indoor, R.id.cl_play_music_indoor, R.id.cl_tips_indoor})
    public void onClickViewed(View view) {
        // The cases compare resource ids, so they must match the ids listed in @OnClick and in the
        // view binding.
        switch (view.getId()) {
            case R.id.cl_start_exercise_indoor:
                Analytics.logEvent("indoor_page_click_start");
                // The cast assumes the fragment is hosted by ExerciseActivity. Any other host
                // throws ClassCastException here.
                ExerciseActivity activity = (ExerciseActivity) getActivity();
                // The target type is read from a static field on ExerciseActivity. Values 0, 2, 3
                // and 4 each log a choice event. Any other value, such as 1, logs nothing, but the
                // session still starts.
                int targetType = ExerciseActivity.targetType;
                if (targetType == 0) {
                    Analytics.logEventValue("indoor_target_choose", "open_target");
                } else if (targetType == 2) {
                    Analytics.logEventValue("indoor_target_choose", "target_calories");
                } else if (targetType == 3) {
                    Analytics.logEventValue("indoor_target_choose", "target_distance");
                } else if (targetType == 4) {
                    Analytics.logEventValue("indoor_target_choose", "target_duration");
                }
                AppUtils.saveRunningTarget(activity);

                // Exercise type 2 marks an indoor session for the countdown screen; the outdoor
                // page sends 1. The host is finished afterwards, so Back does not return to this
                // page.
                Intent intent = new Intent(getActivity(), CountBackwardsActivity.class);
                intent.putExtra("exerciseType", 2);
                startActivity(intent);
                getActivity().finish();
                break;
            case R.id.cl_play_music_indoor:
                Analytics.logEvent("indoor_page_click_music");
                PrefUtils.openMusicPlayer(getActivity(), getString(R.string.noMusicPlayerOnYourPhone));
                break;
            case R.id.cl_tips_indoor:
                Analytics.logEvent("indoor_page_click_tips");
                // The tips screen opens on top without finishing the host, so leaving it shows
                // this page again.
                Intent tipsIntent = new Intent(getActivity(), PhoneWearingTipsActivity.class);
                startActivity(tipsIntent);
                break;
        }
    }

    @Override
    public void onResume() {
        // The same display event is also logged in onHiddenChanged, so both a resume and a switch
        // back to this page count as one display.
        Analytics.logEvent("indoor_default_page_display");
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The event is logged only when the page becomes visible; hiding it logs nothing.
        if (!hidden) {
            Analytics.logEvent("indoor_default_page_display");
        }
        super.onHiddenChanged(hidden);
    }
}

/*
 * Runs the outdoor exercise page on top of the Google map base fragment. It shows GPS signal
 * strength, opens a music player, and starts an outdoor session once fine location permission is
 * held. A GpsLocator created in initView reports satellite counts back through
 * onSatellitesUpdated, which swaps the signal icon. The locator is started in onResume and stopped
 * in onPause, so monitoring follows the resumed state. Tapping start either calls startExercise
 * directly or first shows GrantPermissionDialog with an ExercisePermissionCallback; the request's
 * result returns through onRequestPermissionsResult.
 */
package step.counter.gps.tracker.walking.pedometer.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import app.prefs.PrefUtils;

import com.google.android.gms.maps.OnMapReadyCallback;
import adsdk.listener.ScaleTouchListener;
import adsdk.analytics.Analytics;

import app.dialog.GrantPermissionDialog;
import app.zalbero.ExercisePermissionCallback;
import app.util.AppUtils;
import app.util.GpsLocator;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.activity.CountBackwardsActivity;
import step.counter.gps.tracker.walking.pedometer.activity.ExerciseActivity;
import step.counter.gps.tracker.walking.pedometer.base.BaseGoogleMapFragment;

public class ExerciseOutdoorFragment extends BaseGoogleMapFragment implements OnMapReadyCallback, GpsLocator.SatelliteListener {

    @BindView(R.id.cl_start_exercise_outdoor)
    public ConstraintLayout mClStartExerciseOutdoor;
    @BindView(R.id.cl_play_music_outdoor)
    public ConstraintLayout mClPlayMusicOutdoor;
    @BindView(R.id.iv_signal_intensity)
    public ImageView mIvSignalIntensity;
    @BindView(R.id.iv_no_map)
    public ImageView mIvNoMap;
    /**
     * Created in initView, and it must exist before onResume calls start on it.
     */
    public GpsLocator signalMonitor;

    /**
     * Static forwarder that calls startExercise on the given fragment.
     */
    public static void startExerciseFrom(ExerciseOutdoorFragment fragment) {
        fragment.startExercise();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exercise_outdoor;
    }

    @Override
    public void initView(View v) {
        signalMonitor = new GpsLocator();
        // The listener is set before onResume starts monitoring, so the first satellite report
        // already reaches this fragment.
        signalMonitor.satelliteListener = this;
        ScaleTouchListener touchListener = new ScaleTouchListener();
        mClStartExerciseOutdoor.setOnTouchListener(touchListener);
        mClPlayMusicOutdoor.setOnTouchListener(touchListener);
    }

    @Override
    public void onSatellitesUpdated(int hasSignalSatellite, float CNR) {
        //GPS信号监听
        int resId = AppUtils.getSignalIcon(1, hasSignalSatellite);
        // Called on each satellite report. The icon AppUtils picks for the current count replaces
        // the previous image.
        mIvSignalIntensity.setImageResource(resId);
    }

    @OnClick({R.id.cl_start_exercise_outdoor, R.id.cl_play_music_outdoor})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.cl_start_exercise_outdoor:
                // Without ACCESS_FINE_LOCATION nothing starts here. The dialog and its callback
                // take over the request, and the session begins only after a grant.
                if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    GrantPermissionDialog dialog = GrantPermissionDialog.create(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
                    dialog.callback = new ExercisePermissionCallback(this);
                    dialog.show();
                } else {
                    startExercise();
                }
                break;
            case R.id.cl_play_music_outdoor:
                Analytics.logEvent("outdoor_page_click_music");
                PrefUtils.openMusicPlayer(getActivity(), getString(R.string.noMusicPlayerOnYourPhone));
                break;
        }
    }

    public final void startExercise() {
        Analytics.logEvent("outdoor_page_click_start");
        // The cast requires an ExerciseActivity host; any other host throws ClassCastException.
        ExerciseActivity activity = (ExerciseActivity) getActivity();
        // Uses the same mapping as the indoor page, logged under outdoor_target_choose. A value of
        // 1, or any value outside 0, 2, 3 and 4, logs no choice event.
        int targetType = ExerciseActivity.targetType;
        if (targetType == 0) {
            Analytics.logEventValue("outdoor_target_choose", "open_target");
        } else if (targetType == 2) {
            Analytics.logEventValue("outdoor_target_choose", "target_calories");
        } else if (targetType == 3) {
            Analytics.logEventValue("outdoor_target_choose", "target_distance");
        } else if (targetType == 4) {
            Analytics.logEventValue("outdoor_target_choose", "target_duration");
        }
        AppUtils.saveRunningTarget(activity);

        Intent intent = new Intent(getActivity(), CountBackwardsActivity.class);
        // Exercise type 1 marks an outdoor session; the indoor page sends 2. Finishing the host
        // keeps Back from returning to this page.
        intent.putExtra("exerciseType", 1);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Result of the location request that ExercisePermissionCallback makes with code 100, handed
     * on by the activity: once granted, the callback goes on as it does when the permission is
     * already held.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The live permission state is checked rather than grantResults. For example, an empty
        // grantResults from a cancelled request still continues if the permission turns out to be
        // held.
        if (requestCode == 100 && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            new ExercisePermissionCallback(this).onAllow();
        }
    }

    @Override
    public void onResume() {
        Analytics.logEvent("outdoor_default_page_display");
        // Monitoring restarts on every resume, and each start is matched by the stop in onPause.
        signalMonitor.start(getActivity());
        super.onResume();
    }

    @Override
    public void onPause() {
        signalMonitor.stop();
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The display event is logged only when the page becomes visible, in addition to the log
        // in onResume.
        if (!hidden) {
            Analytics.logEvent("outdoor_default_page_display");
        }
        super.onHiddenChanged(hidden);
    }
}

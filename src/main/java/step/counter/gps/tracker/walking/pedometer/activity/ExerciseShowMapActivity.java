/*
 * Shows a running outdoor exercise on a map: the saved track is drawn as a line with start and
 * current-position markers, alongside live figures for duration, distance, steps, pace and
 * calories. Figures and satellite counts arrive as string maps over EventBus. Pause, resume,
 * finish and lifecycle notices go back the same way, all under the key
 * ExerciseOutdoorDuringActivity. drawTrack reloads the saved track whenever the camera settles and
 * whenever new figures arrive while the map exists, replacing the previous line and current marker
 * each time. The finish control is visible only while paused, and a very short session shows a
 * dialog instead of finishing.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import adsdk.analytics.Analytics;
import adsdk.listener.ScaleTouchListener;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.dialog.TooShortDialog;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.base.BaseGoogleMapActivity;
import step.counter.gps.tracker.walking.pedometer.bean.ShowDataBean;
import step.counter.gps.tracker.walking.pedometer.bean.TrackEntity;
import step.counter.gps.tracker.walking.pedometer.views.LongClickProgressView;
import step.counter.gps.tracker.walking.pedometer.views.WaterProgressView;

public class ExerciseShowMapActivity extends BaseGoogleMapActivity
    implements GoogleMap.OnCameraIdleListener, TooShortDialog.DialogCallback, LongClickProgressView.OnLongClickStateListener, WaterProgressView.OnWaterProgressListener {

  @BindView(R.id.iv_lock_screen)
  public ImageView mIvLockScreen;

  @BindView(R.id.iv_location)
  public ImageView mIvLocation;

  @BindView(R.id.iv_signal_intensity)
  public ImageView mIvSignalIntensity;

  @BindView(R.id.tv_duration)
  public TextView mTvDuration;

  @BindView(R.id.tv_km)
  public TextView mTvKm;

  @BindView(R.id.tv_step)
  public TextView mTvStep;

  @BindView(R.id.tv_pace)
  public TextView mTvPace;

  @BindView(R.id.tv_calories)
  public TextView mTvCalories;

  @BindView(R.id.tv_gps_info)
  public TextView tv_gps_info;

  @BindView(R.id.tv_pause)
  public TextView mTvPause;

  @BindView(R.id.tv_resume)
  public TextView mTvResume;

  @BindView(R.id.cl_btn_finish)
  public ConstraintLayout mClBtnFinish;

  @BindView(R.id.btn_long_click_finish)
  public WaterProgressView mProgressBtnFinish;

  /**
   * Figures last parsed in updateShowData. onFinish reads their duration and distance, and
   * initData fills this before any finish callback can arrive.
   */
  public ShowDataBean showData;
  /**
   * Added once, from the first track point, and never moved. By contrast, currentMarker and
   * trackLine are replaced on every draw.
   */
  public Marker startMarker;
  public Marker currentMarker;
  public Polyline trackLine;
  /**
   * Stays true until drawTrack first finds a track. This way the camera jumps to the track's end
   * only once, and later redraws leave the user's panning alone.
   */
  public boolean isFirstLocate = true;

  @Override
  public int getLayoutId() {
    return R.layout.activity_exercise_show_map;
  }

  @Override
  public boolean isCompassEnabled() {
    return true;
  }

  @Override
  public void onCameraIdle() {
    drawTrack();
  }

  /**
   * Latest compass rotation. It is applied to the current marker now and to every marker that
   * updateCurrentMarker creates later.
   */
  public float bearing;

  @Override
  public void onCompassChanged(float rotation) {
    bearing = rotation;
    if (currentMarker != null) {
      currentMarker.setRotation(rotation);
    }
  }

  /**
   * Replaces the marker rather than moving it: the old marker is removed, and a new one is created
   * at the entity's position with the stored bearing. The 0.5, 0.5 anchor centres the icon on the
   * point.
   */
  public final void updateCurrentMarker(TrackEntity trackEntity) {
    if (currentMarker != null) {
      currentMarker.remove();
    }
    MarkerOptions markerOptions = new MarkerOptions();
    markerOptions.position(new LatLng(trackEntity.getLatitude(), trackEntity.getLongitude()));
    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_exercise_my_location));
    markerOptions.rotation(bearing);
    markerOptions.anchor(0.5f, 0.5f);

    currentMarker = googleMap.addMarker(markerOptions);
  }

  /**
   * Used when no track is saved. It centres the camera on the last known location at zoom 15 and
   * puts the current marker there. Nothing happens if no location is known or the map is not
   * ready.
   */
  public final void moveToCurrentLocation() {
    Location location = getLastKnownLocation(true);
    if (location != null && googleMap != null) {
      TrackEntity trackEntity = new TrackEntity();
      trackEntity.setLatitude(location.getLatitude());
      trackEntity.setLongitude(location.getLongitude());
      updateCurrentMarker(trackEntity);
      if (googleMap != null) {
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
      }
    }
  }

  /**
   * Reloads the whole saved track on every call. An empty or absent track falls back to the
   * device's own location.
   */
  public final void drawTrack() {
    List<TrackEntity> trackEntityList = AppUtils.loadSavedTracks(this);
    if (trackEntityList != null && trackEntityList.size() > 0) {
      TrackEntity first = trackEntityList.get(0);
      if (startMarker == null) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(first.getLatitude(), first.getLongitude()));
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_exercise_start_location));
        // Anchor 0.5, 1 puts the bottom centre of the start icon on the point.
        markerOptions.anchor(0.5f, 1f);
        startMarker = googleMap.addMarker(markerOptions);
      }
      TrackEntity last = trackEntityList.get(trackEntityList.size() - 1);
      updateCurrentMarker(last);

      // Bounds of the track; the longitude range may wrap across the antimeridian
      double minLat = Double.POSITIVE_INFINITY;
      double maxLat = Double.NEGATIVE_INFINITY;
      double minLng = Double.NaN;
      double maxLng = Double.NaN;
      List<LatLng> latLngList = new ArrayList<>();
      for (int i = 0; i < trackEntityList.size(); i++) {
        LatLng point = new LatLng(trackEntityList.get(i).getLatitude(), trackEntityList.get(i).getLongitude());

        minLat = Math.min(minLat, point.latitude);
        maxLat = Math.max(maxLat, point.latitude);
        double lng = point.longitude;
        if (Double.isNaN(minLng)) {
          minLng = lng;
          maxLng = lng;
        } else {
          // When minLng is greater than maxLng, the range wraps across 180 degrees. A longitude
          // then counts as inside if it lies on either side of the wrap.
          boolean contained = minLng <= maxLng ? (minLng <= lng && lng <= maxLng) : (minLng <= lng || lng <= maxLng);
          if (!contained) {
            // The range grows toward whichever end is nearer. Example: range 170 to 175 with lng
            // -178 gives (170+178+360)%360 = 348 past the west end and (-178-175+360)%360 = 7 past
            // the east end. Because 348 is not less than 7, maxLng becomes -178, and the range now
            // wraps.
            if (((minLng - lng) + 360) % 360 < ((lng - maxLng) + 360) % 360) {
              minLng = lng;
            } else {
              maxLng = lng;
            }
          }
        }
        latLngList.add(new LatLng(trackEntityList.get(i).getLatitude(), trackEntityList.get(i).getLongitude()));
      }

      PolylineOptions polylineOptions = new PolylineOptions();
      polylineOptions.addAll(latLngList);
      polylineOptions.color(ContextCompat.getColor(this, R.color.colorTrack));
      polylineOptions.endCap(new RoundCap());
      // Geodesic mode draws each segment along the earth's surface rather than as a straight line
      // on screen.
      polylineOptions.geodesic(true);
      // The line of the last draw is replaced, as the current marker is.
      if (trackLine != null) {
        trackLine.remove();
      }
      trackLine = googleMap.addPolyline(polylineOptions);

      if (isFirstLocate) {
        isFirstLocate = false;
        LatLng latLng = trackEntityList.get(trackEntityList.size() - 1).getLatLng();
        // The first track view uses zoom 17, closer than the 15 used for a bare location.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17f));
      }
    } else {
      moveToCurrentLocation();
    }
  }

  @OnClick({
      R.id.iv_close,
      R.id.iv_lock_screen,
      R.id.iv_location,
      R.id.tv_pause,
      R.id.tv_resume
  })
  public void onClickViewed(View view) {
    switch (view.getId()) {
      case R.id.iv_close:
        Analytics.logEvent("outdoor_page_click_map_close");
        finish();
        break;
      case R.id.iv_lock_screen:
        Analytics.logEvent("outdoor_page_click_map_lock");
        startActivity(new Intent(this, LockScreenActivity.class));
        break;
      case R.id.iv_location:
        Analytics.logEvent("outdoor_page_click_map_locate");
        List<TrackEntity> trackEntityList = AppUtils.loadSavedTracks(this);
        // Without a track, the camera goes to the device's location. With a track, the inherited
        // moveCameraToCurrentLocation is used instead.
        if (trackEntityList == null || trackEntityList.size() <= 0) {
          moveToCurrentLocation();
        } else {
          moveCameraToCurrentLocation();
        }
        break;
      case R.id.tv_pause:
        Analytics.logEvent("outdoor_page_click_map_pause");
        // The buttons change immediately and the exercise screen is told over EventBus. Resume
        // does the same with the opposite state.
        updatePauseState(true);
        EventBus.getDefault().post(AppUtils.singletonMap("ExerciseOutdoorDuringActivity", "pause"));
        break;
      case R.id.tv_resume:
        Analytics.logEvent("outdoor_page_click_map_resume");
        updatePauseState(false);
        EventBus.getDefault().post(AppUtils.singletonMap("ExerciseOutdoorDuringActivity", "resume"));
        break;
    }
  }

  /**
   * Paused shows resume and the finish control and hides pause. Running shows only pause, so
   * finishing is reachable only while paused.
   */
  public final void updatePauseState(boolean isPause) {
    if (isPause) {
      mTvPause.setVisibility(View.GONE);
      mTvResume.setVisibility(View.VISIBLE);
      mClBtnFinish.setVisibility(View.VISIBLE);
    } else {
      mTvPause.setVisibility(View.VISIBLE);
      mTvResume.setVisibility(View.GONE);
      mClBtnFinish.setVisibility(View.GONE);
    }
  }

  public final void updateShowData(String showDataJson) {
    showData = new Gson().fromJson(showDataJson, ShowDataBean.class);
    // Concatenating an empty string turns the step count into text.
    mTvStep.setText(showData.getStepNumber() + "");
    mTvCalories.setText(AppUtils.formatIntValue(showData.getCalories()));
    mTvKm.setText(AppUtils.formatTwoDecimalsWithSpace(showData.getKilometre()));
    mTvDuration.setText(showData.getDuration());

    mTvPace.setText(showData.getPace());
    // initData calls this method too, so the track is drawn only when googleMap already exists.
    if (googleMap != null) {
      drawTrack();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getEventBus(Map<String, String> map) {
    // A map with getShowData carries the figures as JSON. A map with SatelliteCount carries a
    // count that selects the signal icon, and a non-numeric count makes Integer.valueOf throw.
    if (map.containsKey("getShowData")) {
      updateShowData(map.get("getShowData"));
    } else if (map.containsKey("SatelliteCount")) {
      int type = 1;
      String satelliteCount = map.get("SatelliteCount");
      int signalRes = AppUtils.getSignalIcon(type, Integer.valueOf(satelliteCount));
      mIvSignalIntensity.setImageResource(signalRes);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // The exercise screen is told whenever this one goes to the background. onResume sends the
    // matching notice after logging its analytics event.
    EventBus.getDefault().post(AppUtils.singletonMap("ExerciseOutdoorDuringActivity", "onActivityPause"));
  }

  @Override
  public void onResume() {
    Analytics.logEvent("outdoor_map_page_display");
    super.onResume();
    EventBus.getDefault().post(AppUtils.singletonMap("ExerciseOutdoorDuringActivity", "onActivityResume"));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Matches the register call in initData, so the bus stops delivering events to a destroyed
    // activity.
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void initData() {
    getWindow().getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    );
    // Paired with the EventBus.getDefault().unregister(this) call in onDestroy.
    EventBus.getDefault().register(this);
    // Opens in the pause state passed by the launching screen, defaulting to running. It then
    // shows the figures passed as JSON in the data extra.
    boolean isPause = getIntent().getBooleanExtra("isPause", false);
    updatePauseState(isPause);
    updateShowData(getIntent().getStringExtra("data"));
    mProgressBtnFinish.setOnLongClickStateListener(this);
    // A single touch listener instance serves both icons.
    ScaleTouchListener scaleTouchListener = new ScaleTouchListener();
    mIvLocation.setOnTouchListener(scaleTouchListener);
    mIvLockScreen.setOnTouchListener(scaleTouchListener);
  }

  @Override
  public void onFinish() {
    Analytics.logEvent("outdoor_page_click_map_finish");
    // A session counts as too short only when both conditions hold. For example, 45 seconds and
    // 0.03 km shows the dialog, while 45 seconds and 0.2 km finishes. The dialog is stored in its
    // static instance field and reports back to this activity.
    if (AppUtils.parseDurationSeconds(showData.getDuration()) < 60 &&
        showData.getKilometre() < 0.05) {
      TooShortDialog tooShortDialog = new TooShortDialog(this);
      TooShortDialog.instance = tooShortDialog;
      tooShortDialog.listener = this;
      tooShortDialog.show();
    } else {
      finish();
      // Posts exerciseFinish, whereas onEnd below posts finish under the same key.
      EventBus.getDefault().post(AppUtils.singletonMap("ExerciseOutdoorDuringActivity", "exerciseFinish"));
    }
  }

  @Override
  public void onProgress(float progress) {

  }

  /**
   * Finishes without the too-short check that onFinish applies.
   */
  @Override
  public void onEnd() {
    finish();
    EventBus.getDefault().post(AppUtils.singletonMap("ExerciseOutdoorDuringActivity", "finish"));
  }

  @Override
  public void onCancel() {

  }

  @Override
  public void onBackToExercise() {

  }
}

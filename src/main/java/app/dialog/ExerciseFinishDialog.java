/*
 * Shows the goal-reached dialog after an exercise. The constructor fills the goal text from the
 * static historyTrack according to the saved running target type and plays a one-loop animation.
 * It then either shows a default image or asks the activity's map fragment for its map. Once the
 * map has loaded, the stored track JSON is parsed, drawn as a polyline with start and end markers,
 * and the camera is fitted to the route's bounding box. The static activity, historyTrack and
 * showMap are read during construction, so they must be set before the dialog is built.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import adsdk.analytics.Analytics;
import app.util.AppUtils;
import common.util.Checks;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.bean.HistoryTrackBean;
import step.counter.gps.tracker.walking.pedometer.bean.TrackEntity;
import step.counter.gps.tracker.walking.pedometer.views.StrokeTextView;

/**
 * 描述： 地图显示的运动轨迹
 */
public class ExerciseFinishDialog extends Dialog implements OnMapReadyCallback {


    public SVGAImageView svgaView;
    public GoogleMap map;
    /**
     * Shared by every instance and used for the target lookup and the map fragment lookup, so it
     * must be non-null before construction.
     */
    public static Activity activity;
    public FinishDialogListener listener;
    public static ExerciseFinishDialog instance;
    /**
     * Read only at construction: true loads the map, false shows the default image and white goal
     * text.
     */
    public static boolean showMap = true;
    /**
     * Supplies both the goal values and the route JSON; when it is null the goal views keep their
     * layout text and nothing is drawn on the map.
     */
    public static HistoryTrackBean historyTrack;
    /**
     * Copied from the saved running target; 0 and 1 show steps, 2 calories, 3 kilometres and 4 a
     * duration.
     */
    public int targetType;

    public Handler handler;
    public Runnable celebrateTask;

    public ExerciseFinishDialog(Context context) {
        super(context, R.style.EditTargetDialogTheme);
        setContentView(R.layout.dialog_exercise_finish);
        handler = new Handler();
        celebrateTask = new Runnable() {
            @Override
            public void run() {
                AppUtils.playAssetSound(activity, "celebrate.ogg");
            }
        };
        targetType = AppUtils.loadRunningTarget(activity).getTargetType();
        if (historyTrack != null) {
            StrokeTextView finishDialogGoalNum = findViewById(R.id.tv_finish_dialog_goal_num);
            StrokeTextView finishDialogGoalUnit = findViewById(R.id.tv_finish_dialog_goal_unit);
            TextView tvGoalText = findViewById(R.id.tv_goal_text);
            // Without the map, the goal label sits on the default image and is switched to white.
            if (!showMap) {
                tvGoalText.setTextColor(Color.parseColor("#FFFFFF"));
            }
            // Any other target type leaves both goal views as the layout defines them.
            switch (targetType) {
                case 0:
                case 1:
                    // Steps are shown as a bare integer, and the unit view is hidden.
                    finishDialogGoalNum.setText("" + historyTrack.getTargetStepNumber());
                    finishDialogGoalUnit.setVisibility(View.GONE);
                    break;
                case 4:
                    String formatDuration = AppUtils.formatDurationHms(historyTrack.getTargetDuration());
                    finishDialogGoalNum.setText(formatDuration);
                    finishDialogGoalUnit.setVisibility(View.GONE);
                    break;
                case 2:
                    // Locale.CHINA keeps '.' as the decimal separator, and %.0f rounds, so 152.6
                    // calories shows as "153".
                    String formatCalorie = String.format(Locale.CHINA, "%.0f", historyTrack.getTargetCalories());
                    finishDialogGoalNum.setText(formatCalorie);
                    finishDialogGoalUnit.setText("CAL ");
                    break;
                case 3:
                    // One decimal place, so 2.46 km shows as "2.5" next to the KM unit.
                    String formatKilometre = String.format(Locale.CHINA, "%.1f", historyTrack.getTargetKilometre());
                    finishDialogGoalNum.setText(formatKilometre);
                    finishDialogGoalUnit.setText("KM ");
                    break;
            }
        }
        if (!showMap) {
            ImageView ivExerciseFinishDialogDefaultMapImage = findViewById(R.id.iv_exercise_finish_dialog_default_map_image);
            ivExerciseFinishDialogDefaultMapImage.setVisibility(View.VISIBLE);
        }

        // Both buttons dismiss before calling the listener, so the shared media player has already
        // been released when the listener runs.
        Button btnExerciseFinishOk = findViewById(R.id.btn_exercise_finish_ok);
        btnExerciseFinishOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExerciseFinishDialog.this.dismiss();
                if (listener != null) {
                    listener.onOk();
                }
            }
        });
        Button btn_exercise_finish_share = findViewById(R.id.btn_exercise_finish_share);
        btn_exercise_finish_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExerciseFinishDialog.this.dismiss();
                if (listener != null) {
                    listener.onShare();
                }
            }
        });
        svgaView = findViewById(R.id.svga_exercise_finish);
        svgaView.startAnimation();
        svgaView.setLoops(1);

        Window window = getWindow();
        // Full-screen window; a dimAmount of 0.6 darkens what lies behind the dialog without
        // hiding it.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.6f;
        window.setAttributes(attributes);

        if (showMap) {
            // The fragment is looked up in the activity's fragment manager, so it must already be
            // attached there; getMapAsync later calls onMapReady on this dialog.
            MapFragment mapFragment = (MapFragment) activity.getFragmentManager()
                    .findFragmentById(R.id.dialog_map);

            mapFragment.getMapAsync(ExerciseFinishDialog.this);
        }
    }


    @Override
    public void dismiss() {
        // Releases the player held in AppUtils and clears the reference, so a second dismiss does
        // not release it again.
        if (AppUtils.mediaPlayer != null) {
            AppUtils.mediaPlayer.release();
            AppUtils.mediaPlayer = null;
        }
        super.dismiss();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        googleMap.getUiSettings().setCompassEnabled(false);
        map.setBuildingsEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setRotateGesturesEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // A null track leaves the map empty with its default camera.
                if (historyTrack == null) {
                    return;
                }
                String trackDataJson = historyTrack.getTrackDataJson();
                List<TrackEntity> trackList = AppUtils.parseTrackList(trackDataJson);
                // Both a null list and an empty list from the parser skip the markers, the line
                // and the camera fit.
                if (trackList != null && trackList.size() > 0) {
                    addDestinationMarkers(trackList);
                    // Latitude extremes start at the infinities so that the first point replaces
                    // both; longitude uses NaN to mean no point yet, because its range can wrap
                    // across ±180.
                    double minLatitude = Double.POSITIVE_INFINITY;
                    double maxLatitude = Double.NEGATIVE_INFINITY;
                    double minLongitude = Double.NaN;
                    double maxLongitude = Double.NaN;

                    List<LatLng> trackPointList = new ArrayList<>();

                    for (int i = 0; i < trackList.size(); i++) {
                        LatLng point = new LatLng(trackList.get(i).getLatitude(), trackList.get(i).getLongitude());
                        minLatitude = Math.min(minLatitude, point.latitude);
                        maxLatitude = Math.max(maxLatitude, point.latitude);
                        double longitude = point.longitude;
                        if (Double.isNaN(minLongitude)) {
                            minLongitude = maxLongitude = longitude;
                        } else {
                            // When min is greater than max the range wraps the dateline, so a
                            // point counts as inside if it lies on either side of the wrap.
                            boolean contained =
                                    (minLongitude <= maxLongitude)
                                            ? minLongitude <= longitude && longitude <= maxLongitude
                                            : minLongitude <= longitude || longitude <= maxLongitude;
                            if (!contained) {
                                // Compare the size of the two proposed boxes (one dateline-crossing, one not), then choose the smallest
                                double minDeltaLongitude =
                                        (minLongitude - longitude + 360.0) % 360.0;
                                double maxDeltaLongitude =
                                        (longitude - maxLongitude + 360.0) % 360.0;
                                // E.g. a range of 170..170 and a point at -170: minDelta =
                                // (170+170+360)%360 = 320 and maxDelta = (-170-170+360)%360 = 20,
                                // so max becomes -170 and the box spans 20 degrees across the
                                // dateline instead of 340.
                                if (minDeltaLongitude < maxDeltaLongitude) {
                                    minLongitude = longitude;
                                } else {
                                    maxLongitude = longitude;
                                }
                            }
                        }

                        // Every parsed point is kept in its original order, repeats included, for
                        // the polyline.
                        trackPointList.add(new LatLng(trackList.get(i).getLatitude(), trackList.get(i).getLongitude()));
                    }
                    PolylineOptions polylineOptions = new PolylineOptions();
                    polylineOptions.addAll(trackPointList);
                    polylineOptions.color(ContextCompat.getColor(activity, R.color.colorTrack));
                    polylineOptions.endCap(new RoundCap());
                    // Geodesic segments follow great-circle arcs instead of straight lines on the
                    // projected map.
                    polylineOptions.geodesic(true);
                    map.addPolyline(polylineOptions);
                    // The list is non-empty here, so the first loop pass has already replaced the
                    // NaN.
                    Checks.checkState(
                            !Double.isNaN(minLongitude), "no included points");
                    // When min longitude is greater than max, the southwest corner lies east of
                    // the northeast one, and LatLngBounds treats this as a box that crosses the
                    // 180th meridian.
                    LatLngBounds bounds = new LatLngBounds(new LatLng(minLatitude, minLongitude), new LatLng(maxLatitude, maxLongitude));
                    // Leaves 100 pixels of padding between the route and the map edges.
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));

                    // Cap the zoom level at 17
                    final LatLng center = bounds.getCenter();
                    // A one-point or very short track gives a tiny box that the fit would zoom far
                    // into, so the camera is recentred on the box at zoom 17.
                    if (map.getCameraPosition().zoom > 17.0F) {
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 17.0F));
                    }
                }
            }
        });
    }

    @Override
    public void show() {
        // The analytics event is logged before the dialog is shown, on each call to show.
        Analytics.logEvent("reach_goal_dialog_display");
        super.show();
    }

    private void addDestinationMarkers(List<TrackEntity> target) {
        // Only the first and last points get markers, whatever lies between them.
        if (target.size() == 0) {
            return;
        }

        MarkerOptions startLocationMarker = new MarkerOptions();
        startLocationMarker.position(new LatLng(target.get(0).getLatitude(), target.get(0).getLongitude()));
        startLocationMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_exercise_start_location));
        // Anchoring at bottom-centre puts the icon's tip on the position.
        startLocationMarker.anchor(0.5f, 1.0f);
        map.addMarker(startLocationMarker);
        // A single-point track gets only the start marker.
        if (target.size() < 2) {
            return;
        }
        MarkerOptions endLocationMarker = new MarkerOptions();
        endLocationMarker.position(new LatLng(target.get(target.size() - 1).getLatitude(), target.get(target.size() - 1).getLongitude()));
        endLocationMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_exercise_end_location_small));
        endLocationMarker.anchor(0.5f, 1.0f);
        map.addMarker(endLocationMarker);
    }


    /**
     * Receives the two button actions, each called after the dialog has been dismissed.
     */
    public interface FinishDialogListener {
        void onOk();

        void onShare();
    }
}

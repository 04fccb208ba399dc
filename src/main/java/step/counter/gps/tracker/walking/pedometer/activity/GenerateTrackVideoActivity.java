/*
 * Replays a recorded walk on a Google map as an animation and records the screen while it plays,
 * then offers the recording for sharing. initData reads the track from the launching intent and
 * fills the stat labels. When the map has loaded, showTrack draws the whole route, then
 * interpolates, de-duplicates and annotates trackList, and computes the kilometre points.
 * playHandler then steps playIndex through that list every 10 ms, growing a polyline and turning
 * the camera. After the last point it stops CaptureScreenService and slides in the share panel,
 * whose buttons pass videoPath on.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import adsdk.analytics.Analytics;

import app.prefs.PrefUtils;
import common.util.Checks;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.base.BaseActivity;
import step.counter.gps.tracker.walking.pedometer.bean.HistoryTrackBean;
import step.counter.gps.tracker.walking.pedometer.bean.TrackEntity;
import app.activity.listener.GenerateTrackVideoCallback;
import app.activity.listener.TrackVideoCameraCallback;
import app.activity.listener.TrackVideoPermissionCallback;
import step.counter.gps.tracker.walking.pedometer.service.CaptureScreenService;
import app.util.AppUtils;
import app.util.ShareUtils;

/**
 * Playback state lives in public fields that the static showTrack, the handler and the listener
 * callback classes all read and write on the main thread, so their order matters: showTrack must
 * finish before MSG_REFRESH_DRAW_TRACK runs.
 */
public class GenerateTrackVideoActivity extends BaseActivity implements OnMapReadyCallback {
    @BindView(R.id.iv_back)
    public ImageView mIvBack;
    @BindView(R.id.iv_play)
    public ImageView mIvPlay;
    @BindView(R.id.tv_km)
    public TextView mTvKm;
    @BindView(R.id.tv_duration)
    public TextView mTvDuration;
    @BindView(R.id.tv_pace)
    public TextView mTvPace;
    @BindView(R.id.tv_calories)
    public TextView mTvCalories;
    @BindView(R.id.tv_date)
    public TextView mTvDate;
    @BindView(R.id.cl_white_share_area)
    public ConstraintLayout mClShare;
    @BindView(R.id.cl_show_data)
    public ConstraintLayout mClShowData;
    /**
     * Set from the "data" intent extra. Its kilometre total is spread evenly over the played
     * points to show the distance covered.
     */
    public HistoryTrackBean historyTrack;
    /**
     * Holds the parsed points at first. showTrack then replaces it with the interpolated,
     * de-duplicated list that carries bearings, and playback indexes that list.
     */
    public List<TrackEntity> trackList; //完整轨迹点列表
    /**
     * Stays null below API 21, where MediaProjectionManager does not exist.
     */
    public MediaProjectionManager projectionManager;
    //轨迹上各公里点的位置
    public List<TrackEntity> kmPoints;
    public boolean autoPlay = true;
    public GoogleMap map;
    //方向角步长
    public int angleStepCount = 0;
    //没播放一段轨迹就对应一个实际轨迹点到下一个轨迹点
    public int playIndex = 0;
    /**
     * lastBearing is the bearing the camera last turned to. zoom and cameraCenter come from
     * showTrack and are reused for each turn, so the framing stays fixed while only the bearing
     * changes.
     */
    public float lastBearing = 0, zoom;
    public LatLng cameraCenter;
    private static final int MSG_REFRESH_DRAW_TRACK = 308;
    private static final int MSG_COMPLETE_VIDEO = 4404;
    public Polyline polyline;
    public Marker playMarker;
    public Marker startMarker, endMarker;
    /**
     * Built during construction on the main thread, so it runs on the main looper and every map
     * and view call below happens on the UI thread.
     */
    public Handler playHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_COMPLETE_VIDEO:
                    // Stopping the service ends the recording. The animated line and moving dot
                    // are then removed, and showTrack redraws the full static route, re-processing
                    // the current trackList.
                    stopService(new Intent(GenerateTrackVideoActivity.this, CaptureScreenService.class));
                    if (polyline != null) {
                        polyline.remove();
                    }
                    if (playMarker != null) {
                        playMarker.remove();
                    }
                    showTrack(GenerateTrackVideoActivity.this);
                    mIvPlay.setVisibility(View.VISIBLE);
                    //显示分享面板
                    Analytics.logEvent("video_share_page_display");
                    mIvBack.setVisibility(View.VISIBLE);
                    mClShare.setVisibility(View.VISIBLE);
                    ViewGroup clShare = mClShare;
                    // The share panel starts one panel height below its resting place and slides
                    // up to offset 0 over 500 ms.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(clShare, "translationY", new float[]{clShare.getHeight(), 0F});
                    animator.setDuration(500L);
                    animator.start();
                    break;
                case MSG_REFRESH_DRAW_TRACK:
                    if (playIndex < trackList.size()) {
                        // The first tick needs at least two points, which restartPlayVideo checks.
                        // It creates the polyline from points 0 and 1 and sets the start marker.
                        if (playIndex == 0) {
                            ArrayList<LatLng> tempPoints = new ArrayList<>();
                            tempPoints.add(trackList.get(0).getLatLng());
                            tempPoints.add(trackList.get(1).getLatLng());
                            PolylineOptions polylineOptions = new PolylineOptions();
                            polylineOptions.addAll(tempPoints);
                            polylineOptions.color(ContextCompat.getColor(GenerateTrackVideoActivity.this, R.color.colorTrackPlay));
                            polyline = map.addPolyline(polylineOptions);
                            List<LatLng> polyLinePoints;
                            polyLinePoints = polyline.getPoints();
                            // The list read back from the polyline is edited and handed back
                            // through setPoints, since only setPoints changes what the map shows.
                            // Points 0 and 1 end up listed twice.
                            polyLinePoints.add(trackList.get(playIndex).getLatLng());
                            polyLinePoints.add(trackList.get(playIndex + 1).getLatLng());
                            polyline.setPoints(polyLinePoints);
                            RoundCap endCap = new RoundCap();
                            Checks.checkNotNull(endCap, "endCap must not be null");
                            polyline.setEndCap(endCap);
                            showStartMarker(trackList.get(playIndex));
                            // Each tick schedules the next one 10 ms later, so playback speed
                            // depends on how many points interpolation produced.
                            playHandler.sendEmptyMessageDelayed(MSG_REFRESH_DRAW_TRACK, 10);
                        } else {
                            // Later ticks append only the current point, so the line grows one
                            // point per tick.
                            List<LatLng> polyLinePoints;
                            polyLinePoints = polyline.getPoints();
                            polyLinePoints.add(trackList.get(playIndex).getLatLng());
                            polyline.setPoints(polyLinePoints);
                            polyline.setGeodesic(true);
                            TrackEntity trackEntity = trackList.get(playIndex);
                            // The moving dot is removed and rebuilt each tick, with the inflated
                            // layout rendered to a bitmap anew every time.
                            if (playMarker != null) {
                                playMarker.remove();
                            }
                            View playView = LayoutInflater.from(GenerateTrackVideoActivity.this).inflate(R.layout.layout_video_play_circle_maker, null);
                            BitmapDescriptor playDescriptor = BitmapDescriptorFactory.fromBitmap(AppUtils.captureViewBitmap(playView));
                            MarkerOptions playOptions = new MarkerOptions();
                            playOptions.position(trackEntity.getLatLng());
                            playOptions.icon(playDescriptor);
                            playOptions.anchor(0.5f, 0.5f);
                            playMarker = map.addMarker(playOptions);
                            // A kilometre marker appears when playback reaches an index stored in
                            // kmIndicesList, and its label is the position plus one. For example,
                            // if index 1200 is entry 0, the "1" marker is drawn at tick 1200.
                            List<Integer> kmIndices = kmIndicesList;
                            if (kmIndices != null && kmIndices.size() > 0) {
                                for (int i = 0; i < kmIndices.size(); i++) {
                                    int index = kmIndices.get(i);
                                    if (index == playIndex) {
                                        showKmMarker(kmPoints.get(i), i + 1);
                                    }
                                }
                            }
                            // The distance shown is an even share per point, not measured. For
                            // example, 5 km over 1000 points gives 0.005 per point, so at
                            // playIndex 400 traveledKm is 2.0.
                            float totalKm = historyTrack.getKilometre();
                            float singleTrackDistance = totalKm / trackList.size();
                            traveledKm = playIndex * singleTrackDistance;
                            mTvKm.setText(AppUtils.formatTwoDecimalsWithSpace(traveledKm));
                            playHandler.sendEmptyMessageDelayed(MSG_REFRESH_DRAW_TRACK, 10);
                        }
                        // The end marker is shown on the tick that draws the last point.
                        if (playIndex == trackList.size() - 1) {
                            showEndMarker(trackList.get(playIndex));
                        }
                        if (angleStepCount == 360) {
                            angleStepCount = 0;
                        }
                        TrackEntity drawPoint = trackList.get(playIndex);
                        int angle = drawPoint.getAngle();
                        // The camera turns only when the point's bearing differs from the last one
                        // turned to by 90 degrees or more. The difference is not taken around the
                        // circle: from 0, a bearing of 100 turns and 80 does not, while 350
                        // against 10 counts as 340 and turns.
                        float bearingChange = Math.abs(lastBearing - angle);
                        if (bearingChange >= 90) {//方向偏移超过一定值则发生转动
                            lastBearing = angle;
                            // Tilt is 0, and centre and zoom stay those set by showTrack. The turn
                            // animates over 1500 ms and reports to TrackVideoCameraCallback.
                            CameraPosition cameraPosition = new CameraPosition(cameraCenter, zoom, 0, angle);
                            TrackVideoCameraCallback callback = new TrackVideoCameraCallback(GenerateTrackVideoActivity.this);
                            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 1500, callback);
                        }
                        angleStepCount++;
                        // playIndex moves on only after the drawing, marker and camera steps, so
                        // each of them sees the point just drawn.
                        playIndex++;
                    } else {
                        // After the last point, the data panel slides back in from the left, and
                        // completion is scheduled 1.5 s later so the recording keeps the final
                        // frame.
                        ViewGroup clShowData = mClShowData;
                        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(clShowData, "translationX",
                                new float[]{-PrefUtils.dpToPx(GenerateTrackVideoActivity.this, clShowData.getRight()), 0F});
                        translateAnimator.setDuration(500L);
                        translateAnimator.start();
                        playHandler.sendEmptyMessageDelayed(MSG_COMPLETE_VIDEO, 1500);
                    }
                    break;
            }
        }
    };
    /**
     * The last estimated distance written to mTvKm during playback.
     */
    public float traveledKm = 0;
    /**
     * Positions in trackList where each whole unit of running distance is crossed. Filled by
     * showTrack and read by the play tick.
     */
    public List<Integer> kmIndicesList;
    /**
     * Stays null until a screen recording is accepted in onActivityResult. The share buttons and
     * the media scan use it.
     */
    public String videoPath;
    /**
     * Kept so that onDestroy can stop the capture service it started.
     */
    public Intent captureIntent;

    /**
     * Needs activity.map to be set. It draws the whole route statically, fits the camera, rebuilds
     * trackList through interpolation, de-duplication and bearing passes, and places every
     * kilometre marker.
     */
    public static void showTrack(GenerateTrackVideoActivity activity) {
        //调试用字符串，未输出
        new StringBuilder("showTrack: =====>").append(activity.trackList).toString();
        List<TrackEntity> allTrackList = activity.trackList;
        // With fewer than two points it only shows a toast, and every field stays as it was.
        if (allTrackList == null || allTrackList.size() < 2) {
            Toast.makeText(activity, R.string.no_track_data, Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<LatLng> latLngs = new ArrayList<>();
        // Latitude uses infinities as its empty start values. Longitude uses NaN to mean no point
        // seen yet, because its range may wrap and cannot start from infinities.
        double minLat = Double.POSITIVE_INFINITY;
        double maxLat = Double.NEGATIVE_INFINITY;
        double minLng = Double.NaN;
        double maxLng = Double.NaN;
        for (int i = 0; i < activity.trackList.size(); i++) {
            if (activity.trackList.get(i).getLatLng() != null) {
                LatLng latLng = activity.trackList.get(i).getLatLng();
                double lat = latLng.latitude;
                minLat = Math.min(minLat, lat);
                maxLat = Math.max(maxLat, lat);
                double lng = latLng.longitude;
                if (Double.isNaN(minLng)) {
                    minLng = maxLng = lng;
                } else {
                    // When minLng is greater than maxLng, the range crosses the ±180 meridian and
                    // covers minLng..180 plus -180..maxLng.
                    boolean inRange = minLng <= maxLng
                            ? (minLng <= lng && lng <= maxLng)
                            : (minLng <= lng || lng <= maxLng);
                    // A longitude outside the range moves whichever edge is nearer going around
                    // the circle. For example, with range 170..175 and lng -178, the west gap is
                    // 348 and the east gap is 7, so maxLng becomes -178 and the range wraps.
                    if (!inRange) {
                        //经度范围向距离较近的一侧扩展
                        if ((minLng - lng + 360.0) % 360.0 < (lng - maxLng + 360.0) % 360.0) {
                            minLng = lng;
                        } else {
                            maxLng = lng;
                        }
                    }
                }
                latLngs.add(activity.trackList.get(i).getLatLng());
            }
        }
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.addAll(latLngs);
        polylineOptions.color(ContextCompat.getColor(activity, R.color.colorTrackPlay));
        polylineOptions.endCap(new RoundCap());
        // This full-route polyline is not kept in a field, so later code never removes it.
        activity.map.addPolyline(polylineOptions);
        LatLngBounds latLngBounds = null;
        if (activity.trackList.size() >= 2) {
            // The start and end markers replace any earlier ones, through showStartMarker and
            // showEndMarker.
            activity.showStartMarker(activity.trackList.get(0));
            activity.showEndMarker(activity.trackList.get(activity.trackList.size() - 1));
        } else {//只有一个点，当做起点来
            activity.showStartMarker(activity.trackList.get(0));
        }
        // minLng stays NaN only when no point had a LatLng, and this check covers that case before
        // the bounds are built.
        Checks.checkState(!Double.isNaN(minLng), "no included points");
        // A southwest longitude greater than the northeast longitude gives bounds that cross the
        // antimeridian, which matches the wrapped range worked out above.
        latLngBounds = new LatLngBounds(
                new LatLng(minLat, minLng), new LatLng(maxLat, maxLng));

        // Saved for the camera turns during playback.
        activity.cameraCenter = latLngBounds.getCenter();
        // newLatLngBounds needs the map laid out, which is why showTrack runs from the map-loaded
        // callback. The padding is 100 pixels.
        activity.map.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 100));
        // Very short routes would otherwise fit at a higher zoom. The cap keeps the view at 18 or
        // wider.
        if (activity.map.getCameraPosition().zoom > 18) {//缩放级别最大为18
            activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(activity.cameraCenter, 18));
        }
        activity.zoom = activity.map.getCameraPosition().zoom;
        List<TrackEntity> trackEntities = activity.trackList;
        List<TrackEntity> secondaryPoints = new ArrayList<>();
        //相邻两点之间按固定速度线性插值
        int avgSpeed = 3;//单位:M/S
        if (trackEntities != null && trackEntities.size() >= 2) {
            for (int i = 0; i < trackEntities.size() - 1; i++) {
                LatLng srcPoint = trackEntities.get(i).getLatLng();
                LatLng destPoint = trackEntities.get(i + 1).getLatLng();
                double srcLat = srcPoint.latitude;
                double srcLng = srcPoint.longitude;
                // Coordinates are narrowed to float here, so inserted points keep only about seven
                // significant digits. Segment endpoints remain the original entities.
                float lng1 = new BigDecimal(srcLng).floatValue();
                float lat1 = new BigDecimal(srcLat).floatValue();
                double destLat = destPoint.latitude;
                double destLng = destPoint.longitude;
                float lng2 = new BigDecimal(destLng).floatValue();
                float lat2 = new BigDecimal(destLat).floatValue();
                // The start is added once. Each pass then adds its inserted points followed by its
                // end point, so shared endpoints are never listed twice.
                if (i == 0) {//第一次进来的话,把起点加入
                    secondaryPoints.add(trackEntities.get(i));
                }
                int insertCount = (int) (AppUtils.calculateDistance(lng1, lat1, lng2, lat2) * 1000 / avgSpeed);
                // An insertCount of 0 or 1 inserts nothing, and the two points stay neighbours.
                if (insertCount > 1) {//对两点距离过大的轨迹点进行插值
                    double minValue = 1d / insertCount;
                    for (int j = 1; j < insertCount; j++) {
                        double step = j * minValue;
                        double interPolatedLat = ((double) lat2 - lat1) * step + lat1;
                        double interPolatedLng = ((double) lng2 - lng1) * step + lng1;

                        // Inserted entities get only latitude, longitude and LatLng. Their angle
                        // is set by the bearing pass below.
                        TrackEntity lastInTrackEntity = new TrackEntity();
                        lastInTrackEntity.setLatitude(interPolatedLat);
                        lastInTrackEntity.setLongitude(interPolatedLng);
                        lastInTrackEntity.setLatLng(new LatLng(interPolatedLat,
                                interPolatedLng));
                        secondaryPoints.add(lastInTrackEntity);
                    }
                }
                secondaryPoints.add(trackEntities.get(i + 1));//把终点加入
            }
        }
        trackEntities = secondaryPoints;
        //判断新轨迹点集合有没有重复坐标点，有则再去掉
        List<TrackEntity> withOutRepeatPoint = new ArrayList<>();
        // Only neighbouring points with equal stored latitude and longitude are dropped, so A, A,
        // B, A becomes A, B, A.
        if (trackEntities.size() >= 2) {
            double lastLat = trackEntities.get(0).getLatitude();
            double lastLng = trackEntities.get(0).getLongitude();
            withOutRepeatPoint.add(trackEntities.get(0));
            for (int i = 1; i < trackEntities.size(); i++) {
                double currentLat = trackEntities.get(i).getLatitude();
                double currentLng = trackEntities.get(i).getLongitude();
                if (!(lastLat == currentLat && lastLng == currentLng)) {
                    withOutRepeatPoint.add(trackEntities.get(i));
                }
                lastLat = currentLat;
                lastLng = currentLng;
            }
        }
        trackEntities = withOutRepeatPoint;
        // The running distance is compared with a threshold that rises by one each time it is
        // reached. At most one point is recorded per segment: a jump from 0.9 to 2.3 records one
        // point and moves the threshold to 2.
        List<TrackEntity> kmTrack = new ArrayList<>();
        //公里点的计算
        if (trackEntities.size() >= 2) {
            double totalDistance = 0;
            int km = 1;
            for (int i = 0; i < trackEntities.size() - 1; i++) {
                TrackEntity trackEntity = trackEntities.get(i);
                TrackEntity trackEntityNext = trackEntities.get(i + 1);
                totalDistance += AppUtils.calculateDistance(trackEntity.getLatLng().longitude, trackEntity.getLatLng().latitude, trackEntityNext.getLatLng().longitude, trackEntityNext.getLatLng().latitude);
                if (totalDistance >= km) {
                    km++;
                    kmTrack.add(trackEntities.get(i + 1));
                }
            }
        }
        activity.kmPoints = kmTrack;
        activity.trackList = trackEntities;
        List<TrackEntity> drawTrackList = activity.trackList;
        //找到公里点在轨迹数组中的位置
        List<Integer> kmIndices = new ArrayList<>();
        // This repeats the kilometre loop over the same list, so kmIndices.get(i) is the position
        // of kmPoints.get(i). The play tick relies on that pairing.
        if (drawTrackList != null && drawTrackList.size() >= 2) {
            double totalDistance = 0;
            int km = 1;
            for (int i = 0; i < drawTrackList.size() - 1; i++) {
                TrackEntity trackSource = drawTrackList.get(i);
                TrackEntity trackDest = drawTrackList.get(i + 1);
                totalDistance += AppUtils.calculateDistance(trackSource.getLatLng().longitude, trackSource.getLatLng().latitude, trackDest.getLatLng().longitude, trackDest.getLatLng().latitude);
                if (totalDistance >= km) {
                    km++;
                    kmIndices.add(i + 1);
                }
            }
        }
        activity.kmIndicesList = kmIndices;
        //最终轨迹点集合算偏航角
        List<TrackEntity> angleTrackList = activity.trackList;
        // The result holds the same entities in the same order, so the kilometre indices stay
        // valid. The first point keeps whatever angle it already had.
        List<TrackEntity> temp = new ArrayList<>();
        //算上偏航角
        if (angleTrackList != null && angleTrackList.size() >= 2) {
            // Each following point gets the initial great-circle bearing from the point before it.
            // Due east along the equator gives atan2(positive, 0) = 90. Due west gives -90, which
            // becomes 270.
            temp.add(angleTrackList.get(0));
            for (int i = 0; i < angleTrackList.size() - 1; i++) {
                TrackEntity current = angleTrackList.get(i);
                TrackEntity next = angleTrackList.get(i + 1);
                double lon1 = current.getLongitude();
                double lat1 = current.getLatitude();
                double lon2 = next.getLongitude();
                double lat2 = next.getLatitude();
                lat1 = lat1 * Math.PI / 180;
                lon1 = lon1 * Math.PI / 180;
                lat2 = lat2 * Math.PI / 180;
                lon2 = lon2 * Math.PI / 180;
                double y = Math.sin(lon2 - lon1) * Math.cos(lat2);
                double x = Math.cos(lat1) * Math.sin(lat2) -
                        Math.sin(lat1) * Math.cos(lat2) * Math.cos(lon2 - lon1);
                double bearing = Math.atan2(y, x);
                //弧度转为角度，负值加360使其落在0~360之间
                bearing = bearing * 180 / Math.PI;
                // atan2 returns values from -180 to 180 degrees here, so adding 360 to a negative
                // result puts it in 0 to 360. The int cast then drops the fraction.
                if (!(bearing >= (0))) bearing = bearing + 360.0;
                next.setAngle((int) bearing);
                temp.add(next);
            }
        }
        angleTrackList = temp;
        activity.trackList = angleTrackList;

        //在地图上显示公里点
        List<TrackEntity> drawKmTrackList = activity.kmPoints;
        // These kilometre markers are not stored, so the completion step leaves them on the map.
        // The play tick adds another marker at the same spots.
        if (drawKmTrackList != null && drawKmTrackList.size() > 0) {
            for (int i = 0; i < drawKmTrackList.size(); i++) {
                TrackEntity entity = drawKmTrackList.get(i);
                activity.showKmMarker(entity, i + 1);
            }
        }
    }

    /**
     * Asks for audio, camera and storage permissions through the inherited permissionHelper. The
     * result goes to GenerateTrackVideoCallback.
     */
    public static void requestRecordPermissions(GenerateTrackVideoActivity activity) {
        String[] permissions = {"android.permission.RECORD_AUDIO", "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        GenerateTrackVideoCallback callback = new GenerateTrackVideoCallback(activity);
        activity.permissionHelper.requestPermissions(permissions, true, callback);
    }

    //供回调类访问上下文
    public static Context getContextForPlay(GenerateTrackVideoActivity activity) {
        return activity.context;
    }

    /**
     * Returns the inherited context, the same as getContextForPlay, for the permission callback
     * class.
     */
    public static Context getContextForPermission(GenerateTrackVideoActivity activity) {
        return activity.context;
    }

    /**
     * Returns the inherited context for TrackVideoCameraCallback.
     */
    public static Context getContextForCamera(GenerateTrackVideoActivity activity) {
        return activity.context;
    }

    /**
     * Writes the number into the inflated marker layout, renders it to a bitmap, and anchors the
     * bitmap's bottom centre on the point. The marker is not kept, so it cannot be removed later.
     */
    public final void showKmMarker(TrackEntity kmPoint, int km) {
        View kmView = LayoutInflater.from(this).inflate(R.layout.layout_km_marker, null);
        TextView kmTv = kmView.findViewById(R.id.tv_km);
        kmTv.setText("" + km);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(AppUtils.captureViewBitmap(kmView));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(kmPoint.getLatLng());
        markerOptions.icon(bitmapDescriptor);
        markerOptions.anchor(0.5f, 1f);
        map.addMarker(markerOptions);
    }

    /**
     * Only the latest end marker is reachable through endMarker. The one before it is removed
     * first.
     */
    public final void showEndMarker(TrackEntity trackEntity) {
        if (endMarker != null) {
            endMarker.remove();
        }
        BitmapDescriptor marker = BitmapDescriptorFactory.fromResource(R.drawable.icon_exercise_end_location);
        MarkerOptions options = new MarkerOptions();
        options.position(trackEntity.getLatLng());
        options.icon(marker);
        // An anchor of (0.5, 1) puts the bottom centre of the pin icon on the location.
        options.anchor(0.5f, 1f);
        endMarker = map.addMarker(options);
    }

    /**
     * Only the latest start marker is reachable through startMarker. The one before it is
     * removed first.
     */
    public final void showStartMarker(TrackEntity trackEntity) {
        if (startMarker != null) {
            startMarker.remove();
        }
        BitmapDescriptor marker = BitmapDescriptorFactory.fromResource(R.drawable.icon_exercise_start_location_big);
        MarkerOptions options = new MarkerOptions();
        options.position(trackEntity.getLatLng());
        options.icon(marker);
        // Uses the same bottom-centre anchor as the end marker, so both pins point at their exact
        // coordinates.
        options.anchor(0.5f, 1f);
        startMarker = map.addMarker(options);
    }

    /**
     * Called just before capture starts. The back button goes away, the data panel slides left,
     * and the share panel slides down by its own height.
     */
    public final void hideControls() {
        mIvBack.setVisibility(View.GONE);
        ViewGroup clShowData = mClShowData;
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(clShowData, "translationX",
                new float[]{0F, -PrefUtils.dpToPx(this, clShowData.getRight())});
        translateAnimator.setDuration(500L);
        translateAnimator.start();
        ViewGroup clShare = mClShare;
        ObjectAnimator shareAnimator = ObjectAnimator.ofFloat(clShare, "translationY", new float[]{0F, clShare.getHeight()});
        shareAnimator.setDuration(500L);
        shareAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                // On the last frame the animated value reaches the end value, the panel's height,
                // and the panel is then set to GONE. This assumes its height did not change during
                // the animation.
                if (animatedValue == mClShare.getHeight()) {
                    mClShare.setVisibility(View.GONE);
                }
            }
        });
        shareAnimator.start();
    }

    /**
     * Needs at least two points. Index and counter reset only when a polyline from an earlier run
     * exists, which is also removed. On the first run both are already 0.
     */
    public final void restartPlayVideo() {
        if (trackList == null || trackList.size() < 2) {
            Toast.makeText(this, R.string.no_track_data, Toast.LENGTH_SHORT).show();
            return;
        }
        showStartMarker(trackList.get(0));
        if (polyline != null) {
            playIndex = 0;
            polyline.remove();
            angleStepCount = 0;
        }
        // The first tick comes after one second, not the usual 10 ms.
        playHandler.sendEmptyMessageDelayed(MSG_REFRESH_DRAW_TRACK, 1000);
    }

    /**
     * Receives, on the main thread, any posted Map<String, String>. Only a map holding the key
     * "MapActivity" restarts playback. Registration lasts from initData to onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Map<String, String> eventMap) {
        if (eventMap.containsKey("MapActivity")) {
            restartPlayVideo();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_generate_track_video;
    }

    /**
     * Without the "data" extra, historyTrack and trackList stay null. The labels then stay empty,
     * and showTrack only shows a toast.
     */
    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        HistoryTrackBean track = (HistoryTrackBean) intent.getSerializableExtra("data");
        historyTrack = track;
        if (track != null) {
            mTvKm.setText(AppUtils.formatTwoDecimalsWithSpace(track.getKilometre()));
            mTvDuration.setText(AppUtils.formatSecondsHms(track.getDuration()));
            mTvPace.setText(track.getPace());
            mTvCalories.setText(AppUtils.formatIntValue(track.getCalories()));
            //先把轨迹点json解析为轨迹点实体列表对象
            List<TrackEntity> allTrackList = AppUtils.parseTrackList(track.getTrackDataJson());
            trackList = allTrackList;
            // Takes the first ten characters and replaces each '-' with '/'. A start time shorter
            // than ten characters makes substring throw.
            String startTime = track.getStartTime().substring(0, 10).replace("-", "/");
            mTvDate.setText(startTime);
        }
        // Immersive sticky fullscreen hides the status and navigation bars. The listener below
        // sets the same flags again on every system UI change, so the bars do not stay visible.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        });

        // MEDIA_PROJECTION_SERVICE exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        }
    }

    /**
     * The map loads asynchronously. onMapReady sets map, and showTrack waits until the tiles have
     * loaded.
     */
    @Override
    public void initState(@Nullable Bundle savedInstanceState) {
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
    }

    @OnClick({R.id.iv_back, R.id.iv_play})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_play:
                // The play button goes through the inherited storage-permission request with
                // TrackVideoPermissionCallback. onActivityResult handles request code 1.
                requestStoragePermission(new TrackVideoPermissionCallback(this));
                break;
        }
    }

    /**
     * Each button passes share type 2, videoPath and a target, which is either an app package or
     * the keyword "download" or "more". Before any recording, videoPath is null.
     */
    @OnClick({R.id.iv_share_download_white, R.id.iv_share_fb_white, R.id.iv_share_ins_white, R.id.iv_share_snapchat_white, R.id.iv_share_twitter_white, R.id.iv_share_whatsapp_white, R.id.iv_share_more_white})
    public void onShareClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share_download_white:
                ShareUtils.shareContent(this, 2, videoPath, "download");
                break;
            case R.id.iv_share_fb_white:
                ShareUtils.shareContent(this, 2, videoPath, "com.facebook.katana");
                break;
            case R.id.iv_share_ins_white:
                ShareUtils.shareContent(this, 2, videoPath, "com.instagram.android");
                break;
            case R.id.iv_share_snapchat_white:
                ShareUtils.shareContent(this, 2, videoPath, "com.snapchat.android");
                break;
            case R.id.iv_share_twitter_white:
                ShareUtils.shareContent(this, 2, videoPath, "com.twitter.android");
                break;
            case R.id.iv_share_whatsapp_white:
                ShareUtils.shareContent(this, 2, videoPath, "com.whatsapp");
                break;
            case R.id.iv_share_more_white:
                ShareUtils.shareContent(this, 2, videoPath, "more");
                break;
        }
    }

    /**
     * Turns off the compass, zoom buttons, location button, rotate gestures and toolbar. Until the
     * route is drawn, it shows the first point at zoom 15.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        if (trackList != null && trackList.size() >= 2) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(trackList.get(0).getLatLng(), 15));
        }
        // showTrack runs only after loading, when the map has a size that bounds fitting can use.
        googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                showTrack(GenerateTrackVideoActivity.this);
            }
        });
    }

    /**
     * The share folder is created on every result, whatever the request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File sdcardFolder = new File(AppUtils.getSdCardPath() + "/Stridely/ShareVideo");
        if (!sdcardFolder.exists()) {
            sdcardFolder.mkdirs();
        }
        // With request code 1 accepted, playback restarts after its one-second delay. Controls
        // hide, and the capture service gets the result code, the projection data and the output
        // path.
        if (resultCode == RESULT_OK && requestCode == 1) {
            restartPlayVideo();
            hideControls();
            String videoPathRoot = AppUtils.getSdCardPath() + "/Stridely/ShareVideo/";
            Date currentDate = new Date();
            // The file name is a 14-digit local timestamp, so recordings made in different seconds
            // get distinct files.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            videoPath = videoPathRoot + format.format(currentDate) + ".mp4";
            // From API 29 the service is started as a foreground service. Older versions use
            // startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                captureIntent = new Intent(this, CaptureScreenService.class);
                captureIntent.putExtra("code", resultCode);
                captureIntent.putExtra("data", data);
                captureIntent.putExtra("videoPath", videoPath);
                startForegroundService(captureIntent);
            } else {
                captureIntent = new Intent(this, CaptureScreenService.class);
                captureIntent.putExtra("code", resultCode);
                captureIntent.putExtra("data", data);
                captureIntent.putExtra("videoPath", videoPath);
                startService(captureIntent);
            }
        } else if (resultCode == RESULT_CANCELED && requestCode == 1) {//任务取消了
            mIvPlay.setVisibility(View.VISIBLE);
            Toast.makeText(this, R.string.please_allow_the_screen_recording_again, Toast.LENGTH_LONG).show();
            finish();
        }
        try {
            // The scan runs whenever a path was ever set. It asks the media scanner to index the
            // file, then broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with the returned Uri.
            if (TextUtils.isEmpty(videoPath)) {
                return;
            }
            File videoFileInSd = new File(videoPath);
            MediaScannerConnection.scanFile(this, new String[]{videoFileInSd.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    intent.setData(uri);
                    sendBroadcast(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cleanup order: EventBus stops delivering, pending playback ticks are cleared so they never
     * touch the destroyed views, and any capture service started here is stopped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The track stops playing with the screen.
        playHandler.removeCallbacksAndMessages(null);
        // captureIntent is set only once a recording has been accepted, so this stops only a
        // service this activity started.
        if (captureIntent != null) {
            stopService(captureIntent);
        }
    }
}

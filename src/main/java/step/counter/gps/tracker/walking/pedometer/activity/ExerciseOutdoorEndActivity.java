/*
 * Shows the report for one finished outdoor exercise record. It reads a HistoryTrackBean from the
 * launching intent, fills the stat and pace views, and, when started with jumpType 1, may open a
 * target-reached dialog. The first onCameraIdle call draws the recorded track with start and end
 * markers and fits the camera to it. Edits come back through result code 290, and delete, map-type
 * switching, share-image building and track-video launch are driven from the click handler behind
 * permission checks. Shared state (trackBean, trackDrawn, mapStyle, shareKey) links these paths:
 * for example, generateShareImage picks a map snapshot or an offline composition depending on
 * trackDrawn.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import common.util.Checks;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;

import adsdk.core.AdManager;
import adsdk.core.AdCallback;
import adsdk.analytics.Analytics;
import adsdk.listener.AdCloseListener;
import adsdk.listener.ScaleTouchListener;

import app.activity.listener.CameraPermissionCallback;
import app.activity.listener.ExerciseEndBitmapCallback;
import app.activity.listener.OutdoorEndMapCallback;
import app.activity.listener.ShareBitmapCallback;
import app.ads.AdUnitIds;
import app.dialog.DeleteHistoryDialog;
import app.dialog.ExerciseFinishDialog;
import app.dialog.GrantPermissionDialog;
import app.dialog.MapStyleDialog;
import app.dialog.RatingDialog;
import app.database.HistoryDao;
import app.prefs.PrefUtils;
import app.util.AppUtils;
import app.util.PermissionHelper;
import app.util.PermissionRequester;
import app.util.ShareUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import step.counter.gps.tracker.walking.pedometer.MainActivity;
import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.base.BaseGoogleMapActivity;
import step.counter.gps.tracker.walking.pedometer.bean.HistoryTrackBean;
import step.counter.gps.tracker.walking.pedometer.bean.TargetBean;
import step.counter.gps.tracker.walking.pedometer.bean.TrackEntity;

public class ExerciseOutdoorEndActivity extends BaseGoogleMapActivity implements GoogleMap.OnCameraIdleListener,
        ExerciseFinishDialog.FinishDialogListener, RatingDialog.RatingListener {

    public static List<Class> activityClasses = Arrays.asList(new Class[]{MainActivity.class});
    /**
     * Holds the same ad unit that onBackPressed passes to AdManager.showAd.
     */
    public static List<AdCallback> adUnits = Arrays.asList(new AdCallback[]{AdUnitIds.adUnitSet4});

    @BindView(R.id.cl_all)
    public ConstraintLayout cl_all;
    @BindView(R.id.cl_bottom)
    public ConstraintLayout cl_bottom;
    @BindView(R.id.cl_top)
    public ConstraintLayout cl_top;
    @BindView(R.id.iv_back)
    public ImageView mIvBack;
    @BindView(R.id.iv_share)
    public ImageView mIvShare;
    @BindView(R.id.iv_delete)
    public ImageView mIvDelete;
    @BindView(R.id.iv_switch_map)
    public ImageView mIvSwitchMap;
    @BindView(R.id.iv_modification)
    public ImageView mIvModification;

    @BindView(R.id.tv_calories)
    public TextView mTvCalories;
    @BindView(R.id.tv_duration)
    public TextView mTvDuration;
    @BindView(R.id.tv_km)
    public TextView mTvKm;
    @BindView(R.id.tv_step)
    public TextView mTvStep;
    @BindView(R.id.tv_pace_first)
    public TextView mTvFirstPace;
    @BindView(R.id.tv_pace_second)
    public TextView mTvSecondPace;
    @BindView(R.id.tv_pace_third)
    public TextView mTvThirdPace;
    @BindView(R.id.tv_pace_fourth)
    public TextView mTvFourthPace;
    @BindView(R.id.tv_watermark_date)
    public TextView mTvWatermarkDate;

    /**
     * Created in initData; the delete listener builds its own HistoryDao instead of using this
     * one.
     */
    public HistoryDao historyDao;
    /**
     * Replaced wholesale when the edit screen returns result code 290, so later shares and deletes
     * use the edited record.
     */
    public HistoryTrackBean trackBean;
    /**
     * Stays null until onCameraIdle has a non-empty track to fit the camera to.
     */
    public LatLngBounds trackBounds;
    /**
     * Read from the "jumpType" extra, defaulting to -1; only the value 1 enables the target check
     * and the share-time rate dialog.
     */
    public int jumpType;
    public String startDateText;
    public File tempFile;
    /**
     * Computed once in initData and used as the file key when generateShareImage saves the
     * composed bitmap.
     */
    public String shareKey;
    /**
     * Used as a flag: 0 until the first onCameraIdle, then 1. generateShareImage takes the
     * map-snapshot path only when it is 1.
     */
    public int trackDrawn = 0;
    /**
     * Starts at 2, matching the satellite type the style dialog maps 2 to; style 2 also selects
     * white toolbar icons and the white share watermark.
     */
    public int mapStyle = 2;
    /**
     * Set only when a target is met in initData; it keeps requestStoragePermissionForShare from
     * also showing the rate dialog.
     */
    public boolean targetReached = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_outdoor_end;
    }

    @Override
    public void initData() {
        historyDao = new HistoryDao(this);
        trackBean = (HistoryTrackBean) getIntent().getSerializableExtra("data");
        // Without the extra, jumpType is -1 and the target block below is skipped.
        jumpType = getIntent().getIntExtra("jumpType", -1);
        // Runs before the null check on trackBean because buildShareKey reads the record directly.
        buildShareKey();
        if (trackBean != null) {
            mTvStep.setText("" + trackBean.getModificationStepNumber());
            mTvCalories.setText(AppUtils.formatIntValue(trackBean.getModificationCalories()));
            mTvKm.setText(AppUtils.formatTwoDecimalsWithSpace(trackBean.getModificationKilometre()));
            String duration = AppUtils.formatSecondsHms(trackBean.getModificationDuration());
            mTvDuration.setText(duration);
            startDateText = AppUtils.formatDateMonthDay(this, trackBean.getStartTime());
            mTvWatermarkDate.setText(startDateText + " ");
            showPaceSplits(trackBean.getModificationPace());
            // The target check compares the unedited getCalories, getKilometre and getDuration
            // values, not the modified values shown on screen. Example: a kilometre target (type
            // 3) of 5.0 against a track of 5.2 sets targetReached and opens the dialog. Any other
            // target type opens nothing.
            if (jumpType == 1) {
                TargetBean runningTarget = AppUtils.loadRunningTarget(this);
                switch (runningTarget.getTargetType()) {
                    case 2:
                        if (runningTarget.getCalories() <= trackBean.getCalories()) {
                            targetReached = true;
                            showTargetReachedDialog();
                        }
                        break;
                    case 3:
                        if (runningTarget.getKilometre() <= trackBean.getKilometre()) {
                            targetReached = true;
                            showTargetReachedDialog();
                        }
                        break;
                    case 4:
                        if (runningTarget.getDuration() <= trackBean.getDuration()) {
                            targetReached = true;
                            showTargetReachedDialog();
                        }
                        break;
                }
            }
        }
        // One listener instance is shared by all five icons, scaling each to 0.9 while it is
        // touched.
        ScaleTouchListener scaleTouchListener = new ScaleTouchListener(0.9f);
        mIvBack.setOnTouchListener(scaleTouchListener);
        mIvShare.setOnTouchListener(scaleTouchListener);
        mIvDelete.setOnTouchListener(scaleTouchListener);
        mIvSwitchMap.setOnTouchListener(scaleTouchListener);
        mIvModification.setOnTouchListener(scaleTouchListener);
    }

    public final void showTargetReachedDialog() {
        // The dialog reads these static fields, so they are set before it is built
        ExerciseFinishDialog.activity = this;
        ExerciseFinishDialog.showMap = true;
        ExerciseFinishDialog.historyTrack = trackBean;
        ExerciseFinishDialog exerciseFinishDialog = new ExerciseFinishDialog(ExerciseOutdoorEndActivity.this);
        // The dialog is also published through its static instance field, and the listener is set
        // on that same object, so this activity receives onShare and onOk.
        ExerciseFinishDialog.instance = exerciseFinishDialog;
        ExerciseFinishDialog.instance.listener = this;
        // The celebrate task is posted 300 ms ahead on the dialog's own handler, so it runs after
        // show() below has returned.
        exerciseFinishDialog.handler.postDelayed(exerciseFinishDialog.celebrateTask, 300L);
        ExerciseFinishDialog.instance.show();
    }

    @Override
    public void setupMap() {
        initMap();
    }

    @Override
    public void onCameraIdle() {
        // The track is drawn on the first pass only: the camera moves below end in more passes.
        if (trackDrawn == 1) return;
        trackDrawn = 1;
        List<TrackEntity> trackEntities = AppUtils.parseTrackList(trackBean.getTrackDataJson());
        // For a null or empty list nothing is drawn and trackBounds stays null, but trackDrawn is
        // already 1, so sharing still takes the snapshot path.
        if (trackEntities != null && trackEntities.size() > 0) {
            TrackEntity startEntity = trackEntities.get(0);
            MarkerOptions startMarkerOptions = new MarkerOptions();
            startMarkerOptions.position(new LatLng(startEntity.getLatitude(), startEntity.getLongitude()));
            startMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_exercise_start_location));
            // Anchor (0.5, 1.0) puts the bottom centre of the pin icon on the point.
            startMarkerOptions.anchor(0.5F, 1.0F);
            googleMap.addMarker(startMarkerOptions);
            // The end marker is added only when there are at least two points, so a one-point
            // track shows just the start pin.
            if (trackEntities.size() >= 2) {
                TrackEntity endEntity = trackEntities.get(trackEntities.size() - 1);
                MarkerOptions endMarkerOptions = new MarkerOptions();
                endMarkerOptions.position(new LatLng(endEntity.getLatitude(), endEntity.getLongitude()));
                endMarkerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_exercise_end_location_small));
                endMarkerOptions.anchor(0.5F, 1.0F);
                googleMap.addMarker(endMarkerOptions);
            }
            // Latitude bounds start at opposite infinities so the first point sets both. Longitude
            // bounds start as NaN to mark "no point yet", because longitude can wrap at ±180.
            double south = Double.POSITIVE_INFINITY;
            double north = Double.NEGATIVE_INFINITY;
            double west = Double.NaN;
            double east = Double.NaN;
            ArrayList<LatLng> positionList = new ArrayList<>();
            for (int i = 0; i < trackEntities.size(); ++i) {
                LatLng latLng = new LatLng(trackEntities.get(i).getLatitude(), trackEntities.get(i).getLongitude());
                south = Math.min(south, latLng.latitude);
                north = Math.max(north, latLng.latitude);
                double longitude = latLng.longitude;

                if (Double.isNaN(west)) {
                    west = longitude;
                    east = longitude;
                } else {
                    // When west > east the span already crosses the antimeridian, so a point is
                    // inside if it lies east of west or west of east.
                    boolean isNormalizedLon =
                            west <= east
                                    ? west <= longitude && longitude <= east
                                    : west <= longitude || longitude <= east;
                    if (!isNormalizedLon) {
                        // The span grows on whichever side needs the smaller eastward distance.
                        // Example: west 170, east 175, new point -178. lonWidth =
                        // (170+178+360)%360 = 348 and widthEast = (-178-175+360)%360 = 7, so east
                        // becomes -178 and the bounds cross the antimeridian 12° wide instead of
                        // 348°.
                        double lonWidth = (west - longitude + 360.0) % 360.0;
                        double widthEast = (longitude - east + 360.0) % 360.0;
                        if (lonWidth < widthEast) {
                            west = longitude;
                        } else {
                            east = longitude;
                        }
                    }
                }
                positionList.add(new LatLng(trackEntities.get(i).getLatitude(), trackEntities.get(i).getLongitude()));
            }

            // Geodesic lines follow the earth's curvature between points. Only the end cap is set
            // to round, so the start of the line keeps the default cap.
            PolylineOptions trackAreaOptions = new PolylineOptions();
            trackAreaOptions.addAll(positionList);
            trackAreaOptions.color(ContextCompat.getColor(this, R.color.colorTrack));
            trackAreaOptions.endCap(new RoundCap());
            trackAreaOptions.geodesic(true);
            googleMap.addPolyline(trackAreaOptions);
            // Holds because this branch has at least one point and the first point always replaces
            // the NaN.
            Checks.checkState(!Double.isNaN(west), "no included points");
            trackBounds = new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
            // Fits the bounds with 100 px padding. OutdoorEndMapCallback receives this activity
            // when the animation ends or is cancelled.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(trackBounds, 100), new OutdoorEndMapCallback(this));
        }
        trackDrawn = 1;
    }

    private void buildShareKey() {
        // Combines the record's start time, edited figures, pace, mapStyle and trackDrawn through
        // AppUtils.md5Hex. Since initData is the only caller, the key reflects mapStyle 2 and
        // trackDrawn 0, and later edits or style changes do not alter it.
        shareKey = AppUtils.md5Hex(
                trackBean.getStartTime()
                        + trackBean.getModificationStepNumber()
                        + trackBean.getModificationCalories()
                        + trackBean.getModificationKilometre()
                        + trackBean.getModificationDuration()
                        + trackBean.getModificationPace()
                        + mapStyle + trackDrawn);
    }

    @Override
    public void onResume() {
        // Logged on every resume, including returns from the edit, share and video screens.
        Analytics.logEvent("outdoor_report_page_display");
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, and 290 is also the request code used when the edit
        // screen is started. The refresh repeats initData's view filling but does not redo the
        // target check, rebuild shareKey or redraw the track.
        if (resultCode == 290) {
            trackBean = (HistoryTrackBean) data.getSerializableExtra("dataChange");
            if (trackBean != null) {
                mTvStep.setText("" + trackBean.getModificationStepNumber());
                mTvCalories.setText(AppUtils.formatIntValue(trackBean.getModificationCalories()));
                mTvKm.setText(AppUtils.formatTwoDecimalsWithSpace(trackBean.getModificationKilometre()));
                String duration = AppUtils.formatSecondsHms(trackBean.getModificationDuration());
                mTvDuration.setText(duration);
                startDateText = AppUtils.formatDateMonthDay(this, trackBean.getStartTime());
                mTvWatermarkDate.setText(startDateText + " ");
                showPaceSplits(trackBean.getModificationPace());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The ad request is fired and the page closes straight away through super; both listener
        // callbacks are empty, so nothing waits on the ad.
        AdManager.getInstance().showAd(ExerciseOutdoorEndActivity.this, AdUnitIds.adUnitSet4, new AdCloseListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailed() {

            }
        });
        super.onBackPressed();
    }

    @OnClick({R.id.iv_back, R.id.iv_modification, R.id.iv_share, R.id.iv_delete, R.id.iv_switch_map, R.id.btn_generate_track_video})
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                Analytics.logEvent("outdoor_report_click_back");
                onBackPressed();
                break;
            case R.id.iv_share:
                Analytics.logEvent("outdoor_report_click_share");
                // The share path may first show a rate dialog, then asks for storage permission
                // and builds the share image.
                requestStoragePermissionForShare();
                break;
            case R.id.iv_delete:
                Analytics.logEvent("outdoor_report_click_delete");
                DeleteHistoryDialog historyDeleteDialog = new DeleteHistoryDialog(this);
                // The dialog is reached through its static instance, and its static timeText is
                // filled with the start date before show().
                DeleteHistoryDialog.instance = historyDeleteDialog;

                DeleteHistoryDialog.instance.listener = new DeleteHistoryDialog.DeleteHistoryListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onDelete() {
                        HistoryDao historyDao = new HistoryDao(ExerciseOutdoorEndActivity.this);
                        // The record is deleted by its start time, an event is posted on the
                        // default EventBus to ask the history list to refresh, and this screen
                        // closes.
                        historyDao.deleteTrack(trackBean.getStartTime());
                        org.greenrobot.eventbus.EventBus.getDefault().post(AppUtils.singletonMap("HistoryFragment", "refresh"));
                        finish();
                    }
                };
                DeleteHistoryDialog.timeText.setText(startDateText);
                DeleteHistoryDialog.instance.show();

                break;
            case R.id.btn_generate_track_video:
                Analytics.logEvent("outdoor_report_click_generate_video");
                // Storage permission comes first; camera and audio are checked afterwards in
                // startVideoWithPermission.
                requestStoragePermission(new PermissionRequester.PermissionCallback() {
                    @Override
                    public void onPermissionsGranted() {
                        startVideoWithPermission(ExerciseOutdoorEndActivity.this);
                    }

                    @Override
                    public void onPermissionsDenied(String[] deniedPermissions) {
                        // If read or write storage is still missing after a denial, the user gets
                        // a toast and the app's system settings page; the rationale case below
                        // only shows the toast.
                        if (ContextCompat.checkSelfPermission(ExerciseOutdoorEndActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED ||
                                ContextCompat.checkSelfPermission(ExerciseOutdoorEndActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED) {
                            Toast.makeText(ExerciseOutdoorEndActivity.this, R.string.please_open_read_and_write_permission, Toast.LENGTH_SHORT).show();
                            PermissionHelper.openAppSettings(ExerciseOutdoorEndActivity.this);
                        }
                    }

                    @Override
                    public void onRationaleNeeded(String[] deniedPermissions) {
                        if (ContextCompat.checkSelfPermission(ExerciseOutdoorEndActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED ||
                                ContextCompat.checkSelfPermission(ExerciseOutdoorEndActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        != PackageManager.PERMISSION_GRANTED) {
                            Toast.makeText(ExerciseOutdoorEndActivity.this, R.string.please_open_read_and_write_permission, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case R.id.iv_modification:
                Analytics.logEvent("outdoor_report_click_edit");
                Intent intent = new Intent(ExerciseOutdoorEndActivity.this, AdjustExerciseDataActivity.class);
                intent.putExtra("data", trackBean);
                // Request code 290 pairs with the resultCode check in onActivityResult, which
                // reloads the edited record.
                startActivityForResult(intent, 290);
                break;
            case R.id.iv_switch_map:
                Analytics.logEvent("outdoor_report_click_map_style");
                MapStyleDialog mapStyleDialog = new MapStyleDialog(this);
                mapStyleDialog.selectStyle(mapStyle);
                mapStyleDialog.show();
                // The listener is assigned after show(), which is enough because it is read only
                // when the user picks a style.
                mapStyleDialog.listener = new MapStyleDialog.MapStyleListener() {
                    @Override
                    public void onStyleSelected(int style) {
                        mapStyle = style;
                        // Style 2 gets white toolbar icons, any other style dark ones. The value
                        // is passed straight to GoogleMap.setMapType, where 1, 2 and 3 are normal,
                        // satellite and terrain; other values change mapStyle and icons but not
                        // the map.
                        if (style == 2) {
                            setToolbarIconTheme(ExerciseOutdoorEndActivity.this, true);
                        } else {
                            setToolbarIconTheme(ExerciseOutdoorEndActivity.this, false);
                        }
                        if (style == 1) {
                            googleMap.setMapType(1);
                        } else if (style == 2) {
                            googleMap.setMapType(2);
                        } else if (style == 3) {
                            googleMap.setMapType(3);
                        }
                    }
                };
                break;
        }
    }

    /**
     * Swaps the back, map-switch and delete icons between their white and default drawables; share
     * and edit icons are left unchanged.
     */
    public static void setToolbarIconTheme(ExerciseOutdoorEndActivity activity, boolean white) {
        if (white) {
            activity.mIvBack.setImageResource(R.drawable.ic_back_white);
            activity.mIvSwitchMap.setImageResource(R.drawable.ic_map_switch_white);
            activity.mIvDelete.setImageResource(R.drawable.ic_delete_white);
        } else {
            activity.mIvBack.setImageResource(R.drawable.ic_back);
            activity.mIvSwitchMap.setImageResource(R.drawable.ic_map_switch);
            activity.mIvDelete.setImageResource(R.drawable.ic_delete);
        }
    }

    public static void startVideoWithPermission(ExerciseOutdoorEndActivity activity) {
        // Both camera and audio must already be granted
        // to go straight on. Otherwise the grant dialog is created for the camera permission, and
        // CameraPermissionCallback takes over.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED) {
            activity.openTrackVideo();
        } else {
            GrantPermissionDialog grantPermissionDialog = GrantPermissionDialog.create(activity, Manifest.permission.CAMERA);
            grantPermissionDialog.callback = new CameraPermissionCallback(activity);
            grantPermissionDialog.show();
        }
    }

    /**
     * A static entry point that only forwards to openTrackVideo.
     */
    public static void startTrackVideo(ExerciseOutdoorEndActivity activity) {
        activity.openTrackVideo();
    }

    public final void openTrackVideo() {
        // Below Android 5.0 (API 21) the video screen is not opened and a toast explains the
        // requirement.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(this, GenerateTrackVideoActivity.class);
            intent.putExtra("data", trackBean);
            startActivity(intent);
        } else {
            Toast.makeText(context, R.string.feature_requires_android_5, Toast.LENGTH_SHORT).show();
        }
    }

    public final void requestStoragePermissionForShare() {
        // The rate dialog (mode 3) appears only for jumpType 1 screens where no target was met.
        // When onShare arrives from the target dialog, targetReached is already true, so only the
        // permission request runs.
        if (jumpType == 1 && !targetReached) {
            AppUtils.showRateDialog(this, 3, this);
        }
        requestStoragePermission(new PermissionRequester.PermissionCallback() {
            @Override
            public void onPermissionsGranted() {
                generateShareImage(ExerciseOutdoorEndActivity.this);
            }

            @Override
            public void onPermissionsDenied(String[] deniedPermissions) {
                if (ContextCompat.checkSelfPermission(ExerciseOutdoorEndActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(ExerciseOutdoorEndActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(ExerciseOutdoorEndActivity.this, R.string.please_open_read_and_write_permission, Toast.LENGTH_SHORT).show();
                    PermissionHelper.openAppSettings(ExerciseOutdoorEndActivity.this);
                }
            }

            @Override
            public void onRationaleNeeded(String[] deniedPermissions) {
                if (ContextCompat.checkSelfPermission(ExerciseOutdoorEndActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(ExerciseOutdoorEndActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(ExerciseOutdoorEndActivity.this, R.string.please_open_read_and_write_permission, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The snapshot is delivered asynchronously to ExerciseEndBitmapCallback, which is given this
     * activity.
     */
    public static void takeMapSnapshot(ExerciseOutdoorEndActivity activity) {
        GoogleMap map = activity.googleMap;
        ExerciseEndBitmapCallback callback = new ExerciseEndBitmapCallback(activity);
        map.snapshot(callback);
    }

    public static GoogleMap getGoogleMap(ExerciseOutdoorEndActivity activity) {
        return activity.googleMap;
    }

    public final void showPaceSplits(String paceStr) {
        // Null or empty pace text leaves the four pace views as they were.
        if (TextUtils.isEmpty(paceStr)) {
            return;
        }
        // Expects splitPace to return at least four entries; fewer would throw
        // ArrayIndexOutOfBoundsException.
        String[] pace = AppUtils.splitPace(paceStr);
        mTvFirstPace.setText(pace[0]);
        mTvSecondPace.setText(pace[1]);
        mTvThirdPace.setText(pace[2]);
        mTvFourthPace.setText(pace[3]);
    }

    @Override
    public void onRated(int star) {
        // Only 4 or 5 stars open the rate page; 3 stars or fewer reset the stored rate state.
        if (star > 3) {
            Toast.makeText(ExerciseOutdoorEndActivity.this, R.string.rate_more_than_3_stars, Toast.LENGTH_SHORT).show();
            PrefUtils.openRatePage(ExerciseOutdoorEndActivity.this);
        } else {
            Toast.makeText(ExerciseOutdoorEndActivity.this, R.string.rate_less_than_3_stars, Toast.LENGTH_SHORT).show();
            PrefUtils.resetRateState(ExerciseOutdoorEndActivity.this);
        }
    }

    @Override
    public void onShare() {
        requestStoragePermissionForShare();
    }

    @Override
    public void onOk() {
        // Reached from the target dialog's OK button, which shows the rate dialog in mode 2.
        AppUtils.showRateDialog(this, 2, ExerciseOutdoorEndActivity.this);
    }

    @Override
    public void onRefused() {
        // The stored rate state is reset only when the "save_has_rate" preference is nonzero, so a
        // refusal with nothing stored changes nothing.
        if (PrefUtils.getInt(ExerciseOutdoorEndActivity.this, "save_has_rate", 0) != 0) {
            PrefUtils.resetRateState(ExerciseOutdoorEndActivity.this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup runs after super.onDestroy and only when the file is set and still exists.
        if (tempFile != null && tempFile.exists()) {
            tempFile.delete();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public static void generateShareImage(ExerciseOutdoorEndActivity activity) {
        try {
            ConstraintLayout cl_all = activity.cl_all;
            ConstraintLayout cl_bottom = activity.cl_bottom;
            ConstraintLayout cl_top = activity.cl_top;

            // Drawing caches must be on before getDrawingCache can return bitmaps of the three
            // layouts. They are turned off again at the end of the try block.
            cl_all.setDrawingCacheEnabled(true);
            cl_bottom.setDrawingCacheEnabled(true);
            cl_top.setDrawingCacheEnabled(true);

            // All three captures are rounded with a 5 dp radius; the result bitmap takes the whole
            // layout's size and config.
            final int imageCornerRadiusPixel = PrefUtils.dpToPx(activity, 5.0F);

            final Bitmap bottomBitmap = AppUtils.roundCornerBitmap(cl_bottom.getDrawingCache(), imageCornerRadiusPixel, 12);
            final Bitmap topBitmap = AppUtils.roundCornerBitmap(cl_top.getDrawingCache(), imageCornerRadiusPixel, 12);
            final Bitmap shareImageBitmap = AppUtils.roundCornerBitmap(cl_all.getDrawingCache(), imageCornerRadiusPixel, 12);

            final Bitmap bitmap = Bitmap.createBitmap(shareImageBitmap.getWidth(), shareImageBitmap.getHeight(), shareImageBitmap.getConfig());
            // With the track drawn, the blank result bitmap and the rounded pieces go to
            // ShareBitmapCallback with the map snapshot, which arrives asynchronously. Otherwise
            // the image is composed here without a map.
            if (activity.trackDrawn == 1) {
                GoogleMap map = activity.googleMap;
                ShareBitmapCallback callback = new ShareBitmapCallback(activity, bitmap, bottomBitmap, imageCornerRadiusPixel, topBitmap);
                map.snapshot(callback);
            } else {
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.parseColor("#ECE9E0"));
                Bitmap drawBitmap;
                if (activity.mapStyle == 2) {
                    drawBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_share_watermark_white);
                } else {
                    drawBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_share_watermark_black);
                }
                // The bottom capture is drawn just below the top capture's height, and the top
                // capture is then drawn at the origin.
                canvas.drawBitmap(bottomBitmap, 0, topBitmap.getHeight(), null);
                canvas.drawBitmap(AppUtils.roundCornerBitmap(topBitmap, imageCornerRadiusPixel, 3), new Matrix(), null);
                canvas.drawBitmap(AppUtils.roundCornerBitmap(topBitmap, imageCornerRadiusPixel, 3), new Matrix(), null);

                // The watermark is enlarged 1.4 times before placement. Example: a 200 px wide
                // icon becomes 280 px; with a 1080 px top width and 20 dp at density 3 (60 px), x
                // = 1080 - 280 - 60 = 740.
                Matrix matrix = new Matrix();
                matrix.postScale(1.4f, 1.4f);
                drawBitmap = Bitmap.createBitmap(drawBitmap, 0, 0, drawBitmap.getWidth(), drawBitmap.getHeight(), matrix, true);

                // The watermark is right-aligned inside the top bitmap's width and inset from the
                // right edge and the top by 20 dp.
                canvas.drawBitmap(drawBitmap, topBitmap.getWidth() - drawBitmap.getWidth() - PrefUtils.dpToPx(activity, 20.0F), PrefUtils.dpToPx(activity, 20.0F), null);
                Intent intent = new Intent(activity, ExerciseOutdoorShareActivity.class);
                // The bitmap is written under shareKey, and only the file path is handed to the
                // share screen.
                File file = ShareUtils.saveBitmap(activity, activity.shareKey, bitmap);

                intent.putExtra("shareBitmap", file.getPath());
                activity.startActivity(intent);
            }

            cl_all.setDrawingCacheEnabled(false);
            cl_bottom.setDrawingCacheEnabled(false);
            cl_top.setDrawingCacheEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity.context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}

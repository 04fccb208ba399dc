/*
 * Starts screen recording when this service is launched with a projection consent result and an
 * output path in its intent. onStartCommand runs the whole setup in one pass: it puts the service
 * in the foreground, builds the MediaProjection, picks a video size from the camera's list,
 * prepares a MediaRecorder, points a mirroring virtual display at the recorder's input surface and
 * starts recording. The fields carry state from that pass to setUpVirtualDisplay and to onDestroy,
 * which tears the pieces down. A map posted on EventBus tells subscribers that recording has
 * begun.
 */
package step.counter.gps.tracker.walking.pedometer.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import org.greenrobot.eventbus.EventBus;

import app.camera.CameraSizeComparator;
import app.util.AppUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import step.counter.gps.tracker.walking.pedometer.MainActivity;
import step.counter.gps.tracker.walking.pedometer.R;

/**
 * Records the screen into a video file using a MediaProjection that the caller has already been
 * granted. The front camera is opened only to read its supported video sizes and is released at
 * once, and no recording starts unless a camera opens.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class CaptureScreenService extends Service{

    /**
     * Also used as the name of the virtual display created in setUpVirtualDisplay.
     */
    public static final String LOG_TAG = CaptureScreenService.class.getSimpleName();

    //创建用户显示捕获的虚拟屏幕
    public VirtualDisplay virtualDisplay;
    public MediaProjectionManager projectionManager;
    public MediaProjection mediaProjection;

    //用于获取的媒体记录屏幕内容
    public MediaRecorder mediaRecorder;
    /**
     * The consent result read from the "code" and "data" extras; both are handed to
     * getMediaProjection, and the code defaults to -1 when the extra is missing.
     */
    public Intent mResultData;
    public int mResultCode;
    //捕获视频的宽度和高度
    public int videoWidth;
    /**
     * Taken from the chosen camera size and left at 0 when no camera opens, in which case no
     * recorder is made.
     */
    public int videoHeight;
    //屏幕的密度
    public int mScreenDpi;
    public String saveVideoPath;

    public Camera mCamera;
    public boolean isHighQuality = false;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        // The virtual display is released first, so it stops feeding the recorder's surface before
        // the recorder is stopped.
        if(virtualDisplay != null){
            virtualDisplay.release();
            virtualDisplay = null;
        }

        if(mediaRecorder != null){
            // The error listener is cleared so that no error callback fires while the recorder is
            // being torn down.
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.stop();
            mediaRecorder.reset();
            mediaRecorder.release();
        }

        if (mediaProjection != null) {
            // 停止录制
            mediaProjection.stop();
            mediaProjection = null;
        }
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The service goes into the foreground with this notification before it touches the
        // projection.
        Notification.Builder builder = new Notification.Builder(this.getApplicationContext());
        Intent nfIntent = new Intent(this, MainActivity.class);

        builder.setContentIntent(PendingIntent.getActivity(this, 0, nfIntent, 0))
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                .setSmallIcon(R.drawable.ic_status_icon)
                .setContentText("is running......")
                .setWhen(System.currentTimeMillis());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("notification_id");
        }
        // On Android O and later the channel named by setChannelId must exist before
        // startForeground posts the notification; it uses low importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel  notificationChannel = new  NotificationChannel("notification_id", "notification_name", NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
        }

        Notification notification = builder.build();
        notification.defaults = Notification.DEFAULT_SOUND;
        // 110 is this service's notification id; it is removed again by stopForeground(true) in
        // onDestroy.
        startForeground(110, notification);



        // The intent is read without a null check, so this path expects a start that carries its
        // extras.
        mResultCode = intent.getIntExtra("code", -1);
        mResultData = intent.getParcelableExtra("data");
        saveVideoPath = intent.getStringExtra("videoPath");
        // This must run before the next line, because it fills projectionManager.
        getMediaProjectionManager();

        // requireNonNull throws a NullPointerException when the "data" extra is missing, before
        // any camera is opened.
        mediaProjection = projectionManager.getMediaProjection(mResultCode, Objects.requireNonNull(mResultData));

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();
        mCamera = null;
        // Every camera is checked, so if there are several front cameras the last one that opens
        // wins, and the one before it is released. If a front camera fails to open, camera 0 is
        // tried instead.
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    if (mCamera != null) {
                        mCamera.release();
                        mCamera = null;
                    }
                    mCamera = android.hardware.Camera.open(i);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    try {
                        mCamera = Camera.open(0);
                    } catch (RuntimeException e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }
        if (mCamera != null) {
            Camera.Parameters params = mCamera.getParameters();
            List<Camera.Size> mPreviewSize = params.getSupportedPreviewSizes();
            List<Camera.Size> mSupportedVideoSizes = params.getSupportedVideoSizes();
            // A camera without separate video sizes records at its preview sizes.
            if (mSupportedVideoSizes == null) {
                mSupportedVideoSizes = mPreviewSize;
            }

            // The searches below return the first match in this sorted order. For example, if the
            // sorted heights are 720, 1080, 2160, the first loop picks index 1.
            Collections.sort(mSupportedVideoSizes, new CameraSizeComparator(this));
            boolean found1080 = false;
            int index = 0;
            for (int i = 0; i < mSupportedVideoSizes.size(); i++) {
                //视频尺寸x轴
                videoWidth = mSupportedVideoSizes.get(i).width;
                //视频尺寸y轴
                videoHeight = mSupportedVideoSizes.get(i).height;
                if(mSupportedVideoSizes.get(i).height == 1080){
                    index = i ;
                    found1080 = true;
                    break;
                }
            }
            // With no height of exactly 1080, the first size taller than 1080 is used instead. For
            // example, sorted heights 720, 1440 give index 1.
            if(!found1080){
                for (int i = 0; i < mSupportedVideoSizes.size(); i++) {
                    videoWidth = mSupportedVideoSizes.get(i).width;
                    videoHeight = mSupportedVideoSizes.get(i).height;
                    if(mSupportedVideoSizes.get(i).height > 1080){
                        index = i ;
                        break;
                    }
                }
            }

            //视频尺寸y轴
            videoHeight = mSupportedVideoSizes.get(index).height;
            videoWidth = mSupportedVideoSizes.get(index).width;
            // Only the sizes were needed; the recorder records the screen, not the camera.
            mCamera.release();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(metrics);
        // The display's density is given to the virtual display, so the captured content is laid
        // out at the screen's own dpi.
        mScreenDpi = metrics.densityDpi;

        // mCamera is released above but not set to null, so this check is true exactly when a
        // camera opened and a size was chosen.
        if(mCamera != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            String videoName = simpleDateFormat.format(new Date(System.currentTimeMillis())).replace(" ", "");
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mediaRecorder.setOutputFile(saveVideoPath);
            // Height is passed as the width argument. A camera size of 1920x1080 therefore gives a
            // 1080-wide, 1920-tall video, and setUpVirtualDisplay uses the same order so the
            // display matches the recorder.
            mediaRecorder.setVideoSize(videoHeight, videoWidth);
            //视频文件编码格式
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            //视频帧率（每秒帧数）
            if (isHighQuality) {
                //视频帧频率
                mediaRecorder.setVideoEncodingBitRate(videoHeight * videoWidth);
                mediaRecorder.setVideoFrameRate(30);
            } else {
                //视频编码比特率，表示每秒的数据量
                mediaRecorder.setVideoEncodingBitRate(5 * videoHeight * videoWidth);
                mediaRecorder.setVideoFrameRate(30);
            }

            try {
                // prepare must succeed before getSurface, since the recorder's input surface
                // exists only after preparation.
                mediaRecorder.prepare();
            } catch (IllegalStateException | IOException e) {
                e.printStackTrace();
                // Without a prepared recorder there is no surface to record into.
                mediaRecorder.release();
                mediaRecorder = null;
                stopSelf();
                return START_NOT_STICKY;
            }
            Surface surface = mediaRecorder.getSurface();
            // The virtual display is wired to the surface before start, so the recorder receives
            // mirrored frames from its first frame onward.
            setUpVirtualDisplay(surface);

            mediaRecorder.start();
            // A map keyed "MapActivity" with the value "start" is posted for subscribers once
            // recording is under way.
            EventBus.getDefault().post(AppUtils.singletonMap("MapActivity", "start"));
        }
        // Not sticky: a restart after the process is killed would bring a null intent, without the
        // consent the projection needs.
        return START_NOT_STICKY;
    }

    /**
     * Stores the system MediaProjectionManager in projectionManager; onStartCommand calls it
     * before getMediaProjection.
     */
    public void getMediaProjectionManager() {
        projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
    }

    /**
     * Creates the display that mirrors the screen into the given surface. It relies on
     * mediaProjection, videoHeight, videoWidth and mScreenDpi, which onStartCommand sets first.
     * Width and height are swapped in the same way as in setVideoSize.
     */
    public void setUpVirtualDisplay(Surface surface) {
        //设置捕获视频资源
        virtualDisplay = mediaProjection.createVirtualDisplay(LOG_TAG, videoHeight, videoWidth,
                mScreenDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, surface, null, null);
    }

}

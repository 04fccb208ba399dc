/*
 * Builds and posts the step notification. show stores the context, builds the notification,
 * creates the channel on Android O and later, and posts on a single background thread.
 * buildNotification picks the tap target from a saved preference and uses buildRemoteViews for a
 * custom layout with the step count, the distance and a progress bar drawn into a bitmap. Both
 * builders read the context field, so they depend on show having set it first.
 */
package app.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import step.counter.gps.tracker.walking.pedometer.MainActivity;
import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.SplashActivity;
import step.counter.gps.tracker.walking.pedometer.activity.ExerciseOutdoorDuringActivity;
import step.counter.gps.tracker.walking.pedometer.activity.LockScreenActivity;
import step.counter.gps.tracker.walking.pedometer.bean.NotificationBean;

import app.prefs.PrefUtils;

public class NotificationHelper {

    /**
     * Set by show; both builders use this field as well as their argument, so calling them before
     * any show call throws on null.
     */
    public Context context;

    public ExecutorService executor;

    public Notification buildNotification(Context context, NotificationBean bean) {

        NotificationCompat.Builder mBuilder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must match the id of the channel that show creates.
            mBuilder = new NotificationCompat.Builder(this.context, "step.counter.gps.tracker.walking.pedometer.notificationID");
        } else {
            mBuilder = new NotificationCompat.Builder(this.context);
        }

        //点击后的页面
        int intentId = PrefUtils.getInt(context, "save_notification_intentId", 0);
        // Saved values 1, 2 and 3 open the exercise, lock-screen and splash screens; 0, a missing
        // key or any other value keeps MainActivity.
        Intent intent = new Intent(this.context, MainActivity.class);
        switch (intentId) {
            case 1:
                intent = new Intent(this.context, ExerciseOutdoorDuringActivity.class);        //运动页面
                break;
            case 2:
                intent = new Intent(this.context, LockScreenActivity.class);            //锁屏页面
                break;
            case 3:
                intent = new Intent(this.context, SplashActivity.class);             //闪屏
                break;
        }

        // With the fixed request code and FLAG_UPDATE_CURRENT, a matching existing PendingIntent
        // has its extras replaced instead of a new one being made.
        PendingIntent pendingIntent = PendingIntent.getActivity(this.context, 0x1231, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // buildRemoteViews is called twice, giving separate RemoteViews for the normal and the
        // expanded layout.
        mBuilder.setSmallIcon(R.drawable.ic_status_icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                .setContent(buildRemoteViews(bean))
                .setCustomBigContentView(buildRemoteViews(bean))
                .setContentIntent(pendingIntent);

        return mBuilder.build();
    }


    //自定义布局内容
    public final RemoteViews buildRemoteViews(NotificationBean bean) {

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_notification_remote_view);

        //通知的步数数据
        remoteViews.setTextViewText(R.id.tv_notification_step,
                bean.getStepNumber() + "");

        remoteViews.setTextViewText(R.id.tv_notification_distance,
                AppUtils.formatTwoDecimals(bean.getKilometre()));

        //绘制进度条
        float percent = (float) (bean.getStepNumber() * 1.0 / bean.getTargetStepNumber() * 100);
        // Example: 5000 of 8000 steps gives 62.5. A target of 0 gives Infinity, clamped to 100, or
        // NaN with 0 steps, which fails the later percent > 0 test and draws no progress line.
        if (percent > 100.0f) {
            percent = 100.0f;
        }
        // The bitmap is screen width minus 100 dp wide and 20 dp tall, and the stroke is 10 dp
        // centred at 5 dp, so the bar fills the top half.
        Bitmap progressBitmap = Bitmap.createBitmap(PrefUtils.getScreenWidth(context) - PrefUtils.dpToPx(context, 100),
                PrefUtils.dpToPx(context, 20f),
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(progressBitmap);
        int width = PrefUtils.getScreenWidth(context) - PrefUtils.dpToPx(context, 100);
        int height = PrefUtils.dpToPx(context, 10f);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(height);//线条宽度
        paint.setColor(ContextCompat.getColor(context, R.color.ringBgColor));
        paint.setStrokeCap(Paint.Cap.ROUND);
        Paint progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(height);//线条宽度
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        // 5 dp is kept at each end so the round caps, which reach half the 10 dp stroke past each
        // endpoint, stay inside. Example: tempWidth 800 px at 62.5% gives endWidth 500, so the bar
        // ends at 500 px plus 5 dp.
        float tempWidth = width - PrefUtils.dpToPx(context, 10f);
        float endWidth = (percent / 100) * tempWidth;
        // The full-length background track is drawn first so the gradient bar paints over it.
        canvas.drawLine(PrefUtils.dpToPx(context, 5f), height / 2, width - PrefUtils.dpToPx(context, 5f), height / 2, paint);
        // Skipped at 0 percent, where a zero-length round-capped line would still show a dot.
        if (percent > 0) {
            Shader shader = new LinearGradient(PrefUtils.dpToPx(context, 5f), 0.0f, width - PrefUtils.dpToPx(context, 5f), height / 2, new int[]{Color.parseColor("#1BED92"), Color.parseColor("#00B3EE")}, null, Shader.TileMode.CLAMP);
            progressPaint.setShader(shader);
            canvas.drawLine(PrefUtils.dpToPx(context, 5f), height / 2, endWidth + PrefUtils.dpToPx(context, 5f), height / 2, progressPaint);
        }


        remoteViews.setImageViewBitmap(R.id.iv_progress, progressBitmap);
        return remoteViews;
    }


    public void show(Context context, NotificationBean bean) {

        this.context = context;

        final Notification notification = this.buildNotification(context, bean);

        final NotificationManager manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created on every show; creating a channel whose id already exists does
        // not add a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("step.counter.gps.tracker.walking.pedometer.notificationID", "step.counter.gps.tracker.walking.pedometer.notificationName", NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(mChannel);
        }

        if (executor == null) {
            // The pool is created once per helper and reused; notify runs off the calling thread,
            // one call after another in the order of show(), on a thread let go when idle.
            executor = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The fixed id 14611 makes each post replace the previous notification instead of
                // adding another.
                manager.notify(14611, notification);
            }
        });
    }
}

/*
 * Receives the map snapshot of a finished outdoor exercise, but only while the track has no stored
 * image. It compresses the snapshot to JPEG at quality 40 and stores it Base64-encoded on the
 * track bean. It then saves the track through the history DAO and posts an EventBus map that asks
 * HistoryFragment to refresh.
 */
package app.activity.listener;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import app.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import step.counter.gps.tracker.walking.pedometer.activity.ExerciseOutdoorEndActivity;

public class ExerciseEndBitmapCallback implements com.google.android.gms.maps.GoogleMap.SnapshotReadyCallback {

    public final ExerciseOutdoorEndActivity activity;

    public ExerciseEndBitmapCallback(ExerciseOutdoorEndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSnapshotReady(Bitmap bitmap) {
        // This guard makes the image a one-time write per track: any later snapshot is ignored
        // once an image string exists.
        if (TextUtils.isEmpty(activity.trackBean.getImageBase64())) {
            String base64 = null;

            if (bitmap != null) {
                ByteArrayOutputStream baos = null;
                try {
                    baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 40, baos);
                    baos.flush();
                    baos.close();
                    // toByteArray still returns the data after close, because closing a
                    // ByteArrayOutputStream has no effect.
                    byte[] bitmapBytes = baos.toByteArray();
                    base64 = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (baos != null) {
                            baos.flush();
                            baos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // If the bitmap is null or an IOException occurred, base64 stays null, yet the track
            // is still updated and the refresh is still posted.
            activity.trackBean.setImageBase64(base64);
            activity.historyDao.updateTrack(activity.trackBean);

            org.greenrobot.eventbus.EventBus.getDefault().post(AppUtils.singletonMap("HistoryFragment", "refresh"));
        }
    }
}

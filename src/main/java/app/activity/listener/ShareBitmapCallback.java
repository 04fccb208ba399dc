/*
 * Builds the shareable image for an outdoor workout once the map snapshot is ready, then opens the
 * share screen with it. It paints onto the supplied sourceBitmap in layers. It then saves both the
 * bare snapshot and the composite to files under a timestamped key. Their paths go to
 * ExerciseOutdoorShareActivity in the intent.
 */
package app.activity.listener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import app.util.AppUtils;
import app.util.ShareUtils;

import app.prefs.PrefUtils;

import com.google.android.gms.maps.GoogleMap;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.activity.ExerciseOutdoorEndActivity;
import step.counter.gps.tracker.walking.pedometer.activity.ExerciseOutdoorShareActivity;

/**
 * The fields hold the bitmap to paint on, the footer drawn below the map, the size handed to the
 * corner-rounding call, and a layer drawn over the map.
 */
public class ShareBitmapCallback implements GoogleMap.SnapshotReadyCallback {
    public final ExerciseOutdoorEndActivity activity;
    public final Bitmap sourceBitmap;
    public final Bitmap footerBitmap;
    public final int thumbnailSize;
    public final Bitmap overlayBitmap;

    public ShareBitmapCallback(ExerciseOutdoorEndActivity activity, Bitmap sourceBitmap,
                               Bitmap footerBitmap, int thumbnailSize, Bitmap overlayBitmap) {
        this.activity = activity;
        this.sourceBitmap = sourceBitmap;
        this.footerBitmap = footerBitmap;
        this.thumbnailSize = thumbnailSize;
        this.overlayBitmap = overlayBitmap;
    }

    @Override
    public void onSnapshotReady(Bitmap bitmap) {
        // Drawing goes straight into sourceBitmap, so it must be a mutable bitmap or the Canvas
        // constructor throws IllegalStateException.
        Canvas canvas = new Canvas(sourceBitmap);

        // Map style 2 takes the white watermark, and every other style takes the black one.
        Bitmap sourceMapWatermark = activity.mapStyle == 2 ? BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_share_watermark_white)
                : BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_share_watermark_black);

        // The footer's top edge sits at the snapshot's height, so sourceBitmap needs room below
        // the map for the footer to show.
        canvas.drawBitmap(footerBitmap, 0, bitmap.getHeight(), null);

        // Later draws cover earlier ones: the rounded snapshot goes at the top-left, the rounded
        // overlay goes over it, and the watermark is drawn last.
        canvas.drawBitmap(AppUtils.roundCornerBitmap(bitmap, thumbnailSize, 3), new Matrix(), null);

        canvas.drawBitmap(AppUtils.roundCornerBitmap(overlayBitmap, thumbnailSize, 3), new Matrix(), null);

        Matrix matrix = new Matrix();
        // The watermark is enlarged by 1.4 on both axes, e.g. a 100×40 image becomes 140×56 before
        // it is placed.
        matrix.postScale(1.4f, 1.4f);
        Bitmap watermark = Bitmap.createBitmap(sourceMapWatermark, 0, 0, sourceMapWatermark.getWidth(),
                sourceMapWatermark.getHeight(), matrix, true);

        // The watermark is right-aligned within the map's width and inset by the same
        // PrefUtils.dpToPx(activity, 20) from the right and top edges.
        canvas.drawBitmap(watermark, bitmap.getWidth() - watermark.getWidth() -
                PrefUtils.dpToPx(activity, 20), PrefUtils.dpToPx(activity, 20), null);
        Intent intent = new Intent(activity, ExerciseOutdoorShareActivity.class);
        // The previous share's map file is removed before tempFile is replaced.
        if (activity.tempFile != null && activity.tempFile.exists())
            activity.tempFile.delete();
        try {
            // The timestamp has one-second resolution, so two shares within the same second
            // produce the same file names.
            activity.shareKey = "Trekly_share_" + new SimpleDateFormat("yyyyMMddHHmmss")
                    .format(new Date());
            // The bare snapshot is saved under the key with a "_bg" suffix, apart from the
            // composite, which is saved under the plain key below.
            activity.tempFile = ShareUtils.saveBitmap(activity, activity.shareKey+"_bg", bitmap);
            activity.tempFile.getPath();
            intent.putExtra("mapBitmap", activity.tempFile.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each save has its own try block, so a failure drops only that path from the intent and
        // the share screen still opens.
        try {
            File localFile = ShareUtils.saveBitmap(activity, activity.shareKey, sourceBitmap);
            localFile.getPath();
            intent.putExtra("shareBitmap", localFile.getPath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.startActivity(intent);
    }

}

/*
 * Shows an indoor exercise record over a chosen background image and shares that card as a JPEG
 * through one of several targets. initData reads the record and the background index from the
 * launching intent and fills the text views. It also derives a file name by hashing the record's
 * values together with the index, so the same record and background always map to the same file.
 * Each share button first renders the card to that file if the file is absent, then hands
 * sharePath and a target key to ShareUtils.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import adsdk.analytics.Analytics;

import java.io.File;
import java.util.List;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.base.BaseActivity;
import step.counter.gps.tracker.walking.pedometer.bean.HistoryTrackBean;
import app.util.AppUtils;
import app.util.ShareUtils;

public class ExerciseIndoorShareActivity extends BaseActivity {
    @BindView(R.id.cl_share)
    public ConstraintLayout cl_share;
    /**
     * MD5 hex of the record values and the background index; set in initData and reused by
     * saveShareBitmap to test for and write the image.
     */
    public String fileName;
    /**
     * Record shown on the card, taken from the intent extra "data".
     */
    public HistoryTrackBean historyTrack;
    @BindView(R.id.iv_bg)
    public ImageView iv_bg;
    @BindView(R.id.iv_share_bitmap)
    public ImageView iv_share_bitmap;
    @BindView(R.id.tv_calories)
    public TextView mTvCalories;
    @BindView(R.id.tv_date)
    public TextView mTvDate;
    @BindView(R.id.tv_duration)
    public TextView mTvDuration;
    @BindView(R.id.tv_km)
    public TextView mTvKm;
    @BindView(R.id.tv_pace)
    public TextView mTvPace;
    @BindView(R.id.tv_step)
    public TextView mTvStep;
    /**
     * Starts as directory + "/" + fileName + ".jpg", the same path that saveShareBitmap checks, so
     * a file saved earlier can be shared without rendering again. After a fresh render it is
     * replaced by the saved file's path.
     */
    public String sharePath;

    @Override
    public void onResume() {
        // Logged before super.onResume, on every resume, including a return from a share target.
        Analytics.logEvent("indoor_report_share_page_display");
        super.onResume();
    }

    @OnClick(R.id.iv_back)
    public void onClickViewed(View view) {
        // Only the back view is bound to this method, but the id is still checked so that any
        // other caller returns without finishing.
        if (view.getId() != R.id.iv_back) {
            return;
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_indoor_share;
    }

    @Override
    public void initData() {
        Window window = getWindow();
        // Fullscreen layout with sticky immersive system bars
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // A missing extra gives 0, the first background; the index must be within the list from
        // getIndoorBackgrounds, or get throws further down.
        int selectedImageIndex = getIntent().getIntExtra("selectedImageIndex", 0);
        this.historyTrack = (HistoryTrackBean) getIntent().getSerializableExtra("data");
        // Image name derived from the record's values and the chosen background
        this.fileName = AppUtils.md5Hex(this.historyTrack.getStartTime() + this.historyTrack.getModificationStepNumber() + this.historyTrack.getModificationCalories() + this.historyTrack.getModificationKilometre() + this.historyTrack.getModificationDuration() + this.historyTrack.getModificationPace() + selectedImageIndex);
        StringBuilder sb = new StringBuilder();
        sb.append(ShareUtils.getSharePictureDirectory());
        sb.append("/");
        sb.append(this.fileName);
        sb.append(".jpg");
        this.sharePath = sb.toString();
        if (this.historyTrack != null) {
            this.mTvStep.setText(this.historyTrack.getModificationStepNumber() + "");
            this.mTvCalories.setText(AppUtils.formatIntValue(this.historyTrack.getModificationCalories()));
            this.mTvKm.setText(AppUtils.formatTwoDecimalsWithSpace(this.historyTrack.getModificationKilometre()));
            this.mTvDuration.setText(AppUtils.formatSecondsHms(this.historyTrack.getModificationDuration()));
            this.mTvPace.setText(this.historyTrack.getModificationPace());
            // The date text is the first ten characters of startTime with every dash turned into a
            // slash, so YYYY-MM-DD becomes YYYY/MM/DD; a start time shorter than ten characters
            // throws.
            String startTime = this.historyTrack.getStartTime();
            this.mTvDate.setText(startTime.substring(0, 10).replace("-", "/"));
        }
        List<Integer> indoorBackgrounds = AppUtils.getIndoorBackgrounds();
        // The backdrop and the card image show the same background, so the rendered card matches
        // what is on screen.
        this.iv_bg.setImageResource(indoorBackgrounds.get(selectedImageIndex));
        this.iv_share_bitmap.setImageResource(indoorBackgrounds.get(selectedImageIndex));
    }

    @OnClick({R.id.iv_share_fb_black, R.id.iv_share_ins_black, R.id.iv_share_snapchat_black, R.id.iv_share_twitter_black,
            R.id.iv_share_whatsapp_black, R.id.iv_share_download_black, R.id.iv_share_more_black})
    public void onShareClick(View view) {
        // Every share branch saves before sharing, because the share call is handed sharePath and
        // a fresh card is on disk only after saveShareBitmap. The keys "download" and "more" are
        // passed where the other branches pass app package names.
        switch (view.getId()) {
            case R.id.iv_share_download_black:
                saveShareBitmap();
                ShareUtils.shareContent(this, 1, this.sharePath, "download");
                return;
            case R.id.iv_share_fb_black:
                saveShareBitmap();
                ShareUtils.shareContent(this, 1, this.sharePath, "com.facebook.katana");
                return;
            case R.id.iv_share_ins_black:
                saveShareBitmap();
                ShareUtils.shareContent(this, 1, this.sharePath, "com.instagram.android");
                return;
            case R.id.iv_share_more_black:
                saveShareBitmap();
                ShareUtils.shareContent(this, 1, this.sharePath, "more");
                return;
            case R.id.iv_share_snapchat_black:
                saveShareBitmap();
                ShareUtils.shareContent(this, 1, this.sharePath, "com.snapchat.android");
                return;
            case R.id.iv_share_twitter_black:
                saveShareBitmap();
                ShareUtils.shareContent(this, 1, this.sharePath, "com.twitter.android");
                return;
            case R.id.iv_share_whatsapp_black:
                saveShareBitmap();
                ShareUtils.shareContent(this, 1, this.sharePath, "com.whatsapp");
                return;
            default:
                return;
        }
    }

    // Renders the share card into an image file unless it has already been saved
    public final void saveShareBitmap() {
        File file = new File(ShareUtils.getSharePictureDirectory(), this.fileName + ".jpg");
        if (file.exists()) {
            return;
        }
        ConstraintLayout constraintLayout = this.cl_share;
        // Needed so that getDrawingCache returns a bitmap of the layout as it is drawn.
        constraintLayout.setDrawingCacheEnabled(true);
        // The corner radius is 5 dp converted to pixels: density 3.0 gives 15.0, which is
        // truncated to 15.
        float cornerRadius = context.getResources().getDisplayMetrics().density * 5.0f;
        Bitmap roundCornerBitmap = AppUtils.roundCornerBitmap(constraintLayout.getDrawingCache(), (int) cornerRadius, 15);
        // Copies the rounded bitmap through a canvas into a new bitmap of the same size and
        // config, and that copy is what gets saved.
        Bitmap shareBitmap = Bitmap.createBitmap(roundCornerBitmap.getWidth(), roundCornerBitmap.getHeight(), roundCornerBitmap.getConfig());
        new Canvas(shareBitmap).drawBitmap(roundCornerBitmap, 0.0f, 0.0f, null);
        // sharePath now follows the file that ShareUtils actually wrote.
        this.sharePath = ShareUtils.saveBitmap(this, this.fileName, shareBitmap).getPath();
    }
}

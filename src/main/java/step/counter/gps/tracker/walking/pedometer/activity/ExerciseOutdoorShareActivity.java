/*
 * Shows a finished outdoor exercise as a shareable image over a map picture used as background,
 * and passes that image to a share helper when one of seven targets is tapped. initData reads both
 * file paths from the launching intent. The stored share path is what every later share click
 * passes on. Each image load sits in its own try block, so a missing or unreadable file leaves
 * only that view empty rather than ending the screen.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import adsdk.analytics.Analytics;

import app.util.ShareUtils;

import java.io.File;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.base.BaseActivity;

public class ExerciseOutdoorShareActivity extends BaseActivity {
  public String mapBitmapPath;
  @BindView(R.id.iv_bg)
  public ImageView iv_bg;
  @BindView(R.id.iv_share_bitmap)
  public ImageView iv_share_bitmap;

  public String shareBitmapPath;

  @Override
  public int getLayoutId() {
    return R.layout.activity_exercise_outdoor_share;
  }

  @OnClick({R.id.iv_back})
  public void onClickViewed(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
    }
  }

  @OnClick({
      R.id.iv_share_fb_black, R.id.iv_share_ins_black, R.id.iv_share_snapchat_black, R.id.iv_share_twitter_black,
      R.id.iv_share_whatsapp_black, R.id.iv_share_download_black, R.id.iv_share_more_black
  })
  public void onShareClick(View view) {
    // Type 1 is passed for every target. The fourth argument is either an app package name or one
    // of the two keywords download and more.
    int mType = 1;
    switch (view.getId()) {
      case R.id.iv_share_fb_black:
        ShareUtils.shareContent(this, mType, shareBitmapPath, "com.facebook.katana");
        break;
      case R.id.iv_share_ins_black:
        ShareUtils.shareContent(this, mType, shareBitmapPath, "com.instagram.android");
        break;
      case R.id.iv_share_snapchat_black:
        ShareUtils.shareContent(this, mType, shareBitmapPath, "com.snapchat.android");
        break;
      case R.id.iv_share_twitter_black:
        ShareUtils.shareContent(this, mType, shareBitmapPath, "com.twitter.android");
        break;
      case R.id.iv_share_whatsapp_black:
        ShareUtils.shareContent(this, mType, shareBitmapPath, "com.whatsapp");
        break;
      case R.id.iv_share_download_black:
        ShareUtils.shareContent(this, mType, shareBitmapPath, "download");
        break;
      case R.id.iv_share_more_black:
        ShareUtils.shareContent(this, mType, shareBitmapPath, "more");
        break;
    }
  }

  @Override
  public void onResume() {
    Analytics.logEvent("outdoor_report_share_page_display");
    super.onResume();
  }

  @Override
  public void initData() {
    // Lays the content out behind the system bars and hides them. Sticky immersive mode lets a
    // swipe show the bars briefly.
    getWindow().getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    );
    mapBitmapPath = getIntent().getStringExtra("mapBitmap");
    shareBitmapPath = getIntent().getStringExtra("shareBitmap");
    try {
      // The background is set only when a path was given and the file exists. Otherwise iv_bg
      // keeps whatever the layout gives it.
      if (!TextUtils.isEmpty(mapBitmapPath)) {
        File bmapfile = new File(mapBitmapPath);
        if (bmapfile.exists()) {
          Bitmap mapBitmap = BitmapFactory.decodeFile(mapBitmapPath);
          iv_bg.setImageBitmap(mapBitmap);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      // decodeFile returns null for a missing or undecodable file. getWidth then throws, and the
      // catch leaves the preview unsized and empty.
      Bitmap bitmap = BitmapFactory.decodeFile(shareBitmapPath);
      int widthSize = bitmap.getWidth();
      int heightSize = bitmap.getHeight();
      ViewGroup.LayoutParams layoutParams = iv_share_bitmap.getLayoutParams();
      // The preview is shown at 70 percent of the bitmap's pixel size. For example, a 1080 by 1920
      // image gets a 756 by 1344 view, and the int casts drop any fraction.
      float scale = 0.7F;
      layoutParams.width = (int) (widthSize * scale);
      layoutParams.height = (int) (heightSize * scale);
      iv_share_bitmap.setLayoutParams(layoutParams);
      iv_share_bitmap.setImageBitmap(bitmap);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}

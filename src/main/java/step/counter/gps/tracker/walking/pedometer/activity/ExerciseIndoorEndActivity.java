/*
 * Shows the report for one finished indoor exercise, taken from the Intent's "data" extra as a
 * HistoryTrackBean, over a carousel of background images. From the report the user can share it
 * (after a storage permission check), delete it (by start time, then an EventBus refresh and
 * finish), or edit it in AdjustExerciseDataActivity; the edit result code 290 redraws the labels.
 * When jumpType is 1, the saved running target is compared with the track and a finish dialog may
 * appear, and that result decides whether sharing first asks for a rating. Going back triggers an
 * interstitial ad.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;

import app.prefs.PrefUtils;

import adsdk.core.AdCallback;
import adsdk.core.AdManager;
import adsdk.listener.AdCloseListener;
import adsdk.listener.ScaleTouchListener;
import adsdk.analytics.Analytics;

import app.activity.listener.IndoorEndCallback;
import app.activity.listener.IndoorEndPageChangeListener;
import app.ads.AdUnitIds;
import app.database.HistoryDao;
import app.dialog.DeleteHistoryDialog;
import app.dialog.ExerciseFinishDialog;
import app.dialog.RatingDialog;
import app.util.AppUtils;
import app.util.PermissionHelper;
import app.util.PermissionRequester;

import java.util.Arrays;
import java.util.List;

import step.counter.gps.tracker.walking.pedometer.MainActivity;
import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.base.BaseActivity;
import step.counter.gps.tracker.walking.pedometer.bean.HistoryTrackBean;
import step.counter.gps.tracker.walking.pedometer.bean.TargetBean;

public class ExerciseIndoorEndActivity extends BaseActivity implements ExerciseFinishDialog.FinishDialogListener, RatingDialog.RatingListener {



    /**
     * Both lists come from Arrays.asList, so they are fixed-size with one element; add or remove
     * throws UnsupportedOperationException.
     */
    public static List<Class> homeActivityClasses = Arrays.asList(
            MainActivity.class
    );

    public static List<AdCallback> adCallbacks = Arrays.asList(
            AdUnitIds.adUnitSet3
    );
    /**
     * Forwarded to the share screen as "selectedImageIndex"; this class itself never changes it.
     */
    public int selectedImageIndex = 0;
    public HistoryTrackBean historyTrack;

    @BindView(R.id.tv_watermark_date)                   public TextView            mTvWatermarkDate;
    @BindView(R.id.tv_step)                             public TextView            mTvStep;
    @BindView(R.id.tv_calories)                         public TextView            mTvCalories;
    @BindView(R.id.tv_km)                               public TextView            mTvKm;
    @BindView(R.id.tv_duration)                         public TextView            mTvDuration;
    @BindView(R.id.tv_pace_first)                       public TextView            mTvFirstPace;
    @BindView(R.id.tv_pace_second)                      public TextView            mTvSecondPace;
    @BindView(R.id.tv_pace_third)                       public TextView            mTvThirdPace;
    @BindView(R.id.tv_pace_fourth)                      public TextView            mTvFourthPace;
    @BindView(R.id.vp_head)                             public ConvenientBanner    vp_head;
    @BindView(R.id.iv_back)                             public ImageView           mIvBack;
    @BindView(R.id.iv_modification)                     public ImageView           mIvModification;
    @BindView(R.id.iv_delete)                           public ImageView           mIvDelete;
    /**
     * Read from the Intent, or -1 when missing. Only 1 turns on the target check in initData and
     * the rating prompt in shareReport.
     */
    public int        jumpType;
    public HistoryDao trackDatabase;
    public String dateText;
    /**
     * Set true just before the finish dialog shows; shareReport skips its rating prompt when it is
     * true.
     */
    public boolean targetReached=false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_indoor_end;
    }

    @Override
    public void initData() {
        trackDatabase = new HistoryDao(this);

        List<Integer> backgrounds = AppUtils.getIndoorBackgrounds();
        //背景图片轮播
        vp_head.setPages(new IndoorEndCallback(this), backgrounds);
        //设置指示器
        vp_head.setPageIndicator(new int[]{R.drawable.shape_index_check_circle_point, R.drawable.shape_index_checked_circle_point});
        //设置翻页监听器
        vp_head.setOnPageChangeListener(new IndoorEndPageChangeListener(this));

        jumpType = getIntent().getIntExtra("jumpType", -1);
        historyTrack = (HistoryTrackBean) getIntent().getSerializableExtra("data");
        // With no "data" extra, the labels keep their layout defaults and historyTrack stays null
        // for delete, edit and share.
        if (historyTrack != null) {
            // 显示步数
            mTvStep.setText("" + historyTrack.getModificationStepNumber());
            // 显示消耗的卡路里
            mTvCalories.setText(AppUtils.formatIntValue(historyTrack.getModificationCalories()));
            // 显示公里
            mTvKm.setText( AppUtils.formatTwoDecimalsWithSpace(historyTrack.getModificationKilometre()));
            // 显示时长
            String duration = AppUtils.formatSecondsHms(historyTrack.getModificationDuration());
            mTvDuration.setText(duration);
            // 显示时间
            dateText = AppUtils.formatDateMonthDay(this, historyTrack.getStartTime());
            // The field copy of dateText is what the delete dialog later shows.
            mTvWatermarkDate.setText(dateText + " ");
            // 显示配速
            showPaceSplits(historyTrack.getModificationPace());
            // 设置背景
            String imageBase64 = historyTrack.getImageBase64();
            // This field holds a page number as text: "2" selects the third background.
            // Non-numeric text throws NumberFormatException.
            if (!TextUtils.isEmpty(imageBase64)) {
                int page = Integer.valueOf(imageBase64);
                vp_head.setcurrentitem(page);
            }
            // 是否达标
            if (jumpType == 1) {
                // The check compares against getCalories, getKilometre and getDuration, not the
                // getModification values shown above. Using <= means an exact match counts: a 200
                // calorie target with 200 burned opens the dialog.
                TargetBean targetBean = AppUtils.loadRunningTarget(this);
                switch (targetBean.getTargetType()) {
                    case 2:
                        if(targetBean.getCalories() <= historyTrack.getCalories()) {
                            targetReached=true;
                            showTargetReachedDialog();
                        }
                        break;
                    case 3:
                        if(targetBean.getKilometre() <= historyTrack.getKilometre()) {
                            targetReached=true;
                            showTargetReachedDialog();
                        }
                        break;
                    case 4:
                        if(targetBean.getDuration() <= historyTrack.getDuration()) {
                            targetReached=true;
                            showTargetReachedDialog();
                        }
                        break;
                }

            }
        }
        // 按钮触摸效果
        ScaleTouchListener onTouchListener = new ScaleTouchListener(0.85f);
        // One ScaleTouchListener with factor 0.85 is shared by all three buttons.
        mIvBack.setOnTouchListener(onTouchListener);
        mIvDelete.setOnTouchListener(onTouchListener);
        mIvModification.setOnTouchListener(onTouchListener);

    }

    /**
     * splitPace must return at least four entries, or the fourth label throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void showPaceSplits(String pace) {
        String[] paceSplits = AppUtils.splitPace(pace);
        mTvFirstPace.setText(paceSplits[0]);
        mTvSecondPace.setText(paceSplits[1]);
        mTvThirdPace.setText(paceSplits[2]);
        mTvFourthPace.setText(paceSplits[3]);
    }


    @Override
    public void onResume() {
        // The event is logged before super.onResume runs.
        Analytics.logEvent("indoor_report_page_display");
        super.onResume();
    }


    @OnClick({
            R.id.btn_share,
            R.id.iv_back,
            R.id.iv_delete,
            R.id.iv_modification,
    })
    public void onClickViewed(View view) {
        switch (view.getId()) {
            case R.id.btn_share:                       // 分享按钮
                Analytics.logEvent("indoor_report_click_share");
                shareReport();
                break;
            case R.id.iv_back:                           // 返回按钮
                Analytics.logEvent("indoor_report_click_back");
                onBackPressed();
                break;
            case R.id.iv_delete:                        // 删除按钮
                Analytics.logEvent("indoor_report_click_delete");
                // The dialog is stored in static DeleteHistoryDialog.instance, and its static
                // timeText is filled below before show.
                DeleteHistoryDialog deleteDialog = new DeleteHistoryDialog(this);
                DeleteHistoryDialog.instance = deleteDialog;
                deleteDialog.listener = new DeleteHistoryDialog.DeleteHistoryListener() {
                    @Override
                    public void onDelete() {
                        // 从数据库中删除并且更新UI
                        HistoryDao sportRecordDatabase = new HistoryDao(ExerciseIndoorEndActivity.this);
                        // The start time acts as the record key: whatever the DAO matches on that
                        // time is removed.
                        sportRecordDatabase.deleteTrack(historyTrack.getStartTime());
                        // 通知 HistoryFragment 刷新数据
                        org.greenrobot.eventbus.EventBus.getDefault().post(AppUtils.singletonMap("HistoryFragment", "refresh"));
                        ExerciseIndoorEndActivity.this.finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                };
                DeleteHistoryDialog.timeText.setText(dateText);
                deleteDialog.show();
                break;
            case R.id.iv_modification:                  // 修改按钮
                Analytics.logEvent("indoor_report_click_edit");
                Intent intent = new Intent(this, AdjustExerciseDataActivity.class);
                intent.putExtra("data", historyTrack);
                // Request code 1299 is matched in onActivityResult together with result code 290.
                startActivityForResult(intent, 1299);
                break;

        }
    }

    /**
     * 自定义banner图像显示
     */
    public class BannerImageHolder implements Holder<Integer> {

        public ImageView imageView;

        @Override
        public void UpdateUI(Context context, int position, Integer data) {
            // A null drawable id would throw on unboxing; the Integer is used directly as a
            // resource id.
            Integer drawableId = data;
            imageView.setImageResource(drawableId);
        }

        /**
         * createView must run before UpdateUI, or imageView is still null and UpdateUI throws.
         */
        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves the screen as it was. When the result is 290, data must be
        // non-null or getSerializableExtra throws.
        if (requestCode == 1299 && resultCode == 290) {
            historyTrack = (HistoryTrackBean) data.getSerializableExtra("dataChange");
            if (historyTrack != null) {
                // 显示步数
                mTvStep.setText("" + historyTrack.getModificationStepNumber());
                // 显示消耗的卡路里
                mTvCalories.setText(AppUtils.formatIntValue(historyTrack.getModificationCalories()));
                // 显示公里
                mTvKm.setText( AppUtils.formatTwoDecimalsWithSpace(historyTrack.getModificationKilometre()));
                // 显示时长
                String duration = AppUtils.formatSecondsHms(historyTrack.getModificationDuration());
                mTvDuration.setText(duration);
                // 显示时间
                String dateText = AppUtils.formatDateMonthDay(this, historyTrack.getStartTime());
                mTvWatermarkDate.setText(dateText + " ");
                // 显示配速
                showPaceSplits(historyTrack.getModificationPace());
            }
        }

    }



    /**
     * 返回时展示广告
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed runs right after the ad request, without waiting for either
        // callback, and both callbacks are empty.
        AdManager.getInstance().showAd(this, AdUnitIds.adUnitSet3, new AdCloseListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailed() {

            }
        });
        super.onBackPressed();
    }

    @Override
    public void onOk() {
        // The second argument is 2 here and 3 in shareReport; in both cases this activity receives
        // onRated and onRefused.
        AppUtils.showRateDialog(this, 2, this);
    }

    @Override
    public void onShare() {
        this.shareReport();
    }

    @Override
    public void onRated(int rating) {
        // Four or five stars open the rating page; one to three reset the rating state instead.
        if (rating > 3) {
            Toast.makeText(this, R.string.rate_more_than_3_stars, Toast.LENGTH_SHORT).show();
            PrefUtils.openRatePage(this);
        } else {
            Toast.makeText(this, R.string.rate_less_than_3_stars, Toast.LENGTH_SHORT).show();
            PrefUtils.resetRateState(this);
        }
    }

    @Override
    public void onRefused() {
        // Resets only when the stored "save_has_rate" is non-zero; a missing key reads as 0 and
        // does nothing.
        if(PrefUtils.getInt(this,"save_has_rate",0)!=0){
            PrefUtils.resetRateState(this);
        }
    }


    /**
     * 跳转分享页面
     */
    public final void shareReport() {
        // The rating dialog is shown and the permission request still goes ahead in the same call,
        // so both can be on screen together.
        if(jumpType==1&&!targetReached){
           AppUtils.showRateDialog(this, 3, this);
        }
        requestStoragePermission(new PermissionRequester.PermissionCallback() {
            @Override
            public void onRationaleNeeded(String[] deniedPermissions) {
                //需要权限的解释。 可在此 提示用户
                int readPermission = ContextCompat.checkSelfPermission(ExerciseIndoorEndActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                int writePermission = ContextCompat.checkSelfPermission(ExerciseIndoorEndActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (readPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(ExerciseIndoorEndActivity.this, R.string.please_open_read_and_write_permission, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onPermissionsDenied(String[] deniedPermissions) {
                // 提示并引导用户去设置中开启权限
                int readPermission = ContextCompat.checkSelfPermission(ExerciseIndoorEndActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                int writePermission = ContextCompat.checkSelfPermission(ExerciseIndoorEndActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (readPermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(ExerciseIndoorEndActivity.this, R.string.please_open_read_and_write_permission, Toast.LENGTH_SHORT).show();
                    // Unlike the rationale path, a denial also opens the app's system settings
                    // page.
                    PermissionHelper.openAppSettings(ExerciseIndoorEndActivity.this);
                }

            }

            @Override
            public void onPermissionsGranted() {
                // 跳转分享页面
                Intent intent = new Intent(ExerciseIndoorEndActivity.this, ExerciseIndoorShareActivity.class);
                // The share screen gets the background index and the same track object shown here.
                intent.putExtra("selectedImageIndex", selectedImageIndex);
                intent.putExtra("data", historyTrack);
                startActivity(intent);

            }
        });

    }

    public final void showTargetReachedDialog() {
        // The static fields are set before the dialog is constructed, so it reads this activity,
        // this track and no map. These static references keep the activity reachable until they
        // are replaced.
        ExerciseFinishDialog.activity = ExerciseIndoorEndActivity.this;
        ExerciseFinishDialog.showMap = false;
        ExerciseFinishDialog.historyTrack = historyTrack;
        ExerciseFinishDialog exerciseFinishDialog = new ExerciseFinishDialog(this);
        ExerciseFinishDialog.instance = exerciseFinishDialog;
        exerciseFinishDialog.listener=ExerciseIndoorEndActivity.this;
        // celebrateTask is queued to run 300 ms later, before show is called.
        exerciseFinishDialog.handler.postDelayed(exerciseFinishDialog.celebrateTask, 300);
        exerciseFinishDialog.show();
    }

}

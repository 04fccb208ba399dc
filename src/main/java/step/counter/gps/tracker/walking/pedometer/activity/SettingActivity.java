/*
 * Runs the settings screen, showing the daily step target, unit, first day of the week, accuracy
 * value and a native ad. Its rows open the goal and profile screens, a feedback mail, a policy
 * dialog and a share sheet. initData fills the labels from preferences and starts loading the ad,
 * and onViewClicked dispatches each tapped row. The unit, first-day and accuracy rows share
 * optionsListener, optionPicker and pickerOptions, and each tap replaces them with a new picker
 * and its option list. finish posts a refresh event before closing, and onDestroy releases the
 * native ad if one was stored.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import app.prefs.PrefUtils;
import common.module.core.WebContentCallback;
import common.module.core.WebContentView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import adsdk.analytics.Analytics;

import org.greenrobot.eventbus.EventBus;

import app.activity.listener.AccuracyOptionListener;
import app.activity.listener.FirstDayOptionListener;
import app.activity.listener.SettingAdListener;
import app.activity.listener.UnitOptionListener;
import app.ads.AdUnitIds;
import app.util.AppUtils;

import java.util.Arrays;
import java.util.List;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.base.BaseActivity;
import step.counter.gps.tracker.walking.pedometer.bean.TargetBean;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.tv_setting_week_first_day_show)
    public TextView mTvFirstDay;
    @BindView(R.id.tv_setting_goal_target)
    public TextView mTvStepTarget;
    @BindView(R.id.tv_setting_unit_select)
    public TextView mTvUnit;
    @BindView(R.id.tv_setting_accuracy_num)
    public TextView mTvAccuracy;
    @BindView(R.id.setting_ad_root_view)
    public UnifiedNativeAdView mAdRootView;
    @BindView(R.id.btn_setting_ad)
    public Button mBtnSettingAd;
    @BindView(R.id.cv_setting_ad_icon)
    public CardView mCvSettingAdIcon;
    @BindView(R.id.iv_setting_ad_icon)
    public ImageView mIvSettingAdIcon;
    @BindView(R.id.tv_setting_ad_name)
    public TextView mTvSettingAdName;
    @BindView(R.id.tv_setting_ad_describe)
    public TextView mTvSettingAdDescribe;
    @BindView(R.id.iv_setting_ad_tag)
    public ImageView mIvSettingAdTag;

    /**
     * 2 shows lbs/ft and any other stored value shows kg/cm; it is passed to the profile screen as
     * its unit extra.
     */
    public int unitStyle;
    public OnOptionsSelectListener optionsListener;
    public OptionsPickerView optionPicker;
    public UnifiedNativeAd nativeAd;
    /**
     * Reassigned each time a picker opens, so it holds the options of the picker opened last, and
     * optionsListener and optionPicker likewise hold only the latest. Until a picker opens, it holds
     * the weekday labels set in initData.
     */
    public List<Object> pickerOptions;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void finish() {
        // Every exit through finish, the back icon included, posts the refresh event first, so
        // subscribers are told to refresh daily data after settings may have changed.
        EventBus.getDefault().post(AppUtils.singletonMap("DailyData", "refresh"));

        super.finish();
    }

    @Override
    public void onDestroy() {
        // nativeAd stays null when no ad was stored, so it is checked before destroy.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        Analytics.logEvent("setting_page_display");
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on resultCode, the same 273 used as the request code for the goal screen.
        // The label is reloaded from the stored target, and data is not read.
        if (resultCode == 273) { // updated step target
            TargetBean bean = AppUtils.loadDailyTarget(this);
            mTvStepTarget.setText(String.valueOf(bean.getStepNumber()));
        }
    }

    @OnClick({R.id.cl_setting_goal, R.id.cl_setting_profile, R.id.cl_setting_policy,
            R.id.cl_setting_share, R.id.cl_setting_feedback,
            R.id.v_setting_unit_click_area, R.id.v_setting_first_day_click_area,
            R.id.v_setting_accuracy_click_area, R.id.iv_setting_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_setting_goal:
                Analytics.logEvent("setting_page_click_goal_setting");
                Intent intent = new Intent(this, GoalActivity.class);
                // Started for a result so that onActivityResult can refresh the step target label
                // when the goal screen returns 273.
                startActivityForResult(intent, 273);
                break;
            case R.id.cl_setting_feedback:
                Analytics.logEvent("setting_page_click_feedback");
                // ACTION_SENDTO with a mailto URI limits the handlers to mail apps. The subject
                // carries the installed version name, which stays empty if the package lookup
                // fails.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:feedback@mail.example"));
                String emailContent = "Feedback for " + "Acme" + ", app ver is";
                String versionName = "";
                try {
                    versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                emailContent += versionName;
                emailContent += " :";
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailContent);
                try {
                    // With no mail app installed the launch throws, and a toast is shown instead
                    // of crashing.
                    startActivity(emailIntent);
                } catch (Exception e) {
                    Toast.makeText(this, getString(common.R.string.cm_no_email), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.cl_setting_policy:
                Analytics.logEvent("setting_page_click_policy");
                final WebContentView policyView = new WebContentView(this);
                // The policy page loads into the custom view only once the dialog is shown, and
                // the dismiss callback gets the same view. The dialog cannot be cancelled by back
                // or by outside taps, so it closes only through its positive button.
                MaterialDialog privacyDialog = new MaterialDialog.Builder(this)
                        .customView(policyView, false)
                        .positiveText(common.R.string.cm_close)
                        .showListener(dialog -> PrefUtils.openUrl(policyView, "https://policy.example/privacy/", dialog))
                        .dismissListener(new WebContentCallback(policyView))
                        .cancelable(false)
                        .canceledOnTouchOutside(false)
                        .build();
                // The button colour and window background are set after build and before show, so
                // they are in place when the dialog appears.
                privacyDialog.getActionButton(DialogAction.POSITIVE).setTextColor(Color.BLACK);
                privacyDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                privacyDialog.show();
                break;
            case R.id.cl_setting_profile:
                Analytics.logEvent("setting_page_click_profile");
                Intent intentProfile = new Intent(this, ProfileActivity.class);
                intentProfile.putExtra("unitType", unitStyle);
                startActivity(intentProfile);
                break;
            case R.id.cl_setting_share:
                Analytics.logEvent("setting_page_click_share");
                String shareContent = getString(R.string.share_app_content);
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(common.R.string.app_name));
                    // The store link is built from the running package name; any failure while
                    // building or launching the chooser is only logged.
                    String shareLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
                    String shareStr = "\n" + shareContent + "\n\n";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareStr + shareLink + " \n\n");
                    startActivity(Intent.createChooser(shareIntent, "Share to"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.v_setting_unit_click_area:
                Analytics.logEvent("setting_page_click_unit");
                // Each picker tap builds a fresh listener and picker, which replace the shared
                // fields; the listener holds this activity.
                optionsListener = new UnitOptionListener(this);
                PickerOptions unitPickerConfig = new PickerOptions(1);
                unitPickerConfig.context = this;
                unitPickerConfig.optionsSelectListener = optionsListener;
                optionPicker = new OptionsPickerView<>(unitPickerConfig);
                // Index 0 is kg/cm and index 1 is lbs/ft, the same labels that initData shows.
                pickerOptions = Arrays.<Object>asList("kg/cm", "lbs/ft");
                optionPicker.setPicker(pickerOptions);
                optionPicker.show();
                break;
            case R.id.v_setting_first_day_click_area:
                Analytics.logEvent("setting_page_click_first_day_week");
                optionsListener = new FirstDayOptionListener(this);
                PickerOptions firstDayPickerConfig = new PickerOptions(1);
                firstDayPickerConfig.context = this;
                firstDayPickerConfig.optionsSelectListener = optionsListener;
                optionPicker = new OptionsPickerView<>(firstDayPickerConfig);
                // The weekdays start at Sunday, the same list initData builds, so a picker index
                // lines up with the label lookup there.
                pickerOptions = Arrays.<Object>asList(
                        getString(R.string.sunday),
                        getString(R.string.monday),
                        getString(R.string.tuesday),
                        getString(R.string.wednesday),
                        getString(R.string.thursday),
                        getString(R.string.friday),
                        getString(R.string.saturday));
                optionPicker.setPicker(pickerOptions);
                optionPicker.show();
                break;
            case R.id.v_setting_accuracy_click_area:
                Analytics.logEvent("setting_page_click_accuracy");
                optionsListener = new AccuracyOptionListener(this);
                PickerOptions accuracyPickerConfig = new PickerOptions(1);
                accuracyPickerConfig.context = this;
                accuracyPickerConfig.optionsSelectListener = optionsListener;
                optionPicker = new OptionsPickerView<>(accuracyPickerConfig);
                // Five accuracy levels as strings; initData shows the stored value, which defaults
                // to 3.
                pickerOptions = Arrays.<Object>asList(
                        "1", "2", "3", "4", "5");
                optionPicker.setPicker(pickerOptions);
                optionPicker.show();
                break;
            case R.id.iv_setting_back:
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        // The ad's tag and button start invisible, and the native ad is requested with a listener
        // that holds this activity.
        mIvSettingAdTag.setVisibility(View.INVISIBLE);
        mBtnSettingAd.setVisibility(View.INVISIBLE);
        AppUtils.loadNativeAd(this, AdUnitIds.adUnitSet13, 1, 1, new SettingAdListener(this));
        TargetBean bean = AppUtils.loadDailyTarget(this);
        mTvStepTarget.setText(String.valueOf(bean.getStepNumber()));
        // Unit style defaults to 0, which shows kg/cm.
        unitStyle = PrefUtils.getInt(this, "save_unit_style", 0);
        if (unitStyle == 2) {
            mTvUnit.setText("lbs/ft");
        } else {
            mTvUnit.setText("kg/cm");
        }
        pickerOptions = Arrays.<Object>asList(
                getString(R.string.sunday),
                getString(R.string.monday),
                getString(R.string.tuesday),
                getString(R.string.wednesday),
                getString(R.string.thursday),
                getString(R.string.friday),
                getString(R.string.saturday));
        // first_week_day is stored 1-based, so the default 1 reads index 0, Sunday, and 7 reads
        // Saturday.
        mTvFirstDay.setText((String) pickerOptions.get(PrefUtils.getInt(this, "first_week_day", 1) - 1));
        mTvAccuracy.setText(String.valueOf(PrefUtils.getInt(this, "save_accuracy", 3)));
    }
}

/*
 * Lets the user pick an exercise target (open, calories, distance or duration) with a radio group,
 * and shows that target as text and on a ruler beside the tabbed exercise pages. The target type
 * and values sit in static fields, so every path reads the same state: the radio group, the edit
 * dialog and the ruler. A mode change first stores the value with updateTargetText, then sets the
 * ruler bounds with applyTargetRange. initData wires the dialog, ruler, tabs and radio group, and
 * asks for fine location if it is missing.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import adsdk.analytics.Analytics;

import app.activity.listener.ExercisePermissionCallback;
import app.activity.listener.ExerciseTabListener;
import app.dialog.ExerciseTargetDialog;
import app.dialog.GrantPermissionDialog;
import app.util.AppUtils;
import app.views.RulerView;

import java.util.Locale;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.adapter.ExerciseAdapter;
import step.counter.gps.tracker.walking.pedometer.base.BaseActivity;
import step.counter.gps.tracker.walking.pedometer.views.RuleLayout;

public class ExerciseActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ExerciseTargetDialog.TargetListener, RulerView.OnScrollListener {

    @BindView(R.id.iv_exercise_close)                   public ImageView           mIvExerciseClose;
    @BindView(R.id.rl_rule_layout)                      public RuleLayout          mRlRuleLayout;
    @BindView(R.id.tl_exercise_tab)                     public TabLayout           mTlExerciseTab;
    @BindView(R.id.vp_exercise)                         public ViewPager           mVpExercise;
    @BindView(R.id.tv_exercise_bottom_area_title)       public TextView            mTvExerciseBottomAreaTitle;
    @BindView(R.id.iv_exercise_pic)                     public ImageView           mIvExercisePic;
    @BindView(R.id.rg_exercise)                         public RadioGroup          mRgExercise;
    @BindView(R.id.tv_exercise_open_target_content)     public TextView            mTvExerciseOpenTargetContent;
    @BindView(R.id.tv_exercise_target_num)              public TextView            mTvExerciseTargetNum;
    @BindView(R.id.tv_exercise_target_unit)             public TextView            mTvExerciseTargetUnit;
    @BindView(R.id.iv_exercise_edit_target)             public ImageView           mIvExerciseEditTarget;
    @BindView(R.id.cl_exercise_target_group)            public ConstraintLayout    mClExerciseTargetGroup;
    @BindView(R.id.tv_exercise_duration_target)         public TextView            mTvExerciseDurationTarget;

    /**
     * These four fields are static, so they outlive one activity instance. initData resets only
     * targetType to 0, so calorie, distance and duration values chosen earlier in the same process
     * return when the screen reopens. Modes are 0 open, 2 calories, 3 distance and 4 duration.
     */
    public static int    targetType;
    public static int    targetCalories = 200;
    /**
     * Kept at ten times the kilometre figure on screen: the default 50 displays as "5.0" KM and
     * reaches the edit dialog as "5.0".
     */
    public static float  targetDistance = 50f;
    /**
     * Kept as text; applyTargetRange turns it into the ruler value through
     * AppUtils.parseDurationSeconds.
     */
    public static String targetDuration = "00:30:00";
    /**
     * Built in initData with this activity as its listener; onViewClicked relies on it being set.
     */
    public ExerciseTargetDialog targetDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise;
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // Each case sets all six toggled views so nothing from the previous mode stays visible.
        // Calories and distance share the number-and-unit group, while duration uses its own text
        // view.
        switch (checkId) {
            case R.id.rb_exercise_default:             // 开放目标
                targetType = 0;
                mIvExercisePic.setVisibility(View.VISIBLE);
                mTvExerciseOpenTargetContent.setVisibility(View.VISIBLE);
                mClExerciseTargetGroup.setVisibility(View.INVISIBLE);
                mTvExerciseDurationTarget.setVisibility(View.INVISIBLE);
                mRlRuleLayout.setVisibility(View.INVISIBLE);
                mIvExerciseEditTarget.setVisibility(View.INVISIBLE);
                mTvExerciseBottomAreaTitle.setText(R.string.open_target);
                break;
            case R.id.rb_exercise_cal:             // 卡路里
                targetType = 2;
                mIvExercisePic.setVisibility(View.INVISIBLE);
                mTvExerciseOpenTargetContent.setVisibility(View.INVISIBLE);
                mClExerciseTargetGroup.setVisibility(View.VISIBLE);
                mTvExerciseDurationTarget.setVisibility(View.INVISIBLE);
                mRlRuleLayout.setVisibility(View.VISIBLE);
                mIvExerciseEditTarget.setVisibility(View.VISIBLE);
                mTvExerciseBottomAreaTitle.setText(R.string.target_calories);
                mTvExerciseTargetUnit.setText("CAL ");
                // updateTargetText runs first because it parses the stored value, and for distance
                // rounds it to one decimal; applyTargetRange then puts that value on the ruler.
                updateTargetText(targetType, String.valueOf(targetCalories));
                applyTargetRange(targetType, String.valueOf(targetCalories));
                break;
            case R.id.rb_exercise_distance:        // 路程
                targetType = 3;
                mIvExercisePic.setVisibility(View.INVISIBLE);
                mTvExerciseOpenTargetContent.setVisibility(View.INVISIBLE);
                mClExerciseTargetGroup.setVisibility(View.VISIBLE);
                mTvExerciseDurationTarget.setVisibility(View.INVISIBLE);
                mRlRuleLayout.setVisibility(View.VISIBLE);
                mIvExerciseEditTarget.setVisibility(View.VISIBLE);
                mTvExerciseBottomAreaTitle.setText(R.string.target_distance);
                mTvExerciseTargetUnit.setText("KM ");
                updateTargetText(targetType, String.valueOf(targetDistance));
                applyTargetRange(targetType, String.valueOf(targetDistance));
                break;
            case R.id.rb_exercise_duration:               // 时间
                targetType = 4;
                mIvExercisePic.setVisibility( View.INVISIBLE);
                mTvExerciseOpenTargetContent.setVisibility(View.INVISIBLE);
                mClExerciseTargetGroup.setVisibility(View.INVISIBLE);
                mTvExerciseDurationTarget.setVisibility(View.VISIBLE);
                mRlRuleLayout.setVisibility(View.VISIBLE);
                mIvExerciseEditTarget.setVisibility(View.VISIBLE);
                mTvExerciseBottomAreaTitle.setText(R.string.target_duration);
                updateTargetText(targetType, targetDuration);
                applyTargetRange(targetType, targetDuration);
                break;
        }
    }

    @Override
    public void onResume() {
        // The event is logged before super.onResume runs.
        Analytics.logEvent("exercise_start_page_display");
        super.onResume();
    }

    @OnClick({
            R.id.iv_exercise_close,                         // 关闭按钮
            R.id.iv_exercise_edit_target,                   // 修改目标按钮
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_exercise_close:                    // 关闭按钮
                finish();
                break;
            case R.id.iv_exercise_edit_target:              // 修改目标按钮
                // Mode 0 has no case here, so the click does nothing; the edit icon is hidden in
                // that mode.
                switch (targetType) {
                    case 2:                  // 卡路里目标
                        targetDialog.showForType(2, String.valueOf(targetCalories));
                        break;
                    case 3:             // 距离目标
                        // Passes the kilometre value as shown, not the stored one: a stored 50
                        // becomes "5.0".
                        targetDialog.showForType(3, String.valueOf(targetDistance / 10));
                        break;
                    case 4:             // 时长目标
                        targetDialog.showForType(4, targetDuration);
                        break;
                }
                break;
        }
    }

    @Override
    public void initData() {
        // Content is laid out under the status bar, which is hidden; sticky immersive brings the
        // bars back only briefly after a swipe.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        targetType = 0;
        //创建目标对话框
        targetDialog = new ExerciseTargetDialog(this);
        targetDialog.listener=this;
        // 监听目标标尺滚动
        mRlRuleLayout.setOnScrollListener(this);

        // 设置 tab auto模式
        mTlExerciseTab.setTabMode(TabLayout.MODE_AUTO);
        ExerciseAdapter exerciseAdapter = new ExerciseAdapter(this, getSupportFragmentManager());
        mVpExercise.setAdapter(exerciseAdapter);
        mTlExerciseTab.setupWithViewPager(mVpExercise);
        // A limit of 2 keeps neighbouring pages alive instead of rebuilding them on each swipe.
        mVpExercise.setOffscreenPageLimit(2);
        for (int i = 0; i < mTlExerciseTab.getTabCount(); i++) {
            TabLayout.Tab tab = mTlExerciseTab.getTabAt(i);
            if (null != tab) {
                View view = null;
                // The tab at index 1 gets the indoor layout; every other tab gets the outdoor one.
                if (i == 1) {
                    view = LayoutInflater.from(exerciseAdapter.context).inflate(R.layout.item_tab_exercise_indoor, null);
                } else {
                    view = LayoutInflater.from(exerciseAdapter.context).inflate(R.layout.item_tab_exercise_outdoor, null);
                }
                tab.setCustomView(view);
            }
        }
        // Added on top of setupWithViewPager, so page swipes also update the tab indicator through
        // this listener.
        mVpExercise.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTlExerciseTab));
        mRgExercise.setOnCheckedChangeListener(this);
        mTlExerciseTab.addOnTabSelectedListener(new ExerciseTabListener(this));
        //弹出授权
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            GrantPermissionDialog dialog = GrantPermissionDialog.create(this, Manifest.permission.ACCESS_FINE_LOCATION);
            dialog.callback = new ExercisePermissionCallback(this);
            dialog.show();
        }
    }

    /**
     * Sets the bounds and then the value. For modes 2 and 3 it reads the static fields and ignores
     * targetText; only duration uses the text, and mode 0 leaves the ruler untouched. Distance
     * bounds 1 to 9990 map to 0.1 to 999 km on screen.
     */
    public final void applyTargetRange(int exerciseMode, String targetText) {
        switch (exerciseMode) {
            case 2:
                mRlRuleLayout.setMaxValue(9999);
                mRlRuleLayout.setMinValue(10);
                mRlRuleLayout.setValue(targetCalories);
                break;
            case 3:
                mRlRuleLayout.setMaxValue(9990);
                mRlRuleLayout.setMinValue(1);
                mRlRuleLayout.setValue(targetDistance);
                break;
            case 4:
                mRlRuleLayout.setMaxValue(86400);
                mRlRuleLayout.setMinValue(60);
                mRlRuleLayout.setValue(AppUtils.parseDurationSeconds(targetText));
                break;
            default:
                break;
        }
    }

    /**
     * 设置目标文本
     * @param exerciseMode 目标类型：0：开放目标、2：卡路里、3：路程目标、4：时长
     * @param targetText 卡路里、距离或时长的文本
     */
    public final void updateTargetText(int exerciseMode, String targetText) {
        // Empty text returns with nothing changed; a null text would throw NullPointerException at
        // equals.
        if (targetText.equals("")){
            return;
        }
        switch (exerciseMode) {
            case 2:                  // 卡路里目标
                // Parsing through Double and then intValue truncates, so "200.9" stores 200;
                // non-numeric text throws NumberFormatException.
                targetCalories = Double.valueOf(targetText).intValue();
                // Only the label is capped. A parsed 12000 stays in targetCalories while the label
                // shows 9999.
                if (targetCalories <= 9999) {
                    mTvExerciseTargetNum.setText(String.valueOf(targetCalories));
                }else{
                    mTvExerciseTargetNum.setText("9999");
                }
                break;
            case 3:             // 距离目标
                targetDistance = Float.parseFloat(targetText);
                // Rounds to one decimal by formatting and parsing again. Locale.CHINA keeps '.' as
                // the separator, so parseFloat accepts the result. For example, "57.84" stores
                // 57.8, which shows as "5.8".
                targetDistance = Float.parseFloat(String.format(Locale.CHINA, "%.1f", targetDistance));
                // A stored value of 9990 or more shows as "999" rather than the computed figure.
                if (targetDistance < 9990f) {
                    // 显示数据
                    mTvExerciseTargetNum.setText(String.format(Locale.CHINA, "%.1f", (targetDistance / 10)));
                } else {
                    mTvExerciseTargetNum.setText("999");
                }
                break;
            case 4:             // 时长目标
                // The duration text is stored and shown as given, with no parsing or range check.
                targetDuration = targetText;
                mTvExerciseDurationTarget.setText(targetText);
                break;
        }
    }

}

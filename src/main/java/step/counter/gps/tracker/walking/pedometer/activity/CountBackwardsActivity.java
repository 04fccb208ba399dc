/*
 * Shows a three-second 3-2-1 countdown before an outdoor exercise starts. initData runs a
 * CountDownTimer whose ticks each animate one digit view, set its text and play a matching sound.
 * When the timer ends, it opens ExerciseOutdoorDuringActivity if an exercise type was passed, then
 * closes. Back presses are ignored, and finish releases the shared media player held in AppUtils.
 */
package step.counter.gps.tracker.walking.pedometer.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import step.counter.gps.tracker.walking.pedometer.R;
import step.counter.gps.tracker.walking.pedometer.base.BaseActivity;
import app.util.AppUtils;

public class CountBackwardsActivity extends BaseActivity {
    /**
     * Index i holds the sound for digit i + 1, matching the digit - 1 lookup in onTick.
     */
    public static final String[] soundFiles = { "count_down_1.ogg", "count_down_2.ogg", "count_down_3.ogg" };

    @BindView(R.id.tv_count_down_1)
    public TextView mTvCountDown1;
    @BindView(R.id.tv_count_down_2)
    public TextView mTvCountDown2;
    @BindView(R.id.tv_count_down_3)
    public TextView mTvCountDown3;

    /**
     * Every call to animateNumber overwrites these, so they only ever refer to the most recent
     * digit's animation.
     */
    public AnimatorSet animatorSet;
    public ObjectAnimator alphaOutAnimator;
    public ObjectAnimator scaleYInAnimator;
    public ObjectAnimator scaleXInAnimator;
    public ObjectAnimator alphaInAnimator;
    public ObjectAnimator scaleYOutAnimator;
    public ObjectAnimator scaleXOutAnimator;
    public ObjectAnimator translationYAnimator;

    /**
     * Animation of a single digit
     *
     * @param activity the countdown screen holding the animators
     * @param view number in xml
     */
    public static void animateNumber(CountBackwardsActivity activity, View view) {
        // Timeline for one digit: during the first 300 ms it scales from 0.5 to 1 and fades in.
        // From 300 to 800 ms it grows to 1.3, fades out and moves 200 px down. All seven animators
        // start together, and the start delays create the second phase.
        activity.scaleXInAnimator = ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f);
        activity.scaleXInAnimator.setDuration(300);
        activity.scaleYInAnimator = ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f);
        activity.scaleYInAnimator.setDuration(300);
        activity.scaleXOutAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.3f);
        activity.scaleXOutAnimator.setStartDelay(300);
        activity.scaleXOutAnimator.setDuration(500);
        activity.scaleYOutAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.3f);
        activity.scaleYOutAnimator.setStartDelay(300);
        activity.scaleYOutAnimator.setDuration(500);
        activity.alphaInAnimator = ObjectAnimator.ofFloat(view, "alpha", 0, 1f);
        activity.alphaInAnimator.setDuration(300);
        activity.alphaOutAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0);
        activity.alphaOutAnimator.setStartDelay(300);
        activity.alphaOutAnimator.setDuration(500);
        activity.translationYAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, 200f);
        activity.translationYAnimator.setStartDelay(300);
        activity.translationYAnimator.setDuration(500);
        activity.animatorSet = new AnimatorSet();
        // synchronize
        activity.animatorSet.play(activity.alphaInAnimator).with(activity.alphaOutAnimator).with(activity.scaleXInAnimator).with(activity.scaleYInAnimator).with(activity.scaleXOutAnimator).with(activity.scaleYOutAnimator).with(activity.translationYAnimator);
        activity.animatorSet.start();
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void finish() {
        // Frees the shared player and nulls it whenever the screen closes through finish, so the
        // null check protects against a second release.
        if (AppUtils.mediaPlayer != null) {
            AppUtils.mediaPlayer.release();
            AppUtils.mediaPlayer = null;
        }
        super.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_count_backwards;
    }

    @Override
    public void initData() {
        // View order is reversed against the names: digit 1 uses mTvCountDown3 and digit 3 uses
        // mTvCountDown1.
        TextView[] digitViews = { mTvCountDown3, mTvCountDown2, mTvCountDown1 };

        CountDownTimer countDown = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 3000 or 2995 ms left gives 3, 1995 gives 2, 995
                // gives 1.
                int digit = (int) ((millisUntilFinished + 999) / 1000);
                animateNumber(CountBackwardsActivity.this, digitViews[digit - 1]);
                digitViews[digit - 1].setText(digit + "");

                AppUtils.playAssetSound(context, soundFiles[digit - 1]);
            }

            @Override
            public void onFinish() {
                // -1 stands for a missing extra; then nothing is launched and the screen only
                // closes.
                int type = getIntent().getIntExtra("exerciseType", -1);
                if (type != -1) {
                    Intent intent = new Intent(CountBackwardsActivity.this, ExerciseOutdoorDuringActivity.class);
                    intent.putExtra("exerciseType", type);
                    startActivity(intent);
                }

                // Called on both paths, so the countdown never stays in the back stack and the
                // player is released through the override above.
                finish();
            }
        };
        countDown.start();
    }
}

/*
 * Follows every intent the app starts, beginning at the splash, and prints the visible text of
 * each screen where the chain stops. open and tap share the application-wide record of started
 * activities. Each of them takes the next intent from that record and, if there is one, opens that
 * screen in turn, so screens started one after another are followed to the end. Text is gathered
 * by walking the window's view tree, so only what is on screen is printed.
 */
package step.counter.gps.tracker.walking.pedometer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Not a test: starts the app as a user would and prints what each screen it reaches shows. Run it
 * with the command in README.md ("Start"). First open: the splash goes on to the guide screens,
 * which are walked with their Next/Save buttons; then a second start shows the go button, which
 * leads to MainActivity's daily page.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent splash = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        System.out.println("== first open");
        Activity gender = open(splash);
        // The innermost tap runs first: male gender, then the gender Next, the profile Next and
        // the daily-data Save. Each tap acts on whichever screen the previous tap left open, so a
        // missing id there throws.
        tap(tap(tap(tap(gender, R.id.iv_gender_male_bg), R.id.btn_select_gender_next),
                R.id.btn_select_profile_next), R.id.btn_edit_daily_data_save);
        System.out.println("== second start");
        // The second open reuses the same splash intent but runs with the preferences saved by the
        // first pass, so it reaches the go button instead of the guide.
        tap(open(splash), R.id.cl_splash_go);
    }

    /** Starts the activity the intent names, lets it run 5 s and follows the screen it opens. */
    private static Activity open(Intent intent) throws Exception {
        // The activity class is loaded from the intent's component name, so any intent the app
        // started can be replayed here.
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // This reads from the application's shadow rather than the activity's, so an intent
        // started from any context is seen. A null result means nothing more was opened, and this
        // activity is the one printed and returned.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            return open(next);
        }
        print(activity);
        return activity;
    }

    private static Activity tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A tap that starts nothing leaves the same activity current, so chained taps keep working
        // on that screen.
        return next == null ? activity : open(next);
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder(activity.getClass().getSimpleName() + ":");
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println(texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not shown is skipped together with its whole subtree, so text in hidden
        // groups is never printed.
        if (!view.isShown()) {
            return;
        }
        // Blank texts are dropped; every kept text is trimmed and appended in brackets after the
        // class name, in tree order.
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.append(" [").append(((TextView) view).getText().toString().trim()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

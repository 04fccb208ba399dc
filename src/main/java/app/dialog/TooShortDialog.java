/*
 * Dialog that asks, after a too-short exercise, whether to end it or go back. Both buttons dismiss
 * first and then report the choice to the listener, if one is set. show logs an analytics event
 * each time. The message view is stored in a static field that every constructor call overwrites.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import adsdk.analytics.Analytics;
import step.counter.gps.tracker.walking.pedometer.R;

public class TooShortDialog extends Dialog {


    public static TooShortDialog instance;
    public DialogCallback listener;
    /**
     * Static and overwritten by each new dialog, so it refers to the most recently built dialog's
     * content view.
     */
    public static TextView messageView;

    public TooShortDialog(Context context) {
        super(context, R.style.EditTargetDialogTheme);
        setContentView(R.layout.dialog_too_short);
        messageView = findViewById(R.id.tv_too_short_dialog_content);
        Button btn_end = findViewById(R.id.btn_end);
        btn_end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so the listener sees the dialog already
                // closing; with no listener, the tap only dismisses.
                dismiss();
                if (listener != null) {
                    listener.onEnd();
                }
            }
        });
        Button back_to_exercise = findViewById(R.id.btn_back_to_exercise);
        back_to_exercise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onBackToExercise();
                }
            }
        });
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }


    @Override
    public void show() {
        // The event is logged on each call to show, before the window appears.
        Analytics.logEvent("exercise_too_short_dialog_display");
        super.show();
    }


    public interface DialogCallback {
        void onEnd();

        void onBackToExercise();
    }


}

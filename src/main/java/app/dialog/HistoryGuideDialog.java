/*
 * Shows a guide dialog at the top of the history page with a dimmed background, ignoring outside
 * touches. Its only exit is a tap on the click view. That tap goes to GuideClickListener, which
 * posts dismissTask on this dialog's handler and notifies the DismissCallback. handler and
 * dismissTask are created in the constructor, so they exist before any click can arrive.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import app.prefs.PrefUtils;
import step.counter.gps.tracker.walking.pedometer.R;

/**
 * 描述： 历史运动记录页的引导弹窗
 */
public class HistoryGuideDialog extends Dialog {
    public Handler handler;
    public Runnable dismissTask;
    public DismissCallback callback;
    public final Context context;

    public HistoryGuideDialog(@NonNull Context context) {
        super(context, R.style.EditTargetDialogTheme);
        setContentView(R.layout.dialog_history_guide);
        this.context = context;
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Outside touches never close it, so the guide view tap is the only exit.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.7f;
        attributes.horizontalMargin = PrefUtils.dpToPx(context, 32f);
        // Anchored at the top and centred horizontally, rather than centred on screen.
        attributes.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        window.setAttributes(attributes);

        // Created on the constructing thread and used to post dismissTask after a tap.
        handler = new Handler();
        dismissTask = new DismissRunnable(this);
        findViewById(R.id.v_click_history_guide).setOnClickListener(new GuideClickListener(this));

    }

    /**
     * Notified when the guide is tapped, before the delayed dismissal runs.
     */
    public interface DismissCallback {
        void onDismissed();
    }
}

/*
 * Handles a tap on the history guide: it stores a preference flag, schedules the dialog's
 * dismissal and notifies the callback right away.
 */
package app.dialog;

import android.view.View;

import app.prefs.PrefUtils;

public class GuideClickListener implements View.OnClickListener {

    public final HistoryGuideDialog dialog;

    public GuideClickListener(HistoryGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PrefUtils.putBoolean(dialog.context, "save_show_history_guide", true);
        // The dialog closes half a second after the click
        dialog.handler.postDelayed(dialog.dismissTask, 500L);
        // The callback runs before the delayed dismiss, so the dialog is still on screen when it
        // is notified.
        if (dialog.callback != null) {
            dialog.callback.onDismissed();
        }
    }
}

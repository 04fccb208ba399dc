/*
 * Shows a centered confirmation dialog for deleting history, with a time label, a Cancel button
 * and a Delete button. Either button first closes the dialog and then reports the choice to the
 * listener, if one has been set; with no listener, a click only closes the dialog.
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

import step.counter.gps.tracker.walking.pedometer.R;

public class DeleteHistoryDialog extends Dialog {


    public static DeleteHistoryDialog instance;
    /**
     * Static, so constructing another dialog replaces this with that dialog's label for every
     * reader.
     */
    public static TextView timeText;

    /**
     * Set from outside after construction and may stay null; both buttons check for null before
     * calling it.
     */
    public DeleteHistoryListener listener;


    public DeleteHistoryDialog(Context context) {
        super(context, R.style.EditTargetDialogTheme);
        setContentView(R.layout.dialog_delete_history);

        timeText = findViewById(R.id.tv_delete_history_dialog_time);

        Button cancel = findViewById(R.id.btn_delete_history_dialog_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before notifying means the listener always sees a closed dialog.
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        Button delete = findViewById(R.id.btn_delete_history_dialog_delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onDelete();
                }
            }
        });

        final Window window = getWindow();
        final WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    public interface DeleteHistoryListener {
        void onCancel();

        void onDelete();
    }
}

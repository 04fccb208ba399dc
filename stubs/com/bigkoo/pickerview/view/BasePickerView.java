// Stands in for Android-PickerView's com.bigkoo.pickerview.view.BasePickerView (the library is not
// served): a dialog holding the picker's wheels with OK and Cancel. Has only what this app calls.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnDismissListener;

public abstract class BasePickerView {
    protected final PickerOptions options;
    private OnDismissListener onDismissListener;
    private AlertDialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
    }

    /** Told whenever the dialog closes (after OK too). */
    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    /** Opens the picker in options.context. OK hands the choice on through onConfirm. */
    public void show() {
        if (dialog == null) {
            // The library shows the picker as a panel over the Activity's content, with its own
            // confirm and cancel bar. Here it is a platform AlertDialog with OK and Cancel, built
            // once and reused.
            dialog = new AlertDialog.Builder(options.context)
                    .setView(createPickerView(options.context))
                    .setPositiveButton(android.R.string.ok, (d, which) -> onConfirm(dialog.getButton(which)))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setOnDismissListener(d -> {
                        if (onDismissListener != null) {
                            onDismissListener.onDismiss(this);
                        }
                    })
                    .create();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Builds the wheels, once, when the picker first opens. */
    protected abstract View createPickerView(Context context);

    /** Reads the wheels and tells the listener; v is the OK button. */
    protected abstract void onConfirm(View v);
}

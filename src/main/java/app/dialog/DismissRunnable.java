/*
 * Runnable form of dismissing a HistoryGuideDialog, so that GuideClickListener can post it with a
 * delay.
 */
package app.dialog;

public class DismissRunnable implements Runnable {

    public final HistoryGuideDialog dialog;

    public DismissRunnable(HistoryGuideDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}

/*
 * Run after a delay by the rating bar's change listener: closes the rating dialog, then passes the
 * star count captured at posting time to onRated, if a listener is set.
 */
package app.dialog;

public class DismissRatingRunnable implements Runnable {
    public final RatingDialog dialog;
    public final int rating;

    public DismissRatingRunnable(RatingDialog dialog, int rating) {
        this.dialog = dialog;
        this.rating = rating;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
        RatingDialog.RatingListener listener = this.dialog.listener;
        if (listener != null) {
            listener.onRated(this.rating);
        }
    }
}

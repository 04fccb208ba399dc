/*
 * Reacts to a star change on the rating dialog by scheduling the dialog's dismissal and rating
 * report half a second later.
 */
package app.dialog;

import android.os.Handler;
import android.widget.RatingBar;

public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

    public final RatingDialog dialog;

    public RatingChangeListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Truncates to whole stars, so 3.5 reports 3; each change posts its own delayed task, and
        // fromUser is not checked.
        int stars = (int) ratingBar.getRating();
        // close the dialog shortly after the stars were picked
        new Handler().postDelayed(new DismissRatingRunnable(dialog, stars), 500L);
    }
}

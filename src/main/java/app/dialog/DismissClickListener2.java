package app.dialog;

import android.view.View;

public class DismissClickListener2 implements View.OnClickListener {

    public final GiftAdDialog dialog;

    public DismissClickListener2(GiftAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Goes through GiftAdDialog.dismiss(), which also destroys any loaded native ad.
        dialog.dismiss();
    }
}

/*
 * Styles the quoted camera name in GrantPermissionDialog's camera and audio text with a fixed
 * color, no underline and bold-looking text.
 */
package app.dialog;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class CameraPermissionSpan extends ClickableSpan {
    public final GrantPermissionDialog dialog;

    public CameraPermissionSpan(GrantPermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor("#10BC5C"));
        ds.setUnderlineText(false);
        // Fake bold thickens the strokes of the current typeface instead of switching to a bold
        // face.
        ds.setFakeBoldText(true);
    }

    @Override
    public void onClick(View widget) {
    }
}

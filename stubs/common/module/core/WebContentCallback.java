package common.module.core;

import android.content.DialogInterface;
import android.view.ViewGroup;

/**
 * Stand-in for the common module's web dialog callback: when the dialog is dismissed it stops
 * the WebContentView, takes it out of its parent and destroys it.
 */
public class WebContentCallback implements DialogInterface.OnDismissListener {
    private final WebContentView webView;

    public WebContentCallback(WebContentView webView) {
        this.webView = webView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        webView.stopLoading();
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}

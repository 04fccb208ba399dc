package common.module.core;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for the common module's web content view: a WebView, shown in the privacy dialog,
 * that loads the privacy page and keeps the links it follows inside itself.
 */
public class WebContentView extends WebView {
    public WebContentView(Context context) {
        super(context);
        setWebViewClient(new WebViewClient());
    }
}

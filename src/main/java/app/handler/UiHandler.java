package app.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Handler on the main thread, whatever thread creates it.
 */
public class UiHandler extends Handler {
    public final Context context;

    public UiHandler(Context context) {
        super(Looper.getMainLooper());
        this.context = context;
    }

    public UiHandler(Context context, Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
        this.context = context;
    }
}

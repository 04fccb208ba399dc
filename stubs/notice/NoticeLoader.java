package notice;

import android.content.Context;
import android.graphics.BitmapFactory;

/**
 * Stand-in for the notice SDK's loader. There is no notice server here: load runs the caller's
 * action and answers the notice that was handed to setNotice (by a test), or null.
 */
public final class NoticeLoader {
    private static NoticeInfo notice;

    private NoticeLoader() {
    }

    /**
     * Sets the notice that load answers from now on (null for none).
     */
    public static void setNotice(NoticeInfo info) {
        notice = info;
    }

    /**
     * Runs action, then answers the notice to show, or null when there is none. A notice without
     * an icon gets the drawable named iconResName. version and showOnce matter only to a notice
     * server.
     */
    public static NoticeInfo load(Context context, int version, NoticeAction action,
                                  String iconResName, boolean showOnce) {
        if (action != null) {
            action.run();
        }
        NoticeInfo info = notice;
        if (info != null && info.icon == null && iconResName != null) {
            int id = context.getResources().getIdentifier(iconResName, "drawable",
                    context.getPackageName());
            if (id != 0) {
                info.icon = BitmapFactory.decodeResource(context.getResources(), id);
            }
        }
        return info;
    }
}

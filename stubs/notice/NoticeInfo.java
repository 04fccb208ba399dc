package notice;

import android.graphics.Bitmap;

/**
 * Stand-in for the notice SDK's notice: what the app's notice dialog shows.
 */
public class NoticeInfo {
    public Bitmap icon;
    public String title;
    public String content;
}

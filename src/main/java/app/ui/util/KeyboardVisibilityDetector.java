/*
 * Reports large changes in the window's visible display height to a listener on each global layout
 * pass of the decor view. The first pass only records a baseline height. After that, a shrink of
 * more than 200 pixels calls onKeyboardHidden and a growth of more than 200 calls onKeyboardShown,
 * each passing the difference and resetting the baseline. Smaller changes leave the baseline as it
 * is.
 */
package app.ui.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardVisibilityDetector {

    public View rootView;
    public int previousHeight;

    public KeyboardListener listener;

    public KeyboardVisibilityDetector(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int h = r.height();
                System.out.println("" + h);
                // A previousHeight of 0 means no baseline yet. For example, a first pass at 1920
                // just stores 1920.
                if (previousHeight == 0) {
                    previousHeight = h;
                    return;
                }

                if (previousHeight == h) {
                    return;
                }

                // Example: going from 1920 to 1100 gives a diff of 820, so onKeyboardHidden(820)
                // is called and the baseline becomes 1100. Going back to 1920 then calls
                // onKeyboardShown(820).
                int diff = previousHeight - h;
                if (diff > 200) {
                    if (listener != null) {
                        listener.onKeyboardHidden(diff);
                    }

                    previousHeight = h;
                    return;
                }

                diff = h - previousHeight;
                if (diff > 200) {
                    if (listener != null) {
                        listener.onKeyboardShown(diff);
                    }

                    previousHeight = h;
                }
            }
        });
    }

    public static void setKeyboardListener(Activity activity, KeyboardListener listener) {
        // The caller keeps no reference to the detector. The layout listener registered on the
        // decor view holds it.
        new KeyboardVisibilityDetector(activity).listener = listener;
    }

    public interface KeyboardListener {

        void onKeyboardShown(int keyboardHeight);
        void onKeyboardHidden(int keyboardHeight);
    }
}

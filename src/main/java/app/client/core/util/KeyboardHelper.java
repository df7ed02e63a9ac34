package app.client.core.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.util.ViewUtils;

/**
 * Watches the content view's visible frame and tells the listener when the soft keyboard opens
 * (with its height) or closes.
 */
public class KeyboardHelper {

    public interface OnKeyboardListener {
        void onKeyboardChanged(boolean shown, int height);
    }

    public Activity activity;
    public int screenHeight;
    /** The space between the bottom of the watched input and the bottom of the screen. */
    public int keyboardHeight;
    public OnKeyboardListener listener;
    private int lastHeight;

    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = () -> {
        Rect frame = new Rect();
        View content = activity.findViewById(android.R.id.content);
        content.getWindowVisibleDisplayFrame(frame);
        int height = screenHeight - frame.bottom;
        if (height != lastHeight && listener != null) {
            lastHeight = height;
            listener.onKeyboardChanged(height > screenHeight / 4, height);
        }
    };

    public KeyboardHelper(Activity activity) {
        this.activity = activity;
        this.screenHeight = ViewUtils.getScreenHeight(activity);
    }
}

/*
 * Keyboard-change handler that moves MainActivity's invite box by translation only, leaving its
 * layout position unchanged.
 */
package app.client.core.page;

import android.widget.RelativeLayout;

import com.drabevik.zqya.ui.MainActivity;

import app.client.core.util.KeyboardHelper;

/**
 * Lifts the invite box just enough that the keyboard does not cover its input.
 */
public class KeyboardListener implements KeyboardHelper.OnKeyboardListener {
    public final MainActivity activity;
    public final RelativeLayout inviteLayout;

    public KeyboardListener(MainActivity activity, RelativeLayout inviteLayout) {
        this.activity = activity;
        this.inviteLayout = inviteLayout;
    }

    @Override
    public void onKeyboardChanged(boolean shown, int height) {
        // Example: height 900 and keyboardHeight 600 give covered = 300, so the box moves up by
        // 300.
        int covered = height - activity.keyboardHelper.keyboardHeight;
        // When the keyboard hides, or covered is 0 or less, the translation goes back to 0 and the
        // box returns to its place.
        inviteLayout.setTranslationY(shown && covered > 0 ? -covered : 0);
    }
}

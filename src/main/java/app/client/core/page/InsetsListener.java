/*
 * Window-insets listener for SplashActivity: on every pass, the root layout's top padding becomes
 * the system window top inset, and the insets go on to the view's default handling.
 */
package app.client.core.page;

import android.view.View;
import android.view.WindowInsets;

import com.drabevik.zqya.ui.SplashActivity;

/**
 * Keeps the login screen below the transparent status bar.
 */
public class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final SplashActivity activity;

    public InsetsListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // Left, right and bottom padding are reset to 0 on every pass, so padding set elsewhere on
        // rootLayout is overwritten.
        activity.rootLayout.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        return v.onApplyWindowInsets(insets);
    }
}

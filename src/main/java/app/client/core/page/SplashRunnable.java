package app.client.core.page;

import android.view.View;

import com.drabevik.zqya.R;
import com.drabevik.zqya.ui.SplashActivity;

/**
 * Ends the splash: the splash image goes and the login screen under it shows.
 */
public class SplashRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.findViewById(R.id.splash_image_layout).setVisibility(View.GONE);
    }
}

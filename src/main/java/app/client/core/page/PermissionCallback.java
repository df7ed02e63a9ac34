package app.client.core.page;

import android.text.TextUtils;

import com.drabevik.zqya.ui.SplashActivity;

import app.data.UserSession;
import app.util.PermissionUtils;

/**
 * Whatever the answer to the phone-state request, a stored user id logs in by itself; without
 * one the login button waits for the user.
 */
public class PermissionCallback implements PermissionUtils.Callback {
    public final SplashActivity activity;

    public PermissionCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted(String permission) {
        next();
    }

    @Override
    public void onDenied(String permission) {
        next();
    }

    private void next() {
        if (!TextUtils.isEmpty(UserSession.INSTANCE.getUserId(activity))) {
            activity.autoLogin();
        }
    }
}

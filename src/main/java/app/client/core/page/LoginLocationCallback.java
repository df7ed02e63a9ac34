/*
 * Location callback bound to a single LoginBody: each fix overwrites the body's latitude and
 * longitude as decimal strings, so the latest fix wins.
 */
package app.client.core.page;

import android.location.Location;

import com.drabevik.zqya.api.model.request.LoginBody;
import com.drabevik.zqya.ui.SplashActivity;

import app.client.core.util.LocationHelper;

/**
 * Writes each location into the login body it was made for.
 */
public class LoginLocationCallback implements LocationHelper.LocationCallback {
    public final SplashActivity activity;
    public final LoginBody body;

    public LoginLocationCallback(SplashActivity activity, LoginBody body) {
        this.activity = activity;
        this.body = body;
    }

    @Override
    public void onLocation(Location location) {
        // String.valueOf on a double gives Java's decimal form, such as 31.2304, with no rounding.
        body.setLat(String.valueOf(location.getLatitude()));
        body.setLng(String.valueOf(location.getLongitude()));
    }
}

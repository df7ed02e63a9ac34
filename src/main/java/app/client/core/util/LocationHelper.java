/*
 * Passes location updates on to whichever callback is currently set. The caller must register
 * locationListener with a LocationManager; this class does not register it itself. Replacing
 * callback redirects later updates, and setting it to null drops them.
 */
package app.client.core.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * The shared location lookup; each location update goes to the current callback.
 */
public class LocationHelper {
    public static LocationHelper instance;

    public interface LocationCallback {
        void onLocation(Location location);
    }

    public Context context;
    public LocationManager locationManager;
    public String tag = "LocationHelper";
    /**
     * Only one callback is kept; setting a new one replaces the previous receiver.
     */
    public LocationCallback callback;
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Updates that arrive while callback is null are dropped, not queued.
            if (callback != null) callback.onLocation(location);
        }

        // Provider status and enable/disable changes are ignored; only location fixes are passed
        // on.
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationHelper(Context context) {
        this.context = context;
    }
}

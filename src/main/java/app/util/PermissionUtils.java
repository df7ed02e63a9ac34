/*
 * Keeps one shared instance that numbers each permission request, stores its callback under that
 * number and asks the system for the single permission, so the result can later be matched back to
 * its callback.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Runtime permission requests; BaseActivity hands each result to the callback stored under its
 * request code.
 */
public class PermissionUtils {
    public static final PermissionUtils INSTANCE = new PermissionUtils();

    public interface Callback {
        void onGranted(String permission);

        void onDenied(String permission);
    }

    public final Map<Integer, Callback> callbacks = new HashMap<>();
    /**
     * Codes start at 100 and rise by one per request, so requests made through this instance each
     * get their own map entry.
     */
    private int nextRequestCode = 100;

    public static boolean hasPermission(Context context, String permission) {
        // Static, so a check needs no request and no INSTANCE.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermission(Activity activity, String permission, Callback callback) {
        int requestCode = nextRequestCode++;
        // Stored before requestPermissions is called, so the callback is in the map before any
        // result can arrive.
        callbacks.put(requestCode, callback);
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}

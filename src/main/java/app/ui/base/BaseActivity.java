/*
 * Base activity that keeps shared registries in step with the activity lifecycle. Each instance is
 * in ActivityStack.activities from onCreate until onDestroy. Activity results go first to the
 * single listener in ActivityResultHub and then to the Weibo share handler, if one exists.
 * Permission results go to the PermissionUtils callback registered for the request code, one call
 * for each permission.
 */
package app.ui.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.sina.weibo.sdk.share.WbShareHandler;

import app.feature.ActivityResultHub;
import app.share.WeiboShareHelper;
import app.util.ActivityStack;
import app.util.PermissionUtils;

public class BaseActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.activities.add(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.activities.remove(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultHub.ActivityResultListener listener = ActivityResultHub.INSTANCE.listener;
        if (listener != null) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
        WeiboShareHelper shareHelper = WeiboShareHelper.getInstance(this);
        WbShareHandler shareHandler = shareHelper.shareHandler;
        if (shareHandler != null) {
            // doResultIntent receives the result data together with the helper's share callback,
            // so the share outcome reaches that callback.
            shareHandler.doResultIntent(data, shareHelper.shareCallback);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionUtils permissionUtils = PermissionUtils.INSTANCE;
        PermissionUtils.Callback callback = permissionUtils.callbacks.get(requestCode);
        if (callback != null) {
            for (int i = 0; i < permissions.length; i++) {
                // A value of 0 is PERMISSION_GRANTED; any other value, such as -1, counts as
                // denied.
                if (grantResults[i] == 0) {
                    // Granted
                    callback.onGranted(permissions[i]);
                } else {
                    // Denied
                    callback.onDenied(permissions[i]);
                }
            }
            // The callback is removed after one delivery. A later result for the same code then
            // finds nothing and is ignored until a new callback is registered.
            permissionUtils.callbacks.remove(requestCode);
        }
    }
}

package app.share;

import android.app.Activity;

import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

/**
 * The Weibo share in progress; shareHandler stays null until a share starts.
 */
public class WeiboShareHelper {
    private static final WeiboShareHelper INSTANCE = new WeiboShareHelper();

    public WbShareHandler shareHandler;
    public WbShareCallback shareCallback;

    public static WeiboShareHelper getInstance(Activity activity) {
        return INSTANCE;
    }
}

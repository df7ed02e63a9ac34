/*
 * Runnable that calls the SDK's static a with the stored instance, an empty string and 1, and
 * ignores any exception.
 */
package app.sso;

import com.weibo.ssosdk.WeiboSsoSdk;

public class ClearSessionTask implements Runnable {
    public final WeiboSsoSdk sdk;

    public ClearSessionTask(WeiboSsoSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        try {
            WeiboSsoSdk.a(this.sdk, "", 1);
        } catch (Exception e) {
        }
    }
}

/*
 * Runs once. It waits a minute and stops unless c returns true for the stored instance. It then
 * passes field a of a(sdk) when that is non-empty, otherwise b(sdk), with 2 to a, ignoring
 * exceptions.
 */
package app.sso;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.weibo.ssosdk.WeiboSsoSdk;

public class DelayedRefreshTask implements Runnable {
    public final WeiboSsoSdk sdk;

    public DelayedRefreshTask(WeiboSsoSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(DateUtils.MINUTE_IN_MILLIS);
            if (!WeiboSsoSdk.c(this.sdk)) {
                return;
            }

            String ticket = WeiboSsoSdk.a(this.sdk) != null && !TextUtils.isEmpty(WeiboSsoSdk.a(this.sdk).a) ? WeiboSsoSdk.a(this.sdk).a : WeiboSsoSdk.b(this.sdk);
            WeiboSsoSdk.a(this.sdk, ticket, 2);
        } catch (Exception e) {
        }
    }
}

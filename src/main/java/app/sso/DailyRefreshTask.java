/*
 * Loops forever: each day it takes field a of a(sdk) when that is non-empty, otherwise b(sdk), and
 * passes it with 2 to a. Exceptions, including interrupts during sleep, are swallowed, so the loop
 * keeps going.
 */
package app.sso;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.weibo.ssosdk.WeiboSsoSdk;

public class DailyRefreshTask implements Runnable {
    public final WeiboSsoSdk sdk;

    public DailyRefreshTask(WeiboSsoSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void run() {
        while(true) {
            try {
                Thread.sleep(DateUtils.DAY_IN_MILLIS);
                String ticket = WeiboSsoSdk.a(this.sdk) != null && !TextUtils.isEmpty(WeiboSsoSdk.a(this.sdk).a) ? WeiboSsoSdk.a(this.sdk).a : WeiboSsoSdk.b(this.sdk);
                WeiboSsoSdk.a(WeiboSsoSdk.b(), ticket, 2);
            } catch (Exception e) {
            }
        }
    }
}

/* Stand-in for the ad SDK's PrefsStore (ad services are not rebuilt): numbers in shared preferences. */
package com.fenneLin.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenneLin.sdk.SdkConfig;

public class PrefsStore {
    private static SharedPreferences prefs() {
        return SdkConfig.appContext.getSharedPreferences("ad_prefs", Context.MODE_PRIVATE);
    }

    public static long GetLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static void PutLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}

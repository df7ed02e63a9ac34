/* Stand-in for the ad SDK's SdkConfig (ad services are not rebuilt): its context and picture cache. */
package com.fenneLin.sdk;

import android.content.Context;

import java.io.File;

public class SdkConfig {
    public static Context appContext;

    /** Where a downloaded picture of this address is kept. */
    public static String getLocalCachePath(String url) {
        File dir = new File(appContext.getCacheDir(), "ad_cache");
        dir.mkdirs();
        return new File(dir, Integer.toHexString(url.hashCode())).getPath();
    }
}

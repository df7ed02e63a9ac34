/* Stand-in for the ad SDK's SdkLog (ad services are not rebuilt). */
package com.sigmob.sdk.base.common.logging;

import android.util.Log;

public class SdkLog {
    public static void error(String message) {
        Log.e("sigmob", String.valueOf(message));
    }
}

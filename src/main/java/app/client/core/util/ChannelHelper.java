/*
 * Reads the build's distribution channel from the UMENG_CHANNEL meta-data entry in the app's
 * manifest, and returns an empty string whenever it cannot be found.
 */
package app.client.core.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The distribution channel, from the manifest's UMENG_CHANNEL meta-data.
 */
public class ChannelHelper {
    public static final ChannelHelper INSTANCE = new ChannelHelper();

    public String getChannel(Context context) {
        try {
            Bundle meta = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // A manifest with no meta-data gives a null Bundle, and a missing key gives null; both
            // end up as the empty string below.
            String channel = meta == null ? null : meta.getString("UMENG_CHANNEL");
            return channel == null ? "" : channel;
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package should succeed, but the checked exception still has
            // to be handled, and it gives the same empty result.
            return "";
        }
    }
}

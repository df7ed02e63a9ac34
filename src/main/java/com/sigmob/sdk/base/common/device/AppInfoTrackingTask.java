/*
 * Gathers details about one app package and reports them as a single tracking event when run. The
 * constructor captures the owner, ad unit, request id, category and package info. run builds a
 * string map from them and hands it, with the ad unit and request id, to the shared Tracker
 * instance.
 */
package com.sigmob.sdk.base.common.device;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.sigmob.sdk.base.common.logging.SdkLog;
import com.sigmob.sdk.base.common.tracking.Tracker;
import com.sigmob.sdk.base.common.tracking.TrackingType;
import com.sigmob.sdk.base.models.BaseAdUnit;

import java.util.HashMap;
import java.util.Map;

public class AppInfoTrackingTask implements Runnable {

    public final String requestId;
    public final DeviceInfo owner;
    public final String subCategory;
    public final PackageInfo packageInfo;
    public final BaseAdUnit adUnit;

    public AppInfoTrackingTask(DeviceInfo owner, String subCategory, PackageInfo packageInfo, BaseAdUnit adUnit, String requestId) {
        this.owner = owner;
        this.subCategory = subCategory;
        this.packageInfo = packageInfo;
        this.adUnit = adUnit;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        final Tracker gdpTracker = Tracker.getInstance();
        final Map<String, String> params = new HashMap<>();

        params.put("sub_category", this.subCategory);
        // canRequestPackageInstalls exists only from API 26, so older devices send no
        // allow_install key; any failure here is printed and the event is still sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                PackageManager packageManager = DeviceInfo.getContextOf(this.owner).getPackageManager();
                params.put("allow_install", packageManager.canRequestPackageInstalls() ? "1" : "0");
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }

        // With no package info, the event carries only sub_category and possibly allow_install.
        if (packageInfo != null) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            String appName = null;
            // If the label lookup fails, the error is logged and only app_name is left out; the
            // package name, update time and version below are still added.
            try {
                final PackageManager packageManager = DeviceInfo.getContextOf(this.owner).getPackageManager();

                appName = packageManager.getApplicationLabel(appInfo).toString();
                params.put("app_name", appName);
            } catch (Throwable e) {
                SdkLog.error(e.getMessage());
            }
            params.put("package_name", packageInfo.packageName);
            // lastUpdateTime is epoch milliseconds, sent as its decimal string.
            params.put("update", String.valueOf(packageInfo.lastUpdateTime));
            params.put("app_version", packageInfo.versionName);
        }
        gdpTracker.track(this.adUnit, TrackingType.SIGMOB_TRACKING, null, requestId, params);
    }
}

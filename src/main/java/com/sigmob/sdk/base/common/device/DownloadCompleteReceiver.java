/*
 * Receives download broadcasts, recovers the ad unit saved for each download and passes completed
 * downloads to DeviceInfo. The ad unit is read from a file named after the download id in the
 * installer directory, e.g. id 42 maps to 42.log.
 */
package com.sigmob.sdk.base.common.device;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sigmob.sdk.base.models.BaseAdUnit;

import java.io.File;

public class DownloadCompleteReceiver extends BroadcastReceiver {

    public final DeviceInfo owner;

    public DownloadCompleteReceiver(DeviceInfo owner, AppInfoTrackingTask task) {
        super();
        this.owner = owner;
    }

    public DownloadCompleteReceiver(DeviceInfo owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // If the id extra is missing, the value is -1, so the lookup uses -1.log.
        long downloadReference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

        File tmp = new File(ApkInstaller.getInstallDir(), downloadReference + ".log");

        Object object = ApkInstaller.readAdUnit(tmp.getAbsolutePath());

        BaseAdUnit adUnit = null;
        if (object != null && object instanceof BaseAdUnit) {
            adUnit = (BaseAdUnit) object;
        }

        // The saved file is removed before the action is checked, so any broadcast carrying this
        // id consumes it, whether or not it reports completion.
        ApkInstaller.deleteFile(tmp.getAbsolutePath());

        String action = intent.getAction();
        switch (action) {
            case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
                // Completions with no readable ad unit are dropped silently.
                if (adUnit == null) {
                    return;
                }
                DeviceInfo.handleDownloadComplete(this.owner, context, downloadReference, adUnit);
                break;
            default:
                break;
        }
    }
}

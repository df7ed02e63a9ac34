/*
 * Stand-in for the ad SDK's DeviceInfo (ad services are not rebuilt): the motion samples and
 * their settings, and a record of completed downloads and motion events.
 */
package com.sigmob.sdk.base.common.device;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sigmob.sdk.base.models.BaseAdUnit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceInfo {
    public static Handler sensorHandler;
    public static int motionDelay = 50;

    public final Context context;
    public final CopyOnWriteArrayList<MotionSample> motionSamples = new CopyOnWriteArrayList<>();
    public final MotionSample motionData = new MotionSample();
    public long motionInterval = 100;
    public int motionCount = 5;
    /** Download ids whose completion was handled. */
    public final List<Long> completedDownloads = new CopyOnWriteArrayList<>();
    /** Each motion event sent: {before samples, after samples, target, tag}. */
    public final List<Object[]> motionEvents = new CopyOnWriteArrayList<>();

    public DeviceInfo(Context context) {
        this.context = context;
        sensorHandler = new WindowEventHandler(this);
    }

    public static Context getContextOf(DeviceInfo info) { return info.context; }
    public static CopyOnWriteArrayList<MotionSample> getMotionSamplesOf(DeviceInfo info) { return info.motionSamples; }
    public static long getMotionIntervalOf(DeviceInfo info) { return info.motionInterval; }
    public static int getMotionCountOf(DeviceInfo info) { return info.motionCount; }
    public static MotionSample getMotionDataOf(DeviceInfo info) { return info.motionData; }

    public static void handleDownloadComplete(DeviceInfo info, Context context, long downloadId, BaseAdUnit adUnit) {
        info.completedDownloads.add(downloadId);
    }

    public static void sendMotionEvent(DeviceInfo info, CopyOnWriteArrayList<MotionSample> before, CopyOnWriteArrayList<MotionSample> after, Object target, String tag) {
        info.motionEvents.add(new Object[]{before, after, target, tag});
    }
}

/* Stand-in for the ad SDK's reward-ad activity (ad services are not rebuilt): records the ads started. */
package com.fenneLin.activityComm;

import android.app.Activity;

import com.fenneLin.ads.AdInfo;
import com.fenneLin.views.NativeAdUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RewardAdProxyActivity {
    public static final List<AdInfo> started = new CopyOnWriteArrayList<>();

    public static void startRewardAdTask(Activity activity, AdInfo ad, NativeAdUtil.MVideoAdListener listener) {
        started.add(ad);
    }
}

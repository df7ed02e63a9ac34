/* Stand-in for the ad SDK's AdProvider (ad services are not rebuilt): what a provider offers. */
package com.fenneLin.net;

import android.app.Activity;

import com.fenneLin.views.CommonWebView;
import com.fenneLin.views.NativeAdUtil;

public interface AdProvider {
    void requestAd(String channelCode, int width, int height, NativeAdUtil.MNativeAdListener listener);

    void requestAd(String jsonParams, NativeAdUtil.AdRawCallback callback);

    void show(String adId);

    void click(Activity activity, String adId, int x, int y, int width, int height, NativeAdUtil.MNativeAdClickListener listener);

    void click(CommonWebView webView, String adId, int x, int y, int width, int height);

    void play(Activity activity, String adId, NativeAdUtil.MVideoAdListener listener);

    void release(String adId);
}

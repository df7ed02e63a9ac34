/*
 * Stand-in for the ad SDK's GameWebView (ad services are not rebuilt): an ad click is recorded
 * as "type param" and reported back to the listener as clicked.
 */
package com.fenneLin.views;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameWebView {
    public static final List<String> handledClicks = new CopyOnWriteArrayList<>();

    public interface AdActionListener {
        void onAdClosed();

        void onApkDown();

        void onAdClicked();

        void onPreApkDown();
    }

    public static void HandleAdClick(Activity activity, String type, String param, int x, int y, int w, int h, boolean fromSdk, AdActionListener listener) {
        handledClicks.add(type + " " + param);
        if (listener != null) listener.onAdClicked();
    }

    public static void HandleAdClick(CommonWebView webView, String type, String param, int x, int y, int w, int h) {
        handledClicks.add(type + " " + param);
    }
}

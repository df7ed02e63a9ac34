/* Stand-in for the ad SDK's CommonWebView (ad services are not rebuilt): a plain WebView. */
package com.fenneLin.views;

import android.content.Context;
import android.webkit.WebView;

public class CommonWebView extends WebView {
    public CommonWebView(Context context) {
        super(context);
    }
}

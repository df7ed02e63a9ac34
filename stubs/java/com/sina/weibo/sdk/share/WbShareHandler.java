/*
 * Stand-in for the Weibo SDK, which no registry serves: the members the app calls.
 */
package com.sina.weibo.sdk.share;

import android.content.Intent;

public class WbShareHandler {
    /** Reports a share's result intent to the callback: no result counts as cancelled. */
    public void doResultIntent(Intent data, WbShareCallback callback) {
        if (callback == null) return;
        if (data == null) callback.onWbShareCancel();
        else if (data.getIntExtra("share_result", 1) == 0) callback.onWbShareSuccess();
        else callback.onWbShareFail();
    }
}

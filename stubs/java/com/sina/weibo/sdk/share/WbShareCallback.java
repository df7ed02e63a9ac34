/*
 * Stand-in for the Weibo SDK, which no registry serves: the members the app calls.
 */
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}

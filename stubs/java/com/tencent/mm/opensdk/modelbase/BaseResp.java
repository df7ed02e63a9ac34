/*
 * Stand-in for the WeChat OpenSDK (sign-in is a service that is not rebuilt): the members the
 * app calls.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();
}

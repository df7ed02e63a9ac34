/*
 * Stand-in for the WeChat OpenSDK (sign-in is a service that is not rebuilt): the members the
 * app calls.
 */
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}

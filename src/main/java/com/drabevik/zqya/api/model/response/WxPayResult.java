/*
 * Gson model of a WeChat prepay answer: the seven strings the pay call needs, each with a plain
 * getter and filled from either of two key spellings.
 */
package com.drabevik.zqya.api.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat pay parameters of a prepay answer.
 */
public class WxPayResult {
    /**
     * Gson reads appId or appid from the JSON and writes appId, so both camel-case and lowercase
     * keys fill the field; the same holds for the next four fields.
     */
    @SerializedName(value = "appId", alternate = "appid")
    public String appId;
    @SerializedName(value = "partnerId", alternate = "partnerid")
    public String partnerId;
    @SerializedName(value = "prepayId", alternate = "prepayid")
    public String prepayId;
    @SerializedName(value = "nonceStr", alternate = "noncestr")
    public String nonceStr;
    @SerializedName(value = "timeStamp", alternate = "timestamp")
    public String timeStamp;
    /**
     * package is a Java keyword and cannot name a field, so the JSON key package reaches
     * packageValue through the alternate.
     */
    @SerializedName(value = "packageValue", alternate = "package")
    public String packageValue;
    /**
     * sign has no alternate, so only the exact key sign fills it.
     */
    public String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getSign() {
        return sign;
    }

    @Override
    public String toString() {
        // The string lists six fields; sign is left out of it.
        return "WxPayResult{appId=" + appId + ", partnerId=" + partnerId + ", prepayId=" + prepayId
                + ", nonceStr=" + nonceStr + ", timeStamp=" + timeStamp + ", packageValue=" + packageValue + "}";
    }
}

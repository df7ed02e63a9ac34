/*
 * Holds the outcome of a payment call: a success flag, prePayResult and token strings, and a
 * VipPeriod with VIP expiry times, all with plain accessors.
 */
package com.drabevik.zqya.api.model.response;

public class UnifyPayResponse {

    public String prePayResult;
    public String token;
    public boolean success;
    public VipPeriod vipExpireTime;

    public String getPrePayResult() {
        return prePayResult;
    }

    public String getToken() {
        return token;
    }

    /**
     * Returns null when no VipPeriod was set; success likewise stays false until setSuccess is
     * called.
     */
    public VipPeriod getVipExpireTime() {
        return vipExpireTime;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setPrePayResult(String prePayResult) {
        this.prePayResult = prePayResult;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVipExpireTime(VipPeriod vipExpireTime) {
        this.vipExpireTime = vipExpireTime;
    }
}

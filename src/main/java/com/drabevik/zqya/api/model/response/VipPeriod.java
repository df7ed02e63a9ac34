/*
 * Holds two VIP expiry times as unparsed Strings, one per level; either is null until set, and
 * nothing compares or orders them.
 */
package com.drabevik.zqya.api.model.response;

public class VipPeriod {
    public String vip1ExpireTime;
    public String vip2ExpireTime;

    public String getVip1ExpireTime() {
        return vip1ExpireTime;
    }

    public String getVip2ExpireTime() {
        return vip2ExpireTime;
    }

    public void setVip1ExpireTime(String vip1ExpireTime) {
        this.vip1ExpireTime = vip1ExpireTime;
    }

    public void setVip2ExpireTime(String vip2ExpireTime) {
        this.vip2ExpireTime = vip2ExpireTime;
    }
}

/*
 * Carries an Alipay account and the holder's real name as plain strings; nothing here checks them,
 * so empty or null values pass straight through.
 */
package com.drabevik.zqya.api.model.request;

public class BindAliPayBody {
    /**
     * alipayAccount : string
     * realName : string
     */
    public String alipayAccount;
    public String realName;

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getRealName() {
        return realName;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}

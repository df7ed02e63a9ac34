/*
 * Result of an Alipay binding call: a success flag plus a real name and account string. success
 * defaults to false, so a result whose flag was never set reads as a failure.
 */
package com.drabevik.zqya.api.model.response;

public class BindAlipayResponse {
    public String realName;
    public boolean success;
    public String alipayAccount;

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getRealName() {
        return realName;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}

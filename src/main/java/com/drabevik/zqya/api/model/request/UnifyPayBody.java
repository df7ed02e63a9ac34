/*
 * Request body for a payment call. The bail and task amounts are kept as strings, next to a
 * payment method string, an integer step and a token. Nothing is computed or checked here, so each
 * amount is sent exactly as the caller set it, with no parsing or formatting.
 */
package com.drabevik.zqya.api.model.request;

public class UnifyPayBody {
    public String bailAmount;//保证金金额
    public String payMethod;
    public int step;
    public String taskAmount;
    public String token;

    public String getBailAmount() {
        return bailAmount;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public int getStep() {
        return step;
    }

    public String getTaskAmount() {
        return taskAmount;
    }

    public String getToken() {
        return token;
    }

    public void setBailAmount(String bailAmount) {
        this.bailAmount = bailAmount;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setTaskAmount(String taskAmount) {
        this.taskAmount = taskAmount;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

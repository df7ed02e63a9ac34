/*
 * Request body for a VIP payment. type, level and step pick what is bought by integer code, price
 * travels as a string, payMethod names the channel, token carries a string token, and force is a
 * plain flag. Every field is public with a matching accessor, so callers may set values either
 * way.
 */
package com.drabevik.zqya.api.model.request;

public class PayVipBody {
    /**
     * "payMethod": "string",
     * "force": true,
     * "token": "string",
     * "level": 0,
     * "step": 0,
     * "type": 0,
     * "price": "string"
     */
    public int type;
    public int level;
    public int step;
    /**
     * Price as text, so no rounding or parsing happens on this side.
     */
    public String price;
    public String payMethod;
    public String token;
    public boolean force;

    public int getType() {
        return type;
    }

    public int getLevel() {
        return level;
    }

    public int getStep() {
        return step;
    }

    public String getPrice() {
        return price;
    }

    public String getToken() {
        return token;
    }

    public boolean isForce() {
        return force;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

}

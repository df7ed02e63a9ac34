/*
 * One carousel message made of a head image, a nickname, an amount and a behavior, all strings;
 * CarouselResp groups a list of these.
 */
package com.drabevik.zqya.api.model.response;

public class CarouselModel {

    public String headImg;
    public String nickName;
    /**
     * The amount is a string, so any formatting or arithmetic is left to the caller.
     */
    public String amount;
    public String behavior;

    public String getAmount() {
        return amount;
    }

    public String getBehavior() {
        return behavior;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}

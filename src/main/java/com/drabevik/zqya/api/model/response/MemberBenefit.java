/*
 * Holds one membership tier's limits, rates and prices as a plain mutable record. Each field is
 * public and also has a getter and setter that pass the value through with no checks. A value read
 * back is therefore exactly the last one assigned, and unset fields keep Java defaults of 0 and
 * 0.0.
 */
package com.drabevik.zqya.api.model.response;

public class MemberBenefit {
    public int maxTaskNum;
    public int maxTaskRefreshTimes;
    public int minServe;
    public int vipLevel;
    /**
     * The rate fields are double while the price and count fields are int. Rates can hold
     * fractions, but prices only whole numbers, so a fractional price would be truncated by
     * whatever code converts it to int before calling the setter.
     */
    public double chargeCashRate;


    public double bailCashRate;
    public int recommendPrice;
    public double serveRate;
    public int topPrice;


    public double getBailCashRate() {
        return bailCashRate;
    }

    public double getChargeCashRate() {
        return chargeCashRate;
    }

    public int getMaxTaskNum() {
        return maxTaskNum;
    }

    public int getMaxTaskRefreshTimes() {
        return maxTaskRefreshTimes;
    }

    public int getMinServe() {
        return minServe;
    }

    public int getRecommendPrice() {
        return recommendPrice;
    }

    public double getServeRate() {
        return serveRate;
    }

    public int getTopPrice() {
        return topPrice;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setBailCashRate(double bailCashRate) {
        this.bailCashRate = bailCashRate;
    }

    public void setChargeCashRate(double chargeCashRate) {
        this.chargeCashRate = chargeCashRate;
    }

    public void setMaxTaskNum(int maxTaskNum) {
        this.maxTaskNum = maxTaskNum;
    }

    public void setMaxTaskRefreshTimes(int maxTaskRefreshTimes) {
        this.maxTaskRefreshTimes = maxTaskRefreshTimes;
    }

    public void setMinServe(int minServe) {
        this.minServe = minServe;
    }

    public void setRecommendPrice(int recommendPrice) {
        this.recommendPrice = recommendPrice;
    }

    public void setServeRate(double serveRate) {
        this.serveRate = serveRate;
    }

    public void setTopPrice(int topPrice) {
        this.topPrice = topPrice;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}

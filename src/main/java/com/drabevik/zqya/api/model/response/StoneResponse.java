/*
 * Holds one user's public profile: identity and avatar strings, several activity counters and the
 * list of tasks they published as PubTaskModel entries. Every field is public, with a getter and
 * setter that pass values through without validation.
 */
package com.drabevik.zqya.api.model.response;

import java.util.List;

public class StoneResponse {

    /**
     * The counters are independent ints, and none is derived here. In particular, nothing keeps
     * pubNum equal to pubTaskList.size(), so code showing a count should pick one source
     * deliberately.
     */
    public int beReportedNum;
    public int completeNum;
    /**
     * followed is an int rather than a boolean, so it can hold more than two values; this class
     * leaves the encoding to its callers.
     */
    public int followed;
    public String headImg;
    public String nickName;
    public int pubNum;
    public List<PubTaskModel> pubTaskList;
    public int reportNum;
    public String shopUser;
    public int takeNum;
    /**
     * userId and shopUser are separate Strings with no link enforced between them.
     */
    public String userId;

    public int getBeReportedNum() {
        return beReportedNum;
    }

    public int getCompleteNum() {
        return completeNum;
    }

    public int getFollowed() {
        return followed;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPubNum() {
        return pubNum;
    }

    public List<PubTaskModel> getPubTaskList() {
        return pubTaskList;
    }

    public int getReportNum() {
        return reportNum;
    }

    public String getShopUser() {
        return shopUser;
    }

    public int getTakeNum() {
        return takeNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setBeReportedNum(int beReportedNum) {
        this.beReportedNum = beReportedNum;
    }

    public void setCompleteNum(int completeNum) {
        this.completeNum = completeNum;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPubNum(int pubNum) {
        this.pubNum = pubNum;
    }

    public void setPubTaskList(List<PubTaskModel> pubTaskList) {
        this.pubTaskList = pubTaskList;
    }

    public void setReportNum(int reportNum) {
        this.reportNum = reportNum;
    }

    public void setShopUser(String shopUser) {
        this.shopUser = shopUser;
    }

    public void setTakeNum(int takeNum) {
        this.takeNum = takeNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

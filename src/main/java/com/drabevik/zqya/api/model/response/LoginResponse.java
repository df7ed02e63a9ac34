/*
 * Login result: a session token and user id, profile fields, invite and promoter data, commission
 * and ranking figures, and a newUser flag. It is a plain holder; every field has a getter and a
 * setter, and nothing is derived or checked. Money-like values are strings, while counts and
 * levels are ints that default to 0 when never set.
 */
package com.drabevik.zqya.api.model.response;

public class LoginResponse {


    /**
     * loginToken is only stored here; the class neither checks nor refreshes it.
     */
    public String loginToken;
    public String userId;
    public String nickName;
    public String headImgUrl;
    public String appId;
    /**
     * showInvite and the newUser flag are booleans that default to false, so a response that never
     * set them reads as not showing the invite and not a new user.
     */
    public boolean showInvite;
    public int vipLevel;
    public String inviteCode;
    public int inviteLevel;
    public String promoterLevelDesc;
    public int totalInvite;
    /**
     * totalAward, todayCommission and cumulativeTotal keep whatever text they were given; parse
     * them before comparing or summing.
     */
    public String totalAward;
    public String todayCommission;
    /**
     * rank is an int, so a missing rank reads as 0 and cannot be told apart from an explicit 0.
     */
    public int rank;
    public String cumulativeTotal;
    //是否为新用户
    public boolean newUser;

    public String getAppId() {
        return appId;
    }

    public String getCumulativeTotal() {
        return cumulativeTotal;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getInviteLevel() {
        return inviteLevel;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPromoterLevelDesc() {
        return promoterLevelDesc;
    }

    public int getRank() {
        return rank;
    }

    public String getTodayCommission() {
        return todayCommission;
    }

    public String getTotalAward() {
        return totalAward;
    }

    public int getTotalInvite() {
        return totalInvite;
    }

    public String getUserId() {
        return userId;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public boolean isShowInvite() {
        return showInvite;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCumulativeTotal(String cumulativeTotal) {
        this.cumulativeTotal = cumulativeTotal;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInviteLevel(int inviteLevel) {
        this.inviteLevel = inviteLevel;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPromoterLevelDesc(String promoterLevelDesc) {
        this.promoterLevelDesc = promoterLevelDesc;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setShowInvite(boolean showInvite) {
        this.showInvite = showInvite;
    }

    public void setTodayCommission(String todayCommission) {
        this.todayCommission = todayCommission;
    }

    public void setTotalAward(String totalAward) {
        this.totalAward = totalAward;
    }

    public void setTotalInvite(int totalInvite) {
        this.totalInvite = totalInvite;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

}

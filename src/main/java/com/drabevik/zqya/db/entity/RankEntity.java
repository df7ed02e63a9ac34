/*
 * One row of the invite rank: a user's id, nickname, total money as a string and total invite
 * count as an int.
 */
package com.drabevik.zqya.db.entity;

public class RankEntity {
    public String userId;
    public String nickName;
    public String totalMoney;
    public int totalInvite;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public int getTotalInvite() {
        return totalInvite;
    }
}

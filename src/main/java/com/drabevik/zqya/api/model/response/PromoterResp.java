/*
 * Holds a user's promoter status as a level and its description, an invite count, a memo, a button
 * label and a success flag. All fields are public and have pass-through accessors.
 */
package com.drabevik.zqya.api.model.response;

public class PromoterResp {

    public String buttonText;
    public int inviteNum;
    public String memo;
    public int promoterLevel;
    public String promoterLevelDesc;
    /**
     * success has no initializer here, unlike MineInfoResp, but as a primitive boolean it still
     * starts false. promoterLevel, promoterLevelDesc and inviteNum share names with MineInfoResp
     * fields but are stored separately.
     */
    public boolean success;

    public String getButtonText() {
        return buttonText;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public String getMemo() {
        return memo;
    }

    public int getPromoterLevel() {
        return promoterLevel;
    }

    public String getPromoterLevelDesc() {
        return promoterLevelDesc;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setPromoterLevel(int promoterLevel) {
        this.promoterLevel = promoterLevel;
    }

    public void setPromoterLevelDesc(String promoterLevelDesc) {
        this.promoterLevelDesc = promoterLevelDesc;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}

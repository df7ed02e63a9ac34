/*
 * Invite reward rules for three levels, each given as an int count and a double rate, plus the
 * rule text and two bonus amounts held as strings. The class only stores these values and computes
 * no reward from them. A level's count and rate are separate fields with nothing linking them, so
 * a count of 0 with a non-zero rate is kept as is.
 */
package com.drabevik.zqya.api.model.response;

public class InviteRule {
    public int fstLevelCount;
    /**
     * Rates are doubles and can be used in arithmetic directly, while firstCashBonus and
     * newUserTaskBonus are strings that need parsing first.
     */
    public double fstLevelRate;
    public int sndLevelCount;
    public double sndLevelRate;
    public int thdLevelCount;
    public double thdLevelRate;
    public String inviteRuleText;
    public String firstCashBonus;
    public String newUserTaskBonus;

    public String getFirstCashBonus() {
        return firstCashBonus;
    }

    public int getFstLevelCount() {
        return fstLevelCount;
    }

    public double getFstLevelRate() {
        return fstLevelRate;
    }

    public String getInviteRuleText() {
        return inviteRuleText;
    }

    public String getNewUserTaskBonus() {
        return newUserTaskBonus;
    }

    public int getSndLevelCount() {
        return sndLevelCount;
    }

    public double getSndLevelRate() {
        return sndLevelRate;
    }

    public int getThdLevelCount() {
        return thdLevelCount;
    }

    public double getThdLevelRate() {
        return thdLevelRate;
    }

    public void setFirstCashBonus(String firstCashBonus) {
        this.firstCashBonus = firstCashBonus;
    }

    public void setFstLevelCount(int fstLevelCount) {
        this.fstLevelCount = fstLevelCount;
    }

    public void setFstLevelRate(double fstLevelRate) {
        this.fstLevelRate = fstLevelRate;
    }

    public void setInviteRuleText(String inviteRuleText) {
        this.inviteRuleText = inviteRuleText;
    }

    public void setNewUserTaskBonus(String newUserTaskBonus) {
        this.newUserTaskBonus = newUserTaskBonus;
    }

    public void setSndLevelCount(int sndLevelCount) {
        this.sndLevelCount = sndLevelCount;
    }

    public void setSndLevelRate(double sndLevelRate) {
        this.sndLevelRate = sndLevelRate;
    }

    public void setThdLevelCount(int thdLevelCount) {
        this.thdLevelCount = thdLevelCount;
    }

    public void setThdLevelRate(double thdLevelRate) {
        this.thdLevelRate = thdLevelRate;
    }
}

/*
 * Carries a user's account summary as one mutable record: balances and earnings, VIP tier figures,
 * promoter and invite details, payout binding, a message and a success flag. Every field is public
 * and also reachable through a getter and setter that read or write it directly with no
 * validation, so the two routes are interchangeable. No method computes one field from another. A
 * freshly built instance therefore reads as unsuccessful, with null strings and references and
 * zero counts, until something assigns real values.
 */
package com.drabevik.zqya.api.model.response;

public class MineInfoResp {

    public String alipayAccount;            // 支付宝支付账号
    /**
     * The balances and earnings are held as String rather than a number type. Any sum or
     * comparison needs an explicit parse by the caller, and a null or non-numeric value only shows
     * up as a failure at that parse, not when it is set.
     */
    public String bailBalance;              // 保证金余额
    public boolean bindAlipay;              // 是否绑定
    public String commissionBalance;        // 佣金余额
    public String contactWay;               // 客服 QQ
    public String cumulativeBonus;          // 累计奖金
    public String cumulativeCommission;     // 累计提成
    /**
     * The four VIP tier figures are bare ints with no unit stored beside them, so their meaning
     * rests entirely on the code that sets and reads them.
     */
    public int goldenVipPerMonth;           // 金牌会员，月
    public int goldenVipPerYear;            // 金牌会员，年
    public String inviteCode;               // 邀请码
    public int inviteNum;                   // 邀请人数
    public String msg;
    public int normalVipPerMonth;           // 普通会员，月
    public int normalVipPerYear;            // 普通会员，年
    /**
     * promoterLevel and promoterLevelDesc are set independently, so nothing here keeps the numeric
     * level and its text description in step; code that changes one should change the other.
     */
    public int promoterLevel;               // 推广员等级
    public String promoterLevelDesc;        // 推广员等级描述
    public String realName;                 // 真实姓名
    public String taskCyBalance;            // 任务创业账户
    public String todayCommission;          // 今日提成
    public String totalBalance;             // 帐户总额
    /**
     * vipLevel here is a separate field from MemberBenefit.vipLevel; neither class refers to the
     * other, so any match between the two is up to the caller.
     */
    public int vipLevel;                    // 会员等级
    /**
     * vipPeriodValidity is a reference that stays null until set, so readers need a null check
     * before dereferencing it.
     */
    public VipPeriod vipPeriodValidity;     // 会员有效期
    /**
     * The explicit false only restates the primitive default, but it marks that a new instance
     * counts as failed until setSuccess(true) or a direct assignment changes it.
     */
    public boolean success = false;         // 是否成功

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getBailBalance() {
        return bailBalance;
    }

    public String getCommissionBalance() {
        return commissionBalance;
    }

    public String getContactWay() {
        return contactWay;
    }

    public String getCumulativeBonus() {
        return cumulativeBonus;
    }

    public String getCumulativeCommission() {
        return cumulativeCommission;
    }

    public int getGoldenVipPerMonth() {
        return goldenVipPerMonth;
    }

    public int getGoldenVipPerYear() {
        return goldenVipPerYear;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public String getMsg() {
        return msg;
    }

    public int getNormalVipPerMonth() {
        return normalVipPerMonth;
    }

    public int getNormalVipPerYear() {
        return normalVipPerYear;
    }

    public int getPromoterLevel() {
        return promoterLevel;
    }

    public String getPromoterLevelDesc() {
        return promoterLevelDesc;
    }

    public String getRealName() {
        return realName;
    }

    public String getTaskCyBalance() {
        return taskCyBalance;
    }

    public String getTodayCommission() {
        return todayCommission;
    }

    public String getTotalBalance() {
        return totalBalance;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public VipPeriod getVipPeriodValidity() {
        return vipPeriodValidity;
    }

    /**
     * The boolean fields use is-prefixed accessors (isBindAlipay, isSuccess) instead of get,
     * following JavaBeans naming for primitive booleans.
     */
    public boolean isBindAlipay() {
        return bindAlipay;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setBailBalance(String bailBalance) {
        this.bailBalance = bailBalance;
    }

    public void setBindAlipay(boolean bindAlipay) {
        this.bindAlipay = bindAlipay;
    }

    public void setCommissionBalance(String commissionBalance) {
        this.commissionBalance = commissionBalance;
    }

    public void setContactWay(String contactWay) {
        this.contactWay = contactWay;
    }

    public void setCumulativeBonus(String cumulativeBonus) {
        this.cumulativeBonus = cumulativeBonus;
    }

    public void setCumulativeCommission(String cumulativeCommission) {
        this.cumulativeCommission = cumulativeCommission;
    }

    public void setGoldenVipPerMonth(int goldenVipPerMonth) {
        this.goldenVipPerMonth = goldenVipPerMonth;
    }

    public void setGoldenVipPerYear(int goldenVipPerYear) {
        this.goldenVipPerYear = goldenVipPerYear;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNormalVipPerMonth(int normalVipPerMonth) {
        this.normalVipPerMonth = normalVipPerMonth;
    }

    public void setNormalVipPerYear(int normalVipPerYear) {
        this.normalVipPerYear = normalVipPerYear;
    }

    public void setPromoterLevel(int promoterLevel) {
        this.promoterLevel = promoterLevel;
    }

    public void setPromoterLevelDesc(String promoterLevelDesc) {
        this.promoterLevelDesc = promoterLevelDesc;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTaskCyBalance(String taskCyBalance) {
        this.taskCyBalance = taskCyBalance;
    }

    public void setTodayCommission(String todayCommission) {
        this.todayCommission = todayCommission;
    }

    public void setTotalBalance(String totalBalance) {
        this.totalBalance = totalBalance;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setVipPeriodValidity(VipPeriod vipPeriodValidity) {
        this.vipPeriodValidity = vipPeriodValidity;
    }
}

/*
 * Holds the signed-in user's account figures in one shared instance: balances and totals as text,
 * VIP prices, VIP level and period, and payout-account binding. updateFromMineInfo replaces them
 * from a full response, while mergeMineInfo copies only the non-empty balances from a partial one.
 * UserSession.saveLoginInfo also writes three totals here, and vipLevel decides which
 * BenefitRepository entry the price getters and UserSession's refresh allowance read.
 */
package app.data;

import com.drabevik.zqya.api.model.response.BindAlipayResponse;
import com.drabevik.zqya.api.model.response.MemberBenefit;
import com.drabevik.zqya.api.model.response.MineInfoResp;
import com.drabevik.zqya.api.model.response.VipPeriod;

import app.client.core.data.BenefitRepository;
import app.util.ViewUtils;

public class MineInfo {
    public static final MineInfo INSTANCE = new MineInfo();

    public String bailBalance;
    public String commissionBalance;
    public String cumulativeBonus;
    public String cumulativeCommission;
    public int goldenVipPerMonth;
    public int goldenVipPerYear;
    public int normalVipPerMonth;
    public int normalVipPerYear;
    public String taskCyBalance;
    public String todayCommission;
    public String totalBalance;
    public int vipLevel;
    public VipPeriod vipPeriod;

    public boolean success = false;
    public boolean bindAlipay;
    public String alipayAccount;
    public String realName;
    public String contactWay;

    public MemberBenefit memberBenefit;

    /**
     * Looks up the benefit entry keyed by the VIP level as text, e.g. vipLevel 2 reads key "2",
     * and caches it in memberBenefit; with no entry the price is 1. Until vipLevel is set it is 0,
     * so key "0" is used.
     */
    public int getRecommendPrice() {
        memberBenefit=BenefitRepository.INSTANCE.memberBenefits.get("" + vipLevel);
        return memberBenefit != null ? memberBenefit.getRecommendPrice() : 1;
    }

    public void setRecommendPrice(int recommendPrice) {

    }

    /**
     * Same lookup as getRecommendPrice, giving the entry's top price or 1 when the level has no
     * entry.
     */
    public int getTopPrice() {
        memberBenefit=BenefitRepository.INSTANCE.memberBenefits.get("" + vipLevel);
        return memberBenefit != null ? memberBenefit.getTopPrice() : 1;
    }

    public void setTopPrice(int topPrice) {

    }

    /**
     * The binding flag follows the response's success result, while account and real name are
     * replaced only by non-empty values, so a reply without them keeps the stored ones.
     */
    public void updateAlipayBinding(BindAlipayResponse response) {

        this.bindAlipay = response.isSuccess();
        if (ViewUtils.isNotEmpty(response.getAlipayAccount())) {
            this.alipayAccount = response.getAlipayAccount();
        }
        if (ViewUtils.isNotEmpty(response.getRealName())) {
            this.realName = response.getRealName();
        }
    }

    /**
     * Overwrites all balances, the four VIP prices, VIP level and period and success with the
     * response's values, null ones included, but keeps the stored payout account, real name and
     * contact when the response leaves them empty.
     */
    public void updateFromMineInfo(MineInfoResp mineInfoResp) {
        this.bailBalance = mineInfoResp.getBailBalance();
        this.commissionBalance = mineInfoResp.getCommissionBalance();
        this.cumulativeBonus = mineInfoResp.getCumulativeBonus();
        this.cumulativeCommission = mineInfoResp.getCumulativeCommission();
        this.goldenVipPerMonth = mineInfoResp.getGoldenVipPerMonth();
        this.goldenVipPerYear = mineInfoResp.getGoldenVipPerYear();
        this.normalVipPerMonth = mineInfoResp.getNormalVipPerMonth();
        this.normalVipPerYear = mineInfoResp.getNormalVipPerYear();
        int promoterLevel = mineInfoResp.getPromoterLevel();
        if (ViewUtils.isNotEmpty(mineInfoResp.getPromoterLevelDesc())) {
            String promoterLevelDesc = mineInfoResp.getPromoterLevelDesc();
        }
        String msg = mineInfoResp.getMsg();
        if (mineInfoResp.getInviteNum() > 0) {
            int inviteNum = mineInfoResp.getInviteNum();
        }
        this.taskCyBalance = mineInfoResp.getTaskCyBalance();
        this.todayCommission = mineInfoResp.getTodayCommission();
        this.totalBalance = mineInfoResp.getTotalBalance();
        // This level selects the benefit entry used by getRecommendPrice, getTopPrice and
        // UserSession.getMaxRefreshTimes.
        this.vipLevel = mineInfoResp.getVipLevel();
        this.vipPeriod = mineInfoResp.getVipPeriodValidity();
        this.success = mineInfoResp.isSuccess();
        this.bindAlipay = mineInfoResp.isBindAlipay();
        if (ViewUtils.isNotEmpty(mineInfoResp.getAlipayAccount())) {
            this.alipayAccount = mineInfoResp.getAlipayAccount();
        }
        if (ViewUtils.isNotEmpty(mineInfoResp.getRealName())) {
            this.realName = mineInfoResp.getRealName();
        }
        if (ViewUtils.isNotEmpty(mineInfoResp.getContactWay())) {
            this.contactWay = mineInfoResp.getContactWay();
        }
        if (ViewUtils.isNotEmpty(mineInfoResp.getInviteCode())) {
            String inviteCode = mineInfoResp.getInviteCode();
        }
    }

    public void setDescription(String description) {

    }

    /**
     * Partial update: a null response is ignored and each balance changes only for a non-empty
     * value, so a reply with only todayCommission set leaves the other six balances as they were.
     * VIP, price and binding fields are not touched.
     */
    public void mergeMineInfo(MineInfoResp mineInfoResp) {
        if (mineInfoResp == null) {
            return;
        }
        if (ViewUtils.isNotEmpty(mineInfoResp.getBailBalance())) {
            this.bailBalance = mineInfoResp.getBailBalance();
        }
        if (ViewUtils.isNotEmpty(mineInfoResp.getCommissionBalance())) {
            this.commissionBalance = mineInfoResp.getCommissionBalance();
        }
        if (ViewUtils.isNotEmpty(mineInfoResp.getTaskCyBalance())) {
            this.taskCyBalance = mineInfoResp.getTaskCyBalance();
        }

        if (ViewUtils.isNotEmpty(mineInfoResp.getCumulativeBonus())) {
            this.cumulativeBonus = mineInfoResp.getCumulativeBonus();
        }
        if (ViewUtils.isNotEmpty(mineInfoResp.getCumulativeCommission())) {
            this.cumulativeCommission = mineInfoResp.getCumulativeCommission();
        }
        if (ViewUtils.isNotEmpty(mineInfoResp.getTodayCommission())) {
            this.todayCommission = mineInfoResp.getTodayCommission();
        }
        if (ViewUtils.isNotEmpty(mineInfoResp.getTotalBalance())) {
            this.totalBalance = mineInfoResp.getTotalBalance();
        }
    }
}

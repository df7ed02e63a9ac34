/*
 * Holds three balances as Strings plus a bind flag, with pass-through accessors and no logic.
 */
package com.drabevik.zqya.api.model.response;

public class PrePayResponse {

    /**
     * The balances are Strings, unlike the long balances of PubManageResp, so code moving values
     * between these two types must parse or format them.
     */
    public String bailBalance;
    public boolean bind;
    public String chargeBalance;
    public String commissionBalance;

    public String getBailBalance() {
        return bailBalance;
    }

    public String getChargeBalance() {
        return chargeBalance;
    }

    public String getCommissionBalance() {
        return commissionBalance;
    }

    public boolean isBind() {
        return bind;
    }

    public void setBailBalance(String bailBalance) {
        this.bailBalance = bailBalance;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public void setChargeBalance(String chargeBalance) {
        this.chargeBalance = chargeBalance;
    }

    public void setCommissionBalance(String commissionBalance) {
        this.commissionBalance = commissionBalance;
    }
}

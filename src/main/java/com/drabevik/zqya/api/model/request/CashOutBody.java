/*
 * Request body for a cash-out: accountType selects an account by integer code, and payMethod names
 * the payout channel as a string.
 */
package com.drabevik.zqya.api.model.request;

public class CashOutBody {
    /**
     * accountType : 0
     * cashOutAmount : string
     * payMethod : string
     */
    public int accountType;
    /**
     * Kept as text rather than a number, so any formatting or decimal places are left to whoever
     * sets it.
     */
    public String cashOutAmount;
    public String payMethod;

    public int getAccountType() {
        return accountType;
    }

    public String getCashOutAmount() {
        return cashOutAmount;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setCashOutAmount(String cashOutAmount) {
        this.cashOutAmount = cashOutAmount;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

}

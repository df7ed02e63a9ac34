/*
 * Request body with one flag, onlyBalance, set at construction, that asks for just the balance.
 */
package com.drabevik.zqya.api.model.request;

public class MineBody {
    /**
     * onlyBalance : true
     */
    public boolean onlyBalance;

    public MineBody(boolean onlyBalance) {
        this.onlyBalance = onlyBalance;
    }

    public boolean isOnlyBalance() {
        return onlyBalance;
    }

    public void setOnlyBalance(boolean onlyBalance) {
        this.onlyBalance = onlyBalance;
    }
}

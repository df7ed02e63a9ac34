/*
 * Request body holding a single promoter level code; no range is checked here.
 */
package com.drabevik.zqya.api.model.request;

public class PromoterBody {
    /**
     * "promoterLevel": 0
     */
    public int promoterLevel;

    public int getPromoterLevel() {
        return promoterLevel;
    }

    public void setPromoterLevel(int promoterLevel) {
        this.promoterLevel = promoterLevel;
    }

}

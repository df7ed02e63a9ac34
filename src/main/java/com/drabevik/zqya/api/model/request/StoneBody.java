/*
 * Request body holding one shopUser string, sent without checks.
 */
package com.drabevik.zqya.api.model.request;

public class StoneBody {

    /**
     * shopUser : string
     */

    public String shopUser;


    public String getShopUser() {
        return shopUser;
    }

    public void setShopUser(String shopUser) {
        this.shopUser = shopUser;
    }
}

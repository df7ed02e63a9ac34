/*
 * Wraps a list of UserAward entries; the list is stored and returned by reference, and is null
 * until set.
 */
package com.drabevik.zqya.api.model.response;

import java.util.List;

public class UserAwardResponse {

    public List<UserAward> userBonusList;

    public List<UserAward> getUserBonusList() {
        return userBonusList;
    }

    public void setUserBonusList(List<UserAward> userBonusList) {
        this.userBonusList = userBonusList;
    }
}

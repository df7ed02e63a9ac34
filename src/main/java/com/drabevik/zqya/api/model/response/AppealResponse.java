/*
 * Response pairing an integer type with a list of AppealContent items; the list stays null until
 * it is set.
 */
package com.drabevik.zqya.api.model.response;

import java.util.List;

public class AppealResponse {
    public int type;
    public List<AppealContent> appealList;

    public List<AppealContent> getAppealList() {
        return appealList;
    }

    public int getType() {
        return type;
    }

    public void setAppealList(List<AppealContent> appealList) {
        this.appealList = appealList;
    }

    public void setType(int type) {
        this.type = type;
    }
}

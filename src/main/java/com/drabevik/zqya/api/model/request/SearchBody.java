/*
 * Request body for a paged search keyed by searchId, with an optional type code.
 */
package com.drabevik.zqya.api.model.request;

public class SearchBody {

    /**
     * searchId : string
     * startPage : 0
     * type : 0
     */

    public String searchId;
    public int startPage;
    public int type;

    /**
     * Sets only searchId and startPage; type stays 0 unless setType is called afterwards.
     */
    public SearchBody(String searchId, int startPage) {
        this.searchId = searchId;
        this.startPage = startPage;
    }

    public String getSearchId() {
        return searchId;
    }

    public int getStartPage() {
        return startPage;
    }

    public int getType() {
        return type;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    public void setType(int type) {
        this.type = type;
    }
}

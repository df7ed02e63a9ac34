/*
 * Request body for a paged bill list: startPage picks the page and type filters by a code, both
 * set in the constructor and changeable through setters.
 */
package com.drabevik.zqya.api.model.request;

public class BillBody {
    /**
     * startPage : 0
     * type : 0
     */

    public int startPage;
    public int type;

    public BillBody(int startPage, int type) {
        this.startPage = startPage;
        this.type = type;
    }

    public int getStartPage() {
        return startPage;
    }

    public int getType() {
        return type;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    public void setType(int type) {
        this.type = type;
    }
}

/*
 * Request body for a paged task list filtered by an integer type code.
 */
package com.drabevik.zqya.api.model.request;

public class TaskListBody {

    /**
     * startPage : 0
     * type : 0
     */

    public int startPage;
    public int type;
    /**
     * Product code sent with every instance; the constructor never touches it, so only direct
     * assignment changes it.
     */
    public String productCode = "MONEY_DUCK_ANDROID";


    public TaskListBody(int startPage, int type) {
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

/*
 * Request body for a paged bail query: startPage picks the page and four boolean need flags go
 * along with it. Its fields and accessors match BailBody one for one.
 */
package com.drabevik.zqya.api.model.request;

public class QueryBailBody {
    /**
     * startPage : 0
     * needAuditing : true
     * needAvailable : true
     * needFrozen : true
     * needTotal : true
     */

    public int startPage;
    /**
     * All four flags start false, as boolean fields default to false in Java, so each one is only
     * true after its setter is called.
     */
    public boolean needAuditing;
    public boolean needAvailable;
    public boolean needFrozen;
    public boolean needTotal;

    public int getStartPage() {
        return startPage;
    }

    public boolean isNeedAuditing() {
        return needAuditing;
    }

    public boolean isNeedAvailable() {
        return needAvailable;
    }

    public boolean isNeedFrozen() {
        return needFrozen;
    }

    public boolean isNeedTotal() {
        return needTotal;
    }

    public void setNeedAuditing(boolean needAuditing) {
        this.needAuditing = needAuditing;
    }

    public void setNeedAvailable(boolean needAvailable) {
        this.needAvailable = needAvailable;
    }

    public void setNeedFrozen(boolean needFrozen) {
        this.needFrozen = needFrozen;
    }

    public void setNeedTotal(boolean needTotal) {
        this.needTotal = needTotal;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }
}

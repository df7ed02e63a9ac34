package com.drabevik.zqya.api.model.request;

/**
 * A page index plus four flags. The flags are primitives, so an unset flag holds false and can
 * never be null.
 */
public class BailBody {

    /**
     * needAuditing : true
     * needAvailable : true
     * needFrozen : true
     * needTotal : true
     * startPage : 0
     */
    public int startPage;
    /**
     * QueryBailBody has the same fields. Keep the two in step if the request shape changes.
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

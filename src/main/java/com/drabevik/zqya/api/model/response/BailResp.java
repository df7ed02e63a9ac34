/*
 * Response for the bail account: available, frozen, auditing and total amounts, each a string,
 * plus a list of BailCost records. No arithmetic is done here, so nothing makes the total match
 * the other three amounts; each value is kept exactly as given.
 */
package com.drabevik.zqya.api.model.response;

import java.util.List;

public class BailResp {
    public String availableBail;//可用保证金
    public String frozenBail;//冻结保证金
    public String auditingBail;//审核中保证金
    public String totalBail;//保证金总额
    public List<BailCost> bailCosts;

    public String getAuditingBail() {
        return auditingBail;
    }

    public String getAvailableBail() {
        return availableBail;
    }

    public List<BailCost> getBailCosts() {
        return bailCosts;
    }

    public String getFrozenBail() {
        return frozenBail;
    }

    public String getTotalBail() {
        return totalBail;
    }

    public void setAuditingBail(String auditingBail) {
        this.auditingBail = auditingBail;
    }

    public void setAvailableBail(String availableBail) {
        this.availableBail = availableBail;
    }

    public void setBailCosts(List<BailCost> bailCosts) {
        this.bailCosts = bailCosts;
    }

    public void setFrozenBail(String frozenBail) {
        this.frozenBail = frozenBail;
    }

    public void setTotalBail(String totalBail) {
        this.totalBail = totalBail;
    }

    /**
     * One bail entry with a title, an amount, a status description and a creation time, all
     * strings. Being a static nested class, it can be created or parsed without an enclosing
     * BailResp instance. Its fields stay null until set, so callers reading a partly filled record
     * should expect null strings.
     */
    public static class BailCost {
        public String title;
        public String bail;
        public String statusDesc;
        public String createTime;

        public String getBail() {
            return bail;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public String getTitle() {
            return title;
        }

        public void setBail(String bail) {
            this.bail = bail;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

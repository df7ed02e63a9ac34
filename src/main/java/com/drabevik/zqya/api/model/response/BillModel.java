/*
 * One bill entry: a title, an amount, an integer status with its text description, a memo, a
 * creation time and an AmountDetailBean that splits the amount into bail, taskCy and commission
 * strings. Values are stored as given; the class neither sums the detail parts nor checks them
 * against amount.
 */
package com.drabevik.zqya.api.model.response;

public class BillModel {

    public String title;
    public String amount;
    /**
     * status is an int code and statusDesc is its text; they are set separately, so nothing here
     * keeps the two in step.
     */
    public int status;
    public String statusDesc;
    public String memo;
    public AmountDetailBean amountDetail;
    public String createTime;

    public String getAmount() {
        return amount;
    }

    public AmountDetailBean getAmountDetail() {
        return amountDetail;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMemo() {
        return memo;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getTitle() {
        return title;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAmountDetail(AmountDetailBean amountDetail) {
        this.amountDetail = amountDetail;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Static nested, so it can be built on its own. amountDetail stays null when it is not set,
     * and a caller then has no breakdown to read.
     */
    public static class AmountDetailBean {

        public String bail;
        public String taskCy;
        public String commission;

        public String getBail() {
            return bail;
        }

        public String getCommission() {
            return commission;
        }

        public String getTaskCy() {
            return taskCy;
        }

        public void setBail(String bail) {
            this.bail = bail;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public void setTaskCy(String taskCy) {
            this.taskCy = taskCy;
        }
    }
}

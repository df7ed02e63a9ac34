/*
 * Holds a publisher's task-management view: account balances, a bind flag, a success flag and a
 * list of PubTaskModel entries, each field public with a pass-through getter and setter. It has
 * the same field names as PublishManageResp but different types. Here the balances are long
 * instead of String, and auditTask and refreshed are declared as plain Object instead of model
 * classes.
 */
package com.drabevik.zqya.api.model.response;

import java.util.List;

public class PubManageResp {

    /**
     * Because auditTask and refreshed are declared Object, readers must check or cast them before
     * use. A wrong cast fails only at run time with a ClassCastException, not at compile time.
     */
    public Object auditTask;               // 审核机制任务（定时任务，审核通过后再展示出来，审核不通过需要再次重审）
    public long bailBalance;               // 保证金
    public boolean bind;                   // 保证与充值是否绑定
    public long chargeBalance;             // 充值金额
    public long commissionBalance;         // 佣金
    public Object refreshed;               // 刷新过的最新的一条任务
    public boolean success;                // 是否成功
    public List<PubTaskModel> taskPubLists;// 任务列表

    public Object getAuditTask() {
        return auditTask;
    }

    public long getBailBalance() {
        return bailBalance;
    }

    public long getChargeBalance() {
        return chargeBalance;
    }

    public long getCommissionBalance() {
        return commissionBalance;
    }

    public Object getRefreshed() {
        return refreshed;
    }

    public List<PubTaskModel> getTaskPubLists() {
        return taskPubLists;
    }

    public boolean isBind() {
        return bind;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAuditTask(Object auditTask) {
        this.auditTask = auditTask;
    }

    public void setBailBalance(long bailBalance) {
        this.bailBalance = bailBalance;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public void setChargeBalance(long chargeBalance) {
        this.chargeBalance = chargeBalance;
    }

    public void setCommissionBalance(long commissionBalance) {
        this.commissionBalance = commissionBalance;
    }

    public void setRefreshed(Object refreshed) {
        this.refreshed = refreshed;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTaskPubLists(List<PubTaskModel> taskPubLists) {
        this.taskPubLists = taskPubLists;
    }
}

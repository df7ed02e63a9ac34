/*
 * Holds a publisher's task-management view: balances, a bind flag, a success flag, one audit task,
 * the most recently refreshed task and the list of published tasks. It matches PubManageResp field
 * for field by name. Here, though, the balances are String and the tasks are typed as
 * AuditTaskModel and TaskPublishModel, so reading them needs no casts.
 */
package com.drabevik.zqya.api.model.response;

import java.util.List;

public class PublishManageResp {

    public AuditTaskModel auditTask;               // 审核机制任务（定时任务，审核通过后再展示出来，审核不通过需要再次重审）
    /**
     * Balances are Strings here, so summing or comparing them needs a parse that the long fields
     * of PubManageResp avoid.
     */
    public String bailBalance;               // 保证金
    public boolean bind;                   // 保证与充值是否绑定
    public String chargeBalance;             // 充值金额
    public String commissionBalance;         // 佣金
    /**
     * refreshed and auditTask are single references kept apart from taskPubLists. They stay null
     * when unset, so each needs a null check before use.
     */
    public TaskPublishModel refreshed;               // 刷新过的最新的一条任务
    public boolean success;                // 是否成功
    public List<TaskPublishModel> taskPubLists;// 任务列表

    public AuditTaskModel getAuditTask() {
        return auditTask;
    }

    public String getBailBalance() {
        return bailBalance;
    }

    public String getChargeBalance() {
        return chargeBalance;
    }

    public String getCommissionBalance() {
        return commissionBalance;
    }

    public TaskPublishModel getRefreshed() {
        return refreshed;
    }

    public List<TaskPublishModel> getTaskPubLists() {
        return taskPubLists;
    }

    public boolean isBind() {
        return bind;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAuditTask(AuditTaskModel auditTask) {
        this.auditTask = auditTask;
    }

    public void setBailBalance(String bailBalance) {
        this.bailBalance = bailBalance;
    }

    public void setBind(boolean bind) {
        this.bind = bind;
    }

    public void setChargeBalance(String chargeBalance) {
        this.chargeBalance = chargeBalance;
    }

    public void setCommissionBalance(String commissionBalance) {
        this.commissionBalance = commissionBalance;
    }

    public void setRefreshed(TaskPublishModel refreshed) {
        this.refreshed = refreshed;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTaskPubLists(List<TaskPublishModel> taskPubLists) {
        this.taskPubLists = taskPubLists;
    }
}

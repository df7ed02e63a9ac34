/*
 * Describes one published task for its publisher: a nested TaskBean with the task's own
 * attributes, plus counters, text for status, rejection and audit wait, and a list of
 * SupportAction entries. Fields are public with plain accessors, and setNewData refreshes an
 * existing instance in place from a newer one. TaskBean is a static nested class, so it can be
 * created and held without any outer instance.
 */
package com.drabevik.zqya.api.model.response;

import java.util.List;

public class TaskPublishModel {

    //任务
    public TaskBean task;

    //审核中
    public String waitingAudit;

    //进行中
    public int going;

    //剩余
    public int left;

    //完成
    public int complete;

    //总库存
    public int totalInventory;

    //驳回原因
    public String rejectReason;

    //状态描述
    public String statusDesc;

    //支持的操作
    public List<SupportAction> supportActions;

    public int getComplete() {
        return complete;
    }

    public int getGoing() {
        return going;
    }

    /**
     * left, going, complete and totalInventory are separate ints; nothing keeps, say, going + left
     * + complete equal to totalInventory.
     */
    public int getLeft() {
        return left;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public List<SupportAction> getSupportActions() {
        return supportActions;
    }

    /**
     * Returns the nested TaskBean object itself, or null if it was never set or if setNewData
     * copied a null task.
     */
    public TaskBean getTask() {
        return task;
    }

    public int getTotalInventory() {
        return totalInventory;
    }

    public String getWaitingAudit() {
        return waitingAudit;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public void setGoing(int going) {
        this.going = going;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    /**
     * Overwrites task, statusDesc, totalInventory, going, left, complete, rejectReason and
     * supportActions with newData's values, reading some fields directly and others through
     * getters, which return the same fields. waitingAudit is not copied: if this holds "x" and
     * newData holds "y", it still holds "x" afterward. task and supportActions end up shared with
     * newData, so mutating one object's TaskBean or list affects both. A null newData throws
     * NullPointerException at the first field read, before anything is changed.
     */
    public void setNewData(TaskPublishModel newData) {
        this.task = newData.task;
        this.statusDesc = newData.statusDesc;
        this.totalInventory = newData.totalInventory;
        this.going = newData.going;
        this.left = newData.getLeft();
        this.complete = newData.getComplete();
        this.rejectReason = newData.getRejectReason();
        this.supportActions = newData.getSupportActions();

    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setSupportActions(List<SupportAction> supportActions) {
        this.supportActions = supportActions;
    }

    public void setTask(TaskBean task) {
        this.task = task;
    }

    public void setTotalInventory(int totalInventory) {
        this.totalInventory = totalInventory;
    }

    public void setWaitingAudit(String waitingAudit) {
        this.waitingAudit = waitingAudit;
    }

    /**
     * Holds the task's own attributes; topTime and recTime are Strings, so no date parsing or
     * ordering happens here, and status, taskType, taskTag and vipLevel are plain ints with no
     * range checks.
     */
    public static class TaskBean {

        //任务ID
        public String taskId;

        //logo
        public String logo;

        //平台名称
        public String projectName;

        //保证金
        public String payedBail;

        //标价
        public String price;

        //标题
        public String taskTitle;

        //置顶时间
        public String topTime;

        //状态
        public int status;

        //任务类型
        public int taskType;

        //任务类型名称
        public String taskTypeName;

        //创建时间
        public String recTime;

        //任务tag
        public int taskTag;

        //vip等级
        public int vipLevel;

        public String getLogo() {
            return logo;
        }

        public String getPayedBail() {
            return payedBail;
        }

        public String getPrice() {
            return price;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getRecTime() {
            return recTime;
        }

        /**
         * Returns the raw status int; this class defines no named values for it.
         */
        public int getStatus() {
            return status;
        }

        public String getTaskId() {
            return taskId;
        }

        public int getTaskTag() {
            return taskTag;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public int getTaskType() {
            return taskType;
        }

        public String getTaskTypeName() {
            return taskTypeName;
        }

        public String getTopTime() {
            return topTime;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setPayedBail(String payedBail) {
            this.payedBail = payedBail;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setRecTime(String recTime) {
            this.recTime = recTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setTaskTag(int taskTag) {
            this.taskTag = taskTag;
        }

        public void setTaskTitle(String taskTitle) {
            this.taskTitle = taskTitle;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        public void setTaskTypeName(String taskTypeName) {
            this.taskTypeName = taskTypeName;
        }

        public void setTopTime(String topTime) {
            this.topTime = topTime;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }
    }
}

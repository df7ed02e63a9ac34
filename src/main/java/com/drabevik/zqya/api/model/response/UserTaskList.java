/*
 * Describes one task row for a user: logo, price, serial number, status code and texts, task id
 * and title, and the SupportAction list offered for it. Besides plain accessors, setNewData
 * updates an instance in place, so an object already in use can take a newer copy's values.
 */
package com.drabevik.zqya.api.model.response;

import java.util.List;

public class UserTaskList {

    //logo
    public String logo;
    //价格
    public String price;
    //流水号
    public String serialNo;
    //状态
    public int status;
    //状态描述
    public String statusDesc;
    //子描述
    public String subDesc;
    //任务id
    public String taskId;
    //标题
    public String taskTitle;

    public List<SupportAction> supportActions;

    public String getLogo() {
        return logo;
    }

    public String getPrice() {
        return price;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getSubDesc() {
        return subDesc;
    }

    public List<SupportAction> getSupportActions() {
        return supportActions;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Copies all nine fields from newData, so afterwards both objects share the same
     * supportActions list reference.
     */
    public void setNewData(UserTaskList newData) {

        // A null newData makes the call a no-op, and every field keeps its old value instead of an
        // exception being thrown.
        if(newData != null) {
            this.logo = newData.logo;
            this.price = newData.price;
            this.serialNo = newData.serialNo;
            this.status = newData.status;
            this.statusDesc = newData.statusDesc;
            this.subDesc = newData.subDesc;
            this.taskId = newData.taskId;
            this.taskTitle = newData.taskTitle;
            this.supportActions = newData.supportActions;
        }
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public void setSubDesc(String subDesc) {
        this.subDesc = subDesc;
    }

    /**
     * Stores the reference as given; after setNewData the same list may also be held by another
     * instance.
     */
    public void setSupportActions(List<SupportAction> supportActions) {
        this.supportActions = supportActions;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }
}

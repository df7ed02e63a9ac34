/*
 * Describes one published task as twelve flat fields with pass-through accessors. It is the
 * element type of PubManageResp.taskPubLists and StoneResponse.pubTaskList.
 */
package com.drabevik.zqya.api.model.response;

public class PubTaskModel {

    /**
     * leftNum and takenNum are stored independently, and nothing here ties their sum to any total,
     * so code updating one count should update the other.
     */
    public int leftNum;
    public String logo;
    /**
     * payedBail and price are Strings, so they need parsing before any arithmetic.
     */
    public String payedBail;
    public String price;
    public int status;
    public int takenNum;
    public String taskId;
    /**
     * status, taskTag and taskType are bare int codes that this class does not define.
     * taskTypeName is a separate String, so a code and its name can drift apart if only one of
     * them is set.
     */
    public int taskTag;
    public String taskTitle;
    public int taskType;
    public String taskTypeName;
    public int vipLevel;

    public int getLeftNum() {
        return leftNum;
    }

    public String getLogo() {
        return logo;
    }

    public String getPayedBail() {
        return payedBail;
    }

    public String getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public int getTakenNum() {
        return takenNum;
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

    public int getVipLevel() {
        return vipLevel;
    }

    public void setLeftNum(int leftNum) {
        this.leftNum = leftNum;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTakenNum(int takenNum) {
        this.takenNum = takenNum;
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

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}

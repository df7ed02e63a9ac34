/*
 * Carries the details of one task as plain data: counts, durations, price and bail text, two step
 * lists, take-related button and tip text, and publisher info. Every field is public, and each
 * getter or setter only reads or assigns that field, so direct field access and accessor calls are
 * interchangeable. Nothing here validates or links values; for instance, remaining, totalNum,
 * completeNum and inventory are each set independently. Until set, numbers are zero and object
 * fields are null.
 */
package com.drabevik.zqya.api.model.response;

import com.drabevik.zqya.api.model.TaskStep;

import java.util.List;

/**
 * 任务详情实体bean
 */
public class TaskDetailResponse {

    //完成个数
    public int completeNum;

    //审核周期
    public long auditDuration;

    //价格
    public String price;

    //流水号
    public String serialNo;

    //标题
    public String title;

    //执行步骤
    public List<TaskStep> steps;

    //验证步骤
    public List<TaskStep> verifySteps;

    //任务ID
    public String taskId;

    //任务tag
    public int taskTag;

    //任务类型
    public int taskType;

    //任务类型名称
    public String taskTypeName;

    //库存数量
    public int inventory;

    //执行平台
    public String projectName;

    //执行周期
    public long duration;

    //logo
    public String logo;

    //保证金
    public String bail;

    //剩余个数
    public int remaining;

    //取号状态
    public int takeStatus;

    //取号按钮文字
    public String takeButtonText;

    //取号提示title
    public String takeTipsTitle;

    //取号提示信息
    public List<String> takeTips;

    //领取任务之后的倒计时
    public int taskCountDownTime;

    //发布用户
    public String pubUser;

    //总个数
    public int totalNum;

    /**
     * Returns auditDuration as a long, like duration, while taskCountDownTime is an int; no unit
     * conversion happens in this class.
     */
    public long getAuditDuration() {
        return auditDuration;
    }

    /**
     * bail, like price, is kept as a String, so any arithmetic on it needs parsing by the caller.
     */
    public String getBail() {
        return bail;
    }

    public int getCompleteNum() {
        return completeNum;
    }

    public long getDuration() {
        return duration;
    }

    public int getInventory() {
        return inventory;
    }

    public String getLogo() {
        return logo;
    }

    public String getPrice() {
        return price;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getPubUser() {
        return pubUser;
    }

    /**
     * No check ties remaining to totalNum or completeNum; a remaining of 5 with a totalNum of 3 is
     * returned exactly as stored.
     */
    public int getRemaining() {
        return remaining;
    }

    public String getSerialNo() {
        return serialNo;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing steps through the result
     * changes this object; returns null if the list was never set.
     */
    public List<TaskStep> getSteps() {
        return steps;
    }

    public String getTakeButtonText() {
        return takeButtonText;
    }

    public int getTakeStatus() {
        return takeStatus;
    }

    /**
     * Shares like getSteps: the returned tips list is the field's own object, or null.
     */
    public List<String> getTakeTips() {
        return takeTips;
    }

    public String getTakeTipsTitle() {
        return takeTipsTitle;
    }

    /**
     * Returns the stored int unchanged; the value is not decremented here as time passes.
     */
    public int getTaskCountDownTime() {
        return taskCountDownTime;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getTaskTag() {
        return taskTag;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getTaskTypeName() {
        return taskTypeName;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public List<TaskStep> getVerifySteps() {
        return verifySteps;
    }

    public void setAuditDuration(long auditDuration) {
        this.auditDuration = auditDuration;
    }

    public void setBail(String bail) {
        this.bail = bail;
    }

    public void setCompleteNum(int completeNum) {
        this.completeNum = completeNum;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setPubUser(String pubUser) {
        this.pubUser = pubUser;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * through getSteps.
     */
    public void setSteps(List<TaskStep> steps) {
        this.steps = steps;
    }

    public void setTakeButtonText(String takeButtonText) {
        this.takeButtonText = takeButtonText;
    }

    public void setTakeStatus(int takeStatus) {
        this.takeStatus = takeStatus;
    }

    public void setTakeTips(List<String> takeTips) {
        this.takeTips = takeTips;
    }

    public void setTakeTipsTitle(String takeTipsTitle) {
        this.takeTipsTitle = takeTipsTitle;
    }

    public void setTaskCountDownTime(int taskCountDownTime) {
        this.taskCountDownTime = taskCountDownTime;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskTag(int taskTag) {
        this.taskTag = taskTag;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setTaskTypeName(String taskTypeName) {
        this.taskTypeName = taskTypeName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    /**
     * Keeps the given reference just as setSteps does; passing null clears the verify steps.
     */
    public void setVerifySteps(List<TaskStep> verifySteps) {
        this.verifySteps = verifySteps;
    }
}

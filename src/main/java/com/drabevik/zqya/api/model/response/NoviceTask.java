/*
 * Describes one beginner task as five plain fields with pass-through getters and setters and no
 * logic.
 */
package com.drabevik.zqya.api.model.response;

public class NoviceTask {

    /**
     * bonus is a String rather than a number, and status is a bare int whose codes this class does
     * not define, so both need interpretation by the caller.
     */
    public String bonus;
    public int status;
    public String taskId;
    public String taskType;
    public String url;

    public String getBonus() {
        return bonus;
    }

    public int getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getUrl() {
        return url;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

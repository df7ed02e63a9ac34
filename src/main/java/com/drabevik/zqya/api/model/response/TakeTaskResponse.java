/*
 * Pairs a serialNo String with a TaskDetailResponse. Both stay null until set, and nothing checks
 * that they belong together.
 */
package com.drabevik.zqya.api.model.response;

public class TakeTaskResponse {

    public String serialNo;
    public TaskDetailResponse taskDetail;

    public String getSerialNo() {
        return serialNo;
    }

    public TaskDetailResponse getTaskDetail() {
        return taskDetail;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setTaskDetail(TaskDetailResponse taskDetail) {
        this.taskDetail = taskDetail;
    }
}

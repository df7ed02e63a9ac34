/*
 * Request body for a task operation chosen by the type code. serialNo identifies the record, the
 * appeal fields carry an appeal's id and text, and submitSteps lists TaskStep entries, each of
 * which can be checked with errorString before sending.
 */
package com.drabevik.zqya.api.model.request;

import com.drabevik.zqya.api.model.TaskStep;

import java.util.List;

public class TaskManageBody {
    public String appealContent;
    public String appealId;
    public String serialNo;

    public List<TaskStep> submitSteps;

    public int type;

    public String getAppealContent() {
        return appealContent;
    }

    public String getAppealId() {
        return appealId;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public List<TaskStep> getSubmitSteps() {
        return submitSteps;
    }

    public int getType() {
        return type;
    }

    public void setAppealContent(String appealContent) {
        this.appealContent = appealContent;
    }

    public void setAppealId(String appealId) {
        this.appealId = appealId;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setSubmitSteps(List<TaskStep> submitSteps) {
        this.submitSteps = submitSteps;
    }

    public void setType(int type) {
        this.type = type;
    }
}

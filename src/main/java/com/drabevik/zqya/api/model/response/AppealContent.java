/*
 * Adds appeal details on top of UserTaskList: the appeal text, a reply, a system message, and the
 * time and user of the appeal, all stored as strings. Because it extends UserTaskList, each
 * instance also holds whatever UserTaskList holds, so it can be placed wherever a UserTaskList is
 * expected.
 */
package com.drabevik.zqya.api.model.response;

public class AppealContent extends UserTaskList {
    public String appealContent;
    public String replyContent;
    public String systemContent;
    public String appealTime;
    public String appealUser;

    public String getAppealContent() {
        return appealContent;
    }

    public String getAppealTime() {
        return appealTime;
    }

    public String getAppealUser() {
        return appealUser;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getSystemContent() {
        return systemContent;
    }

    public void setAppealContent(String appealContent) {
        this.appealContent = appealContent;
    }

    public void setAppealTime(String appealTime) {
        this.appealTime = appealTime;
    }

    public void setAppealUser(String appealUser) {
        this.appealUser = appealUser;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setSystemContent(String systemContent) {
        this.systemContent = systemContent;
    }
}

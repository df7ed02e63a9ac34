/*
 * Pairs an int type code with a list of UserTaskList entries through plain accessors; the list
 * stays null, not empty, until set, so iterate only after a null check.
 */
package com.drabevik.zqya.api.model.response;

import java.util.List;

public class MyTaskResponse {

    public int type;
    public List<UserTaskList> userTaskLists;

    public int getType() {
        return type;
    }

    public List<UserTaskList> getUserTaskLists() {
        return userTaskLists;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserTaskLists(List<UserTaskList> userTaskLists) {
        this.userTaskLists = userTaskLists;
    }


}

/*
 * Pairs a list of TaskEntity rows with an int type; the list is stored and handed back by
 * reference, never copied, and is null until set.
 */
package com.drabevik.zqya.api.model.response;

import com.drabevik.zqya.db.entity.TaskEntity;

import java.util.List;

public class TaskListResponse {
    public List<TaskEntity> taskListItems;

    public int type;//当前类别

    public List<TaskEntity> getTaskListItems() {
        return taskListItems;
    }

    public int getType() {
        return type;
    }

    public void setTaskListItems(List<TaskEntity> taskListItems) {
        this.taskListItems = taskListItems;
    }

    public void setType(int type) {
        this.type = type;
    }
}

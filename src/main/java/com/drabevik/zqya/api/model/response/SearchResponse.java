package com.drabevik.zqya.api.model.response;

import com.drabevik.zqya.db.entity.TaskEntity;

import java.util.List;

/**
 * Pairs an int type code with a list of TaskEntity rows, shaped like MyTaskResponse but holding
 * database entities instead of UserTaskList items; the list is null until set.
 */
public class SearchResponse {

    public int type;
    public List<TaskEntity> taskListItems;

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

/*
 * Task list row that implements TaskInfo by returning its six public fields unchanged; TaskAdapter
 * binds these rows into its cards.
 */
package com.drabevik.zqya.db.entity;

import app.data.TaskInfo;

/**
 * One row of a task list.
 */
public class TaskEntity implements TaskInfo {
    public String taskId;
    public int taskTag;
    public String taskTitle;
    public String taskTypeName;
    /**
     * price is kept as text, so it is shown as the server sent it, with no number formatting here.
     */
    public String price;
    public String logo;

    @Override
    public String getTaskId() {
        return taskId;
    }

    @Override
    public int getTaskTag() {
        return taskTag;
    }

    @Override
    public String getTaskTitle() {
        return taskTitle;
    }

    @Override
    public String getTaskTypeName() {
        return taskTypeName;
    }

    @Override
    public String getPrice() {
        return price;
    }

    @Override
    public String getLogo() {
        return logo;
    }
}

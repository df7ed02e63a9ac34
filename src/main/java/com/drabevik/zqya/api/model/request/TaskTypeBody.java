/*
 * Request body holding a single public taskType string, with no constructor.
 */
package com.drabevik.zqya.api.model.request;

public class TaskTypeBody {
    public String taskType;
}

/*
 * Request body identifying a task by id, with an integer scene code.
 */
package com.drabevik.zqya.api.model.request;

public class TaskDetailBody {
    /**
     * scene : 0
     * taskId : string
     */
    public int scene;
    public String taskId;

    public TaskDetailBody(){}

    /**
     * Leaves scene at 0; call setScene afterwards when another scene is needed.
     */
    public TaskDetailBody(String taskId){
        this.taskId = taskId;
    }

    public int getScene() {
        return scene;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

}

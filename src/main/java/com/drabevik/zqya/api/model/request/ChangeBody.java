/*
 * Request body pairing an integer scene code with a task id; both are given at construction, and
 * the setters allow changing them afterwards.
 */
package com.drabevik.zqya.api.model.request;

public class ChangeBody {
    /**
     * scene : 0
     * taskId : string
     */
    public int scene;
    public String taskId;

    public ChangeBody(int scene, String taskId) {
        this.scene = scene;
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

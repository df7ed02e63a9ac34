package com.drabevik.zqya.model;

/**
 * One task type rule of the app info; select marks the type chosen in the publish form.
 */
public class TaskType {
    public transient boolean select;

    public void setSelect(boolean select) {
        this.select = select;
    }
}

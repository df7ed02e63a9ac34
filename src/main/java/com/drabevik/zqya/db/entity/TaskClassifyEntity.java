package com.drabevik.zqya.db.entity;

/**
 * One task category tab: its type id and title.
 */
public class TaskClassifyEntity {
    public int type;
    public String text;

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}

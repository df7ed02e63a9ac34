package com.drabevik.zqya.db.entity;

/**
 * A navigation or banner entry of the app info.
 */
public class NavigateEntity {
    public String text;
    public String pic;

    public String getText() {
        return text;
    }

    public String getPic() {
        return pic;
    }
}

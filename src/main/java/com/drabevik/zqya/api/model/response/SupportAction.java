/*
 * Describes one action entry as an int code, a text label and an enable flag.
 */
package com.drabevik.zqya.api.model.response;

public class SupportAction {

    /**
     * enable starts true, unlike every other boolean flag in these classes, so a new action is
     * enabled until setEnable(false) is called.
     */
    public boolean enable = true;
    public int act;
    public String text;

    public int getAct() {
        return act;
    }

    public String getText() {
        return text;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setAct(int act) {
        this.act = act;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setText(String text) {
        this.text = text;
    }
}

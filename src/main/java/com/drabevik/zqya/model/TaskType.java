package com.drabevik.zqya.model;

/**
 * One task type rule of the app info: its id and name, the lowest price and count a task of this
 * type may be published with, and its bail rule (rate of the cost, kept between minBail and
 * maxBail, when bailEnabled). select marks the type chosen in the publish form.
 */
public class TaskType {
    public int type;
    public String name;
    public double minPrice;
    public int minCount;
    public double bailRate;
    public int minBail;
    public int maxBail;
    public boolean bailEnabled;
    public transient boolean select;

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }
}

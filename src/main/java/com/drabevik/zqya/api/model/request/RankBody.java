/*
 * Request body carrying one int size, set only through its constructor.
 */
package com.drabevik.zqya.api.model.request;

public class RankBody {
    public int size;

    public RankBody(int size) {
        this.size = size;
    }
}

/*
 * Request body naming the follower and an integer operate code that selects the action; the codes
 * are not defined here.
 */
package com.drabevik.zqya.api.model.request;

public class FollowBody {
    public String follower;
    public int operate;

    public String getFollower() {
        return follower;
    }

    public int getOperate() {
        return operate;
    }

    public void setFollower(String follower) {
        this.follower = follower;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }
}

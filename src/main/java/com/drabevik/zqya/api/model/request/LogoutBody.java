/*
 * Request body pairing a user id with a scene string.
 */
package com.drabevik.zqya.api.model.request;

public class LogoutBody {

    /**
     * scene : string
     * userId : string
     */

    public String scene;
    public String userId;

    /**
     * This form fixes scene to "logout". The two-argument form takes the scene explicitly, with
     * the user id as its first argument.
     */
    public LogoutBody( String userId) {
        this.scene = "logout";
        this.userId = userId;
    }

    public LogoutBody(String userId,String scene) {
        this.scene = scene;
        this.userId = userId;
    }

    public String getScene() {
        return scene;
    }

    public String getUserId() {
        return userId;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

/*
 * Request body naming which carousel scene to load.
 */
package com.drabevik.zqya.api.model.request;

public class CarouselBody {
    /**
     * The two known scene keys; carouselScene is a free string, so nothing restricts it to these.
     */
    public static final String HOME_SCENE = "HOME_TASK_BEHAVIOR";
    public static final String INVITE_SCENE = "INVITE_INVITE_BEHAVIOR";

    /**
     * carouselScene : string
     */
    public String carouselScene;

    public String getCarouselScene() {
        return carouselScene;
    }

    public void setCarouselScene(String carouselScene) {
        this.carouselScene = carouselScene;
    }
}

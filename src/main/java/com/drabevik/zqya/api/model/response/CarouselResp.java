/*
 * Response grouping a list of CarouselModel messages under a carouselScene string; messages stays
 * null until it is set.
 */
package com.drabevik.zqya.api.model.response;

import java.util.List;

public class CarouselResp {

    public String carouselScene;
    public List<CarouselModel> messages;

    public String getCarouselScene() {
        return carouselScene;
    }

    public List<CarouselModel> getMessages() {
        return messages;
    }

    public void setCarouselScene(String carouselScene) {
        this.carouselScene = carouselScene;
    }

    public void setMessages(List<CarouselModel> messages) {
        this.messages = messages;
    }
}

/*
 * Request body for user feedback, holding free text, a picture field and an integer feedback type.
 */
package com.drabevik.zqya.api.model.request;

public class FeedbackBody {
    /**
     * feedBackContent : string
     * feedBackPics : string
     * feedBackType : 0
     */
    public String feedBackContent;
    /**
     * A single string rather than a list, so whatever picture reference it carries is passed
     * exactly as the caller set it.
     */
    public String feedBackPics;
    public int feedBackType;

    public String getFeedBackContent() {
        return feedBackContent;
    }

    public String getFeedBackPics() {
        return feedBackPics;
    }

    public int getFeedBackType() {
        return feedBackType;
    }

    public void setFeedBackContent(String feedBackContent) {
        this.feedBackContent = feedBackContent;
    }

    public void setFeedBackPics(String feedBackPics) {
        this.feedBackPics = feedBackPics;
    }

    public void setFeedBackType(int feedBackType) {
        this.feedBackType = feedBackType;
    }

}

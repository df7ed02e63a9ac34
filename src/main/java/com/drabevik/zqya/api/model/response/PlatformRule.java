/*
 * Groups six rule and agreement texts as String fields, each with a getter and setter that pass
 * the value through unchanged.
 */
package com.drabevik.zqya.api.model.response;

public class PlatformRule {

    /**
     * Every field is a reference that stays null until set, and no field depends on another. Any
     * subset may be filled, so code displaying these texts has to handle each missing one
     * separately.
     */
    public String appealRule;
    public String bailRule;
    public String privateAgreement;


    public String publishRule;
    public String takeRule;
    public String userAgreement;

    public String getAppealRule() {
        return appealRule;
    }

    public String getBailRule() {
        return bailRule;
    }

    public String getPrivateAgreement() {
        return privateAgreement;
    }

    public String getPublishRule() {
        return publishRule;
    }

    public String getTakeRule() {
        return takeRule;
    }

    public String getUserAgreement() {
        return userAgreement;
    }

    public void setAppealRule(String appealRule) {
        this.appealRule = appealRule;
    }

    public void setBailRule(String bailRule) {
        this.bailRule = bailRule;
    }

    public void setPrivateAgreement(String privateAgreement) {
        this.privateAgreement = privateAgreement;
    }

    public void setPublishRule(String publishRule) {
        this.publishRule = publishRule;
    }

    public void setTakeRule(String takeRule) {
        this.takeRule = takeRule;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }
}

/*
 * One step shown for comparison: a title, an id, a type, and the original and submitted content
 * side by side. Type 1 is the same code that TaskSubmitBody tests to pick the steps carrying local
 * files. Both contents are plain strings stored as given, so whether they differ is left to
 * whoever reads them.
 */
package com.drabevik.zqya.api.model.response;

public class CompareStep {
    public String stepTitle;
    //0 表示文字 1表示图片
    public int stepType;
    public String stepId;
    public String originContent;
    public String submitContent;

    public String getOriginContent() {
        return originContent;
    }

    public String getStepId() {
        return stepId;
    }

    public String getStepTitle() {
        return stepTitle;
    }

    public int getStepType() {
        return stepType;
    }

    public String getSubmitContent() {
        return submitContent;
    }

    public void setOriginContent(String originContent) {
        this.originContent = originContent;
    }

    public void setStepId(String stepId) {
        this.stepId = stepId;
    }

    public void setStepTitle(String stepTitle) {
        this.stepTitle = stepTitle;
    }

    public void setStepType(int stepType) {
        this.stepType = stepType;
    }

    public void setSubmitContent(String submitContent) {
        this.submitContent = submitContent;
    }
}

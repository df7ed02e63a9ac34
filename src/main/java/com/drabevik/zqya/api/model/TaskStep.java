/*
 * Holds one step of a task and checks whether it is filled in well enough to send. stepType takes
 * one of the TYPE_ codes, and that code decides which of stepContent, stepTitle and localPath must
 * be present. errorString returns the first problem as a message, while isCorrect gives a looser
 * yes or no. On the image types both accept a non-empty localPath in place of stepContent, so a
 * step passes before its picture is uploaded.
 */
package com.drabevik.zqya.api.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

public class TaskStep {
    /**
     * Codes stored in stepType. errorString and isCorrect branch on them, and TaskPublishBody
     * treats only TYPE_IMG and TYPE_VERIFY_IMG as images to upload.
     */
    public static final int TYPE_IMG = 0;
    public static final int TYPE_VERIFY_IMG = 1;
    public static final int TYPE_VERIFY_INFO = 2;
    public static final int TYPE_URL = 3;
    public static final int TYPE_CODE = 4;
    public static final int TYPE_COPY = 5;


    public String preStep;
    public String stepId;

    public String stepTitle;

    public int price;

    public int stepType;

    /**
     * Holds the step's text, URL or copy data. On image steps it holds the uploaded file name once
     * TaskPublishBody.updateImagePath has filled it.
     */
    public String stepContent;

    //是否可编辑
    @Expose(serialize = false, deserialize = false)
    public boolean canEdit = true;

    //是否有效
    public boolean isValid;

    public String startTime;

    /**
     * Device path of a picked image, which counts as the picture until stepContent receives the
     * upload result.
     */
    @Expose(serialize = false, deserialize = false)
    public String localPath;

    /**
     * Returns null when the step passes, otherwise the message for the first failed check.
     * Example: an image step with neither localPath nor stepContent reports the missing picture
     * before the empty title is ever looked at.
     */
    public String errorString() {
        if (stepType == TYPE_URL) {
            if (TextUtils.isEmpty(stepContent)) {
                return "填写网址为空～";
            } else if (!(stepContent.startsWith("http") || stepContent.startsWith("https"))) {
                return "网址格式不对~";
            }
        }

        if (stepType == TYPE_COPY) {
            if (TextUtils.isEmpty(stepContent)) {
                return "复制数据为空～";
            }
        }

        if (stepType == TYPE_IMG) {
            if (TextUtils.isEmpty(localPath) && TextUtils.isEmpty(stepContent)) {
                return "图文说明必须上传图片～";
            }

            // stepTitle is the text part of an image step, so it is required even when the picture
            // is present.
            if (TextUtils.isEmpty(stepTitle)) {
                return "图文说明内容不能为空";
            }
        }

        if (stepType == TYPE_VERIFY_INFO) {
            if (TextUtils.isEmpty(stepContent)) {
                return "信息验证为空～";
            }
        }

        if (stepType == TYPE_VERIFY_IMG) {
            if (TextUtils.isEmpty(localPath) && TextUtils.isEmpty(stepContent)) {
                return "收集截图必须上传图片～";
            }
            if (TextUtils.isEmpty(stepTitle)) {
                return "收集截图说明不能为空!";
            }
        }


        // Any type without a branch, TYPE_CODE included, reaches here and passes.
        return null;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getPreStep() {
        return preStep;
    }

    public int getPrice() {
        return price;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStepContent() {
        return stepContent;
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

    public boolean isCanEdit() {
        return canEdit;
    }

    public boolean isCorrect() {
        switch (stepType) {
            case TYPE_IMG:
            case TYPE_VERIFY_IMG:
                return !TextUtils.isEmpty(localPath) || !TextUtils.isEmpty(stepContent);
            case TYPE_URL:
                return !TextUtils.isEmpty(stepContent) && stepContent.startsWith("http");
            default:
                return !TextUtils.isEmpty(stepContent);
        }
    }

    public boolean isValid() {
        return isValid;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setPreStep(String preStep) {
        this.preStep = preStep;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStepContent(String stepContent) {
        this.stepContent = stepContent;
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

    public void setValid(boolean valid) {
        isValid = valid;
    }
}

/*
 * Carries one task submission and tracks which of its image steps still need uploading.
 * getImagePaths collects the local paths of steps with stepType 1 whose stepContent is still
 * empty. After those files are uploaded, updateImagePath writes each returned fileName into the
 * matching steps, so a later getImagePaths skips them. isValid checks that every stepType 1 step
 * has a local path and every other step has content. content must be set before any of these three
 * methods is called, because each of them reads it directly.
 */
package com.drabevik.zqya.api.model.request;

import android.text.TextUtils;

import com.drabevik.zqya.api.model.TaskStep;
import com.drabevik.zqya.api.model.response.UploadModel;

import java.util.ArrayList;
import java.util.List;

public class TaskSubmitBody {

    public List<TaskStep> content;
    public String serialNo;
    public String taskId;
    public boolean reSubmit;

    public List<TaskStep> getContent() {
        return content;
    }

    /**
     * Example: steps [type 1 with path "/a.jpg" and empty content, type 1 with path "/b.jpg" and
     * content "x.jpg", a text step] yield ["/a.jpg"]. The second step is left out because it
     * already holds an uploaded name.
     */
    public List<String> getImagePaths() {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < content.size(); i++) {
            TaskStep step = content.get(i);
            if (step.getStepType() == 1 && !TextUtils.isEmpty(step.getLocalPath()) &&
                    TextUtils.isEmpty(step.getStepContent())) {
                paths.add(step.getLocalPath());
            }
        }
        return paths;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getTaskId() {
        return taskId;
    }

    public boolean isReSubmit() {
        return reSubmit;
    }

    /**
     * An empty content list counts as valid. Type 1 steps are judged by localPath and not by
     * stepContent, because stepContent is filled in only later by updateImagePath.
     */
    public boolean isValid() {
        if (!content.isEmpty()) {
            for (int i = 0; i < content.size(); i++) {
                TaskStep step = content.get(i);
                if (step.getStepType() == 1) {
                    if (TextUtils.isEmpty(step.getLocalPath())) {
                        return false;
                    }
                } else {
                    if (TextUtils.isEmpty(step.getStepContent())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public void setContent(List<TaskStep> content) {
        this.content = content;
    }

    public void setReSubmit(boolean reSubmit) {
        this.reSubmit = reSubmit;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Returns false if any model has status 1, but still applies every other model. A null or
     * empty list returns true. Matching is by suffix, so originFile "a.jpg" sets the name on both
     * "/x/a.jpg" and "/y/a.jpg" steps.
     */
    public boolean updateImagePath(List<UploadModel> models) {
        boolean isOk = true;
        if (models != null && !models.isEmpty()) {
            for (int i = 0; i < models.size(); i++) {
                UploadModel model = models.get(i);
                //如果失败
                if (model.getStatus() == 1) {
                    isOk = false;
                } else {
                    String originFile = model.getOriginFile();
                    String fileName = model.getFileName();
                    if (!content.isEmpty()) {
                        for (int j = 0; j < content.size(); j++) {
                            TaskStep step = content.get(j);
                            if (step.getStepType() == 1 && step.getLocalPath().endsWith(
                                    originFile)) {
                                step.setStepContent(fileName);
                            }
                        }
                    }
                }
            }
        }
        return isOk;
    }
}

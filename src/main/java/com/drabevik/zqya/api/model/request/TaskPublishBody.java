/*
 * Collects the fields of a task being published, with its steps and verification steps, and links
 * image uploading to those steps. getImagePath lists the local image paths whose steps still lack
 * an uploaded name. updateImagePath takes the UploadModel results and writes each returned file
 * name into the matching steps' stepContent. convert builds a TaskDetailResponse from the form.
 * steps and verifySteps must be non-null before either image method runs, since each calls isEmpty
 * on them directly.
 */
package com.drabevik.zqya.api.model.request;

import android.text.TextUtils;

import com.drabevik.zqya.api.model.TaskStep;
import com.drabevik.zqya.api.model.response.TaskDetailResponse;
import com.drabevik.zqya.api.model.response.UploadModel;


import java.util.ArrayList;
import java.util.List;

public class TaskPublishBody {
    public String userId;
    public int taskType;
    public int num;    //数量
    public int repeat;
    public String taskTitle;
    public String taskName;
    public String token;
    public String projectName;
    public String taskId;
    public int publishType;
    public String taskPrice;
    public String bail;
    public String totalPrice;
    public String taskCyDeduction;
    public String bailDeduction;
    public long duration;
    /**
     * Held in hours; convert multiplies it by 3600, while duration is passed on unchanged.
     */
    public long auditDuration;
    public String commissionDeduction;
    public NotifyBean notify;
    /**
     * Only the TYPE_IMG entries here are treated as images by getImagePath and updateImagePath.
     */
    public List<TaskStep> steps;
    /**
     * Only TYPE_VERIFY_IMG entries in this list are treated as images to upload.
     */
    public List<TaskStep> verifySteps;  //验证

    public String payMethod;


    /**
     * Builds a TaskDetailResponse: taskTitle becomes its title, taskPrice its price, taskName its
     * type name and num its inventory. token, payMethod, totalPrice, the deductions and notify are
     * not carried over.
     */
    public TaskDetailResponse convert() {
        TaskDetailResponse taskDetail = new TaskDetailResponse();
        taskDetail.setAuditDuration(auditDuration);
        taskDetail.setBail(bail);
        taskDetail.setDuration(duration);
        taskDetail.setPrice(taskPrice);
        taskDetail.setProjectName(projectName);
        taskDetail.setTitle(taskTitle);
        taskDetail.setSteps(steps);
        taskDetail.setVerifySteps(verifySteps);
        taskDetail.setTaskType(taskType);
        taskDetail.setTaskTypeName(taskName);
        // hours to seconds
        taskDetail.setAuditDuration(auditDuration * 60 * 60);
        taskDetail.setInventory(num);
        return taskDetail;
    }


    public long getAuditDuration() {
        return auditDuration;
    }

    public String getBail() {
        return bail;
    }

    public String getBailDeduction() {
        return bailDeduction;
    }

    public String getCommissionDeduction() {
        return commissionDeduction;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Walks steps, then verifySteps, and collects in first-seen order each distinct localPath of
     * an image step whose stepContent is still empty. Example: two TYPE_IMG steps sharing a.jpg,
     * plus a verify step with b.jpg, yield [a.jpg, b.jpg]. An empty result means nothing is left
     * to upload.
     */
    public List<String> getImagePath() {
        List<String> pathList = new ArrayList<>();

        if (!this.steps.isEmpty()) {
            for (int i = 0; i < this.steps.size(); i++) {
                if (this.steps.get(i).getStepType() == TaskStep.TYPE_IMG) {
                    TaskStep step = steps.get(i);
                    if (step != null) {
                        String imgPath = step.getLocalPath();
                        // contains compares with equals, so a file picked for several steps is
                        // listed once.
                        if (!pathList.contains(imgPath)) {
                            // A non-empty stepContent means updateImagePath has already stored an
                            // uploaded name for this step.
                            if (TextUtils.isEmpty(step.getStepContent())) {
                                pathList.add(imgPath);
                            }
                        }
                    }
                }
            }
        }

        // The same pass over verifySteps. It shares pathList, so a picture used in both lists
        // appears once.
        if (!this.verifySteps.isEmpty()) {
            for (int i = 0; i < this.verifySteps.size(); i++) {
                if (this.verifySteps.get(i).getStepType() == TaskStep.TYPE_VERIFY_IMG) {
                    TaskStep step = verifySteps.get(i);
                    if (step != null) {
                        String imgPath = step.getLocalPath();
                        if (!pathList.contains(imgPath)) {
                            if (TextUtils.isEmpty(step.getStepContent())) {
                                pathList.add(imgPath);
                            }
                        }
                    }
                }
            }
        }
        return pathList;
    }

    public NotifyBean getNotify() {
        return notify;
    }

    public int getNum() {
        return num;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getPublishType() {
        return publishType;
    }

    public int getRepeat() {
        return repeat;
    }

    public List<TaskStep> getSteps() {
        return steps;
    }

    public String getTaskCyDeduction() {
        return taskCyDeduction;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskPrice() {
        return taskPrice;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getToken() {
        return token;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getUserId() {
        return userId;
    }

    public List<TaskStep> getVerifySteps() {
        return verifySteps;
    }

    public void setAuditDuration(long auditDuration) {
        this.auditDuration = auditDuration;
    }

    public void setBail(String bail) {
        this.bail = bail;
    }

    public void setBailDeduction(String bailDeduction) {
        this.bailDeduction = bailDeduction;
    }

    public void setCommissionDeduction(String commissionDeduction) {
        this.commissionDeduction = commissionDeduction;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setNotify(NotifyBean notify) {
        this.notify = notify;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public void setSteps(List<TaskStep> steps) {
        this.steps = steps;
    }

    public void setTaskCyDeduction(String taskCyDeduction) {
        this.taskCyDeduction = taskCyDeduction;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskPrice(String taskPrice) {
        this.taskPrice = taskPrice;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVerifySteps(List<TaskStep> verifySteps) {
        this.verifySteps = verifySteps;
    }

    /**
     * For each upload result not marked with status 1, it writes the result's file name into every
     * still-empty image step whose localPath ends with the result's origin file. Entries with
     * status 1 are skipped and make the return false, but the other entries are still applied. A
     * null or empty list returns true.
     */
    public boolean updateImagePath(List<UploadModel> list) {
        boolean result = true;

        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                UploadModel uploadModel = list.get(i);

                // continue keeps processing the rest, so one skipped entry does not block the
                // others.
                if (uploadModel.getStatus() == 1) {
                    result = false;
                    continue;
                }

                // originFile is matched against the step's local path, and fileName is the value
                // stored.
                String localPath = uploadModel.getOriginFile();
                String networkPath = uploadModel.getFileName();

                //图文说明
                if (!this.steps.isEmpty()) {
                    for (int j = 0; j < this.steps.size(); j++) {
                        TaskStep step = this.steps.get(j);

                        // Only an empty stepContent is filled, so a step that already has a name
                        // keeps it, and a second call with the same list changes nothing.
                        if (TextUtils.isEmpty(step.getStepContent())) {
                            if (step.getStepType() == TaskStep.TYPE_IMG) {
                                // endsWith, not equals, so /sdcard/pics/a.jpg matches an origin
                                // file of pics/a.jpg. Every matching empty step gets the same
                                // name. localPath must be non-null on such steps, since endsWith
                                // is called on it directly.
                                if (step.getLocalPath().endsWith(localPath)) {
                                    step.setStepContent(networkPath);
                                }
                            }
                        }
                    }
                }

                // Same matching for verifySteps, limited to TYPE_VERIFY_IMG.
                if (!this.verifySteps.isEmpty()) {
                    for (int j = 0; j < this.verifySteps.size(); j++) {
                        TaskStep step = this.verifySteps.get(j);
                        if (TextUtils.isEmpty(step.getStepContent())) {
                            if (step.getStepType() == TaskStep.TYPE_VERIFY_IMG) {
                                if (step.getLocalPath().endsWith(localPath)) {
                                    step.setStepContent(networkPath);
                                }
                            }
                        }
                    }
                }
            }
        }


        // true only when no entry carried status 1.
        return result;
    }


    /**
     * Holds three string values under generic keys; convert does not copy it into the detail
     * response.
     */
    public static class NotifyBean {
        /**
         * additionalProp1 : string
         * additionalProp2 : string
         * additionalProp3 : string
         */
        public String additionalProp1;
        public String additionalProp2;
        public String additionalProp3;

        public String getAdditionalProp1() {
            return additionalProp1;
        }

        public String getAdditionalProp2() {
            return additionalProp2;
        }

        public String getAdditionalProp3() {
            return additionalProp3;
        }

        public void setAdditionalProp1(String additionalProp1) {
            this.additionalProp1 = additionalProp1;
        }

        public void setAdditionalProp2(String additionalProp2) {
            this.additionalProp2 = additionalProp2;
        }

        public void setAdditionalProp3(String additionalProp3) {
            this.additionalProp3 = additionalProp3;
        }
    }


}

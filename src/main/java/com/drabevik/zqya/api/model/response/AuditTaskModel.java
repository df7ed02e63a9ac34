/*
 * Describes one submission under audit: its serial number, the serial numbers of the previous and
 * next submissions, submitter details, a list of CompareStep entries and two counters. Until they
 * are set, preSubmitSerialNo and nextSubmitSerialNo hold "-1" instead of null, so a caller can
 * compare against "-1" without a null check. The class only stores values; it does not move
 * between submissions itself.
 */
package com.drabevik.zqya.api.model.response;

import java.util.List;

public class AuditTaskModel {

    //提交序号
    public String submitSerialNo;
    //上一个提交序号
    public String preSubmitSerialNo = "-1";
    //下一个提交序号
    public String nextSubmitSerialNo = "-1";
    //下一次提交的时间
    public long nextSubmitTime;
    /**
     * submitTime is a string while nextSubmitTime is a long, so the two cannot be compared without
     * converting one of them first.
     */
    public String submitTime;
    //提交人账号
    public String submitUser;
    /**
     * Each CompareStep holds both the originContent and the submitContent of one step, so this
     * list carries the original and submitted versions of every step together.
     */
    public List<CompareStep> compareSteps;
    public String submitNickName;
    public String submitUserHeadImg;
    //还剩余多少人等待审核
    public int toAuditNum;
    /**
     * complete and toAuditNum are ints that default to 0 when never set.
     */
    public int complete;

    public List<CompareStep> getCompareSteps() {
        return compareSteps;
    }

    public int getComplete() {
        return complete;
    }

    public String getNextSubmitSerialNo() {
        return nextSubmitSerialNo;
    }

    public long getNextSubmitTime() {
        return nextSubmitTime;
    }

    public String getPreSubmitSerialNo() {
        return preSubmitSerialNo;
    }

    public String getSubmitNickName() {
        return submitNickName;
    }

    public String getSubmitSerialNo() {
        return submitSerialNo;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getSubmitUser() {
        return submitUser;
    }

    public String getSubmitUserHeadImg() {
        return submitUserHeadImg;
    }

    public int getToAuditNum() {
        return toAuditNum;
    }

    public void setCompareSteps(List<CompareStep> compareSteps) {
        this.compareSteps = compareSteps;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public void setNextSubmitSerialNo(String nextSubmitSerialNo) {
        this.nextSubmitSerialNo = nextSubmitSerialNo;
    }

    public void setNextSubmitTime(long nextSubmitTime) {
        this.nextSubmitTime = nextSubmitTime;
    }

    public void setPreSubmitSerialNo(String preSubmitSerialNo) {
        this.preSubmitSerialNo = preSubmitSerialNo;
    }

    public void setSubmitNickName(String submitNickName) {
        this.submitNickName = submitNickName;
    }

    public void setSubmitSerialNo(String submitSerialNo) {
        this.submitSerialNo = submitSerialNo;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public void setSubmitUser(String submitUser) {
        this.submitUser = submitUser;
    }

    public void setSubmitUserHeadImg(String submitUserHeadImg) {
        this.submitUserHeadImg = submitUserHeadImg;
    }

    public void setToAuditNum(int toAuditNum) {
        this.toAuditNum = toAuditNum;
    }
}

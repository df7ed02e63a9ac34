/*
 * Response bundling app configuration in one object: navigation and banner entries, task
 * classifications, member benefits keyed by string, platform and invite rules, task type rules and
 * an invite URL. Fields are public and also reachable through getters and setters, so both routes
 * read and write the same values.
 */
package com.drabevik.zqya.api.model.response;

import com.drabevik.zqya.db.entity.NavigateEntity;
import com.drabevik.zqya.db.entity.TaskClassifyEntity;
import com.drabevik.zqya.model.TaskType;

import java.util.List;
import java.util.Map;

public class AppInfoResponse {

    public List<NavigateEntity> navigateInfoList;
    /**
     * bannerInfoList shares the NavigateEntity type with navigateInfoList, but the two are
     * separate fields, so setting one never changes the other.
     */
    public List<NavigateEntity> bannerInfoList;
    public List<TaskClassifyEntity> taskClassifyInfoList;
    /**
     * getMemberBenefit and getMemberBenefits both return this same map, and setMemberBenefits
     * replaces it for both of them.
     */
    public Map<String, MemberBenefit> memberBenefits;
    public PlatformRule platformRule;
    public InviteRule inviteRule;
    public List<TaskType> taskTypeRules;
    public String inviteUrl;

    public List<NavigateEntity> getBannerInfoList() {
        return bannerInfoList;
    }

    public InviteRule getInviteRule() {
        return inviteRule;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public Map<String, MemberBenefit> getMemberBenefit() {
        return memberBenefits;
    }

    public Map<String, MemberBenefit> getMemberBenefits() {
        return memberBenefits;
    }

    public List<NavigateEntity> getNavigateInfoList() {
        return navigateInfoList;
    }

    public PlatformRule getPlatformRule() {
        return platformRule;
    }

    public List<TaskClassifyEntity> getTaskClassifyInfoList() {
        return taskClassifyInfoList;
    }

    public List<TaskType> getTaskTypeRules() {
        return taskTypeRules;
    }

    public void setBannerInfoList(List<NavigateEntity> bannerInfoList) {
        this.bannerInfoList = bannerInfoList;
    }

    public void setInviteRule(InviteRule inviteRule) {
        this.inviteRule = inviteRule;
    }

    public void setInviteUrl(String inviteUrl) {
        this.inviteUrl = inviteUrl;
    }

    public void setMemberBenefits(Map<String, MemberBenefit> memberBenefit) {
        this.memberBenefits = memberBenefit;
    }

    public void setNavigateInfoList(List<NavigateEntity> navigateEntityList) {
        this.navigateInfoList = navigateEntityList;
    }

    public void setPlatformRule(PlatformRule platformRule) {
        this.platformRule = platformRule;
    }

    public void setTaskClassifyInfoList(List<TaskClassifyEntity> taskClassifyInfoList) {
        this.taskClassifyInfoList = taskClassifyInfoList;
    }

    public void setTaskTypeRules(List<TaskType> taskTypeRules) {
        this.taskTypeRules = taskTypeRules;
    }
}

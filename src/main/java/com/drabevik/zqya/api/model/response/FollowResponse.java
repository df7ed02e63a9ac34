/*
 * Response payload of a follow list: a list of FollowDetail rows plus an overall success flag.
 * Each row carries a user's id, nickname, avatar URL and follow status, all read through plain
 * getters.
 */
package com.drabevik.zqya.api.model.response;

import java.util.List;

public class FollowResponse {
    public List<FollowDetail> followDetails;
    public boolean success;

    public List<FollowDetail> getFollowDetails() {
        return followDetails;
    }

    public boolean isSuccess() {
        return success;
    }

    /** status: 0 none, 1 following, 2 mutual. */
    public static class FollowDetail {
        public String userId;
        public String nickName;
        public String headImgUrl;
        public int status;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Unlike the other fields, status has a setter, so a caller can change a row's state in
         * place after the list arrives.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}

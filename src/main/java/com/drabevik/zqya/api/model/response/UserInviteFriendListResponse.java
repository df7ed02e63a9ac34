/*
 * Holds an int friendLevel together with a list of UserInviteFriend entries; the list is shared by
 * reference, not copied, and friendLevel defaults to zero.
 */
package com.drabevik.zqya.api.model.response;

import java.util.List;

public class UserInviteFriendListResponse {

    // 好友等级
    public int friendLevel;
    // 好友列表
    public List<UserInviteFriend> friends;

    public int getFriendLevel() {
        return friendLevel;
    }

    public List<UserInviteFriend> getFriends() {
        return friends;
    }

    public void setFriendLevel(int friendLevel) {
        this.friendLevel = friendLevel;
    }

    public void setFriends(List<UserInviteFriend> friends) {
        this.friends = friends;
    }
}

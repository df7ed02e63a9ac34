/*
 * Carries one invite code as a request body.
 */
package com.drabevik.zqya.api.model.request;

public class InviteBody {
    public String inviteCode;

    public InviteBody(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}

/*
 * Request body pairing a type string with its content string, both set by the constructor.
 */
package com.drabevik.zqya.api.model.request;

public class UserProfileBody {
    public String type;
    public String content;

    public UserProfileBody(String type, String content) {
        this.type = type;
        this.content = content;
    }
}

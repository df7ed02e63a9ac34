/*
 * An empty request body with no fields, holding only a no-argument constructor.
 */
package com.drabevik.zqya.api.model.request;

public class UploadBody {

    public UploadBody() {
    }
}

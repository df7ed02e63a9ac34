/*
 * Response payload with only a success flag, read through isSuccess.
 */
package com.drabevik.zqya.api.model.response;

public class TipResponse {
    public boolean success;

    public boolean isSuccess() {
        return success;
    }
}

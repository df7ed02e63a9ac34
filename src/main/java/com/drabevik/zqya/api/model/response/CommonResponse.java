package com.drabevik.zqya.api.model.response;

/**
 * The envelope of every answer: {code, msg, data}. Code 200 is success.
 */
public class CommonResponse<T> {
    public static final int OK = 200;

    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == OK;
    }
}

/*
 * Describes the result for one uploaded file: the stored fileName, the originFile it came from,
 * its index, an int status and a message. Nothing links index to a list position or checks status;
 * both are returned exactly as set.
 */
package com.drabevik.zqya.api.model.response;

public class UploadModel {
    public String fileName;  //文件名
    public int index;      //下标
    public String msg;     //消息
    public String originFile;  //原文件名
    public int status;     //状态

    public String getFileName() {
        return fileName;
    }

    public int getIndex() {
        return index;
    }

    public String getMsg() {
        return msg;
    }

    public String getOriginFile() {
        return originFile;
    }

    public int getStatus() {
        return status;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOriginFile(String originFile) {
        this.originFile = originFile;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

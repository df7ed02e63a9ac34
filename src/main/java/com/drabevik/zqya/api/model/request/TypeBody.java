/*
 * Request body holding a type code and a start page; the one-argument constructor sets only type,
 * so startPage keeps the int default of 0.
 */
package com.drabevik.zqya.api.model.request;

public class TypeBody {

    /**
     * startPage : 0
     * type : 0
     */

    public int startPage;
    public int type;


    public TypeBody() {

    }

    public TypeBody(int type) {
        this.type = type;
    }

    public int getStartPage() {
        return startPage;
    }

    public int getType() {
        return type;
    }

    public void setStartPage(int startPage) {
        this.startPage = startPage;
    }

    public void setType(int type) {
        this.type = type;
    }
}

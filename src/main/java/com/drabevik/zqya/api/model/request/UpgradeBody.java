/*
 * Request body describing the installed app for an upgrade query: a user id, did, a product id,
 * and both an integer versionCode and a string productVersion. The two version fields are
 * independent; neither is derived from the other. The class only stores values through its fields
 * and setters.
 */
package com.drabevik.zqya.api.model.request;

public class UpgradeBody {
    public String userId;
    public String did;
    public String productId;
    public int versionCode;
    public String productVersion;

    public String getDid() {
        return did;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public String getUserId() {
        return userId;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}

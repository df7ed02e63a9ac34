/*
 * Holds upgrade information: an int version, a product version string, a download url, message and
 * title, a product id, an upgrade level and a package size, each exposed as a public field with
 * plain accessors.
 */
package com.drabevik.zqya.api.model.response;

public class UpgradeResp {

    // android版本号
    public int version;
    // 产品版本
    public String productVersion;
    // 升级地址链接
    public String url;
    // 升级提示语
    public String msg;
    // 产品id
    public String productId;

    public String title;

    // 升级级别
    public int upgradeLevel;

    // 升级包大小
    public int packageSize;


    public String getMsg() {
        return msg;
    }

    public int getPackageSize() {
        return packageSize;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public String getTitle() {
        return title;
    }

    public int getUpgradeLevel() {
        return upgradeLevel;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The accessor pair is named versionCode while the field is named version; both read and write
     * the same int, so code that matches by name sees two different names for one value.
     */
    public int getVersionCode() {
        return version;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * packageSize is an int, so values above Integer.MAX_VALUE cannot be stored; no unit is fixed
     * here.
     */
    public void setPackageSize(int packageSize) {
        this.packageSize = packageSize;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpgradeLevel(int upgradeLevel) {
        this.upgradeLevel = upgradeLevel;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(int version) {
        this.version = version;
    }
}

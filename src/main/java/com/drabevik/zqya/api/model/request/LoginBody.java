/*
 * Holds the login request as public String fields, each with a plain setter and no getter or
 * check; fields whose setter is never called stay null.
 */
package com.drabevik.zqya.api.model.request;

/**
 * The login request: an auth code for a WeChat login, or the stored user id for an auto login,
 * with the device fields.
 */
public class LoginBody {
    /**
     * All fourteen fields are declared in one statement, so each is a public String that defaults
     * to null.
     */
    public String authCode, brand, did, imei, imsi, lat, lng, osVersion, type, loginType,
            mobileModel, userId, wifiMac, channel;

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    /**
     * Latitude and longitude are kept as text, not numbers, so any formatting is left to the
     * caller.
     */
    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setMobileModel(String mobileModel) {
        this.mobileModel = mobileModel;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}

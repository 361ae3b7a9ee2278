/*
 * Holds the settings for one wifi network: a name, a password, a MAC string and an int auth type.
 * The three-argument constructor fills the name, password and type but leaves wifiMac null until
 * setWifiMac is called. The no-argument constructor leaves all fields at their defaults.
 */
package com.syvovio.mscreensynergy.model.itemdata;

import com.google.gson.annotations.Expose;

/**
 * wifi 链接 info。
 */
public class ItemWifiData extends ItemData {
    // wifi 名字
    @Expose
    public String wifiName;
    // wifi 密码
    @Expose
    public String password;
    // wifi mac 地址
    @Expose
    public String wifiMac;
    // wifi 加密类型
    @Expose
    public int authType;

    public ItemWifiData() {
    }

    /**
     * For example, ItemWifiData(name, pwd, 3) gives authType 3 and leaves wifiMac null.
     */
    public ItemWifiData(String name, String pwd, int type) {
        this.wifiName = name;
        this.password = pwd;
        this.authType = type;
    }

    //wifi 名字
    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String name) {
        wifiName = name;
    }

    //wifi 密码
    public String getPassword() {
        return password;
    }

    public void setPassword(String name) {
        password = name;
    }

    //wifi 加密方式
    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int type) {
        authType = type;
    }

    //wifi mac 地址
    public String getWifiMac() {
        return wifiMac;
    }

    public void setWifiMac(String info) {
        wifiMac = info;
    }
}

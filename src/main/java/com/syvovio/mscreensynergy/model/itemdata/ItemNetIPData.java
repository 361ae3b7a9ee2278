/*
 * Carries an item's network address settings: the auto flag, IP, mask, gateway and two DNS
 * servers, plus a notify flag that has no accessor here. Each accessor pair reads or writes one
 * exposed field directly, with no format checking, so any string, including null, is stored as
 * given.
 */
package com.syvovio.mscreensynergy.model.itemdata;

import com.google.gson.annotations.Expose;

public class ItemNetIPData extends ItemData {
    // 是否自动
    @Expose
    public int bAuto;
    // ip 地址
    @Expose
    public String ip;
    // 子网掩码
    @Expose
    public String mask;
    // 网关
    @Expose
    public String gateway;
    // dns 名字服务器
    @Expose
    public String dns1;
    @Expose
    public String dns2;
    //是否通知服务器
    @Expose
    public boolean notifyConnect ;

    //0 自动 1手动
    public int getBAuto() {
        return bAuto;
    }

    /**
     * Writes bAuto, the same field that getBAuto reads, despite its spelling.
     */
    public void setAButo(int auto) {
        bAuto = auto;
    }

    //ip
    public String getIPdata() {
        return ip;
    }

    public void setIPdata(String ipdata) {
        ip = ipdata;
    }

    // 子网掩码
    public String getmask() {
        return mask;
    }

    public void setmask(String maskdata) {
        mask = maskdata;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gatewaydata) {
        gateway = gatewaydata;
    }

    //dns  1主服务器  2辅服务器
    public String getDns1() {
        return dns1;
    }

    public void setDns1(String dns) {
        dns1 = dns;
    }

    public String getDns2() {
        return dns2;
    }

    public void setDns2(String dns) {
        dns2 = dns;
    }

}

/*
 * Stores a PPPoE account for an item. The name and password start as empty strings rather than
 * null, bAuto starts at 2 and notifyConnect starts false. Each setter overwrites one exposed field
 * with no validation.
 */
package com.syvovio.mscreensynergy.model.itemdata;

import com.google.gson.annotations.Expose;

/**
 * ppoe信息
 */
public class ItemPpoeData extends ItemData {
    // ppoe 名字
    @Expose
    public String pppoeName = "";
    // password
    @Expose
    public String password = "";
    // 是否自动连接
    @Expose
    public int bAuto = 2;
    //是否通知服务器
    @Expose
    public boolean notifyConnect ;

    /** 设置pppoe 名字*/
    public void setPPOEname(String name) {
        pppoeName = name;
    }

    public String getPPOEname() {
        return pppoeName;
    }

    /**pppoe 密码*/
    public void setPassWord(String pwd) {
        password = pwd;
    }

    public String getPassWord() {
        return password;
    }


    /**是否自动连接*/
    public void setAudo(int auto) {
        // Writes the same bAuto field that getAuto returns.
        bAuto = auto;
    }

    public int getAuto() {
        return bAuto;
    }

    public void setNotify(boolean notify){
        this.notifyConnect = notify;
    }

    public boolean getNotify(){
        return this.notifyConnect;
    }

}

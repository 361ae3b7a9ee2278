package com.syvovio.mscreensynergy.model.itemdata;

import com.google.gson.annotations.Expose;

/**
 * 链接信息
 */
public class ItemInfoData extends ItemData {
    // 左id 字符串
    @Expose
    public String info1;
    // 右 id 字符串
    @Expose
    public String info2;

    // 设置左边 info
    public void setInfo1(String info) {
        info1 = info;
    }

    //设置右边 info
    public void setInfo2(String info) {
        info2 = info;
    }

    public String getInfo1() {
        return info1;
    }

    public String getInfo2() {
        return info2;
    }
}

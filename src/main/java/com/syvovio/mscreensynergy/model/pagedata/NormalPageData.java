/*
 * Extends PageData with three direct references: a network item with a sub page, a picture
 * adjustment option item and a source item. Each is reached through its own getter and setter.
 * These fields sit beside the inherited items list, and setting one does not add it to items.
 */
package com.syvovio.mscreensynergy.model.pagedata;

import com.syvovio.mscreensynergy.model.itemdata.ItemHaveSubData;
import com.syvovio.mscreensynergy.model.itemdata.ItemOptionData;
import com.syvovio.mscreensynergy.model.itemdata.ItemSourceData;

/**
 * 所有item 都在同一个 页面 。
 */
public class NormalPageData extends PageData {
    // 联网 信息
    ItemHaveSubData mNet;
    // 图像调节 信息
    ItemOptionData mPictureAjust;

    //信源data
    ItemSourceData mSource;

    public void setItemHaveSubData(ItemHaveSubData subData) {
        mNet = subData;
    }

    public ItemHaveSubData getItemHaveSubData() {
        return mNet;
    }

    public ItemOptionData getItemOptionData() {
        return mPictureAjust;
    }

    public void setItemOptionData(ItemOptionData optionData) {
        mPictureAjust = optionData;
    }

    public ItemSourceData getItemSourceData() {
        return mSource;
    }

    public void setItemSourceData(ItemSourceData data) {
        mSource = data;
    }
}

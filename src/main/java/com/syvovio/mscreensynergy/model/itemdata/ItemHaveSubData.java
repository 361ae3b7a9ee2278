/*
 * Links an item to the PageData one level below it, so a page tree can be built by nesting items
 * inside pages.
 */
package com.syvovio.mscreensynergy.model.itemdata;

import com.syvovio.mscreensynergy.model.pagedata.PageData;
import com.google.gson.annotations.Expose;

/**
 * 有下级  的data  例如  联网 打开wifi。
 */
public class ItemHaveSubData extends ItemData {
    // 该data 的下一级 data
    @Expose
    public PageData mNextPageData;

    public PageData getMNextPageData() {
        return mNextPageData;
    }

    public void setMNextPageData(PageData data) {
        mNextPageData = data;
    }
}

/*
 * Serves as a page: an ordered list of ItemData that getData turns into JSON through JsonUtils,
 * using PageData as the declared type. The list starts empty and stays that way until setItems
 * replaces it.
 */
package com.syvovio.mscreensynergy.model.pagedata;

import com.syvovio.mscreensynergy.model.basedata.Data;
import com.syvovio.mscreensynergy.model.itemdata.ItemData;
import com.syvovio.mscreensynergy.utils.JsonUtils;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 页 的data
 */
public class PageData extends Data {
    // item data.
    @Expose
    public List<ItemData> items = new ArrayList<ItemData>();

    public PageData() {

    }

    public List<ItemData> getItems() {
        return items;
    }

    public void setItems(List<ItemData> item) {
        items = item;
    }

    public String getData() {
        return JsonUtils.toJson(this, PageData.class);
    }

    public void setData(String data) {

    }
}

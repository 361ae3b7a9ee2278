package com.syvovio.mscreensynergy.model.itemdata;

import com.syvovio.mscreensynergy.model.basedata.DataType;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * 带选项 的Item 包括 左选择 ，右选择。
 */
public class ItemOptionData extends ItemData {
    // 选项UI 的 选项字符串
    @Expose
    public List<String> values = new ArrayList<String>();
    // 选项UI 的 选项序号
    @Expose
    public int value;

    // 选项 value 显示选项的 名字 字符串。
    @Expose
    public String showValue;
    // 是否 是 开关 type 类型。
    @Expose
    public boolean isSwitch;


    /**
     * The no-argument constructor leaves isEnable and type at the defaults inherited from
     * ItemData.
     */
    public ItemOptionData() {
    }

    /**
     * This constructor always marks the item enabled (isEnable = 1); showValue stays null and
     * values stays empty.
     */
    public ItemOptionData(String showname, String name, int value, boolean flag, DataType type) {
        this.showName = showname;
        this.name = name;
        this.value = value;
        this.isSwitch = flag;
        this.type = type;
        this.isEnable = 1;
    }

    /** 设置 选项字符串列表 */
    public void setValues(List<String> vaList) {
        // Replacing the list with null drops the default empty list, so callers of getValues must
        // handle null.
        values = vaList;
    }

    public List<String> getValues() {
        return values;
    }

    /** 设置 当前选项序号 */
    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** 设置 显示的选项 字符串 */
    public void setShowValue(String value) {
        showValue = value;
    }

    public String getShowValue() {
        return showValue;
    }

    /** 设置 switch  flag*/
    public void setSwitchFlag(boolean flag) {
        this.isSwitch = flag;
    }

    public boolean getSwithFlag() {
        return isSwitch;
    }

}

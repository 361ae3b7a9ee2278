/*
 * Holds the exposed fields of a dialog item: a title, an info text, a button count with its button
 * labels, a focus index, an int value and a show flag. Each field is read and written through a
 * plain getter and setter pair. The @Expose marks let Gson include these fields when it is set to
 * serialize exposed fields only.
 */
package com.syvovio.mscreensynergy.model.itemdata;

import com.google.gson.annotations.Expose;

import java.util.List;

public class ItemDialogData extends ItemData {
    @Expose
    public String title;
    @Expose
    public String info;
    @Expose
    public int buttonCount = 2;
    @Expose
    public List<String> buttons;
    @Expose
    public int focusId = 0;
    @Expose
    public int value;
    @Expose
    public boolean show = true;

    //获取 设置title
    public void setTitle(String tiStr) {
        title = tiStr;
    }

    public String getTitle() {
        return title;
    }

    //获取 设置info
    public void setInfo(String infoStr) {
        info = infoStr;
    }

    public String getInfo() {
        return info;
    }

    //获取 按钮个数
    public int getBtnCount() {
        return buttonCount;
    }

    public void setBtnCount(int num) {
        buttonCount = num;
    }

    //设置按钮
    public void setBtnListInfo(List<String> infos) {
        buttons = infos;
    }

    public List<String> getBtnListInfo() {
        return buttons;
    }

    //设置 焦点
    public void setFocusId(int id) {
        focusId = id;
    }

    public int getFocusId() {
        return focusId;
    }

    // 设置 value
    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    // 设置 show
    public void setShow(boolean showflag) {
        show = showflag;
    }

    public boolean getShow() {
        return show;
    }
}

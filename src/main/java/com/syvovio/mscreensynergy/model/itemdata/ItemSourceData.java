/*
 * Describes input sources as three parallel lists (source ids, signal flags and display names),
 * plus value for the current source. Nothing here keeps the lists the same length or checks that
 * value is a valid index into them. Each setter replaces a whole list by reference.
 */
package com.syvovio.mscreensynergy.model.itemdata;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class ItemSourceData extends ItemData{

    //所有通道的集合
    @Expose
    public List<String> sources = new ArrayList<>();

    //所有通道的是否有信号集合
    @Expose
    public List<Boolean> hasSignal = new ArrayList<>();

    //所有通道的名称集合
    @Expose
    public List<String> sourceNames = new ArrayList<>();
    
    //当前通道
    @Expose
    public int    value;

    public ItemSourceData(){}

    public List<String> getSources() {
        return sources;
    }

    public void setSources(List<String> lists){
        this.sources = lists;
    }

    public List<Boolean> getHasSignal() {
        return hasSignal;
    }

    public void setHasSignal(List<Boolean> signals){
        this.hasSignal = signals;
    }

    public List<String> getSourceNames() {
        return sourceNames;
    }

    public void setSourceNames(List<String> signals){
        this.sourceNames = signals;
    }

    /**
     * Returns the single value field, the same one that setValue writes.
     */
    public int getValues(){
        return value;
    }

    public void setValue(int num){
        this.value = num;
    }
}

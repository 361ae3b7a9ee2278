/*
 * A Gson-mapped page item that adds an enable state to Data's name, type and display name.
 */
package com.syvovio.mscreensynergy.model.itemdata;

import com.google.gson.annotations.Expose;
import com.syvovio.mscreensynergy.model.basedata.Data;
import com.syvovio.mscreensynergy.model.basedata.DataType;

/**
 * 页面中的一项
 */
public class ItemData extends Data {

	/** 1 可用, 0 灰显, -1 隐藏 */
	@Expose
	public int isEnable = 1;

	/**
	 * No-arg constructor for Gson to build items from JSON.
	 */
	public ItemData() {
	}

	public ItemData(String name, int isEnable, String showName, DataType type) {
		// Data takes the display name last, in a different order from this constructor.
		super(name, type, showName);
		this.isEnable = isEnable;
	}
}

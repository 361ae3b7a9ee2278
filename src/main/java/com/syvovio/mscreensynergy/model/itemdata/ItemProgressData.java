/*
 * A progress-bar page item whose value and bounds are read from JSON.
 */
package com.syvovio.mscreensynergy.model.itemdata;

import com.google.gson.annotations.Expose;

/**
 * 进度条的 item
 */
public class ItemProgressData extends ItemData {
	@Expose
	public int value;
	@Expose
	public int minValue;
	@Expose
	public int maxValue;

	public int getValue() {
		return value;
	}
}

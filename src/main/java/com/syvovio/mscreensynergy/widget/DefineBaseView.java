/*
 * Abstract base for custom views that hold an ItemData and fill themselves from it. Subclasses
 * implement onReadResourceValue, which setItemData calls right after storing the data, and
 * onReportData. Helpers fetch a page's menu data string from LANTvControl and turn JSON into an
 * object through JsonUtils.
 */
package com.syvovio.mscreensynergy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.syvovio.mscreensynergy.core.LANTvControl;
import com.syvovio.mscreensynergy.model.itemdata.ItemData;
import com.syvovio.mscreensynergy.utils.JsonUtils;

/**
 * 自定义View基类
 */
public abstract class DefineBaseView extends View {

	protected Context mContext;
	protected LayoutInflater inflater;
	protected ItemData itemData;

	public DefineBaseView(Context context, AttributeSet attrs) {
		super(context,attrs);
		this.mContext = context;
		inflater = LayoutInflater.from(mContext);
	}
	
	/**
	 * Always passes false as the second argument to getCurrentPageMenuData.
	 */
	protected String getCurrentData(String currentPageName) {

		return LANTvControl
				.getCurrentPageMenuData(currentPageName, false);
	}
	
	/**
	 * Called after the item data has been set.
	 */
	public abstract void onReadResourceValue();
	
	public abstract void onReportData();
	

	public void setItemData(ItemData mainData) {
		this.itemData = mainData;
		onReadResourceValue();
	}
	
	/**
	 * The method is static and returns Object, so callers cast the result to clazz themselves.
	 */
	public static Object parseJsonToBean(String jsondata, Class<?> clazz) {

		return JsonUtils.fromJson(jsondata, clazz);
	}
}

/*
 * Callback that passes the next page's ItemData together with its DataType to a listener.
 */
package com.syvovio.mscreensynergy.intf;

import com.syvovio.mscreensynergy.model.basedata.DataType;
import com.syvovio.mscreensynergy.model.itemdata.ItemData;

public interface onNextPageListener {
	public void onNextInfoCallBack(ItemData itemData, DataType dataType);

}

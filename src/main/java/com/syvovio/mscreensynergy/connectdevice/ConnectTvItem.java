/*
 * Plain holder for one television row in the connection list: type, display name, UUID, device id,
 * and flags for selection, name-text visibility and whether the user renamed the device. The
 * adapter creates each item with the name visible and unselected, then sets the device id
 * separately. getDeviceID therefore returns 0 until setDeviceID is called.
 */
package com.syvovio.mscreensynergy.connectdevice;

import android.widget.LinearLayout;

public class ConnectTvItem {
	private int itemType;
	private String itemName;
	private String itemUUID;
	private int itemID;
	private boolean isSlectedItem;
	private boolean isTextViewVisable;
	private LinearLayout layout_tvtext;
	private LinearLayout layout_tvedit;
	private boolean isRenameMark;

	public ConnectTvItem(int type, String name, String UUID, boolean visable,
			boolean isRenameMark) {
		this.itemType = type;
		this.itemName = name;
		this.itemUUID = UUID;
		this.isTextViewVisable = visable;
		this.isRenameMark = isRenameMark;

	}

	public void setDeviceID(int itemID) {
		this.itemID = itemID;
	}

	public int getDeviceID() {
		return this.itemID;
	}

	public void setTextViewVisable(boolean flag) {
		this.isTextViewVisable = flag;
	}

	public boolean getTextViewVisable() {
		return this.isTextViewVisable;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemRename(boolean isRename) {
		this.isRenameMark = isRename;
	}

	public boolean getItemRename() {
		return this.isRenameMark;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String updateName) {
		this.itemName = updateName;
	}

	public void setSelected(boolean flag) {
		this.isSlectedItem = flag;
	}

	public boolean getSelected() {
		return this.isSlectedItem;
	}
}

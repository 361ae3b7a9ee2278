/*
 * Records, for one client process id, which callback categories that client has registered, with
 * one boolean per handled ChOsType.ENUMCallBackItem case. setCallBackStatus sets a flag and
 * getCallBackStatus reads it and logs it. getRegisteredItems walks the enum through
 * getCallBackStatus to collect the items whose flag is set.
 */
package com.syvovio.tvos.service;

import com.syvovio.tvos.common.TVOSLog;
import com.syvovio.tvos.model.ChOsType;

import java.util.ArrayList;
import java.util.List;

public class CallBackStatus {

	private final String TAG = "[TVOS]" + CallBackStatus.class.getSimpleName();

	private boolean bUart = false; // CallBack status
	private boolean b3DStatus = false; // CallBack status(3D)
	private boolean bCapture = false; // CallBack status
	private boolean bPlayerStatus = false; // CallBack status
	private boolean bAutoTune = false; // CallBack status
	private boolean bResource = false; // CallBack status
	private boolean bScan = false; // CallBack status
	private boolean bDebug = false; // CallBack status
	private boolean bComp = false; // CallBack status

	/**
	 * The value is -1 only until the constructor stores the pid; nothing in this class changes it
	 * afterwards.
	 */
	private int mPID = -1;

	public CallBackStatus(int pid) {
		mPID = pid;
	}

	public int getPid() {
		return mPID;
	}

	/**
	 * Items without a case fall to default and are ignored, so nothing is recorded for them.
	 */
	public void setCallBackStatus(ChOsType.ENUMCallBackItem eItem, boolean bRegistered) {
		switch (eItem) {
		case CH_CALLBACK_PLAYER:
			bPlayerStatus = bRegistered;
			break;
		case CH_CALLBACK_SCAN:
			bScan = bRegistered;
			break;
		case CH_CALLBACK_RESOURCE:
			bResource = bRegistered;
			break;
		case CH_CALLBACK_UART:
			bUart = bRegistered;
			break;
		case CH_CALLBACK_CAPTURE:
			bCapture = bRegistered;
			break;
		case CH_CALLBACK_AUTOTUNE:
			bAutoTune = bRegistered;
			break;
		case CH_CALLBACK_3D:
			b3DStatus = bRegistered;
			break;
		case CH_CALLBACK_DEBUG:
			bDebug = bRegistered;
			break;
		case CH_CALLBACK_COMP:
			bComp = bRegistered;
			break;
		default:
			break;
		}

	}

	/**
	 * Returns false for any item without a case, including CH_CALLBACK_NUM itself.
	 */
	public boolean getCallBackStatus(ChOsType.ENUMCallBackItem eItem) {
		boolean bListenerStatus = false;
		switch (eItem) {
		case CH_CALLBACK_PLAYER:
			bListenerStatus = bPlayerStatus;
			break;
		case CH_CALLBACK_SCAN:
			bListenerStatus = bScan;
			break;
		case CH_CALLBACK_RESOURCE:
			bListenerStatus = bResource;
			break;
		case CH_CALLBACK_UART:
			bListenerStatus = bUart;
			break;
		case CH_CALLBACK_CAPTURE:
			bListenerStatus = bCapture;
			break;
		case CH_CALLBACK_AUTOTUNE:
			bListenerStatus = bAutoTune;
			break;
		case CH_CALLBACK_3D:
			bListenerStatus = b3DStatus;
			break;
		case CH_CALLBACK_DEBUG:
			bListenerStatus = bDebug;
			break;
		case CH_CALLBACK_COMP:
			bListenerStatus = bComp;
			break;
		default:
			break;
		}
        TVOSLog.d(TAG, "getCallBackStatus " + eItem.toString() + bListenerStatus);
		return bListenerStatus;
	}

	public List<ChOsType.ENUMCallBackItem> getRegisteredItems() {
		ArrayList<ChOsType.ENUMCallBackItem> items = new ArrayList<ChOsType.ENUMCallBackItem>();
		// The loop stops at the ordinal of CH_CALLBACK_NUM, so only constants declared before it
		// are checked, and each check writes one debug log line. Example: if only PLAYER and SCAN
		// are set, the list holds those two in declaration order.
		for (int i = 0; i < ChOsType.ENUMCallBackItem.CH_CALLBACK_NUM.ordinal(); i++) {
			ChOsType.ENUMCallBackItem item = ChOsType.ENUMCallBackItem.values()[i];
			if (getCallBackStatus(item)) {
				items.add(item);
			}
		}
		return items;
	}
}

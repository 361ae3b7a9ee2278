/*
 * Stores the last connected TV's name, platform type and Wi-Fi and Ethernet MACs, a lost TV name,
 * the phone MAC, and a per-version first-open flag in one private SharedPreferences file called
 * "currentTvName". initTvSharePre must run before anything else: until it does, every setter does
 * nothing and every getter returns a fallback value. Writes hold a shared lock and call commit,
 * but reads do not take the lock.
 */
package com.syvovio.mscreensynergy.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvovio.mscreensynergy.constant.PhoneBaceInfo;
import com.syvovio.mscreensynergy.localmedia.Utils;

public class LocalSharedPreferences {
	private static final String TAG = "LocalSharedPreferences";

	/**
	 * Both stay null until initTvSharePre runs; setters check the editor and getters check the
	 * preferences object.
	 */
	private static SharedPreferences currentTvPreferences = null;
	private static SharedPreferences.Editor currentTvEditor = null;
	/**
	 * Guards creating the preferences and editor, and every put-and-commit pair, so two writers
	 * cannot interleave on the shared editor.
	 */
	private static Object lock = new Object();

	public static void initTvSharePre(Context context) {
		Utils.LOG(TAG, "initTvSharePre(Context)");

		synchronized (lock) {
			// Calling it again replaces both objects with new ones for the same file.
			currentTvPreferences = context.getSharedPreferences("currentTvName",
					Context.MODE_PRIVATE);
			currentTvEditor = currentTvPreferences.edit();
		}
	}

	/**
	 * 获取之前连接的电视名称
	 * 
	 * @return
	 */
	public static String getPreConnectedTvName() {
		Utils.LOG(TAG, "getPreConnectedTvName()");

		// Returns "" before initialisation but null when initialised and no name was ever saved,
		// so callers may get either.
		String lastConnectTvName = "";

		if (currentTvPreferences != null) {
			lastConnectTvName = currentTvPreferences.getString("currentTvName",
					null);
		}
		Utils.LOG(TAG, "lastConnectTvName:  " + lastConnectTvName);

		return lastConnectTvName;
	}

	/**
	 * 保存当前连接电视的名称
	 */
	public static void saveConnectedTvName(String name) {
		Utils.LOG(TAG, "saveConnectedTvName()  name:  " + name);

		Utils.LOG(TAG, "name:  " + name);
		synchronized (lock) {
			if (currentTvEditor != null) {
				currentTvEditor.putString("currentTvName", name);
				// commit writes to disk synchronously, so each setter blocks its caller until the
				// write finishes.
				currentTvEditor.commit();
			}

		}

	}

	/**
	 * 获取之前连接的电视平台信息
	 * 
	 * @return
	 */
	public static String getPreTvPlatformType() {
		Utils.LOG(TAG, "getPreTvPlatformType()");

		// Same defaults as getPreConnectedTvName: "" before initialisation, null when nothing was
		// saved.
		String lastConnectTvPlatformType = "";

		if (currentTvPreferences != null) {
			lastConnectTvPlatformType = currentTvPreferences.getString(
					"platformType", null);
		}
		Utils.LOG(TAG, "lastConnectTvPlatformType:  " + lastConnectTvPlatformType);

		return lastConnectTvPlatformType;
	}

	/**
	 * 保存当前连接电视的平台信息
	 */
	public static void savePreTvPlatformType(String platformType) {
		Utils.LOG(TAG, "savePreTvPlatformType()");

		Utils.LOG(TAG, "platformType:  " + platformType);
		synchronized (lock) {
			if (currentTvEditor != null) {
				currentTvEditor.putString("platformType", platformType);
				currentTvEditor.commit();
			}

		}

	}

	/**
	 * 保存当前丢失电视的名称
	 */
	public static void saveLostTvName(String name) {
		Utils.LOG(TAG, "saveLostTvName()");

		Utils.LOG(TAG, "name:  " + name);
		synchronized (lock) {
			if (currentTvEditor != null) {
				currentTvEditor.putString("lostTvName", name);
				currentTvEditor.commit();
			}
		}

	}

	/**
	 * 获取保存的丢失的电视名称
	 * 
	 * @return
	 */
	public static String getLostTvName() {
		Utils.LOG(TAG, "getLostTvName()");
		// Same defaults: "" before initialisation, null when nothing was saved.
		String lostTvName = "";
		if (currentTvPreferences != null) {
			lostTvName = currentTvPreferences.getString("lostTvName", null);
		}
		Utils.LOG(TAG, "lostTvName:  " + lostTvName);

		return lostTvName;
	}

	/**
	 * 获取上次使用的手机mac地址，如果为空，说明是第一次使用
	 * 
	 * @return
	 */
	public static String getPhoneMac() {
		Utils.LOG(TAG, "getLostTvName()");
		// Null both before initialisation and when no MAC was saved, so null here cannot tell the
		// two cases apart.
		String mac = null;
		if (currentTvPreferences != null) {
			mac = currentTvPreferences.getString("mac", null);
		}
		Utils.LOG(TAG, "mac:  " + mac);

		return mac;
	}

	/**
	 * 保存当前使用的手机
	 */
	public static void savePhoneMac(String mac) {
		Utils.LOG(TAG, "savePhoneMac()");

		Utils.LOG(TAG, "mac:  " + mac);
		synchronized (lock) {
			if (currentTvEditor != null) {
				currentTvEditor.putString("mac", mac);
				currentTvEditor.commit();
			}

		}

	}


	/**
	 * 保存当前版本是否第一次打开过
	 */
	public static void setFirstOpenFlag() {
		Utils.LOG(TAG, "setFirstOpenFlag()");

		synchronized (lock) {
			if (currentTvEditor != null) {//保存时保存当前版本
				// The key includes the current version name, so version "2.1" writes "openFlag2.1"
				// and a new version starts unflagged.
				currentTvEditor.putBoolean("openFlag"+PhoneBaceInfo.getCurrentVersionName(), true);
				currentTvEditor.commit();
			}

		}
	}

	/**
	 * 获取当前程序启动标志
	 * 
	 * @return
	 */
	public static boolean isFirstOpen() {

		Utils.LOG(TAG, "isFirstOpen()");

		boolean flag = false;

		// Reads the same per-version key that setFirstOpenFlag writes; before initialisation the
		// flag stays false.
		if (currentTvPreferences != null) {//可以获取当前版本是否第一次打开了
			flag = currentTvPreferences.getBoolean("openFlag"+PhoneBaceInfo.getCurrentVersionName(), false);
		}
		// Inverts the stored flag: a missing key or an uninitialised store counts as a first open.
		if (flag == false) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * 保存WIFI mac
	 * 
	 * @param wifiMac
	 */
	public static void savePreConnectTvWifiMac(String wifiMac) {
		Utils.LOG(TAG, "savePreConnectTvWifiMac()");
		Utils.LOG(TAG, "wifiMac:  " + wifiMac);
		synchronized (lock) {
			if (currentTvEditor != null) {
				currentTvEditor.putString("preConnectTvWifiMac", wifiMac);
				currentTvEditor.commit();
			}
		}
	}

	/**
	 * 读取wifi mac
	 */
	public static String getPreConnectTvWifiMac() {
		Utils.LOG(TAG, "getPreConnectTvWifiMac()");
		// Null before initialisation, "" when initialised but never saved; tvPowerOn checks for
		// both.
		String wifiMac = null;
		if (currentTvPreferences != null) {
			wifiMac = currentTvPreferences.getString("preConnectTvWifiMac", "");
		}
		Utils.LOG(TAG, "wifiMac:  " + wifiMac);

		return wifiMac;

	}

	/**
	 * 保存以太网mac
	 * 
	 * @param etherMac
	 */
	public static void savePreConnectTvEtherMac(String etherMac) {
		Utils.LOG(TAG, "savePreConnectTvEtherMac()");
		Utils.LOG(TAG, "etherMac:  " + etherMac);
		synchronized (lock) {
			if (currentTvEditor != null) {
				currentTvEditor.putString("preConnectTvEtherMac", etherMac);
				currentTvEditor.commit();
			}
		}
	}

	/**
	 * 读取以太网mac
	 */
	public static String getPreConnectTvEtherMac() {
		Utils.LOG(TAG, "getPreConnectTvEtherMac()");
		// Same defaults as getPreConnectTvWifiMac: null before initialisation and "" when nothing
		// was saved.
		String etherMac = null;
		if (currentTvPreferences != null) {
			etherMac = currentTvPreferences.getString("preConnectTvEtherMac",
					"");
		}
		Utils.LOG(TAG, "etherMac:  " + etherMac);

		return etherMac;
	}

	/** 操作资源管理器的TokenKey */
	public static final String OACONTROLBAR_TOKEN = "oacontrolbarToken";
	/** 操作本地图片播放工具条的TokenKey */
	public static final String PLAYCONTROLBAR_TOKEN = "playcontrolbarToken";
	/** 操作本地媒体播放工具条的TokenKey */
	public static final String LOCALMEDIACONTROLBAR_TOKEN = "LocalmediacontrolbarToken";
}

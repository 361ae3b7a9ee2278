/*
 * Answers connectivity questions through the platform ConnectivityManager and WifiManager. An
 * instance captures the active network once in its constructor, so isConenctWifiMode and
 * isConnectMobileMode report that snapshot and not later changes. The static methods query the
 * system on every call, and isPhoneConnectTvHot combines the Wi-Fi state, the current SSID and
 * checkNetError.
 */
package com.syvovio.mscreensynergy.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.syvovio.mscreensynergy.constant.Config;

public class NetWorkUtils {

	/**
	 * Null when no network was active at construction; both instance checks then return false.
	 */
	NetworkInfo networkInfo = null;

	public NetWorkUtils(Context mcontext) {
		ConnectivityManager connManger = (ConnectivityManager) mcontext.getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo = connManger.getActiveNetworkInfo();
	}

	/**
	 * 判断是否连接wifi
	 */
	public boolean isConenctWifiMode() {
		if (null != networkInfo && networkInfo.isAvailable()) {
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断是否连接手机网络
	 */
	public boolean isConnectMobileMode() {
		if (null != networkInfo && networkInfo.isAvailable()) {
			if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 检查网络是否可用
	 */
	public static boolean checkNetError(Context context) {
		boolean flag = false;
		try {
			ConnectivityManager nw = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// getActiveNetworkInfo returns null when no network is active; the resulting exception
			// is caught and false is returned.
			flag = nw.getActiveNetworkInfo().isAvailable();
		} catch (Exception e) {
		}
		return flag;
	}
	
	public static boolean isPhoneConnectTvHot(Context context) {
		boolean flag = false;
		try {
			WifiManager wifiManager = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			if (wifiManager.isWifiEnabled()) { // Wifi打开
				WifiInfo wifiInfo = wifiManager.getConnectionInfo(); // 获取wifi信息
				if (wifiInfo != null) {
					String wifiName = wifiInfo.getSSID(); // 获取wifi名称
					Config.debugPrint("SSID", wifiInfo.getSSID());
					// True only when the SSID contains a fixed substring and checkNetError reports
					// an available network; any exception along the way also leaves the result
					// false.
					if (checkNetError(context) && null != wifiName && wifiName.contains("CHiQ")) {
						flag = true;
					}
				}
			}
		} catch (Exception e) {
		}
		return flag;
	}
}

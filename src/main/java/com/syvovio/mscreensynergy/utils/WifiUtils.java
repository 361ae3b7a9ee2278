/*
 * Wraps the WifiManager obtained through the application context. A network is joined in two
 * steps: createWifiInfo builds a configuration from an SSID, a password and a security type, and
 * addConfigurationWifi then registers it and enables it.
 */
package com.syvovio.mscreensynergy.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

/**
 * The phone's Wi-Fi: its scan list, the network it is on, adding a network.
 */
public class WifiUtils {

	private WifiManager wifiManager;

	public WifiUtils(Context context) {
		wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	public void WifiOpen() {
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
	}

	public void WifiStartScan() {
		wifiManager.startScan();
	}

	public List<ScanResult> getScanResults() {
		return wifiManager.getScanResults();
	}

	public WifiInfo getConnectedInfo() {
		return wifiManager.getConnectionInfo();
	}

	/** type: 2 WEP, 3 WPA, other open */
	public WifiConfiguration createWifiInfo(String ssid, String pwd, int type) {
		WifiConfiguration config = new WifiConfiguration();
		// The SSID and the keys are wrapped in quotes because WifiConfiguration reads quoted
		// values as ASCII text rather than hex.
		config.SSID = "\"" + ssid + "\"";
		if (type == 2) {
			config.wepKeys[0] = "\"" + pwd + "\"";
			config.wepTxKeyIndex = 0;
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
		} else if (type == 3) {
			config.preSharedKey = "\"" + pwd + "\"";
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		} else {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		}
		return config;
	}

	public boolean addConfigurationWifi(WifiConfiguration config) {
		int netId = wifiManager.addNetwork(config);
		// addNetwork returns -1 on failure, which short-circuits to false. Otherwise the result is
		// that of enableNetwork, whose true argument also disables the other networks so the
		// device tries this one.
		return netId != -1 && wifiManager.enableNetwork(netId, true);
	}
}

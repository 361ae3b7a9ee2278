/*
 * Lists Wi-Fi networks scanned on the phone and sends the chosen network's name, security code and
 * optional password to the TV. setCurrentPageInfo parses the page JSON into wifiData, which view
 * creation and clicks depend on. onCreate loads scan results into the adapter. Clicking an open
 * network sends it at once, while a secured one first opens a password dialog whose OK callback
 * stores the password and sends. Each send serializes wifiData and posts it to the TV on a new
 * thread.
 */
package com.syvovio.mscreensynergy.menu;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvovio.mscreensynergy.core.LANTvControl;
import com.syvovio.mscreensynergy.intf.onNextPageListener;
import com.syvovio.mscreensynergy.menu.adapter.ItemNetWIfiAdapter;
import com.syvovio.mscreensynergy.model.itemdata.ItemWifiData;
import com.syvovio.mscreensynergy.utils.JsonUtils;
import com.syvovio.mscreensynergy.utils.WifiUtils;
import com.syvovio.mscreensynergy.widget.WifiPWDInputDialog;
import com.syvovio.scmscreensynergy.R;

import java.util.List;

public class ItemNetWifiFragement extends MenuBaseFragment implements
		AdapterView.OnItemClickListener {

	private ListView wifiListView;

	private WifiUtils wifiUtils;

	private ItemWifiData wifiData;

	/**
	 * Click positions index directly into this list.
	 */
	private List<ScanResult> wifiList;

	Thread mThread;

	private ItemNetWIfiAdapter wIfiAdapter;

	private WifiPWDInputDialog inputDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wIfiAdapter = new ItemNetWIfiAdapter(getActivity());
		wifiUtils = new WifiUtils(getActivity());
		// The argument is ignored, so null is fine; the list comes from wifiUtils alone.
		updateCurrentPageInfo(null);
	}

	@Override
	public void updateCurrentPageInfo(String info) {
		wifiList = wifiUtils.getScanResults();
		wIfiAdapter.setWifiResults(wifiList, wifiUtils.getConnectedInfo());
	}

	@Override
	public void setCurrentPageInfo(String info,
			onNextPageListener pageListener) {
		wifiData = (ItemWifiData) parseJson2Object(info, ItemWifiData.class);
		this.pageListener = pageListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View menuView = inflater.inflate(R.layout.listview_layout, null);
		wifiListView = (ListView) menuView.findViewById(R.id.setting_menu);
		wifiListView.setAdapter(wIfiAdapter);
		wifiListView.setOnItemClickListener(this);
		// wifiData is null unless setCurrentPageInfo ran before the view is created.
		eventListener.onDialogDismissCallBack(wifiData.showName);
		return menuView;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		ScanResult result = wifiList.get(position);
		// The shared wifiData is filled before branching, so both the open and the password path
		// send the same name and security code.
		wifiData.authType = isWifiSecurity(result);
		wifiData.wifiName = result.SSID;
		if (isWifiSecurity(result) == 0) {
			sendWifiInfo2TV(result);
		} else {
			inputDialog = new WifiPWDInputDialog(getActivity(), result,
					clickListener);
			inputDialog.show();
		}
	}

	private void sendWifiInfo2TV(ScanResult result) {
		// The JSON is built on the calling thread before the worker starts. The request is keyed
		// by wifiData.name.
		final String jsonData = JsonUtils.toJson(wifiData, ItemWifiData.class);
		mThread = new Thread(new Runnable() {

			@Override
			public void run() {
				LANTvControl.setConnectReq2TV(wifiData.name, jsonData);
			}
		});
		mThread.start();
	}

	/**
	 * OK stores the typed password into wifiData and then sends it. Cancel only dismisses the
	 * dialog.
	 */
	WifiPWDInputDialog.ButtonClickListener clickListener = new WifiPWDInputDialog.ButtonClickListener() {

		@Override
		public void okBtnClickCallBack(String pwd, ScanResult result) {
			wifiData.password = pwd;
			sendWifiInfo2TV(result);
		}

		@Override
		public void cancleBtnClickCallBack() {
			if (inputDialog != null && inputDialog.isShowing()) {
				inputDialog.dismiss();
			}
		}
	};

	@Override
	public void onIPPCallBack(String pagename, String strresult) {

	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * 功能描述：isWifiSecurity(获取指定Wifi信号的安全性)<BR>
	 * 输入参数：ScanResult(WIFI信号)<BR>
	 * 返回类型： WIFI的安全性<BR>
	 */
	private int isWifiSecurity(ScanResult scanResult) {
		// Uses a case-insensitive substring test on capabilities. WEP is checked first, so text
		// containing both markers returns 2. For example, "[WPA2-PSK-CCMP][ESS]" gives 3 and
		// "[ESS]" gives 0.
		if (scanResult.capabilities.toLowerCase().indexOf("wep") != -1) {
			return 2;
		} else if (scanResult.capabilities.toLowerCase().indexOf("wpa") != -1) {
			return 3;
		}
		return 0;
	}

	/**
	 * 功能描述：connectDirectWifi(手机直接连接指定的Wifi,用于创建连接)<BR>
	 * 输入参数：ScanResult(WIFI信号)<BR>
	 * 返回类型：void<BR>
	 */
	private void connectDirectWifi(ScanResult scanResult) {

		// Builds a phone-side configuration from the name and password stored in wifiData plus the
		// scan's security code, and adds it through wifiUtils.
		WifiConfiguration configuration = wifiUtils.createWifiInfo(
				wifiData.getWifiName(), wifiData.getPassword(),
				isWifiSecurity(scanResult));
		wifiUtils.addConfigurationWifi(configuration);
	}

}

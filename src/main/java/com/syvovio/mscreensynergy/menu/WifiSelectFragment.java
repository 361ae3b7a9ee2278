/*
 * Lists nearby Wi-Fi networks. onCreate turns Wi-Fi on and starts a scan, and after a fixed delay
 * the scan results become items of type item_net_wifi that replace the adapter's list. The
 * page-info and IPP callbacks are empty, so the list comes only from the scan.
 */
package com.syvovio.mscreensynergy.menu;

import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvovio.mscreensynergy.intf.onNextPageListener;
import com.syvovio.mscreensynergy.model.basedata.DataType;
import com.syvovio.mscreensynergy.model.itemdata.ItemData;
import com.syvovio.mscreensynergy.utils.WifiUtils;
import com.syvovio.scmscreensynergy.R;

import java.util.ArrayList;
import java.util.List;

public class WifiSelectFragment extends MenuBaseFragment implements
		AdapterView.OnItemClickListener {

	private WifiUtils wifiUtils;
	private List<ScanResult> wifiScanResults;

	public WifiSelectFragment() {
		super();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Scanning starts during onCreate and its results fill the base class's adapter 3 s
		// later.
		wifiUtils = new WifiUtils(getActivity());
		initWifiMode();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View vLayout = inflater.inflate(R.layout.listview_layout, null);
		menuListView = (ListView) vLayout.findViewById(R.id.setting_menu);

		menuListView.setAdapter(baseAdapter);
		menuListView.setOnItemClickListener(this);

		// The title is a fixed label rather than a page's show name, since this list is not built
		// from page JSON.
		eventListener.onDialogDismissCallBack("无线设置");
		return vLayout;
	}

	@Override
	public void updateCurrentPageInfo(String info) {
	}

	@Override
	public void setCurrentPageInfo(String pageName,
			onNextPageListener pagelistener) {
	}

	// 初始化wifi状态
	private void initWifiMode() {
		wifiUtils.WifiOpen();
		wifiUtils.WifiStartScan();

		// the scan's results are read 3 s later, without holding up the main thread
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				wifiScanResults = wifiUtils.getScanResults();
				itemDataListCreater(wifiScanResults);
			}
		}, 3000);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	private void itemDataListCreater(List<ScanResult> list) {
		List<ItemData> tempItemDatas = new ArrayList<ItemData>();
		// Each scan result becomes one row whose name and show name are both its SSID, so several
		// access points sharing an SSID give duplicate rows.
		for (ScanResult scanResult : list) {
			ItemData tempitemData = new ItemData(scanResult.SSID, 0,
					scanResult.SSID, DataType.item_net_wifi);
			tempItemDatas.add(tempitemData);

		}
		baseAdapter.setInfoList(tempItemDatas);
	}

	@Override
	public void onIPPCallBack(String page_name, String info) {

	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
}

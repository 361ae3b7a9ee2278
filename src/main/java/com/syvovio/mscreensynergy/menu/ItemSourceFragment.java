/*
 * Shows the TV's input sources as a single-choice list and sends the chosen index back to the TV.
 * It follows the same flow as the option page: setCurrentPageInfo stores the JSON, onCreate parses
 * it into sourceData, and onIPPCallBack reparses pushed data. Here the per-row flags come from
 * hasSignal, and a different layout is used.
 */
package com.syvovio.mscreensynergy.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvovio.mscreensynergy.core.LANTvControl;
import com.syvovio.mscreensynergy.intf.onNextPageListener;
import com.syvovio.mscreensynergy.menu.adapter.OptionDataAdapter;
import com.syvovio.mscreensynergy.model.itemdata.ItemSourceData;
import com.syvovio.mscreensynergy.utils.JsonUtils;
import com.syvovio.scmscreensynergy.R;

public class ItemSourceFragment extends MenuBaseFragment implements
		AdapterView.OnItemClickListener {
	private OptionDataAdapter dataAdapter;
	private ItemSourceData sourceData;
	private String pageInfo;
	private Thread mThread;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataAdapter = new OptionDataAdapter(getActivity());
		paraseCurrentInfo(pageInfo);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The source layout still has to provide a ListView with the setting_menu id.
		View menuView = inflater.inflate(R.layout.tv_setting_source_layout,
				null);
		menuListView = (ListView) menuView.findViewById(R.id.setting_menu);
		menuListView.setAdapter(dataAdapter);
		menuListView.setOnItemClickListener(this);
		eventListener.onDialogDismissCallBack(sourceData.showName);
		return menuView;
	}

	@Override
	public void updateCurrentPageInfo(String info) {
	}

	public void paraseCurrentInfo(String info) {
		sourceData = (ItemSourceData) parseJson2Object(info,
				ItemSourceData.class);
		// sourceNames and hasSignal are passed as parallel per-row lists, and value is the
		// selected row.
		dataAdapter.setPageInfo(sourceData.sourceNames,
				sourceData.hasSignal, sourceData.value);
	}

	@Override
	public void setCurrentPageInfo(String info,
			onNextPageListener pageListener) {
		this.pageListener = pageListener;
		pageInfo = info;
	}

	@Override
	public void onIPPCallBack(String pagename, String strresult) {
		// Reparses without checking pagename, then retitles through eventListener.
		paraseCurrentInfo(strresult);
		if (eventListener != null && sourceData != null) {
			eventListener.onDialogDismissCallBack(sourceData.showName);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, final int position,
			long arg3) {
		// Only a change of index is sent. For example, with value 2, clicking row 2 does nothing,
		// while clicking row 0 selects it, sets value to 0 and sends the JSON under
		// sourceData.name.
		if (sourceData.value != position) {
			dataAdapter.setAdapterSelectItem(position);
			sourceData.value = position;
			final String jsonData = JsonUtils.toJson(sourceData,
					ItemSourceData.class);
			mThread = new Thread(new Runnable() {

				@Override
				public void run() {
					LANTvControl.setConnectReq2TV(sourceData.name, jsonData);

				}
			});
			mThread.start();
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
}

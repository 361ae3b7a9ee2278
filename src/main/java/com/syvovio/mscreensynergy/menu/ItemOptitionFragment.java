/*
 * Shows a single-choice option list for a TV setting and sends the chosen index back to the TV.
 * setCurrentPageInfo stores the JSON, and onCreate parses it into optionData and passes the values
 * and selected index to the adapter. A click on a different row updates the selection, stores the
 * index in optionData.value and posts the serialized optionData on a background thread.
 * onIPPCallBack reparses whatever the TV pushes.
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
import com.syvovio.mscreensynergy.model.itemdata.ItemOptionData;
import com.syvovio.mscreensynergy.utils.JsonUtils;
import com.syvovio.scmscreensynergy.R;

import java.util.ArrayList;
import java.util.List;

public class ItemOptitionFragment extends MenuBaseFragment implements
		AdapterView.OnItemClickListener {

	private OptionDataAdapter dataAdapter;

	private ItemOptionData optionData;

	private String pageInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataAdapter = new OptionDataAdapter(getActivity());
		paraseCurrentInfo(pageInfo);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View menuView = inflater.inflate(R.layout.listview_layout, null);
		menuListView = (ListView) menuView.findViewById(R.id.setting_menu);
		menuListView.setAdapter(dataAdapter);
		menuListView.setOnItemClickListener(this);
		eventListener.onDialogDismissCallBack(optionData.showName);
		return menuView;
	}

	@Override
	public void updateCurrentPageInfo(String info) {

	}

	public void paraseCurrentInfo(String info) {
		optionData = (ItemOptionData) parseJson2Object(info,
				ItemOptionData.class);
		// Builds one true flag per option value, for example three values give [true, true, true].
		// ItemSourceFragment fills the same adapter slot with hasSignal.
		List<Boolean> flagLists = new ArrayList<>();
		for (int i = 0; i < optionData.values.size(); i++) {
			flagLists.add(true);
		}
		dataAdapter.setPageInfo(optionData.values, flagLists,
				optionData.value);
	}

	@Override
	public void setCurrentPageInfo(String info,
			onNextPageListener pageListener) {
		this.pageListener = pageListener;
		pageInfo = info;
	}

	@Override
	public void onIPPCallBack(String pagename, String strresult) {
		// The page name is not checked, so any pushed result replaces the options.
		paraseCurrentInfo(strresult);
		if (eventListener != null && optionData != null) {
			eventListener.onDialogDismissCallBack(optionData.showName);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {

		// value is an index into values. Clicking the already selected row sends nothing; for
		// example, with value 1, clicking row 3 sets value to 3 and sends.
		if (optionData.value != position) {
			dataAdapter.setAdapterSelectItem(position);
			optionData.value = position;
			final String jsonData = JsonUtils.toJson(optionData,
					ItemOptionData.class);
			new Thread(new Runnable() {

				@Override
				public void run() {
					LANTvControl.setConnectReq2TV(optionData.name,
							jsonData);
				}
			}).start();
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}
}

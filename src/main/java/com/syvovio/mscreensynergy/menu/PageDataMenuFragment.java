/*
 * Shows one menu page as a list. The page arrives as a JSON string through setCurrentPageInfo and
 * is parsed into a PageData in onCreate, and its items feed the adapter that onCreateView attaches
 * to the list. A tap on a row either passes the matching item to the page listener or opens a
 * dialog with data fetched for that item. The button under the list requests the general settings
 * page.
 */
package com.syvovio.mscreensynergy.menu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.syvovio.mscreensynergy.core.LANTvControl;
import com.syvovio.mscreensynergy.intf.onNextPageListener;
import com.syvovio.mscreensynergy.model.basedata.DataType;
import com.syvovio.mscreensynergy.model.itemdata.ItemData;
import com.syvovio.mscreensynergy.model.pagedata.PageData;
import com.syvovio.mscreensynergy.widget.MenuAdapterDialog;
import com.syvovio.scmscreensynergy.R;

/**
 * pagedata的菜单列表
 */
@SuppressLint("ValidFragment")
public class PageDataMenuFragment extends MenuBaseFragment implements AdapterView.OnItemClickListener,View.OnClickListener{

	private PageData pageData ;
	private static String page_name = null;
	private String pageInfoStr ;
	private Button AllSettingMenuBtn;
	
	public PageDataMenuFragment(){
		super();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter has to exist before updateCurrentPageInfo runs, because a parsed page is
		// pushed straight into it.
		baseAdapter = new MenuBaseAdapter(getActivity());
		updateCurrentPageInfo(pageInfoStr);
	}
	
	@Override
	public void setCurrentPageInfo(String pageName, onNextPageListener pagelistener) {
		// Only stores the JSON, which is parsed in onCreate, so this has to be called before the
		// fragment is created.
		pageInfoStr = pageName ;
		pageListener = pagelistener ;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		
		View vLayout = inflater.inflate(R.layout.listview_layout, null);
		menuListView = (ListView) vLayout.findViewById(R.id.setting_menu);
		AllSettingMenuBtn = (Button)vLayout.findViewById(R.id.all_setting);
		menuListView.setAdapter(baseAdapter);
		
		menuListView.setOnItemClickListener(this);
		AllSettingMenuBtn.setOnClickListener(this);
		
		eventListener.onDialogDismissCallBack(pageData.getShowName());
		return vLayout;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		ItemData itemData = (ItemData) baseAdapter.getItem(position);
		// A page that failed to parse leaves the old rows with nothing behind them.
		if (pageData == null || pageData.items == null) {
			return;
		}
		// The row position also indexes pageData.items, which holds because the adapter was given
		// that same list. Rows with sub-pages, sources and options whose isEnable is 1 move on to
		// the next page.
		if (itemData.type == DataType.item_havesub ||
				itemData.type == DataType.item_source ||
				(itemData.type == DataType.item_option && itemData.isEnable == 1)) {
			pageListener.onNextInfoCallBack(pageData.items.get(position),itemData.type);
		}else if(itemData.type == DataType.item_dialog){
			
			// The dialog's contents are requested by the item's show name; a null or empty reply
			// shows no dialog.
			String dialogInfo  = LANTvControl.getCurrentPageMenuData(pageData.items.get(position).showName,false);
			
			if (dialogInfo != null && !dialogInfo.equals("")) {
				MenuAdapterDialog menuAdapterDialog = new MenuAdapterDialog(
						getActivity(), dialogInfo);
				menuAdapterDialog.show();
			}
		}
	}
	
	@Override
	public void updateCurrentPageInfo(String info) {
		pageInfoStr = info;
		pageData = (PageData) parseJson2Object(info, PageData.class);
		
		if (pageData != null && pageData.items != null) {
			baseAdapter.setInfoList(pageData.items);
		}
	}

	@Override
	public void onIPPCallBack(String page_name, String info) {
		// Data for another page name is ignored, but the title callback still fires with the
		// current page's show name.
		if (pageData != null && page_name.equals(pageData.name)) {
			//请求数据解析刷新Fragement显示数据
			updateCurrentPageInfo(info);
		}
		if(eventListener != null && pageData != null){
			eventListener.onDialogDismissCallBack(pageData.getShowName());
		}
	}

	@Override
	public void onClick(View arg0) {
		String name = getActivity().getResources().getString(R.string.normal_setting_menu);
		// The general settings entry is a synthetic item whose name and show name are both the
		// localized menu label.
		ItemData itemData = new ItemData(name,0,name,DataType.page);
		pageListener.onNextInfoCallBack(itemData, DataType.page);
	}
	
}

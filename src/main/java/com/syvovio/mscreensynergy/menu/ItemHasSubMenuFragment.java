/*
 * Displays a TV menu page whose rows are the items of a nested page, parsed from a JSON string
 * handed in before the fragment is created. setCurrentPageInfo only stores the string, and
 * onCreate parses it into haveSubData and fills the adapter, so setCurrentPageInfo must run before
 * onCreate. Clicking an enabled row either fetches that row's menu data from the TV on a
 * background thread and shows it through mHandler in a dialog, or hands the row to pageListener so
 * the next page opens. onIPPCallBack reparses data pushed by the TV when its page name matches the
 * nested page.
 */
package com.syvovio.mscreensynergy.menu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvovio.mscreensynergy.core.LANTvControl;
import com.syvovio.mscreensynergy.intf.onNextPageListener;
import com.syvovio.mscreensynergy.model.basedata.DataType;
import com.syvovio.mscreensynergy.model.itemdata.ItemData;
import com.syvovio.mscreensynergy.model.itemdata.ItemHaveSubData;
import com.syvovio.mscreensynergy.model.pagedata.PageData;
import com.syvovio.mscreensynergy.widget.ChProgressDialog;
import com.syvovio.mscreensynergy.widget.MenuAdapterDialog;
import com.syvovio.scmscreensynergy.R;

/**
 * <p>
 * Description:具有二级菜单的Fragment
 * </p>
 *
 */
@SuppressLint("ValidFragment")
public class ItemHasSubMenuFragment extends MenuBaseFragment implements
		AdapterView.OnItemClickListener {
	private ListView menuListView;
	private ItemHaveSubData haveSubData;
	private MenuBaseAdapter baseAdapter;
	private String pageinfoStr;
	private Thread mThread;
	private String PageInfo;
	private ChProgressDialog loadingDialog;
	/**
	 * Receives the empty message sent after the background fetch has stored PageInfo. It closes
	 * the loading dialog, then shows the fetched text in a MenuAdapterDialog. The message contents
	 * are ignored.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}

			// getActivity() returns null once the fragment is detached, so a late result is
			// dropped instead of building a dialog without a context. An empty or null result
			// shows nothing.
			if (getActivity() != null && PageInfo != null && !PageInfo.equals("")) {
				MenuAdapterDialog adapterDialog = new MenuAdapterDialog(
						getActivity(), PageInfo);
				adapterDialog.show();
			}
		}

	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseAdapter = new MenuBaseAdapter(getActivity());
		loadingDialog = new ChProgressDialog(getActivity());
		// The adapter must already exist here because parsing fills it. pageinfoStr is only set by
		// setCurrentPageInfo.
		paraseCurrentInfo(pageinfoStr);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View menuView = inflater.inflate(R.layout.listview_layout, null);
		menuListView = (ListView) menuView.findViewById(R.id.setting_menu);
		menuListView.setAdapter(baseAdapter);
		menuListView.setOnItemClickListener(this);
		// Reports the page title to eventListener. This relies on onCreate having parsed
		// haveSubData.
		eventListener.onDialogDismissCallBack(haveSubData.showName);
		return menuView;
	}

	/**
	 * The JSON is read first as an ItemHaveSubData. If that yields no nested page, the same JSON
	 * is read again as a PageData, so the input may be either the wrapper or the page itself. The
	 * adapter is refilled only when a page results.
	 */
	public void paraseCurrentInfo(String info) {
		haveSubData = (ItemHaveSubData) parseJson2Object(info,
				ItemHaveSubData.class);
		if (haveSubData.mNextPageData == null) {
			haveSubData.mNextPageData = (PageData) parseJson2Object(info,
					PageData.class);
		}

		if (haveSubData.mNextPageData != null) {
			baseAdapter.setInfoList(haveSubData.mNextPageData.items);
		}
	}

	@Override
	public void updateCurrentPageInfo(String info) {
		// Replaces the nested page wholesale with the pushed JSON and refreshes the rows, with no
		// fallback parse.
		haveSubData.mNextPageData = (PageData) parseJson2Object(info,
				PageData.class);
		baseAdapter.setInfoList(haveSubData.mNextPageData.items);
	}

	@Override
	public void setCurrentPageInfo(String info,
			onNextPageListener pageListener) {
		pageinfoStr = info;
		this.pageListener = pageListener;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, final int position,
			long arg3) {
		ItemData data = (ItemData) baseAdapter.getItem(position);
		// Rows whose isEnable is not 1 ignore clicks.
		if (data.isEnable == 1) {
			// Of these four types only item_dialog does anything here; the other three are
			// swallowed. Every remaining type opens a next page through pageListener.
			if (data.type == DataType.item_dialog
					|| data.type == DataType.item_info
					|| data.type == DataType.item_switch
					|| data.type == DataType.item_progress) {
				if (data.type == DataType.item_dialog) {
					if (loadingDialog != null && !loadingDialog.isShowing()) {
						loadingDialog.show();
					}
					// The TV request runs off the UI thread. Its result is passed back through the
					// PageInfo field, and the handler message signals that it is ready.
					mThread = new Thread(new Runnable() {

						@Override
						public void run() {
							PageInfo = LANTvControl.getCurrentPageMenuData(
									haveSubData.mNextPageData.items
											.get(position).showName, false);
							mHandler.sendEmptyMessage(0);
						}
					});
					mThread.start();
				}
			} else {
				pageListener.onNextInfoCallBack(haveSubData.mNextPageData
						.items.get(position), data.type);
			}
		}
	}

	@Override
	public void onIPPCallBack(String pagename, String strresult) {
		Log.v("ipp callback", "<<<<<<<<<<<<<<<" + pagename);
		// Matching uses contains, so a pushed name such as "Picture/Sub" matches a nested page
		// named "Sub".
		if (!TextUtils.isEmpty(pagename)
				&& pagename
						.contains(haveSubData.getMNextPageData().showName)) {
			paraseCurrentInfo(strresult);
			if (eventListener != null) {
				eventListener
						.onDialogDismissCallBack(haveSubData.mNextPageData.showName);
			}
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

}

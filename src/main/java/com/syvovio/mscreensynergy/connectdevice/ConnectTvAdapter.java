/*
 * List adapter that turns discovered televisions into rows, each showing a name and a
 * current-device marker. setListItems or addTvDevice fill the item list from IppTelevision
 * objects. getView binds each row and checks it against LANTvControl's connected device. Row
 * clicks and name changes go as messages to MainActivity's static handler. No mutator here calls
 * notifyDataSetChanged, so the visible list changes only when the adapter is refreshed.
 */
package com.syvovio.mscreensynergy.connectdevice;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovio.ippmodel.IppDevice;
import com.syvovio.ippmodel.IppTelevision;
import com.syvovio.mscreensynergy.core.LANTvControl;
import com.syvovio.mscreensynergy.mainui.MainActivity;
import com.syvovio.scmscreensynergy.R;

import java.util.ArrayList;
import java.util.List;

public class ConnectTvAdapter extends BaseAdapter {

	private Context context = null;
	private ViewHolder holder = null;
	/**
	 * Backing list for every row. getTvItems hands out this same list, so edits made outside
	 * change what the adapter shows.
	 */
	private List<ConnectTvItem> mItems = new ArrayList<ConnectTvItem>();
	private int chooseIndex = -1;

	class ViewHolder {
		private ImageView current_tv_img;
		private TextView nametext;
		private LinearLayout baseLayout;
	}

	public ConnectTvAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Replaces the whole list. Entries pass through addTvDevice, which drops any that are not
	 * IppTelevision, so the row count can be lower than the input size.
	 */
	public void setListItems(List<IppTelevision> ippDeviceList) {
		mItems.clear();
		int size = ippDeviceList.size();
		for (int i = 0; i < size; i++) {
			IppDevice ippDevice = ippDeviceList.get(i);
			addTvDevice(ippDevice);
		}
	}

	public void addTvDevice(IppDevice ippDevice) {
		if (ippDevice != null)
			if (ippDevice != null && ippDevice instanceof IppTelevision) {
				IppTelevision tvDevice = (IppTelevision) ippDevice;
				int devType = tvDevice.mType;
				String deviceName = tvDevice.mName;

				String deviceIp = tvDevice.getDeviceIP();
				String deviceUUID = tvDevice.getUUID();
				int deviceId = tvDevice.mDeviceID;
				// Only devices without a user rename get a generated name; a renamed device keeps
				// its stored name, even an empty one. For an unnamed device whose IP ends in .23,
				// the name becomes the fixed placeholder followed by @23, taking the text after
				// the last dot.
				if (tvDevice.mRenameMark == false) {
					// 未命名的电视以 IP 末段区分
					if (deviceName == null
							|| deviceName.equals("")
							|| deviceName.equals("\u672a\u77e5\u7535\u89c6")
							|| deviceName.equals("Unknown TV")) {

						deviceName = "\u672a\u77e5\u7535\u89c6"
								+ "@"
								+ deviceIp.substring(deviceIp.lastIndexOf(".") + 1);

					}
				}
				ConnectTvItem item = new ConnectTvItem(devType, deviceName,
						deviceUUID, true, tvDevice.mRenameMark);
				item.setDeviceID(deviceId);

				// New rows start unselected, but getView still shows the marker for the connected
				// device.
				item.setSelected(false);

				mItems.add(item);
			}
	}

	public void removeTvDevice(int removeDeviceId) {
		// Removes only the first row with that id. The break also stops the loop before the cached
		// size outruns the shortened list.
		int size = mItems.size();
		for (int i = 0; i < size; i++) {
			ConnectTvItem item = mItems.get(i);
			if (item != null && item.getDeviceID() == removeDeviceId) {
				mItems.remove(item);
				break;
			}
		}
	}

	public ConnectTvItem getTvItem(int position) {
		System.out.println("----   ------999999" + position);

		// Returns null only for an empty list; any other position goes straight to List.get.
		return mItems.size() != 0 ? mItems.get(position) : null;
	}

	public List<ConnectTvItem> getTvItems() {
		return mItems;
	}

	public int getCount() {
		return mItems.size();
	}

	public Object getItem(int position) {
		return mItems.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
 
		// The row is inflated once and its views are cached in a ViewHolder tag, which recycled
		// rows reuse. The holder field is overwritten on every call, so it only means anything
		// inside getView.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.choose_tvlist_item, null);
			holder.current_tv_img = (ImageView) convertView
					.findViewById(R.id.currenttv);
			holder.nametext = (TextView) convertView
					.findViewById(R.id.nametext);

			holder.baseLayout = (LinearLayout) convertView
					.findViewById(R.id.layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ConnectTvItem item = mItems.get(position);
		if (item.getTextViewVisable()) {
			holder.nametext.setVisibility(View.VISIBLE);
		} else {
			holder.nametext.setVisibility(View.GONE);
		}

		if (item.getSelected()) {
			holder.current_tv_img.setVisibility(View.VISIBLE);
		} else {
			holder.current_tv_img.setVisibility(View.INVISIBLE);
		}

		// The connected device's marker overrides the selected flag. If its stored name differs
		// from the list name, the list name wins and UPDATE_DEVICE_NAME tells the main screen to
		// refresh.
		if (LANTvControl.getConnectDevice() != null) {
			if (LANTvControl.getConnectDevice().mDeviceID == item
					.getDeviceID()) {
				holder.current_tv_img.setVisibility(View.VISIBLE);

				if (!TextUtils.isEmpty(LANTvControl.getConnectDevice().mName)
						&& !LANTvControl.getConnectDevice().mName.equals(item
								.getItemName())) {
					LANTvControl.getConnectDevice().mName = item.getItemName();

					if (MainActivity.mainActivityHandler != null) {
						MainActivity.mainActivityHandler
								.sendEmptyMessage(MainActivity.UPDATE_DEVICE_NAME);
					}
				}
			}
		}

		if (item.getItemName() != null) {
			holder.nametext.setText(item.getItemName().toString());

		}

		// A fresh listener is bound on each call, so a recycled row reports its current position
		// and device id with SELECTED_SOME_TVDEVICE.
		holder.baseLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (MainActivity.mainActivityHandler != null) {
					Message msg = MainActivity.mainActivityHandler
							.obtainMessage();
					msg.arg1 = position;
					msg.arg2 = item.getDeviceID();
					msg.what = MainActivity.SELECTED_SOME_TVDEVICE;
					MainActivity.mainActivityHandler.sendMessage(msg);
				}
			}
		});

		return convertView;
	}
}

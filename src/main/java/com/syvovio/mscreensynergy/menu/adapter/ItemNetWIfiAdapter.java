/*
 * Adapter for a list of Wi-Fi scan results. setWifiResults swaps in a new result list and the
 * current connection info, then refreshes the list. Each row shows an SSID, coloured green when it
 * matches the connected network's SSID ignoring case and black otherwise.
 */
package com.syvovio.mscreensynergy.menu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovio.scmscreensynergy.R;

import java.util.ArrayList;
import java.util.List;

public class ItemNetWIfiAdapter extends BaseAdapter {
	private Context mContext;
	private List<ScanResult> wifiResults;
	private WifiInfo connectSSID;
	
	public ItemNetWIfiAdapter(Context context) {
		mContext = context;
		
		if(wifiResults == null){
			wifiResults = new ArrayList<ScanResult>();
		}else{
			wifiResults.clear();
		}
	}
	
	public void setWifiResults(List<ScanResult> list,WifiInfo wifiinfo){
		wifiResults = list;
		connectSSID = wifiinfo ;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list passed to setWifiResults counts as empty.
		return wifiResults == null ? 0 : wifiResults.size();
	}

	@Override
	public Object getItem(int position) {
		return wifiResults.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewFolder folder;
		// Row views are recycled: a fresh row is inflated once and its child views are cached in a
		// ViewFolder tag, and later reuse reads them back from the tag.
		if (convertView == null) {
			folder = new ViewFolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.wifi_select_item, parent, false);
			folder.wifiSSIDTextView = (TextView) convertView.findViewById(R.id.wifi_name);
			folder.lockImageView = (ImageView) convertView.findViewById(R.id.wifi_lock);
			folder.wifiStrengthImageView = (ImageView) convertView.findViewById(R.id.wifi_more);
			
			convertView.setTag(folder);
		} else {
			folder = (ViewFolder) convertView.getTag();
		}
		
		folder.wifiSSIDTextView.setText(wifiResults.get(position).SSID);
		// Both colours are set on every call so a recycled row never keeps another row's green;
		// with no connection info every row is black.
		if(connectSSID != null && wifiResults.get(position).SSID.equalsIgnoreCase(connectSSID.getSSID())){
			folder.wifiSSIDTextView.setTextColor(Color.GREEN);
		}else{
			folder.wifiSSIDTextView.setTextColor(Color.BLACK);
		}
		
		return convertView;
	}
	
	class ViewFolder {
		public TextView wifiSSIDTextView;
		public ImageView lockImageView;
		public ImageView wifiStrengthImageView;
	}

}

/*
 * Feeds a list view of scanned Wi-Fi networks, one row per network, showing its SSID and a locked
 * or open icon. When the collapse flag is on and there are at least four results, only four rows
 * appear, and the fourth becomes an "other networks" entry instead of a network. Rows are recycled
 * through a holder kept in each view's tag. setWifiListInfo only stores the list and the flag, so
 * the caller must call notifyDataSetChanged for the view to redraw.
 */
package com.syvovio.mscreensynergy.widget;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvovio.scmscreensynergy.R;

import java.util.List;

public class WifiSelectedAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ScanResult> wifiScanResults;
    private Context mContext;

    // 是否压缩
    private boolean releaseFlag = true;

    public WifiSelectedAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list appear on the next
     * redraw.
     */
    public void setWifiListInfo(List<ScanResult> wifiScanResults,
                                boolean flag) {
        this.wifiScanResults = wifiScanResults;
        this.releaseFlag = flag;
    }

    @Override
    public int getCount() {
        // 压缩时最多显示4条
        if (wifiScanResults == null) {
            return 0;
        } else if (wifiScanResults.size() >= 4 && releaseFlag) {
            return 4;
        } else {
            return wifiScanResults.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Indexes the full list, so position 3 in the collapsed view still returns the fourth scan
        // result, not the "other networks" entry.
        if( wifiScanResults == null)
            return null;
        return wifiScanResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewFolder folder;

        if (convertView == null) {
            folder = new ViewFolder();
            convertView = inflater.inflate(R.layout.wifi_select_item, parent, false);

            folder.wifi_name = (TextView) convertView
                    .findViewById(R.id.wifi_name);
            folder.wifi_lock = (ImageView) convertView
                    .findViewById(R.id.wifi_lock);
            folder.wifi_info = (ImageView) convertView
                    .findViewById(R.id.wifi_more);

            convertView.setTag(folder);
        } else {
            folder = (ViewFolder) convertView.getTag();
        }

        // A recycled row may have had its lock hidden by the "other networks" row, so the lock is
        // made visible again before each bind.
        folder.wifi_lock.setVisibility(View.VISIBLE);


        // Under collapse, position 3 only exists when getCount returned 4, so this branch replaces
        // only the fourth row, with the "other networks" label and the more-info icon.
        if (releaseFlag && position == 3) {
            folder.wifi_name.setText(mContext.getResources().getString(
                    R.string.wifi_others));
            folder.wifi_lock.setVisibility(View.INVISIBLE);
            folder.wifi_info.setVisibility(View.VISIBLE);
        } else {
            folder.wifi_name.setText(wifiScanResults.get(position).SSID);
            // 加密wifi判断
            //判断wifi是不是锁
            if (isCurrentWifiSecurity(wifiScanResults.get(position))) {
                folder.wifi_lock
                        .setImageResource(R.drawable.wifi_haspwd);
            }else{
                folder.wifi_lock
                        .setImageResource(R.drawable.wifi_nopwd);
                folder.wifi_info.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    /**
     * Holds one row's child views so a recycled row skips the findViewById lookups.
     */
    class ViewFolder {
        TextView wifi_name;
        ImageView wifi_lock, wifi_info;
    }

    /**
     * 检查当前热点是否需要密码
     * @param hotspotScanResult WiFi热点
     * @return true需要密码，false不需要密码
     */
    public boolean isCurrentWifiSecurity(ScanResult hotspotScanResult){
        // Matches the capabilities string case-insensitively: "[WPA2-PSK-CCMP][ESS]" contains
        // "wpa" and gives true, while "[ESS]" gives false.
        return (hotspotScanResult.capabilities.toLowerCase().indexOf("wep") != -1
                || hotspotScanResult.capabilities.toLowerCase().indexOf("wpa") != -1) ? true : false;
    }
    // 是否需要压缩
    public boolean isAdapterZoom() {
        // Reports the flag last passed to setWifiListInfo, or true before any call.
        return releaseFlag;
    }
}

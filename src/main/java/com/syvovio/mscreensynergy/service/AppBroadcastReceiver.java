/*
 * Reacts to two broadcasts. On a connectivity change, it tells the IPP core binder to refresh its
 * WLAN IP when wifi is off. When the active network is wifi, it also signals the main screen
 * handler, the device discovery handler and the binder again. On the platform disconnect action,
 * it shows a centered message. Each static handler or binder is used only when it is non-null.
 */
package com.syvovio.mscreensynergy.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Message;
import android.text.TextUtils;

import com.syvovio.mscreensynergy.core.IppConnection;
import com.syvovio.mscreensynergy.localmedia.Utils;
import com.syvovio.mscreensynergy.mainui.MainActivity;
import com.syvovio.mscreensynergy.utils.T;
import com.syvovio.scmscreensynergy.R;

/**
 * @ClassName: AppBroadcastReceiver
 * @Description: 应用广播接收者
 * 
 */
public class AppBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context mContext, final Intent intent) {
		// A missing intent or action ends the call early, so the equals checks below never run on
		// a null action.
		if (null == intent || TextUtils.isEmpty(intent.getAction())) {
			return;
		}
		// 网络连接发生改变
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			WifiManager mWm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
			if ((mWm == null || !mWm.isWifiEnabled()) && null != IppConnection.mBinder) {
				//通知ippcore 更新当前ip地址
				IppConnection.mBinder.setWLANIP("open");
			}
			// 去判断当前的网络连接是否正常
			ConnectivityManager connMgr = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
			Utils.LOG("localMedia", "网络信息不为空");
			// With no active network, every wifi step is skipped.
			if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				Utils.LOG("localMedia", "wifi网络");
				if (MainActivity.mainActivityHandler != null) {
					Utils.LOG("localMedia", "接收到网络连接改变广播");
					// RESTART_MEDIA_SERVER tells the main screen the network changed; it is skipped when
					// the activity handler does not exist.
					MainActivity.mainActivityHandler.sendEmptyMessage(MainActivity.RESTART_MEDIA_SERVER);
				}

				// 通知设备发现服务刷新设备列表
				if (DeviceDiscoverService.deviceDiscoverHandler != null) {
					// obtainMessage reuses a pooled Message already targeted at this handler, and
					// the arg1 and what values are set on it before sending.
					Message msg = DeviceDiscoverService.deviceDiscoverHandler.obtainMessage();
					msg.arg1 = 8000;
					msg.what = 20010;
					DeviceDiscoverService.deviceDiscoverHandler.sendMessage(msg);
				}
				//通知ippcore 更新当前ip地址
				if (null != IppConnection.mBinder) {
					IppConnection.mBinder.setWLANIP("open");
				}

			}
		}
		if (intent.getAction().equals("com.syvovio.ipp.platformDisconnected")) {
			System.out.println("平台断开！");
			T.showCenterMessage(mContext, mContext.getString(R.string.update_canntaccess));
		}
	}
}

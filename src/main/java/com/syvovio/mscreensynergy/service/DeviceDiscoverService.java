/*
 * Runs in the background, binding IppCoreService and keeping a shared list of discovered TVs.
 * Other classes reach it through the static handler, whose messages remove TVs, add or drop media
 * renderers, connect to a TV after a delay, or close features on MainActivity. connect records the
 * chosen TV in LANTvControl and Config.targetIp.
 */
package com.syvovio.mscreensynergy.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.syvovio.ippmodel.IppDevice;
import com.syvovio.ippmodel.IppTelevision;
import com.syvovio.ippphone.MirrorViewActivity;
import com.syvovio.ippservice.IppCoreService;
import com.syvovio.mscreensynergy.constant.Config;
import com.syvovio.mscreensynergy.constant.PhoneBaceInfo;
import com.syvovio.mscreensynergy.core.IppConnection;
import com.syvovio.mscreensynergy.core.LANTvControl;
import com.syvovio.mscreensynergy.core.LocalSharedPreferences;
import com.syvovio.mscreensynergy.localmedia.MediaIppSet;
import com.syvovio.mscreensynergy.localmedia.Utils;
import com.syvovio.mscreensynergy.mainui.MainActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 设备发现服务：绑定IppCoreService，保存发现的电视列表，处理设备增删、自动连接和重连
 */
public class DeviceDiscoverService extends Service {
	private static final String TAG = "DeviceDiscoverService";
	/**
	 * Static, so callers anywhere post to it. It is null before onCreate and after onDestroy.
	 */
	public static Handler deviceDiscoverHandler = null;
	/** IppCallback在核心的线程上添加，界面线程上读取 */
	public static List<IppTelevision> tvDeviceList = new CopyOnWriteArrayList<IppTelevision>();
	public static String deviceID = null;
	private static Context mContext = null;
	private IppConnection ippConnection = null;

	public static Context getContext() {
		return mContext;
	}

	public static int getTvDeviceNum() {
		return tvDeviceList.size();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mContext = this;
		deviceID = PhoneBaceInfo.getPhoneANDROID_ID();
		deviceDiscoverHandler = new DiscoverHandler();
		ippConnection = new IppConnection();
		// If binding fails, MainActivity is told with message 20003 when its handler exists.
		if (!bindService(new Intent(this, IppCoreService.class), ippConnection, Context.BIND_AUTO_CREATE)) {
			Utils.LOG(TAG, "bind IppCoreService failed");
			if (MainActivity.mainActivityHandler != null) {
				MainActivity.mainActivityHandler.sendEmptyMessage(20003);
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Only started, never bound: there is no binder to return.
		return null;
	}

	@Override
	public void onDestroy() {
		// Queued and delayed messages, such as pending 20009 and 20010 reconnects, are dropped
		// before the handler is cleared.
		deviceDiscoverHandler.removeCallbacksAndMessages(null);
		deviceDiscoverHandler = null;
		unbindService(ippConnection);
		IppConnection.mBinder = null;
		tvDeviceList.clear();
		super.onDestroy();
	}

	/** 电视模式改变：关掉手机上的投屏页面 */
	public static void closePhonepage() {
		if (MirrorViewActivity.mirrorHandler != null) {
			MirrorViewActivity.mirrorHandler.sendEmptyMessage(7);
		}
	}

	/** 电视改名：改列表里的名字并通知主界面 */
	public static void updateTvDeviceName(IppTelevision dev, String name) {
		for (IppTelevision tv : tvDeviceList) {
			// Every entry with the same ID is renamed. A null dev renames nothing, but the main
			// screen is still notified.
			if (dev != null && tv.mDeviceID == dev.mDeviceID) {
				tv.mName = name;
			}
		}
		if (MainActivity.mainActivityHandler != null) {
			MainActivity.mainActivityHandler.sendEmptyMessage(MainActivity.UPDATE_TVDEVICE_NAME);
		}
	}

	private static void connect(IppTelevision dev) {
		LANTvControl.setConnectedTv(dev);
		Config.targetIp = dev.getDeviceIP();
	}

	private static class DiscoverHandler extends Handler {
		DiscoverHandler() {
			// Handled on the main looper whatever thread creates it.
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 20002: // 电视消失
				// Iterating a CopyOnWriteArrayList uses a snapshot, so removing inside the loop is
				// allowed; every entry with the ID is removed.
				for (IppTelevision tv : tvDeviceList) {
					if (tv.mDeviceID == msg.arg1) {
						tvDeviceList.remove(tv);
					}
				}
				if (LANTvControl.isConnectThisDevice(msg.arg1)) {
					LANTvControl.DisConnectTv();
				}
				if (MainActivity.mainActivityHandler != null) {
					MainActivity.mainActivityHandler.sendEmptyMessage(MainActivity.REMOVER_DEVICE);
				}
				break;
			case 20005: // 新的媒体渲染器
				MediaIppSet.getInstance().addIppDmr((IppDevice) msg.getData().getSerializable("IPP"));
				break;
			case 20006:
				MediaIppSet.getInstance().delIppDmr(msg.getData().getInt("ID"));
				break;
			case 20009: // 连的是电视热点：arg1毫秒后连接最新发现的电视
				if (msg.arg1 > 0) {
					// The first message only schedules a second one with arg1 0, which does the
					// connect. Earlier pending copies are not cancelled.
					sendMessageDelayed(obtainMessage(20009, 0, 0), msg.arg1);
				} else if (!LANTvControl.isConnectDevice() && tvDeviceList.size() > 0) {
					// The last entry is the most recently added TV.
					connect(tvDeviceList.get(tvDeviceList.size() - 1));
				}
				break;
			case 20010: // arg1毫秒后按名字重连上次的电视
				if (msg.arg1 > 0) {
					// Cancels any earlier pending reconnect, so only the latest delay counts.
					removeMessages(20010);
					sendMessageDelayed(obtainMessage(20010, 0, 0), msg.arg1);
					break;
				}
				String name = LocalSharedPreferences.getPreConnectedTvName();
				if (!LANTvControl.isConnectDevice() && name != null) {
					for (IppTelevision tv : tvDeviceList) {
						// The first TV with the saved name is used; names are compared, not IDs.
						if (name.equals(tv.mName)) {
							connect(tv);
							break;
						}
					}
				}
				break;
			case 20012: // 换电视时关闭带走听
				if (MainActivity.mainActivityHandler != null) {
					MainActivity.mainActivityHandler.sendEmptyMessage(MainActivity.CLOSE_TAKEAWAY_AUDIO);
				}
				break;
			default:
				break;
			}
		}
	}
}

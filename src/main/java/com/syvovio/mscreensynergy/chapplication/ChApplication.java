/*
 * Application subclass that, when the process starts, publishes itself through the static ints
 * field, installs the crash handler, requests the MediaHttpServer singleton and registers one
 * broadcast receiver for connectivity and platform events. exitApp undoes the crash handler and
 * the receiver. The static fields hold app-wide playback positions and flags, with -1 meaning no
 * position.
 */
package com.syvovio.mscreensynergy.chapplication;

import android.app.Application;
import android.content.IntentFilter;

import com.syvovio.mscreensynergy.localmedia.MediaHttpServer;
import com.syvovio.mscreensynergy.service.AppBroadcastReceiver;

public class ChApplication extends Application {
	public static int musicPlayingPos = -1;
	public static int videoPlayingPos = -1;
	public static ChApplication ints = null;

	private AppBroadcastReceiver aBroadcastReceiver = null;
	public static boolean isOpenWatchTV = false;

	public static boolean isAppFirstRunningFlag = false;

	@Override
	public void onCreate() {
		super.onCreate();

		// Set before the other startup steps, so ints is non-null from the first of them onward.
		ints = this;

		// 异常处理，不需要处理时注释掉这两句即可！
		CrashHandler crashHandler = CrashHandler.getInstance();
		// 注册crashHandler
		crashHandler.init(this);

		MediaHttpServer.getInstance();

		registerAppBroadCastReceiver();
	}

	private void registerAppBroadCastReceiver() {
		aBroadcastReceiver = new AppBroadcastReceiver();
		IntentFilter akFilter = new IntentFilter();

		akFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		akFilter.addAction("com.syvovio.ipp.platformDisconnected");
		akFilter.addAction("com.syvovio.ipp.isKickedOff");

		registerReceiver(aBroadcastReceiver, akFilter);
	}

	public void unRegisterBroadCast() {
		if (aBroadcastReceiver != null) {
			try {
				unregisterReceiver(aBroadcastReceiver);
				// The field is cleared only after a successful unregister. A failed attempt leaves
				// it set for a retry, and a second call after success does nothing.
				aBroadcastReceiver = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void exitApp() {
		// 初始化异常处理类
		CrashHandler crashHandler = CrashHandler.getInstance();
		// 程序退出时的处理，根据具体情况来定，“异常处理类”不一定都要有，按需加
		crashHandler.release();

		unRegisterBroadCast();
	}
}

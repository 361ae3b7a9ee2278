/*
 * A ServiceConnection that keeps the binder, cast to IppCoreBinder, in the static mBinder for the
 * rest of the app. On each connect it registers the IppCallback singleton as the event handler.
 * mBinder returns to null on disconnect, so callers must check it before use.
 */
package com.syvovio.mscreensynergy.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.syvovio.ippservice.IppCoreService;
import com.syvovio.mscreensynergy.localmedia.Utils;

/**
 * 与IppCoreService的连接：连上后登记IppCallback为事件接收者
 */
public class IppConnection implements ServiceConnection {
	private static final String TAG = "IppConnection";
	public static IppCoreService.IppCoreBinder mBinder = null;

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		Utils.LOG(TAG, "onServiceConnected " + name);
		// The cast to the service's own binder class holds only when the service runs in the same
		// process.
		mBinder = (IppCoreService.IppCoreBinder) service;
		mBinder.registerEventHandler(IppCallback.getInstants());
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		Utils.LOG(TAG, "onServiceDisconnected " + name);
		mBinder = null;
	}
}

/*
 * Android Service that hands out the TV interface binder. The Context constructor builds a
 * TVServiceHandler from this instance's TVEventHandler, the shared TVCallBack and the ApiAdaptMW
 * adapter, and onBind returns it. Otherwise onBind returns the binder registered with
 * ServiceManager under SERVICE_NAME. onDestroy unregisters everything only on the binder this
 * instance built.
 */
package com.syvovio.tvos.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import com.syvovio.tvos.adapter.ApiAdaptMW;

public class TVService extends Service {
	private final static String TAG = "[TVOS]" + TVService.class.getSimpleName();
    public static final String SERVICE_NAME="TVService";
	private ITVService.Stub mBinder;
	private Context mContext;
	/**
	 * Created during field initialisation, before either constructor body runs, so its Looper is
	 * that of the constructing thread.
	 */
	protected TVEventHandler tvEventHandler = new TVEventHandler(TVCallBack.getInstance());

	public TVService(Context context) {
		mContext = context;
		mBinder = new TVServiceHandler(mContext,tvEventHandler,TVCallBack.getInstance(),ApiAdaptMW.getInstance(tvEventHandler,mContext));
	}
	
	/**
	 * This constructor leaves mBinder and mContext null, so onBind hands out the service that the
	 * system server registered.
	 */
	public TVService() {
		
	}

	@Override
	public void onCreate() {
		Log.i(TAG, "onCreate");
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.i(TAG, "onStart service start id=" + startId);
	}

	@Override
	public IBinder onBind(Intent intent) {
		Log.i(TAG, "onbind " + intent);
		return mBinder != null ? mBinder : ServiceManager.getService(SERVICE_NAME);
	}

	@Override
	public void onDestroy() {
		Log.i(TAG, "onDestroy");
		try {
			// Only a binder built by the Context constructor is unregistered; the one looked up
			// from ServiceManager is left alone.
			if (mBinder != null)
				mBinder.unregisterAll();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.i(TAG, "onUnbind");
		return super.onUnbind(intent);
	}

	@Override
	public void onRebind(Intent intent) {
		Log.i(TAG, "onRebind");
		super.onRebind(intent);
	}

	public Context getContext() {
		return mContext;
	}
	
	/**
	 * Returns null for an instance made by the no-argument constructor.
	 */
	public ITVService.Stub getBinder()
	{
		return mBinder;
	}
}

package com.syvovio.tvos.common;

import android.os.RemoteException;
import android.util.Log;

import com.syvovio.tvos.service.ITVService;

/** Logging gated by the TV's debug level: errors always, debug lines from level 1 up. */
public class TVOSLog {
	/**
	 * 0 until set, so debug lines stay off until a level is given.
	 */
	private static int miDebugLevel = 0;

	public static void d(String tag, String msg) {
		if (miDebugLevel > 0)
			Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void setDebugLevel(int level) {
		miDebugLevel = level;
	}

	/** A client takes the service's current level when it first reaches the service. */
	public static void setTvService(ITVService tvService) {
		try {
			// On a binder failure, the level stays as it was.
			miDebugLevel = tvService.getDebugLevel();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
}

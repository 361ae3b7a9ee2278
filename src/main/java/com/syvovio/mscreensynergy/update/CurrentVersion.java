/*
 * Reads this app's installed version code and name from PackageManager.
 */
package com.syvovio.mscreensynergy.update;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 本应用安装的版本
 */
public class CurrentVersion {

	/**
	 * A missing package is passed to the caller as NameNotFoundException.
	 */
	public static int getVerCode(Context context) throws PackageManager.NameNotFoundException {
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
	}

	/** 取不到时为"" */
	public static String getVerName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}

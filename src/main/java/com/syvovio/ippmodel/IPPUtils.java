package com.syvovio.ippmodel;

import android.content.Context;
import android.os.Build;

/**
 * Static context of the IPP layer: IppCoreService sets mcontent to itself when it is created.
 */
public class IPPUtils {
	public static Context mcontent;
	public static int mSdkVersion;

	/**
	 * Refreshes mSdkVersion on every call before returning it.
	 */
	public static int gesSdkVersion() {
		mSdkVersion = Build.VERSION.SDK_INT;
		return mSdkVersion;
	}
}

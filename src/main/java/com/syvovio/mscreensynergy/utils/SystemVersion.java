/*
 * Reads device facts: the SDK level as an int, the model name, and whether isMIUI finds any of
 * three build properties or a model of exactly "MI". getShowToastType uses the first and last of
 * these to choose a window type. It returns TYPE_TOAST only when isMIUI holds and the SDK level is
 * above 18, and TYPE_SYSTEM_ALERT otherwise.
 */
package com.syvovio.mscreensynergy.utils;

import android.os.Build;
import android.util.Log;
import android.view.WindowManager;

import com.syvovio.mscreensynergy.localmedia.Utils;

import java.io.IOException;

public class SystemVersion {

	private static String Tag = "version localMedia";

	public static int getAndroidSDKVersion() {
		int version = 0;
		try {
			// Parses the string form of the SDK level; an unparsable value leaves the result at 0.
			version = Integer.valueOf(android.os.Build.VERSION.SDK);
			Log.i(Tag, "当前版本===" + version);
		} catch (NumberFormatException e) {
		}

		return version;
	}
	
	public static int getShowToastType(){
		int flag = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		if(SystemVersion.isMIUI()){
			Utils.LOG(Tag, "小米手机");
			if(SystemVersion.getAndroidSDKVersion()>18){
				Utils.LOG(Tag, "版本号大于18");
				flag = WindowManager.LayoutParams.TYPE_TOAST;
			}
		} else {
			Utils.LOG(Tag, "非小米手机");
		}
		
		return flag;
	}

	private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
	private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
	private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

	public static boolean isMIUI() {

		boolean isResult = false;

		BuildProperties prop = null;
		// Any throwable while reading the properties leaves the result false, and release runs in
		// finally whenever an instance was created.
		try {
			prop = BuildProperties.newInstance();
			isResult = prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
					|| prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
					|| prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null
					|| getPhoneName().equals("MI");
		} catch (IOException e) {
		} catch (Throwable e) {
		} finally {
			try {
				if (prop != null) {
					prop.release();
				}
			} catch (Exception e) {
			}
		}
		return isResult;
	}

	public static String getPhoneName() {
		String phoneModel = "";
		try {
			// Returns the raw model string, which isMIUI compares with "MI".
			phoneModel = android.os.Build.MODEL;
			Log.i(Tag, "手机厂商===" + phoneModel);
		} catch (NumberFormatException e) {
		}

		return phoneModel;
	}

}

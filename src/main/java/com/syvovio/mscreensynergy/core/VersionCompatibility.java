/*
 * Answers which features the connected TV supports, either by the platform name from
 * TvBaceInfo.getTvPlatform or, for feature IDs such as localPushIPPDMR, through isTvSupport.
 * initAlartString caches four localized alert texts from resources into static fields. The
 * platform checks compare the platform string against three fixed names, and supportLongClick and
 * supportShutDownTv combine those checks.
 */
package com.syvovio.mscreensynergy.core;

import android.content.Context;

import com.syvovio.mscreensynergy.constant.TvBaceInfo;
import com.syvovio.mscreensynergy.localmedia.Utils;
import com.syvovio.scmscreensynergy.R;

public class VersionCompatibility {
	private static final String TAG = "VersionCompatibility  RemoteFragment";
	/**
	 * Feature IDs meant to be passed as the first argument of isTvSupport.
	 */
	public final static int connectTv = 5;
	public final static int networkShare = 4;
	public final static int takeAwayAudioOnly = 7;
	/** 网络本地推送IPP\DMR */
	public final static int localPushIPPDMR = 0;

	private static String updateChiqAPk = "";
	private static String updateTVSystem = "";
	private static String alertConnectNet = "";
	private static String alertConnectTv = "";

	public static void initAlartString(Context mContext) {
		// A null context leaves all four texts as empty strings.
		if (null != mContext) {
			updateChiqAPk = mContext.getResources().getString(
					R.string.update_chiq_apk);
			updateTVSystem = mContext.getResources().getString(
					R.string.update_tv_system);
			alertConnectNet = mContext.getResources().getString(
					R.string.alert_connect_net);
			alertConnectTv = mContext.getResources().getString(
					R.string.bind_TV_notice);
		}
	}

	private static int tvApkV25327 = 30;
	private static double tvSystemV25327 = 1.00042;
	private static double tvSystemV25327Develop = 0.00217;

	private static int tvApkV2Mstar628 = 0;
	private static double tvSystemV2Mstar628 = 0;

	private static int checkTvApkCode = -1;
	private static double checkTvSystemCode = -1;

	/**
	 * 根据功能判断版本是否支持，当前总是支持
	 * 
	 * @param founction
	 * @return true 支持 fasle不支持
	 */
	public static boolean isTvSupport(int founction, Context mContext) {
		// Both arguments are ignored, so every feature ID is reported as supported.
		return true;
	}

	public static boolean isMTK5508() {
		return TvBaceInfo.getTvPlatform().equals(mtk5508);
	}

	public static boolean isMTK5658() {
		return TvBaceInfo.getTvPlatform().equals(mtk5658);
	}
	public static boolean isMSTAR6586() {
		return TvBaceInfo.getTvPlatform().equals(mstar6586);
	}
	private static String mtk5508 = "mtk5508";
	private static String mtk5658 = "mtk5658";
	private static String mstar6586 = "mstar6586";

	/**
	 * 判断当前平台是否支持长按上下键
	 * 
	 * @return
	 */
	public static boolean supportLongClick() {
		// True on mtk5658 and mstar6586 only; mtk5508 is left out here but included in
		// supportShutDownTv.
		return isMTK5658() || isMSTAR6586();
	}

	/**
	 * 判断当前平台是否支持遥控器定时关机
	 * 
	 * @return
	 */
	public static boolean supportShutDownTv() {
		  
		Utils.LOG(TAG, "当前平台"+TvBaceInfo.getTvPlatform());
		return isMTK5508()||isMTK5658() ||(isMSTAR6586());
	}
}

/*
 * Caches facts about the connected TV in static fields that are shared across the app: name, IP,
 * device ID, screen size, version codes, platform, chip, CHiQ version and user ID. Several getters
 * fill themselves lazily. If a field still holds its starting value, they call setTvVersionInfo,
 * which parses the connected device's function-description JSON, stores the apk version, package
 * version and platform, and persists the platform and MAC addresses through
 * LocalSharedPreferences. setTvBaceInfo copies name, ID, IP and screen size from LANTvControl's
 * connected device. The "previous connection" getters read only from LocalSharedPreferences.
 */
package com.syvovio.mscreensynergy.constant;

import android.text.TextUtils;

import com.syvovio.mscreensynergy.core.LANTvControl;
import com.syvovio.mscreensynergy.core.LocalSharedPreferences;
import com.syvovio.mscreensynergy.localmedia.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class TvBaceInfo {
	
	public static String mtk5508 = "mtk5508";
	public static String mtk5658 = "mtk5658";
	public static String mstar6586 = "mstar6586";
	
	// **********************电视基本信息(start)******************
	private static String tvName = "";
	/**
	 * The value -1 means "not read yet", so getTvpkgVersionCode keeps re-parsing while it stays
	 * -1, for example when the JSON lacks "pkgVersionCode".
	 */
	private static double tvpkgVersionCode  = -1;
	private static int tvapkVersionCode =  -1;
	private static String tvPlatform = "";
	private static String CHiQVersion="";
	private static String userId = "";
	private static String tvChip = "";
	private static String tvIp = "";
	/**
	 * Starts at -2 and is never filled lazily, so it changes only through setTvDeviceID.
	 */
	private static int tvDeviceID = -2;
	private static int tvScreenWidth = 0;
	private static int tvScreenHeigh = 0;
	// **********************电视基本信息(end)******************
	
	public static double getTvpkgVersionCode(){
		Utils.LOG("TvBaceInfo", "getTvpkgVersionCode()");
		// This is an exact comparison with -1. A NaN stored by setTvVersionInfo is not equal to
		// -1, so it stops further re-parsing.
		if(tvpkgVersionCode == -1){
			setTvVersionInfo();
		}
		return tvpkgVersionCode;
	}
	
	public static void setTvpkgVersionCode(double tvpkgVersionCode){
		Utils.LOG("TvBaceInfo", "setTvpkgVersionCode(int)  tvpkgVersionCode:  " + tvpkgVersionCode);
		TvBaceInfo.tvpkgVersionCode = tvpkgVersionCode;
	}
	
	public static String getTvChip(){
		Utils.LOG("TvBaceInfo", "getTvChip()");
		// setTvVersionInfo does not write tvChip, so this value changes only through setTvChip.
		if(tvChip.equals("")){
			setTvVersionInfo();
		}
		return tvChip;
	}
	
	public static String getTvIp(){
		try {
			// Falls back to the connected device's IP only while no IP is cached. A
			// NullPointerException is logged and the cached value is returned unchanged.
			if(tvIp == null || tvIp.equals("")){
				if(LANTvControl.getConnectDevice() != null)
				tvIp = LANTvControl.getConnectDevice().getDeviceIP();
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		return tvIp;
	}
	
	public static void setTvIp(String tvIp){
		Utils.LOG("TvBaceInfo",  "setTvIp()  tvIp:  " + tvIp);
		TvBaceInfo.tvIp = tvIp;
	}
	
	public static int getTvScreenWidth(){
		return tvScreenWidth;
	}
	
	public static void setTvScreenWidth(int tvScreenWidth){
		Utils.LOG("TvBaceInfo", "setTvScreenWidth()   tvScreenWidth  =  " +tvScreenWidth );
		TvBaceInfo.tvScreenWidth = tvScreenWidth;
	}
	
	public static int getTvScreenHeigh(){
		return tvScreenHeigh;
	}
	
	public static void setTvScreenHeigh(int tvScreenHeigh){
		Utils.LOG("TvBaceInfo", "setTvScreenHeigh()   tvScreenHeigh  =  "+ tvScreenHeigh);
		TvBaceInfo.tvScreenHeigh = tvScreenHeigh;
	}
	
	public static int getTvapkVersionCode(){
		Utils.LOG("TvBaceInfo", "getTvapkVersionCode()");
		if(tvapkVersionCode == -1){
			setTvVersionInfo();
		}
		return tvapkVersionCode;
	}
	
	public static void setTvapkVersionCode(int tvapkVersionCode){
		Utils.LOG("TvBaceInfo", "setTvapkVersionCode(int)  tvapkVersionCode:  " + tvapkVersionCode);
		TvBaceInfo.tvapkVersionCode = tvapkVersionCode;
	}
	
	public static String getTvPlatform(){
		Utils.LOG("TvBaceInfo", "getTvPlatform()");
		// A null platform skips the re-parse and is turned into "" below. Example: after
		// setTvPlatform(null), the first call returns "" without parsing, and the next call
		// parses.
		if(tvPlatform != null && tvPlatform.equals("")){
			setTvVersionInfo();
		}
		if(tvPlatform == null){
			tvPlatform = "";
		}
		return tvPlatform;
	}
	
	public static void setTvPlatform(String tvPlatform){
		Utils.LOG("TvBaceInfo", "setTvPlatform()  tvPlatform  "+ tvPlatform);
		TvBaceInfo.tvPlatform = tvPlatform;
	}
	
	public static void setTvChip(String tvChip){
		TvBaceInfo.tvChip = tvChip;
	}
	
	public static void setUserId(String tvLogInUserId){
		Utils.LOG("TvBaceInfo", "tvLogInUserId="+ tvLogInUserId);
		userId = tvLogInUserId; 
	}
	
	public static String getUserId(){
		return userId;
	}
	
	public static int getTvDeviceID(){
		return tvDeviceID;
	}
	
	public static void setTvDeviceID(int tvDeviceID){
		Utils.LOG("TvBaceInfo", "setTvDeviceID()  tvDeviceID:  " + tvDeviceID);
		TvBaceInfo.tvDeviceID = tvDeviceID;
	}
	
	public static String getTvName(){
		Utils.LOG("TvBaceInfo", "getTvName()");
		return tvName;
	}
	
	public static String getPreConnectedTvName(){
		Utils.LOG("TvBaceInfo", "getPreConnectedTvName()");
		
		String preName = LocalSharedPreferences.getPreConnectedTvName();
		// TextUtils.isEmpty covers both null and "", so callers always receive a non-null string.
		if(TextUtils.isEmpty(preName)){
			preName = "";
		}
		return preName;
	}
	
	public static String getPreConnectedTvType(){
		Utils.LOG("TvBaceInfo", "getPreConnectedTvType()");
		
		String preType = LocalSharedPreferences.getPreTvPlatformType();
		if(TextUtils.isEmpty(preType)){
			preType = "";
		}
		return preType;
	}
	
	/**
	 * 设置cHiQ 版本
	 * @param chiqVersion
	 */
	public static void setChiqVersion(String chiqVersion) {
		Utils.LOG("TvBaceInfo", "setChiqVersion()  chiqVersion： "+ chiqVersion);
		TvBaceInfo.CHiQVersion =  chiqVersion;
	}
	
	public static String getChiqVersion(){
		Utils.LOG("TvBaceInfo", "getChiqVersion()");
		// Same pattern as getTvPlatform, but setTvVersionInfo never writes CHiQVersion. A null or
		// empty value therefore stays "" unless setChiqVersion is called.
		if( (!(CHiQVersion ==null)) && CHiQVersion.equals("")){
			setTvVersionInfo(); 
		}
		if(CHiQVersion ==null){
			CHiQVersion = "";
		}
		return CHiQVersion;
	}
	
	public static String getTvAPKVersionName() {
		Utils.LOG("TvBaceInfo", "getTvAPKVersionName()");
		String tvApkVersion="";
		try {
			// Reads the description from LANTvControl.TvControler, not from getConnectDevice(). It
			// returns "" when not connected, when the description is null or empty, when the key
			// is absent, or when the JSON fails to parse.
			if(LANTvControl.isConnectDevice() && null != LANTvControl.TvControler.mTVFunctionDescription && !LANTvControl.TvControler.mTVFunctionDescription.equals("")){
				JSONObject jobj = new JSONObject(LANTvControl.TvControler.mTVFunctionDescription);
				if(null != jobj)
				if(jobj.has("key_cur_tvapk_version")){
					tvApkVersion = jobj.optString("key_cur_tvapk_version");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tvApkVersion;
	}
	
	public static void setTvName(String tvName){
		Utils.LOG("TvBaceInfo", "setTvName()  tvName:  " + tvName);
		TvBaceInfo.tvName = tvName;
		// Also persists the name through LocalSharedPreferences on every call, including repeated
		// or empty names.
		LocalSharedPreferences.saveConnectedTvName(TvBaceInfo.tvName);
	}
	
	
	
	public static String getPreConnectTvEtherMac(){
		Utils.LOG("TvBaceInfo", "getPreConnectTvEtherMac()");
		return LocalSharedPreferences.getPreConnectTvEtherMac();
	}
	
	
	public static String getPreConnectTvWifiMac(){
		Utils.LOG("TvBaceInfo", "getPreConnectTvWifiMac()");
		return LocalSharedPreferences.getPreConnectTvWifiMac();
	}
	
	
	
	/**
	 * 获取TV基本信息
	 */
	public static void setTvBaceInfo(){
		Utils.LOG("TvBaceInfo", "setTvBaceInfo()");
		// Version info is refreshed first, then the device fields in order. Any exception is
		// caught, so setters that ran before a failing call keep their new values and the later
		// ones are skipped.
		try {
			// 连接上电视
			if(LANTvControl.isConnectDevice()){
				setTvVersionInfo();
				setTvName(LANTvControl.getConnectDevice().mName);
				setTvDeviceID(LANTvControl.getConnectDevice().getDeviceID());
				setTvIp(LANTvControl.getConnectDevice().getDeviceIP());
				setTvScreenWidth(LANTvControl.getConnectDevice().mScreenWidth);
				setTvScreenHeigh(LANTvControl.getConnectDevice().mScreenHeigh);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public static void setTvVersionInfo() {
		Utils.LOG("TvBaceInfo", "setTvVersionInfo()");
		try {
			// Needs both a connection and a non-empty description; otherwise nothing is changed.
			if(LANTvControl.isConnectDevice() &&
					null != LANTvControl.getConnectDevice().mTVFunctionDescription && !LANTvControl.getConnectDevice().mTVFunctionDescription.equals("")){
				Utils.LOG("TvBaceInfo", "----getTvVersionInfo---Function="+ LANTvControl.TvControler.mTVFunctionDescription);
				JSONObject jobj = new JSONObject(LANTvControl.getConnectDevice().mTVFunctionDescription);
				if (null != jobj && jobj.has("apkVersion")) {
					// optInt yields 0 when the value is not numeric, so a malformed "apkVersion"
					// stores 0 and stops the -1 retry in getTvapkVersionCode.
					int tvapkVersionCode = jobj.optInt("apkVersion");
					setTvapkVersionCode(tvapkVersionCode);
				}
				if (null != jobj && jobj.has("pkgVersionCode")) {
					// optDouble yields NaN for a non-numeric value, which is not equal to -1.
					double tvpkgVersionCode = jobj.optDouble("pkgVersionCode");
					setTvpkgVersionCode(tvpkgVersionCode);
				}
				if (null != jobj && jobj.has("plateType")) {
					Utils.LOG("TvBaceInfo", "包含KEY_TV_PLATFORM");
					String tvPlatform = jobj.optString("plateType");
					Utils.LOG("TvBaceInfo", "tvPlatform： "+ tvPlatform);
					setTvPlatform(tvPlatform);
					// The platform is both cached in memory and persisted, so
					// getPreConnectedTvType can still report it after disconnecting.
					LocalSharedPreferences.savePreTvPlatformType(tvPlatform);
				}
				if (null != jobj && jobj.has("wlanMac")) {
					String wifiMac = jobj.optString("wlanMac");
					Utils.LOG("TvBaceInfo", "wifiMac： "+ wifiMac);
					LocalSharedPreferences.savePreConnectTvWifiMac(wifiMac);
				}
				if (null != jobj && jobj.has("ethMac")) {
					String etherMac = jobj.optString("ethMac");
					Utils.LOG("TvBaceInfo", "etherMac： "+ etherMac);
					LocalSharedPreferences.savePreConnectTvEtherMac(etherMac);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * 解析电视机芯
	 * @param tvChip 形如 "xxx-芯片" 的字符串
	 * @return "-" 之后的部分，空输入时返回 ""
	 */
	private static String spiltCurTvChip(String tvChip){
		String chip = "";

		if(tvChip != null && !tvChip.equals("")){
			// The input must contain "-". The part after the first "-" is taken, so "abc-mtk5508"
			// gives "mtk5508" and "a-b-c" gives "b".
			chip = tvChip.split("-")[1];
		}
		Config.debugPrint("LANTvControl", "当前电视机芯:  "+chip );
		return chip;
	}
	
}

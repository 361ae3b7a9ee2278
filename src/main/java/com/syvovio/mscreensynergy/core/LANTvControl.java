/*
 * Keeps the currently connected television in one static field and routes the phone's
 * remote-control requests to it. setConnectedTv and DisConnectTv switch that field, start or
 * cancel the connection report schedule, reset cached TV data and notify whichever handlers were
 * registered: 51 with the TV on connect, 52 on disconnect, and 25 to the settings handler on
 * disconnect. Request methods first check isConnectDevice and return a fallback value (false, -1,
 * "", null or POWER_MODE_UNKNOWN) when no TV is set; many of them also swallow any exception from
 * the TV call. Version and platform values are parsed from the TV's function-description JSON once
 * per connection and cached in static fields until the next connection overwrites them.
 */
package com.syvovio.mscreensynergy.core;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syvovio.ippmodel.IppTelevision;
import com.syvovio.mscreensynergy.constant.Config;
import com.syvovio.mscreensynergy.constant.TvBaceInfo;
import com.syvovio.mscreensynergy.localmedia.LocalMediaPlayCtrlBar;
import com.syvovio.mscreensynergy.localmedia.MediaIppSet;
import com.syvovio.mscreensynergy.localmedia.Utils;
import com.syvovio.mscreensynergy.mainui.MainActivity;
import com.syvovio.mscreensynergy.service.DeviceDiscoverService;
import com.syvovio.mscreensynergy.utils.PowerUtils;
import com.syvovio.mscreensynergy.widget.MyAlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state and most methods are static, so every caller shares the same connected TV and the same
 * registered handlers.
 */
public class LANTvControl {

	private static final String TAG = "LANTvControl  R  RemoteFragment";
	/**
	 * Sentinel that getTvStaticPowerMode returns when no TV is connected; it is public and not
	 * final, so any code can change it.
	 */
	public static int POWER_MODE_UNKNOWN = -2;
	/**
	 * The single connected TV; null means disconnected, and isConnectDevice tests exactly this
	 * reference.
	 */
	public static IppTelevision TvControler = null;

	/**
	 * Only one handler is kept, so a later registration replaces the earlier one and only that
	 * handler gets the 51 and 52 messages.
	 */
	private static Handler onDeviceEventUpdateHandler;
	private static Handler settingMenuHandler = null;

	/**
	 * <p>
	 * 功能：设置连接到的电视
	 * <p>
	 * 
	 * @param currentTv
	 */
	public static void setConnectedTv(IppTelevision currentTv) {
		try {

			
			// Assigned before clearTvData because clearTvData calls getAvMode, which returns
			// Config.AvMode only while this field is non-null and -1 otherwise.
			TvControler = currentTv;
			clearTvData();

			// Reset on every call, including a null argument.
			Config.LastTVMacCompareNow = false;
			if (currentTv != null) {

				Utils.LOG("LANTvControl", "setConnectedTv()");

				clearDialog();
				String preConnectTvName = TvBaceInfo.getPreConnectedTvName();
				String curConnectTvName = TvControler.mName;
				Utils.LOG("LANTvControl", "preConnectTvName:"
						+ preConnectTvName);
				Utils.LOG("LANTvControl", "curConnectTvName:"
						+ curConnectTvName);
				// Local playback only stops when a different TV is chosen: a previous name "A" and
				// a new name "B" stop MediaIppSet and dismiss the bar if it is open, while the
				// same name or an empty previous name leaves playback running.
				if (!TextUtils.isEmpty(preConnectTvName)
						&& !preConnectTvName.equals(curConnectTvName)) {
					MediaIppSet.getInstance().stop(false);
					if (LocalMediaPlayCtrlBar.isClosed() == false) {
						closeLocalMediaBar();
					}
				}
				TvBaceInfo.setTvBaceInfo();
				// Must run after TvControler is assigned because it parses
				// TvControler.mTVFunctionDescription; keys absent from the new TV's JSON leave the
				// previous TV's cached values in place.
				getTvVersionInfo();
				// Returns at once; the phone information is sent on a separate thread.
				sendPhoneInfoToConnectTv(); // 连接上电视向电视发送手机的信息
				ReportInfo.doSchedueReportConn();

				if (MainActivity.mainActivityHandler != null) {
					MainActivity.mainActivityHandler
							.sendEmptyMessage(MainActivity.CONNECT_DEVICE);
				}
				if (onDeviceEventUpdateHandler != null) {
					Message msMessage = onDeviceEventUpdateHandler
							.obtainMessage();
					// The TV object travels in obj so the registered handler knows which device
					// connected.
					msMessage.what = 51;
					msMessage.obj = currentTv;
					onDeviceEventUpdateHandler.sendMessage(msMessage);
				}
			} else {
				// A null argument works as a disconnect for the report schedule, but unlike
				// DisConnectTv it sends no handler messages.
				ReportInfo.cancelSchedueReportConn();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void closeLocalMediaBar() {
		LocalMediaPlayCtrlBar.dismiss();
	}

	public static void regesiterCallBackHandler(Handler handler) {

		onDeviceEventUpdateHandler = handler;
	}

	public static void regesiterDeviceOffHandler(Handler handler) {
		settingMenuHandler = handler;
	}

	/**
	 * <p>
	 * 功能：已经联接的电视断开时的处理
	 * <p>
	 */
	public static void DisConnectTv() {
		Utils.LOG("LANTvControl", "DisConnectTv()");
		try {

			// Reports are cancelled and message 52 is queued while TvControler is still set; the
			// message carries no TV object.
			ReportInfo.cancelSchedueReportConn();
			if (onDeviceEventUpdateHandler != null) {
				Message msMessage = onDeviceEventUpdateHandler.obtainMessage();
				msMessage.what = 52;
				onDeviceEventUpdateHandler.sendMessage(msMessage);
			}

			// Called before the reference is dropped, so getAvMode still sees the connection and
			// an audio-only session triggers message 20012.
			clearTvData();
			TvControler = null;
			Config.LastTVMacCompareNow = false;
			notifySettingPageEvent();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private static void notifySettingPageEvent() {
		if (settingMenuHandler != null)
			settingMenuHandler.sendEmptyMessage(25);
	}

	/**
	 * 获取电视对象
	 * 
	 * @return
	 */
	public static IppTelevision getConnectDevice() {

		return TvControler;
	}

	/**
	 * 是否已连接电视
	 * 
	 * @return
	 */
	public static boolean isConnectDevice() {

		boolean res = false;
		if (TvControler != null) {
			res = true;
		}
		return res;
	}

	/**
	 * TV开机
	 */
	public static void tvPowerOn() {

		Utils.LOG("LANTvControl", "tvPowerOn()");
		// Both getters return null before LocalSharedPreferences.initTvSharePre has run and ""
		// when nothing was saved, so each value is checked for both.
		String tvEtherMac = LocalSharedPreferences.getPreConnectTvEtherMac();
		String tvWifiMac = LocalSharedPreferences.getPreConnectTvWifiMac();
		Utils.LOG("LANTvControl", " tvPowerOn tvEtherMac " + tvEtherMac);
		Utils.LOG("LANTvControl", " tvPowerOn tvWifiMac " + tvWifiMac);
		// A power-on request goes to every saved MAC that is non-empty, so both the Ethernet and
		// Wi-Fi addresses may be used in one call.
		if (tvEtherMac != null && !tvEtherMac.equals("")) {
			PowerUtils.powerOn(tvEtherMac);
		}
		if (tvWifiMac != null && !tvWifiMac.equals("")) {
			PowerUtils.powerOn(tvWifiMac);
		}

	}

	/**
	 * Cached by getTvVersionInfo; -1, -1 and "" mean no value has been read yet, and disconnecting
	 * does not reset them.
	 */
	private static int tvapkVersionCode = -1;
	private static double tvpkgVersionCode = -1;
	private static String tvPlatform = "";

	public static int getTvApkCode() {

		return tvapkVersionCode;

	}

	public static double getTvSystemVersionCod() {
		return tvpkgVersionCode;
	}

	public static String getTvPlatform() {
		return tvPlatform;
	}

	/**
	 * 判断电视是否支持该功能
	 * 
	 * @return
	 */
	public static boolean isTvSuportThisFunction(String key) {
		boolean res = false;
		try {
			if (isConnectDevice()) {
				if (TvControler.mTVFunctionDescription != null
						&& !TvControler.mTVFunctionDescription.equals("")) {
					JSONObject jobj = new JSONObject(
							TvControler.mTVFunctionDescription);
					if (jobj != null && jobj.has(key)) {
						res = jobj.getBoolean(key);
					}

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return res;
	}
	/**
	 * Same parsing as isTvSuportThisFunction, but it returns the string under
	 * "key_cur_tvapk_version", or "" when it cannot.
	 */
	public static String getTvAPKVersionName() {
		String tvApkVersion = "";
		try {
			if (isConnectDevice()) {
				if (TvControler.mTVFunctionDescription != null
						&& !TvControler.mTVFunctionDescription.equals("")) {
					JSONObject jobj = new JSONObject(
							TvControler.mTVFunctionDescription);
					if (jobj != null && jobj.has("key_cur_tvapk_version")) {
						tvApkVersion = jobj.optString("key_cur_tvapk_version");
					}

				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return tvApkVersion;
	}

	/**
	 * 获取TV版本信息
	 */
	private static void getTvVersionInfo() {
		try {
			if (isConnectDevice()) {
				if (TvControler.mTVFunctionDescription != null
						&& !TvControler.mTVFunctionDescription.equals("")) {
					JSONObject jobj = new JSONObject(
							TvControler.mTVFunctionDescription);
					if (jobj != null && jobj.has("apkVersion")) {
						tvapkVersionCode = jobj.optInt("apkVersion");
					}
					if (jobj != null && jobj.has("pkgVersionCode")) {
						tvpkgVersionCode = jobj.optDouble("pkgVersionCode");
					}
					if (jobj != null && jobj.has("plateType")) {
						tvPlatform = jobj.optString("plateType");
					}

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取电视电源状态(优先走不带zip的电源取值)
	 * 
	 * @return
	 */
	public static int getTvPowerMode() {
		return getTvStaticPowerMode();

	}

	/**
	 * 获取电视机ID
	 * 
	 * @return
	 */
	public static int getDeviceID() {

		// -1 is returned when no TV is connected or the call throws.
		int i = -1;
		try {
			if (isConnectDevice()) {
				i = TvControler.getDeviceID();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return i;
	}

	/**
	 * 获取电视UUID
	 * 
	 * @return
	 */
	public static String getUUID() {

		String s = "";
		try {
			if (isConnectDevice()) {
				s = TvControler.getUUID();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	/**
	 * 设置电视名称
	 * 
	 * @param newName
	 * @return
	 */
	public static boolean setDeviceName(String newName) {
		boolean z = false;
		try {
			if (isConnectDevice()) {
				// Key 427 is sent to the TV before renaming; the same call precedes the requests
				// in openTv, setVolume, getMute, setMute and the phone-info thread.
				TvControler.setTVKey(427, -1);
				z = TvControler.setDeviceName(newName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return z;
	}

	/**
	 * 判断当前连接的是否为该电视机
	 * 
	 * @param deviceId
	 * @return
	 */
	public static boolean isConnectThisDevice(int deviceId) {

		// The result is true only when a TV is connected and its getDeviceID equals deviceId; an
		// exception gives false.
		boolean isConnectThisDevice = false;
		try {
			if (isConnectDevice() && TvControler != null) {
				if (TvControler.getDeviceID() == deviceId) {
					isConnectThisDevice = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isConnectThisDevice;
	}

	/**
	 * Numbers the sender threads' names; the third call names its thread "sendTVInfo2TVthread3".
	 */
	public static int threadNum = 0;

	public static void sendPhoneInfoToConnectTv() {
		threadNum++;
		Thread mThread = new Thread() {
			private String info;

			@Override
			public void run() {
				info = getTelType();
				try {
					// The connection is checked when the thread runs, not when it was started, so
					// a disconnect in between skips the send.
					if (isConnectDevice()) {
						System.out.println("发送手机信息给电视！" + info);
						TvControler.setTVKey(427, -1);

						// TVs that pass VersionCompatibility check 5 get the model string plus a
						// JSON object {"phoneID": DeviceDiscoverService.deviceID}; other TVs only
						// get the model string through showPhoneCtrl.
						if (VersionCompatibility.isTvSupport(5, null)) {

							JSONObject deviceInfoJson = new JSONObject();
							deviceInfoJson.put("phoneID",
									DeviceDiscoverService.deviceID);
							
							TvControler.showPhoneConnected(info,deviceInfoJson.toString());
						} else {
							TvControler.showPhoneCtrl(info);
						}

					} else {
						System.out.println("手机未连接电视！");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		mThread.setName("sendTVInfo2TVthread" + threadNum);
		mThread.start();
	}

	/**
	 * 发送虚拟加速度计信息
	 * 
	 * @param sensorType
	 * @param x
	 * @param y
	 * @param z
	 * @return
	 */
	public static boolean sendVirtualSensorEvent(int sensorType, float x,
			float y, float z) {
		boolean z1 = false;
		try {
			if (isConnectDevice()) {
				// Uses the TV's asynchronous sensor call and returns whatever that call reports.
				z1 = TvControler.sendVirtualSensorEventAsyn(sensorType, x, y, z);
			} else {
				System.out.println("手机未连接电视！");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return z1;
	}

	/**
	 * 清除Dialog
	 */
	private static void clearDialog() {
		try {
			if (MyAlertDialog.noTvDialog != null
					&& MyAlertDialog.noTvDialog.isShowing()) {
				MyAlertDialog.noTvDialog.dismiss();
			}
			if (MyAlertDialog.unConnectTvSelectDialog != null
					&& MyAlertDialog.unConnectTvSelectDialog.isShowing()) {
				MyAlertDialog.unConnectTvSelectDialog.dismiss();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 清除数据
	 */
	public static void clearTvData() {
		IppCallback.TVPlayingChannel = "";
		System.out.println("=========关闭带走听" + getAvMode());
		if (getAvMode() == Config.AUDIO_ONLY) {

			DeviceDiscoverService.deviceDiscoverHandler
					.sendEmptyMessage(20012);
		}
	}

	/**
	 * <p>
	 * 功能： 设置电源模式
	 * <p>
	 * 
	 * @param statue
	 */
	public static void saveTvPowerMode(int statue) {
		try {
			if (isConnectDevice()) {
				// The status value is passed through unchanged; openTv uses 1 and closeTv uses 0
				// for the same call.
				TvControler.setPowerMode(statue);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 电视开机
	 * 
	 * @return
	 */
	public static boolean openTv() {
		boolean z = false;
		try {
			if (isConnectDevice()) {
				TvControler.setTVKey(427, -1);
				z = TvControler.setPowerMode(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return z;
	}

	/**
	 * 电视关机
	 * 
	 * @return
	 */
	public static boolean closeTv() {
		boolean z = false;
		Utils.LOG(TAG, "closeTv()");

		try {
			if (isConnectDevice()) {
				z = TvControler.setPowerMode(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return z;
	}

	/**
	 * 电视模拟鼠标
	 * 
	 * @param x
	 * @param y
	 * @param action
	 * @return
	 */
	public static boolean setMouse(int x, int y, int action) {
		boolean z = false;
		try {
			if (isConnectDevice()) {
				// Coordinates and action are passed through unchanged to the TV; the result is
				// false when disconnected or when the call throws.
				z = TvControler.setTVMouse(x, y, action);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return z;
	}

	/**
	 * 设置电视按键
	 * 
	 * @param keyValue
	 * @return
	 */
	public static boolean setTVKey(int keyValue) {
		boolean z = false;
		try {
			if (isConnectDevice()) {
				Utils.LOG("LANTvControl", "keyValue" + (keyValue));
				// The second argument is always -1 from this class.
				z = TvControler.setTVKey(keyValue, -1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return z;
	}

	/**
	 * 点击屏幕
	 * 
	 * @param absX
	 *            相对坐标x
	 * @param absY
	 *            相对坐标y
	 * @return
	 */
	public static boolean touchScreen(float absX, float absY) {

		boolean z = false;
		try {
			if (isConnectDevice()) {
				z = TvControler.touchScreen(absX, absY);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return z;
	}

	/**
	 * <p>
	 * 功能： 音量加减
	 * <p>
	 * 
	 */
	public static boolean setVolume(int num) {
		boolean flag = false;
		try {
			if (isConnectDevice()) {
				TvControler.setTVKey(427, -1);
				// num is passed directly to addVolume after key 427 is sent.
				flag = TvControler.addVolume(num);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * <p>
	 * 功能： 获取静音状态
	 * <p>
	 * 
	 */
	public static int getMute() {
		int m_Mute = -1;
		try {
			if (isConnectDevice()) {
				TvControler.setTVKey(427, -1);
				// -1 is returned when no TV is connected or the call throws.
				m_Mute = TvControler.getMute();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return m_Mute;
	}

	/**
	 * <p>
	 * 功能：设置静音
	 * <p>
	 * 
	 * @param mute
	 * @return
	 */
	public static boolean setMute(int mute) {
		boolean flag = false;
		try {
			if (isConnectDevice()) {
				TvControler.setTVKey(427, -1);
				flag = TvControler.setMute(mute);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return flag;

	}

	/**
	 * 功能： 获取当前音量
	 * <p>
	 * 
	 * @return 当前音量，未连接或出错时为-1
	 */
	public static int getVolume(int type) {
		// -1 is returned when no TV is connected or the call throws.
		int volume = -1;
		try {
			if (isConnectDevice()) {
				volume = TvControler.getVolume(type);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return volume;
	}

	/**
	 * <p>
	 * 功能： 上报信息给电视
	 * <p>
	 * 
	 * @return
	 */
	public static boolean sendReportInfo(String function) {
		// Returns true even when no TV is connected or the call throws, so the result never
		// signals failure.
		try {
			if (isConnectDevice()) {
				TvControler.sendReportInfo(function);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * 获取手机厂商和型号
	 * 
	 * @return
	 */
	public static String getTelType() {
		// Build fields that equal "unknown" are dropped: manufacturer "abc" with model "m1" gives
		// "abc_m1", an unknown manufacturer gives "m1", and an unknown model gives "abc_".
		String devManu = Build.MANUFACTURER;
		if (devManu.equals("unknown")) {
			devManu = "";
		} else {
			devManu = devManu + "_";
		}
		String devModel = Build.MODEL;
		if (devModel.equals("unknown")) {
			devModel = "";
		}
		devModel = devManu + devModel;
		return devModel;
	}

	/**
	 * <p>
	 * 功能：获取电视的信息，连接必要参数信息
	 * <p>
	 * 
	 * @param data
	 * @return
	 */
	public static String getConnectTVInfo(String data) {

		// Returns null when disconnected or when data is null or empty; the TV call has no catch,
		// so its exceptions reach the caller.
		if (isConnectDevice() && !TextUtils.isEmpty(data)) {
			return TvControler.getSettingMtnaData("", data, false);
		} else {
			return null;
		}

	}

	/**
	 * <p>
	 * 功能：设置页面的操作请求
	 * <p>
	 * 
	 * @param pagename
	 *            页面名称
	 * @param jsondata
	 *            数据信息,点击名称
	 * @return
	 */
	public static String setConnectReq2TV(String pagename, String jsondata) {
		// Returns "" when disconnected, unlike getConnectTVInfo and getCurrentPageMenuData, which
		// return null, so callers must handle both forms.
		if (isConnectDevice()) {
			return TvControler.setSettingMtnaData(pagename, jsondata, false);
		} else {
			return "";
		}

	}

	/**
	 * <p>
	 * 功能：获取电视的电源模式
	 * <p>
	 * 
	 * @return
	 */
	public static int getTvStaticPowerMode() {

		// No catch here, so exceptions from getPowerMode propagate through getTvPowerMode as well.
		if (isConnectDevice()) {
			return TvControler.getPowerMode();
		} else {

			return POWER_MODE_UNKNOWN;
		}
	}

	/**
	 * <p>
	 * 功能：获取当前界面菜单数据信息
	 * <p>
	 * 
	 * @param pageName
	 *            页面名称
	 * @param zipdata
	 *            是否需要zip压缩
	 * @return 返回String字符串对象
	 */
	public static String getCurrentPageMenuData(String pageName, boolean zipdata) {
		if (isConnectDevice()) {
			// Passes pageName as the second argument with an empty first argument, the same layout
			// getConnectTVInfo uses, but lets the caller choose compression.
			return TvControler.getSettingMtnaData("", pageName, zipdata);
		}
		return null;
	}

	/**
	 * Instance method that connects the first discovered TV whose name equals tvname exactly; a
	 * null list or no match does nothing.
	 */
	private void setConnectDirectDevice(String tvname) {
		if (DeviceDiscoverService.tvDeviceList == null)
			return;
		for (int i = 0; i < DeviceDiscoverService.tvDeviceList.size(); i++) {
			if (DeviceDiscoverService.tvDeviceList.get(i).mName.equals(tvname)) {
				setConnectedTv(DeviceDiscoverService.tvDeviceList.get(i));
				return;
			}
		}
	}

	/**
	 * <p>
	 * 功能：停止播放本次请求事件
	 * <p>
	 * 
	 * @return
	 */
	public static boolean stopPlay() {

		try {
			if (isConnectDevice()) {
				int flag = TvControler.setVodPlayerStatus("", 0);
				// Only a return value of 1 counts as stopped; any other value, no connection or an
				// exception gives false.
				if (flag == 1) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取AV状态
	 * 
	 * @return
	 */
	public static int getAvMode() {
		if (isConnectDevice()) {
			// Config.AvMode is reported only while a TV is connected; otherwise -1.
			return Config.AvMode;
		} else {
			return -1;
		}
	}

	/**
	 * <p>
	 * 功能： 调用电视的关机接口
	 * 
	 */
	public static boolean shutDownTV() {
		if (isConnectDevice()) {
			// Returns true once the call is made, without checking any result from the TV.
			TvControler.shutDownTV();
			return true;
		} else {
			return false;
		}
	}
}

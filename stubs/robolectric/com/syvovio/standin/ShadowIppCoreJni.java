/*
 * Device state lives in static maps that initCore rebuilds, and callbacks need the IIppEvent that
 * initCore stores. Ids are renumbered from 1 on each initCore. deinitCore drops the devices and
 * the Mina flag but keeps the accounts, bindings, orders and logged-in user. Messages reach the
 * logged-in account only while callbacks are set; otherwise they wait in its queue until flush
 * runs.
 */
package com.syvovio.standin;

import com.syvovio.ippjni.IppCoreJni;
import com.syvovio.ippmodel.FavouriteProgram;
import com.syvovio.ippmodel.FriendTO;
import com.syvovio.ippmodel.IIppEvent;
import com.syvovio.ippmodel.IPPChannelCode;
import com.syvovio.ippmodel.IPPChannelCode3;
import com.syvovio.ippmodel.IPPDTVChannelInfo;
import com.syvovio.ippmodel.IPPMsg;
import com.syvovio.ippmodel.IPPSimpleEPGInfo;
import com.syvovio.ippmodel.IPPVideoPlayerStatus;
import com.syvovio.ippmodel.IppAirConditionner;
import com.syvovio.ippmodel.IppDMR;
import com.syvovio.ippmodel.IppDevice;
import com.syvovio.ippmodel.IppFridge;
import com.syvovio.ippmodel.IppTelevision;
import com.syvovio.ippmodel.IppUser;
import com.syvovio.ippmodel.IppVersion;
import com.syvovio.ippmodel.OrderChannel;
import com.syvovio.ippmodel.RemoteOrderChannel;
import com.syvovio.ippmodel.VoiceMsg;

import com.syvovio.mscreensynergy.standin.MediaStoreProvider;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the native library libIppCore (IppCoreJni), for runs under Robolectric.
 *
 * LAN devices: those that the system property ipp.devices lists, none by default. Entries are
 * separated by ';', each is "type,name,ip[,function description JSON]" with type tv, dmr, ac or
 * fridge, e.g. -Dipp.devices='tv,客厅电视,127.0.0.1,{"plateType":"mtk5508"}'. initCore builds
 * each one as the native side would and reports it through onDeviceAdd; a TV brings its IPP
 * renderer (an IppDMR with the TV's IP). Each device keeps what its setters send and answers its
 * getters from it; what a TV receives (keys, mouse, commands) is kept in order and printed.
 * Power, rename and renderer calls are answered with the events the Java side handles.
 * A TV's mirror stream (take away) is rtsp://<its ip>/mirror.
 * Events are delivered on the calling thread; the device data may be used from any thread.
 *
 * Cloud platform: accounts, friends, bound devices, orders, favourites and messages in memory.
 * Only the natives that Java calls are here.
 */
@Implements(value = IppCoreJni.class, isInAndroidSdk = false)
public class ShadowIppCoreJni {
	static final int IPP_LAN = 1, IPP_WAN = 2;
	static final int TYPE_AC = 0x101, TYPE_DMR = 0x104, TYPE_IB = 0x105, TYPE_TV = 0x106;
	/** onDeviceEventReport types and renderer acknowledgements the phone handles */
	static final int EV_POWER = 7, EV_RENAME = 8, EV_DMR_STOP = 100, EV_DMR_TOTAL = 101, EV_DMR_TIME = 102,
			EV_DMR_PREPARE = 103, EV_DMR_START = 104, EV_DMR_PAUSE = 105;
	static final int ACK_AV_URI = 5381, ACK_PLAY = 5383, ACK_PAUSE = 5384, ACK_STOP = 5385, ACK_PIC_URI = 5399;

	/** One device on the LAN: the object handed to Java and the values it keeps. */
	public static class Dev {
		public IppDevice obj;
		public final Map<String, Object> values = new HashMap<String, Object>();
		/** what the device received, in order */
		public final List<String> received = new ArrayList<String>();
		/** a TV's settings menu, read when first asked for */
		TvMenu menu;
	}

	static IIppEvent events;
	static final Map<Integer, Dev> devs = new LinkedHashMap<Integer, Dev>();
	static String wlanIp, platformIp;

	/**
	 * The empty body keeps IppCoreJni's own static initializer from running under Robolectric.
	 */
	@Implementation
	protected static void __staticInitializer__() {
	}

	/** Test and example access: device id leaves the LAN (reported through onDeviceRemove). */
	public static void leave(int id) {
		synchronized (ShadowIppCoreJni.class) {
			devs.remove(id);
		}
		if (events != null)
			events.onDeviceRemove(id);
	}

	/** Test and example access: what device id received, in order. */
	public synchronized static List<String> received(int id) {
		Dev d = devs.get(id);
		return d == null ? new ArrayList<String>() : d.received;
	}

	// ---- core ----

	@Implementation
	protected static boolean initCore(IIppEvent ippCallBack) {
		events = ippCallBack;
		devs.clear();
		String list = System.getProperty("ipp.devices", "");
		for (String entry : list.split(";")) {
			String[] f = entry.trim().split(",", 4);
			if (f.length < 3)
				continue;
			Dev d = build(f[0].trim(), f[1].trim(), f[2].trim(), f.length > 3 ? f[3].trim() : "");
			if (d == null)
				continue;
			events.onDeviceAdd(d.obj);
			if (d.obj instanceof IppTelevision) {
				Dev r = build("dmr", d.obj.mName, d.obj.getDeviceIP(), "");
				events.onDeviceAdd(r.obj);
			}
		}
		return true;
	}

	@Implementation
	protected static boolean deinitCore() {
		boolean was = events != null;
		events = null;
		devs.clear();
		minaConnected = false;
		return was;
	}

	@Implementation
	protected static IppVersion getVersion() {
		return new IppVersion();
	}

	@Implementation
	protected synchronized static List<IppDevice> getNativeIppDevices() {
		List<IppDevice> l = new ArrayList<IppDevice>();
		for (Dev d : devs.values())
			l.add(d.obj);
		return l;
	}

	@Implementation
	protected static void setWLANIP(String localIp) {
		wlanIp = localIp;
	}

	/** Builds a device as the native side does, with its starting values. */
	synchronized static Dev build(String type, String name, String ip, String function) {
		Dev d = new Dev();
		int id = devs.size() + 1;
		String uuid = UUID.nameUUIDFromBytes((type + "@" + ip).getBytes()).toString();
		String sn = uuid.replace("-", "");
		Map<String, Object> v = d.values;
		v.put("name", name);
		if (type.equals("tv")) {
			v.put("power", 1);
			v.put("volume", 20);
			v.put("brightness", 50);
			v.put("contrast", 50);
			v.put("mirrorPath", "rtsp://" + ip + "/mirror");
			IppTelevision tv = new IppTelevision(1, 20, 0, 0, 0, 0, 0, id, 0L, uuid, name, "", "", IPP_LAN, TYPE_TV,
					"", "", "online", "", sn, "TV", 50, 50, 0, 0, 0, 0, 0, "", 0, ip);
			tv.mTVFunctionDescription = function;
			tv.mScreenWidth = 1920;
			tv.mScreenHeigh = 1080;
			d.obj = tv;
		} else if (type.equals("dmr")) {
			v.put("dmrVolume", 20);
			d.obj = new IppDMR(id, 0L, uuid, name, "", "", IPP_LAN, TYPE_DMR, 0, 0, 20, 0, 1.0f, "", "", "online", "",
					sn, "DMR", 0, "", 0, ip);
		} else if (type.equals("ac")) {
			v.put("Temprature", 26.0);
			v.put("WorkMode", 5);
			v.put("FanSpeedMode", 1);
			v.put("RoomTemperature", 28.0);
			v.put("OutdoorTemperature", 32.0);
			v.put("Humidity", 60);
			d.obj = new IppAirConditionner(0, 26.0, 1, 0, 0, 0, 0, 5, id, 0L, uuid, name, "", "", IPP_LAN, TYPE_AC,
					"online", "", sn, "AC", 0, 0, 0, 0, 0, 0, 0, 0, 0, 28.0, 0.0, 0, 0, 60, 0, 0, 0, 32.0, 0, 0, 0,
					"", 0, ip);
		} else if (type.equals("fridge")) {
			v.put("power", 1);
			v.put("ColdTemprature", 4f);
			v.put("FreezeTemprature", -18f);
			v.put("VariableTemprature", 0f);
			v.put("IndoorTemprature", 25f);
			v.put("DoorStatus", new int[] { 0, 0, 0 });
			d.obj = new IppFridge(1, 4f, -18f, 0f, new int[0], id, 0L, uuid, name, "", "", IPP_LAN, TYPE_IB,
					"online", "", sn, "IB", 0, "", 0, ip);
		} else {
			return null;
		}
		devs.put(id, d);
		return d;
	}

	// ---- device values ----

	synchronized static Dev dev(int id) {
		return devs.get(id);
	}

	/** Keeps a value the device was sent; false when no such device is on the LAN. */
	synchronized static boolean put(int id, String key, Object value) {
		Dev d = dev(id);
		if (d == null)
			return false;
		d.values.put(key, value);
		return took(d, key + " " + value);
	}

	synchronized static Object get(int id, String key) {
		Dev d = dev(id);
		return d == null ? null : d.values.get(key);
	}

	static int i(int id, String key) {
		Object o = get(id, key);
		return o == null ? 0 : ((Number) o).intValue();
	}

	static double d(int id, String key) {
		Object o = get(id, key);
		return o == null ? 0 : ((Number) o).doubleValue();
	}

	static float f(int id, String key) {
		Object o = get(id, key);
		return o == null ? 0 : ((Number) o).floatValue();
	}

	static String s(int id, String key) {
		return (String) get(id, key);
	}

	/** Logs what a device received; false when no such device is on the LAN. */
	static boolean took(int id, String what) {
		Dev d = dev(id);
		return d != null && took(d, what);
	}

	synchronized static boolean took(Dev d, String what) {
		d.received.add(what);
		System.out.println("[IppCore] " + d.obj.mName + " <- " + what);
		return true;
	}

	static void report(int id, int type, int param1, String param2) {
		if (events != null && dev(id) != null)
			events.onDeviceEventReport(dev(id).obj, type, param1, param2);
	}

	static void ack(int id, int fun, int ok) {
		if (events != null && dev(id) != null)
			events.onIPPDeviceSetAck(dev(id).obj, fun, ok);
	}

	/** Adds step to an int value, kept within 0..100. */
	static boolean step(int id, String key, int step) {
		return put(id, key, Math.max(0, Math.min(100, i(id, key) + step)));
	}

	// ---- every device: name and power ----

	@Implementation
	protected static String fnGetDeviceName(int deviceid) {
		return s(deviceid, "name");
	}

	@Implementation
	protected static boolean fnSetDeviceName(int deviceid, String deviceName) {
		if (!put(deviceid, "name", deviceName))
			return false;
		report(deviceid, EV_RENAME, 0, deviceName);
		return true;
	}

	@Implementation
	protected static boolean setPowerMode(int devId, int mode) {
		// a TV reports its power mode when it changes
		boolean changed = i(devId, "power") != mode;
		if (!put(devId, "power", mode))
			return false;
		if (changed)
			report(devId, EV_POWER, mode, "");
		return true;
	}

	@Implementation
	protected static int getPowerMode(int devId) {
		return i(devId, "power");
	}

	// ---- TV: remote control ----

	@Implementation
	protected static boolean fnTVSetKey(int devId, int value, int mutes) {
		if (!took(devId, "key " + value))
			return false;
		// the keys whose effect the phone reads back
		if (value == 24)
			step(devId, "volume", 1);
		else if (value == 25)
			step(devId, "volume", -1);
		else if (value == 164)
			put(devId, "mute", i(devId, "mute") == 0 ? 1 : 0);
		else if (value == 166 || value == 167)
			put(devId, "channelID", i(devId, "channelID") + (value == 166 ? 1 : -1));
		return true;
	}

	@Implementation
	protected static boolean fnTVSetMouse(int devId, int xValue, int yValue, int mousedown) {
		return took(devId, "mouse " + xValue + "," + yValue + " " + mousedown);
	}

	@Implementation
	protected static boolean fnTVtouchScreen(int devId, float keyy, float keyx) {
		return took(devId, "touch " + keyy + "," + keyx);
	}

	@Implementation
	protected static boolean fnTVSendVirtualSensorEventAsyn(int devId, int type, float x, float y, float z) {
		return took(devId, "sensor " + type + " " + x + "," + y + "," + z);
	}

	@Implementation
	protected static boolean fnTVSetString(int devId, String value, int type) {
		return took(devId, "string " + value + " " + type);
	}

	@Implementation
	protected static boolean fnTVDeleteString(int devId, int value) {
		return took(devId, "deleteString " + value);
	}

	@Implementation
	protected static boolean fnTVMovecursor(int devId, int shift) {
		return took(devId, "cursor " + shift);
	}

	@Implementation
	protected static boolean fnTVAddVolume(int devId, int min) {
		return step(devId, "volume", min);
	}

	@Implementation
	protected static boolean fnTVSubVolume(int devId, int min) {
		return step(devId, "volume", -min);
	}

	@Implementation
	protected static int fnTVGetVolume(int devId, int value) {
		return i(devId, "volume");
	}

	@Implementation
	protected static int fnTVGetMute(int devId) {
		return i(devId, "mute");
	}

	@Implementation
	protected static boolean fnTVSetMute(int devId, int value) {
		return put(devId, "mute", value);
	}

	@Implementation
	protected static void shutDownTV(int deviceid) {
		setPowerMode(deviceid, 3);
	}

	@Implementation
	protected static void showPhoneConnected(int deviceid, String phone, String info) {
		took(deviceid, "phoneConnected " + phone + " " + info);
	}

	@Implementation
	protected static boolean fnTVshowPhoneCtrl(int devId, String tableID) {
		return took(devId, "phoneCtrl " + tableID);
	}

	@Implementation
	protected static boolean fnTVSendReportInfo(int devId, String json) {
		return took(devId, "report " + json);
	}

	// ---- TV: settings ----

	@Implementation
	protected static boolean fnTVSetPicMode(int devId, int value) {
		return put(devId, "picMode", value);
	}

	@Implementation
	protected static int fnTVGetPicMode(int devId) {
		return i(devId, "picMode");
	}

	@Implementation
	protected static boolean fnTVSetSoundMode(int devId, int value) {
		return put(devId, "soundMode", value);
	}

	@Implementation
	protected static int fnTVGetSoundMode(int devId) {
		return i(devId, "soundMode");
	}

	@Implementation
	protected static boolean fnTVSetMode(int devId, int value) {
		return put(devId, "mode", value);
	}

	@Implementation
	protected static boolean fnTVSet3DMode(int devId, int value) {
		return put(devId, "mode", value);
	}

	@Implementation
	protected static int fnTVGetMode(int devId) {
		return i(devId, "mode");
	}

	@Implementation
	protected static boolean fnTVSet3DDeep(int devId, int value) {
		return put(devId, "3DDeep", value);
	}

	@Implementation
	protected static int fnTVGet3DDeep(int devId) {
		return i(devId, "3DDeep");
	}

	@Implementation
	protected static boolean fnTVSetBrightNess(int devId, int brightness) {
		return put(devId, "brightness", brightness);
	}

	@Implementation
	protected static int fnTVGetBrightNess(int devId) {
		return i(devId, "brightness");
	}

	@Implementation
	protected static boolean fnTVSetContrast(int devId, int contrast) {
		return put(devId, "contrast", contrast);
	}

	@Implementation
	protected static int fnTVGetContrast(int devId) {
		return i(devId, "contrast");
	}

	@Implementation
	protected static boolean fnTVSetZoomMode(int devId, int zoomValue) {
		return put(devId, "zoomMode", zoomValue);
	}

	@Implementation
	protected static int fnTVGetZoomMode(int devId) {
		return i(devId, "zoomMode");
	}

	@Implementation
	protected static boolean fnTVSetSignalSRC(int devId, int signalValue) {
		return put(devId, "signalSRC", signalValue);
	}

	@Implementation
	protected static int fnTVGetSignalSRC(int devId) {
		return i(devId, "signalSRC");
	}

	@Implementation
	protected static boolean fnTVSetSleepMode(int devId, int sleepVal) {
		return put(devId, "sleep", sleepVal);
	}

	@Implementation
	protected static int fnTVGetNetSpeed(int devId) {
		return i(devId, "netSpeed");
	}

	@Implementation
	protected static String fnTVGetDisplay(int devId) {
		return s(devId, "channelName");
	}

	@Implementation
	protected static boolean fnTVSetNickName(int devId, String nickname, boolean isname) {
		return put(devId, "nickName", nickname);
	}

	@Implementation
	protected static boolean fnTVdismissShowingTvName(int devId) {
		return took(devId, "dismissShowingTvName");
	}

	@Implementation
	protected static boolean fnTVshowTV(int devId) {
		return took(devId, "showTV");
	}

	/** The settings menu ("MTNA", a TV's TvMenu): a set is logged and kept, its page pushed back. */
	@Implementation
	protected static String fnTVSetSettingMtnaData(final int deviceid, String instruction, String data, boolean apkFirstBoot) {
		TvMenu m = menu(deviceid);
		if (m == null || !took(deviceid, "mtna " + instruction + " " + data))
			return null;
		try {
			// a push due after the core has rebuilt its devices belongs to the TV that is gone
			final Dev d = dev(deviceid);
			return m.set(instruction, data, json -> {
				if (dev(deviceid) == d)
					report(deviceid, TvMenu.EV_MENU, 0, json);
			});
		} catch (Exception e) {
			return null;
		}
	}

	@Implementation
	protected static String fngetSettingMtnaData(int devId, boolean zip, String cmd, String section) {
		TvMenu m = menu(devId);
		return m == null ? null : m.get(section);
	}

	synchronized static TvMenu menu(int id) {
		Dev d = dev(id);
		if (d == null || !(d.obj instanceof IppTelevision))
			return null;
		if (d.menu == null)
			d.menu = new TvMenu();
		return d.menu;
	}

	@Implementation
	protected static boolean fnsetConnectWifiInfo(int deviceid, String connectinfo) {
		return put(deviceid, "wifi", connectinfo);
	}

	@Implementation
	protected static String fngetInstallApkList(int deviceid, boolean isApk) {
		return s(deviceid, "apkList " + isApk);
	}

	@Implementation
	protected static boolean fnTVSetInstallApkList(int deviceid, String apkList, boolean isApk) {
		return put(deviceid, "apkList " + isApk, apkList);
	}

	@Implementation
	protected static String fngetCurrentPosition(int deviceid) {
		return s(deviceid, "position");
	}

	@Implementation
	protected static boolean fnTVSetCurrentPosition(int deviceid, String toSet) {
		return put(deviceid, "position", toSet);
	}

	@Implementation
	protected static String methodString(int deviceid, String methodName) {
		return took(deviceid, "method " + methodName) ? methodName : null;
	}

	@Implementation
	protected static String mEuropeanDedicated(int devId) {
		return s(devId, "european");
	}

	@Implementation
	protected static boolean fnTVrequiredBind(int devId) {
		return took(devId, "requiredBind");
	}

	@Implementation
	protected static boolean fnTVloginFromTV(int devId, String login, String org, String product, String edition, String tvName) {
		return took(devId, "loginFromTV " + login);
	}

	@Implementation
	protected static String fnTVGetCifsServerlist(int devId, String src) {
		return took(devId, "cifs " + src) ? "[]" : null;
	}

	@Implementation
	protected static String fnTVRequestTVPlay(int devId, String playurl) {
		return took(devId, "play " + playurl) ? playurl : null;
	}

	@Implementation
	protected static String fnTVRequestTVLogonServer(int devId, String data) {
		return took(devId, "logonServer " + data) ? data : null;
	}

	@Implementation
	protected static boolean fnTVSendTvSearchChannelCommand(int devId) {
		return took(devId, "searchChannel");
	}

	@Implementation
	protected static String fnTVGetMirrorPath(int devId) {
		return s(devId, "mirrorPath");
	}

	@Implementation
	protected static boolean fnTVGetScreen(int devId, int width, int height) {
		return took(devId, "getScreen " + width + "x" + height);
	}

	@Implementation
	protected static void fnsendVoice(int deviceid, byte[] voice) {
		took(deviceid, "voice " + (voice == null ? 0 : voice.length));
	}

	@Implementation
	protected static boolean fnTVshowVODDetails(int devId, String productType, String productJson) {
		return took(devId, "vodDetails " + productType);
	}

	@Implementation
	protected static boolean fnTVDeletePlayRecording(int devId, String data) {
		return took(devId, "deletePlayRecording " + data);
	}

	// ---- TV: channels, EPG and TV-side booking (the stand-in TV has no channel database) ----

	@Implementation
	protected static int fnTVGetChannelID(int devId) {
		return i(devId, "channelID");
	}

	@Implementation
	protected static String fnTVGetChannelNAME(int devId) {
		return s(devId, "channelName");
	}

	@Implementation
	protected static boolean fnTVChangeChannel(int devId, String channelCode, String channelName) {
		if (!put(devId, "channelName", channelName))
			return false;
		try {
			put(devId, "channelID", Integer.parseInt(channelCode));
		} catch (NumberFormatException e) {
		}
		return true;
	}

	@Implementation
	protected static boolean fnTVAddChannel(int deviceid, int num) {
		return put(deviceid, "channelID", i(deviceid, "channelID") + num);
	}

	@Implementation
	protected static boolean fnTVSubChannel(int devId, int num) {
		return put(devId, "channelID", i(devId, "channelID") - num);
	}

	@Implementation
	protected static boolean fnTVSeek(int devId, int channelID, int total, int cur) {
		return took(devId, "seek " + channelID + " " + cur + "/" + total);
	}

	@Implementation
	protected static IPPChannelCode[] fnTVGetChannelCodeList(int devId) {
		return new IPPChannelCode[0];
	}

	@Implementation
	protected static IPPChannelCode[] fnTVGetChannelCodeList2(int devId) {
		return new IPPChannelCode[0];
	}

	@Implementation
	protected static IPPChannelCode3[] fnTVGetChannelCodeList3(int devId, String params) {
		return new IPPChannelCode3[0];
	}

	@Implementation
	protected static IPPDTVChannelInfo fnTVGetProgrammerInfo(int devId, int channelid) {
		return null;
	}

	@Implementation
	protected static IPPDTVChannelInfo[] fnTVGetEPGInfo(int devId, int channelid, int day, Integer count) {
		return new IPPDTVChannelInfo[0];
	}

	@Implementation
	protected static IPPDTVChannelInfo[] fnTVGetSortedEPGInfo(int devId, int channelid, int day, int order, Integer count) {
		return new IPPDTVChannelInfo[0];
	}

	@Implementation
	protected static IPPSimpleEPGInfo[] fnTVGetSimpleEPGInfo(int devId) {
		return new IPPSimpleEPGInfo[0];
	}

	@Implementation
	protected static IPPSimpleEPGInfo[] fnTVSearchProgramme(int devId, String keyword) {
		return new IPPSimpleEPGInfo[0];
	}

	@SuppressWarnings("unchecked")
	static List<OrderChannel> tvOrders(int devId) {
		if (get(devId, "orders") == null)
			put(devId, "orders", new ArrayList<OrderChannel>());
		return (List<OrderChannel>) get(devId, "orders");
	}

	@Implementation
	protected static boolean fnTVaddOrderProgramme(int devId, int channelid, int time) {
		if (dev(devId) == null)
			return false;
		OrderChannel o = new OrderChannel();
		o.channelIndex = channelid;
		o.eventIndex = time;
		return tvOrders(devId).add(o);
	}

	@Implementation
	protected static boolean fnTVDeleteOrder(int devId, int channelid, int time) {
		if (dev(devId) == null)
			return false;
		for (OrderChannel o : tvOrders(devId))
			if (o.channelIndex == channelid && o.eventIndex == time)
				return tvOrders(devId).remove(o);
		return false;
	}

	@Implementation
	protected static List<OrderChannel> fnTVGetOrderList(int devId) {
		return dev(devId) == null ? null : new ArrayList<OrderChannel>(tvOrders(devId));
	}

	// ---- TV: VOD player, by function code (0x01 status ... 0x09 player, 0x10/0x11 strings) ----

	static int vod(int devId, int function, String params, Object value) {
		return put(devId, "vod " + function, value != null ? value : params) ? 1 : 0;
	}

	@Implementation
	protected static int fnTVVODFunctionReturnInt(int devId, int function, String params, int intValue, long longValue) {
		return vod(devId, function, params, params != null ? null : longValue != 0 ? (Object) longValue : intValue);
	}

	@Implementation
	protected static int fnTVVODFunctionReturnIntParamInt(int devId, int function, String params, int value) {
		return vod(devId, function, params, value);
	}

	@Implementation
	protected static int fnTVVODFunctionReturnIntParamLong(int devId, int function, String params, long value) {
		return vod(devId, function, params, value);
	}

	@Implementation
	protected static int fnTVVODFunctionReturnIntParamString(int devId, int function, String params, String value) {
		return vod(devId, function, params, value);
	}

	@Implementation
	protected static String fnTVVODFunctionReturnString(int devId, int function) {
		Object o = get(devId, "vod " + function);
		return o == null ? null : o.toString();
	}

	@Implementation
	protected static String fnTVVODFunctionReturnString(int devId, int function, String params) {
		return fnTVVODFunctionReturnString(devId, function);
	}

	@Implementation
	protected static IPPVideoPlayerStatus fnTVVODGetVodPlayerStatus(int devId) {
		if (dev(devId) == null)
			return null;
		IPPVideoPlayerStatus st = new IPPVideoPlayerStatus();
		st.playerStatus = i(devId, "vod 1");
		st.videoDefinition = i(devId, "vod 6");
		st.playerName = i(devId, "vod 9");
		return st;
	}

	@Implementation
	protected static String fnTVVODGetVodPlayerStatus3(int devId, String params) {
		return dev(devId) == null ? null : "{\"playerStatus\":" + i(devId, "vod 1") + "}";
	}

	@Implementation
	protected static int[] fnTVVODGetVodSupportDefinition(int devId) {
		return new int[0];
	}

	@Implementation
	protected static int[] fnTVVODGetVodSupportDefinition(int devId, String params) {
		return new int[0];
	}

	@Implementation
	protected static String[] fnTVVODGetVodSupportLanguage(int devId) {
		return new String[0];
	}

	@Implementation
	protected static String[] fnTVVODGetVodSupportLanguage(int devId, String params) {
		return new String[0];
	}

	@Implementation
	protected static int fnTVGetVodPlayer(int devId) {
		return i(devId, "vod 9");
	}

	@Implementation
	protected static int fnGetVodPlayer(int devId, String src) {
		return i(devId, "vod 9");
	}

	@Implementation
	protected static int fnStartPlayer(int deviceid, String playerName, String url, String params) {
		return took(deviceid, "startPlayer " + playerName + " " + url) ? 1 : 0;
	}

	// ---- renderer (IppDMR, and a TV's renderer functions) ----

	/** "407" music, "403" video/other: the player type the phone reads from renderer events */
	static String playerType(int id) {
		String uri = s(id, "uri");
		String ext = uri == null ? "" : uri.toLowerCase().replaceAll("[?#].*$", "").replaceAll("^.*\\.", "");
		return ext.matches("mp3|wav|aac|flac|ogg|m4a|wma|ape") ? "407" : "403";
	}

	/**
	 * A pushed URL is fetched as the TV does (the phone serves its files over HTTP); the ack says
	 * whether it could be had (0, else -1). A song's or video's length is read from what came.
	 */
	@Implementation
	protected static boolean fnSetDmrURI(int deviceid, String uri) {
		if (!put(deviceid, "uri", uri))
			return false;
		put(deviceid, "dmrTime", 0);
		File got = fetch(deviceid, uri);
		put(deviceid, "dmrDuration", got == null ? 0 : (int) (MediaStoreProvider.duration(got) / 1000));
		put(deviceid, "playable", got == null ? "" : uri);
		ack(deviceid, ACK_AV_URI, got != null ? 0 : -1);
		report(deviceid, EV_DMR_PREPARE, 0, playerType(deviceid));
		return true;
	}

	@Implementation
	protected static boolean fnSetDmrPICURI(int deviceid, String uri, byte[] pic, int direction) {
		if (!put(deviceid, "picUri", uri))
			return false;
		put(deviceid, "picDirection", direction);
		ack(deviceid, ACK_PIC_URI, fetch(deviceid, uri) != null ? 0 : -1);
		return true;
	}

	/** GETs url into a file; null when it can't be had. What came is logged as "fetched url n". */
	static File fetch(int id, String url) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setConnectTimeout(10000);
			c.setReadTimeout(10000);
			String ext = url.replaceAll("[?#].*$", "").replaceAll("^.*\\.", "");
			File f = File.createTempFile("dmr", "." + ext);
			f.deleteOnExit();
			try (InputStream in = c.getInputStream()) {
				if (c.getResponseCode() != 200)
					return null;
				Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			took(id, "fetched " + url + " " + f.length());
			return f;
		} catch (IOException e) {
			took(id, "fetch failed " + url + " " + e);
			return null;
		}
	}

	/** the token the phone put in the URL (token=n), echoed in play events as "type,token" */
	static int token(int id) {
		String uri = s(id, "uri");
		String t = uri == null ? "" : uri.replaceAll("^.*[?&]token=(\\d+).*$", "$1");
		return t.matches("\\d+") ? Integer.parseInt(t) : 0;
	}

	@Implementation
	protected static String fnGetDmrURI(int deviceid) {
		return s(deviceid, "uri");
	}

	/** state: 1 play, 2 pause, 3 stop */
	@Implementation
	protected static boolean fnSetDmrState(int deviceid, int state) {
		if (state < 1 || state > 3 || !put(deviceid, "dmrState", state))
			return false;
		ack(deviceid, state == 1 ? ACK_PLAY : state == 2 ? ACK_PAUSE : ACK_STOP, 0);
		// a stop carries the token; the first play of a fetched URL is followed by its length
		report(deviceid, state == 1 ? EV_DMR_START : state == 2 ? EV_DMR_PAUSE : EV_DMR_STOP,
				state == 3 ? token(deviceid) : 0, playerType(deviceid));
		String playable = String.valueOf(get(deviceid, "playable"));
		if (state == 1 && !playable.isEmpty() && !playable.equals(get(deviceid, "totalSent"))) {
			put(deviceid, "totalSent", playable);
			report(deviceid, EV_DMR_TOTAL, i(deviceid, "dmrDuration"), playerType(deviceid) + "," + token(deviceid));
		}
		return true;
	}

	@Implementation
	protected static int fnGetDmrState(int deviceid) {
		return i(deviceid, "dmrState");
	}

	@Implementation
	protected static boolean fnSetDmrTime(int deviceid, int time) {
		if (!put(deviceid, "dmrTime", time))
			return false;
		report(deviceid, EV_DMR_TIME, time, playerType(deviceid) + "," + token(deviceid));
		return true;
	}

	@Implementation
	protected static int fnGetDmrTime(int deviceid) {
		return i(deviceid, "dmrTime");
	}

	@Implementation
	protected static int fnGetDmrDuration(int deviceid) {
		return i(deviceid, "dmrDuration");
	}

	@Implementation
	protected static boolean fnSetDmrVolume(int deviceid, int volume) {
		return put(deviceid, "dmrVolume", volume);
	}

	@Implementation
	protected static int fnGetDmrVolume(int deviceid) {
		return i(deviceid, "dmrVolume");
	}

	@Implementation
	protected static String fnGetDmrPlayInfo(int deviceid) {
		return dev(deviceid) == null ? null : "{\"uri\":\"" + s(deviceid, "uri") + "\",\"state\":" + i(deviceid, "dmrState")
				+ ",\"time\":" + i(deviceid, "dmrTime") + "}";
	}

	// image operations on the shown picture; the first argument is the device id as callers pass it
	@Implementation
	protected static boolean fnDmrZoomInOut(int deviceid, int value) {
		return took(deviceid, "zoom " + value);
	}

	@Implementation
	protected static boolean fnDmrRotate(int deviceid, int value) {
		return took(deviceid, "rotate " + value);
	}

	@Implementation
	protected static boolean fnDmrHorizontaltranslation(int deviceid, int value) {
		return took(deviceid, "htranslate " + value);
	}

	@Implementation
	protected static boolean fnDmrVerticaltranslation(int deviceid, int value) {
		return took(deviceid, "vtranslate " + value);
	}

	@Implementation
	protected static boolean fnDmrHorizontalsliding(int deviceid, int value) {
		return took(deviceid, "hslide " + value);
	}

	@Implementation
	protected static boolean fnDmrVerticalsliding(int deviceid, int value) {
		return took(deviceid, "vslide " + value);
	}

	@Implementation
	protected static boolean fnDmrImagetransformation(int deviceid, int value) {
		return took(deviceid, "transform " + value);
	}

	// ---- air conditioner: each setting kept under its name ----

	@Implementation
	protected static boolean fnACSetTemprature(int devId, double value) {
		return put(devId, "Temprature", value);
	}

	@Implementation
	protected static double fnACGetTemprature(int deviceid) {
		return d(deviceid, "Temprature");
	}

	@Implementation
	protected static int fnACGetPowerMode(int deviceid) {
		return i(deviceid, "power");
	}

	@Implementation
	protected static boolean fnACSetFanSpeedMode(int devId, int value) {
		return put(devId, "FanSpeedMode", value);
	}

	@Implementation
	protected static int fnACGetFanSpeedMode(int devId) {
		return i(devId, "FanSpeedMode");
	}

	@Implementation
	protected static boolean fnACSetFanDirectionHMode(int devId, int value) {
		return put(devId, "FanDirectionHMode", value);
	}

	@Implementation
	protected static int fnACGetFanDirectionHMode(int deviceid) {
		return i(deviceid, "FanDirectionHMode");
	}

	@Implementation
	protected static boolean fnACSetFanDirectionVMode(int devId, int value) {
		return put(devId, "FanDirectionVMode", value);
	}

	@Implementation
	protected static int fnACGetFanDirectionVMode(int deviceid) {
		return i(deviceid, "FanDirectionVMode");
	}

	@Implementation
	protected static boolean fnACSetAsistentHot(int devId, int value) {
		return put(devId, "AsistentHot", value);
	}

	@Implementation
	protected static int fnACGetAsistentHot(int deviceid) {
		return i(deviceid, "AsistentHot");
	}

	@Implementation
	protected static boolean fnACSetWorkMode(int devId, int value) {
		return put(devId, "WorkMode", value);
	}

	@Implementation
	protected static int fnACGetWorkMode(int deviceid) {
		return i(deviceid, "WorkMode");
	}

	@Implementation
	protected static boolean fnACSetFullAutomatic(int devId, int value) {
		return put(devId, "FullAutomatic", value);
	}

	@Implementation
	protected static int fnACGetFullAutomatic(int deviceid) {
		return i(deviceid, "FullAutomatic");
	}

	@Implementation
	protected static boolean fnACSetFreshAir(int devId, int value) {
		return put(devId, "FreshAir", value);
	}

	@Implementation
	protected static int fnACGetFreshAir(int devId) {
		return i(devId, "FreshAir");
	}

	@Implementation
	protected static boolean fnACSetSleep(int devId, int value) {
		return put(devId, "Sleep", value);
	}

	@Implementation
	protected static int fnACGetSleep(int deviceid) {
		return i(deviceid, "Sleep");
	}

	@Implementation
	protected static boolean fnACSetAntiCondensation(int devId, int value) {
		return put(devId, "AntiCondensation", value);
	}

	@Implementation
	protected static int fnACGetAntiCondensation(int deviceid) {
		return i(deviceid, "AntiCondensation");
	}

	@Implementation
	protected static boolean fnACSetTimingPowerOnStatus(int devId, int value) {
		return put(devId, "TimingPowerOnStatus", value);
	}

	@Implementation
	protected static int fnACGetTimingPowerOnStatus(int deviceid) {
		return i(deviceid, "TimingPowerOnStatus");
	}

	@Implementation
	protected static boolean fnACSetPowerOnTime(int devId, int value) {
		return put(devId, "PowerOnTime", value);
	}

	@Implementation
	protected static int fnACGetPowerOnTime(int deviceid) {
		return i(deviceid, "PowerOnTime");
	}

	@Implementation
	protected static boolean fnACSetTimingShutDonwStatus(int devId, int value) {
		return put(devId, "TimingShutDonwStatus", value);
	}

	@Implementation
	protected static int fnACGetTimingShutDonwStatus(int deviceid) {
		return i(deviceid, "TimingShutDonwStatus");
	}

	@Implementation
	protected static boolean fnACSetShutDonwTime(int devId, int value) {
		return put(devId, "ShutDonwTime", value);
	}

	@Implementation
	protected static int fnACGetShutDonwTime(int deviceid) {
		return i(deviceid, "ShutDonwTime");
	}

	@Implementation
	protected static boolean fnACSetWindAsPeopleMove(int devId, int value) {
		return put(devId, "WindAsPeopleMove", value);
	}

	@Implementation
	protected static int fnACGetWindAsPeopleMove(int deviceid) {
		return i(deviceid, "WindAsPeopleMove");
	}

	@Implementation
	protected static boolean fnACSetIntelligentMode(int devId, int value) {
		return put(devId, "IntelligentMode", value);
	}

	@Implementation
	protected static int fnACGetIntelligentMode(int deviceid) {
		return i(deviceid, "IntelligentMode");
	}

	@Implementation
	protected static boolean fnACSetResetFilterReplaceTime(int devId, int value) {
		return put(devId, "FilterReplaceTime", value);
	}

	@Implementation
	protected static int fnACGetFilterReplaceTime(int deviceid) {
		return i(deviceid, "FilterReplaceTime");
	}

	@Implementation
	protected static boolean fnACSetWIFISSID(int devId, String ssid) {
		return put(devId, "WIFISSID", ssid);
	}

	@Implementation
	protected static boolean fnACSetWIFIPWD(int devId, String value) {
		return put(devId, "WIFIPWD", value);
	}

	@Implementation
	protected static boolean fnACSetActivatonCode(int devId, String value) {
		return put(devId, "ActivatonCode", value);
	}

	// the air conditioner's own readings
	@Implementation
	protected static double fnACGetRoomTemperature(int devId) {
		return d(devId, "RoomTemperature");
	}

	@Implementation
	protected static double fnACGetOutdoorTemperature(int deviceid) {
		return d(deviceid, "OutdoorTemperature");
	}

	@Implementation
	protected static double fnACGetElecCurrent(int deviceid) {
		return d(deviceid, "ElecCurrent");
	}

	@Implementation
	protected static int fnACGetHumidity(int deviceid) {
		return i(deviceid, "Humidity");
	}

	@Implementation
	protected static int fnACGetAirQuality(int deviceid) {
		return i(deviceid, "AirQuality");
	}

	@Implementation
	protected static int fnACGetAirQualityLevel(int deviceid) {
		return i(deviceid, "AirQualityLevel");
	}

	@Implementation
	protected static int fnACGetIllumination(int deviceid) {
		return i(deviceid, "Illumination");
	}

	@Implementation
	protected static int fnACGetAvaragePower(int deviceid) {
		return i(deviceid, "AvaragePower");
	}

	@Implementation
	protected static int fnACGetTotalPower(int deviceid) {
		return i(deviceid, "TotalPower");
	}

	// ---- fridge ("IB"); its compartments reach the temperatures they are set to ----

	@Implementation
	protected static boolean setIBColdTemprature(int devId, float tempe) {
		return put(devId, "ColdTemprature", tempe);
	}

	@Implementation
	protected static float getIBColdTemprature(int devId) {
		return f(devId, "ColdTemprature");
	}

	@Implementation
	protected static float getIBSensorColdTemprature(int devId) {
		return f(devId, "ColdTemprature");
	}

	@Implementation
	protected static boolean setIBFreezeTemprature(int devId, float tempe) {
		return put(devId, "FreezeTemprature", tempe);
	}

	@Implementation
	protected static float getIBFreezeTemprature(int devId) {
		return f(devId, "FreezeTemprature");
	}

	@Implementation
	protected static float getIBSensorFreezeTemprature(int devId) {
		return f(devId, "FreezeTemprature");
	}

	@Implementation
	protected static boolean setIBVariableTemprature(int devId, float tempe) {
		return put(devId, "VariableTemprature", tempe);
	}

	@Implementation
	protected static float getIBVariableTemprature(int devId) {
		return f(devId, "VariableTemprature");
	}

	@Implementation
	protected static float getIBSensorVariableTemprature(int devId) {
		return f(devId, "VariableTemprature");
	}

	@Implementation
	protected static float getIBIndoorTemprature(int devId) {
		return f(devId, "IndoorTemprature");
	}

	@Implementation
	protected static int[] getIBDoorStatus(int devId) {
		return (int[]) get(devId, "DoorStatus");
	}

	@Implementation
	protected static boolean setIBWorkMode(int devId, int mode, int onoff) {
		return put(devId, "WorkMode " + mode, onoff);
	}

	@Implementation
	protected static int getIBWorkMode(int devId, int mode) {
		return i(devId, "WorkMode " + mode);
	}

	/** time windows are kept as hour * 60 + minute */
	@Implementation
	protected static boolean setIBLowTimeStart(int devId, int hour, int minute) {
		return put(devId, "LowTimeStart", hour * 60 + minute);
	}

	@Implementation
	protected static int getIBLowTimeStart(int devId) {
		return i(devId, "LowTimeStart");
	}

	@Implementation
	protected static boolean setIBLowTimeEnd(int devId, int hour, int minute) {
		return put(devId, "LowTimeEnd", hour * 60 + minute);
	}

	@Implementation
	protected static int getIBLowTimeEnd(int devId) {
		return i(devId, "LowTimeEnd");
	}

	@Implementation
	protected static boolean setIBHighTimeStart(int devId, int hour, int minute) {
		return put(devId, "HighTimeStart", hour * 60 + minute);
	}

	@Implementation
	protected static boolean setIBHighTimeEnd(int devId, int hour, int minute) {
		return put(devId, "HighTimeEnd", hour * 60 + minute);
	}

	@Implementation
	protected static boolean setIBACTIVECODE(int devId, String code) {
		return put(devId, "ACTIVECODE", code);
	}

	@Implementation
	protected static boolean setIBWIFISSID(int devId, String id) {
		return put(devId, "WIFISSID", id);
	}

	@Implementation
	protected static boolean setIBWIFIPASSWORD(int devId, String pwd) {
		return put(devId, "WIFIPASSWORD", pwd);
	}

	// ---- cloud platform ----

	static class Account {
		String userId, phone, password, nickName, mail;
		final List<String> friends = new ArrayList<String>();
		final List<IPPMsg> msgs = new ArrayList<IPPMsg>();
		final List<VoiceMsg> voices = new ArrayList<VoiceMsg>();
	}

	/** A device bound on the platform: its owner and the users it is authorized to. */
	static class Binding {
		String sn, type, owner, captcha;
		final Map<String, Integer> auth = new LinkedHashMap<String, Integer>();
	}

	static final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	static final Map<String, Binding> bindings = new LinkedHashMap<String, Binding>();
	/** friend requests by message id: {from, to} */
	static final Map<String, String[]> friendRequests = new HashMap<String, String[]>();
	static final Map<String, String> channels = new HashMap<String, String>();
	static Account current;
	static boolean minaConnected;
	static int lastMsgId;

	static final String OK = "{\"result\":\"0\"}", FAIL = "{\"result\":\"1\"}";

	/** An account by user id or phone number. */
	static Account account(String key) {
		for (Account a : accounts.values())
			if (a.userId.equals(key) || a.phone.equals(key))
				return a;
		return null;
	}

	static IppUser user(Account a) {
		IppUser u = new IppUser();
		u.mUserId = a.userId;
		u.mLoginName = a.phone;
		u.mNickName = a.nickName;
		return u;
	}

	/** Hands a message to its recipient: now if logged in here, else when they log in. */
	static void deliver(String to, int msgClass, String title, String content, String trigger) {
		Account a = account(to);
		if (a == null)
			return;
		IPPMsg m = new IPPMsg();
		m.mMsgID = ++lastMsgId;
		m.mFromID = current == null ? null : current.userId;
		m.mSendNickName = current == null ? null : current.nickName;
		m.mTargetID = a.userId;
		m.mReceiverName = a.nickName;
		m.mMsgClass = msgClass;
		m.mMsgTitle = title;
		m.mMsgContent = content;
		m.mTimeTriger = trigger;
		a.msgs.add(m);
		flush();
	}

	static void flush() {
		if (current == null || events == null)
			return;
		while (!current.msgs.isEmpty())
			events.onMsgReceived(current.msgs.remove(0));
		while (!current.voices.isEmpty())
			events.onRecvVoiceMsg(current.voices.remove(0));
	}

	static String md5(String s) {
		try {
			byte[] b = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, b));
		} catch (Exception e) {
			return null;
		}
	}

	@Implementation
	protected static boolean setPlatformIP(String ip, String port, String platForm) {
		platformIp = ip;
		return ip != null;
	}

	@Implementation
	protected static String getPhoneMD(String phoneNumber) {
		return phoneNumber == null ? null : md5(phoneNumber);
	}

	@Implementation
	protected static boolean sendSMS(String phone, String msg) {
		System.out.println("[IppCore] SMS to " + phone + ": " + msg);
		return phone != null;
	}

	/** Returns the new user id, or null when the phone number is already registered. */
	@Implementation
	protected static String userRegistByPhone(String phone, String password, String captcha, String nickName) {
		if (phone == null || account(phone) != null)
			return null;
		Account a = new Account();
		a.userId = String.valueOf(10000 + accounts.size() + 1);
		a.phone = phone;
		a.password = password;
		a.nickName = nickName;
		accounts.put(a.userId, a);
		return a.userId;
	}

	@Implementation
	protected static boolean checkUser(String userId) {
		return userId != null && account(userId) != null;
	}

	@Implementation
	protected static IppUser loginByUserName(String userName, String password, String appIP, String appID, String appKey) {
		Account a = userName == null ? null : account(userName);
		if (a == null || !a.password.equals(password))
			return null;
		current = a;
		flush();
		return user(a);
	}

	@Implementation
	protected static boolean loginOut() {
		boolean was = current != null;
		current = null;
		return was;
	}

	@Implementation
	protected static boolean changePwd(String userId, String newPwd, String oldPwd) {
		Account a = userId == null ? null : account(userId);
		if (a == null || !a.password.equals(oldPwd) || newPwd == null)
			return false;
		a.password = newPwd;
		return true;
	}

	@Implementation
	protected static boolean deleteAccount(String userId) {
		Account a = userId == null ? null : account(userId);
		if (a == null)
			return false;
		accounts.remove(a.userId);
		for (Account o : accounts.values())
			o.friends.remove(a.userId);
		if (current == a)
			current = null;
		return true;
	}

	// friends

	/** Returns {"result","msgID"}; the friend gets the request as a message of class 1. */
	@Implementation
	protected static String toBeFriendRequest(String userId, String friendId, String reason) {
		Account a = userId == null ? null : account(userId), f = friendId == null ? null : account(friendId);
		if (a == null || f == null || a == f)
			return FAIL;
		String id = String.valueOf(lastMsgId + 1);
		friendRequests.put(id, new String[] { a.userId, f.userId });
		deliver(f.userId, 1, a.nickName, reason, null);
		return "{\"result\":\"0\",\"msgID\":\"" + id + "\"}";
	}

	/** msgId is the request's id; "1" or "true" accepts it. */
	@Implementation
	protected static boolean confirmFriendRequest(String msgId, String result, String reason) {
		String[] r = friendRequests.remove(msgId);
		if (r == null || account(r[0]) == null || account(r[1]) == null)
			return false;
		if ("1".equals(result) || "true".equals(result)) {
			account(r[0]).friends.add(r[1]);
			account(r[1]).friends.add(r[0]);
		}
		deliver(r[0], 2, result, reason, null);
		return true;
	}

	@Implementation
	protected static List<FriendTO> getFriendsList(String userId) {
		Account a = userId == null ? null : account(userId);
		if (a == null)
			return null;
		List<FriendTO> l = new ArrayList<FriendTO>();
		for (String id : a.friends) {
			Account f = account(id);
			FriendTO t = new FriendTO();
			t.friendship = 1;
			t.userid = a.userId;
			t.friendid = f.userId;
			t.firendnickname = f.nickName;
			t.friendphonenum = f.phone;
			t.onlinestate = f == current ? "1" : "0";
			t.tvchannelinfo = channels.get(f.userId);
			l.add(t);
		}
		return l;
	}

	@Implementation
	protected static boolean deleteFriend(String userId, String friendId) {
		Account a = userId == null ? null : account(userId), f = friendId == null ? null : account(friendId);
		if (a == null || f == null || !a.friends.remove(f.userId))
			return false;
		f.friends.remove(a.userId);
		return true;
	}

	@Implementation
	protected static void getFriendListNofity(String[] userids) {
		if (events == null || userids == null)
			return;
		for (String id : userids)
			if (account(id) != null)
				events.onFriendOnline(id, account(id) == current);
	}

	// messages

	@Implementation
	protected static boolean sendIPPMessage(String targetId, int msgClass, int autoDestroy, String title, String content, String time) {
		if (targetId == null || account(targetId) == null)
			return false;
		deliver(targetId, msgClass, title, content, null);
		return true;
	}

	@Implementation
	protected static boolean sendTimingMessage(String targetId, int msgClass, int autoDestroy, String title, String content, String time,
			String trigger) {
		if (targetId == null || account(targetId) == null)
			return false;
		deliver(targetId, msgClass, title, content, trigger);
		return true;
	}

	@Implementation
	protected static String sendVoiceMsg(String senderId, String friendId, String msgId, String format, String time, byte[] data,
			int length, int rate, int duration) {
		Account f = friendId == null ? null : account(friendId);
		if (f == null) {
			if (events != null)
				events.onSendVoiceMsgResponse(0, false);
			return FAIL;
		}
		VoiceMsg v = new VoiceMsg();
		v.m_sendID = senderId;
		v.m_recvID = f.userId;
		v.m_msgID = msgId;
		v.m_format = format;
		v.m_time = time;
		v.m_voice = data;
		v.m_voiceSize = length;
		v.m_rate = rate;
		v.m_duration = duration;
		f.voices.add(v);
		if (events != null)
			events.onSendVoiceMsgResponse(1, true);
		flush();
		return OK;
	}

	// devices bound to users

	static IppDevice device(Binding b) {
		for (Dev d : devs.values())
			if (d.obj.getSN().equals(b.sn))
				return d.obj;
		return null;
	}

	static List<IppDevice> devices(String owner, String user) {
		List<IppDevice> l = new ArrayList<IppDevice>();
		for (Binding b : bindings.values()) {
			IppDevice d = device(b);
			if (d != null && (owner == null || b.owner.equals(owner)) && (user == null || b.auth.containsKey(user)))
				l.add(d);
		}
		return l;
	}

	static String id(String user) {
		Account a = user == null ? null : account(user);
		return a == null ? null : a.userId;
	}

	@Implementation
	protected static boolean updateDevBindCaptcha(String sn, int type, String captcha) {
		Binding b = bindings.get(sn);
		if (b == null) {
			b = new Binding();
			b.sn = sn;
			b.type = String.valueOf(type);
			bindings.put(sn, b);
		}
		b.captcha = captcha;
		return true;
	}

	/** Binds sn to userId; a captcha set for the device must match, a device has one owner. */
	@Implementation
	protected static String deviceInitBinding(String userId, String pwd, String deviceType, String sn, String captcha) {
		Binding b = bindings.get(sn);
		if (id(userId) == null || sn == null || b != null && (b.owner != null || b.captcha != null && !b.captcha.equals(captcha)))
			return FAIL;
		if (b == null)
			b = new Binding();
		b.sn = sn;
		b.type = deviceType;
		b.owner = id(userId);
		bindings.put(sn, b);
		return OK;
	}

	@Implementation
	protected static boolean deviceNoBinding(String userId, String sn) {
		Binding b = sn == null ? null : bindings.get(sn);
		if (b == null || b.owner == null || !b.owner.equals(id(userId)))
			return false;
		bindings.remove(sn);
		return true;
	}

	@Implementation
	protected static IppUser getDeviceBindStatus(String sn, String deviceType) {
		Binding b = sn == null ? null : bindings.get(sn);
		return b == null || b.owner == null ? null : user(account(b.owner));
	}

	@Implementation
	protected static boolean deviceAutho(String userId, String friendId, String deviceType, String sn, int level) {
		Binding b = sn == null ? null : bindings.get(sn);
		if (b == null || b.owner == null || !b.owner.equals(id(userId)) || id(friendId) == null)
			return false;
		b.auth.put(id(friendId), level);
		return true;
	}

	@Implementation
	protected static boolean deviceCancleAutho(String userId, String friendId, String deviceType, String sn) {
		Binding b = sn == null ? null : bindings.get(sn);
		return b != null && b.owner != null && b.owner.equals(id(userId)) && b.auth.remove(id(friendId)) != null;
	}

	@Implementation
	protected static List<IppDevice> getDevice4Owner(String userId) {
		return id(userId) == null ? null : devices(id(userId), null);
	}

	@Implementation
	protected static List<IppDevice> getDevice4User(String userId) {
		if (id(userId) == null)
			return null;
		List<IppDevice> l = devices(id(userId), null);
		l.addAll(devices(null, id(userId)));
		return l;
	}

	/** Devices the logged-in user authorized to this friend. */
	@Implementation
	protected static List<IppDevice> getDeviceAuthToFriend(String friendId) {
		return current == null || id(friendId) == null ? null : devices(current.userId, id(friendId));
	}

	/** Devices this friend authorized to the logged-in user. */
	@Implementation
	protected static List<IppDevice> getDeviceAuthFromFriend(String friendId) {
		return current == null || id(friendId) == null ? null : devices(id(friendId), current.userId);
	}

	@Implementation
	protected static void getDeviceListNofity(String[] sns) {
		if (events == null || sns == null)
			return;
		for (String sn : sns) {
			Binding b = bindings.get(sn);
			IppDevice d = b == null ? null : device(b);
			if (b != null)
				events.onDeviceOnline(b.owner, sn, d == null ? 0 : d.getDeviceType(), d != null);
		}
	}

	/** Asks the device's owner for access: they get a message of class 3. */
	@Implementation
	protected static String requestAuto(String reqUserId, String respUserId, String sn, int level) {
		if (id(reqUserId) == null || id(respUserId) == null)
			return FAIL;
		String json = "{\"handshakeID\":\"" + (lastMsgId + 1) + "\",\"requestUserID\":\"" + id(reqUserId)
				+ "\",\"responseUserID\":\"" + id(respUserId) + "\",\"deviceID\":\"" + sn + "\"}";
		deliver(respUserId, 3, String.valueOf(level), json, null);
		return json;
	}

	// same view: what a TV plays, shared with a friend

	@Implementation
	protected static String requestSameView(String reqUserId, String toUserId, String devId) {
		if (id(reqUserId) == null || id(toUserId) == null)
			return FAIL;
		String json = "{\"requestUserID\":\"" + id(reqUserId) + "\",\"responseUserID\":\"" + id(toUserId)
				+ "\",\"deviceID\":\"" + devId + "\"}";
		deliver(toUserId, 4, devId, json, null);
		return json;
	}

	@Implementation
	protected static String responseSameView(String targetUserId, int flag, String devId, String channelName) {
		if (id(targetUserId) == null)
			return FAIL;
		deliver(targetUserId, 5, String.valueOf(flag), channelName, null);
		return OK;
	}

	@Implementation
	protected static boolean sendChangeTVChannel(String userId, String owner, String sn, String channelId, String channelName) {
		if (id(owner) == null)
			return false;
		channels.put(sn, channelName);
		if (events != null && current != null && current.userId.equals(id(owner)))
			events.onIPPDeviceChannelChange(owner, sn, channelId, channelName);
		return true;
	}

	@Implementation
	protected static String getTVChannel(String sn) {
		return channels.get(sn);
	}

	@Implementation
	protected static boolean notifyTVChannelChange(String data) {
		if (current == null)
			return false;
		channels.put(current.userId, data);
		return true;
	}

	@Implementation
	protected static boolean returnTVChannelInfo(String targetUserId, String content) {
		if (id(targetUserId) == null)
			return false;
		deliver(targetUserId, 41, null, content, null);
		return true;
	}

	// orders and favourites, kept per user id (or whatever key the caller passes)

	static final Map<String, List<RemoteOrderChannel>> orders = new HashMap<String, List<RemoteOrderChannel>>();
	static final Map<String, List<FavouriteProgram>> favourites = new HashMap<String, List<FavouriteProgram>>();

	@Implementation
	protected static boolean addOrderProgramme(String userId, int channelIndex, String startDate, String duration, String name) {
		if (userId == null)
			return false;
		if (!orders.containsKey(userId))
			orders.put(userId, new ArrayList<RemoteOrderChannel>());
		RemoteOrderChannel o = new RemoteOrderChannel();
		o.index = channelIndex;
		o.startNotifyDateTime = startDate;
		o.programmerName = name;
		o.eventName = name;
		return orders.get(userId).add(o);
	}

	@Implementation
	protected static boolean deleteOrder(String userId, int channelIndex, String name, String startDate) {
		List<RemoteOrderChannel> l = userId == null ? null : orders.get(userId);
		if (l != null)
			for (RemoteOrderChannel o : l)
				if (o.index == channelIndex && o.programmerName.equals(name) && o.startNotifyDateTime.equals(startDate))
					return l.remove(o);
		return false;
	}

	@Implementation
	protected static List<RemoteOrderChannel> getOrderList(String userId) {
		List<RemoteOrderChannel> l = userId == null ? null : orders.get(userId);
		return l == null ? new ArrayList<RemoteOrderChannel>() : new ArrayList<RemoteOrderChannel>(l);
	}

	@Implementation
	protected static boolean upgrateFavoriteProgramList(String userId, List<FavouriteProgram> list) {
		if (id(userId) == null || list == null)
			return false;
		favourites.put(id(userId), new ArrayList<FavouriteProgram>(list));
		return true;
	}

	@Implementation
	protected static List<FavouriteProgram> downgrateFavoriteProgramList(String userId) {
		List<FavouriteProgram> l = favourites.get(id(userId));
		return l == null ? new ArrayList<FavouriteProgram>() : new ArrayList<FavouriteProgram>(l);
	}

	// the "Mina" push channel: what is sent comes back through onMinaReturn once connected

	@Implementation
	protected static boolean connectMina(String server) {
		minaConnected = server != null;
		return minaConnected;
	}

	@Implementation
	protected static boolean sendJsonToMina(String json) {
		if (!minaConnected)
			return false;
		if (events != null)
			events.onMinaReturn(json);
		return true;
	}

	/** The handshake relayed to a device: answers {"handshakeID":..,"result":"0"}. */
	@Implementation
	protected static String fnACSetJsonString(String request, String address) {
		try {
			String id = new org.json.JSONObject(request).getString("handshakeID");
			return address == null ? FAIL : "{\"handshakeID\":\"" + id + "\",\"result\":\"0\"}";
		} catch (Exception e) {
			return FAIL;
		}
	}
}

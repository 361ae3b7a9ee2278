/*
 * Holds shared helpers for local media: debug logging, finding the phone's IP and Wi-Fi name,
 * classifying files by extension, and converting durations. makeUriFromPath builds the phone HTTP
 * server's URL for an item in MediaLocalSet. startNanoServer picks an IP, Wi-Fi first and then any
 * interface, and restarts MediaHttpServer on it.
 */
package com.syvovio.mscreensynergy.localmedia;

import android.content.Context;
import android.media.ExifInterface;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.syvovio.mscreensynergy.constant.Config;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 本地媒体公用工具：日志、网络地址、媒体类型、时长换算、推送URL
 */
public class Utils {

	public static void LOG(String tag, String msg) {
		if (Config.debugMode) {
			Log.d(tag, msg);
		}
	}

	public static boolean isWifiEnable(Context context) {
		WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wm != null && wm.isWifiEnabled();
	}

	/** Wi-Fi的点分IP，没有时为"0.0.0.0" */
	public static String getWifiIpAddress(Context context) {
		WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wm == null ? null : wm.getConnectionInfo();
		int ip = info == null ? 0 : info.getIpAddress();
		return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
	}

	/** 当前Wi-Fi的SSID（去掉引号），没有时为null */
	public static String getWifiSSID(Context context) {
		WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wm == null ? null : wm.getConnectionInfo();
		String ssid = info == null ? null : info.getSSID();
		if (ssid == null || ssid.length() == 0 || ssid.equals(WifiManager.UNKNOWN_SSID)) {
			return null;
		}
		// The SSID is reported wrapped in double quotes, which are stripped here.
		return ssid.replace("\"", "");
	}

	/** 任一非回环网口的IPv4地址，没有时为"0.0.0.0" */
	public static String getLocalIpAddress() {
		try {
			List<NetworkInterface> nis = Collections.list(NetworkInterface.getNetworkInterfaces());
			for (NetworkInterface ni : nis) {
				for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
					if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
						return addr.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			LOG("Utils", "getLocalIpAddress: " + e);
		}
		return "0.0.0.0";
	}

	/** 按后缀判断：1 图片，2 视频，3 音频，其它 0 */
	public static int getMediaType(String path) {
		if (path == null || path.lastIndexOf('.') < 0) {
			return 0;
		}
		// Only the text after the last dot counts, lowercased. "a.JPG" is 1, "x.tar.gz" is 0, and
		// "/a.b/file" gives "b/file", so 0. matches needs the whole extension to fit one
		// alternative.
		String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.US);
		if (ext.matches("jpg|jpeg|png|bmp|gif|tif|webp")) {
			return 1;
		} else if (ext.matches("mp4|3gp|avi|mkv|mov|wmv|flv|ts|rmvb|rm|mpg|mpeg|m4v|webm")) {
			return 2;
		} else if (ext.matches("mp3|wav|aac|m4a|wma|ogg|flac|amr|ape|mid")) {
			return 3;
		}
		return 0;
	}

	/** 毫秒转 "mm:ss"，一小时以上为 "hh:mm:ss" */
	public static String convert(int ms) {
		// Milliseconds are truncated. Example: 3725000 ms is 3725 s, so "01:02:05"; 65000 ms is
		// "01:05".
		int s = ms / 1000;
		if (s >= 3600) {
			return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
		}
		return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
	}

	/** "mm:ss" 或 "hh:mm:ss" 转秒 */
	public static int reconvert(String time) {
		int sec = 0;
		for (String part : time.split(":")) {
			// Horner's rule over the fields. Example: "01:02:05" gives 1, then 62, then 3725. A
			// non-numeric field throws NumberFormatException.
			sec = sec * 60 + Integer.parseInt(part.trim());
		}
		return sec;
	}

	/** 图片EXIF的旋转角度：0/90/180/270 */
	public static int getImageOrientation(String path) {
		try {
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			}
		} catch (Exception e) {
			LOG("Utils", "getImageOrientation: " + e);
		}
		// Mirrored or transposed orientations, a missing tag and read errors all give 0.
		return 0;
	}

	/**
	 * 手机http服务上第index个本地媒体的URL：http://ip:port/<编码的绝对路径>?id=index，
	 * token不为0时再加 &token=token（图片为0）
	 */
	public static String makeUriFromPath(int index, int mediaType, String ip, int port, int token) {
		String path = MediaLocalSet.getInstance().getMediaLocalSet(mediaType).get(index).getMediaPath();
		String uri = "http://" + ip + ":" + port + Uri.encode(path, "/") + "?id=" + index;
		return token == 0 ? uri : uri + "&token=" + token;
	}

	/** 按当前IP（重新）启动手机媒体服务 */
	public static void startNanoServer(Context context) {
		String ip = getWifiIpAddress(context);
		// Wi-Fi reports no address, for example when the phone is not on Wi-Fi, so any interface
		// is tried.
		if (ip.equals("0.0.0.0")) {
			ip = getLocalIpAddress();
		}
		// The IP is set before the reload so the server restarts on it.
		MediaHttpServer.getInstance().updateIp(ip);
		MediaHttpServer.getInstance().reloadHttpServer();
	}
}

/*
 * Builds user-action report strings and hands them to LANTvControl.sendReportInfo, but only when
 * the connected TV reports support for "key_user_action_collect". Each public report method picks
 * a subclass constant and a key=value content string, then calls report(). For the device-connect
 * subclass, report() first adds device info to the content, then stamps the current time and joins
 * the fields with "|". A static Timer, started by doSchedueReportConn and stopped by
 * cancelSchedueReportConn, repeats the device-connect report on a background thread.
 * getRemouteName turns remote-control key codes into button names before they are reported.
 */
package com.syvovio.mscreensynergy.core;

import android.os.Build;

import com.syvovio.mscreensynergy.constant.PhoneBaceInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class ReportInfo {
	private static final String RemoteControl = "遥控器";
	private static final String local = "推送";
	private static final String takeAwayWatch = "带走看";
	private static final String deviceConnect = "设备连接";
	private static final String installVersion = "下载的版本";
	/**
	 * Shared by both scheduling methods; null means no periodic report is running.
	 */
	private static Timer timer = null;

	public static void doSchedueReportConn() {

		// Cancelling any existing timer first keeps a second call from leaving two timers
		// reporting in parallel.
		if (timer != null) {
			cancelSchedueReportConn();
		}
		TimerTask task = new TimerTask() {
			public void run() {
				// 设备连接
				reportConnectDeviceTime();
			}
		};
		timer = new Timer();
		// The first report runs 1000 ms after scheduling and then every 180000 ms, the 3 minutes
		// named in the "duration=3min" content. The task runs on the Timer's own thread, not the
		// caller's.
		timer.schedule(task, 1000, 180000);
	}

	public static void cancelSchedueReportConn() {
		if (timer != null) {
			// Timer.cancel stops future runs. The field is cleared so the next doSchedueReportConn
			// creates a fresh Timer, since a cancelled Timer cannot schedule again.
			timer.cancel();
			timer = null;
		}
	}
	// 随时间上报的，都是设备连接的，3分钟上报一次
	private static boolean reportConnectDeviceTime() {
		// report() puts getDeviceInfo() in front of content for this subclass, so what is sent is
		// the device fields, each ending in ";", followed by duration=3min.
		String reportInforContent = "duration=3min";
		boolean res = report(deviceConnect, reportInforContent);
		return res;
	}

	// 上报安装版本
	public static boolean reportInstallVersion() {
		String reportInforContent = "installVersion="+PhoneBaceInfo.getCurrentVersionName();
		// Sent under the device-connect subclass, so the device fields are also put in front of
		// this content.
		boolean res = report(deviceConnect, reportInforContent);
		return res;
	}

	// 带走看IN
	public static boolean reportInTakeAway() {
		String reportInforContent = "login=in";
		boolean res = report(takeAwayWatch, reportInforContent);
		return res;
	}

	// 带走看OUT
	public static boolean reportOutTateAway() {
		String reportInforContent = "login=out";
		boolean res = report(takeAwayWatch, reportInforContent);
		return res;
	}

	// 推送图片
	public static boolean reportPushPic() {
		String reportInforContent = "pushMode=PIC";
		boolean res = report(local, reportInforContent);
		return res;
	}

	// 推送视频
	public static boolean reportPushVideo() {
		String reportInforContent = "pushMode=VIDEO";
		boolean res = report(local, reportInforContent);
		return res;
	}

	// 推送音频
	public static boolean reportPushMusic() {
		String reportInforContent = "pushMode=MUSIC;";
		boolean res = report(local, reportInforContent);
		return res;
	}

	// 上报点击的遥控器按钮
	// 遥控器的，在手机屏幕上的
	public static boolean reportRemoteControl(int key) {
		// An unknown key code maps to an empty name, giving "remoterName=" with nothing after it;
		// the content is still non-empty, so report() still sends it.
		String reportInforContent = "remoterName="+getRemouteName(key);
		boolean res = report(RemoteControl, reportInforContent);
		return res;
	}
	
	private static String getRemouteName(int key){
		String remouteName="";
		// Cases 19 to 23, 4, 26 and 82 are the standard Android KeyEvent codes for the d-pad and
		// its centre, back, power and menu keys; the remaining cases follow their inline labels.
		switch (key) {
		case 19:// 上键
			remouteName=up;
			break;
		case 20:// 下键
			remouteName=down;
			break;
		case 21:// 左键
			remouteName=left;
			break;
		case 22:// 右键
			remouteName=right;
			break;
		case 23:// ok键
			remouteName=ok;
			break;
		case 26:// power键
			remouteName=power;
			break;
		case 4:// return返回键
			remouteName=returnBtn;
			break;
		case 82:// menu键
			remouteName=menu;
			break;
		case 4126:// 工具菜单键
			remouteName=toolBox;
			break;
		case 4119:// 3D键
			remouteName=threeD;
			break;
		case 4148:// MAX键
			remouteName=max;
			break;		
		case 4124:// MAIN键
			remouteName=main;
			break;
		// mouseKey is a compile-time constant (-1), which is what lets it serve as a case label.
		case mouseKey:
			remouteName=mouse;
			break;
		default:
			break;
		}
		return remouteName;
	}

	// 上报HIDE KEY点击事件
	public static boolean reportRemoteControl_HIDEKey() {
		String reportInforContent = "remoterName=HIDE";
		boolean res = report(RemoteControl, reportInforContent);
		return res;
	}

	public static String getDeviceInfo() {
		String devModel = android.os.Build.MODEL;
		// Build.MODEL holds "unknown" when the model is not set; it is blanked so the field reads
		// "mobileModel=;" instead.
		if (devModel.equals("unknown")) {
			devModel = "";
		}
		String mobileModel = devModel;
		// Spaces become underscores, e.g. "A B 1" becomes "A_B_1", so the value contains no
		// blanks.
		mobileModel = mobileModel.replaceAll(" ", "_");
		String mobileOSVersion = android.os.Build.VERSION.RELEASE;
		String deviceInfo = "mobileModel=" + mobileModel
				+ ";mobileOSVersion=" + mobileOSVersion + ";mobileCHiQVersion="
				+ PhoneBaceInfo.getCurrentVersionName();
		// The TV app version is added only when the TV supports the collect feature; either way
		// the string ends with ";" so a key=value can be appended directly.
		if (LANTvControl.isTvSuportThisFunction("key_user_action_collect")) {
			deviceInfo +=";mobileCHiQTVVersion="
					+ LANTvControl.getTvAPKVersionName() + ";";
		}else{
			deviceInfo +=";";
		}
		return deviceInfo;
	}

	
	/**
	 * Custom code for the on-screen mouse button; the strings below are the names getRemouteName
	 * reports.
	 */
	public static final int mouseKey = -1;// 自定义的mouse键
	public static final String power = "POWER";
	public static final String up = "UP";
	public static final String down = "DOWN";
	public static final String left = "LEFT";
	public static final String right = "RIGHT";
	public static final String ok = "OK";
	public static final String returnBtn = "RETURN";
	public static final String menu = "MENU";
	public static final String toolBox = "TOOLBOX";
	public static final String threeD = "3D";
	public static final String max = "MAX";
	public static final String main = "MAIN";
	public static final String mouse = "MOUSE";

	
	private static boolean report(String subclass, String reportInofContent) {
		boolean res = false;
		// Null or empty content returns before anything is built or sent.
		if (reportInofContent == null || reportInofContent.equals("")) {
			return res;
		}
		// Without TV support for "key_user_action_collect", nothing is sent at all.
		if (LANTvControl.isTvSuportThisFunction("key_user_action_collect")) {
			if (subclass.equals(deviceConnect)) {
				reportInofContent = getDeviceInfo() + reportInofContent;
			}
			Date nowDate = Calendar.getInstance().getTime();
			// A new formatter is made on each call; SimpleDateFormat is not thread-safe, and this
			// method is reached from the Timer thread as well as from callers' threads.
			SimpleDateFormat format = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			String actionTime = format.format(nowDate);
			// Fields are joined as name:value pairs separated by "|". subClass, reportInfo and
			// actionTime are filled per call, with actionTime in yyyy-MM-dd HH:mm:ss of the
			// device's default time zone.
			String reportInfor = "reportType:action|saveType:append|sort:CHiQTV_G1|subClass:"
					+ subclass + "|reportInfo:" + reportInofContent
					+ "|actionTime:" + actionTime;
			System.out.println("reportInfor =" + reportInfor);
			LANTvControl.sendReportInfo(reportInfor);
		}
		return res;
	}

	public static void main(String[] args) {
		String reportInforContent = "duration=3min;";
		report(deviceConnect, reportInforContent);
	}
}

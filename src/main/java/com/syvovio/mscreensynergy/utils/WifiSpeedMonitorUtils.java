/*
 * Measures incoming network throughput and shows it in a TextView. setMonitorView schedules a
 * Timer task that compares the received-KB counter with the previous reading and sends the rate to
 * mHandler. mHandler formats the rate on the handler's thread and colours the text red for low or
 * zero rates while MirrorViewActivity is running. A single instance is kept in a static field;
 * releaseTimeTask stops the timer and drops that instance, so the next getInstance starts from a
 * fresh baseline.
 */
package com.syvovio.mscreensynergy.utils;

import android.graphics.Color;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.syvovio.ippphone.MirrorViewActivity;
import com.syvovio.mscreensynergy.chapplication.ChApplication;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Timer;
import java.util.TimerTask;

public class WifiSpeedMonitorUtils {
	private long lastTotalRxBytes = 0;
	private long lastTimeStamp = 0;
	private static WifiSpeedMonitorUtils monitorUtils = null;
	private TextView speedView;
	private Timer mTimer = null;
	private boolean redflag = false;

	private long getTotalRxBytes() {
		// Uses the app's own uid counter only as a support check, then returns the device-wide
		// received total in KB, truncated by integer division by 1024; returns 0 when the check
		// reports unsupported.
		return TrafficStats.getUidRxBytes(ChApplication.ints
				.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0
				: (TrafficStats.getTotalRxBytes() / 1024);// 转为KB
	}

	public static WifiSpeedMonitorUtils getInstance() {
		if (monitorUtils == null) {
			monitorUtils = new WifiSpeedMonitorUtils();
		}
		return monitorUtils;
	}

	public WifiSpeedMonitorUtils() {

		lastTotalRxBytes = getTotalRxBytes();
		lastTimeStamp = System.currentTimeMillis();
	}

	public void setMonitorView(TextView view) {

		this.speedView = view;
		if (mTimer == null) {
			mTimer = new Timer();
		}
		// A cancelled TimerTask cannot be scheduled again, so the old one is cancelled and a fresh
		// one is built; repeated calls therefore leave just one task updating the view.
		if (taskTimerTask != null) {
			taskTimerTask.cancel();
		}
		taskTimerTask = new TimerTask() {
			@Override
			public void run() {
				updateNetSpeed();
			}
		};
		if (mTimer != null && taskTimerTask != null) {
			// Runs every 2 s on the timer thread, first 2 s after the baseline (not a zero interval);
			// results reach the view through mHandler.
			mTimer.schedule(taskTimerTask, 2000, 2000);
		}
	}

	public void releaseTimeTask() {
		if (taskTimerTask != null) {
			taskTimerTask.cancel();
			taskTimerTask = null;
		}
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		monitorUtils = null;
	}

	private static final long GIGA = 1073741824;// 1024 * 1024 * 1024 ;
	private static final long MEGA = 1048576;// 1024 * 1024 ;
	private static final long KILO = 1024;
	private static final long BYTE = 1;
	private static final String BYTES = "B/s";
	private static final String KILOBYTES = "KB/s";
	private static final String MEGABYTES = "MB/s";
	private static final String GIGABYTES = "GB/s";

	private TimerTask taskTimerTask;

	private void updateNetSpeed() {
		long nowTotalRxBytes = getTotalRxBytes();
		long nowTimeStamp = System.currentTimeMillis();
		// The value is KB per second.
		long speed = ((nowTotalRxBytes - lastTotalRxBytes) * 1000 / (nowTimeStamp - lastTimeStamp));// 毫秒转换
		lastTimeStamp = nowTimeStamp;
		lastTotalRxBytes = nowTotalRxBytes;
		Message msg = mHandler.obtainMessage();
		msg.what = 100;
		msg.obj = speed;
		mHandler.sendMessage(msg);

	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (speedView != null && msg != null) {
				String str;
				try {
					// formatSize sets redflag, so it must run before the colour check below; the
					// Long is unboxed and widened to float for the call.
					str = formatSize((Long) msg.obj);
					speedView.setText(str);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (redflag && MirrorViewActivity.actvityRunning) {
					speedView.setTextColor(Color.RED);
				} else {
					speedView.setTextColor(Color.WHITE);
				}
				super.handleMessage(msg);
			} else if (speedView != null) {
				speedView.setText("--");
			}
		}
	};

	/**
	 * 传入的参数实际是 KB 所以下面的算法要在这基础上算出结果
	 * 
	 * @param pBytes
	 */

	String formatSize(float pBytes) {
		redflag = false;
		String s = null;
		// Input is in KB/s. 0 gives an empty string, 1 to 1023 is shown as is with KB/s and marked
		// red below 150, and 1024 and up is divided by 1024 and labelled MB/s; for example, 2048
		// gives 2.0MB/s.
		if (pBytes < BYTE) {
			redflag = true;
			if (pBytes == 0)
				s = "";
			else
				s = stayOne(pBytes * 1000) + BYTES;
		} else if (pBytes >= KILO && pBytes < MEGA) {
			float instenceBytes = pBytes / KILO;
			s = stayOne(instenceBytes) + MEGABYTES;
		} else if (pBytes >= MEGA) {
			s = stayOne(pBytes / MEGA) + GIGABYTES;
		} else if (pBytes >= BYTE && pBytes < KILO) {
			if (pBytes < 150) {
				redflag = true;
			}
			s = pBytes + KILOBYTES;
		} else {
			redflag = true;
			s = "---" + KILOBYTES;
		}
		return s;
	}

	private static String stayOne(float ft) {
		int scale = 1;
		BigDecimal bd = new BigDecimal((double) ft);
		// Rounds half up to one decimal; for example, 1.25 becomes 1.3.
		bd = bd.setScale(scale, RoundingMode.HALF_UP);
		return String.valueOf(bd.floatValue());
	}
}

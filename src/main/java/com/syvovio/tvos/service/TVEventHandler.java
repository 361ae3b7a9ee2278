/*
 * Turns TV events into calls on a TVCallBack and on an optional SystemEventHandler. Each event
 * arrives as a Message whose what field is an EnumTVEventType ordinal. handleMessage decodes arg1,
 * arg2 and obj for each event type. Scan, signal and source events go to the callback. Key, wake
 * lock, DTV, client and screensaver events go only to the registered system handler and are
 * dropped when none is set. The system handler sits in a static field, so every instance shares
 * it, and processMessageSync runs one event on a worker thread under a time limit.
 */
package com.syvovio.tvos.service;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumTVEventType;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class TVEventHandler extends Handler {

	private static final String TAG = "[TVOS]" + TVEventHandler.class.getSimpleName();

	private TVCallBack mTVCallBack = null;
	
	/**
	 * Static, so registering through any instance replaces the handler for all of them; null means
	 * system-only events are ignored.
	 */
	private static SystemEventHandler systemEventHandler = null;

	/**
	 * Receives system-wide events; signal lock and loss reach it as well as the TV callback.
	 */
	public interface SystemEventHandler {
		void onKeyEvent(int keyvalue);

		void onEnterScreenSaver();

		void onChangeWakeLock(boolean wakelock);

		void onDTVStatusChange(int msg);

		void onReleaseDTV();

		void onClientDeid(int errno);

		void onSignalLock();

		void onSignalLost();
	}

	/**
	 * The implicit Handler() super call binds this handler to the constructing thread's Looper, so
	 * handleMessage runs on that thread.
	 */
	TVEventHandler(TVCallBack tvCallback) {
		mTVCallBack = tvCallback;
	}

	public void handleMessage(Message msg) {
		EnumTVEventType ev[] = EnumTVEventType.values();
		// msg.what must be a valid EnumTVEventType ordinal; a value outside 0 to values().length -
		// 1 throws ArrayIndexOutOfBoundsException.
		switch (ev[msg.what]) {
		case TV_EV_SCAN_FREQ_CHG:
			mTVCallBack.notifyScanFreq(msg.arg1, msg.arg2);
			break;
		case TV_EV_SCAN_CHANNEL_SAVE:
			// arg1 packs the percentage above bit 8 and the channel count in the low bits
			int iPercent = msg.arg1 >> 8;
			// The mask keeps the low eight bits, so the count is 0 to 255. For example, arg1 =
			// 0x3205 gives percent 0x32 = 50 and channel count 5.
			int iChannelNum = msg.arg1 & 0xff;
			mTVCallBack.notifyScanChannel(iPercent, msg.arg2, iChannelNum);
			break;
		case TV_EV_SCAN_COMPLETED:
			mTVCallBack.notifyScanCompleted();
			break;
		case TV_EV_SCAN_STOPPED:
			mTVCallBack.notifyScanStopped();
			break;
		case TV_EV_SCAN_ERROR:
			mTVCallBack.notifyScanError(msg.arg1);
			break;
		case TV_EV_PLAY_SIG_LOCK:
			mTVCallBack.notifySignalLock();
			if (systemEventHandler != null) {
				systemEventHandler.onSignalLock();
			}
			break;
		case TV_EV_PLAY_SIG_LOST:
			mTVCallBack.notifySignalLost();
			if (systemEventHandler != null) {
				systemEventHandler.onSignalLost();
			}
			break;
		case TV_EV_PLAY_SIG_UNSUP:
			mTVCallBack.notifySignalUnsupported();
			break;
		case TV_EV_PLAY_SIG_BLOCK:
			mTVCallBack.notifySignalBlocked();
			break;
		case TV_EV_PLAY_CHINFO_CHG:
			// arg1 is taken as an EnumAudioSystem ordinal and must be in range.
			mTVCallBack.notifyChannelInfoChange(EnumAudioSystem.values()[msg.arg1]);
			break;
		case TV_EV_PLAY_SOURCE_PLUG:
			// Only arg1 == 1 means plugged in, and any other value reports removal; arg2 is the
			// EnumInputSource ordinal.
			boolean insert = (msg.arg1 == 1);
			EnumInputSource enumInputsourceType = EnumInputSource.values()[msg.arg2];
			mTVCallBack.notifySourcePlugOnOff(insert, enumInputsourceType);
			break;
		case TV_EV_CAPTURE_LOGO:
			mTVCallBack.notifyCaptureLogoEnd(msg.arg1 == 1);
			break;
		case TV_EV_PC_AUTO_TUNE:
			// arg1 == 0 means auto tune while arg2 == 1 means colour checker, so arg1 = 0, arg2 =
			// 1 pass (true, true) and arg1 = 1, arg2 = 0 pass (false, false).
			boolean bAutoTune = (msg.arg1 == 0);
			boolean bColorChecker = (msg.arg2 == 1);
			mTVCallBack.notifyPcAtuoTune(bAutoTune, bColorChecker);
			break;
		case TV_EV_3D_DETECT:
			// arg1 is the ENUM3DMode ordinal.
			ChOsType.ENUM3DMode enum3DType = ChOsType.ENUM3DMode.values()[msg.arg1];
			mTVCallBack.notifyDetected3D(enum3DType);
			break;
		case TV_EV_RESOURCE_LOST:
			mTVCallBack.notifyResourceLose();
			break;
		case TV_EV_SYSTEM_KEY:
			if (systemEventHandler != null) {
				systemEventHandler.onKeyEvent(msg.arg1);
			}
			break;
		case TV_EV_WAKE_LOCK:
			if (systemEventHandler != null) {
				// Any nonzero arg1, not just 1, turns the wake lock on.
				systemEventHandler.onChangeWakeLock(msg.arg1 != 0 ? true : false);
			}
			break;
		case TV_EV_DTV_STATUS:
			if (systemEventHandler != null) {
				systemEventHandler.onDTVStatusChange(msg.arg1);
			}
			break;
		case TV_EV_RELEASE_DTV:
			if (systemEventHandler != null) {
				systemEventHandler.onReleaseDTV();
			}
			break;
		case TV_EV_DEBUG_LEVEL:
			mTVCallBack.notifyDebugLevel(msg.arg1);
			break;
		case TV_EV_UART_DATA:
			// obj must hold an int array, or the cast throws ClassCastException; arg2 is passed as
			// the first argument.
			mTVCallBack.notifyUartData(msg.arg2, (int[]) msg.obj);
			break;
		case TV_EV_CLIENT_DIED:
			if (systemEventHandler != null) {
				systemEventHandler.onClientDeid(msg.arg1);
			}
			break;
		case TV_EV_ENTER_SCREENSAVER:
			if (systemEventHandler != null) {
				systemEventHandler.onEnterScreenSaver();
			}
			break;
		case TV_EV_COMPONENT:
			// obj must be a String or null for the cast to succeed.
			mTVCallBack.notifyCompoent((String) msg.obj);
		default:
			break;
		}
		// Reached after every case, including unmatched types.
		super.handleMessage(msg);
	}

	public void registerSysEventHandler(SystemEventHandler eventHandler) {
		systemEventHandler = eventHandler;
	}

	public void unregisterSysEventHandler() {
		systemEventHandler = null;
	}

	/**
	 * Runs the callback for eMsg on a new single-thread executor and blocks the caller for up to
	 * lTimeOutMs milliseconds. Only TV_EV_RESOURCE_LOST does any work, and other types return at
	 * once. notifyResourceLoseFinish is called here only when the wait is interrupted, the task
	 * throws or the time runs out, not on normal completion.
	 */
	public void processMessageSync(final EnumTVEventType eMsg,
								   long lTimeOutMs) {
		Log.d(TAG, "processMessageSync normal start....");
		ExecutorService executor = Executors.newSingleThreadExecutor();
		FutureTask<String> futureTask = new FutureTask<String>(
				new Callable<String>() {
					@Override
					public String call() {
						Log.d(TAG, "callable function start....");

						switch (eMsg) {
						case TV_EV_RESOURCE_LOST:
							mTVCallBack.notifyResourceLose();
							break;

						default:
							break;
						}

						Log.d(TAG, "callable function end!!");
						return "OK";
					}
				});
		// Each failure path cancels with interruption so a blocked notifyResourceLose gets
		// interrupted, though it keeps running if it ignores interrupts.
		try {
			executor.execute(futureTask);
			String strResult = futureTask.get(lTimeOutMs,
					TimeUnit.MILLISECONDS);
			Log.d(TAG, "futureTask.get" + strResult);
		} catch (InterruptedException e) {
			Log.d(TAG, "futureTask.InterruptedException");
			mTVCallBack.notifyResourceLoseFinish();
			futureTask.cancel(true);
		} catch (ExecutionException e) {
			Log.d(TAG, "futureTask.ExecutionException");
			mTVCallBack.notifyResourceLoseFinish();
			futureTask.cancel(true);
		} catch (TimeoutException e) {
			Log.d(TAG, "futureTask.TimeoutException");
			mTVCallBack.notifyResourceLoseFinish();
			futureTask.cancel(true);
		} finally {
			Log.d(TAG, "futureTask.executor.shutdown");
			// shutdown lets the worker thread end once its task finishes, so repeated calls do not
			// pile up idle threads.
			executor.shutdown();
		}
		Log.d(TAG, "processMessageSync normal return!!!");
	}
}

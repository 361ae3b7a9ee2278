/*
 * Binder service that sits between client apps and the TV middleware adapter (ApiAdaptMW) and the
 * DTV manager. Most methods forward a call to ApiAdaptMW after turning an int argument into an
 * enum constant by indexing values(). The class also keeps shared state: the main, last and
 * power-on input sources; the current player scene; which client pid holds the playback resource;
 * a persisted list of up to ten scheduled tasks armed through AlarmManager; and the screensaver
 * and DTV-release flags. Key presses, signal changes, DTV status and client deaths arrive as
 * TVEventHandler callbacks, and this class also posts delayed messages to that handler, so many
 * actions finish later on the handler. Apps are launched by looking up package, activity or
 * service names in TVOSConfig, and settings persist as keyed integer or long values in
 * TVOSDatabase.
 */
package com.syvovio.tvos.service;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Instrumentation;
import android.app.PendingIntent;
import android.app.StatusBarManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.SystemProperties;
import android.util.Log;
import android.util.SparseArray;

import com.syvovio.tvos.DTVM;
import com.syvovio.tvos.adapter.ApiAdaptMW;
import com.syvovio.tvos.common.TVOSLog;
import com.syvovio.tvos.common.exception.IllegalValueException;
import com.syvovio.tvos.dtv.for3rd.InterTimerInfo;
import com.syvovio.tvos.model.ATVChannelInfo;
import com.syvovio.tvos.model.CHMWVersion;
import com.syvovio.tvos.model.CaptureWindowInfo;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.DTVChannelInfo;
import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumPipMode;
import com.syvovio.tvos.model.EnumPipReturn;
import com.syvovio.tvos.model.EnumResource;
import com.syvovio.tvos.model.EnumTVEventType;
import com.syvovio.tvos.model.InputSourceModel;
import com.syvovio.tvos.model.PanelInfo;
import com.syvovio.tvos.model.ScheduleTask;
import com.syvovio.tvos.model.TVOSVersion;
import com.syvovio.tvos.model.TvosTvAppConfigXmlInfo;
import com.syvovio.tvos.model.VideoInfo;
import com.syvovio.tvos.model.VideoWindowInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class TVServiceHandler extends ITVService.Stub {
	private static final String TAG = "[TVOS]TVServiceHandler";
	private static final String SHUTDOWN_ACTION = "com.syvovio.NosignalShutdown";
	private static final String ALARM_ACTION = "com.syvovio.ChAlarmTask";
	private static final String BOOT_COMPLETED_ACTION = "android.intent.action.BOOT_COMPLETED";
	private static final String THREED_ACTION = "com.syvovio.tvos.threed";
	/**
	 * Cap on stored schedule tasks. Loading and adding both stop at ten, so only the database keys
	 * with suffixes 0 to 9 are ever used.
	 */
	private static final int SCHEDULE_TASK_MAX = 10;
	private TVOSConfig tvosConfigHandler = null;
	private TVOSDatabase tvosDatabaseHandler = null;
	/**
	 * In-memory copy of the persisted tasks in slot order. Index i here matches the database keys
	 * that end in i, and delAnScheduleTask relies on that when it shifts the later slots down
	 * after a removal.
	 */
	private List<ScheduleTask> mTaskList = new ArrayList<ScheduleTask>();
	/**
	 * Number of persisted tasks. It is written to the "ScheduleTaskNum" key after every add and
	 * delete, and ScheduleTaskInit reads it back to know how many slots to load.
	 */
	private int   mScheduleTaskNum;
	/**
	 * Task that updateScheduleTaskAlarm arms or cancels. That method takes no task argument, so
	 * every caller assigns this field immediately before calling it.
	 */
	private ScheduleTask  mUpdateTask;
	private ApiAdaptMW apiMw;
	/**
	 * Static so that the static onClientDied can post to it. Each new instance overwrites it in
	 * the constructor.
	 */
	private static TVEventHandler mTVEventHandler = null;
	private TVCallBack tvCallback;
	/**
	 * Main source as this class sees it. startInputSource_proxy and selectInputSource_proxy copy
	 * the old value into mLastMainInputSource whenever it changes, and they persist the new value
	 * as the last source.
	 */
	private static EnumInputSource mCurMainInputSource;
	/**
	 * Set once in initInputSourceInfo to the restored last source. Only getPowerOnInputSource
	 * reads it.
	 */
	private static EnumInputSource mPowerOnInputSource;
	/**
	 * Previous main source, used by returnLastInputSource_proxy. It is only moved when the main
	 * source really changes, so picking the current source again keeps it.
	 */
	private static EnumInputSource mLastMainInputSource;
	private static EnumInputSource mCurSubInputSource;
	/**
	 * App config that displays each input source. Init first maps every source to the ATV app,
	 * then, on systems with DTV, lets each installed external-source app overwrite the entry for
	 * its own source.
	 */
	private HashMap<EnumInputSource, TvosTvAppConfigXmlInfo> mInputSourceAppInfoMap = new HashMap<EnumInputSource, TvosTvAppConfigXmlInfo>();
	/**
	 * Player scene for each source, filled alongside the app map. selectInputSource_proxy switches
	 * the middleware source directly only for entries that map to the ATV scene.
	 */
	private HashMap<EnumInputSource, ENUMPlayerScenes> mInputSourcePlayerScenesMap = new HashMap<EnumInputSource, ENUMPlayerScenes>();
	/**
	 * Sorted list of sources reported by the middleware. Start and select calls reject any source
	 * that is not in this list.
	 */
	private static List<EnumInputSource> mInputSourceList = null;
	/**
	 * Scene the middleware was last switched to. It starts as OTHER and changes only in
	 * requestResource_proxy and releaseResource.
	 */
	private static ENUMPlayerScenes mCurPlayerScenes;
	/**
	 * Last ATV channel played, persisted under "TvCurChannelNum". The first
	 * restorePlayerScenes_proxy call in hotel mode may replace it in memory with the hotel
	 * power-on channel.
	 */
	private static int mCurChannelNum;
	private static final String START_DTV = "com.syvovio.tvos.Start_DTV";
	/**
	 * Set when enterScreenSaver launches the screensaver and cleared by leaveScreenSaver.
	 * isScreenSaveApkRunning reads only this flag, not the task list.
	 */
	private static boolean bScreenSaver = false;
	/**
	 * Mode last passed to setEnergySaveMode. It stays null until that call, and
	 * postSystemKeyEvent_proxy compares it against the panel-off mode.
	 */
	private ChOsType.ENUMEnergySaveMode mEnergySaveMode = null;
	private Context mContext;
	private DTVM mDtvManager = null;
	/**
	 * True until the first restorePlayerScenes_proxy call. Only that first call starts the DTV
	 * service and applies the hotel power-on source.
	 */
	private boolean bFirstPlay = true;
	private PowerManager.WakeLock wakeLock = null;
	private TVBroadcastReceiver mBcReceiver;
	/**
	 * While set, enterScreenSaver returns false without doing anything.
	 */
	private boolean bScreenSaverLock = false;
	/**
	 * Mirrors the flag last passed to SetApStatus. Signal broadcasts are sent only while it is
	 * true, and onDTVStatusChange branches on it.
	 */
	private boolean isApAtHome = false;
	/**
	 * A queued DTV release is pending. onReleaseDTV acts only when this flag and bHasDtvResource
	 * are both set, and a new play resets it to false, which turns an already queued release into
	 * a no-op.
	 */
	private boolean bReleaseDtv = false;
	/**
	 * True while this class has prepared the DTV manager and registered dtvStatusListener on it.
	 * It is cleared in onReleaseDTV.
	 */
	private boolean bHasDtvResource = false;
	private ActivityManager mActivityManager = null;
	/**
	 * Package of the top activity at the last resource request. It lets requestResource_proxy
	 * reset the display window when a different app asks for a resource.
	 */
	private String mLastPackageName = "";
	/**
	 * Progress through the hotel key sequence in checkHotelKey, from 0 to 5.
	 */
	private int mHotelKeyNum = 0;
	/**
	 * Set by a successful requestSpecResource and cleared by a successful releaseSpecResource.
	 * While it is set, requests that map to the DTV scene are refused.
	 */
	private boolean bSpecResource = false;
	/**
	 * Created on first use by onEnterScreenSaver and kept afterwards.
	 */
	private Instrumentation inst = null;

	/**
	 * Turns middleware scene notifications into resource calls. Any type at or past the ordinal of
	 * CH_RESOURCE_OTHER releases the resource; a smaller value is used as an EnumResource ordinal
	 * and requested, with the URL as extra info. These calls do not come through a binder
	 * transaction, so Binder.getCallingPid in the resource code returns this process's own pid.
	 * The listener always returns 1.
	 */
	private ApiAdaptMW.TvosPlayerSceneListener mChangePlayerScenesLis = new ApiAdaptMW.TvosPlayerSceneListener() {
		public int sceneChangeNotify(int notifyType, String urlName) {
			try {
				// Example: a notifyType equal to the ordinal of CH_RESOURCE_ATV requests the ATV
				// resource with no callback. Any value from CH_RESOURCE_OTHER upward goes to
				// releaseResource, which succeeds only if this process's pid holds the resource.
				if (notifyType >= EnumResource.CH_RESOURCE_OTHER.ordinal()) {
					releaseResource();
				} else {
					requestResource_proxy(null,
							EnumResource.values()[notifyType], urlName);
				}
				Log.d(TAG, "notifyType = " + notifyType + " URL=" + urlName);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			return 1;
		}
	};

	/**
	 * The handler and adapter must be non-null, because init uses both at once. The receiver
	 * listens for the alarm, boot, 3D and DTV-start actions, and the scene listener is registered
	 * before init runs.
	 */
	public TVServiceHandler(Context context, TVEventHandler handler,
			TVCallBack tvCallback, ApiAdaptMW apiAdaptMw) {
		this.tvCallback = tvCallback;
		this.apiMw = apiAdaptMw;
		mContext = context;
		mTVEventHandler = handler;
		mBcReceiver = new TVBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ALARM_ACTION);
		filter.addAction(BOOT_COMPLETED_ACTION);
		filter.addAction(THREED_ACTION);
		filter.addAction(START_DTV);
		mContext.registerReceiver(mBcReceiver, filter);
		apiMw.registerPlayerSceneListener(mChangePlayerScenesLis);
		init();
	}

	/**
	 * Order matters here. The database and the config must be ready before initInputSourceInfo,
	 * which reads the ATV app config and the stored last source. The system handler is registered
	 * only after the source state exists. The debug level starts from the factory value stored in
	 * the middleware.
	 */
	private void init() {
		tvosDatabaseHandler = TVOSDatabase.getInstance(mContext);
		tvosDatabaseHandler.initDatabase();
		tvosConfigHandler = TVOSConfig.getInstance(mContext);
		tvosConfigHandler.initTvAppListInfo();
		initInputSourceInfo();
		mTVEventHandler.registerSysEventHandler(mSystemEventHandler);
		mCurChannelNum = tvosDatabaseHandler
				.getItemIntVal("TvCurChannelNum");
		ScheduleTaskInit();
		initCommonSettingService();
        TVOSLog.setDebugLevel(apiMw.getFactoryDebugLevel());

	}

	/**
	 * Starts the service of the first "Settings_app" entry, but only if that entry names a
	 * service. If there is no entry, or the entry is activity-only, nothing happens.
	 */
	private void initCommonSettingService() {
		TvosTvAppConfigXmlInfo tvappInfo = tvosConfigHandler
				.getInstalledTvAppWithNameCount(
						"Settings_app", 1);
		if ((tvappInfo != null) && (tvappInfo.strService != null)) {
			Log.d(TAG, "Start setting service first" + tvappInfo.strService);
			Intent intent = new Intent();
			intent.setClassName(tvappInfo.strPackageName, tvappInfo.strService);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startService(intent);
		}
		
	}

	/**
	 * Rebuilds mTaskList from the database at startup and re-arms every task that is still valid.
	 */
	private void ScheduleTaskInit(){
		int iTaskid = 0;
		mScheduleTaskNum = tvosDatabaseHandler.getItemIntVal("ScheduleTaskNum");
		if(mScheduleTaskNum > 0){
			List<ScheduleTask> taskList = new ArrayList<ScheduleTask>();
			// Loads the smaller of the stored count and SCHEDULE_TASK_MAX. Each stored type is
			// used as an ordinal of ENUMTaskType.
			while ((iTaskid < mScheduleTaskNum) && (iTaskid <SCHEDULE_TASK_MAX)){
				int iTaskType = tvosDatabaseHandler.getItemIntVal("ScheduleTaskType" + iTaskid);
				long utcTime = tvosDatabaseHandler.getItemLongVal("ScheduleTaskTime" + iTaskid);
				int iExtraInfo = tvosDatabaseHandler.getItemIntVal("ScheduleTaskInfo" + iTaskid);
				taskList.add(new ScheduleTask(ChOsType.ENUMTaskType.values()[iTaskType],utcTime,iExtraInfo));
				iTaskid++;
			}
			// The list is replaced as a whole, so calling this again does not duplicate tasks in
			// memory.
			mTaskList.clear();
			mTaskList.addAll(taskList);
			long curTime = System.currentTimeMillis();
			// Iterates the local copy on purpose. delAnScheduleTask removes entries from
			// mTaskList, and doing that while iterating mTaskList itself would throw
			// ConcurrentModificationException.
			for(ScheduleTask tmpTask:taskList){
				// Only a one-shot task whose time has passed is deleted, which also compacts the
				// database slots. Every other task, including a daily task whose first time is in
				// the past, is armed again.
				if(tmpTask.mTaskType == ChOsType.ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE){
					if(curTime > tmpTask.mUtcTime){
						try {
							delAnScheduleTask(tmpTask);
						} catch (RemoteException e) {
							e.printStackTrace();
						}
						continue;
					}
				}
				mUpdateTask = tmpTask;
				updateScheduleTaskAlarm(false);
			}
		}
	}
	/**
	 * Arms or cancels the alarm for mUpdateTask. The alarm fires ALARM_ACTION back into
	 * TVBroadcastReceiver with the task's type, info and time as extras.
	 */
	private void updateScheduleTaskAlarm(boolean bCancel){
		AlarmManager alarmMgr = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(ALARM_ACTION);
		intent.putExtra("ScheduleTaskType", mUpdateTask.mTaskType.ordinal());
		intent.putExtra("ScheduleTaskInfo",mUpdateTask.mExtraInfo);
		intent.putExtra("ScheduleTaskTime",mUpdateTask.mUtcTime);
		// The request code is the hash of "type_time_info", for example "1_5000_7" for type
		// ordinal 1, time 5000 and info 7. The same task values always give the same
		// PendingIntent, so a later cancel built from those values matches the alarm set earlier.
		int requestCode = (mUpdateTask.mTaskType.ordinal() + "_" + mUpdateTask.mUtcTime + "_" + mUpdateTask.mExtraInfo).hashCode();
		PendingIntent pendIntent = PendingIntent.getBroadcast(mContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		Log.d(TAG, "updateScheduleTaskAlarm" +mUpdateTask.mUtcTime);
		if(bCancel == true){
			alarmMgr.cancel(pendIntent);
		}else{
			// One-shot tasks use a single wakeup alarm at the stored time. Every other type
			// repeats each day starting at the stored time.
			if(mUpdateTask.mTaskType == ChOsType.ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE){
				alarmMgr.set(AlarmManager.RTC_WAKEUP,mUpdateTask.mUtcTime,pendIntent);
			}else{
				alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP,mUpdateTask.mUtcTime,AlarmManager.INTERVAL_DAY,pendIntent);
			}
		}
	}
	/**
	 * Callbacks that TVEventHandler runs for system events. Each one links an event to the
	 * screensaver, launcher broadcast, wake lock, DTV release or client cleanup state kept in this
	 * class.
	 */
	private TVEventHandler.SystemEventHandler mSystemEventHandler = new TVEventHandler.SystemEventHandler() {

		@Override
		public void onKeyEvent(int keyCode) {
			Log.d(TAG, "Receive System Key = " + keyCode);
			// Any key first cancels a pending TV_EV_ENTER_SCREENSAVER message, so a delayed
			// screensaver start does not fire after user activity.
			mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_ENTER_SCREENSAVER
					.ordinal());
			String protectflag = SystemProperties.get("sys.protectflag");
			// Keys are ignored entirely while the "sys.protectflag" property holds any value or
			// while a scan is running.
			if (protectflag.isEmpty() && !isScanning()) {
				// Codes 359 to 422 inclusive are broadcast as "FactoryKey" with the code attached.
				// They still fall through to the app lookup below.
				if ((keyCode >= 359) && (keyCode <= 422)) {
					Intent intent = new Intent("FactoryKey");             
					intent.putExtra("keyCode", keyCode);
					mContext.sendBroadcast(intent);
				}
				// This code restarts the current main source's app, but only when neither TV app
				// is on top.
				if ((keyCode == 4135) && !isAtvDtvApkRunning()) {
					startInputSource_proxy(mCurMainInputSource.ordinal(), -1);
				}
				// Looks up the app bound to this key code. Three codes ignore that lookup and use
				// the first "Settings_app" entry instead.
				TvosTvAppConfigXmlInfo tvappInfo = tvosConfigHandler
						.getInstalledTvAppWithKeyCodeMatch(keyCode);
				if ((keyCode == 4133)
						|| (keyCode == 4131)
						|| (keyCode == 4134)) {
					tvappInfo = tvosConfigHandler.getInstalledTvAppWithNameCount(
							"Settings_app", 1);
				}
				if (tvappInfo != null) {
					// An activity app is not started again if its package is already on top. A
					// service app is started on every key. Both receive the key code as "KeyCode".
					if (tvappInfo.bStartByActivity == true) {
						if (tvappInfo.strPackageName
								.equals(tvosConfigHandler.getTopTaskPackageName())) {
							Log.d(TAG, "TVApp already started with with "
									+ tvappInfo.strMainActivity + " !!!");
						} else {
							Log.d(TAG, "Start TVApp with activity"
									+ tvappInfo.strMainActivity);
							Intent intent = new Intent();
							intent.setClassName(tvappInfo.strPackageName,
									tvappInfo.strMainActivity);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("KeyCode", keyCode);
							mContext.startActivity(intent);
						}
					} else {
						Log.d(TAG, "Start TVApp with service"
								+ tvappInfo.strService);
						Intent intent = new Intent();
						intent.setClassName(tvappInfo.strPackageName,
								tvappInfo.strService);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("KeyCode", keyCode);
						mContext.startService(intent);
					}
				}
			}
		}
		// Once the signal locks, a running screensaver is closed; otherwise the launcher broadcast
		// is attempted, and it only goes out while at home.
		@Override
		public void onSignalLock() {
			if (isScreenSaveApkRunning()) {
				leaveScreenSaver();
			} else {
				sendSignalBCToLauncher(true);
			}
		}

		@Override
		public void onSignalLost() {
			sendSignalBCToLauncher(false);
		}

		@Override
		public void onChangeWakeLock(boolean bRelease) {
			if (bRelease) {
				CH_releaseWakeLock();
			} else {
				CH_acquireWakeLock();
			}
		}

		// Does anything only while the screensaver flag is set or isApAtHome is true. With the
		// screensaver up, not at home and an OK status, a DTV release is queued 300 ms later if
		// this class holds DTV in the DTV scene; the screensaver is then closed and no broadcast
		// is sent. In every other case a broadcast is attempted, with the signal flag true only
		// for an OK status while at home.
		@Override
		public void onDTVStatusChange(int statusCode) {
			Log.d(TAG, "onDTVStatusChange!!!!!! Status : " + statusCode);
			boolean bHasSignal = false;
			if (isScreenSaveApkRunning() || isApAtHome) {
				if (statusCode == DTVM.EnumPlayerNotifyEvent.OK.ordinal()) {
					if (!isApAtHome) {
						if (bHasDtvResource
								&& mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_DTV) {
							bReleaseDtv = true;
							if (mTVEventHandler != null) {
								mTVEventHandler
										.sendEmptyMessageDelayed(
												EnumTVEventType.TV_EV_RELEASE_DTV
														.ordinal(), 300);
							}
						}
						leaveScreenSaver();
						return;
					} else {
						bHasSignal = true;
					}
				}
				sendSignalBCToLauncher(bHasSignal);

			}
		}

		// Carries out a release queued as TV_EV_RELEASE_DTV. Locking the manager serializes this
		// with prepare and play in restorePlayerScenes_proxy and enterScreenSaver. Both flags are
		// cleared before the release, so a repeated message does nothing.
		@Override
		public void onReleaseDTV() {
			synchronized(mDtvManager){
			if (getDTVInstance() && bReleaseDtv && bHasDtvResource) {
				bReleaseDtv = false;
				bHasDtvResource = false;
				mDtvManager.unRegisterStatusListener(dtvStatusListener);
				mDtvManager.Release();
			}
		}
	}

		// If the dead pid was the current client, the scene is moved to OTHER through
		// requestResource_proxy with no callback. The pid's record is then removed. The class lock
		// is taken before mClients, in that order.
		@Override
		public void onClientDeid(int pid) {
			synchronized (TVServiceHandler.class) {
				if (pid == mCurrClientPid) {
					requestResource_proxy(null,
							EnumResource.CH_RESOURCE_OTHER, null);
				}
				synchronized (mClients) {
					mClients.remove(pid);
				}
			}
		}

		// Acts only when the signal is unstable, no scan is running and a TV app is on top. It
		// injects character code 100 through Instrumentation on a new thread, because
		// Instrumentation's synchronous send methods must not run on the main thread.
		@Override
		public void onEnterScreenSaver() {
			Log.d(TAG, "enter ScreenSaver by tvos unlock screensaver");
			if (!apiMw.isSignalStable() && !isScanning()&&isAtvDtvApkRunning()) {
				if (inst == null) {
					inst = new Instrumentation();
				}
				if (inst != null) {
					new Thread() {
						public void run() {
							inst.sendCharacterSync(100);
						}
					}.start();
				}
			}
		}
	};
	/**
	 * Sends each DTV player event to the handler as TV_EV_DTV_STATUS with the event ordinal in
	 * arg1. onDTVStatusChange then receives that ordinal on the handler's thread.
	 */
	private DTVM.IPlayerStatusListener dtvStatusListener = new DTVM.IPlayerStatusListener() {
		@Override
		public void onPlayerNotifyEvent(DTVM.EnumPlayerNotifyEvent event) {
			if (mTVEventHandler != null) {
				Message m = mTVEventHandler.obtainMessage(
						EnumTVEventType.TV_EV_DTV_STATUS.ordinal(),
						event.ordinal(), 0);
				mTVEventHandler.sendMessage(m);
			}
		}
	};
	/**
	 * Creates and acquires a dim wake lock tagged with this class name only when none exists, so
	 * repeated calls keep a single lock.
	 */
	private void CH_acquireWakeLock() {
		if (wakeLock == null) {
			Log.d(TAG, "2Acquiring wake lock");
			PowerManager pm = (PowerManager) mContext
					.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
					getClass().getCanonicalName());
			wakeLock.acquire(-1);
		}
	}

	/**
	 * Does nothing unless a lock is held. Afterwards the field is nulled, so the next acquire
	 * creates a fresh lock.
	 */
	private void CH_releaseWakeLock() {
		Log.d(TAG, "2release wake lock");
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.acquire(-2);
			wakeLock.release();
			wakeLock = null;
		}
	}

	/**
	 * Broadcasts the signal state as "mHasSignal", but only while isApAtHome is true; otherwise
	 * the call is a no-op.
	 */
	private void sendSignalBCToLauncher(boolean bHasSignal) {
		if (isApAtHome) {
			Intent intent = new Intent(
					"com.mediatek.syvovio.TV_OUTPUT_CHANGED");
			intent.putExtra("mHasSignal", bHasSignal);
			mContext.sendBroadcast(intent);
		}
	}

	/**
	 * Reflects only the bScreenSaver flag kept by this class, not whether the screensaver activity
	 * is really alive.
	 */
	private boolean isScreenSaveApkRunning() {
		if (bScreenSaver == true) {
			return true;
		}
		return false;
	}

	/**
	 * True only when DTV is supported and the DTV source app's package is on top. isSupportDTV
	 * first confirms DTV is in the source list, which guarantees the map has a DTV entry.
	 */
	public boolean isDtvApkRunning() {
		if (isSupportDTV()) {
			String strTopTaskPackageName = tvosConfigHandler
					.getTopTaskPackageName();
			if (mInputSourceAppInfoMap
					.get(EnumInputSource.E_INPUT_SOURCE_DTV).strPackageName
					.equals(strTopTaskPackageName)) {
				return true;
			}
		}
		return false;
	}

	

	/**
	 * Compares the top task's package with the first "Atv_app" entry, then with the DTV app when
	 * DTV is supported. The ATV entry must exist, which initInputSourceInfo already requires.
	 */
	@Override
	public boolean isAtvDtvApkRunning() {
		String strTopTaskPackageName = tvosConfigHandler
				.getTopTaskPackageName();
		TvosTvAppConfigXmlInfo atvAppInfo = tvosConfigHandler
		.getInstalledTvAppWithNameCount(
				"Atv_app", 1);
		if (atvAppInfo.strPackageName.equals(strTopTaskPackageName)) {
			return true;
		} else if ((isSupportDTV())
				&& (mInputSourceAppInfoMap.get(EnumInputSource.E_INPUT_SOURCE_DTV).strPackageName
						.equals(strTopTaskPackageName))) {
			return true;
		}
		return false;
	}

	/**
	 * Same check as isAtvDtvApkRunning, but compares the top task's activity name with each app's
	 * main activity instead of its package.
	 */
	@Override
	public boolean isAtvDtvMainActivityRunning() throws RemoteException {
		String strTopTaskActivityName = tvosConfigHandler
		.getTopTaskActivityName();
		TvosTvAppConfigXmlInfo atvAppInfo = tvosConfigHandler
		.getInstalledTvAppWithNameCount(
				"Atv_app", 1);
		if(atvAppInfo.strMainActivity.equals(strTopTaskActivityName)){
			return true;
		}else if((isSupportDTV())
				&& (mInputSourceAppInfoMap.get(EnumInputSource.E_INPUT_SOURCE_DTV).strMainActivity
						.equals(strTopTaskActivityName))){
			return true;
		}
		return false;
	}
	/**
	 * Builds the source list and both per-source maps, then restores the last main source. It
	 * returns false and leaves the maps empty when the ATV app is missing.
	 */
	private boolean initInputSourceInfo() {
		if (tvosConfigHandler
				.isAtvAppInstalled() == false) {
			Log.e(TAG,"InitInputSource failed, Atv app not install!");
			return false;
		}
		mInputSourceList = new ArrayList<EnumInputSource>();
		try {
			// If the middleware call throws, the empty list created above stays in place.
			mInputSourceList = apiMw.getInputSourceList();
		} catch (Exception e) {
			e.printStackTrace();
		}
		TvosTvAppConfigXmlInfo atvAppInfo = tvosConfigHandler
			.getInstalledTvAppWithNameCount(
					"Atv_app", 1);
		// Every listed source starts out mapped to the ATV app in the ATV scene.
		for (EnumInputSource inputSource : mInputSourceList){
			mInputSourceAppInfoMap.put(inputSource, atvAppInfo);
			mInputSourcePlayerScenesMap.put(inputSource,ENUMPlayerScenes.EN_PLAYER_SCENES_ATV);
		}
		for (EnumInputSource i : mInputSourceList) {
			Log.d(TAG, ">>>InputSource from MW:" + i.toString());
		}
		// External-source apps are applied only when DTV is listed. Each one overwrites the entry
		// for its own source with its app and scene, and may add map keys for sources that are not
		// in the list.
		if (mInputSourceList
				.contains(EnumInputSource.E_INPUT_SOURCE_DTV)) {
			List<TvosTvAppConfigXmlInfo> extSrcAppInfoList = new ArrayList<TvosTvAppConfigXmlInfo>();
			extSrcAppInfoList = tvosConfigHandler
					.getInstalledExtSource();
			for (TvosTvAppConfigXmlInfo tvappInfo : extSrcAppInfoList) {
				mInputSourceAppInfoMap.put(tvappInfo.eInputSource,
						tvappInfo);
				mInputSourcePlayerScenesMap.put(tvappInfo.eInputSource,
						tvappInfo.ePlayerSense);
			}
		}
		// Sorting by enum order gives getInputSourceList_proxy and the fallback below a fixed
		// order.
		Collections.sort(mInputSourceList);
		for (EnumInputSource i : mInputSourceList) {
			Log.d(TAG, ">>>InputSource ALL:" + i.toString());
		}
		// The stored last source is used if it is still listed; otherwise the first sorted source
		// is used. The main and power-on sources start from the same value.
		mLastMainInputSource = tvosDatabaseHandler.getLastInputSource();
		if (!mInputSourceList.contains(mLastMainInputSource)) {
			mLastMainInputSource = mInputSourceList.get(0);
		}
		mCurMainInputSource = mLastMainInputSource;
		mPowerOnInputSource = mLastMainInputSource;
		mCurSubInputSource = EnumInputSource.E_INPUT_SOURCE_NONE;
		mCurPlayerScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
		return true;
	}

	/**
	 * Needs DTV support and the service named in the DTV app config to be registered with
	 * ServiceManager. Only then is the DTVM instance fetched into mDtvManager. Callers test the
	 * result before each use of the manager.
	 */
	private boolean getDTVInstance(){
		if (isSupportDTV()) {
			if (ServiceManager.getService(mInputSourceAppInfoMap.get(
					EnumInputSource.E_INPUT_SOURCE_DTV).strService) != null) {
				mDtvManager = DTVM.getInstance(mContext);
				return true;
			}else{
				Log.e(TAG, "getDTVInstance failed!!!!");
				return false;
			}
		}
		return false;
	}
	/**
	 * Pid of the client that last went through registerClient, or -1 before any.
	 * requestResource_proxy clears that client's resource flag before the caller takes over.
	 */
	private static int mCurrClientPid = -1;
	/**
	 * One record per client pid, shared statically and guarded by locking the array itself.
	 */
	private static SparseArray<ClientAttribute> mClients = new SparseArray<ClientAttribute>();

	public ClientAttribute getClient(int pid) {
		synchronized (mClients) {
			return mClients.get(pid);
		}
	}

	/**
	 * Reports whether the pid has the given callback item enabled. Asking about
	 * CH_CALLBACK_RESOURCE first clears that client's resource flag. An unknown pid gives false.
	 */
	public static boolean isCallBackItemSt(int pid, ChOsType.ENUMCallBackItem item) {
		synchronized (mClients) {
			ClientAttribute client = mClients.get(pid);
			if (client != null) {
				TVOSLog.d(TAG, "containsKey " + pid);
				if (item == ChOsType.ENUMCallBackItem.CH_CALLBACK_RESOURCE) {
					client.setResourceSt(false);
				}
				return client.getCallBackStatus(item);
			}
		}
		return false;
	}

	/**
	 * Does not clean up at once. It posts TV_EV_CLIENT_DIED with the pid as obj after 1000 ms, and
	 * does nothing if no handler is set.
	 */
	public static void onClientDied(int pid) {
		if (mTVEventHandler != null) {
			Message m = mTVEventHandler.obtainMessage(
					EnumTVEventType.TV_EV_CLIENT_DIED.ordinal(),
					Integer.valueOf(pid));
			mTVEventHandler.sendMessageDelayed(m, 1000);
		}
	}

	/**
	 * True when the pid holds the resource. With release set, the flag is also cleared, so a
	 * second call for the same pid returns false. An unknown pid gives false.
	 */
	public static boolean checkClientResource(int pid, boolean release) {
		synchronized (mClients) {
			ClientAttribute clinet = mClients.get(pid);
			if (clinet != null) {
				TVOSLog.d(TAG, "containsKey" + pid);
				if (clinet.getResourceSt()) {
					if (release) {
						clinet.setResourceSt(false);
					}
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Records the binder caller's resource flag. A record is created on first sight, and only then
	 * is the callback handed to tvCallback, so a second callback from the same pid never reaches
	 * it.
	 */
	private void registerClient(ITVCallBack cb, boolean resource) {
		synchronized (mClients) {
			int callingPid = Binder.getCallingPid();
			ClientAttribute client = mClients.get(callingPid);
			if (client != null) {
				TVOSLog.d(TAG, "containsKey" + callingPid);
				// update by caller
				mClients.get(callingPid).setResourceSt(resource);
			} else {
				TVOSLog.d(TAG, "mClients put" + callingPid);
				ClientAttribute client1 = new ClientAttribute(callingPid);
				client1.setResourceSt(resource);
				mClients.put(callingPid, client1);
				if (null != tvCallback && cb != null) {
					tvCallback.registerCallback(cb,
							client1.getCallBackStatus());
				}
			}
			// The caller becomes the current client whether its record is new or old.
			mCurrClientPid = callingPid;
		}
	}

	/**
	 * Enables one callback item for the caller, using iCallBackItem as an index into
	 * ENUMCallBackItem. Unlike registerClient, it does not change the current client or the
	 * resource flag.
	 */
	@Override
	public void registerCallback(ITVCallBack cb, int iCallBackItem)
			throws RemoteException {
		TVOSLog.d(TAG, "registerCallback cb = iCallBackItem" + iCallBackItem);
		synchronized (mClients) {
			int callingPid = Binder.getCallingPid();
			ClientAttribute client = mClients.get(callingPid);
			if (client != null) {
				TVOSLog.d(TAG, "containsKey" + callingPid);
				// update by caller
				mClients.get(callingPid).setCallBackStatus(
						ChOsType.ENUMCallBackItem.values()[iCallBackItem], true);
			} else {
				TVOSLog.d(TAG, "mClients put" + callingPid);
				ClientAttribute client1 = new ClientAttribute(callingPid);
				client1.setCallBackStatus(
						ChOsType.ENUMCallBackItem.values()[iCallBackItem], true);
				mClients.put(callingPid, client1);
				if (null != tvCallback && cb != null) {
					tvCallback.registerCallback(cb,
							client1.getCallBackStatus());
				}
			}
		}

	}

	/**
	 * Only clears the item flag for the caller. tvCallback is not told, and the client record
	 * stays in mClients.
	 */
	@Override
	public void unregisterCallback(ITVCallBack cb, int iCallBackItem)
			throws RemoteException {
		TVOSLog.d(TAG, "unregisterCallback cb = " + cb);
		int callingPid = Binder.getCallingPid();
		synchronized (mClients) {
			ClientAttribute client = mClients.get(callingPid);
			if (client != null) {
				client.setCallBackStatus(
						ChOsType.ENUMCallBackItem.values()[iCallBackItem], false);
			}
		}
	}

	/**
	 * Hands cleanup to tvCallback for all callbacks. mClients and the current client pid are left
	 * unchanged.
	 */
	@Override
	public void unregisterAll() throws RemoteException {
		Log.d(TAG, "unregisterAll");
		if (null != tvCallback) {
			tvCallback.destroyCallBack();
		}
	}

	/**
	 * Plays only while the middleware's main source is ATV. The stored channel is updated only
	 * after the middleware reports success.
	 */
	@Override
	public synchronized boolean play_proxy(int iChannelNum)
			throws RemoteException {
        if (apiMw.getCurInputSource(ChOsType.EnumPipInputSource.E_MAIN_INPUT_SOURCE) != EnumInputSource.E_INPUT_SOURCE_ATV) {
            return false;
        }
		if(getHotelMode()){
		// In hotel mode, video is muted or unmuted depending on whether the next number is a music
		// channel. Channel 5 checks 6, while channel 99 or higher checks 0.
		if(isMusicChannel((iChannelNum < 99) ? iChannelNum + 1 : 0,true))
		{
			muteVideo(true);
		}
		else
		{
			muteVideo(false);
		}
		}
		if(apiMw.play(iChannelNum))
		{
		mCurChannelNum = iChannelNum;
		tvosDatabaseHandler.setItemVal(
				"TvCurChannelNum", mCurChannelNum);
			return true;
		}
		else
			return false;
		
	}

    /**
     * Channel stepping goes straight to the middleware and does not update mCurChannelNum.
     */
    @Override
    public boolean playNextChannel_proxy(boolean bUp) throws RemoteException {
        return apiMw.playNextChannel(bUp);
    }

	@Override
	public int getChannelPlayTime_proxy(int iChannelNum) throws RemoteException {
		return 0;
	}

	/**
	 * The ATV scan, AFT, frequency and audio MTS calls below forward to the middleware. The scan
	 * mode is turned into an enum constant by indexing values().
	 */
	@Override
	public void startScan_proxy(int iScanMode, int iStartChannel)
			throws RemoteException {
		apiMw.startScan(ChOsType.EnumATVScanMode.values()[iScanMode],
				iStartChannel);
	}

	@Override
	public void updateAft_proxy(boolean bEnable) throws RemoteException {
		if (bEnable) {
			apiMw.enableAft();
		} else {
			apiMw.disableAft();
		}
	}

	@Override
	public boolean isAftEnabled_proxy() throws RemoteException {
		return apiMw.isAftEnabled();
	}

	@Override
	public int getTunerPllStep_proxy() throws RemoteException {
		return apiMw.getTunerPllStep();
	}

	@Override
	public void setPlayFreq_proxy(int iFreqz) throws RemoteException {
		apiMw.setPlayFreq(iFreqz);
	}

	@Override
	public void pauseScan_proxy() throws RemoteException {
		apiMw.pauseScan();

	}

	@Override
	public void resumeScan_proxy() throws RemoteException {
		apiMw.resumeScan();
	}

	@Override
	public void stopScan_proxy() throws RemoteException {
		apiMw.stopScan();
	}

	@Override
	public int getPlayAudioMode_proxy() throws RemoteException {
		return apiMw.getPlayAudioMode();
	}

	@Override
	public void updateAudioMtsSel_proxy(int iMtsSel) throws RemoteException {
		apiMw.updateAudioMtsSel(iMtsSel);
	}

	@Override
	public void freezeVideo_proxy(boolean bEnable) throws RemoteException {
		if (bEnable) {
			apiMw.freezeVideo();
		} else {
			apiMw.unFreezeVideo();
		}
	}

	/**
	 * Only a caller whose pid holds the resource can mute or unmute. Other callers are ignored
	 * without an error.
	 */
	@Override
	public void muteVideo_proxy(boolean bEnable) throws RemoteException {

		if (checkClientResource(Binder.getCallingPid(), false)) {
			if (bEnable) {
				apiMw.muteVideo();
			} else {
				apiMw.unMuteVideo();
			}
		}
	}
	/**
	 * Internal variant with no resource check. It is used by play_proxy, selectInputSource_proxy,
	 * requestResource_proxy and enterScreenSaver.
	 */
	public void muteVideo(boolean bEnable){
		if (bEnable) {
			apiMw.muteVideo();
		} else {
			apiMw.unMuteVideo();
		}
	}

	@Override
	public boolean isMuteVideo_proxy() throws RemoteException {
		return apiMw.isMuteVideo();
	}

	@Override
	public void enableSourcePlugDetect(boolean bEnable) throws RemoteException {
		apiMw.setSourcePlugDetect(bEnable);
	}

	@Override
	public boolean isSourcePlugOn_proxy(EnumInputSource eInputSrc)
			throws RemoteException {
		return apiMw.isSourcePlugOn(eInputSrc);
	}

	/**
	 * Switches the main source by launching the app mapped to it. Synchronized on this instance,
	 * like the other synchronized proxy methods, so source changes do not interleave.
	 */
	@Override
	public synchronized boolean startInputSource_proxy(int iInputSource,
			int iChannelNum) {

		// The int is used as an index into EnumInputSource. Sources that are not listed, or any
		// call during a scan, return false.
		EnumInputSource eInputSource = EnumInputSource.values()[iInputSource];
		if (mInputSourceList.contains(eInputSource)) {
			Log.d(
					TAG,
					"startInputSource_proxy, iInputSource:" + iInputSource
							+ "iChannelNum:" + iChannelNum);
		} else {
			return false;
		}
		if (isScanning()) {
			return false;
		}
		boolean bSourceChanged = false;
		// The last source moves only on a real change. Launching the current source again keeps
		// the old last source for returnLastInputSource_proxy.
		if (eInputSource !=mCurMainInputSource) {
			mLastMainInputSource = mCurMainInputSource;
			mCurMainInputSource = eInputSource;
			tvosDatabaseHandler.setLastInputSource(mCurMainInputSource);
			bSourceChanged = true;
		} 
		// The app is launched even when the source did not change, and "bSourceChanged" tells it
		// which case applies. "TargetSource" is always -1, and "ChannelNum" passes through, with
		// -1 when no channel is asked for.
		Intent intent = new Intent();
		intent.setClassName(
				mInputSourceAppInfoMap.get(eInputSource).strPackageName,
				mInputSourceAppInfoMap.get(eInputSource).strMainActivity);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("TargetSource", -1);
		intent.putExtra("ChannelNum", iChannelNum);
		intent.putExtra("bSourceChanged",bSourceChanged);
		Log.d(
				TAG,
				"startActivity：" + mInputSourceAppInfoMap.get(eInputSource).strMainActivity+", iInputSource:" + iInputSource + ", iChannelNum:" + iChannelNum);
		mContext.startActivity(intent);
		return true;
	}

	/**
	 * Switches the middleware's input without launching any app.
	 */
	@Override
	public synchronized boolean selectInputSource_proxy(int iInputSource)
			throws RemoteException {
		EnumInputSource eInputSource = EnumInputSource.values()[iInputSource];
		if (mInputSourceList.contains(eInputSource)) {
			Log.d(TAG, "selectInputSource, iInputSource:" + iInputSource);
		} else {
			return false;
		}
		// Allowed only while the current scene is ATV, and refused during a scan. Video is unmuted
		// first.
		if (mCurPlayerScenes != ENUMPlayerScenes.EN_PLAYER_SCENES_ATV) {
			return false;
		}

		if (isScanning()) {
			return false;
		}
		if (isMuteVideo_proxy()) {
			muteVideo(false);
		}
		// The middleware is switched only for ATV-scene sources that are not already its main
		// source. A DTV or external source passes every check and returns true, yet nothing
		// changes.
		if (mInputSourcePlayerScenesMap.get(eInputSource) == ENUMPlayerScenes.EN_PLAYER_SCENES_ATV
				&& eInputSource != apiMw
						.getCurInputSource(ChOsType.EnumPipInputSource.E_MAIN_INPUT_SOURCE)) {
			Log.d(TAG,"apiMw apiMw selectInputSource_proxy");
			apiMw.selectInputSource(eInputSource);
			if (eInputSource !=mCurMainInputSource) {
				mLastMainInputSource = mCurMainInputSource;
				mCurMainInputSource = eInputSource;
				tvosDatabaseHandler.setLastInputSource(mCurMainInputSource);
			}
			

		}
		return true;
	}

	/**
	 * Returns ordinals. The sub source is set to NONE in init and nothing in this class changes it
	 * afterwards.
	 */
	@Override
	public int getCurInputSource_proxy(boolean bPipInputSource) {
		return bPipInputSource ? mCurSubInputSource.ordinal()
				: mCurMainInputSource.ordinal();
	}

	/**
	 * PIP is not handled. Starting the last source swaps the last and current values, so a second
	 * call goes back again.
	 */
	@Override
	public boolean returnLastInputSource_proxy(boolean bPipInputSource)
			throws RemoteException {
		if (bPipInputSource) {
			return false;
		}
		if (mLastMainInputSource == mCurMainInputSource) {
			return false;
		}
		return startInputSource_proxy(mLastMainInputSource.ordinal(), -1);
	}

	/**
	 * Restores playback after power-on, either in the background or by launching the current
	 * source's app.
	 */
	@Override
	public boolean restorePlayerScenes_proxy(ITVCallBack cb,boolean bBackgroudPlay)
			throws RemoteException {
		Log.d(TAG, "restorePoweroffPlayerScenes  " + bBackgroudPlay);
		boolean result = true;
		// Runs once per instance: starts the DTV service and applies the hotel power-on source.
		if (bFirstPlay) {
			if (isSupportDTV()) {
				TvosTvAppConfigXmlInfo tvappInfo = mInputSourceAppInfoMap
						.get(EnumInputSource.E_INPUT_SOURCE_DTV);
				// The DTV service is started by class name inside the fixed DTV package, with the
				// product's DTV type as "supportDTVType".
				if (tvappInfo.strService != null) {
					int dtvtype = getCurrentProductIsDTV();
					Log.d(TAG, "Start DTV service first " + tvappInfo.strService +" dtv type : "+dtvtype);
					Intent dtvTntent = new Intent();
					dtvTntent.setClassName(
						"com.syvovio.tvos.dtv", tvappInfo.strService);
					dtvTntent.putExtra("supportDTVType", dtvtype);
					dtvTntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startService(dtvTntent);
				}
			}
			// The hotel source is used only if its value is below the NONE ordinal and the source
			// is listed. ATV also takes the hotel channel. Both are held in memory only and are
			// not persisted.
			if (getHotelMode()) {
				int iHotelSource = getHotelPowerOnSource();
				if (iHotelSource < EnumInputSource.E_INPUT_SOURCE_NONE.ordinal()) {
					if (mInputSourceList.contains(EnumInputSource.values()[iHotelSource])) {
						mCurMainInputSource = EnumInputSource.values()[iHotelSource];
						if (iHotelSource== EnumInputSource.E_INPUT_SOURCE_ATV.ordinal()) {
							mCurChannelNum = getHotelPowerOnChannel();
						}
					}
				}
			}
			bFirstPlay = false;

		}
		// Background play plays without launching any app and then marks the AP as at home.
		if (bBackgroudPlay) {
			if (mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_DTV) {
				if (getDTVInstance()) {
					// DTV plays only with at least one channel and a prepare result of 0. The
					// caller becomes the resource holder, and the listener is registered so status
					// events reach onDTVStatusChange.
					if (mDtvManager.getChannelCount() > 0) {
						synchronized(mDtvManager){	
							if (mDtvManager.prepare() == 0) {
								registerClient(cb, true);
								Log.d(TAG, "mDtvManager play");
								int dtvChannel = mDtvManager
										.getDTVCurrentChannel();
								// -1 means there is no current channel, so the last channel is
								// played instead.
								if (dtvChannel == -1) {
									dtvChannel = mDtvManager.getDTVLastChannel();
								}
								mDtvManager.play(dtvChannel);
								mDtvManager
										.registerStatusListener(dtvStatusListener);
								bReleaseDtv = false;
								bHasDtvResource = true;
							} else {
								Log.e(TAG, "mDtvManager prepare failed");
							}
						}
					}
				}
			}else{
				// The ATV resource is requested first, so the scene is ATV before
				// selectInputSource_proxy, which needs that scene. Only the ATV source then plays
				// the stored channel.
				Log.d(TAG, "restorePlayerScenes_proxy E_INPUT_SOURCE_ATV");
				requestResource_proxy(cb, EnumResource.CH_RESOURCE_ATV, null);
				selectInputSource_proxy(mCurMainInputSource.ordinal());
				if (mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_ATV) {
					apiMw.play(mCurChannelNum);
				}
			}
			SetApStatus(true);
		} else {
			// The foreground path's result is whatever startInputSource_proxy returns.
			boolean bStartAPByDTV = false;	
			if (!bStartAPByDTV) {
				result = startInputSource_proxy(mCurMainInputSource.ordinal(), -1);
			}
		}
		return result;
	}

	@Override
	public boolean getInputSourceList_proxy(InputSourceModel inputSourceModel)
			throws RemoteException {
		inputSourceModel.setChannelList(mInputSourceList);
		return true;
	}

	/**
	 * Any mode other than PIP or POP fills the model with an empty list.
	 */
	@Override
	public boolean getPipPopSupportedSourceList_proxy(EnumPipMode ePipPopMode,
			EnumInputSource eInputSrc, InputSourceModel inputSourceModel)
			throws RemoteException {
		List<EnumInputSource> inputSrcList = new ArrayList<EnumInputSource>();
		if (ePipPopMode == EnumPipMode.E_PIP_MODE) {
			inputSrcList = apiMw.getPipSupportedSourceList(eInputSrc);

		} else if (ePipPopMode == EnumPipMode.E_POP_MODE) {
			inputSrcList = apiMw.getPopSupportedSourceList(eInputSrc);
		}
		inputSourceModel.setChannelList(inputSrcList);
		return true;
	}

	@Override
	public EnumPipReturn enablePip_proxy(EnumInputSource eMainInputSrc,
			EnumInputSource eSubInputSrc, VideoWindowInfo videoInfo)
			throws RemoteException {
		return apiMw.enablePip(eMainInputSrc, eSubInputSrc, videoInfo);
	}

	@Override
	public EnumPipReturn enablePop_proxy(EnumInputSource eMainInputSrc,
			EnumInputSource eSubInputSrc) throws RemoteException {
		return apiMw.enablePop(eMainInputSrc, eSubInputSrc);
	}

	@Override
	public boolean setPipSubWindow_proxy(VideoWindowInfo dispWinInfo)
			throws RemoteException {
		return apiMw.setPipSubWindow(dispWinInfo);
	}

	/**
	 * true selects EnumScalerWindow.values()[1] and false selects values()[0].
	 */
	@Override
	public boolean switchFocusWindow_proxy(boolean bMainWindow)
			throws RemoteException {
		return apiMw
				.setPipDisplayFocusWindow((ChOsType.EnumScalerWindow.values()[bMainWindow ? 1
						: 0]));
	}

	@Override
	public boolean isHdmiMode_proxy() throws RemoteException {
		return apiMw.isHdmiMode();
	}

	@Override
	public boolean isSignalStable_proxy() throws RemoteException {
		return apiMw.isSignalStable();
	}

	/**
	 * In the OTHER scene the caller's object is left untouched.
	 */
	@Override
	public void getVideoInfo_proxy(VideoInfo videoInfo) throws RemoteException {
		if (mCurPlayerScenes != ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER) {
			videoInfo.setVideoInfo(apiMw.getVideoInfo());
		}
	}

	/**
	 * Reports signal stability, the same value as isSignalStable_proxy.
	 */
	@Override
	public boolean isVideoPlaying() {
		return apiMw.isSignalStable();
	}

	@Override
	public boolean isPlaying_proxy() throws RemoteException {
		return apiMw.isPlaying();
	}

	@Override
	public void setPlayWindow_proxy(VideoWindowInfo videoWinInfo)
			throws RemoteException {
		apiMw.setPlayWindow(videoWinInfo);
	}
	
	@Override
	public boolean setOverScanZoomFull(boolean b3D_OS100,boolean bZoomFull, boolean bUpdateNow){
		return apiMw
		.setOverScanZoomFull(b3D_OS100,bZoomFull,bUpdateNow);
	}
	@Override
	public void getPlayWindow_proxy(VideoWindowInfo videoWinInfo)
			throws RemoteException {
		videoWinInfo.setVideoWindowInfo(apiMw.getPlayWindow());
	}

	@Override
	public void getFullPlayWindow_proxy(VideoWindowInfo videoWinInfo)
			throws RemoteException {
		videoWinInfo.setVideoWindowInfo(apiMw.getVideoFullWindow());
	}

	@Override
	public boolean isFullDisplayWindow() throws RemoteException {
		return apiMw.isFullDisplayWindow();
	}

	@Override
	public boolean resetDisplayWindow() {
		return apiMw.resetDisplayWindow();
	}

	/**
	 * Gives the caller the playback resource and moves the middleware to the scene the config maps
	 * to the resource. Refused during a scan, and for DTV-scene targets while a special resource
	 * is held.
	 */
	@Override
	public boolean requestResource_proxy(ITVCallBack cb,
			EnumResource eResource, String exInfo) {
		ENUMPlayerScenes eTargetPlayerScenes = tvosConfigHandler
				.getPlayerScenes(eResource);

		if (isScanning()) {
			return false;
		}
		if (null != exInfo) {
			Log.d(TAG, "URL = " + exInfo);
		}

		if (bSpecResource && (eTargetPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_DTV)) {
			return false;
		}

		// The previous holder is first told, synchronously with a 1000 value, that it lost the
		// resource, whenever the current scene is DTV or ATV, unless both scenes are DTV. Example:
		// ATV to ATV still sends it, DTV to DTV does not.
		if ((mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_DTV || mCurPlayerScenes==ENUMPlayerScenes.EN_PLAYER_SCENES_ATV)
				&& (eTargetPlayerScenes != mCurPlayerScenes || eTargetPlayerScenes != ENUMPlayerScenes.EN_PLAYER_SCENES_DTV)) {
			mTVEventHandler.processMessageSync(
					EnumTVEventType.TV_EV_RESOURCE_LOST, 1000);
		}
		// Under the instance lock the previous holder loses its flag, and the scene changes only
		// if it differs.
		synchronized (this) {
			checkClientResource(mCurrClientPid, true);
			if (eTargetPlayerScenes != mCurPlayerScenes) {
				apiMw.changePlayerScenes(eTargetPlayerScenes);
				mCurPlayerScenes = eTargetPlayerScenes;
				// When apiMw.isPDP() is true, a wake-lock message is queued with arg1 1 for the
				// OTHER scene and 0 for any other scene.
				if (apiMw.isPDP()) {
					int iRelease = 0;
					if (mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER) {
						iRelease = 1;
					}
					if (mTVEventHandler != null) {
						Message m = mTVEventHandler.obtainMessage(
								EnumTVEventType.TV_EV_WAKE_LOCK.ordinal(),
								iRelease, 0);
						mTVEventHandler.sendMessage(m);
					}
				}
			}
			// The caller becomes the holder and current client.
			registerClient(cb, true);
		}
		Log.d(TAG,"tvos reset !!!!!!!!!!!!!!!!!!!!!!!!!!");
		apiMw.enableUserMute(false);
		// The display window is reset for resources ordered before CH_RESOURCE_NET, or when the
		// top package differs from the last request's. A repeated network request from the same
		// app keeps its window.
		mActivityManager = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
		ComponentName cn = mActivityManager.getRunningTasks(1).get(0).topActivity;
		if(eResource.ordinal()<EnumResource.CH_RESOURCE_NET.ordinal() || 
				!mLastPackageName.equals(cn.getPackageName())){
			resetDisplayWindow();
		}
		mLastPackageName = cn.getPackageName();
		muteVideo(false);
		// Leaving the home state stops signal broadcasts to the launcher.
		SetApStatus(false);
		// If the scene is DTV while this class still holds DTV from background play, a release is
		// queued 300 ms later, replacing any release already pending.
		if (bHasDtvResource
				&& mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_DTV) {
			bReleaseDtv = true;
			if (mTVEventHandler != null) {
				Message m = mTVEventHandler.obtainMessage(
						EnumTVEventType.TV_EV_RELEASE_DTV.ordinal(), 0, 0);
				mTVEventHandler
						.removeMessages(EnumTVEventType.TV_EV_RELEASE_DTV
								.ordinal());
				mTVEventHandler.sendMessageDelayed(m, 300);
			}
		}
		mTVEventHandler.removeMessages(EnumTVEventType.TV_EV_ENTER_SCREENSAVER.ordinal());
		return true;
	}

	/**
	 * Releases only for a caller that holds the resource. The first check runs without the lock,
	 * and the second check inside the lock also clears the flag, so only one concurrent caller
	 * gets through.
	 */
	@Override
	public boolean releaseResource() throws RemoteException {

		ENUMPlayerScenes otherScenes = ENUMPlayerScenes.EN_PLAYER_SCENES_OTHER;
		if (checkClientResource(Binder.getCallingPid(), false)) {
			synchronized (this) {

				if (checkClientResource(Binder.getCallingPid(), true)) {
					if (mCurPlayerScenes != otherScenes) {
							// When this class holds DTV, only a release message is posted and true
							// is returned. The scene stays as it is and user mute is not touched.
							if (bHasDtvResource && getDTVInstance()) {
								Log.d(TAG, " dtv releaseResource!!!!!!!!!!!");
								bReleaseDtv = true;
								if (mTVEventHandler != null) {
									Message m = mTVEventHandler.obtainMessage(
											EnumTVEventType.TV_EV_RELEASE_DTV
													.ordinal(), 0, 0);
									mTVEventHandler.sendMessage(m);
								}
								return true;
							} else {
								// Otherwise the scene drops to OTHER, and a PDP panel is sent a
								// wake-lock message with arg1 1.
								Log.d(TAG, "tvos releaseResource!!!!!!!!!!!");
								apiMw.changePlayerScenes(otherScenes);
								mCurPlayerScenes = otherScenes;
								if (apiMw.isPDP()) {
									if (mTVEventHandler != null) {
										Message m = mTVEventHandler
												.obtainMessage(
														EnumTVEventType.TV_EV_WAKE_LOCK
																.ordinal(), 1,
														0);
										mTVEventHandler.sendMessage(m);
									}
								}
							}
					}
					// User mute is disabled whether or not the scene was already OTHER.
					apiMw.enableUserMute(false);
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Returns 1 when DTV is unavailable. Only a 0 from the manager sets bSpecResource.
	 */
	@Override
	public int requestSpecResource(int type, int id) {
		int ret = 1;
		if (getDTVInstance()) {
			ret = mDtvManager.requestSpecResource(type, id);
		}
		if (ret == 0) {
			bSpecResource = true;
		} else {
			TVOSLog.e(TAG, "requestSpecResource failed !");
		}
		return ret;
	}

	/**
	 * Only a 0 from the manager clears bSpecResource; any other result leaves it set.
	 */
	@Override
	public int releaseSpecResource(int type, int id) {
		int ret = 1;
		if (getDTVInstance()) {
			ret = mDtvManager.releaseSpecResource(type, id);
		}
		if (ret == 0) {
			bSpecResource = false;
		} else {
			TVOSLog.e(TAG, "releaseSpecResource failed !");
		}
		return ret;
	}
	/**
	 * Stores the chosen display-name index for a source under "sourceName" plus the source
	 * ordinal.
	 */
	@Override
	public boolean setSourceNameIndex(EnumInputSource inputSource, int index)
			throws RemoteException {
		return tvosDatabaseHandler.setItemVal("sourceName"
				+ inputSource.ordinal(), index);
	}

	@Override
	public int getSourceNameIndex(EnumInputSource inputSource)
			throws RemoteException {
		return tvosDatabaseHandler.getItemIntVal("sourceName"
				+ inputSource.ordinal());
	}

	/**
	 * Index 0 is a placeholder that getCurrSourceName treats as "no custom name".
	 */
	private static String[] mInputSourceNameList = { "- - - -", "录像机", "DVD",
			"卫星机顶盒", "PVR机顶盒", "高清播放器", "AV接收机", "游戏机", "摄像机", "PC", "DVI设备",
			"电视", "网络电视", "蓝光", "HD DVD", "DMA", };

	@Override
	public List<String> getSourceNames() throws RemoteException {
		List<String> soutceNames = new ArrayList<String>();
		for (int i = 0; i < mInputSourceNameList.length; i++) {
			soutceNames.add(mInputSourceNameList[i]);
		}
		return soutceNames;
	}

	/**
	 * A stored index from 1 up to the list length minus one picks the custom name. Index 0 or any
	 * out-of-range value falls back to fixed names for some sources.
	 */
	@Override
	public String getCurrSourceName() throws RemoteException {
		int nameIndex = getSourceNameIndex(mCurMainInputSource);
		if ((nameIndex > 0) && (nameIndex < mInputSourceNameList.length)) {
			return mInputSourceNameList[nameIndex];
		} else if (mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_ATV) {
			return "模拟电视";
		} else if (mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_DTV) {
			return "数字电视";
		} else if (mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_CVBS) {
			return "AV";
		} else if (mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_HDMI) {
			return "HDMI1";
		} else if (mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_VGA2) {
			return "PC";
		} else {
			// For any other source the name is the text after the last underscore of the constant;
			// E_INPUT_SOURCE_VGA gives "VGA".
			return mCurMainInputSource.toString().substring(
					mCurMainInputSource.toString().lastIndexOf("_") + 1);
		}
	}

	@Override
	public EnumInputSource getPowerOnInputSource() {
		return mPowerOnInputSource;
	}

	/**
	 * Negative stored counts are reported as 0.
	 */
	@Override
	public int getSourceWatchedTimes(EnumInputSource inputSource) {
		int times = tvosDatabaseHandler
				.getItemIntVal("sourceTimes"
						+ inputSource.ordinal());
		if (times < 0) {
			times = 0;
		}
		return times;
	}

	@Override
	public void setSmartSourceOnOff(boolean smartSourceOnOff) {
		tvosDatabaseHandler.setItemVal("smartSourceOnOff",
				smartSourceOnOff ? 1 : 0);
	}

	@Override
	public boolean getSmartSourceOnOff() {
		return tvosDatabaseHandler
				.getItemIntVal("smartSourceOnOff") == 1;
	}

	/**
	 * Counts a view for one source and decays all the others by integer division. Example: 10
	 * becomes 190 / 20 = 9, and 1 becomes 0, so rarely watched sources fade out.
	 */
	private void setSourceWatchedTimes(EnumInputSource inputSource) {
		for (EnumInputSource tempInputSource : mInputSourceList) {
			String key = "sourceTimes"
					+ tempInputSource.ordinal();
			int times = tvosDatabaseHandler.getItemIntVal(key);
			if (times < 0) {
				times = 0;
			}
			if (tempInputSource == inputSource) {
				times++;
			} else {
				times = times * 19 / 20;
			}
			tvosDatabaseHandler.setItemVal(key, times);
		}
	}

	/**
	 * Writes the raw count, but only for listed sources.
	 */
	@Override
	public void setSourceWatchedTimes(EnumInputSource inputSource, int times) {
		if (mInputSourceList.contains(inputSource)) {
			String key = "sourceTimes"
					+ inputSource.ordinal();
			tvosDatabaseHandler.setItemVal(key, times);
		}
	}

	/**
	 * The picture settings below forward to the middleware. Getters return enum ordinals, and
	 * setters turn ints back into constants by indexing values().
	 */
	@Override
	public int getPictureMode() throws RemoteException {
		return apiMw.getPictureMode().ordinal();
	}

	@Override
	public boolean setPictureMode(int iPictureMode) throws RemoteException {
		return apiMw.setPictureMode(ChOsType.ENUMPictureMode.values()[iPictureMode]);
	}

	@Override
	public int getPictureItemValue(int item) throws RemoteException {
		return apiMw.getPictureItemValue(ChOsType.ENUMPictureItem.values()[item]);
	}

	@Override
	public boolean setPictureItemValue(int item, int value)
			throws RemoteException {
		return apiMw.setPictureItemValue(ChOsType.ENUMPictureItem.values()[item], value);
	}


	@Override
	public int getZoomMode() throws RemoteException {
		return apiMw.getZoomMode().ordinal();
	}

	/**
	 * bSave is passed along so the middleware can tell a saved change from a temporary one.
	 */
	@Override
	public boolean setZoomMode(boolean bSave,int iZoomMode) throws RemoteException {
		return apiMw.setZoomMode(bSave,ChOsType.ENUMZoomMode.values()[iZoomMode]);
	}

	@Override
	public int[] getCinemaZoomParas() throws RemoteException {
		return apiMw.getCinemaZoomParas();
	}

	@Override
	public boolean setCinemaZoomParas(int posY, int size)
			throws RemoteException {
		return apiMw.setCinemaZoomParas(posY, size);
	}

	@Override
	public int getPanoZoomPos() throws RemoteException {
		return apiMw.getPanoZoomPos();
	}

	@Override
	public boolean setPanoZoomPos(int pos) throws RemoteException {
		return apiMw.setPanoZoomPos(pos);
	}

	@Override
	public int[] getPicturePosition() throws RemoteException {
		return apiMw.getPicturePosition();
	}

	@Override
	public boolean setPicturePosition(int posX, int posY)
			throws RemoteException {
		return apiMw.setPicturePosition(posX, posY);
	}

	@Override
	public int getOverScanMode() throws RemoteException {
		return apiMw.getOverScanMode().ordinal();
	}

	@Override
	public boolean setOverScanMode(int iMode) throws RemoteException {
		return apiMw.setOverScanMode(ChOsType.ENUMOverScanMode.values()[iMode]);
	}

	@Override
	public Rect getOverScanWindow() throws RemoteException {
		return apiMw.getOverScanWindow();
	}

	@Override
	public boolean setOverScanWindow(Rect overScanRect) throws RemoteException {
		return apiMw.setOverScanWindow(overScanRect);
	}

	@Override
	public boolean resetOverScanWindow() throws RemoteException {
		return apiMw.resetOverScanWindow();
	}

	@Override
	public int getColorTempMode() throws RemoteException {
		return apiMw.getColorTemperature().ordinal();
	}

	@Override
	public boolean setColorTempMode(int iColorTemp) throws RemoteException {
		return apiMw
				.setColorTemperature(ChOsType.ENUMColorTempMode.values()[iColorTemp]);
	}

	@Override
	public int getColorTempItem(int item) throws RemoteException {
		return apiMw.getColorTempItem(ChOsType.ENUMColorTempItem.values()[item]);
	}

	@Override
	public boolean setColorTempItem(int item, int value)
			throws RemoteException {
		return apiMw.setColorTempItem(ChOsType.ENUMColorTempItem.values()[item], value);
	}

	@Override
	public boolean getNRFlag() throws RemoteException {
		return apiMw.getNRFlag();
	}

	@Override
	public boolean setNRFlage(boolean flag) throws RemoteException {
		return apiMw.setNRFlage(flag);
	}

	@Override
	public boolean getPQIncreaseFlag() throws RemoteException {
		return apiMw.getPQIncreaseFlag();
	}

	@Override
	public boolean setPQIncreaseFlag(boolean flag) throws RemoteException {
		return apiMw.setPQIncreaseFlag(flag);
	}

	@Override
	public int getBackLight() throws RemoteException {
		return apiMw.getBackLight();
	}

	@Override
	public boolean setBackLight(int value) throws RemoteException {
		return apiMw.setBackLight(value);
	}

	@Override
	public boolean getDynamicDepthFlag() throws RemoteException {
		return apiMw.getDynamicDepthFlag();
	}

	@Override
	public boolean setDynamicDepthFlag(boolean flag) throws RemoteException {
		return apiMw.setDynamicDepthFlag(flag);
	}

	@Override
	public boolean getMemmcFlag() throws RemoteException {
		return apiMw.getMemmcFlag();
	}

	@Override
	public boolean setMemmcFlag(boolean flag) throws RemoteException {
		return apiMw.setMemmcFlag(flag);
	}

	@Override
	public boolean getBlackLevelFlag() throws RemoteException {
		return apiMw.getBlackLevelFlag();
	}

	@Override
	public boolean setBlackLevelFlag(boolean flag) throws RemoteException {
		return apiMw.setBlackLevelFlag(flag);
	}

	// fot PC mode
	@Override
	public boolean IsHDMI() throws RemoteException {
		return apiMw.isHdmiMode();
	}

	@Override
	public void startPcModeAtuoTune() throws RemoteException {
		apiMw.startPcModeAutoTune();
	}

	@Override
	public int getClock() throws RemoteException {
		return apiMw.getClock();
	}

	@Override
	public boolean setClock(int value) throws RemoteException {
		return apiMw.setClock(value);
	}

	@Override
	public int getPhase() throws RemoteException {
		return apiMw.getPhase();
	}

	@Override
	public boolean setPhase(int value) throws RemoteException {
		return apiMw.setPhase(value);
	}

	@Override
	public boolean getPCModeFlag() throws RemoteException {
		return apiMw.getPCModeFlag();
	}

	@Override
	public boolean setPCModeFlag(boolean flag) throws RemoteException {
		return apiMw.setPCModeFlag(flag);
	}

	@Override
	public int getResolution() throws RemoteException {
		return apiMw.getResolution().ordinal();
	}

	@Override
	public boolean setResolution(int iResolution) throws RemoteException {
		return apiMw
				.setResolution(ChOsType.ENUMResolution.values()[iResolution]);
	}

	@Override
	public boolean getPixelMoveFlag() throws RemoteException {
		return apiMw.getPixelMoveFlag();
	}

	@Override
	public boolean setPixelMoveFlag(boolean flag) throws RemoteException {
		return apiMw.setPixelMoveFlag(flag);
	}

	@Override
	public int get4X3EdgeMode() throws RemoteException {
		return apiMw.get4X3EdgeMode().ordinal();
	}

	@Override
	public boolean set4X3EdgeMode(int iScrPrt) throws RemoteException {
		return apiMw
				.set4X3EdgeMode(ChOsType.ENUM4X3EdgeMode.values()[iScrPrt]);
	}

	/**
	 * Stored in the database. enterScreenSaver uses this value plus one as the "Scrsaver_app"
	 * entry count, so 0 selects the first entry.
	 */
	@Override
	public int getScreenProtectMode() {
		return tvosDatabaseHandler
				.getItemIntVal("ScreenProtectMode");
	}

	@Override
	public boolean setScreenProtectMode(int iScrPrt) throws RemoteException {
		return tvosDatabaseHandler.setItemVal(
				"ScreenProtectMode", iScrPrt);
	}

	@Override
	public boolean getPowerSaveFlag() throws RemoteException {
		return apiMw.getPowerSaveFlag();
	}

	@Override
	public boolean setPowerSaveFlag(boolean flag) throws RemoteException {
		return apiMw.setPowerSaveFlag(flag);
	}

	@Override
	public int getPowerConsumption() throws RemoteException {
		return apiMw.getPowerConsumption();
	}

	@Override
	public boolean getEyeLoveFlag() throws RemoteException {
		return apiMw.getEyeLoveFlag();
	}

	@Override
	public boolean setEyeLoveFlag(boolean flag) throws RemoteException {
		return apiMw.setEyeLoveFlag(flag);
	}

	@Override
	public int getColorRoomItem(int item) throws RemoteException {
		return apiMw.getColorRoomItem(ChOsType.ENUMColorRoomItem.values()[item]);
	}

	@Override
	public boolean setColorRoomItem(int item, int value) throws RemoteException {
		return apiMw.setColorRoomItem(ChOsType.ENUMColorRoomItem.values()[item], value);
	}

	@Override
	public boolean resetPictrue() throws RemoteException {
		return apiMw.resetPictrue();
	}

	@Override
	public boolean resetPictureColorSpace() {
		return apiMw.resetPictureColorSpace();
	}

	/**
	 * The sound settings below forward to the middleware with the same ordinal-to-enum conversion.
	 */
	@Override
	public int getSoundMode() throws RemoteException {
		return apiMw.getSoundMode().ordinal();
	}

	@Override
	public boolean setSoundMode(int iSoundMode) throws RemoteException {
		return apiMw.setSoundMode(ChOsType.ENUMSoundMode.values()[iSoundMode]);
	}

	@Override
	public int getSoundModeItem(int item) throws RemoteException {
		return apiMw.getSoundModeItem(ChOsType.ENUMSoundModeItem.values()[item]);
	}

	@Override
	public boolean setSoundModeItem(int item, int value) throws RemoteException {
		return apiMw.setSoundModeItem(ChOsType.ENUMSoundModeItem.values()[item], value);
	}

	@Override
	public boolean getSurroundFlag() throws RemoteException {
		return apiMw.getSurroundFlag();
	}

	@Override
	public boolean setSurroundFlag(boolean flag) throws RemoteException {
		return apiMw.setSurroundFlag(flag);
	}

	@Override
	public boolean setAudioChannelVolume(int iVolume) throws RemoteException {
		return apiMw.setAudioChannelVolume(iVolume);
	}

	@Override
	public boolean setAudioTV(boolean bfgEnable) throws RemoteException {
		return apiMw.setAudioTV(bfgEnable);
	}

	@Override
	public boolean setAudioUSB(boolean bfgEnable) throws RemoteException {
		return apiMw.setAudioUSB(bfgEnable);
	}

	@Override
	public int getBalance() throws RemoteException {
		return apiMw.getBalance();
	}

	@Override
	public boolean setBalance(int value) throws RemoteException {
		return apiMw.setBalance(value);
	}

	@Override
	public boolean getMuteFlag() throws RemoteException {
		return apiMw.getMuteFlag();
	}

	@Override
	public boolean setMuteFlag(boolean flag) throws RemoteException {
		return apiMw.setMuteFlag(flag);
	}

	@Override
	public boolean enableUserMute(boolean enable) throws RemoteException {
		if (checkClientResource(Binder.getCallingPid(), false)) {
			return apiMw.enableUserMute(enable);
		}
		return false;
	}

	@Override
	public int getVolume() throws RemoteException {
		return apiMw.getVolume();
	}

	@Override
	public boolean setVolume(int value) throws RemoteException {
		return apiMw.setVolume(value);
	}

	@Override
	public int getAudioType() throws RemoteException {
		return apiMw.getAudioType().ordinal();
	}

	@Override
	public int getSpdifMode() throws RemoteException {
		return apiMw.getSpdifMode().ordinal();
	}

	@Override
	public boolean setSPdifMode(int iSpdifMode) throws RemoteException {
		return apiMw.setSPdifMode(ChOsType.ENUMSpdifMode.values()[iSpdifMode]);
	}

	@Override
	public int getSpeaker() throws RemoteException {
		return apiMw.getSpeaker().ordinal();
	}

	@Override
	public boolean setSpeaker(int iSpecker) throws RemoteException {
		return apiMw.setSpeaker(ChOsType.ENUMSpeckerMode.values()[iSpecker]);
	}

	@Override
	public int getSoundChannel() throws RemoteException {
		return apiMw.getSoundChannel().ordinal();
	}

	/**
	 * With bSave the channel is set through setSoundChannel; otherwise updateSoundChannel is used.
	 */
	@Override
	public boolean setSoundChannel(boolean bSave,int iSudChannel)
			throws RemoteException {
		return bSave?apiMw
				.setSoundChannel(ChOsType.ENUMSoundChannle.values()[iSudChannel]):apiMw.
							updateSoundChannel(ChOsType.ENUMSoundChannle.values()[iSudChannel]);
	}

	@Override
	public boolean updateVolumeCompVal(int value) throws RemoteException {
		return apiMw.updateVolumeCompVal(value);
	}

	@Override
	public boolean getAVCFlag() throws RemoteException {
		return apiMw.getAVCFlag();
	}

	@Override
	public boolean setAVCFlag(boolean flag) throws RemoteException {
		return apiMw.setAVCFlag(flag);
	}

	@Override
	public boolean needSelectMicroPhone() throws RemoteException {
		return apiMw.needSelectMicroPhone();
	}

	@Override
	public boolean selectMicroPhone(int iMicPhone) throws RemoteException {
		return apiMw
				.selectMicroPhone(ChOsType.ENUMMicPhone.values()[iMicPhone]);
	}

	@Override
	public boolean isEnablePowerOnMusic() throws RemoteException {
		return apiMw.isEnablePowerOnMusic();
	}

	@Override
	public boolean setPowerOnMusic(boolean bEnable) throws RemoteException {
		return apiMw.setPowerOnMusic(bEnable);
	}

	@Override
	public boolean isEnableKeySound() throws RemoteException {
		return apiMw.isEnableKeySound();
	}

	@Override
	public boolean setKeySound(boolean bEnable) throws RemoteException {
		return apiMw.setKeySound(bEnable);
	}

	/** new for audio **/
	@Override
	public int[] GetSpectrumInfo() throws RemoteException {
		return apiMw.GetSpectrumInfo();
	}

	@Override
	public boolean resetSound() throws RemoteException {
		return apiMw.resetSound();
	}

	/**
	 * The 3D settings below forward to the middleware.
	 */
	@Override
	public int getSupport3DMode() throws RemoteException {
		return apiMw.getSupport3DMode();
	}

	@Override
	public boolean getReal3DFlag() throws RemoteException {
		return apiMw.getReal3DFlag();
	}

	@Override
	public int get3DMode() throws RemoteException {
		return apiMw.get3DMode().ordinal();
	}

	@Override
	public boolean select3DMode(int i3dMode) {
		return apiMw.select3DMode(ChOsType.ENUM3DMode.values()[i3dMode]);
	}

	@Override
	public int get3Dto2DFlag() throws RemoteException {
		return apiMw.get3Dto2DFlag();
	}

	@Override
	public boolean select3Dto2DFlag(boolean flag) throws RemoteException {
		return apiMw.select3Dto2DFlag(flag);
	}

	@Override
	public int getLRSwitchFlag() throws RemoteException {
		return apiMw.getLRSwitchFlag();
	}

	@Override
	public boolean selectLRSwitchFlag(boolean flag) throws RemoteException {
		return apiMw.selectLRSwitchFlag(flag);
	}

	@Override
	public int getWatchDistance() throws RemoteException {
		return apiMw.getWatchDistance();
	}

	@Override
	public boolean setWatchDistance(int distance) throws RemoteException {
		return apiMw.setWatchDistance(distance);
	}

	@Override
	public int getComfortable() throws RemoteException {
		return apiMw.getComfortable().ordinal();
	}

	@Override
	public boolean setComfortable(int iComfortable) throws RemoteException {
		return apiMw.setComfortable(ChOsType.ENUM3DComfortable.values()[iComfortable]);
	}

	@Override
	public int get3Ddepth() throws RemoteException {
		return apiMw.get3Ddepth();
	}

	@Override
	public boolean select3Ddepth(int value) throws RemoteException {
		return apiMw.select3Ddepth(value);
	}

	/**
	 * Reads the same middleware depth as get3Ddepth, and selectOSD3Ddepth writes it through
	 * select3Ddepth.
	 */
	@Override
	public int getOSD3Ddepth() throws RemoteException {
		return apiMw.get3Ddepth();
	}

	@Override
	public boolean selectOSD3Ddepth(int value) throws RemoteException {
		return apiMw.select3Ddepth(value);
	}

	@Override
	public boolean getAutoDetectFlag() throws RemoteException {
		return apiMw.getAutoDetectFlag();
	}

	@Override
	public boolean selectAutoDetectFlag(boolean flag) throws RemoteException {
		return apiMw.selectAutoDetectFlag(flag);
	}
    /**
     * The flag is kept locally because sendSignalBCToLauncher and onDTVStatusChange depend on it.
     */
    @Override
    public boolean SetApStatus(boolean bApAtHomeFlag) {
    	isApAtHome = bApAtHomeFlag;
        return apiMw.SetApStatus(bApAtHomeFlag);
    }
    @Override
	public void startCaptureLogo(CaptureWindowInfo capWinSettings,
			String strLogoURL) throws RemoteException {
		apiMw.startCaptureLogo(capWinSettings, strLogoURL);
	}

	@Override
	public void stopCaptureLogo() throws RemoteException {
		apiMw.stopCaptureLogo();
	}

	/**************************************************************
	 * Proxy interface for factory panel
	 * 
	 */
	@Override
	public PanelInfo getPanelInfo(PanelInfo panelinfo) throws RemoteException {
		return apiMw.getPanelInfo();
	}

	@Override
	public List<String> getAllPanelList() throws RemoteException {
		return apiMw.getAllPanelList();
	}

	@Override
	public boolean selectPanelWithName(String strPanelName)
			throws RemoteException {
		return apiMw.selectPanelWithName(strPanelName);
	}

	@Override
	public int getCurrentPanelIndex() throws RemoteException {
		return apiMw.getCurrentPanelIndex();
	}

	@Override
	public int getSupportPanelNum() throws RemoteException {
		return apiMw.getSupportPanelNum();
	}

	@Override
	public boolean getPanelMemcFlag() throws RemoteException {
		return apiMw.getPanelMemcFlag();
	}

	@Override
	public boolean getPanel4Kmultiplied2KFlag() throws RemoteException {
		return apiMw.getPanel4Kmultiplied2KFlag();
	}

	@Override
	public void setPanelDBLParavalue(int u8index, int u8value)
			throws RemoteException {
		apiMw.setPanelDBLParavalue(u8index, u8value);
	}

	@Override
	public int[] getPanelDBLParavalue(int u8size) throws RemoteException {
		return apiMw.getPanelDBLParavalue(u8size);
	}

	@Override
	public boolean selectPanelWithindex(int index) throws RemoteException {
		return apiMw.selectPanelWithindex(index);
	}

	/**************************************************************
	 * Proxy interface for factory product
	 * 
	 */
	@Override
	public String getCurProductName() throws RemoteException {
		return apiMw.getCurProductName();
	}

	@Override
	public List<String> getAllProductList() throws RemoteException {
		return apiMw.getAllProductList();
	}

	@Override
	public int getCurrentProductIndex() throws RemoteException {
		return apiMw.getCurrentProductIndex();
	}

	@Override
	public boolean selectProductWithIndex(int index) throws RemoteException {
		return apiMw.selectProductWithIndex(index);
	}

	@Override
	public int getSupportProductNum() throws RemoteException {
		return apiMw.getSupportProductNum();
	}

	@Override
	public boolean selectProductWithName(String strProductName)
			throws RemoteException {
		return apiMw.selectProductWithName(strProductName);
	}

	@Override
	public String getCurProductType() throws RemoteException {
		return apiMw.getCurProductType();
	}

	@Override
	public int getCurProductSPDIFType() throws RemoteException {
		return apiMw.getCurProductSPDIFType();
	}

	@Override
	public String getBuildTime() throws RemoteException {
		return apiMw.getBuildTime();
	}

	/**************************************************************
	 * Proxy interface for factory product version and mac info
	 * 
	 */
	@Override
	public String getPQVersion() throws RemoteException {
		return apiMw.getPQVersion();
	}

	@Override
	public String getAQVersion() throws RemoteException {
		return apiMw.getAQVersion();
	}

	@Override
	public String getFPVersion() throws RemoteException {
		return apiMw.getFPVersion();
	}

	@Override
	public String getHWVersion() throws RemoteException {
		return apiMw.getHWVersion();
	}

	@Override
	public String getMAC() throws RemoteException {
		return apiMw.getMAC();
	}

	/**
	 * An IllegalValueException from the middleware is caught and reported as false.
	 */
	@Override
	public boolean setMAC(String mac) throws RemoteException {
		try {
			return apiMw.setMAC(mac);
		} catch (IllegalValueException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public int getScreenCS() throws RemoteException {
		return apiMw.getScreenCS();
	}

	@Override
	public boolean upgradeScreen() throws RemoteException {
		return apiMw.upgradeScreen();
	}

	@Override
	public int getPIDStatus() throws RemoteException {
		return apiMw.getPIDStatus();
	}

	@Override
	public String getPID() throws RemoteException {
		return apiMw.getPID();
	}

	@Override
	public void setPID(String PID) throws RemoteException {
		apiMw.setPID(PID);
	}

	@Override
	public void resetEEP() throws RemoteException {
		apiMw.resetEEP();
	}

	/**************************************************************
	 * Proxy interface for dtvm
	 * 
	 */
	@Override
	public String getDTVMWVersion() throws RemoteException {
		// Formats "V" plus the main version, a dot and the sub version; main 2 and sub 5 give
		// "V2.5". Returns null when DTV is unavailable or there is no version.
		if (getDTVInstance()) {
			DTVM.DTVVersionInfo DTVMWVersion = mDtvManager.getDTVSwVersion();
			if (DTVMWVersion != null) {
				String version = "V"+ DTVMWVersion.miMainVersion+"." + DTVMWVersion.miSubVersion;
				return version;
			} else {
				Log.d(TAG, " mDtvManager.getDTVSwVersion() fail !!!! ");
			}
		}
		return null;
	}

	@Override
	public String getDTVCardStatus() throws RemoteException {
		// Stays "NO Card" unless the card status is 3. Then type 0 gives "ci Card", type 1 gives
		// the card ID, and other types keep the default.
		String status = "NO Card";
		if (getDTVInstance()) {
			DTVM.CardStatus DTVCardStatus = mDtvManager.getCardStatus();
			if (DTVCardStatus != null) {
				if (DTVCardStatus.miCardStatus == 3) {
					if (DTVCardStatus.miCardType == 0) {
						status = "ci Card";
					} else if (DTVCardStatus.miCardType == 1) {
						status = DTVCardStatus.mstrCardID;
					}
				}
			}
		}
		return status;
	}

    /**
     * Returns -1 when DTV is unavailable or has no channels.
     */
    @Override
    public long getDTVTime() throws RemoteException {
        long time = -1;

        if (getDTVInstance()){
            if (mDtvManager.getChannelCount() > 0){
                time = mDtvManager.getDTVUtcTime();
            }
        }
        return time;
    }

	/**************************************************************
	 * Proxy interface for net active
	 * 
	 */
	@Override
	public boolean getNetActive() throws RemoteException {
		return apiMw.getNetActive();
	}

	@Override
	public boolean factoryManualNetAct() throws RemoteException {
		return apiMw.factoryManualNetAct();
	}

	@Override
	public boolean marketManualNetAct() throws RemoteException {
		return apiMw.marketManualNetAct();
	}

	@Override
	public boolean clearNetActive() throws RemoteException {
		return apiMw.clearNetActive();
	}
	@Override
	public boolean clearApp() throws RemoteException {
		return apiMw.clearApp();
	}
	@Override
	public boolean energyEfficiency() throws RemoteException {
		return apiMw.energyEfficiency();
	}

	/**************************************************************
	 * Proxy interface for energy save and panel on on
	 * 
	 */
	
	@Override
	public boolean isSuportEnergySave() throws RemoteException {
		return apiMw.isSuportEnergySave();
	}

	@Override
	public int getEnergySaveMode() throws RemoteException {
		return apiMw.getEnergySaveMode().ordinal();
	}

	/**
	 * The mode is cached so postSystemKeyEvent_proxy can detect the panel-off state.
	 */
	@Override
	public boolean setEnergySaveMode(int iEnergySaveMode) throws RemoteException {
		mEnergySaveMode = ChOsType.ENUMEnergySaveMode.values()[iEnergySaveMode];
		return apiMw.setEnergySaveMode(ChOsType.ENUMEnergySaveMode.values()[iEnergySaveMode]);
	}

	@Override
	public boolean getEnergySavePromptMode() throws RemoteException {
		return apiMw.getEnergySavePromptMode();
	}

	@Override
	public boolean setEnergySavePromptMode(boolean value)
			throws RemoteException {
		return apiMw.setEnergySavePromptMode(value);
	}

	@Override
	public int getEnergySavePromptValue() throws RemoteException {
		return apiMw.getEnergySavePromptValue();
	}

	/**
	 * A session override, when set, wins over the stored "NoSignalPoweroff" value.
	 */
	@Override
	public boolean getNoSignalPowerOffMode() {
		if (mNoSignalPowerOff == -1) {
			if (tvosDatabaseHandler
					.getItemIntVal("NoSignalPoweroff") == 1) {
				return true;
			} else {
				return false;
			}
		} else {
			if (mNoSignalPowerOff == 1) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * In hotel mode with auto preset, only the in-memory override changes and true is returned.
	 * Otherwise the result of the database write is returned.
	 */
	@Override
	public boolean setNoSignalPowerOffMode(boolean value)
			throws RemoteException {
		boolean result = true;
		if (isHotelMode() && getHotelAutoPresetFlag()) {
			mNoSignalPowerOff = value ? 1 : 0;
		} else {
			result = tvosDatabaseHandler.setItemVal(
					"NoSignalPoweroff", value ? 1 : 0);
		}
		return result;
	}

	/**
	 * -1 means no override; 1 and 0 mean on and off.
	 */
	private static int mNoSignalPowerOff = -1;

	@Override
	public boolean getVGASleepMode() {
		return apiMw.getVGASleepMode();
	}

	@Override
	public boolean setVGASleepMode(boolean value) throws RemoteException {
		return apiMw.setVGASleepMode(value);
	}

	/*************************************************************
	 * Proxy interface for peripheral access
	 * 
	 */
	@Override
	public int[] readPeripheral(int cmd, int address, int size)
			throws RemoteException {
		return apiMw.readPeripheral(cmd, address, size);
	}

	@Override
	public void writePeripheral(int cmd, int address, int size, int[] data)
			throws RemoteException {
		apiMw.writePeripheral(cmd, address, size, data);
	}

	/**************************************************************
	 * Proxy interface for SystemControl
	 * 
	 */
	@Override
	public void setDriverOperate(int iTypeId, int iDataLength, int[] iData)
			throws RemoteException {
		apiMw.setDriverOperate(iTypeId, iDataLength, iData);
	}

	/**
	 * enterScreenSaver requests one value for the mode on-off type and reads element 0 of the
	 * result.
	 */
	@Override
	public int[] getDriverOperate(int iTypeId, int iDataLength) {
		return apiMw.getDriverOperate(iTypeId, iDataLength);
	}

	@Override
	public int getCurrentProductRsvForDTV() throws RemoteException {
		return apiMw.getCurrentProductRsvForDTV();
	}

	@Override
	public int getCurrentProductIsCH() throws RemoteException {
		return apiMw.getCurrentProductIsCH();
	}

	@Override
	public int getCurrentProductMicrophone() throws RemoteException {
		return apiMw.getCurrentProductMicrophone();
	}

	@Override
	public int getCurrentProductIncludeEducation() {
		return apiMw.getCurrentProductIncludeEducation();
	}

	@Override
	public int getCurrentProductIncludePCModule() {
		return apiMw.getCurrentProductIncludePCModule();
	}

	@Override
	public int getCurrentProductWIFIType() {
		return apiMw.getCurrentProductWIFIType();
	}
    @Override
    public int getCurrentProductCameraType() {
        return apiMw.getCurrentProductCameraType();
    }
	@Override
	public int getCurrentProduct3DEmit() throws RemoteException {
		return apiMw.getCurrentProduct3DEmit();
	}

	@Override
	public boolean getScreenLRMirror() throws RemoteException {
		return apiMw.getScreenLRMirror();
	}

	@Override
	public boolean getScreenUDMirror() throws RemoteException {
		return apiMw.getScreenUDMirror();
	}

	/**************************************************************
	 * Proxy interface for I2c
	 * 
	 */
	@Override
	public void writeI2C(int iBusSlaveID, int iClk, int iDevAddr,
			int iRegAddrSize, int[] iRegAddr, int iDataSize, int[] iData,
			int iFlg) throws RemoteException {
		apiMw.writeI2C(iBusSlaveID, iClk, iDevAddr, iRegAddrSize, iRegAddr,
				iDataSize, iData, iFlg);
	}

	@Override
	public int[] readI2C(int iBusSlaveID, int iClk, int iDevAddr,
			int iRegAddrSize, int[] iRegAddr, int iDataSize, int iFlg)
			throws RemoteException {
		return apiMw.readI2C(iBusSlaveID, iClk, iDevAddr, iRegAddrSize,
				iRegAddr, iDataSize, iFlg);
	}

	@Override
	public void writeI2CForSeries(int iDevAddr, int iRegAddrSize,
			int iRegAddr, int iDataSize, int[] iData) {
		apiMw.writeI2CForSeries(iDevAddr, iRegAddrSize, iRegAddr, iDataSize,
				iData);
	}

	@Override
	public int[] readI2CForSeries(int iDevAddr, int iRegAddrSize, int iRegAddr,
			int iDataSize) {
		return apiMw.readI2CForSeries(iDevAddr, iRegAddrSize, iRegAddr,
				iDataSize);
	}

	/***********************************************************
	 * Proxy interface for other interfaces
	 * 
	 */

	@Override
	public boolean enterScreenSaver() {
		// Starts the screensaver app when the TV shows no usable picture, then keeps a player
		// resource so signal changes can end it.
		if (bScreenSaverLock) {
			TVOSLog.d(TAG, "bScreenSaverLock");
			return false;
		}
		// Refused unless a TV app is on top, and refused while the driver reports 1 for the mode
		// on-off type.
		if (!isAtvDtvApkRunning()
				|| getDriverOperate(ChOsType.ENUMDriverOperate.CHTV_MW_CUST_SPEC_M_MODE_ONOFF.ordinal(), 1)[0] == 1) {
			return false;
		}
		// Refused for ATV with a stable signal, and for education products on either VGA source.
		if (mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_ATV
				&& apiMw.isSignalStable()) {
			return false;
		}
		if (getCurrentProductIncludeEducation() == 1
				&& (getCurInputSource_proxy(false) == EnumInputSource.E_INPUT_SOURCE_VGA.ordinal() || getCurInputSource_proxy(false) == EnumInputSource.E_INPUT_SOURCE_VGA2.ordinal())) {
			return false;
		}
		// The sleep time passed on is 30 for VGA with sleep mode on, 900 (15 times 60) for DTV or
		// ATV with no-signal power-off on, and -1 otherwise.
		int times = -1;
		if (getCurInputSource_proxy(false) == EnumInputSource.E_INPUT_SOURCE_VGA.ordinal()) {
			if (getVGASleepMode()) {
				times = 30 ;
			}
		} else if (getCurInputSource_proxy(false) == EnumInputSource.E_INPUT_SOURCE_DTV.ordinal()
				|| getCurInputSource_proxy(false) == EnumInputSource.E_INPUT_SOURCE_ATV.ordinal()) {
			if (getNoSignalPowerOffMode()) {
				times = 15 * 60;
			}
		}
		// The screensaver variant comes from the stored screen protect mode.
		TvosTvAppConfigXmlInfo scrSaverAppInfo = tvosConfigHandler
				.getInstalledTvAppWithNameCount(
						"Scrsaver_app",
						getScreenProtectMode() + 1);
		if (scrSaverAppInfo == null) {
			Log.e(TAG, "ap not install !!!!!!!!!!!!");
			return false;
		}
		// The flag is set before the launch, so key and signal handlers treat the screensaver as
		// running from now on.
		bScreenSaver = true;
		Intent intent = new Intent();
		intent.setClassName(scrSaverAppInfo.strPackageName,
				scrSaverAppInfo.strMainActivity);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("sleepTimes", times);
		Log.d(TAG, "startActivity PackageName :"
				+ scrSaverAppInfo.strPackageName + "ActivityName："
				+ scrSaverAppInfo.strMainActivity + "sleepTimes :" + times);
		mContext.startActivity(intent);

		// For DTV the manager is prepared and listened to, so an OK status ends the screensaver
		// through onDTVStatusChange. For other sources the ATV resource is taken.
		if (mCurMainInputSource == EnumInputSource.E_INPUT_SOURCE_DTV) {
			if (getDTVInstance()) {
				synchronized(mDtvManager){
					mDtvManager.prepare();
					mDtvManager.registerStatusListener(dtvStatusListener);
					bReleaseDtv = false;
					bHasDtvResource = true;
				}
			}
		} else {
			requestResource_proxy(null, EnumResource.CH_RESOURCE_ATV, null);
		}
		muteVideo(true);
		return true;
	}

	/**
	 * A running screensaver is closed first, and further starts are then refused until
	 * unlockScreenSaver.
	 */
	@Override
	public boolean lockScreenSaver() throws RemoteException {
		if (isScreenSaveApkRunning()) {
			leaveScreenSaver();
		}
		bScreenSaverLock = true;
		return true;
	}

	/**
	 * When a TV app is on top without a stable signal, TV_EV_ENTER_SCREENSAVER is queued 5000 ms
	 * later. The next key press cancels it.
	 */
	@Override
	public boolean unlockScreenSaver() throws RemoteException {
		bScreenSaverLock = false;
		if (isAtvDtvApkRunning() && !isSignalStable_proxy()) {
			Log.d(TAG, "delay " + 1000 * 15 + " ms send enter screen saver message !!");
			mTVEventHandler.sendEmptyMessageDelayed(
					EnumTVEventType.TV_EV_ENTER_SCREENSAVER.ordinal(),
					1000 * 5);
		}
		return true;
	}

	/**
	 * Clears the flag and broadcasts the quit action. It always returns false.
	 */
	@Override
	public boolean leaveScreenSaver() {
		bScreenSaver = false;
		Intent intent = new Intent("com.syvovio.CKYquitscsr");
		mContext.sendBroadcast(intent);
		return false;
	}

	/**
	 * With bSleep the VGA sleep driver value is set to 1 first. Shutdown is then requested with no
	 * confirmation dialog.
	 */
	@Override
	public void systemStandby(boolean bSleep) throws RemoteException {
		if (bSleep) {
			int[] iData = {1};
			apiMw.setDriverOperate(ChOsType.ENUMDriverOperate.CHTV_MW_CUST_SPEC_VGA_SLEEP
			.ordinal(), iData.length, iData);
		}
		Intent shutdown = new Intent(Intent.ACTION_REQUEST_SHUTDOWN);
		shutdown.putExtra(Intent.EXTRA_KEY_CONFIRM,false);
		shutdown.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(shutdown);
	}

	/**
	 * Records the channel and program for an external collector in a fixed file, creating the
	 * directory if it is absent.
	 */
	@Override
	public void setDTVPlayingInfo(String strChannelName, String strProgramName)
			throws RemoteException {
		Runtime runtime = Runtime.getRuntime();
		String INFO_DATA_FILE_PATH = "/tmp/InfoCollectData";
		String INFO_DATA_FILE_NAME = "InfoCollect.sav";
		String fwriteString = "03|";
		Log.d(TAG, "setDTVPlayingInfo strChannelName:" + strChannelName
				+ "strProgramName:" + strProgramName);
		File InfoFilePath = new File(INFO_DATA_FILE_PATH.toString());
		if (!InfoFilePath.exists()) {
			InfoFilePath.mkdir();
			try {
				runtime.exec("chmod 777 " + InfoFilePath);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// A channel "A" with program "B" writes "03|07|AB" followed by a newline.
		fwriteString += "07|" +strChannelName + strProgramName  + "\n";
		String INFO_DATA_FILE = INFO_DATA_FILE_PATH + "/"
				+ INFO_DATA_FILE_NAME;
		try {
			// The false append flag overwrites the file, so only the latest entry remains.
			FileWriter fw = new FileWriter(INFO_DATA_FILE, false);
			fw.write(fwriteString);
			fw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		try {
			runtime.exec("chmod 777 " + INFO_DATA_FILE);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Silently ignored when ten tasks are stored or the time is already past. The new task takes
	 * slot index mScheduleTaskNum, at the end of both the list and the database.
	 */
	@Override
	public void addAnScheduleTask(ScheduleTask task) throws RemoteException {
		int iTaskid;
		Log.d(TAG, "addAnScheduleTask"+ mScheduleTaskNum +"task.mUtcTime"+task.mUtcTime +"System.currentTimeMillis()"+System.currentTimeMillis());
		if(mScheduleTaskNum < SCHEDULE_TASK_MAX && task.mUtcTime >= System.currentTimeMillis()){
			iTaskid = mScheduleTaskNum;
			synchronized(mTaskList){
				mTaskList.add(task);
			}
			mScheduleTaskNum++;
			tvosDatabaseHandler.setItemVal("ScheduleTaskNum", mScheduleTaskNum);
			tvosDatabaseHandler.setItemVal("ScheduleTaskType" + iTaskid,task.mTaskType.ordinal());
			tvosDatabaseHandler.setItemVal("ScheduleTaskTime" + iTaskid, task.mUtcTime);
			tvosDatabaseHandler.setItemVal("ScheduleTaskInfo" + iTaskid, task.mExtraInfo);
		    // Armed at once: a posted update would read mUpdateTask only later, after another task
		    // may have replaced it.
		    mUpdateTask = task;
		    updateScheduleTaskAlarm(false);
		}
	}

	/**
	 * Cancels the task's alarm and closes the gap in the database. Deleting index 1 of three tasks
	 * leaves a count of 2 and copies the old third task into slot 1.
	 */
	@Override
	public void delAnScheduleTask(ScheduleTask task) throws RemoteException {
		int iTaskid;
		iTaskid = removeTask(task);
		if(iTaskid != -1){
			mUpdateTask = task;
			updateScheduleTaskAlarm(true);
			mScheduleTaskNum--;
			tvosDatabaseHandler.setItemVal("ScheduleTaskNum", mScheduleTaskNum);
			// Slots past the new count keep their old values, but ScheduleTaskInit never reads
			// beyond the count.
			while (iTaskid < mScheduleTaskNum) {
				ScheduleTask tmpTask = mTaskList.get(iTaskid);
				tvosDatabaseHandler.setItemVal("ScheduleTaskType" + iTaskid,tmpTask.mTaskType.ordinal());
				tvosDatabaseHandler.setItemVal("ScheduleTaskTime" + iTaskid, tmpTask.mUtcTime);
				tvosDatabaseHandler.setItemVal("ScheduleTaskInfo" + iTaskid, tmpTask.mExtraInfo);
				iTaskid++;
			}
		}
	}
	/**
	 * Returns the index of the first task equal in type, time and info, or -1. Removing inside the
	 * loop works only because the method returns right after.
	 */
	private int removeTask(ScheduleTask task){
		int taskid = 0;
		synchronized(mTaskList){
			for(ScheduleTask temptask:mTaskList){
				if((temptask.mTaskType == task.mTaskType) &&(temptask.mUtcTime == task.mUtcTime) && (temptask.mExtraInfo == task.mExtraInfo)){
					mTaskList.remove(taskid);
					return taskid;
				}
				taskid++;
			}
		}
		return -1;
	}
	/**
	 * Builds a new list of the tasks whose type ordinal matches.
	 */
	@Override
	public List<ScheduleTask> getTaskList(int iTaskType) throws RemoteException {
		List<ScheduleTask> typeList = new ArrayList<ScheduleTask>();
		for(ScheduleTask task:mTaskList){
			if(iTaskType == task.mTaskType.ordinal()){
				typeList.add(task);
			}
		}
		return typeList;
	}
	/**
	 * Routes a key to the handler. Wakes the panel first, closes the screensaver, then queues the
	 * key.
	 */
	@Override
	public boolean postSystemKeyEvent_proxy(int keyCode) throws RemoteException {
		boolean result = false;

		Log.d(TAG, "postSystemKeyEvent_proxy, TVOS key" + keyCode);
		// The first key in panel-off mode only turns the panel back on and is not queued. It
		// returns true for every key code except 4117.
		if (mEnergySaveMode == ChOsType.ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_PANELOFF) {
			mEnergySaveMode = ChOsType.ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_OFF;
			apiMw
					.setEnergySaveMode(ChOsType.ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_OFF);
			Log.d(TAG, "enable pic !!!");
			result = (keyCode == 4117) ? false : true;
		} else {
			// Otherwise a running screensaver is closed and held DTV is released at once, with no
			// 300 ms delay. The key is then posted as TV_EV_SYSTEM_KEY, and the method returns
			// false.
			if (isScreenSaveApkRunning()) {
				leaveScreenSaver();
				if (bHasDtvResource
						&& mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_DTV) {
					bReleaseDtv = true;
					if (mTVEventHandler != null) {
						Message m = mTVEventHandler.obtainMessage(
								EnumTVEventType.TV_EV_RELEASE_DTV.ordinal(), 0,
								0);
						mTVEventHandler.sendMessage(m);
					}
				}
			}
			if (mTVEventHandler != null) {
				Message m = mTVEventHandler.obtainMessage(
						EnumTVEventType.TV_EV_SYSTEM_KEY.ordinal(), keyCode, 0);
				mTVEventHandler.sendMessage(m);
			}
		}
		return result;
	}

	@Override
	public int getChannelMax() throws RemoteException {
		return apiMw.getChannelMax();
	}

	@Override
	public int getValidChannelCount() throws RemoteException {
		return apiMw.getValidChannelCount();
	}

	/**
	 * Returns the cached ATV channel and does not ask the middleware.
	 */
	@Override
	public int getCurChannelNum() throws RemoteException {
		return mCurChannelNum;
	}

	@Override
	public ATVChannelInfo getChannelInfo(int iChannelNum)
			throws RemoteException {
		return apiMw.getChannelInfo(iChannelNum);
	}

	@Override
	public boolean setChannelInfo(int iChannelNum, ATVChannelInfo channelInfo)
			throws RemoteException {
		return apiMw.setChannelInfo(iChannelNum, channelInfo);
	}

	@Override
	public int getNextChannelNum(int iChannelNum, boolean bUp)
			throws RemoteException {
		return apiMw.getNextChannelNum(iChannelNum, bUp);
	}

	@Override
	public boolean swapChannel(int iSourceChannelNum, int iDestChannelNum)
			throws RemoteException {
		return apiMw.swapChannel(iSourceChannelNum, iDestChannelNum);
	}

	@Override
	public int getChannelVolComp(int iChanelNum) throws RemoteException {
		return apiMw.getChannelVolComp(iChanelNum);
	}

	@Override
	public boolean setChannelVolComp(int iChanelNum, int iChannelVolComp)
			throws RemoteException {

		return apiMw.setChannelVolComp(iChanelNum, iChannelVolComp);
	}

	@Override
	public boolean getChannelSkip(int iChannelNum) throws RemoteException {
		return apiMw.getChannelSkip(iChannelNum);
	}

	@Override
	public void skipChannel(int iChannelNum) throws RemoteException {
		apiMw.skipChannel(iChannelNum);
	}

	@Override
	public void unSkipChannel(int iChannelNum) throws RemoteException {
		apiMw.unSkipChannel(iChannelNum);
	}

	@Override
	public boolean getChannelLock(int iChannelNum) throws RemoteException {
		return apiMw.getChannelLock(iChannelNum);
	}

	@Override
	public boolean lockChannel(int iChannelNum) throws RemoteException {
		return apiMw.lockChannel(iChannelNum);
	}

	@Override
	public boolean unLockChannel(int iChannelNum) throws RemoteException {
		return apiMw.unLockChannel(iChannelNum);
	}

	@Override
	public boolean getChannelFavorite(int iChannelNum) throws RemoteException {
		return apiMw.getChannelFavorite(iChannelNum);
	}

	@Override
	public void setChannelFavorite(int iChannelNum) throws RemoteException {
		apiMw.setChannelFavorite(iChannelNum);
	}

	@Override
	public void unSetChannelFavorite(int iChannelNum) throws RemoteException {
		apiMw.unSetChannelFavorite(iChannelNum);
	}

	@Override
	public String getChannelName(int iChannelNum) throws RemoteException {
		return apiMw.getChannelName(iChannelNum);
	}

	@Override
	public void setChannelName(int iChannelNum, String strChannelName)
			throws RemoteException {
		apiMw.setChannelName(iChannelNum, strChannelName);
	}

	@Override
	public String getChannelLogoURL(int iChannelNum) throws RemoteException {
		return apiMw.getChannelLogoURL(iChannelNum);
	}

	@Override
	public boolean setChannelLogoURL(int iChannelNum, String strChannelLogoURL)
			throws RemoteException {
		return apiMw.setChannelLogoURL(iChannelNum, strChannelLogoURL);
	}

	@Override
	public boolean updateChannelinfo() throws RemoteException {
		return apiMw.updateChannelinfo();
	}

	@Override
	public boolean resetAllChannel() throws RemoteException {
		return apiMw.resetAllChannel();
	}

	@Override
	public int getChannelMtsSel(int iChannelNum) throws RemoteException {
		return apiMw.getChannelMtsSel(iChannelNum);
	}

	@Override
	public void setChannelMtsSel(int iChannelNum, int iMtsSel)
			throws RemoteException {
		apiMw.setChannelMtsSel(iChannelNum, iMtsSel);
	}

	/**
	 * The ATV favorite flag is stored as 1 or 0 in the database.
	 */
	@Override
	public boolean isATVFavorite() {
		return tvosDatabaseHandler
				.getItemIntVal("ATVFavorite") == 1;
	}

	@Override
	public void setATVFavorite(boolean bFavorite) {
		tvosDatabaseHandler.setItemVal("ATVFavorite",
				bFavorite ? 1 : 0);
	}

	@Override
	public String[] getSettingUnResetPackages() throws RemoteException {
		return tvosConfigHandler.getSettingUnResetPackages();
	}

	@Override
	public String[] getFactoryUnResetPackages() throws RemoteException {
		return tvosConfigHandler.getFactoryUnResetPackages();
	}

	/**
	 * Database defaults are restored first. Mask 0 resets DTV, through the manager fetched here or
	 * one cached earlier, and then reinitialises the system. Any other mask calls resetSystem.
	 */
	@Override
	public boolean resetTVOSIntSettings_proxy(int iMask) throws RemoteException {
		tvosDatabaseHandler.resetDefault();
		Log.d(TAG, "resetTVOSIntSettings_proxy " + iMask);
		getDTVInstance();
		if (iMask == 0) {
			if(mDtvManager != null){
				mDtvManager.SystemReset(1);
			}	
			apiMw.systemInit();
		} else {
			apiMw.resetSystem();
		}
		return true;
	}

	/**
	 * Acts only while a TV app is on top. An activity app already on top returns true without a
	 * start. A service app is started every time.
	 */
	@Override
	public boolean enterFactoryMode_proxy() throws RemoteException {
		Log.d(TAG, "enterFactoryMode");
		boolean result = false;
		TvosTvAppConfigXmlInfo tvappInfo = tvosConfigHandler
				.getInstalledTvAppWithNameCount(
						"Factory_app", 1);
		if (tvappInfo != null) {
			if (isAtvDtvApkRunning()) {
				if (tvappInfo.bStartByActivity == true) {
					if (tvappInfo.strPackageName
							.equals(tvosConfigHandler.getTopTaskPackageName())) {
						Log.d(TAG, "TVApp already started with with "
								+ tvappInfo.strMainActivity + " !!!");
						return true;
					} else {
						Log.d(TAG, "Start TVApp with activity"
								+ tvappInfo.strMainActivity);
						Intent intent = new Intent();
						intent.setClassName(tvappInfo.strPackageName,
								tvappInfo.strMainActivity);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(intent);
					}
				} else {
					Log.d(TAG, "Start TVApp with service"
							+ tvappInfo.strService);
					Intent intent = new Intent();
					intent.setClassName(tvappInfo.strPackageName,
							tvappInfo.strService);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startService(intent);
				}
				result = true;
			}
		} else {
			Log.e(TAG, "Factory app not install yet!!!");
		}
		return result;
	}

	@Override
	public TVOSVersion getTVOSVersion() throws RemoteException {
		return new TVOSVersion(0, 1);
	}

	/**
	 * Uses the second "Settings_app" entry, and always starts it without a key code or top-task
	 * check.
	 */
	@Override
	public void enterSetting() throws RemoteException {
		Log.d(TAG, "enterSetting");
		TvosTvAppConfigXmlInfo tvappInfo = tvosConfigHandler
				.getInstalledTvAppWithNameCount(
						"Settings_app", 2);
		if (tvappInfo != null) {
			if (tvappInfo.bStartByActivity == true) {
				Log.d(TAG, "Start TVApp with activity"
						+ tvappInfo.strMainActivity);
				Intent intent = new Intent();
				intent.setClassName(tvappInfo.strPackageName,
						tvappInfo.strMainActivity);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startActivity(intent);
			} else {
				Log.d(TAG, "Start TVApp with service" + tvappInfo.strService);
				Intent intent = new Intent();
				intent.setClassName(tvappInfo.strPackageName,
						tvappInfo.strService);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				mContext.startService(intent);
			}
		} else {
			Log.e(TAG, "App not find!!!!!!!!!!");
		}
	}

	/**
	 * Opens the status bar's notification panel.
	 */
	@Override
	public void enterInfo() throws RemoteException {
		StatusBarManager sbm = (StatusBarManager) mContext
				.getSystemService(Context.STATUS_BAR_SERVICE);
		sbm.expandNotificationsPanel();
	}

	/**
	 * In the DTV scene this reports whether the DTV manager is busy; in the ATV scene, the
	 * middleware scan state; in any other scene, false.
	 */
	@Override
	public boolean isScanning() {
		if (mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_DTV) {
			if (getDTVInstance()) {
				return (mDtvManager.isDTVBusy());
			}
		} else if (mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_ATV) {
			return apiMw.isScanning();
		}
		return false;
	}

	/**
	 * Requires DTV in the source list and an installed app that matches the DTV source.
	 */
	@Override
	public boolean isSupportDTV() {
		if (mInputSourceList.contains(EnumInputSource.E_INPUT_SOURCE_DTV)) {
			TvosTvAppConfigXmlInfo extSrcAppInfo = tvosConfigHandler
					.getInstalledTvAppWithSourceMatch(EnumInputSource.E_INPUT_SOURCE_DTV);
			if (null != extSrcAppInfo) {
				return true;
			} else {
				Log.e(TAG, "DTV APP NOT installed!!!!!");
				return false;
			}
		}
		return false;
	}

	/**
	 * UNKNOWN, returned when no channel info is found, never counts as radio.
	 */
	@Override
	public boolean isRadio() throws RemoteException {
		boolean isRadio = false;		
		if((getCurDtvServiceType()).equals(DTVM.EnumServiceType.DTV_PROGRAM_TYPE_RADIO))
		{
			isRadio = true;
		}
		return isRadio;
	}
	/**
	 * Looks up the current DTV channel's service type. Without DTV, or without info, the result is
	 * UNKNOWN.
	 */
	private DTVM.EnumServiceType getCurDtvServiceType() throws RemoteException{
		DTVM.EnumServiceType serviceType = DTVM.EnumServiceType.DTV_PROGRAM_TYPE_UNKNOWN;
		int curDtvChannelId = getDTVCurrentChannel();
		DTVM.DTVChannelInfo curChannel= getDTVInstance() ? mDtvManager.getChannelInfo(curDtvChannelId) : null;
		if(null != curChannel){
			serviceType = curChannel.meServiceType;
			}
		return serviceType;
	}
	
		
	/**
	 * ALL fetches the full list; any other type fetches a filtered list. Each entry is copied into
	 * the model class, and the result is an empty list when DTV is unavailable or the manager
	 * returns null.
	 */
	public List<DTVChannelInfo> getDTVChannelList(DTVM.EnumServiceType serviceType) throws RemoteException {
		List<DTVChannelInfo> tvosDTVchannellist = new ArrayList<DTVChannelInfo>();
		if (getDTVInstance()) {
			List<DTVM.DTVChannelInfo> dtvlist;
			if(serviceType.equals(DTVM.EnumServiceType.DTV_RPOGRAM_TYPE_ALL))
			{
				dtvlist = mDtvManager.getChannelList();	
			}else{
				dtvlist = mDtvManager.getChannelListByType(serviceType);	
			}
			if(dtvlist != null) {
				for(DTVM.DTVChannelInfo dtvinfo : dtvlist)
				{
					tvosDTVchannellist.add(new DTVChannelInfo(dtvinfo));
				}
				
			}
			}
		return tvosDTVchannellist;		
		}
	@Override
	public List<DTVChannelInfo> getDTVChannelList() throws RemoteException {
		return getDTVChannelList(DTVM.EnumServiceType.DTV_RPOGRAM_TYPE_ALL);
	}

	@Override
	public List<DTVChannelInfo> getDTVRadioList() throws RemoteException {
		return getDTVChannelList(DTVM.EnumServiceType.DTV_PROGRAM_TYPE_RADIO);
	}

	@Override
	public List<DTVChannelInfo> getDTVProgramList() throws RemoteException {
		return getDTVChannelList(DTVM.EnumServiceType.DTV_PROGRAM_TYPE_TV);
	}

	/**
	 * Returns -1 without DTV or without channels.
	 */
	@Override
	public int getDTVCurrentChannel() throws RemoteException {
		int ret = -1;
		if (getDTVInstance()) {
			if (mDtvManager.getChannelCount() > 0) {
				ret = mDtvManager.getDTVCurrentChannel();
			}
		}
		return ret;
	}
	
	@Override
	public int addDTVTimer(InterTimerInfo timer) {		
		if (getDTVInstance()) {
			return mDtvManager.addTimer(timer);
		}
		return -1;
	}

	
	@Override
	public int deleteDTVTimer(InterTimerInfo timer) {
		if (getDTVInstance()) {
			return mDtvManager.deleteTimer(timer);
		}
		return -1;
	}
	/**
	 * Unlike the other timer calls, which return -1, this returns null when DTV is unavailable.
	 */
	@Override
	public List<InterTimerInfo> getDTVTimerList(int type){

		if (getDTVInstance()) {
			return mDtvManager.getTimerList(type);
		}
		return null;
	}

	@Override
	public int deleteAllDTVTimer() {
		if (getDTVInstance()) {
			return mDtvManager.deleteAllTimer();
		}
		return -1;
	}

	@Override
	public int getDTVCurSourceID() {
        int sourceID = -1;
        
        if (getDTVInstance()){  
            sourceID = mDtvManager.getCurSourceID();
        }
        
        return sourceID;
	}

	/**
	 * Returns the ordinal of the scene last applied through requestResource_proxy or
	 * releaseResource.
	 */
	@Override
	public int getCurrentPlayerScenes() throws RemoteException {
		return mCurPlayerScenes.ordinal();
	}

	@Override
	public boolean stop() throws RemoteException {
		return false;
	}

	@Override
	public boolean restorePlay() throws RemoteException {
		return false;
	}

	/**
	 * Uses the first "Settings_app" entry with "KeyCode" 4125. An activity app already on top is
	 * not started again.
	 */
	@Override
	public void enterCommonSetting() throws RemoteException {
		Log.d(TAG, "enterCommonSetting");
		TvosTvAppConfigXmlInfo tvappInfo = tvosConfigHandler
				.getInstalledTvAppWithNameCount(
						"Settings_app", 1);
		if (tvappInfo != null) {
			if (tvappInfo.bStartByActivity == true) {
				if (tvappInfo.strPackageName
						.equals(tvosConfigHandler.getTopTaskPackageName())) {
					Log.d(TAG, "TVApp already started with with "
							+ tvappInfo.strMainActivity + " !!!");
				} else {
					Log.d(TAG, "Start TVApp with activity"
							+ tvappInfo.strMainActivity);
					Intent intent = new Intent();
					intent.setClassName(tvappInfo.strPackageName,
							tvappInfo.strMainActivity);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra("KeyCode", 4125);
					mContext.startActivity(intent);
				}
			} else {
				Log.d(TAG, "Start TVApp with service" + tvappInfo.strService);
				Intent intent = new Intent();
				intent.setClassName(tvappInfo.strPackageName,
						tvappInfo.strService);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("KeyCode", 4125);
				mContext.startService(intent);
			}
		} else {
			Log.e(TAG, "App not find!!!!!!!!!!");
		}
	}
	@Override
	public CHMWVersion getCHMWSVersion() throws RemoteException {
		return apiMw.getCHMWSVersion();
	}

	/**
	 * Writes "1" or "0" to "runtime.keyboard.convertflag".
	 */
	@Override
	public void updateKeyboardConvertFlag(boolean flag) throws RemoteException {
		if (flag) {
			SystemProperties.set("runtime.keyboard.convertflag", "1");
		} else {
			SystemProperties.set("runtime.keyboard.convertflag", "0");
		}
	}

	/**
	 * Only the scan code decides: 231 to 236 inclusive counts as a keyboard key.
	 */
	@Override
	public boolean isKeyboardKey(int keyCode, int scanCode)
			throws RemoteException {
		if(231 <= scanCode && scanCode <= 236){
			return true;
		}else{
			return false;
		}
	}

	/***********************************************************
	 * Proxy interface for private porperties
	 * 
	 */
	@Override
	public boolean isHelpOn() {
		// The help flag is stored as 1 or 0 in the database.
		return tvosDatabaseHandler.getItemIntVal("TvHelponoff") == 1;
	}

	@Override
	public void setHelpOnOff(boolean bHelp) {
		tvosDatabaseHandler.setItemVal("TvHelponoff",
				bHelp ? 1 : 0);
	}

	@Override
	public void startSearch() {		
	}

	@Override
	public void startFileManager() {		
	}

	@Override
	public void startApplicationlist() {
	}
	/**
	 * Level reported by getDebugLevel; only setDebugLevel changes it.
	 */
	private static int mDebugLevel = 1;
	@Override
	public int getDebugLevel(){
		return mDebugLevel;
	}
	/**
	 * The level goes to the middleware, this field, TVOSLog and the handler as TV_EV_DEBUG_LEVEL
	 * in arg1.
	 */
	@Override
	public void setDebugLevel(int level){
		apiMw.setFactoryDebugLevel(level);
		mDebugLevel = level;
		TVOSLog.setDebugLevel(level);
		
	    if (mTVEventHandler != null) {
	    	Message m = mTVEventHandler.obtainMessage(
	    		EnumTVEventType.TV_EV_DEBUG_LEVEL.ordinal(), level, 0);
	    	mTVEventHandler.sendMessage(m);
	    }
	}
	@Override
	public boolean getHotelMode() {
		return apiMw.getHotelMode();
	}

	/**
	 * The hotel setting is mirrored into "runtime.hotel.mode" so other processes can read it. The
	 * boot receiver writes it again from the middleware.
	 */
	@Override
	public void setHotelMode(boolean bHotelMode) throws RemoteException {
		apiMw.setHotelMode(bHotelMode);
		SystemProperties.set("runtime.hotel.mode", "" + (bHotelMode ? 1 : 0));
	}

	@Override
	public int getHotelPowerOnMode() throws RemoteException {
		return apiMw.getHotelPowerOnMode();
	}

	@Override
	public void setHotelPowerOnMode(int iPowerOnMode) throws RemoteException {
		apiMw.setHotelPowerOnMode(iPowerOnMode);
	}

	@Override
	public int getHotelPowerOnMusicVolume() {
		return apiMw.getHotelPowerOnMusicVolume();
	}

	@Override
	public void setHotelPowerOnMusicVolume(int iPowerOnMusicVolume) {
		apiMw.setHotelPowerOnMusicVolume(iPowerOnMusicVolume);
	}

	@Override
	public int getHotelPowerOnLogoMode() {
		return apiMw.getHotelPowerOnLogoMode();
	}

	@Override
	public void setHotelPowerOnLogoMode(int iPowerOnLogoMode) {
		apiMw.setHotelPowerOnLogoMode(iPowerOnLogoMode);
	}

	@Override
	public int getHotelLogoNum() {
		return apiMw.getHotelLogoNum();
	}

	@Override
	public void setHotelLogoNum(int iLogoNum) {
		apiMw.setHotelLogoNum(iLogoNum);
	}

	@Override
	public int getHotelLogoDisplayTime() {
		return apiMw.getHotelLogoDisplayTime();
	}

	@Override
	public void setHotelLogoDisplayTime(int iLogoDisplayTime) {
		apiMw.setHotelLogoDisplayTime(iLogoDisplayTime);
	}

	@Override
	public int getHotelCloneMode() {
		return apiMw.getHotelCloneMode();
	}

	@Override
	public void setHotelCloneMode(int iCloneMode) {
		apiMw.setHotelCloneMode(iCloneMode);
	}

	@Override
	public boolean hotelClone() {
		return apiMw.hotelClone();
	}

	@Override
	public int getHotelPowerOnVolume() {
		return apiMw.getHotelPowerOnVolume();
	}

	/**
	 * Mirrored into "runtime.hotel.volume" as a decimal string.
	 */
	@Override
	public void setHotelPowerOnVolume(int iPowerOnVolume) {
		apiMw.setHotelPowerOnVolume(iPowerOnVolume);
		SystemProperties.set("runtime.hotel.volume", "" + iPowerOnVolume);
	}

	@Override
	public int getHotelPowerOnSource() {
		return apiMw.getHotelPowerOnSource();
	}

	@Override
	public void setHotelPowerOnSource(int iPowerOnSource) {
		apiMw.setHotelPowerOnSource(iPowerOnSource);
	}

	@Override
	public int getHotelPowerOnChannel() {
		return apiMw.getHotelPowerOnChannel();
	}

	@Override
	public void setHotelPowerOnChannel(int iPowerOnChannel) {
		apiMw.setHotelPowerOnChannel(iPowerOnChannel);
	}

	@Override
	public boolean getHotelAutoPresetFlag() {
		return apiMw.getHotelAutoPresetFlag();
	}

	@Override
	public void setHotelAutoPresetFlag(boolean bAutoPresetFlag) {
		apiMw.setHotelAutoPresetFlag(bAutoPresetFlag);
	}

	@Override
	public int getHotelMaxVolume() {
		return apiMw.getHotelMaxVolume();
	}

	/**
	 * Mirrored into "runtime.hotel.maxvolme", the same key the boot receiver writes.
	 */
	@Override
	public void setHotelMaxVolume(int iMaxVolume) {
		apiMw.setHotelMaxVolume(iMaxVolume);
		SystemProperties.set("runtime.hotel.maxvolme", "" + iMaxVolume);
	}

	@Override
	public boolean getHotelLocalKeyLockFlag() {
		return apiMw.getHotelLocalKeyLockFlag();
	}

	@Override
	public void setHotelLocalKeyLockFlag(boolean bLocalKeyLockFlag) {
		apiMw.setHotelLocalKeyLockFlag(bLocalKeyLockFlag);
		SystemProperties.set("runtime.hotel.keylock", (bLocalKeyLockFlag ? 1
				: 0) + "");
	}

	@Override
	public boolean getHotelTuneLockFlag() {
		return apiMw.getHotelTuneLockFlag();
	}

	@Override
	public void setHotelTuneLockFlag(boolean bTuneLockFlag) {
		apiMw.setHotelTuneLockFlag(bTuneLockFlag);
	}

	@Override
	public int getHotelMusicMode() {
		return apiMw.getHotelMusicMode();
	}

	@Override
	public void setHotelMusicMode(int iMusicMode) {
		apiMw.setHotelMusicMode(iMusicMode);
	}

	@Override
	public int getHotelMusicChannel1(boolean isATVMusicChannel1) {
		return apiMw.getHotelMusicChannel1(isATVMusicChannel1);
	}

	@Override
	public void setHotelMusicChannel1(int iMusicChannel1,boolean isATVMusicChannel1) {
		apiMw.setHotelMusicChannel1(iMusicChannel1,isATVMusicChannel1);
	}

	@Override
	public int getHotelMusicChannel2(boolean isATVMusicChannel2) {
		return apiMw.getHotelMusicChannel2(isATVMusicChannel2);
	}

	@Override
	public void setHotelMusicChannel2(int iMusicChannel2,boolean isATVMusicChannel2) {
		apiMw.setHotelMusicChannel2(iMusicChannel2,isATVMusicChannel2);
	}

	@Override
	public int getHotelMusicChannel3(boolean isATVMusicChannel3) {
		return apiMw.getHotelMusicChannel3(isATVMusicChannel3);
	}

	@Override
	public void setHotelMusicChannel3(int iMusicChannel3,boolean isATVMusicChannel3) {
		apiMw.setHotelMusicChannel3(iMusicChannel3,isATVMusicChannel3);
	}

	@Override
	public int getHotelMusicChannelStart(boolean isATVMusicChannelStart) {
		return apiMw.getHotelMusicChannelStart(isATVMusicChannelStart);
	}

	@Override
	public void setHotelMusicChannelStart(int iMusicChannelStart,boolean isATVMusicChannelStart) {
		apiMw.setHotelMusicChannelStart(iMusicChannelStart,isATVMusicChannelStart);
	}

	@Override
	public int getHotelMusicChannelEnd(boolean isATVMusicChannelEnd) {
		return apiMw.getHotelMusicChannelEnd(isATVMusicChannelEnd);
	}

	@Override
	public void setHotelMusicChannelEnd(int iMusicChannelEnd,boolean isATVMusicChannelEnd) {
		apiMw.setHotelMusicChannelEnd(iMusicChannelEnd,isATVMusicChannelEnd);
	}

	@Override
	public boolean isMusicChannel(int iMusicChannel,boolean isATVMusicChannel) {
		return apiMw.isMusicChannel(iMusicChannel,isATVMusicChannel);
	}

	@Override
	public int getOsdLanguage() {
		return apiMw.getOsdLanguage();
	}

	@Override
	public void saveOsdLanguage(int iOsdLanguage) {
		apiMw.saveOsdLanguage(iOsdLanguage);
	}

	@Override
	public boolean getATVPresetFlag() {
		return apiMw.getATVPresetFlag();
	}

	@Override
	public void setATVPresetFlag(boolean bATVPresetFlag) {
		apiMw.setATVPresetFlag(bATVPresetFlag);
	}

	@Override
	public boolean isHotelMode() {
		return apiMw.isHotelMode();
	}

	@Override
	public boolean isProgramTuneLock() {
		return apiMw.isProgramTuneLock();
	}

	@Override
	public boolean isLocalKeyLock() {
		return apiMw.isLocalKeyLock();
	}

	@Override
	public boolean sysIsMusicChannel(int iMusicChannel, boolean isATVMusicChannel) {
		return apiMw.sysIsMusicChannel(iMusicChannel, isATVMusicChannel);
	}

	/**
	 * Handles schedule alarms, boot, 3D mode changes and DTV start requests sent to the filter
	 * registered in the constructor.
	 */
	private class TVBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (ALARM_ACTION.equals(intent.getAction())) {
				long time=intent.getLongExtra("ScheduleTaskTime", -1);
				// Acts only if the scheduled time and now fall in the same 10-second step modulo
				// 100 steps. Example: 123456 and 129999 both give 12, while 130000 gives 13.
				if((time/10000)%100 == (System.currentTimeMillis()/10000)%100){
					int iTaskType = intent.getIntExtra("ScheduleTaskType", -1);
					int info = intent.getIntExtra("ScheduleTaskInfo", -1);
					// Only one-shot DTV play tasks are acted on here: they are deleted with their
					// alarm. Daily ones keep repeating, and other types do nothing.
					if((iTaskType == ChOsType.ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE.ordinal()) ||(iTaskType == ChOsType.ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_EVERYDAY.ordinal())){
						if (iTaskType == ChOsType.ENUMTaskType.CH_TASK_DTV_PLAY_TARGET_ONCE.ordinal()) {
							ScheduleTask task = new ScheduleTask(
									ChOsType.ENUMTaskType.values()[iTaskType],time,info);
							try {
								delAnScheduleTask(task);
							} catch (RemoteException e) {
								e.printStackTrace();
							}
						}
						
					}
				}
			} else if(SHUTDOWN_ACTION.equals(intent.getAction())) {
			} else if(BOOT_COMPLETED_ACTION.equals(intent.getAction())){
				// At boot the speaker type is broadcast and the hotel properties are written again
				// from middleware values, the extra values only in hotel mode.
				Log.d(TAG,"BOOT_COMPLETED_ACTION");
				Intent volIntent = new Intent("SYVOVIO_SYSTEM_VOLUME_TYPE");
				try {
					volIntent.putExtra("VolumeType", getSpeaker());
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				mContext.sendBroadcast(volIntent);
				int HotelMode = getHotelMode() ? 1 : 0;
				SystemProperties.set("runtime.hotel.mode", ""+HotelMode);
				if (HotelMode == 1) {
					SystemProperties.set("runtime.hotel.maxvolme", ""+ getHotelMaxVolume());
					SystemProperties.set("runtime.hotel.volume", "" + getHotelPowerOnVolume());
					SystemProperties.set("runtime.hotel.keylock",(getHotelLocalKeyLockFlag() ? 1: 0) + "");
				}
			}else if(THREED_ACTION.equals(intent.getAction())) {
				// Only modes from CH_3D_MODE_OFF to CH_3D_MODE_CB by ordinal are applied; the -1
				// default is ignored.
				int i3dMode = intent.getIntExtra("changhongthreedmode", -1);
				if (i3dMode <= ChOsType.ENUM3DMode.CH_3D_MODE_CB.ordinal()&& i3dMode >= ChOsType.ENUM3DMode.CH_3D_MODE_OFF.ordinal()) {
					TVServiceHandler.this.select3DMode(i3dMode);
				}
			}else if(START_DTV.equals(intent.getAction())) {
				Log.d(TAG, "onReceive START_DTV!!!!!!!!");
				// -1 is passed on unchanged when no channel number is given.
				int channelindex = intent.getIntExtra("ChannelNumber", -1);
				Log.d(TAG, "onReceive START_DTV  channelindex : "+channelindex);
				if(channelindex != -1){
					// the top bit marks the value as a DTV channel index
					channelindex = 0x80000000 | (channelindex);
				}
				TVServiceHandler.this.startInputSource_proxy(EnumInputSource.E_INPUT_SOURCE_DTV.ordinal(),channelindex);
			}
		}
	}
	// Hidden key sequence (164, 164, 82, 164, 164, 82) that opens the hotel app
	private void checkHotelKey(int keycode){
        // Any other key, or no TV app on top, resets the count. A wrong key in steps 1 to 4 resets
        // it to 0, not 1, so 164, 164, 164 leaves the count at 0. Step 5 always resets after
        // checking.
        if(((keycode == 82) || (keycode == 164)) &&isAtvDtvApkRunning()){
        switch (mHotelKeyNum) {
        case 0:
            if (keycode == 164) {
                mHotelKeyNum++;
            }
            break;

        case 1:
            if (keycode == 164) {
                mHotelKeyNum++;
            } else {
                mHotelKeyNum = 0;
            }
            break;

        case 2:
            if (keycode == 82) {
                mHotelKeyNum++;
            } else {
                mHotelKeyNum = 0;
            }
            break;

        case 3:
            if (keycode == 164) {
                mHotelKeyNum++;
            } else {
                mHotelKeyNum = 0;
            }
            break;

        case 4:
            if (keycode == 164) {
                mHotelKeyNum++;
            } else {
                mHotelKeyNum = 0;
            }
            break;

        case 5:
            if (keycode == 82) {
            	startHotel();
            }
            mHotelKeyNum = 0;
            break;
        default:
            mHotelKeyNum = 0;
            break;
        }
        }else{
            mHotelKeyNum = 0;
        }
    }
	/**
	 * Starts the first "Hotel_app" entry's main activity. It logs and returns when the app is
	 * missing.
	 */
	@Override
	public void startHotel(){
		TvosTvAppConfigXmlInfo HotelAppInfo = tvosConfigHandler
				.getInstalledTvAppWithNameCount(
						"Hotel_app", 1);
		if (HotelAppInfo == null) {
			Log.e(TAG, "ap not install !!!!!!!!!!!!");
			return;
		}
		Intent intent = new Intent();
		intent.setClassName(HotelAppInfo.strPackageName,HotelAppInfo.strMainActivity);intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Log.d(TAG, "startActivity PackageName :"
				+ HotelAppInfo.strPackageName + "ActivityName："
				+ HotelAppInfo.strMainActivity);
		mContext.startActivity(intent);
	}
	/**
	 * Tuner RF filter checks and margins pass straight through to the middleware.
	 */
	@Override
	public int runningTDA18273CheckRFFilterRobustness()
	{
		return apiMw.runningTDA18273CheckRFFilterRobustness();
	}
	@Override
	public int getRfRilterRatingVHFLow0Margin()
	{
		return apiMw.getRfRilterRatingVHFLow0Margin();
	}
	@Override
	public int getRfRilterRatingVHFLow1Margin()
	{
		return apiMw.getRfRilterRatingVHFLow1Margin();	
	}
	@Override
	public int getRfRilterRatingVHFHigh0Margin()
	{
		return apiMw.getRfRilterRatingVHFHigh0Margin();
	}
	@Override
	public int getRfRilterRatingVHFHigh1Margin()
	{
		return apiMw.getRfRilterRatingVHFHigh1Margin();
	}
	@Override
	public int getRfRilterRatingUHFLow0Margin()
	{
		return apiMw.getRfRilterRatingUHFLow0Margin();
	}
	@Override
	public int getRfRilterRatingUHFLow1Margin()
	{
		return apiMw.getRfRilterRatingUHFLow1Margin();
	}
	@Override
	public int getRfRilterRatingUHFHigh0Margin()
	{
		return apiMw.getRfRilterRatingUHFHigh0Margin();
	}
	@Override
	public int getRfRilterRatingUHFHigh1Margin()
	{
		return apiMw.getRfRilterRatingUHFHigh1Margin();		
	}
	/**
	 * Per-channel volume, delay and AV-out compensation calls pass through to the middleware.
	 */
	@Override
	public void setIndividualChannelVolume(int iAudioChIndex, int ivolume)
	{
		apiMw.setIndividualChannelVolume(iAudioChIndex, ivolume);
	}
	@Override
	public void setChannelDelay(int iChannelIndex, int iDelay)
	{
		apiMw.setChannelDelay(iChannelIndex, iDelay);
	}
	@Override
	public int getChannelDelay(int iChannelIndex)
	{
		return apiMw.getChannelDelay(iChannelIndex);
	}
	@Override
	public void setAvOutChannelDelay(int iDelay)
	{
		apiMw.setAvOutChannelDelay(iDelay);
	}
	@Override
	public int getAvOutChannelDelay()
	{
		return apiMw.getAvOutChannelDelay();
	}
	@Override
	public void setAvOutAudioCompensation(int iVolume)
	{
		apiMw.setAvOutAudioCompensation(iVolume);
	}
	@Override
	public int getAvOutAudioCompensation()
	{
		return apiMw.getAvOutAudioCompensation();		
	}
	/**
	 * Reports the middleware status only in the MMP scene; in any other scene it returns false.
	 */
	@Override
	public boolean get3DMmp4k1kStatus()
	{
		if (mCurPlayerScenes == ENUMPlayerScenes.EN_PLAYER_SCENES_MMP) {
			return apiMw.get3DMmp4k1kStatus();
		}
		return false;
	}
	@Override
	public void setGammaIndex(int iGammaIndex)
	{
		apiMw.setGammaIndex(iGammaIndex);		
	}
	@Override
	public int getGammaIndex()
	{
		return apiMw.getGammaIndex();
	}

		@Override
		public int getPdpLogicUpdateChecksum()
		{
			return apiMw.getPdpLogicUpdateChecksum();
		}		

		/**
		 * The byte array and length go to the middleware unchanged.
		 */
		@Override
		public boolean updatePdpLogic(byte[] pDate, int iLength)
		{
			return apiMw.updatePdpLogic(pDate, iLength);	
		}

		@Override
		public boolean updateCurrentPaneldata()
		{
			return apiMw.updateCurrentPaneldata();
		}	
		
		@Override
		public boolean setPQOnOff(boolean bEnable)
		{
			return apiMw.setPQOnOff(bEnable);
		}
    @Override
    public boolean setMicPhoneVolumeCompensation(int iVolume) {
            return apiMw.setMicPhoneVolumeCompensation(iVolume);
    }

	    /**
	     * restorePlayerScenes_proxy passes this value to the DTV service as "supportDTVType".
	     */
	    @Override
	    public int getCurrentProductIsDTV()
	    {
	     return apiMw.getCurrentProductIsDTV();
	    }

		@Override
		public void ActivateComponent(String compName)
		{
			apiMw.ActivateComponent(compName);
		}

		@Override
		public void InActivateCompoent(String compName)
		{
			apiMw.InActivateCompoent(compName);
		}

		@Override
		public void updateSysStatus(String statusName)
		{
			apiMw.updateSysStatus(statusName);
		}
		@Override
		public boolean IsTTXAvail()
		{
			return apiMw.IsTTXAvail();
		}

		/**
		 * The key code and key-down flag are forwarded as ints to the middleware.
		 */
		@Override
		public void sendkeyEvent(int i4_keycode,int fgKeydown)
		{
			apiMw.sendkeyEvent(i4_keycode, fgKeydown);
		}
		@Override
		public void Market_UpdateCurVolume()
		{
			apiMw.Market_UpdateCurVolume();
		}
		@Override
		public boolean getShopMode()
		{
			return apiMw.getShopMode();
		}

		@Override
		public void saveShopMode(boolean bShopMode)
		{
			apiMw.saveShopMode(bShopMode);
		}
}

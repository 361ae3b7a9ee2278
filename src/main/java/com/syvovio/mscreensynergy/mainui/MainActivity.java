/*
 * Main screen activity for finding, choosing and controlling a TV on the local network, and for
 * the media features around it. onCreate records screen and version info and checks whether this
 * version runs for the first time. It then builds a three-page pager with tab buttons and title
 * buttons, starts the device discovery service, runs the update check and starts the media HTTP
 * server. Other components post to the static mainActivityHandler to report device discovery,
 * connection, loss, listening-bar changes and name refreshes, and the handler updates the title
 * name and the TV-list dialog. finish() undoes this setup step by step before the activity closes.
 */
package com.syvovio.mscreensynergy.mainui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovio.ippmodel.IppTelevision;
import com.syvovio.ippphone.MirrorView;
import com.syvovio.ippphone.MirrorViewActivity;
import com.syvovio.ippphone.MyTakeLoadingWindowManager;
import com.syvovio.mscreensynergy.chapplication.ChApplication;
import com.syvovio.mscreensynergy.connectdevice.ConnectTvAdapter;
import com.syvovio.mscreensynergy.constant.Config;
import com.syvovio.mscreensynergy.constant.PhoneBaceInfo;
import com.syvovio.mscreensynergy.core.IppConnection;
import com.syvovio.mscreensynergy.core.LANTvControl;
import com.syvovio.mscreensynergy.core.LocalSharedPreferences;
import com.syvovio.mscreensynergy.core.VersionCompatibility;
import com.syvovio.mscreensynergy.localmedia.LocalMediaPlayCtrlBar;
import com.syvovio.mscreensynergy.localmedia.MediaHttpServer;
import com.syvovio.mscreensynergy.localmedia.MediaIppSet;
import com.syvovio.mscreensynergy.localmedia.MediaLocalSet;
import com.syvovio.mscreensynergy.localmedia.Util;
import com.syvovio.mscreensynergy.localmedia.Utils;
import com.syvovio.mscreensynergy.service.DeviceDiscoverService;
import com.syvovio.mscreensynergy.update.CurrentVersion;
import com.syvovio.mscreensynergy.update.Update;
import com.syvovio.mscreensynergy.utils.JsonUtils;
import com.syvovio.mscreensynergy.utils.T;
import com.syvovio.mscreensynergy.widget.ChFragmentActivity;
import com.syvovio.mscreensynergy.widget.ChViewPager;
import com.syvovio.mscreensynergy.widget.ICHDialog;
import com.syvovio.mscreensynergy.widget.ListenControlBar;
import com.syvovio.mscreensynergy.widget.PlayControlBar;
import com.syvovio.scmscreensynergy.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//主界面
public class MainActivity extends ChFragmentActivity
{
	private static final String LOG_TAG = "MainActivity MediaIppSet localMedia";
	/**
	 * Message codes are offsets from this base: CONNECT_DEVICE is 30001 and UPDATE_DEVICE_NAME is
	 * 30010. CLOSE_TAKEAWAY_AUDIO is 30012, so no code here uses 30011.
	 */
	public static final int MainActivity_BASE = 30000;
	public static final int CONNECT_DEVICE = (MainActivity_BASE + 1);					//消息：连接设备成功
	public static final int REMOVER_DEVICE = (MainActivity_BASE + 2);					//消息：电视断开了
	public static final int SELECTED_SOME_TVDEVICE = (MainActivity_BASE + 3);			//消息：点击了列表的设备
	public static final int DISCOVER_DEVICE = (MainActivity_BASE + 4);					//消息：发现设备
	public static final int RESTART_MEDIA_SERVER = (MainActivity_BASE + 5);				//消息：重启媒体服务
	public static final int SHOW_TAKE_AWAY_TO_LISTEN = (MainActivity_BASE + 6);			//消息：显示带走听控制条
	public static final int CLOSE_TAKE_AWAY_TO_LISTEN = (MainActivity_BASE + 7);		//消息：关闭带走听控制条
	public static final int SET_VIEWPAGER_CAN_CAROLL = (MainActivity_BASE + 8);			//消息：设置viewpager能滚动
	public static final int UPDATE_TVDEVICE_NAME = (MainActivity_BASE + 9);			//消息：更新TvList列表中的设备名
	public static final int UPDATE_DEVICE_NAME = (MainActivity_BASE + 10);				//消息：更新设备列表中显示的设备名
	public static final int CLOSE_TAKEAWAY_AUDIO = (MainActivity_BASE + 12);			//消息：关闭带走听音频
	
	/**
	 * RefreshDialogTVList only acts when the absolute value of its flag is 1, so this flag and its
	 * negative partner both refresh the list.
	 */
	static final int DEVICE_ADD_FLAG = 1;									//设备数量加一
	static final int DEVICE_DECREASE_FALG = -1;										//设备数量减一
	public static final int INNER_TO_CONNECTTV = 2;
	
	/**
	 * Set in initBaseInfo to the app's private files directory plus a trailing slash.
	 */
	public static String OUT_STORAGE_PATH = "";
	public static boolean isInApp = false;
	/**
	 * Created in initBaseInfo and used from other classes and from background threads to get work
	 * onto this handler's thread.
	 */
	public static Handler mainActivityHandler = null;
	/**
	 * Static so that the static handler can set the title name without going through the activity.
	 */
	private static TextView connectTvNameTextView = null;
	/**
	 * Index of the list row chosen last; finish() resets it to -1.
	 */
	private static int chooseIndex = -1;
	static int currentTvDeviceID;
	
	private Intent startIntent = null;
	private RelativeLayout title_layout;
	private TextView game_rdbtn = null;
	private TextView owner_rdbtn = null;
	private TextView remote_rdbtn = null;
	private TextView tvListEmptyView;
	private ImageButton takeAwayListen;
	private List<BaseFragment> listViews = new ArrayList<BaseFragment>();
	private List<View> btnList;
	private ListView tv_list_listview;
	private int ViewCount = 0;
	/**
	 * Made visible when the TV name is tapped and hidden again by tvDlgDismissListener, so it
	 * covers the area below the title only while the TV list is open.
	 */
	private View titleBelowLayout = null;  //标题下的吞噬区域
	public ChViewPager mPager = null;
	private TakeMenuOnClickListener takeMenuOnClickListener = null;
	/**
	 * Holds one "shown yet" flag for each of the remote and game pages. It is set to null once
	 * both first-run notices have been shown or when this is not a first run, and setNotice then
	 * does nothing.
	 */
	private Map<String, Boolean> noticeFlagMap = new HashMap<String, Boolean>();
	private static ConnectTvAdapter tvListAdapter;
	/**
	 * Time of the last back press that showed the exit hint; it starts at 0, so the first press
	 * always shows the hint.
	 */
	private long exitTime = 0L;//双击退出
	private Dialog tvDialogBuilder = null;
	private boolean isClickSomeTv = false;
	
	/**
	 * The steps run in order: initBaseInfo must create mainActivityHandler and the preferences
	 * before the other steps, isAppFirstRunning must set the first-run flag before initUI decides
	 * whether to show a notice, and the media server starts last with bStart true.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Utils.LOG(LOG_TAG, "onCreate()");
		initSystemBar();
		setContentView(R.layout.activity_main);

		initBaseInfo();
		isAppFirstRunning();
		initUI();
		startDeviceDiscoverService();
		Update updateobj = new Update(this);
		updateobj.doCheckNewVersion();
		VersionCompatibility.initAlartString(this);
		MediaIppSet.getInstance().init();
		Utils.LOG(LOG_TAG, "第一次进入启动媒体服务");
		// 启动媒体服务
		startMediaServer(true);
	}

	@Override
	public void onResume()
	{
		Utils.LOG(LOG_TAG, "onResume()");
		isInApp = true;
		// Only asks the discovery service for work while no TV is connected and that service has
		// created its handler; the what and arg1 values are passed on as they stand.
		if(!LANTvControl.isConnectDevice() && DeviceDiscoverService.deviceDiscoverHandler != null)
		{
			Message msg = DeviceDiscoverService.deviceDiscoverHandler.obtainMessage();
			msg.arg1 = 1000;
			msg.what = 20010;
			DeviceDiscoverService.deviceDiscoverHandler.sendMessage(msg);
		}
			
		// Two delayed checks, at 100 ms and at 3000 ms, give the connected device's name two
		// chances to reach the title after resuming.
		changeConnectTvNameOnResume(100);
		changeConnectTvNameOnResume(3000);
		super.onResume();
	}
	
	/**
	 * 版本号比上次记录的新时视为第一次运行，需要显示提示
	 */
	private void isAppFirstRunning() {
		// If the package lookup fails, curVersion stays 0, is never newer than the stored value,
		// and the run counts as not first.
		int curVersion = 0;
		try {
			curVersion = getPackageManager().getPackageInfo(
					"com.syvovio.scmscreensynergy", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		int lastInstallVersion = 0;
		// The stored version is kept as a string; when it is empty, 0 is used. For example, stored
		// "5" with installed versionCode 6 stores 6 and marks a first run, while stored "6" with
		// installed 6 does not.
		if(!TextUtils.isEmpty(getVersionCode())){
			lastInstallVersion = Integer.valueOf(getVersionCode());
		}
		if (curVersion > lastInstallVersion) {
			setVersionCode(JsonUtils.toJson(Integer.valueOf(curVersion)));
			ChApplication.ints.isAppFirstRunningFlag = true;
			noticeFlagMap.put("remote", true);
			noticeFlagMap.put("game", true);
		} else {
			ChApplication.ints.isAppFirstRunningFlag = false;
			noticeFlagMap.clear();
			noticeFlagMap = null;
		}
	}
	
	/**
	 * 延时后若已连接且显示的名字不含CHiQ，则刷新显示的设备名
	 * @param time
	 */
	private void changeConnectTvNameOnResume(final int time){
		// Each call starts its own thread that sleeps for the given delay. It then posts
		// UPDATE_DEVICE_NAME so the title text is changed on the handler's thread, and only while
		// connected and while the shown name lacks the fixed marker text in the condition.
		new Thread(new Runnable(){
			
			@Override
			public void run() {
				try {
					Thread.sleep(time);
					String tvNameString = connectTvNameTextView.getText().toString();
					if (LANTvControl.isConnectDevice() && !tvNameString.contains("CHiQ")) {
						Config.debugPrint("MainActivity", "---changeConnectTvNameOnResume---设置名字："
								+ LANTvControl.getConnectDevice().mName);
						mainActivityHandler.sendEmptyMessage(UPDATE_DEVICE_NAME);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
			}
		}).start();
	}

	private void initBaseInfo()
	{
		// Screen width is stored here because ShowTVList later sizes the dialog content from it.
		WindowManager windowManager = getWindow().getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		PhoneBaceInfo.setPhoneScreenWidth(display.getWidth());
		PhoneBaceInfo.setPhoneScreenHeight(display.getHeight());
		PhoneBaceInfo.setCurrentVersionName(CurrentVersion.getVerName(this));
		OUT_STORAGE_PATH = this.getFilesDir().getAbsolutePath() + "/";
		LocalSharedPreferences.initTvSharePre(this);
		mainActivityHandler = new MainActivityHandler(this);
	}
	
	private void initUI()
	{
		// The pager must exist before the tabs are built, because clickNavigationBtn reads
		// mPager.getCurrentItem().
		InitViewPager();
		initNavigationButton();
		initTittleBtn();
		
		if (ChApplication.ints.isAppFirstRunningFlag) {
			//显示第一次运行的提示
			setNotice(0);
		} 
		// The pager is already on page 1 from InitViewPager, so this call only marks the remote
		// tab as selected and shows no game notice.
		clickNavigationBtn(remote_rdbtn,1);
		titleBelowLayout = (LinearLayout)findViewById(R.id.pager_empty_view);
	}
	
	private void initTittleBtn()
	{
		title_layout = (RelativeLayout)findViewById(R.id.title);
		ImageButton takeAwayWatch = (ImageButton)findViewById(R.id.takeAwayWatch);
		takeAwayWatch.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				(new TakeAwayOnClickListener(MainActivity.this)).onClick(null);
			}
		});
		takeAwayListen = (ImageButton)findViewById(R.id.takeAwayListen);
		takeAwayListen.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				(new TakeAwayAudioOnClickListener(MainActivity.this)).onItemClick(null, null, 2, 0L);
			}
		});
		// 设备列表的名字按钮设置监听
		connectTvNameTextView = (TextView)findViewById(R.id.connect_tv_name);
		connectTvNameTextView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The covering area is shown before the list dialog opens; the dialog's dismiss
				// listener hides it again.
				titleBelowLayout.setVisibility(View.VISIBLE);
				ShowTVList(title_layout);
			}
		});
	}

	/**
	 * With bStart true, used from onCreate, the server is started. With false, used on
	 * RESTART_MEDIA_SERVER, it is reloaded. Either way the server's IP is updated first, and
	 * nothing happens without Wi-Fi or when the Wi-Fi IP or SSID is null.
	 */
	public void startMediaServer(boolean bStart)
	{
		Utils.LOG(LOG_TAG, "startMediaServer()");
		if (Utils.isWifiEnable(this)) {
			String mLocalIp = Utils.getWifiIpAddress(this);
			String mLastWifiSSID = Utils.getWifiSSID(this);
			if (mLocalIp == null || mLastWifiSSID == null) {
				return;
			}
			MediaHttpServer.getInstance().updateIp(mLocalIp);
			if (bStart) {
				Utils.LOG(LOG_TAG, "MainActivity  调用了start2()");
				MediaHttpServer.getInstance().start2();
			} else {
				Utils.LOG(LOG_TAG, "MainActivity  调用了reloadHttpServer()");
				MediaHttpServer.getInstance().reloadHttpServer();
			}
		}
	}

	private void InitViewPager()
	{
		//设置Fragment
		listViews.add(new OwnerFragment());
		listViews.add(new RemoteFragment());
		listViews.add(new GameFragment());
		mPager = (ChViewPager)findViewById(R.id.vPager);
		ViewCount = listViews.size();
		// The limit equals the page count (3), so every fragment stays alive while the user
		// switches pages.
		mPager.setOffscreenPageLimit(ViewCount);
		mPager.setPageMargin(0);
		mPager.setAdapter(new ViewPagerAdapter(listViews,getSupportFragmentManager()));
		// Opens on the remote page.
		mPager.setCurrentItem(1);
	}

	private void initNavigationButton()
	{
		btnList = new ArrayList<View>();
		owner_rdbtn = (TextView)findViewById(R.id.owner);
		owner_rdbtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clickNavigationBtn(owner_rdbtn, 0);
			}
		});
		btnList.add(0, owner_rdbtn);
		remote_rdbtn = (TextView)findViewById(R.id.remoter);
		remote_rdbtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clickNavigationBtn(remote_rdbtn, 1);
			}
		});
		btnList.add(1, remote_rdbtn);
		game_rdbtn = (TextView)findViewById(R.id.game);
		game_rdbtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				clickNavigationBtn(game_rdbtn, 2);
			}
		});
		btnList.add(2, game_rdbtn);
	}

	/**
	 * Marks the tapped tab first and then moves the pager only for an index in range, 0 to
	 * ViewCount-1. isThisNewClick is taken before the move, so during a first run a tap on the
	 * game tab from page 1 shows the game notice. Tapping game again while already on page 2 shows
	 * nothing.
	 */
	public void clickNavigationBtn(TextView rdbtn, int Targetindex)
	{
		boolean isThisNewClick = false;
		int indexNow = mPager.getCurrentItem();
		if (indexNow != Targetindex)
			isThisNewClick = true;
		focusBottomGuide(btnList, rdbtn);
		if (Targetindex < ViewCount && Targetindex > -1)
		{
			if (mPager.getCurrentItem() != Targetindex)
				mPager.setCurrentItem(Targetindex);
			if (isThisNewClick)
			{
				if (ChApplication.ints.isAppFirstRunningFlag && Targetindex == 2)
					setNotice(Targetindex);
			}
		}
	}

	/**
	 * Clears every non-null guide and then selects aGuide; aGuide must not be null.
	 */
	public static void focusBottomGuide(List<View> list, View aGuide)
	{
		for (View guide : list)
		{
			if (guide != null)
				guide.setSelected(false);
		}
		aGuide.setSelected(true);
	}

	/**
	 * Shows a full-screen image dialog once for each notice. Page 0 shows the take-away notice,
	 * and its dismissal chains to page 1, the remote notice. Page 2 is the game notice. Each
	 * remote or game notice sets its flag to false, and once both are false the map becomes null
	 * and later calls return at once. Any other page number returns without showing anything.
	 */
	private void setNotice(final int page) {
		if (noticeFlagMap != null) {
			ImageView imge = new ImageView(this);
			if (page == 0) {
				imge.setImageResource(R.drawable.notice_take_away);
			} else if (page == 1) {
				if (noticeFlagMap.get("remote")) {
					imge.setImageResource(R.drawable.notice_mousemode);
					noticeFlagMap.put("remote", false);
					if (!noticeFlagMap.get("game")) {
						noticeFlagMap = null;
					}
				} else {
					return;
				}
			} else if (page == 2) {
				if (noticeFlagMap.get("game")) {
					imge.setImageResource(R.drawable.notice_gamemode);
					noticeFlagMap.put("game", false);
					if (!noticeFlagMap.get("remote")) {
						noticeFlagMap = null;
					}
				} else {
					return;
				}
			} else {
				return;
			}

			imge.setScaleType(ImageView.ScaleType.FIT_XY);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			imge.setLayoutParams(params);
			final Dialog mydialog = new Dialog(this,
					R.style.dialog_fullScreen);
			mydialog.setContentView(imge);
			mydialog.show();
			mydialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					if (page == 0) {
						setNotice(1);
					}
				}
			});
			// Any touch on the image closes the dialog; returning false does not consume the
			// event.
			imge.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (mydialog != null && mydialog.isShowing())
						mydialog.dismiss();
					return false;
				}
			});
		}
	}
	
	/**
	 * Exceptions are caught here, so a failure while reading the connected device does not stop
	 * the caller.
	 */
	private void showConnectDeviceName()
	{
		try
		{
			if (LANTvControl.isConnectDevice())
			{
				connectTvNameTextView.setText(LANTvControl.getConnectDevice().mName);
				updateOwnSettingLayout();
			}
			else
			{
				// With no TV connected, the title says "not found" when the discovery list is
				// empty and "not connected" otherwise.
				if (DeviceDiscoverService.tvDeviceList.size() == 0)
					showNotDiscoverTv();
				else
					showNotConnectTv();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public void tvDeviceDismiss()
	{
		// Unlike showConnectDeviceName, this leaves the title unchanged while a TV is still
		// connected.
		if (DeviceDiscoverService.getTvDeviceNum() == 0)
		{
			Config.debugPrint("MainActivity", "------tvDeviceDismiss----设备未发现---");
			showNotDiscoverTv();
		}
		else if (!LANTvControl.isConnectDevice())
		{
			Config.debugPrint("MainActivity", "------tvDeviceDismiss---设备未连接---");
			showNotConnectTv();
		}
	}
	
	private void showNotConnectTv()
	{
		connectTvNameTextView.setText(getResources().getString(R.string.notconnect));
		updateOwnSettingLayout();
	}
	
	public void showNotDiscoverTv()
	{
		// Clears the connected TV before setting the "not found" text.
		LANTvControl.setConnectedTv(null);
		connectTvNameTextView.setText(getResources().getString(R.string.notfindtv));
		updateOwnSettingLayout();
	}

	// 双击退出，监听手机的返回按键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:// 监听手机的返回按键
				exitByDoubleClick();
				break;

			default:
				break;

		}
		// Always returns false, so the key is not reported as handled and the back key also
		// reaches its default handling.
		return false;
	}

	private void exitByDoubleClick()
	{
		// Example: with exitTime at t, a press at t+1500 is within 2000 ms and exits, while a
		// press at t+2500 shows the hint again and resets exitTime.
		if ((System.currentTimeMillis() - exitTime) > 2000) // 如果两次按键时间间隔大于2秒，则不退出
		{
			displaytoast(getResources().getString(R.string.exitHint));// 将导致程序退出的信息通过toast提示出来
			exitTime = System.currentTimeMillis();// 更新exitTime
		}
		else
		{
			// 如果两次按键时间间隔小于2秒，则退出
			try {
				// Media is stopped before closing only when the local control bar is open or a
				// music or video position is set (not -1); errors from stopping are printed and do
				// not block the exit.
				if (!LocalMediaPlayCtrlBar.isClosed() || ChApplication.musicPlayingPos != -1
						|| ChApplication.videoPlayingPos != -1) {
					MediaIppSet.getInstance().stop(false);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			finish();
		}
	}
	
	private void startDeviceDiscoverService()
	{
		startIntent = new Intent(this, DeviceDiscoverService.class);
		startService(startIntent);
	}

	private void stopDeviceDiscoverService()
	{
		// The service is stopped only when both the connection binder and the start intent exist.
		if (IppConnection.mBinder != null && startIntent != null)
			stopService(startIntent);
	}

	@Override
	public void finish()
	{
		T.destory();
		//如果是仅音频模式就关闭音频投屏
		if (LANTvControl.getAvMode() == Config.AUDIO_ONLY) {
			MirrorView.getInstance().closeAudioOnly();//确保退出还原
			Config.AvMode = Config.AVMODE_DEFAULT;//将模式还原
		}
		// If the loading window is still up, it is removed and the take-away click flags are
		// cleared so that a later session does not start with them set.
		if(MyTakeLoadingWindowManager.isWindowShowing())
		{
			MyTakeLoadingWindowManager.removeLoadingWindow(DeviceDiscoverService.getContext());
			TakeAwayOnClickListener.isClicked = false;
			TakeAwayOnClickListener.reqmirror_flag = false;
			TakeAwayAudioOnClickListener.isAudioOnclick = false;
		}
		isInApp = false;
		// Discovery is stopped before the TV is disconnected and the app exit runs, and the media
		// server stops after the control bars close.
		stopDeviceDiscoverService();
		LANTvControl.DisConnectTv();
		ChApplication.ints.exitApp();
		isClickSomeTv = false;
		chooseIndex = -1;
		if (Update.updateHandler != null)
			Update.updateHandler.sendEmptyMessage(Update.EXIT_APP_SURE);
		closePlayCtrlBar();
		MediaHttpServer.getInstance().stop2();
		
		notifyCtrlBarTakeAwayAudioStoped();//通知正在进行的带走听停止
		closeSportSensor();//关闭运动传感器服务
		super.finish();
	}

	private void closeSportSensor(){
		 // The intent carries the same service class and action used to find the sensor service it
		 // stops.
		 Intent localIntent = new Intent(this, CHSportSensorService.class);
		 localIntent.setAction("syvovio.service.SENSOR_SERVICE");
		 stopService(localIntent);//关闭服务
	}
	
	private void closePlayCtrlBar()
	{
		PlayControlBar.dismiss();
		LocalMediaPlayCtrlBar.dismiss();
		// The local media set is cleared before its instance is closed, and then the thumbnail
		// folder is emptied.
		MediaLocalSet.getInstance().clear();
		MediaLocalSet.closeInstance();
		deleteLocalStoredBitmaps("/iSmartSC/Thumbnails");
	}
	
	/**
	 * The three branches are exclusive and checked in order. The local media bar comes first, then
	 * the TV play bar, and only if both are closed is CLOSE_TAKE_AWAY_TO_LISTEN posted. The
	 * take-menu handler is told in every case.
	 */
	private void notifyCtrlBarTakeAwayAudioStoped()
	{
		if(!LocalMediaPlayCtrlBar.isClosed())
		{	//先查看本地视频或音频
			if(LocalMediaPlayCtrlBar.mHandler != null)
				LocalMediaPlayCtrlBar.mHandler.sendEmptyMessage(LocalMediaPlayCtrlBar.EVENT_LISTEN_TV);
		}
		else if(!PlayControlBar.isClosed)
		{	//再查看是否在看电视时 用手机播放声音 
			if(PlayControlBar.mHandler != null)
				PlayControlBar.mHandler.sendEmptyMessage(PlayControlBar.EVENT_LISTEN_TV);
		}
		else
		{
			Log.v("LH", "结束带走听");
			if(mainActivityHandler != null)
			{	//其他情况根据控制条关闭隐藏判断
				mainActivityHandler.sendEmptyMessage(CLOSE_TAKE_AWAY_TO_LISTEN);
			}
		}
		//最后查看是否在看电视时用手机投屏了视频
		if(TakeMenuOnClickListener.mHandler != null)
		{
			TakeMenuOnClickListener.mHandler.sendEmptyMessage(PlayControlBar.EVENT_LISTEN_TV);
		}
		
	}
	
	private void alertBundFail()
	{
		String alert = getResources().getString(R.string.alert);
		String initError = getResources().getString(R.string.initerror);
		String ok = getResources().getString(R.string.ok);
		try
		{
			AlertDialog.Builder alertBundFailDialog = new AlertDialog.Builder(this);
			alertBundFailDialog.setCancelable(false);
			// The dialog cannot be cancelled, so the OK button, which finishes the activity, is
			// the only way out.
			alertBundFailDialog.setTitle(alert).setMessage(initError).setPositiveButton(ok, new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					finish();
				}
			}).show();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Holds the activity through a weak reference, so this static handler does not by itself keep
	 * the activity alive.
	 */
	private static class MainActivityHandler extends Handler
	{
		WeakReference<MainActivity> myMainActivity;
		
		MainActivityHandler(MainActivity mainActivity)
		{
			myMainActivity = new WeakReference<MainActivity>(mainActivity);
		}
		
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			MainActivity activity = myMainActivity.get();
			switch (msg.what)
			{
			// This raw code shows the initialisation-failure alert.
			case 20003:
				activity.alertBundFail();
				break;

			// After the name is updated, an active sport mode is taken offline and its sensor
			// service stopped, and an active standard game mode is told to update its button.
			case CONNECT_DEVICE:
				activity.showConnectDeviceName();
				//解除记步服务退出前景模式
				if(GameFragment.sportHandler != null && GameFragment.isSportMode)
				{
					new JiaJiaController(GameFragment.sportHandler).offLine();// 解除健身模式
					activity.closeSportSensor();//关闭服务
					
				}
				//退出游戏模式
				if(GameFragment.gameHandler!=null&&GameFragment.isStandardGameMode){
					Message msgGame=new Message();
					msgGame.what=GameFragment.UPDATE_GAME_BTN;
					GameFragment.gameHandler.sendMessage(msgGame);
				}
				break;

			case REMOVER_DEVICE:
				activity.tvDeviceDismiss();
				// The same clean-up as for a connection, plus a refresh of an open TV list with
				// the decrease flag.
				activity.RefreshDialogTVList(DEVICE_DECREASE_FALG);
				if(GameFragment.sportHandler != null && GameFragment.isSportMode)
				{
					new JiaJiaController(GameFragment.sportHandler).offLine();// 解除健身模式
					activity.closeSportSensor();//关闭服务
				}
				//退出游戏模式
				if(GameFragment.gameHandler!=null&&GameFragment.isStandardGameMode){
					Message msgGame=new Message();
					msgGame.what=GameFragment.UPDATE_GAME_BTN;
					GameFragment.gameHandler.sendMessage(msgGame);
				}
				break;

			// 点击dialog列表项，连接电视
			case SELECTED_SOME_TVDEVICE:
				// arg1 carries the row position and arg2 the device ID; both are stored in the
				// static fields before the row is marked and the connection starts.
				int selectPositon = msg.arg1;
				currentTvDeviceID = msg.arg2;
				chooseIndex = selectPositon;// 赋值当前选择的索引
				activity.selectDevice(chooseIndex);
				activity.DealWithConnectTV(chooseIndex, currentTvDeviceID);
				
				
				// The list dialog closes after the connection starts, and its dismiss listener
				// then clears tvDialogBuilder.
				if (activity.tvDialogBuilder != null) {						
					activity.tvDialogBuilder.dismiss();					
				}
				
				break;

			case DISCOVER_DEVICE:
				activity.showConnectDeviceName();
				activity.RefreshDialogTVList(DEVICE_ADD_FLAG);
				break;
				
			case RESTART_MEDIA_SERVER:
				Utils.LOG(MainActivity.LOG_TAG, "接收到启动媒体服务消息");
				activity.startMediaServer(false);
				break;
				
			case SHOW_TAKE_AWAY_TO_LISTEN://显示带走听控制条
				
				if(activity.takeAwayListen != null)
					activity.takeAwayListen.setBackgroundResource(R.drawable.takeaway_listen_off);
				TakeMenuOnClickListener.checkIfShowTakeAwayCtrlBar(activity);
				break;
				
			case CLOSE_TAKE_AWAY_TO_LISTEN://关闭带走听控制条
				if(activity.takeAwayListen != null)
					activity.takeAwayListen.setBackgroundResource(R.drawable.take_tolistener);
				ListenControlBar.dismiss();
				break;
				
			// The adapter is refreshed only when a TV list has been built, and the title name is
			// then refreshed through a separate UPDATE_DEVICE_NAME message.
			case UPDATE_TVDEVICE_NAME:
				if(tvListAdapter != null)
				{
					tvListAdapter.setListItems(DeviceDiscoverService.tvDeviceList);
					tvListAdapter.notifyDataSetChanged();
				} 
				if(mainActivityHandler != null)
				{
					mainActivityHandler.sendEmptyMessage(UPDATE_DEVICE_NAME);
				}
				break;
				
			case UPDATE_DEVICE_NAME:
					// Reads the connected device's name directly, so this message is only posted
					// after a connection exists.
					connectTvNameTextView.setText(LANTvControl.getConnectDevice().mName);
					activity.updateOwnSettingLayout();
					break;
					
			case CLOSE_TAKEAWAY_AUDIO:
				MirrorView.getInstance().closeAudioOnly();//确保退出还原
				if(MirrorViewActivity.mirrorHandler != null)
					MirrorViewActivity.mirrorHandler.sendEmptyMessage(7);
				break;

			default:
				break;
			}
		}
	}
	
	public void displaytoast(String message)
	{
		T.showCenterMessage(this, message);
	}
	
	// 点击进行设备连接
	private void DealWithConnectTV(int position, final int deviceID)
	{
		if (tvListAdapter.getTvItems() == null
				|| tvListAdapter.getTvItems().size() == 0)
		{
			return;
		}
		connectTvNameTextView.setText(tvListAdapter
				.getTvItems().get(position).getItemName());
		updateOwnSettingLayout();

		Log.e("conTest", "连接之前：" + System.currentTimeMillis());
		new Thread()
		{
			public void run()
			{
				connectTv(deviceID);
			}
		}.start();
	}

	/** private 方法 **/
	// 显示电视列表
	private void ShowTVList(View view)
	{
		try
		{
			// Any open dialog is dismissed and the reference cleared before a new one is built.
			if (tvDialogBuilder != null)
				tvDialogBuilder.dismiss();
			tvDialogBuilder = null;
			try
			{
				tvDialogBuilder = new ICHDialog(this, R.style.tv_list_mask_dialog ,
			                 Gravity.TOP);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			Window dialogwin = tvDialogBuilder.getWindow();
			dialogwin.setGravity(Gravity.TOP);
			WindowManager.LayoutParams lp = dialogwin.getAttributes();
			if(lp!=null){
				// The dialog's y offset is the height of the view passed in (the title bar), so
				// the list opens just below it; alpha 0.6 makes the window partly see-through.
				lp.y = view.getHeight();
				lp.alpha = 0.6f;
				dialogwin.setAttributes(lp);
			}
		
			tvDialogBuilder.setCanceledOnTouchOutside(true);
			tvDialogBuilder.show();
			View tvListDialogView = LayoutInflater.from(this).inflate(R.layout.tvlist_dialog, null);
			int width = PhoneBaceInfo.getPhoneScreenWidth();
			// width * 10 / 10 equals the full screen width, for example 1080 stays 1080.
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width * 10 / 10, ViewGroup.LayoutParams.MATCH_PARENT);
			tvDialogBuilder.setContentView(tvListDialogView,layoutParams);
			DealChooseTV(tvListDialogView);
			// Exceptions anywhere while building the dialog are caught and ignored, so a failure
			// leaves no list on screen.
			tvDialogBuilder.setOnDismissListener(tvDlgDismissListener);
		}
		catch (Exception e)
		{
			
		}
	}

	/**
	 * Runs on every way the list closes, including a tap outside it or a close after a selection.
	 */
	DialogInterface.OnDismissListener tvDlgDismissListener = new DialogInterface.OnDismissListener()
	{
		@Override
		public void onDismiss(DialogInterface dialog)
		{
			tvDialogBuilder = null;
			//隐藏吞噬区域
			titleBelowLayout.setVisibility(View.GONE);
		}
	};
	
	private void DealChooseTV(View view)
	{
		tv_list_listview = (ListView)view.findViewById(R.id.tv_list_listview);
		tvListEmptyView = (TextView)view.findViewById(R.id.empty_tv_hint);
		// The hint view appears in place of the list when the adapter has no items.
		tv_list_listview.setEmptyView(tvListEmptyView);
		tv_list_listview.removeAllViewsInLayout();
		// A new adapter is built each time the list opens and is stored in a static field that the
		// handler also uses.
		tvListAdapter = new ConnectTvAdapter(this);
		tvListAdapter.setListItems(DeviceDiscoverService.tvDeviceList);
		tv_list_listview.setAdapter(tvListAdapter);
		tvListAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Scans the whole discovery list and skips null entries. Each device whose ID matches becomes
	 * the connected TV and sets the target IP, so with duplicate IDs the last match wins. Nothing
	 * changes when no ID matches, and exceptions during the scan are printed.
	 */
	private void connectTv(int deviceID)
	{
		if (DeviceDiscoverService.tvDeviceList != null)
		{
			try
			{
				for (int m = 0; m < DeviceDiscoverService.tvDeviceList.size(); m++)
				{
					IppTelevision dev = DeviceDiscoverService.tvDeviceList.get(m);
					if (dev == null)
						continue;
					if (deviceID == dev.mDeviceID)
					{
						LANTvControl.setConnectedTv(dev);
						Config.targetIp = dev.getDeviceIP();
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	// 选择 设备
	private void selectDevice(int position)
	{
		chooseIndex = position;// 赋值当前选择的索引
		for (int i = 0; i < tvListAdapter.getTvItems().size(); i++)
		{
			if (i == position)
			{
				tvListAdapter.getTvItems().get(i).setSelected(true);
			}
			else
			{
				tvListAdapter.getTvItems().get(i).setSelected(false);
			}
		}
		tvListAdapter.notifyDataSetChanged();
	}

	// 程序在界面上时动态刷新设备列表
	private void RefreshDialogTVList(int updateflag)
	{
		// Refreshes only while the list dialog is showing, and only for flag 1 or -1;
		// INNER_TO_CONNECTTV (2) is ignored.
		if (tvDialogBuilder != null && tvDialogBuilder.isShowing() && Math.abs(updateflag) == 1)
		{
			tvListAdapter.setListItems(DeviceDiscoverService.tvDeviceList);
			tv_list_listview.setAdapter(tvListAdapter);
			tvListAdapter.notifyDataSetChanged();
		}
	}
	
	private void updateOwnSettingLayout()
	{
		// Asks the owner page to refresh its device state whenever the title name changes, if that
		// page has created its handler.
		if (OwnerFragment.mHandler != null)
		{
			OwnerFragment.mHandler.sendEmptyMessage(OwnerFragment.UPDATE_DEVICE_STATE);
		}
	}

	/* 删除存储上目录中的缩略图文件 */
	private void deleteLocalStoredBitmaps(String path) {
		Utils.LOG(LOG_TAG, "deleteLocalStoredBitmaps");
		try {
			String real_path;
			// The folder path goes under external storage when there is a card and under the
			// package path otherwise; a path without a leading slash gets one, so "abc" becomes
			// "/abc".
			if (Util.getInstance().hasSDCard()) {
				real_path = Util.getInstance().getExtPath()
						+ (path == null || !path.startsWith("/") ? "/" + path: path);
			} else {
				real_path = Util.getInstance().getPackagePath(this)
						+ (path == null || !path.startsWith("/") ? "/" + path: path);
			}
			File file = new File(real_path);
			if (file.isDirectory()) {
				File[] array = file.listFiles();
				Utils.LOG(MainActivity.LOG_TAG, "------array.length is:"
						+ array.length);
				if (array.length > 0) {
					for (int i = 0; i < array.length; i++) {
						File f = array[i];
						if (f.isFile()) {
							f.getName();
								if (f.exists()) {
									// Each file is sent to the media scanner before it is deleted;
									// subfolders are skipped.
									Intent intent = new Intent(
											Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
									Uri uri = Uri.fromFile(f);
									intent.setData(uri);
									this.sendBroadcast(intent);
									f.delete();
							}
						}
					}
				}
			}
		} catch (Exception e) {
			// Errors while deleting are printed and do not stop the caller.
			e.printStackTrace();
		}
	}
}

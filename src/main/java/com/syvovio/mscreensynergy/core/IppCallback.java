/*
 * Receives IIppEvent callbacks from the IPP device layer and turns them into Android Handler
 * messages for the discovery service and the screens. Discovery callbacks feed
 * DeviceDiscoverService's handler and tv list. Set acknowledgements and TV event reports go to
 * handlers held statically by LocalMediaPlayCtrlBar, ImageFragment, PlayControlBar and the
 * registered menu and power handlers. Every send is skipped while its target handler is null, so
 * events that arrive before a screen sets its handler are dropped. Power-state reports are passed
 * on after a 3-second delay on two background threads.
 */
package com.syvovio.mscreensynergy.core;

import android.app.Dialog;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.syvovio.ippmodel.IIppEvent;
import com.syvovio.ippmodel.IPPMsg;
import com.syvovio.ippmodel.IPPVideoPlayerStatus;
import com.syvovio.ippmodel.IppDMR;
import com.syvovio.ippmodel.IppDevice;
import com.syvovio.ippmodel.IppEventMsg;
import com.syvovio.ippmodel.IppTelevision;
import com.syvovio.ippmodel.VoiceMsg;
import com.syvovio.ippphone.FloatWindowSmallView;
import com.syvovio.mscreensynergy.constant.Config;
import com.syvovio.mscreensynergy.constant.TvBaceInfo;
import com.syvovio.mscreensynergy.localmedia.ImageFragment;
import com.syvovio.mscreensynergy.localmedia.LocalMediaPlayCtrlBar;
import com.syvovio.mscreensynergy.localmedia.Utils;
import com.syvovio.mscreensynergy.mainui.MainActivity;
import com.syvovio.mscreensynergy.service.DeviceDiscoverService;
import com.syvovio.mscreensynergy.utils.NetWorkUtils;
import com.syvovio.mscreensynergy.widget.PlayControlBar;

import java.util.List;

/**
 * Extends Binder and implements IIppEvent; many interface methods here are empty or return 0, and
 * the work happens in discovery, set acknowledgement, event report, name update and network
 * disconnect callbacks.
 */
public class IppCallback extends Binder implements IIppEvent {
	
	
	private static final String LOG_TAG = "IppCallback cifs localMedia  TvBaceInfo";
	
	/**
	 * Created on the first getInstants call and then reused for the rest of the process.
	 */
	private static IppCallback ippCallback = null;
	public static int tvMode = -1;
	public static boolean playingVideo = false;
	/**
	 * Receives event type 12 reports with param2 as the message obj; stays null until
	 * registerMenuDataCallbackHandler is called.
	 */
	private static Handler menuDataCallBackHandler = null;
	/**
	 * Event type whose param2 becomes the new name of the reporting device.
	 */
	private static final int CHANGE_TV_NAME = 8;
	public static String TVPlayingChannel = "";
	/**
	 * Receives the TV power state (0, 1 or 3) as the message what, three seconds after the report
	 * arrives.
	 */
	private static Handler powerUICallBackHandler;
	/**
	 * Player type strings that are compared with param2, or with the part of it before the first
	 * comma, in onDeviceEventReport.
	 */
	public static final String LOCAL_SHARE_PLAYER_TYPE = "403"; //local media type
	public static final String MUSIC_LOCAL_PLAYER_TYPE = "407"; //music local type
	public static final String LOCAL_IMAGE_TYPE = "411"; //image local type
	/**
	 * Values from here to EVENT_IPP_LOAD_ERROR are eventtype codes matched in onDeviceEventReport.
	 */
	private static final int EVENT_IPP_DMR_STOP = 100;	//电视停止播放回调
	private static final int EVENT_IPP_DMR_TOTAL_TIME = 101;	//总时长回调
	private static final int EVENT_IPP_DMR_PLAY_TIME = 102;	//播放时间回调
	private static final int EVENT_IPP_DMR_PLAY_PREPARE = 103;	//播放准备回调
	private static final int EVENT_IPP_DMR_PLAY_START = 104;
	private static final int EVENT_IPP_DMR_PLAY_PAUSE = 105;
	/**
	 * Also reused as the what of the message sent to PlayControlBar, so that handler must treat
	 * 199 as the error case.
	 */
	private static final int EVENT_IPP_DMR_PLAY_ERROR = 199;	//电视端资源无效回调
	private static final int EVENT_IPP_LOAD_ERROR = 119;
	public static final int NOTIFY_NEW_TV_MOD_CHANGE = 11;
	/**
	 * Event type whose param1 carries the TV power state.
	 */
	private static final int TV_STATE_TYPE = 7; //电视状态，作为电视端，需要给手机端上报关机、开机的消息Tag : 7
	
	public static final short SEND_GET_TEN_NEW_MUSIC = 200;	//尝试获取前10首最新的歌曲
	
	Dialog kickedOffTipDialog;
	private Handler cifsDataHandler = null;

	/**
	 * Private, so the only instance is the one handed out by getInstants.
	 */
	private IppCallback() {
	}

	// 获取单例
	public static IppCallback getInstants() {
		if (ippCallback == null) {
			ippCallback = new IppCallback();
		}
		return ippCallback;
	}
	
	/**
	 * Replaces any earlier handler; passing null stops delivery of event 12 messages.
	 */
	public static void registerMenuDataCallbackHandler(Handler myMenuDataHandler){
		menuDataCallBackHandler = myMenuDataHandler;
	}
	
	/**
	 * Replaces any earlier handler; passing null stops the delayed power-state messages to this
	 * target.
	 */
	public static void registerPowerCallBackHandler(Handler handler){
		powerUICallBackHandler = handler;
	}
	
	@Override
	public void onUpdateValuesList(List<IppEventMsg> events) {

	}

	// Device的回调接口

	// 删除设备
	@Override
	public void onDeviceRemove(int devid) {
		// Posts two messages to the same handler, what 20002 with the id in arg1 and then what
		// 20006 with the id under key ID. Because both are queued on one handler in this order,
		// 20002 is handled first.
		Config.debugPrint("IppCallback:", "删除设备：id="+devid);
		if(DeviceDiscoverService.deviceDiscoverHandler != null){
			Message MessageDev = DeviceDiscoverService.deviceDiscoverHandler.obtainMessage();
			MessageDev.what = 20002;
			MessageDev.arg1 = devid;
			DeviceDiscoverService.deviceDiscoverHandler.sendMessage(MessageDev);
		}
		
		// 删除设备
		if(DeviceDiscoverService.deviceDiscoverHandler != null){
			Bundle bundle = new Bundle();
			bundle.putInt("ID", devid);
			Message MessageDev = DeviceDiscoverService.deviceDiscoverHandler.obtainMessage();
			MessageDev.setData(bundle);
			MessageDev.what = 20006;
			DeviceDiscoverService.deviceDiscoverHandler.sendMessage(MessageDev);
		}
	}	

	// 添加设备
	@Override
	public void onDeviceAdd(IppDevice newdev) {
		// newdev is dereferenced at once, so a null device throws here. The television and DMR
		// checks are separate ifs rather than else-if, so a device that is both types goes through
		// both.
		Config.debugPrint(LOG_TAG, "发现设备，设备名字是：" + newdev.mName
				+ " ip " + newdev.getDeviceIP());
		if (newdev instanceof IppTelevision) {
			Config.debugPrint(LOG_TAG, "发现设备电视 ：" + newdev.mName + " ip "
					+ newdev.getDeviceIP());
			// The tv is added to the list before DISCOVER_DEVICE is posted, so the main activity's
			// handler finds it in the list when it runs.
			DeviceDiscoverService.tvDeviceList.add((IppTelevision) newdev);
			if(MainActivity.mainActivityHandler != null){
				MainActivity.mainActivityHandler.sendEmptyMessage(MainActivity.DISCOVER_DEVICE);
			}
			
			Utils.LOG(LOG_TAG, "设备添加，获取之前连接电视名字");
    		String preConnectTvName = LocalSharedPreferences.getPreConnectedTvName();
			// The device is matched by name only, so any tv whose name equals the saved name
			// triggers message 20010 with arg1 1000. The hotspot check below is separate, so one
			// device can post both 20010 and 20009.
			if(preConnectTvName != null && newdev.mName.equals(preConnectTvName)){
				if(DeviceDiscoverService.deviceDiscoverHandler != null){
					Message MessageDev = DeviceDiscoverService.deviceDiscoverHandler.obtainMessage();
    				MessageDev.arg1 = 1000;
    				MessageDev.what = 20010;
				    DeviceDiscoverService.deviceDiscoverHandler.sendMessage(MessageDev);
				}
			}
			
			// In hotspot mode every discovered television triggers an automatic connection. Like
			// the other branches, this one checks deviceDiscoverHandler for null first.
			if(DeviceDiscoverService.deviceDiscoverHandler != null
					&& NetWorkUtils.isPhoneConnectTvHot(DeviceDiscoverService.getContext()))
			{	// 连接的是电视热点，收到设备就直接连接
				Config.debugPrint(LOG_TAG, " 连接的热点，自动连接设备...");
				Message MessageDev = DeviceDiscoverService.deviceDiscoverHandler.obtainMessage();
    			MessageDev.arg1 = 100;
    			MessageDev.what = 20009;
			    DeviceDiscoverService.deviceDiscoverHandler.sendMessage(MessageDev);
			}

		}
		// 新加入媒体设备
		if (newdev instanceof IppDMR) {
			if(DeviceDiscoverService.deviceDiscoverHandler != null){
				Config.debugPrint(LOG_TAG, "发现DMR： " + newdev.mName + " ip "
						+ newdev.getDeviceIP());
				Bundle bundle = new Bundle();
				// The whole device object goes into the bundle under key IPP; putSerializable only
				// compiles because the device type is Serializable.
				bundle.putSerializable("IPP", newdev);
				Message MessageDev = DeviceDiscoverService.deviceDiscoverHandler.obtainMessage();
				MessageDev.setData(bundle);
				MessageDev.what = 20005;
				DeviceDiscoverService.deviceDiscoverHandler.sendMessage(MessageDev);
			}
		}
	}

	@Override
	public void onDeviceEventUpdate(int eventTag, int eventFlag) {

	}

	@Override
	public void onIPPDeviceSetAck(IppDevice dev, int eventid, int isok) {
		// eventid selects the acknowledged command. The branches are separate ifs, but one eventid
		// matches at most one of them.
		System.out.println("[IPPCallbkck]  onIPPDeviceSetAck()  isok: " + isok);
		if (eventid == 5399) {
			Utils.LOG(LOG_TAG, "图片地址传送成功");
			
			if(ImageFragment.mHandler != null){
				// 613 is sent as a raw number rather than a named constant, so ImageFragment's
				// handler must use the same value.
				ImageFragment.mHandler.sendEmptyMessage(613);
			}
		}
		
		// Only this branch checks isok; a result of -1 suppresses the message. The play, pause and
		// stop branches below forward whatever isok is.
		if(eventid == 5381 && isok != -1){
			Utils.LOG(LOG_TAG, "音视频地址传送成功");
			if(LocalMediaPlayCtrlBar.mHandler != null){
				LocalMediaPlayCtrlBar.mHandler.sendEmptyMessage(LocalMediaPlayCtrlBar.EVENT_DMR_IPP_ADDR_SUCCESS);
			}
		}
		
		if(eventid == 5383){
			Utils.LOG(LOG_TAG, "电视端播放指令发送成功");
			if(LocalMediaPlayCtrlBar.mHandler != null){
				LocalMediaPlayCtrlBar.mHandler.sendEmptyMessage(LocalMediaPlayCtrlBar.EVENT_DMR_IPP_PLAY_SEND_SUCCESS);
			}
		}
		
		if(eventid == 5384){
			Utils.LOG(LOG_TAG, "电视端暂停指令发送成功");
			if(LocalMediaPlayCtrlBar.mHandler != null){
				LocalMediaPlayCtrlBar.mHandler.sendEmptyMessage(LocalMediaPlayCtrlBar.EVENT_DMR_IPP_PAUSE_SEND_SUCCESS);
			}
		}
		
		if(eventid == 5385){
			Utils.LOG(LOG_TAG, "电视端停止指令发送成功");
			if(LocalMediaPlayCtrlBar.mHandler != null){
				LocalMediaPlayCtrlBar.mHandler.sendEmptyMessage(LocalMediaPlayCtrlBar.EVENT_DMR_IPP_STOP_SEND_SUCCESS);
			}
		}
		
	}

	// 电视端上报的事件
	@Override
	public void onDeviceEventReport(IppDevice dev, int eventtype, int param1,
			String param2) {
		// Event types that match no case are ignored.
		switch (eventtype) {
		case TV_STATE_TYPE:
			
			Utils.LOG(LOG_TAG, "tv设备状态更新回调事件");
			Utils.LOG(LOG_TAG, "param1:   " + param1);
			
			// Only states 0, 1 and 3 are passed on, and only when the report comes from the
			// connected device and that device is an IppTelevision.
			if(param1 == 0 || param1 == 1 || param1 == 3){
				if(LANTvControl.isConnectThisDevice(dev.getDeviceID()) && dev instanceof IppTelevision)
				{
					System.out.println("mainActHandler----收到电视发出的消息，暂停3秒，向UI发送更新图标的消息！");
					// param1 itself becomes the what of the delayed messages, so receivers switch
					// on the raw state value.
					sendPowerChangeMessageToUI(param1);
				}
			}
			break;
		case CHANGE_TV_NAME:	//电视名字
			// Only the reporting device object is renamed; unlike OnVODUpdateTvName, the saved
			// connected-tv name and the discovery service are not updated.
			dev.mName = param2;
			break;
			
		case NOTIFY_NEW_TV_MOD_CHANGE:
			// Closes the phone page and clears LastTVMacCompareNow in the shared Config.
			DeviceDiscoverService.closePhonepage();
			Config.LastTVMacCompareNow = false;
			break;
			
		case EVENT_IPP_DMR_STOP:	//电视停止播放
			Config.debugPrint(LOG_TAG, "电视端发送停止消息");
			Utils.LOG(LOG_TAG, "电视端发送停止消息");
			Utils.LOG(LOG_TAG, "param2:   " + param2);
			Utils.LOG(LOG_TAG, "param1:   " + param1);
			
			// param2 here is a bare player type with no comma; param1 goes out as arg1. Types
			// other than 403 and 407 produce no message.
			if(param2.equals(LOCAL_SHARE_PLAYER_TYPE)){
				Message msg = new Message();
				msg.what = LocalMediaPlayCtrlBar.VIDEO_STOP;
				msg.arg1 = param1;
				if(LocalMediaPlayCtrlBar.mHandler != null){
					LocalMediaPlayCtrlBar.mHandler.sendMessage(msg);
				}
			} else if (param2.equals(MUSIC_LOCAL_PLAYER_TYPE)){
				Message msg = new Message();
				msg.what = LocalMediaPlayCtrlBar.MUSIC_STOP;
				msg.arg1 = param1;
				if(LocalMediaPlayCtrlBar.mHandler != null){
					LocalMediaPlayCtrlBar.mHandler.sendMessage(msg);
				}
			}
			break;
			
		case EVENT_IPP_DMR_TOTAL_TIME:	//总时间回调   101

			Config.debugPrint(LOG_TAG, "电视端发送总的播放时间");
			Utils.LOG(LOG_TAG, "电视端发送总的播放时间");
			Utils.LOG(LOG_TAG, "param2:   " + param2);
			Utils.LOG(LOG_TAG, "mTotalTime：" + param1);
			
			// param2 has the form type,token with the total time in param1. For example, "403,12"
			// with param1 5400 gives type 403, arg1 12 and arg2 5400.
			if(param2 != null && !param2.equals("") && param2.contains(",")){
				try{
					int mTokenInt;
					String type = "";
					
					// On these two platforms the string is split on every comma, so a third field
					// can carry extra data.
					if(TvBaceInfo.getTvPlatform().equals(TvBaceInfo.mtk5658) ||
							TvBaceInfo.getTvPlatform().equals(TvBaceInfo.mstar6586)){
						Utils.LOG(LOG_TAG, "5658平台");
						String[] split = param2.split(",");
						type = split[0];
						mTokenInt = Integer.valueOf(split[1]);
						Message msg = new Message();
						msg.what = LocalMediaPlayCtrlBar.EVENT_TOTAL_TIME;
						msg.arg1 = mTokenInt;
						msg.arg2 = param1;
						
						if(type.equals(LOCAL_SHARE_PLAYER_TYPE)){
							// The report is forwarded only when the control bar's mType matches
							// the reported type: 2 with 403, 3 with 407.
							if(LocalMediaPlayCtrlBar.mType == 2){
								Utils.LOG(LOG_TAG, "5658  视频发送总时间");
								
								// A video total is only sent while the control bar still holds 0,
								// so once it has a non-zero total, later reports are dropped.
								if(LocalMediaPlayCtrlBar.mHandler != null && LocalMediaPlayCtrlBar.getVideoTotalTime() == 0){
									LocalMediaPlayCtrlBar.mHandler.sendMessage(msg);
								}
							}
						} else if(type.equals(MUSIC_LOCAL_PLAYER_TYPE)){
							if(LocalMediaPlayCtrlBar.mType == 3){
								Utils.LOG(LOG_TAG, "5658  音乐发送总时间");
								// For example, "407,5,Title" gives token 5 and obj "Title"; a
								// report with only two fields leaves obj null.
								if(split.length > 2){
									msg.obj = split[2];
								}
								if(LocalMediaPlayCtrlBar.mHandler != null){
									LocalMediaPlayCtrlBar.mHandler.sendMessage(msg);
								}
							}
						}
					} else {
						// The contains check above ensures index is at least 0. Everything after
						// the first comma is parsed as the token, so "407,5,Title" throws
						// NumberFormatException here and is dropped in the catch.
						int index = param2.indexOf(",");
						type = param2.substring(0, index);
						mTokenInt = Integer.valueOf(param2.substring(index + 1, param2.length()));
						
						if((type.equals(LOCAL_SHARE_PLAYER_TYPE) && LocalMediaPlayCtrlBar.mType == 2)
								|| (type.equals(MUSIC_LOCAL_PLAYER_TYPE) && LocalMediaPlayCtrlBar.mType == 3)){
							Message msg = new Message();
							msg.what = LocalMediaPlayCtrlBar.EVENT_TOTAL_TIME;
							msg.arg1 = mTokenInt;
							msg.arg2 = param1;
							if(LocalMediaPlayCtrlBar.mHandler != null){
								LocalMediaPlayCtrlBar.mHandler.sendMessage(msg);
							}
						}
					}
				}catch(Exception e){
					// A non-numeric token or a missing field ends up here; the report is logged
					// and dropped, and no message is sent.
					e.printStackTrace();
				}
			}
			
			break;
		case EVENT_IPP_DMR_PLAY_TIME:	//播放时间回调
			Config.debugPrint(LOG_TAG, "电视端发送播放时间");
			Utils.LOG(LOG_TAG, "电视端发送播放时间" + ": " + param2 + "  " + param1);
			
			// Same type,token format as the total-time report, with the current play time in
			// param1; for example, "407,5" with param1 30 sends arg1 5 and arg2 30.
			if(param2 != null && !param2.equals("") && param2.contains(",")){
				try{
					
					int index = param2.indexOf(",");
					String type = param2.substring(0, index);
					int mTokenInt = Integer.valueOf(param2.substring(index + 1, param2.length()));
						if(LocalMediaPlayCtrlBar.mHandler != null && (
								(type.equals(LOCAL_SHARE_PLAYER_TYPE) && LocalMediaPlayCtrlBar.mType == 2)
							|| (type.equals(MUSIC_LOCAL_PLAYER_TYPE) && LocalMediaPlayCtrlBar.mType == 3))){
								Message msg = new Message();
								msg.what = LocalMediaPlayCtrlBar.EVENT_PLAY_TIME;
		
								msg.arg1 = mTokenInt;
								msg.arg2 = param1;
								
								LocalMediaPlayCtrlBar.mHandler.sendMessage(msg);
						}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
			break;
		case EVENT_IPP_DMR_PLAY_PREPARE:	//播放准备回调
			Config.debugPrint(LOG_TAG, "电视端发送正在准备...");
			Utils.LOG(LOG_TAG, "电视端发送正在准备...");
			Utils.LOG(LOG_TAG, "param2:   " + param2);
			if(LocalMediaPlayCtrlBar.mHandler != null)
			{
				// Both checks run, but the two type strings differ, so at most one message is
				// sent.
				if(param2.equals(MUSIC_LOCAL_PLAYER_TYPE))
				{
					LocalMediaPlayCtrlBar.mHandler.sendEmptyMessage(LocalMediaPlayCtrlBar.MUSIC_PREPARE);
				}
				if(param2.equals(LOCAL_SHARE_PLAYER_TYPE))
				{
					LocalMediaPlayCtrlBar.mHandler.sendEmptyMessage(LocalMediaPlayCtrlBar.VIDEO_PREPARE);
				}
			}
			break;
			
		case EVENT_IPP_DMR_PLAY_START:
			Config.debugPrint(LOG_TAG, "电视端发送播放开始");
			Utils.LOG(LOG_TAG, "电视端发送播放开始");
			Utils.LOG(LOG_TAG, "param2:   " + param2);
			
			if(LocalMediaPlayCtrlBar.mHandler != null)
			{
				if(param2.equals(MUSIC_LOCAL_PLAYER_TYPE))
				{
					LocalMediaPlayCtrlBar.mHandler.sendEmptyMessage(LocalMediaPlayCtrlBar.MUSIC_PLAY);
				}
				if(param2.equals(LOCAL_SHARE_PLAYER_TYPE))
				{
					LocalMediaPlayCtrlBar.mHandler.sendEmptyMessage(LocalMediaPlayCtrlBar.VIDEO_PLAY);
				}
			}
			break;
			
		// Same routing as the prepare and start cases, with the pause messages and without
		// logging.
		case EVENT_IPP_DMR_PLAY_PAUSE:
			if(LocalMediaPlayCtrlBar.mHandler != null)
			{
				if(param2.equals(MUSIC_LOCAL_PLAYER_TYPE))
				{
					LocalMediaPlayCtrlBar.mHandler.sendEmptyMessage(LocalMediaPlayCtrlBar.MUSIC_PAUSE);
				}
				if(param2.equals(LOCAL_SHARE_PLAYER_TYPE))
				{
					LocalMediaPlayCtrlBar.mHandler.sendEmptyMessage(LocalMediaPlayCtrlBar.VIDEO_PAUSE);
				}
			}
			break;
		
		case EVENT_IPP_DMR_PLAY_ERROR:
			Config.debugPrint(LOG_TAG, "电视端资源无效" + param1 + "  token=" + PlayControlBar.playToken);
			if(PlayControlBar.hasPlayController && PlayControlBar.mHandler != null)
			{
				// With a play controller, the token is compared numerically, so token "007"
				// matches param1 7. Short.parseShort throws NumberFormatException for a token
				// outside the short range, such as "40000", and nothing in this method catches it.
				if(PlayControlBar.playToken != null && param1 == Short.parseShort(PlayControlBar.playToken))
				{
					PlayControlBar.mHandler.sendEmptyMessage(EVENT_IPP_DMR_PLAY_ERROR);	
				}
			}
			else if(PlayControlBar.mHandler != null)
			{
				// Without a play controller, the comparison is on text, so token "007" does not
				// match param1 7.
				if(PlayControlBar.playToken != null && String.valueOf(param1).equals(PlayControlBar.playToken))
				{
					PlayControlBar.mHandler.sendEmptyMessage(EVENT_IPP_DMR_PLAY_ERROR);
				}
			}
			break;
		// Menu data event: param2 is forwarded unchanged as obj with what 12 to the handler set
		// through registerMenuDataCallbackHandler.
		case 12:
			if(menuDataCallBackHandler != null){
				Message msg = new Message();
				msg.what = 12;
				msg.obj = param2;
				menuDataCallBackHandler.sendMessage(msg);
			}
			break;
		}
	}
	
	/**
	 * Starts two threads, each waiting 3000 ms, so the caller's thread is not blocked. The first
	 * sends the state to the float window and the power handler. The second saves the state first
	 * and then sends it to the float window again, so that window can receive the same state
	 * twice, in either order with the other thread's send.
	 */
	private void sendPowerChangeMessageToUI(final int sendParam){
		
		Utils.LOG(LOG_TAG, "sendPowerChangeMessageToUI(int)  sendParam:  " + sendParam);
		
		Thread senMsgThread = new Thread(){
			@Override
			public void run(){
				try {
					// If the sleep is interrupted, the stack trace is printed and the messages are
					// still sent, only sooner.
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				System.out.println("mainActHandler----向UI发送更新图标的消息");
				if(FloatWindowSmallView.floatWindowHandler != null){
					// The float window is only told when the connected tv supports the feature key
					// key_close_and_took_away.
					if(LANTvControl.isTvSuportThisFunction("key_close_and_took_away"))
					FloatWindowSmallView.floatWindowHandler.sendEmptyMessage(sendParam);
				}
				
				Utils.LOG(LOG_TAG, "sendParam:   " + sendParam);
				
				if(powerUICallBackHandler != null){
					powerUICallBackHandler.sendEmptyMessage(sendParam);
				}
			}
		};
		
		senMsgThread.setName("sendCloseOrOpenTvMsgThread");
		senMsgThread.start();
		
		Thread floatWinThread = new Thread(){
			@Override
			public void run(){
				try {
					Thread.sleep(3000);
					// The interrupt catch wraps the save as well, so an interrupted sleep skips
					// both the save and the float-window message in this thread.
					LANTvControl.saveTvPowerMode(sendParam);
					System.out.println("floatWindowHandler----向带走看工具栏发送电视开关屏状态");
					if(FloatWindowSmallView.floatWindowHandler != null){
						if(LANTvControl.isTvSuportThisFunction("key_close_and_took_away"))
						FloatWindowSmallView.floatWindowHandler.sendEmptyMessage(sendParam);
					}
					
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		floatWinThread.setName("sendOff2taskwayThread");
		floatWinThread.start();
		
	}

	// voice 语音消息回调
	@Override
	public void onRecvVoiceMsg(VoiceMsg msg) {
		// Only logs the sender id; the voice message is not passed on.
		System.out.println("收到语音消息" + msg.m_sendID);
	}

	@Override
	public void onSendVoiceMsgResponse(int recvusr, boolean success) {
	}

	@Override
	public void onMsgReceived(IPPMsg msg) {

	}

	@Override
	public void onIPPDeviceChannelChange(String ownerID, String devsn, String channelid,
			String channelname) {

	}

	// 好友掉线通知
	@Override
	public void onFriendOnline(String cloudid, boolean online) {

	}

	// 设备上线
	@Override
	public void onDeviceOnline(String userid, String cloudid, int devtype,
			boolean online) {

	}

	// 账号踢下线
	@Override
	public void onKickOff(String userid, int devtype, String msg) {

	}

	// 网络断开
	@Override
	public void onIPPNetworkDisconnect() {
				// Announces the disconnect as an app-wide broadcast with a fixed action, sent
				// through the discovery service's context, so that context must be available when
				// the network drops.
				System.out.println("===============平台断开==================");
				Intent intent = new Intent();
				intent.setAction("com.syvovio.ipp.platformDisconnected");
				DeviceDiscoverService.getContext().sendBroadcast(intent);
	}

	@Override
	public void onMinaReturn(String json) {

	}

	@Override
	public void onGetScreen(int devid, byte[] bitmap) {

	}

	@Override
	public void OnVODUpdatePlayerStart(IppDevice dev, boolean isStart) {
		// Logs the start or stop flag only; no handler is notified.
		Log.d(LOG_TAG,"Player start/stop event " + isStart);
	}

	@Override
	public void OnVODUpdateVideoDesctiption(IppDevice ipp, String jsonDescription) {
		
	}

	@Override
	public void OnVODUpdateRecommendVideo(IppDevice ipp, String jsonRecommendVideo) {
	}

	@Override
	public int OnVODUpdatePlayScale(IppDevice dev, int command) {
		// These VOD update callbacks return 0 without acting on the device.
		return 0;
	}

	@Override
	public int OnVODUpdateFastForwardPlay(IppDevice ipp, long timeMilliSecond) {
		return 0;
	}

	@Override
	public int OnVODUpdateVideoDefinition(IppDevice ipp, int definition) {
		return 0;
	}

	@Override
	public int OnVODUpdateVideoLanguage(IppDevice ipp, String language) {
		return 0;
	}

	@Override
	public int OnVODUpdateCurrentVolume(IppDevice ipp, int volume) {
		return 0;
	}

	@Override
	public void OnVODUpdateVideoPlayerStatus(IppDevice ipp ,IPPVideoPlayerStatus videoPlayerStatus){
	}

	@Override
	public void onRcievePlayRecording(String url, Boolean iszip) {
		
	}

	@Override
	public void OnVODUpdateSupportLanguageList(IppDevice ipp, String[] languageList) {
	}

	@Override
	public void OnVODUpdateSupportDefinition(IppDevice ipp, int[] definition) {
	}

	@Override
	public void OnVODUpdateRecommendVideo(IppDevice dev, String version, String jsonRecommendVideo) {
	}

	@Override
	public void OnVODUpdateVideoDesctiption(IppDevice dev, String version, String jsonDescription) {
	}

	@Override
	public int OnVODUpdateTvName(IppDevice device, String tvName) {
		// Delegates the rename and then returns 0 as the result of the callback.
		onNotifyDeviceNameUpdate(device, tvName);
		return 0;
	}
	
	private void onNotifyDeviceNameUpdate(IppDevice device, String newName){
    	// The saved connected-tv name changes only when a device is connected and its id equals
    	// the renamed device's id; otherwise only the discovery list is updated.
    	if(LANTvControl.isConnectDevice()){
    		if(device != null && LANTvControl.getConnectDevice().getDeviceID() == device.mDeviceID){
        		LocalSharedPreferences.saveConnectedTvName(newName);
        	}
    	}
		// The cast throws ClassCastException if the renamed device is not an IppTelevision.
		DeviceDiscoverService.updateTvDeviceName((IppTelevision)device, newName);
    }

}

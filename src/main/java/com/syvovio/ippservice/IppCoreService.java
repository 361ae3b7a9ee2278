/*
 * Runs as an Android bound service that connects clients to a native core through IppCoreJni and
 * to a platform object through IppPlatform. Every bind gets the same IppCoreBinder. Its platform
 * methods delegate to mPlat, and its device queries read from the JNI layer. registerEventHandler
 * sets up the session: it creates the platform object and the event sink, stores the client's
 * callback, and restarts the native core with that sink. Native callbacks arrive at IppEvent,
 * which keeps the static television list current and forwards each event to the stored client
 * callback. onUnbind shuts the core down and clears the shared state.
 */
package com.syvovio.ippservice;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.syvovio.ippctrl.IIppCore;
import com.syvovio.ippctrl.IIppPlatform;
import com.syvovio.ippctrl.IppPlatform;
import com.syvovio.ippjni.IppCoreJni;
import com.syvovio.ippmodel.FavouriteProgram;
import com.syvovio.ippmodel.FriendTO;
import com.syvovio.ippmodel.IIppEvent;
import com.syvovio.ippmodel.IPPMsg;
import com.syvovio.ippmodel.IPPUtils;
import com.syvovio.ippmodel.IPPVideoPlayerStatus;
import com.syvovio.ippmodel.IppDevice;
import com.syvovio.ippmodel.IppEventMsg;
import com.syvovio.ippmodel.IppTelevision;
import com.syvovio.ippmodel.IppUser;
import com.syvovio.ippmodel.IppVersion;
import com.syvovio.ippmodel.RemoteOrderChannel;
import com.syvovio.ippmodel.VoiceMsg;

import java.util.ArrayList;
import java.util.List;

public class IppCoreService extends Service {
	String TAG = "IppCoreService";	
	/**
	 * Client callback set by registerEventHandler. It is static, so every IppEvent and every
	 * service instance share it, and each forwarding method checks it for null before use.
	 */
	static IIppEvent eventif=null;
	/**
	 * Televisions the native core has reported through onDeviceAdd, minus those reported by
	 * onDeviceRemove. Both registerEventHandler and onUnbind empty it, and getIppTV hands out this
	 * same list object, so callers see its later changes.
	 */
	static List<IppTelevision> mDevlist = new ArrayList<IppTelevision>();
	/**
	 * Event sink passed to IppCoreJni.initCore. Each registerEventHandler call replaces it with a
	 * new instance.
	 */
	static IppEvent ippevent=null;
	IppCoreBinder mBinder = new IppCoreBinder();
	/**
	 * Stays null until registerEventHandler runs, so every binder method that delegates to it
	 * needs a registration first.
	 */
	IppPlatform mPlat = null;
    /**
     * Publishes this instance as IPPUtils.mcontent and asks IPPUtils to read the SDK version as
     * soon as the service object is built.
     */
    public IppCoreService() {
    	 IPPUtils.mcontent = this;
    	 IPPUtils.gesSdkVersion();
    }	

	@Override
	public boolean onUnbind(Intent intent) {
		// The native core is shut down before the list is cleared and the sink dropped, so the
		// list is emptied after the core is deinitialised. Super's return value is passed through
		// unchanged.
		Log.w(TAG, "onUnbind");
		IppCoreJni.deinitCore();
		mDevlist.clear();
		mPlat = null;
		ippevent = null;
		return super.onUnbind(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Every client gets the same binder instance, so its cached device list is shared between
		// all bound clients.
		return mBinder;
	}
	
	/**
	 * Local binder that clients use directly as IIppCore and IIppPlatform. getService returns the
	 * binder itself.
	 */
	public class IppCoreBinder extends Binder implements IIppCore,IIppPlatform
	{
		/**
		 * Result of the last native fetch. The filtered lookups below fetch only when this is
		 * still null, so afterwards they read this snapshot until getIppDevices() is called again.
		 */
		List<IppDevice> mDevices= null;
		public IppCoreBinder getService(){
			return this;
		}
		
		@Override
		public List<IppDevice> getIppDevices() {
			// Each call asks the native layer again and replaces the cached snapshot.
			mDevices = IppCoreJni.getNativeIppDevices();			
			return mDevices;
		}

		@Override
		public List<IppDevice> getIppDevices(int type) {
			// Builds a new list, so callers may change it freely. For example, with cached types
			// [1,2,2] and type 2, the result holds the last two devices; with no match it is
			// empty.
			List<IppDevice> devices = new ArrayList<IppDevice>();
			if(mDevices == null){getIppDevices();}
			for(int i= 0; i< mDevices.size(); i++){
				if(mDevices.get(i).getDeviceType() == type){
					devices.add(mDevices.get(i));
				}
			}
			return devices;
		}

		@Override
		public IppDevice getIppDevice(int id) {
			IppDevice device=null;
			if(mDevices == null){getIppDevices();}
			// Linear scan that stops at the first device whose ID matches. It returns null when
			// none match.
			for(int i= 0; i< mDevices.size(); i++){
				if(mDevices.get(i).getDeviceID() == id){
					device = mDevices.get(i);
					break;
				}
			}
			return device;
		}

		@Override
		public IppVersion getVersion() {
			return IppCoreJni.getVersion();
		}

		/**
		 * The argument is cast straight to IIppEvent, so it must be an object implementing that
		 * interface in this process. The order matters: the new platform and sink exist before the
		 * old core is deinitialised, the TV list is cleared, and then initCore starts with the new
		 * sink. Any onDeviceAdd after that fills the emptied list. It always returns true.
		 */
		@Override
		public boolean registerEventHandler(IBinder events) {
			Log.w(TAG, "onBind");
			mPlat = null;
			mPlat = new IppPlatform();
			ippevent=null;
			ippevent= new IppEvent();
			eventif = (IIppEvent) events;
			IppCoreJni.deinitCore();
			mDevlist.clear();
			IppCoreJni.initCore(ippevent);
			return true;
		}

		/**
		 * This and the platform methods after it pass their arguments unchanged to mPlat and
		 * return its result as is.
		 */
		@Override
		public List<FriendTO> getFriendsList(String userid) {
			return mPlat.getFriendsList(userid);
		}

		@Override
		public String toBeFriendRequest(String userid, String phoneNum,
				String info) {
			return mPlat.toBeFriendRequest(userid, phoneNum, info);
		}

		@Override
		public boolean confirmFriendRequest(String srctargetid, String friendid,
				String flag) {
			return mPlat.confirmFriendRequest(srctargetid, friendid, flag);
		}

		@Override
		public String deviceInitBinding(String userid, String phoneNum,
				String devicetype, String deviceSN, String authocode) {
			return mPlat.deviceInitBinding(userid, phoneNum, devicetype, deviceSN, authocode);
		}

		@Override
		public boolean deviceAutho(String userid, String targetid,
				String devicetype, String deviceSN, int authoflag) {
			return mPlat.deviceAutho(userid, targetid, devicetype, deviceSN, authoflag);
		}

		@Override
		public List<IppDevice> getDevice4Owner(String userid) {
			return mPlat.getDevice4Owner(userid);
		}

		@Override
		public List<IppDevice> getDevice4User(String userid) {
			return mPlat.getDevice4User(userid);
		}

		@Override
		public boolean setPlatformIP(String ip, String checkip, String language) {
			return mPlat.setPlatformIP(ip, checkip, language);
		}

		@Override
		public boolean checkUser(String phonenum) {
			return mPlat.checkUser(phonenum);
		}

		@Override
		public String getPhoneMD(String phoneNum) {
			return mPlat.getPhoneMD(phoneNum);
		}

		@Override
		public boolean deviceNoBinding(String id, String deviceid) {
			return mPlat.deviceNoBinding(id, deviceid);
		}

		@Override
		public boolean deleteFriend(String id, String friendid) {
			return mPlat.deleteFriend(id, friendid);
		}

		@Override
		public boolean loginOut() {
			return mPlat.loginOut();
		}

		@Override
		public boolean deviceCancleAutho(String userid, String targetid,
				String devicetype, String deviceSN) {
			return mPlat.deviceCancleAutho(userid, targetid, devicetype, deviceSN);
		}

		@Override
		public boolean changePwd(String phonenum, String oldpwd, String newpwd) {
			return mPlat.changePwd(phonenum, oldpwd, newpwd);
		}

		@Override
		public String requestSameView(String devid, String targetusrid,
				String channelname) {
			return mPlat.requestSameView(devid, targetusrid, channelname);
		}

		@Override
		public String responseSameView(String targetusrid, int flag,
				String devsn, String channelname) {
			return mPlat.responseSameView(targetusrid, flag, devsn, channelname);
		}

		@Override
		public String requestAuto(String requUid, String respUid, String Devid,
				int authoLevel) {
			return mPlat.requestAuto(requUid, respUid, Devid, authoLevel);
		}

		@Override
		public String sendVoiceMsg(String srcusrid, String targetusrid,
				String msg, String format, String time, byte[] voice, int bit,
				int rate, int duration) {
			return mPlat.sendVoiceMsg(srcusrid, targetusrid, msg, format, time, voice, bit, rate, duration);
		}

		@Override
		public boolean sendChangeTVChannel(String usrid, String owner,
				String devsn, String channelid, String channelname) {
			return mPlat.sendChangeTVChannel(usrid, owner, devsn, channelid, channelname);
		}

		@Override
		public void getFriendListNofity(String[] userid) {
			mPlat.getFriendListNofity(userid);
		}

		@Override
		public void getDeviceListNofity(String[] devid) {
			mPlat.getDeviceListNofity(devid);
		}

		@Override
		public boolean updateDevBindCaptcha(String sn, int type, String captcha) {
			return mPlat.updateDevBindCaptcha(sn, type, captcha);
		}

		@Override
		public String userRegistByPhone(String phoneNum, String upw,
				String captcha, String nickname) {
			return mPlat.userRegistByPhone(phoneNum, upw, captcha, nickname);
		}

		@Override
		public IppUser loginByUserName(String userName, String password,
				String devicetype, String devcode, String devmode) {
			return mPlat.loginByUserName(userName, password, devicetype, devcode, devmode);
		}

		@Override
		public boolean deleteAccount(String phone) {
			return mPlat.deleteAccount(phone);
		}

		@Override
		public boolean sendIPPMessage(String targetid, int msgclass,
				int autodes, String title, String content, String time) {
			return mPlat.sendIPPMessage(targetid, msgclass, autodes, title, content, time);
		}

		@Override
		public String fnACSetJsonString(String request, String address) {
			return mPlat.fnACSetJsonString(request, address);
		}

		@Override
		public String getTVChannel(String devsn) {
			return mPlat.getTVChannel(devsn);
		}

		@Override
		public List<IppDevice> getDeviceAuthFromFriend(String friendsuerid) {
			return mPlat.getDeviceAuthFromFriend(friendsuerid);
		}

		@Override
		public List<IppDevice> getDeviceAuthToFriend(String friendsuerid) {
			return mPlat.getDeviceAuthToFriend(friendsuerid);
		}

		@Override
		public boolean fnACConnectMina(String usrid) {
			return mPlat.fnACConnectMina(usrid);
		}

		@Override
		public boolean sendJsonToMina(String userid) {
			return mPlat.sendJsonToMina(userid);
		}

		@Override
		public IppUser getDeviceBindStatus(String devsn, String devtype) {
			return mPlat.getDeviceBindStatus(devsn, devtype);
		}

		@Override
		public boolean sendSMS(String phonenum, String content) {
			return mPlat.sendSMS(phonenum, content);
		}

		@Override
		public boolean upgrateFavoriteProgramList(String userid,
				List<FavouriteProgram> list) {
			return mPlat.upgrateFavoriteProgramList(userid, list);
		}

		@Override
		public List<FavouriteProgram> downgrateFavoriteProgramList(String userid) {
			return mPlat.downgrateFavoriteProgramList(userid);
		}

		@Override
		public boolean sendIPPTimingMessage(String targetid, int msgclass,
				int autodes, String title, String content, String time,
				String triggertime) {
			return mPlat.sendIPPTimingMessage(targetid, msgclass, autodes, title, content, time, triggertime);
		}

		@Override
		public boolean addOrderProgramme(String devsn, int channelIndex,
				String dtartDate, String durationTime, String programeName) {
			return mPlat.addOrderProgramme(devsn,channelIndex,dtartDate,durationTime,programeName);
		}

		@Override
		public boolean deleteOrder(String devsn, int miIndex,
				String programmerName, String startNotifyDate) {
			return mPlat.deleteOrder(devsn,miIndex,programmerName,startNotifyDate);
		}

		@Override
		public List<RemoteOrderChannel> getOrderList(String devsn) {
			return mPlat.getOrderList(devsn);
		}

		@Override
		public void setWLANIP(String ip) {
			// Goes straight to the native layer, so unlike the platform calls it does not depend
			// on mPlat.
			IppCoreJni.setWLANIP(ip);
		}

		@Override
		public List<IppTelevision> getIppTV() {
			// Returns the live static list rather than a snapshot. Its contents change as native
			// add and remove events arrive.
			return mDevlist;
		}

		@Override
		public boolean returnTVChannelInfo(String target, String content) {
			return mPlat.returnTVChannelInfo(target, content);
		}

		@Override
		public boolean notifyTVChannelChange(String content) {
			return mPlat.notifyTVChannelChange(content);
		}
		
	}
	
	/**
	 * Sink given to the native core. Each callback forwards to eventif when it is set; with no
	 * client registered, void events are dropped and the int-returning ones answer 0.
	 */
	public class IppEvent implements IIppEvent 
	{
		/**
		 * Event type that onDeviceEventReport intercepts and routes to onRcievePlayRecording
		 * instead of the generic report.
		 */
		private static final int SEND_PLAY_RECORDING = 0xff01;
		 @Override
		 public void onUpdateValuesList(List<IppEventMsg> events) {
			 if(eventif != null){
				 eventif.onUpdateValuesList(events);
			 }
		}
		 @Override
		 public void onDeviceRemove(int id) {
			 Log.v(TAG,"onDeviceRemove"+id);
				// Removes every stored TV with this ID, not just the first. The i-- re-examines
				// the slot a removal shifted into: for IDs [5,5,7] and id 5, index 0 is removed
				// twice, leaving [7].
				for(int i= 0; i< mDevlist.size(); i++){
					if(mDevlist.get(i).mDeviceID== id){
						mDevlist.remove(i--);
					}
				}

			 // The client is notified even when no stored TV matched, because non-television
			 // devices are never kept in the list.
			 if(eventif != null){
				 eventif.onDeviceRemove(id);
			 }
		 }
		 
		 @Override
		 public void onDeviceAdd(IppDevice newdevice) {
			// Only televisions are kept in the list, while every device is forwarded. No duplicate
			// check is made, so a device reported twice appears twice.
			if(newdevice instanceof IppTelevision){
				mDevlist.add((IppTelevision) newdevice);
			}
			Log.v(TAG,"onDeviceAdd"+newdevice.getDeviceID());
			 if(eventif != null){
				 eventif.onDeviceAdd(newdevice);
			 }
		 }
		 
		 @Override 
		 public void onDeviceEventUpdate(int eventtype, int eventvalue){
			 Log.v(TAG,"onDeviceEventUpdate");
			 if(eventif != null){
				 eventif.onDeviceEventUpdate(eventtype, eventvalue);
			 }
		 }
		 @Override
		 public void onIPPDeviceSetAck(IppDevice dev, int funid,int isok)
		 {
			 if(eventif != null){
				 eventif.onIPPDeviceSetAck(dev,funid,isok);
			 }
		 }
		 @Override
		 public void onIPPNetworkDisconnect()
		 {
			 if(eventif != null){
				 eventif.onIPPNetworkDisconnect();
			 }
		 }

		@Override
		public void onDeviceEventReport(IppDevice dev, int eventtype,
				int param1, String param2) {
			 // With no client registered, nothing happens here, including the play-recording
			 // routing.
			 if(eventif != null){
				 // Play-recording reports are routed separately; param1 == 1 flags zipped data
				 if(eventtype == SEND_PLAY_RECORDING){
					 // Any param1 other than 1, such as 0 or 2, reaches the client as false.
					 // param2 carries the JSON, and dev is not passed on for this event type.
					 if(param1 == 1){
						 onRcievePlayRecording(param2, true);
					 }else{
						 onRcievePlayRecording(param2, false);
					 }
				 }else{
					 // Every other event type goes to the client with all four arguments
					 // unchanged.
					 eventif.onDeviceEventReport(dev,eventtype,param1,param2);
				 }

			 } 
		}

		@Override
		public void onSendVoiceMsgResponse(int recvusr, boolean success) {
			 if(eventif != null){
				 eventif.onSendVoiceMsgResponse(recvusr,success);
			 } 
		}

		@Override
		public void onRecvVoiceMsg(VoiceMsg msg) {
			 if(eventif != null){
				 eventif.onRecvVoiceMsg(msg);
			 }
		}

		@Override
		public void onIPPDeviceChannelChange(String ownerID, String devsn,
				String channelid, String channelname) {
			if(eventif != null){
				 eventif.onIPPDeviceChannelChange(ownerID,devsn,channelid,channelname);
			 }
		}

		@Override
		public void onKickOff(String userid, int logintype, String msg) {
			if(eventif != null){
				 eventif.onKickOff(userid,logintype,msg);
			 }			
		}

		@Override
		public void onFriendOnline(String friendID, boolean online) {
			if(eventif != null){
				 eventif.onFriendOnline(friendID,online);
			 }			
		}

		@Override
		public void onDeviceOnline(String ownerID, String deviceSN,
				int deviceType, boolean online) {
			if(eventif != null){
				 eventif.onDeviceOnline(ownerID,deviceSN,deviceType,online);
			 }			
		}

		@Override
		public void onMsgReceived(IPPMsg msg) {
			// Only a non-null message is logged, but a null one is still forwarded to the client.
			if(msg != null){
					Log.v(TAG,msg.toString());
			}
			if(eventif != null){
				 eventif.onMsgReceived(msg);
			 }	
		}

		@Override
		public void onMinaReturn(String json) {
			if(eventif != null){
				 eventif.onMinaReturn(json);
			 }	
		}

		@Override
		public void onGetScreen(int devid, byte[] bitmap) {
			if(eventif != null){
				 eventif.onGetScreen(devid,bitmap);
			 }					
		}

		@Override
		public void OnVODUpdatePlayerStart(IppDevice dev, boolean isStart) {
			Log.v(TAG,"OnVODUpdatePlayerStart "+isStart);
			if(eventif != null){
				 eventif.OnVODUpdatePlayerStart(dev,isStart);				 
			 }	
		}

		@Override
		public void OnVODUpdateVideoPlayerStatus(IppDevice dev,	IPPVideoPlayerStatus videoPlayerStatus) {
			Log.v(TAG,"OnVODUpdateVideoPlayerStatus \n"+videoPlayerStatus.toString());
			if(eventif != null){
				 eventif.OnVODUpdateVideoPlayerStatus(dev,videoPlayerStatus);				 
			 }				
		}

		@Override
		public void OnVODUpdateVideoDesctiption(IppDevice dev, String jsonDescription) {
			Log.v(TAG,"OnVODUpdateVideoDesctiption "+jsonDescription);
			if(eventif != null){
				 eventif.OnVODUpdateVideoDesctiption(dev, jsonDescription);				 
			 }				
		}

		@Override
		public void OnVODUpdateRecommendVideo(IppDevice dev, String jsonRecommendVideo) {
			Log.v(TAG,"OnVODUpdateRecommendVideo "+jsonRecommendVideo);
			if(eventif != null){
				 eventif.OnVODUpdateRecommendVideo(dev, jsonRecommendVideo);				 
			 }				
		}

		@Override
		public int OnVODUpdatePlayScale(IppDevice dev, int command) {
			Log.v(TAG,"OnVODUpdatePlayScale "+command);
			if(eventif != null){
				 return eventif.OnVODUpdatePlayScale(dev, command);				 
			 }		
			return 0;
		}

		@Override
		public int OnVODUpdateFastForwardPlay(IppDevice dev, long currentDuration) {
			Log.v(TAG,"OnVODUpdateFastForwardPlay "+currentDuration);
			if(eventif != null){
				 return eventif.OnVODUpdateFastForwardPlay(dev, currentDuration);				 
			 }		
			return 0;
		}

		@Override
		public int OnVODUpdateVideoDefinition(IppDevice dev, int command) {
			Log.v(TAG,"OnVODUpdateVideoDefinition "+command);
			if(eventif != null){
				 return eventif.OnVODUpdateVideoDefinition(dev, command);				 
			 }		
			return 0;
		}

		@Override
		public int OnVODUpdateVideoLanguage(IppDevice dev, String language) {
			Log.v(TAG,"OnVODUpdateVideoLanguage "+language);
			if(eventif != null){
				 return eventif.OnVODUpdateVideoLanguage(dev, language);				 
			 }		
			return 0;
		}

		@Override
		public int OnVODUpdateCurrentVolume(IppDevice dev, int volume) {
			Log.v(TAG,"OnVODUpdateCurrentVolume "+volume);
			if(eventif != null){
				 return eventif.OnVODUpdateCurrentVolume(dev, volume);				 
			 }		
			return 0;
		}

		@Override
		public void OnVODUpdateSupportLanguageList(IppDevice dev, String[] language) {
			Log.v(TAG,"OnVODUpdateSupportLanguageList \n");
			// The array's length is read before the client check, so the array must not be null
			// even when no client is registered. Each entry is logged before the whole array is
			// forwarded.
			final int nCount = language.length;
			for (int i = 0; i < nCount; i++){
				Log.v(TAG, "OnVODUpdateSupportLanguageList " +language[i]);
			}
			if(eventif != null){
				 eventif.OnVODUpdateSupportLanguageList(dev, language);				 
			 }				
		}

		@Override
		public void OnVODUpdateSupportDefinition(IppDevice dev, int[] definition) {
			Log.v(TAG,"OnVODUpdateSupportDefinition \n");
			// Same pattern as the language list: the array must be non-null, and it is logged
			// entry by entry before forwarding.
			final int nCount = definition.length;
			for (int i = 0; i < nCount; i++){
				Log.v(TAG, "OnVODUpdateSupportDefinition " +definition[i]);
			}
			if(eventif != null){
				 eventif.OnVODUpdateSupportDefinition(dev, definition);				 
			 }				
		}

		@Override
		public void onRcievePlayRecording(String json, Boolean zipData) {
			if(eventif != null){
				 eventif.onRcievePlayRecording(json, zipData);				 
			 }		
		}

		@Override
		public void OnVODUpdateRecommendVideo(IppDevice dev, String version,
				String jsonRecommendVideo) {
			Log.v(TAG,"OnVODUpdateRecommendVideo "+jsonRecommendVideo + " version "+version);
			if(eventif != null){
				 eventif.OnVODUpdateRecommendVideo(dev, version, jsonRecommendVideo);				 
			 }							
		}

		@Override
		public void OnVODUpdateVideoDesctiption(IppDevice dev, String version,
				String jsonDescription) {
			Log.v(TAG,"OnVODUpdateVideoDesctiption "+jsonDescription+ " version "+version);
			if(eventif != null){
				 eventif.OnVODUpdateVideoDesctiption(dev, version, jsonDescription);				 
			 }				
		}

		@Override
		public int OnVODUpdateTvName(IppDevice dev, String tvname) {
			Log.v(TAG,"OnVODUpdateTvName "+tvname);
			if(eventif != null){
				 return eventif.OnVODUpdateTvName(dev, tvname);				 
			 }		
			return 0;			
		}
	}
}

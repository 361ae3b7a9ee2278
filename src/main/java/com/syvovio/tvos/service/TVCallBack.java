/*
 * Keeps one process-wide list of remote TV client callbacks and passes TV service events out to
 * them. Each client registers with a CallBackStatus cookie that carries its pid and the event
 * categories it wants. Most notify methods pick one ENUMCallBackItem category, walk the list
 * inside a begin/finish broadcast, and call only the clients whose cookie enables that category.
 * Every broadcast locks on the class object, the same lock getInstance uses. When a client's
 * binder dies, its pid is handed to TVServiceHandler.
 */
package com.syvovio.tvos.service;

import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.syvovio.tvos.common.TVOSLog;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.ChOsType.ENUMCallBackItem;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;

import java.util.ArrayList;
import java.util.List;

//采用了单例模式
public class TVCallBack extends RemoteCallbackList<ITVCallBack> {
	private static final String TAG = "[TVOS]TVCallBack";
	/**
	 * Created lazily on the first getInstance call and never cleared in this class.
	 */
	private static TVCallBack mTVCallBack = null;
	private boolean callBackDebug = true; //是否开启注册调试，如果开启将同时记录所有的注册
	/**
	 * Filled only while callBackDebug is set, and read only for logging in destroyCallBack; it
	 * plays no part in which clients receive events.
	 */
	private List<String> callBacks = new ArrayList<String>();//记录所有注册的callback
	
	public static TVCallBack getInstance(){
		// Creation sits inside the class lock so two first callers cannot build two instances.
		synchronized (TVCallBack.class) {
			if(mTVCallBack == null){
				mTVCallBack = new TVCallBack();
			}
		}
		return mTVCallBack;
	}
	
	/**
	 * 清除所有注册的callback
	 * 注意：destroyCallBack方法调用后无法再注册
	 */
	public void destroyCallBack(){
		Log.d(TAG,"destroyCallBack:");
		if(callBackDebug){
			for(int i=0;i<callBacks.size();i++)
				Log.d(TAG,callBacks.get(i).toString());
		}
		// kill drops every callback and makes later base register calls return false; the debug
		// string list is not cleared here.
		super.kill();
	}
	
	/**
	 * 注册callback
	 * @param cb
	 * @param cbSt
	 */
	public void registerCallback(ITVCallBack cb, CallBackStatus cbSt){
		Log.d(TAG,"registerCallback:"+cb+"pid"+cbSt);
		// A null callback is ignored without any error.
		if(cb != null){
			// The cookie travels with the binder and comes back through getBroadcastCookie and
			// onCallbackDied. Registering the same binder again replaces its cookie in the base
			// list, while the debug list gains a second string.
			super.register(cb, cbSt);
			if(callBackDebug){
				callBacks.add(cb.toString());
			}
		}
	}
	
	/**
	 * 解除注册
	 * 
	 * @param cb
	 */
	public void unregisterCallback(ITVCallBack cb){
		Log.d(TAG,"unregisterCallback:"+cb);
		if(cb != null){
			super.unregister(cb);
			if(callBackDebug){
				// remove deletes one matching string, so a callback registered twice keeps one
				// debug entry.
				callBacks.remove(cb.toString());
			}
		}
	}
	
	@Override
	public void onCallbackDied(ITVCallBack callback, Object cookie) {
		// Runs after the base list has dropped a callback whose binder died. The cookie is the
		// CallBackStatus given at registration, so its pid tells TVServiceHandler which client
		// went away.
		TVOSLog.e(TAG,((CallBackStatus)cookie).getPid()+"Died");
		TVServiceHandler.onClientDied(((CallBackStatus)cookie).getPid());
	}
	protected void notifyScanFreq(int iPercent,int iFreqs){
		Log.i(TAG,"notifyScanFreq progress="+iPercent +"Freqs="+iFreqs);
		ENUMCallBackItem item = ENUMCallBackItem.CH_CALLBACK_SCAN;
		// The class lock serialises broadcasts because beginBroadcast cannot be nested; starting a
		// second one before finishBroadcast would throw IllegalStateException.
		synchronized(TVCallBack.class){
			// N is a snapshot of the live callbacks, so clients that register or die during the
			// loop do not change it.
			int N = super.beginBroadcast();
			for(int i=0;i<N;i++){
				// Only clients whose cookie enables the scan category are called. For example,
				// with three clients where only the second enabled CH_CALLBACK_SCAN, exactly one
				// remote call is made.
				if(((CallBackStatus)super.getBroadcastCookie(i)).getCallBackStatus(item)){
					try {
						super.getBroadcastItem(i).notifyScanFreq(iPercent, iFreqs);
					} catch (RemoteException e) {
						// A failed call to one client is logged, and the loop goes on to the rest.
						e.printStackTrace();
					}
				}
			}
			// finishBroadcast must follow every beginBroadcast, or the next broadcast throws.
			super.finishBroadcast();
		}
	}
	/**
	 * Same filter and locking as notifyScanFreq, adding the channel count to the progress and
	 * frequency values.
	 */
	protected void notifyScanChannel(int iPercent ,int iFreqs ,int iChannelNum){
		Log.i(TAG,"notifyScanChannel progress="+iPercent +"Freqs="+iFreqs+"ChannelNum="+iChannelNum);
		ENUMCallBackItem item = ENUMCallBackItem.CH_CALLBACK_SCAN;
		synchronized (TVCallBack.class) {
			int N = super.beginBroadcast();
			for(int i=0;i<N;i++){
				if(((CallBackStatus)super.getBroadcastCookie(i)).getCallBackStatus(item)){
					try {
						super.getBroadcastItem(i).notifyScanChannel(iPercent, iFreqs, iChannelNum);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}
			super.finishBroadcast();
		}
	}
	/**
	 * Goes to scan-category clients only and carries no data.
	 */
	protected void notifyScanCompleted(){
		Log.i(TAG,"notifyScanCompleted");
		ENUMCallBackItem item = ENUMCallBackItem.CH_CALLBACK_SCAN;
		synchronized (TVCallBack.class) {
			int N = super.beginBroadcast();
			for(int i=0;i<N;i++){
				if(((CallBackStatus)super.getBroadcastCookie(i)).getCallBackStatus(item)){
					try {
						super.getBroadcastItem(i).notifyScanCompleted();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}
			super.finishBroadcast();
		}
	}
	protected void notifyScanStopped(){
		Log.i(TAG,"notifyScanStopped");
		ENUMCallBackItem item = ENUMCallBackItem.CH_CALLBACK_SCAN;
		synchronized (TVCallBack.class) {
			int N = super.beginBroadcast();
			for(int i=0;i<N;i++){
				if(((CallBackStatus)super.getBroadcastCookie(i)).getCallBackStatus(item)){
					try {
						super.getBroadcastItem(i).notifyScanStopped();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}
			super.finishBroadcast();
		}
	}
	/**
	 * The error number is passed through unchanged to scan-category subscribers.
	 */
	protected void notifyScanError(int iErrorNum){
		Log.i(TAG,"notifyScanError");
		ENUMCallBackItem item = ENUMCallBackItem.CH_CALLBACK_SCAN;
		synchronized (TVCallBack.class) {
			int N = super.beginBroadcast();
			for(int i=0;i<N;i++){
				if(((CallBackStatus)super.getBroadcastCookie(i)).getCallBackStatus(item)){
					try {
						super.getBroadcastItem(i).notifyScanError(iErrorNum);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}
			super.finishBroadcast();
		}
	}
	/**
	 * Signal events from here through notifySourcePlugOnOff go to clients that enable
	 * CH_CALLBACK_PLAYER rather than the scan category.
	 */
	protected void notifySignalLock(){
		Log.i(TAG,"notifySignalLock");
		ENUMCallBackItem item  = ENUMCallBackItem.CH_CALLBACK_PLAYER;
		synchronized (TVCallBack.class) {
			int N = super.beginBroadcast();
			for(int i=0;i<N;i++){
				if(((CallBackStatus)super.getBroadcastCookie(i)).getCallBackStatus(item)){
					try {
						super.getBroadcastItem(i).notifySignalLock();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}
			super.finishBroadcast();
		}
	}
	protected void notifySignalLost(){
		Log.i(TAG,"notifySignalLost");
		ENUMCallBackItem item  = ENUMCallBackItem.CH_CALLBACK_PLAYER;
		synchronized (TVCallBack.class) {
			int N = super.beginBroadcast();
			for(int i=0;i<N;i++){
				if(((CallBackStatus)super.getBroadcastCookie(i)).getCallBackStatus(item)){
					try {
						super.getBroadcastItem(i).notifySignalLost();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}
			super.finishBroadcast();
		}
	}
	protected void notifySignalUnsupported(){
		Log.i(TAG,"notifySignalUnsupported");
		ENUMCallBackItem item  = ENUMCallBackItem.CH_CALLBACK_PLAYER;
		synchronized (TVCallBack.class) {
			int N = super.beginBroadcast();
			for(int i=0;i<N;i++){
				if(((CallBackStatus)super.getBroadcastCookie(i)).getCallBackStatus(item)){
					try {
						super.getBroadcastItem(i).notifySignalUnsupported();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}
			super.finishBroadcast();
		}
	}
	protected void notifySignalBlocked(){
		Log.i(TAG,"notifySignalBlocked");
		ENUMCallBackItem item  = ENUMCallBackItem.CH_CALLBACK_PLAYER;
		synchronized (TVCallBack.class) {
			int N = super.beginBroadcast();
			for(int i=0;i<N;i++){
				if(((CallBackStatus)super.getBroadcastCookie(i)).getCallBackStatus(item)){
					try {
						super.getBroadcastItem(i).notifySignalBlocked();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}
			super.finishBroadcast();
		}
	}
	/**
	 * The audio system enum is passed as an object, unlike notifyDetected3D, which sends an
	 * ordinal.
	 */
	protected void notifyChannelInfoChange(EnumAudioSystem eAudioSys){
		Log.i(TAG,"notifyChannelInfoChange");
		ENUMCallBackItem item  = ENUMCallBackItem.CH_CALLBACK_PLAYER;
		synchronized (TVCallBack.class) {
			int N = super.beginBroadcast();
			for(int i=0;i<N;i++){
				if(((CallBackStatus)super.getBroadcastCookie(i)).getCallBackStatus(item)){
					try {
						super.getBroadcastItem(i).notifyChannelInfoChange(eAudioSys);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}
			super.finishBroadcast();
		}
	}
	/**
	 * Both the plug flag and the input source are forwarded as given to player-category clients.
	 */
	protected void notifySourcePlugOnOff(boolean bPlugOn, EnumInputSource eInputSource){
		Log.i(TAG,"notifySourcePlugOnOff");
		ENUMCallBackItem item  = ENUMCallBackItem.CH_CALLBACK_PLAYER;
		synchronized (TVCallBack.class) {
			int N = super.beginBroadcast();
			for(int i=0;i<N;i++){
				if(((CallBackStatus)super.getBroadcastCookie(i)).getCallBackStatus(item)){
					try {
						super.getBroadcastItem(i).notifySourcePlugOnOff(bPlugOn, eInputSource);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}
			super.finishBroadcast();
		}
	}
	protected void notifyResourceLose(){
		Log.i(TAG,"notifyResourceLose");
		ENUMCallBackItem item  = ENUMCallBackItem.CH_CALLBACK_RESOURCE;
		synchronized (TVCallBack.class) {
			int N = super.beginBroadcast();
			for(int i=0;i<N;i++){
				CallBackStatus cbSt = (CallBackStatus) super.getBroadcastCookie(i);
				if(cbSt.getCallBackStatus(item)){
					// The client's pid is checked with TVServiceHandler before the client is told
					// of the loss, so the check runs even if the remote call then fails.
					TVServiceHandler.checkClientResource(cbSt.getPid(),true);
					try {
						super.getBroadcastItem(i).notifyResourceLose();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}
			super.finishBroadcast();
		}
	}
	
	protected void notifyResourceLoseFinish(){
		Log.i(TAG,"notifyResourceLoseFinish");
		// Takes the same class lock as the broadcasts, and logs any IllegalStateException from
		// finishBroadcast instead of passing it on.
		synchronized (TVCallBack.class) {
			try{
				super.finishBroadcast();		}
			catch(IllegalStateException e){
				e.printStackTrace();
			}
		}
	}
	public void notifyPcAtuoTune(boolean bStart,boolean bResult){
		Log.i(TAG,"notifyPcAtuoTune");
		ENUMCallBackItem item  = ENUMCallBackItem.CH_CALLBACK_AUTOTUNE;
		synchronized (TVCallBack.class) {
			int N = super.beginBroadcast();
			for(int i=0;i<N;i++){
				// The cookie is read for every client, but a remote call is made only when
				// callBack is true.
				boolean callBack=  ((CallBackStatus)super.getBroadcastCookie(i)).getCallBackStatus(item);
				{
					try {
						if(callBack)
						{
							// bStart picks the event. True sends notifyPcAutoTuneStart and ignores
							// bResult; false sends notifyPcAutoTuneOver(bResult), so (false, true)
							// gives notifyPcAutoTuneOver(true).
							if(bStart)
							{
								super.getBroadcastItem(i).notifyPcAutoTuneStart();
							}
							else
							{
								super.getBroadcastItem(i).notifyPcAutoTuneOver(bResult);
							}
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}
			super.finishBroadcast();
		}
	}
	public void notifyDetected3D(ChOsType.ENUM3DMode e3DMode){
		Log.i(TAG,"notifyDetected3D");
		ENUMCallBackItem item  = ENUMCallBackItem.CH_CALLBACK_3D;
		synchronized (TVCallBack.class) {
			int N = super.beginBroadcast();
			for(int i=0;i<N;i++){
				if(((CallBackStatus)super.getBroadcastCookie(i)).getCallBackStatus(item)){
					try {
						// Only the ordinal crosses the binder, so the receiver must map it by the
						// order of the ENUM3DMode constants; reordering them changes the numbers
						// sent.
						super.getBroadcastItem(i).notifyDetected3D(e3DMode.ordinal());
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}
			super.finishBroadcast();
		}
	}
	/**
	 * Goes only to clients that enable CH_CALLBACK_CAPTURE.
	 */
	public void notifyCaptureLogoEnd(boolean bResult){
		Log.i(TAG,"notifyCaptureLogoEnd");
		ENUMCallBackItem item = ENUMCallBackItem.CH_CALLBACK_CAPTURE;
		synchronized (TVCallBack.class) {
			int N = super.beginBroadcast();
			for(int i=0;i<N;i++){
				if(((CallBackStatus)super.getBroadcastCookie(i)).getCallBackStatus(item)){
					try {
						super.getBroadcastItem(i).notifyCaptureLogoEnd(bResult);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}
			super.finishBroadcast();
		}
	}
	public void notifyUartData(int length, int[] data){
		Log.i(TAG,"notifyUart");
		ENUMCallBackItem item = ENUMCallBackItem.CH_CALLBACK_UART;
		synchronized(TVCallBack.class){
			int N = super.beginBroadcast();
			for(int i=0;i<N;i++){
				if(((CallBackStatus)super.getBroadcastCookie(i)).getCallBackStatus(item)){
					try {
						// length is sent alongside data without being compared to data.length, and
						// the same array is handed to every UART subscriber.
						super.getBroadcastItem(i).notifyUartData(length,data);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}
			}
			super.finishBroadcast();
		}
	}
	public void notifyDebugLevel(int level){
		Log.i(TAG,"notifyDeBugLevel");
		synchronized(TVCallBack.class){
			int N= super.beginBroadcast();
			// There is no cookie check here, so every registered client gets the level whatever
			// categories it enabled.
			for(int i=0;i<N;i++){
				try{
					super.getBroadcastItem(i).notifyDebugLevel(level);
				} catch (RemoteException e) {
						e.printStackTrace();
				}
			  	
			}
			super.finishBroadcast();
		}
	}
	public void notifyCompoent(String MsgContent){
		Log.i(TAG,"notifyDeBugLevel");
		ENUMCallBackItem item = ENUMCallBackItem.CH_CALLBACK_COMP;
		synchronized(TVCallBack.class){
			int N= super.beginBroadcast();
			for(int i=0;i<N;i++){
				// The message text goes only to clients that enable CH_CALLBACK_COMP.
				if(((CallBackStatus)super.getBroadcastCookie(i)).getCallBackStatus(item)){
					try{
						super.getBroadcastItem(i).notifyCompoent(MsgContent);
					} catch (RemoteException e) {
							e.printStackTrace();
					}
				}
			  	
			}
			super.finishBroadcast();
		}
	}
}

/*
 * Wraps one IppDlnaDmc controller in a lazily created singleton and forwards to it two kinds of
 * work: browsing a media server, and playback commands to a selected renderer. init must run
 * first, because every forwarding method checks mIppDlnaInit and otherwise returns false, 0 or
 * null without calling the controller. clear deinitialises the controller, empties the static
 * renderer list held by IppDlnaDmc and resets both flags, so a later init builds a fresh
 * controller. Adding and removing renderers goes straight to IppDlnaDmc statics and does not need
 * init.
 */
package com.syvovio.mscreensynergy.localmedia;

import com.syvovio.ippmodel.IppDevice;
import com.syvorix.datadefine.DLNA_ContentObj;
import com.syvorix.datadefine.DLNA_DeviceData;
import com.syvorix.datadefine.DLNA_MediaObject;

import java.util.List;

public class MediaIppSet {
	
	private static final String TAG = "localMedia MediaIppSet";
	
	private static MediaIppSet instance = null;
	
	public static final int INNER_STATUS_STOPPED = 1;
	public static final int INNER_STATUS_PLAYING = 2;
	
	/**
	 * clear runs its whole teardown while holding this lock.
	 */
	private Object mLock = new Object();
	private IppDlnaDmc mIppDlnaSdk = null;
	/**
	 * Gate flag read by every forwarding method; it is set only by init and reset only by clear.
	 */
	private boolean mIppDlnaInit = false;

	// 搜索到的可用的文件列表 
	private List<DLNA_ContentObj> mDmsFileList = null;
	// 搜索到的设备列表
	private List<DLNA_DeviceData> mDmsDevList = null;
	
	private MediaIppSet() {};
	
	/**
	 * Creates the instance on first use; closeInstance only drops this reference and does not call
	 * clear, so the controller is not deinitialised by it.
	 */
	public static MediaIppSet getInstance() {
		if(instance == null) {
			instance = new MediaIppSet();
		}
		return instance;
	}
	
	public static void closeInstance() {
		if(instance!=null){
			instance = null;
		}
	}
	
	/**
	 * 所有接口都要先判断 mIppDlnaInit
	 */
	
	private boolean hasInited = false;
	
	/**
	 * Repeated calls keep the existing controller, because hasInited stays true until clear resets
	 * it.
	 */
	public void init() {
		if(!hasInited){
			mIppDlnaSdk = new IppDlnaDmc();
			mIppDlnaInit = true;
			hasInited = true;
		}
	}
	
	/**
	 * Selects the server at position idx in mDmsDevList, lists its root with list(0, 0, 0), then
	 * inserts a synthetic entry of class "object.upper" at index 0, so the first item of
	 * mDmsFileList is that entry and the server's items follow from index 1.
	 */
	public void setDMS(int idx) {
		if (mIppDlnaInit) {
			mIppDlnaSdk.setDMS(mDmsDevList.get(idx));
			mDmsFileList = mIppDlnaSdk.list(0, 0, 0);
			
			DLNA_ContentObj mDir = new DLNA_ContentObj("\ufffd\ufffd\u04bb\ufffd\ufffd", null, "object.upper", null, null);

			mDmsFileList.add(0, mDir);
		}
	}
	/**
	 * Returns false without contacting the controller when init has not run.
	 */
	public boolean cd(String path) {
		boolean bRet = false;
		if (mIppDlnaInit) {
			bRet = mIppDlnaSdk.cd(path);
		}
		return bRet;
	}
	
	public boolean cdParent() {
		boolean bRet = false;
      if (mIppDlnaInit) { 
			bRet = mIppDlnaSdk.cdParent(); 
	  }
  		return bRet; 
	}
	
	public void clearDmsFileList() {
		if (mIppDlnaInit) { 
				if(mDmsFileList != null) {
					mDmsFileList.clear();
				}
	  }

	}
	
	public DLNA_MediaObject getMediaObjectInfo(String obj_id) {
		DLNA_MediaObject o = null;
		if (mIppDlnaInit) {
			o = mIppDlnaSdk.getMediaObjectInfo(obj_id);
		}
		return o;
	}
	
	/**
	 * deinitSDK is called while the controller is still referenced, then the flags are reset so
	 * init can create a new one, and finally the static renderer list is emptied.
	 */
	public void clear() {
		synchronized(mLock) {
			if (mIppDlnaInit) {
				mIppDlnaSdk.deinitSDK();
				mIppDlnaInit = false;
				hasInited = false;
				mIppDlnaSdk = null;
				IppDlnaDmc.clearIppDmr();
			}
		}
	}
	
	/**
	 * Static call on IppDlnaDmc, so it works before init and after clear.
	 */
	public void addIppDmr(IppDevice dev) {
		IppDlnaDmc.addIppDmr(dev);
	}
	
	public void delIppDmr(int id) {
		IppDlnaDmc.delIppDmr(id);
	}
	
	/**
	 * Always passes true as the second argument of the controller's selectIppDmr.
	 */
	public boolean selectIppDmr(String ip) {
		Utils.LOG(TAG, "selectIppDmr(String)");
		Utils.LOG(TAG, mIppDlnaInit+"");
		boolean bRet = false;
		if (mIppDlnaInit) {
			bRet = mIppDlnaSdk.selectIppDmr(ip, true);
		}
		return bRet;
	}
	
	public boolean setURI(String uri, String metadata, byte[] imageData, int type) {
		Utils.LOG(TAG, "setURI(String, String,byte[],int)");
		boolean bRet = false;
		if (mIppDlnaInit) {
			bRet = mIppDlnaSdk.setURI(uri, metadata, imageData, type);
		}
		return bRet;
	}

	public boolean play() {
		Utils.LOG(TAG, "play()");
		boolean bRet = false;
		if (mIppDlnaInit) {
			bRet = mIppDlnaSdk.play();
		}
		return bRet;
	}
	
	public boolean pause() {
		Utils.LOG(TAG, "pause()");
		boolean bRet = false;
		if (mIppDlnaInit) {
			bRet = mIppDlnaSdk.pause();
		}
		return bRet;
	}
	
	public boolean stop(boolean isOpenHandler) {
		Utils.LOG(TAG, "stop(boolean)");
		boolean bRet = false;
		if (mIppDlnaInit) {
			bRet = mIppDlnaSdk.stop(isOpenHandler);
		}
		return bRet;
	}
	
	public boolean seek(int time) {
		Utils.LOG(TAG, "seek()");
		boolean bRet = false;
		if (mIppDlnaInit) {
			bRet = mIppDlnaSdk.seek(time);
		}
		return bRet;
	}
	
	/**
	 * Returns 0 when init has not run, the same value as a zero duration.
	 */
	public int getDuration() {
		Utils.LOG(TAG, "getDuration()");
		int bRet = 0;
		if (mIppDlnaInit) {
			bRet = mIppDlnaSdk.getDuration();
		}
		return bRet;
	}
	
	public int getCurrPosition() {
		Utils.LOG(TAG, "getCurrPosition()");
		int bRet = 0;
		if (mIppDlnaInit) {
			bRet = mIppDlnaSdk.getCurrentPosition();
		}
		return bRet;
	}
	/**
	 * 图片旋转，缩放
	 * @param type 调用的接口类型
	 * @param value 角度或者尺度
	 */
	public void imgOpt(int type, int value) {
		Utils.LOG(TAG, "imgOpt()");
		if (mIppDlnaInit) { 
			mIppDlnaSdk.imgOpt(type, value); 
		}
	}

}

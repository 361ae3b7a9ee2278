/*
 * Models one networked television as a serializable device whose methods forward commands and
 * queries to native code through static IppCoreJni calls keyed by the inherited device ID. Many
 * methods keep a local copy of the last known value. Setters store a value only after the native
 * call reports success, and LAN getters overwrite the copy with what they just read. For WAN
 * devices several methods find the entry with the same UUID in the native device list and hand the
 * call to it, while a few input methods act only on LAN devices. The media-renderer and
 * video-on-demand methods are thin pass-throughs that send fixed operation codes.
 */
package com.syvovio.ippmodel;

import com.syvovio.ippctrl.IMediaRendererSets;
import com.syvovio.ippctrl.ITelevisonFunSets;
import com.syvovio.ippjni.IppCoreJni;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One object carries both television control and media-renderer control for the same device ID.
 * Its cached state sits in public or package-visible fields, so other code can read the copies
 * directly without any native call.
 */
public class IppTelevision extends IppDevice implements ITelevisonFunSets,IMediaRendererSets,
													    AgentInterface,Serializable{
	/**
	 * An explicit serialization version, so Java serialization does not work one out from the
	 * class shape.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Written by setPowerMode after a native success and by every call to getPowerMode, so it
	 * holds the most recent native read or successful set.
	 */
	public int mPowerMode;				//电源模式
	/**
	 * Set only by the constructor and printed by toString. getVolume, setVolume and the volume
	 * step methods return native results without storing them here.
	 */
	int mVolume ;							//当前音量
	/**
	 * getMute overwrites this on every call, while setMute changes it only after the native call
	 * succeeds.
	 */
	int mMute;								//是否静音
	int mPictureMode;						//当前的图片模式
	int mSoundMode;						//当前的音效模式
	int mMode;								//是不是3D模式
	/**
	 * Public, and replaced with the native value each time getChannelID runs.
	 */
	public int mChannelID;
 	/**
 	 * getDisplay replaces this string with the native result on every call, whatever the protocol
 	 * type.
 	 */
 	public String mDisplay;					//节目
	public String mTVFunctionDescription;
	/**
	 * Refreshed only for LAN devices in getChannelName; otherwise it keeps the value given to the
	 * constructor.
	 */
	String mChannelName;					//节目名称
	public int mScreenHeigh;
	public int mScreenWidth;


	/**
	 * Five of these six values are refreshed by their LAN getters and by successful LAN setters.
	 * mSleep has no getter here and changes only through a successful LAN setSleep. For WAN
	 * devices the delegated call updates the matching list entry, so this object's copies keep
	 * their earlier values.
	 */
	int mBrightNess;						//亮度
	int mContrast;							//对比度
	int mSignalSRC;							//PC信源格式
	int m3DDeep;							//3D 3维深度
	int mSleep;								//睡眠
	int mZoomMode;							//图像缩放

	/**
	 * Hands identity, network and user data to IppDevice in its own argument order (ip, userName,
	 * userId and ctrlFlag first) and copies the television state into the cache fields without
	 * asking the device anything.
	 */
	public IppTelevision(int powerMode, int volume, int mute, int pictureMode,
						 int soundMode, int mode, int channelID, int deviceID, long functionID,
						 String uuid, String name, String position, String attrib,
						 int protocol, int type, String display, String channelName,
						 String state, String key, String serial, String ctype,
						 int brightNess, int contrast, int signalsRC,
						 int deep, int sleep, int zoomMode, int ctrlFlag,
						 String userName, int userId, String ip) {
		super(ip, userName, userId, ctrlFlag, deviceID, functionID, uuid,
				name, position, attrib, protocol, type, state, key,
				serial, ctype);
		mPowerMode = powerMode;
		mVolume = volume;
		mMute = mute;

		mPictureMode = pictureMode;
		mSoundMode = soundMode;
		mMode = mode;
		mChannelID = channelID;
		mDisplay = display;
		mChannelName = channelName;
		mBrightNess = brightNess;
		mContrast = contrast;
		mSignalSRC = signalsRC;
		m3DDeep = deep;
		mSleep = sleep;
		mZoomMode = zoomMode;

	}

	@Override
	public int getMute() {
		// The assignment inside the return both caches the native value and returns it, on every
		// call and for any protocol type. The picture-mode, sound-mode, mode and channel-ID
		// getters below work the same way.
		return mMute = IppCoreJni.fnTVGetMute(this.mDeviceID);
	}

	@Override
	public int getPicMode() {
		return mPictureMode = IppCoreJni.fnTVGetPicMode(this.mDeviceID);
	}

	@Override
	public int getSoundMode() {
		return mSoundMode = IppCoreJni.fnTVGetSoundMode(this.mDeviceID);
	}

	@Override
	public int getMode() {

		return mMode = IppCoreJni.fnTVGetMode(this.mDeviceID);

	}

	@Override
	public int getChannelID() {
		return mChannelID = IppCoreJni.fnTVGetChannelID(this.mDeviceID);
	}

	@Override
	public boolean setInputString(String No, int delete) {

		// The text and the delete flag go straight to native code; no cached field changes.
		return IppCoreJni.fnTVSetString(this.mDeviceID, No, delete);
	}

	@Override
	public boolean setMute(int mute) {
		// The cache changes only when the native call returns true, so a failed call leaves the
		// previous value in place. setPicMode, setSoundMode, set3DMode and setPowerMode use the
		// same pattern and have no protocol check.
		if (IppCoreJni.fnTVSetMute(this.mDeviceID, mute)) {
			mMute = mute;
			return true;
		}
		return false;
	}

	@Override
	public boolean setPicMode(int mode) {
		
		if (IppCoreJni.fnTVSetPicMode(this.mDeviceID, mode)) {
			mPictureMode = mode;
			return true;
		}
		return false;
	}

	@Override
	public boolean setSoundMode(int mode) {
		if (IppCoreJni.fnTVSetSoundMode(mDeviceID, mode)) {
			mSoundMode = mode;
			return true;
		}

		return false;
	}

	@Override
	public boolean set3DMode(int mode) {
		if (IppCoreJni.fnTVSet3DMode(this.mDeviceID, mode)) {
			mMode = mode;
			return true;
		}
		return false;
	}

	@Override
	public boolean isFunctionEnable(long condetion, long deviceFunctionId) {
		// The condition ORed with this device's function mask must equal deviceFunctionId exactly.
		// Example: condetion 0x4 and mFunctionID 0x3 give 0x7, so the result is true only for
		// deviceFunctionId 0x7 and false for 0x3.
		return (condetion | this.mFunctionID) == deviceFunctionId ? true : false;
	}

	@Override
	public boolean setPowerMode(int mode) {
		if (IppCoreJni.setPowerMode(mDeviceID, mode)) {
			mPowerMode = mode;
			return true;
		}
		return false;
	}

	@Override
	public int getPowerMode() {
		// Each call asks the device and overwrites the cache, whatever the protocol type.
		mPowerMode = IppCoreJni.getPowerMode(this.mDeviceID);
		return mPowerMode;
	}

	@Override
	public String getDisplay() {
		return mDisplay = IppCoreJni.fnTVGetDisplay(this.mDeviceID);
	}

	@Override
	public boolean addVolume(int num) {
		// The step methods pass num on unchanged and report only native success. mVolume and
		// mChannelID stay as they were.
		return IppCoreJni.fnTVAddVolume(this.mDeviceID, num);
	}

	@Override
	public boolean subVolume(int num) {
		return IppCoreJni.fnTVSubVolume(this.mDeviceID, num);
	}

	@Override
	public boolean addChannel(int num) {
		return IppCoreJni.fnTVAddChannel(this.mDeviceID, num);
	}

	@Override
	public boolean subChannel(int num) {
		return IppCoreJni.fnTVSubChannel(this.mDeviceID, num);
	}

	@Override
	public boolean setTVKey(int keyCode, int keyAction) {
		// The WAN branch here matches the list entry by UUID and device type, while the other
		// delegating methods match by UUID and device ID.
		if (this.mProtocolType == IppConstractData.IPP_WAN) {
			// The list is fetched from native code on every call. A matching entry is cast to
			// IppTelevision, so it must be a television or the cast throws. Its own setTVKey then
			// runs, and its own protocol type decides where the key goes.
			List<IppDevice> ls = IppCoreJni.getNativeIppDevices();
			for (int i = 0; i < ls.size(); i++) {
				if (ls.get(i).mUUID.equals(this.mUUID)
						&& ls.get(i).devicetype.equals(devicetype)) {
					IppTelevision fig = (IppTelevision) ls.get(i);
					return fig.setTVKey(keyCode, keyAction);
				}
			}
		} else if (this.mProtocolType == IppConstractData.IPP_LAN) {
			return IppCoreJni.fnTVSetKey(this.mDeviceID, keyCode, keyAction);
		}
		// Reached when no WAN entry matches, or when the protocol is neither WAN nor LAN.
		return false;
	}

	@Override
	public boolean setTVMouse(int x, int y, int action) {
		// Mouse input goes out only for LAN devices; any other protocol gets false without a
		// native call.
		if (this.mProtocolType == IppConstractData.IPP_LAN) {
			return IppCoreJni.fnTVSetMouse(this.mDeviceID, x, y, action);
		}
		return false;
	}

	@Override
	public boolean setBrightness(int value) {
		// The WAN branch hands the call to the list entry with the same UUID and device ID. That
		// entry's setBrightness runs, so its cached mBrightNess changes and this object's does
		// not.
		if (this.mProtocolType == IppConstractData.IPP_WAN) {// wan范围设置
			List<IppDevice> ls = IppCoreJni.getNativeIppDevices();
			for (int i = 0; i < ls.size(); i++) {
				if (ls.get(i).mUUID.equals(this.mUUID)
						&& ls.get(i).mDeviceID == this.mDeviceID) {
					IppTelevision tv = (IppTelevision) ls.get(i);
					return tv.setBrightness(value);
				}
			}
		} else if (this.mProtocolType == IppConstractData.IPP_LAN) {// lan范围设置
			if (IppCoreJni.fnTVSetBrightNess(this.mDeviceID, value)) {// 如果lan范围设置成功
				mBrightNess = value;// 保存值，以备查询用
				return true;
			}
		}
		// False when the native set fails, when no WAN entry matches, or when the protocol is
		// neither WAN nor LAN.
		return false;
	}

	/**
	 * setContrast, setRoomMode, setSignalSrc, set3DDeep and setSleep follow the same WAN hand-off
	 * and the same LAN cache-on-success steps as setBrightness. They differ only in the native
	 * setter they call and the field they store.
	 */
	@Override
	public boolean setContrast(int value) {
		if (this.mProtocolType == IppConstractData.IPP_WAN) {// wan范围设置
			List<IppDevice> ls = IppCoreJni.getNativeIppDevices();
			for (int i = 0; i < ls.size(); i++) {
				if (ls.get(i).mUUID.equals(this.mUUID)
						&& ls.get(i).mDeviceID == this.mDeviceID) {
					IppTelevision tv = (IppTelevision) ls.get(i);
					return tv.setContrast(value);
				}
			}
		} else if (this.mProtocolType == IppConstractData.IPP_LAN) {// lan范围设置
			if (IppCoreJni.fnTVSetContrast(this.mDeviceID, value)) {// 如果lan范围设置成功
				mContrast = value;// 保存值，以备查询用
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setRoomMode(int value) {
		if (this.mProtocolType == IppConstractData.IPP_WAN) {// wan范围设置
			List<IppDevice> ls = IppCoreJni.getNativeIppDevices();
			for (int i = 0; i < ls.size(); i++) {
				if (ls.get(i).mUUID.equals(this.mUUID)
						&& ls.get(i).mDeviceID == this.mDeviceID) {
					IppTelevision tv = (IppTelevision) ls.get(i);
					return tv.setRoomMode(value);
				}
			}
		} else if (this.mProtocolType == IppConstractData.IPP_LAN) {// lan范围设置
			if (IppCoreJni.fnTVSetZoomMode(this.mDeviceID, value)) {// 如果lan范围设置成功
				mZoomMode = value;// 保存值，以备查询用
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setSignalSrc(int value) {
		if (this.mProtocolType == IppConstractData.IPP_WAN) {// wan范围设置
			List<IppDevice> ls = IppCoreJni.getNativeIppDevices();
			for (int i = 0; i < ls.size(); i++) {
				if (ls.get(i).mUUID.equals(this.mUUID)
						&& ls.get(i).mDeviceID == this.mDeviceID) {
					IppTelevision tv = (IppTelevision) ls.get(i);
					return tv.setSignalSrc(value);
				}
			}
		} else if (this.mProtocolType == IppConstractData.IPP_LAN) {// lan范围设置
			if (IppCoreJni.fnTVSetSignalSRC(this.mDeviceID, value)) {// 如果lan范围设置成功
				mSignalSRC = value;// 保存值，以备查询用
				return true;
			}
		}
		return false;
	}

	@Override
	public int get3DDeep() {
		// Three outcomes: WAN returns the delegated result, or -1 when nothing matches. LAN
		// refreshes the cache from native code. Any other protocol returns the stored m3DDeep
		// without a native call; for example, a constructor deep of 5 gives 5.
		if (this.mProtocolType == IppConstractData.IPP_WAN) {// wan范围设置
			List<IppDevice> ls = IppCoreJni.getNativeIppDevices();
			for (int i = 0; i < ls.size(); i++) {
				if (ls.get(i).mUUID.equals(this.mUUID)
						&& ls.get(i).mDeviceID == this.mDeviceID) {
					IppTelevision tv = (IppTelevision) ls.get(i);
					return tv.get3DDeep();
				}
			}
			// Returned only when no list entry matches; a matched entry's own result is passed
			// back as it is.
			return -1;
		} else if (this.mProtocolType == IppConstractData.IPP_LAN) {// lan范围设置
			// 查询一下
			m3DDeep = IppCoreJni.fnTVGet3DDeep(this.mDeviceID);
		}

		return m3DDeep;
	}

	/**
	 * getBrightness, getContrast, getRoomMode and getSignalSrc have the same three-way shape as
	 * get3DDeep, each with its own native getter and field.
	 */
	@Override
	public int getBrightness() {
		if (this.mProtocolType == IppConstractData.IPP_WAN) {// wan范围设置
			List<IppDevice> ls = IppCoreJni.getNativeIppDevices();
			for (int i = 0; i < ls.size(); i++) {
				if (ls.get(i).mUUID.equals(this.mUUID)
						&& ls.get(i).mDeviceID == this.mDeviceID) {
					IppTelevision tv = (IppTelevision) ls.get(i);
					return tv.getBrightness();
				}
			}
			return -1;
		} else if (this.mProtocolType == IppConstractData.IPP_LAN) {// lan范围设置
			// 查询一下
			this.mBrightNess = IppCoreJni.fnTVGetBrightNess(this.mDeviceID);

		}

		return mBrightNess;
	};

	@Override
	public int getContrast() {
		if (this.mProtocolType == IppConstractData.IPP_WAN) {// wan范围设置
			List<IppDevice> ls = IppCoreJni.getNativeIppDevices();
			for (int i = 0; i < ls.size(); i++) {
				if (ls.get(i).mUUID.equals(this.mUUID)
						&& ls.get(i).mDeviceID == this.mDeviceID) {
					IppTelevision tv = (IppTelevision) ls.get(i);
					return tv.getContrast();
				}
			}
			return -1;
		} else if (this.mProtocolType == IppConstractData.IPP_LAN) {// lan范围设置
			// 查询一下
			this.mContrast = IppCoreJni.fnTVGetContrast(this.mDeviceID);
		}
		return mContrast;
	}

	@Override
	public int getRoomMode() {
		if (this.mProtocolType == IppConstractData.IPP_WAN) {// wan范围设置
			List<IppDevice> ls = IppCoreJni.getNativeIppDevices();
			for (int i = 0; i < ls.size(); i++) {
				if (ls.get(i).mUUID.equals(this.mUUID)
						&& ls.get(i).mDeviceID == this.mDeviceID) {
					IppTelevision tv = (IppTelevision) ls.get(i);
					return tv.getRoomMode();
				}
			}
			return -1;
		} else if (this.mProtocolType == IppConstractData.IPP_LAN) {// lan范围设置
			// 查询一下
			this.mZoomMode = IppCoreJni.fnTVGetZoomMode(this.mDeviceID);

		}
		return mZoomMode;
	}

	@Override
	public int getSignalSrc() {
		if (this.mProtocolType == IppConstractData.IPP_WAN) {// wan范围设置
			List<IppDevice> ls = IppCoreJni.getNativeIppDevices();
			for (int i = 0; i < ls.size(); i++) {
				if (ls.get(i).mUUID.equals(this.mUUID)
						&& ls.get(i).mDeviceID == this.mDeviceID) {
					IppTelevision tv = (IppTelevision) ls.get(i);
					return tv.getSignalSrc();
				}
			}
			return -1;
		} else if (this.mProtocolType == IppConstractData.IPP_LAN) {// lan范围设置
			this.mSignalSRC = IppCoreJni.fnTVGetSignalSRC(this.mDeviceID);

		}
		return mSignalSRC;
	}

	@Override
	public String getChannelName() {
		// wan范围只返回缓存的名称
		if (this.mProtocolType == IppConstractData.IPP_LAN) {
			mChannelName = IppCoreJni.fnTVGetChannelNAME(this.mDeviceID);
		}
		return mChannelName;
	}

	@Override
	public int getVolume(int channel) {
		// Unlike the other getters, this stores nothing. LAN returns the native value for the
		// channel directly, WAN hands the call to the matching entry, and every other case ends at
		// -1.
		if (this.mProtocolType == IppConstractData.IPP_WAN) {// wan范围设置
			List<IppDevice> ls = IppCoreJni.getNativeIppDevices();
			for (int i = 0; i < ls.size(); i++) {
				if (ls.get(i).mUUID.equals(this.mUUID)
						&& ls.get(i).mDeviceID == this.mDeviceID) {
					IppTelevision tv = (IppTelevision) ls.get(i);
					return tv.getVolume(channel);
				}
			}
		} else if (this.mProtocolType == IppConstractData.IPP_LAN) {// lan范围设置
			return IppCoreJni.fnTVGetVolume(this.mDeviceID, channel);
		}
		return -1;
	}

	@Override
	public boolean set3DDeep(int deep) {
		if (this.mProtocolType == IppConstractData.IPP_WAN) {// wan范围设置
			List<IppDevice> ls = IppCoreJni.getNativeIppDevices();
			for (int i = 0; i < ls.size(); i++) {
				if (ls.get(i).mUUID.equals(this.mUUID)
						&& ls.get(i).mDeviceID == this.mDeviceID) {
					IppTelevision tv = (IppTelevision) ls.get(i);
					return tv.set3DDeep(deep);
				}
			}
		} else if (this.mProtocolType == IppConstractData.IPP_LAN) {// lan范围设置
			if (IppCoreJni.fnTVSet3DDeep(this.mDeviceID, deep)) {// 如果lan范围设置成功
				m3DDeep = deep;// 保存值，以备查询用
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setSleep(int sleep) {
		if (this.mProtocolType == IppConstractData.IPP_WAN) {// wan范围设置
			List<IppDevice> ls = IppCoreJni.getNativeIppDevices();
			for (int i = 0; i < ls.size(); i++) {
				if (ls.get(i).mUUID.equals(this.mUUID)
						&& ls.get(i).mDeviceID == this.mDeviceID) {
					IppTelevision tv = (IppTelevision) ls.get(i);
					return tv.setSleep(sleep);
				}
			}
		} else if (this.mProtocolType == IppConstractData.IPP_LAN) {// lan范围设置
			if (IppCoreJni.fnTVSetSleepMode(this.mDeviceID, sleep)) {// 如果lan范围设置成功
				mSleep = sleep;// 保存值，以备查询用
				return true;
			}
		}
		return false;
	}

	/***
	 * 生成tv字符串
	 */
	@Override
	public String toString() {
		// Built by repeated concatenation from cached fields only, with no native queries. Line
		// breaks come before mSoundMode, mChannelName, m3DDeep and the inherited description.
		String str = "";
		str += "mPowerMode = " + mPowerMode;
		str += " mVolume " + mVolume;
		str += " mMute " + mMute;
		str += "mPictureMode " + mPictureMode;
		str += "\n mSoundMode " + mSoundMode;
		str += " mMode " + mMode;
		str += " mChannelID " + mChannelID;
		str += " String mDisplay "+mDisplay;
		str += "\n mChannelName "+mChannelName;
		str += " mBrightNess "+mBrightNess;
		str += " mContrast "+mContrast;
		str += " mSignalSRC "+mSignalSRC;
		
		str += "\n m3DDeep ="+m3DDeep;
		str += " mSleep = "+mSleep;
		str += " mZoomMode ="+mZoomMode;
		str += "\n " + super.toString();
		return str;
	}
	@Override
	public boolean moveCursor(int moveNum) {
		// moveCursor, deleteString and fnTVGetScreen act only on LAN devices; other protocols get
		// false without a native call.
		if(mProtocolType == IppConstractData.IPP_LAN){
			return IppCoreJni.fnTVMovecursor( this.mDeviceID , moveNum );
		} 
		return false;
	}

	@Override
	public boolean deleteString(int deletetype) {
		if(mProtocolType == IppConstractData.IPP_LAN){
			return IppCoreJni.fnTVDeleteString( this.mDeviceID , deletetype );
		}
		return false;
	}
	
	@Override
	public boolean fnTVGetScreen( int width , int height ) {
		if(mProtocolType == IppConstractData.IPP_LAN){
			// Width and height go in as plain values and the result reports only success;
			// mScreenWidth and mScreenHeigh are not written here.
			return IppCoreJni.fnTVGetScreen( this.mDeviceID , width , height );
		} 
		return false;
	}

	@Override
	public boolean setMode(int mode) {
		// No protocol check, and unlike set3DMode this leaves mMode unchanged.
		return IppCoreJni.fnTVSetMode( this.mDeviceID , mode );
	}

	@Override
	public boolean addOrderProgramme(int channneID, int channelid) {
		// From here on, the order, EPG, binding and login methods pass their arguments to native
		// code with the device ID first, with no protocol check and no caching.
		return IppCoreJni.fnTVaddOrderProgramme( this.mDeviceID , channneID , channelid );
	}

	@Override
	public boolean deleteOrder(int channneID, int channelid) {
		return  IppCoreJni.fnTVDeleteOrder( this.mDeviceID , channneID , channelid );
	}

	@Override
	public List<OrderChannel> getOrderList() {
		return IppCoreJni.fnTVGetOrderList( this.mDeviceID );
	}

	@Override
	public boolean changeChannel(String channelCode, String channelName) {
		return IppCoreJni.fnTVChangeChannel( this.mDeviceID , channelCode , channelName);
	}

	@Override
	public IPPDTVChannelInfo[] getSortedEPGInfo(int minchannelid, int count,
												Integer totalcount) {
		// The native call gets an extra fixed 0 between the device ID and minchannelid, and
		// callers cannot change it.
		return IppCoreJni.fnTVGetSortedEPGInfo( this.mDeviceID , 0, minchannelid , count , totalcount );
	}

	@Override
	public boolean seekshow(int channelID, int channelTotalTime, int curTime) {
		return IppCoreJni.fnTVSeek( this.mDeviceID , channelID , channelTotalTime , curTime );
	}

	@Override
	public IPPDTVChannelInfo[] getEPGInfo(int channneID, int channelid,
			Integer totalcount) {
		return IppCoreJni.fnTVGetEPGInfo( this.mDeviceID , channneID , channelid , totalcount );
	}

	@Override
	public boolean requiredBind() {
		return IppCoreJni.fnTVrequiredBind(mDeviceID);
	}

	@Override
	public boolean loginFromTV(String account, String orgName,
			String productCode, String edition, String tvName) {
		return IppCoreJni.fnTVloginFromTV(mDeviceID,account,orgName,productCode,edition,tvName);
	}

	@Override
	public boolean showPhoneCtrl( String phoneOrEmail ) {
		return IppCoreJni.fnTVshowPhoneCtrl( this.mDeviceID , phoneOrEmail );
	}

	@Override
	public IPPSimpleEPGInfo[] getSimpleEPGInfo() {
		return IppCoreJni.fnTVGetSimpleEPGInfo( this.mDeviceID );
	}

	@Override
	public IPPDTVChannelInfo getProgrammerInfo(int channneID) {
		return IppCoreJni.fnTVGetProgrammerInfo(mDeviceID, channneID);
	}

	@Override
	public boolean touchScreen(float x, float y) {
		return IppCoreJni.fnTVtouchScreen( this.mDeviceID , x , y);
	}
	@Override
	public int setVodPlayerStatus( int status ) {
		int bakValue = 0;
		// The int VOD wrappers share one native entry point. Its second argument is a fixed code
		// chosen by each method, followed by a string, an int and a long, with unused slots given
		// null or 0. Example: setVodVideoLanguage fills only the string slot, and
		// setVodFastForwardPlay fills only the long slot.
		bakValue = IppCoreJni.fnTVVODFunctionReturnInt( this.mDeviceID , 0x01 , null , status , 0 );
		
		return bakValue;
	}
	@Override
	public int playVodNext( int status ) {
		return IppCoreJni.fnTVVODFunctionReturnInt( this.mDeviceID , 0x02 , null , status , 0 );
	}
	
	@Override
	public int playVodForward( int status ) {
		return IppCoreJni.fnTVVODFunctionReturnInt( this.mDeviceID , 0x03 , null , status , 0 );
	}
	
	@Override
	public int setVodVolume( int currentVolume ) {
		return IppCoreJni.fnTVVODFunctionReturnInt( this.mDeviceID , 0x04 , null , currentVolume , 0 );
	}
	@Override
	public int setVodFastForwardPlay( long currentDuration )
	{
		int bakValue = 0;
		bakValue = IppCoreJni.fnTVVODFunctionReturnInt( this.mDeviceID , 0x12 , null , 0 , currentDuration );
		
		return bakValue;
	}
	
	@Override
	public String getVodRecommendVideo() {
		// The string-returning VOD queries use a separate native function that takes only the
		// device ID and a fixed code.
		return IppCoreJni.fnTVVODFunctionReturnString(mDeviceID, 0x10);
	}
	
	@Override
	public String getVodVideoDescription() {
		return IppCoreJni.fnTVVODFunctionReturnString(mDeviceID, 0x11);
	}
	
	@Override
	public int setVodPlayScale( int status ) {
		return IppCoreJni.fnTVVODFunctionReturnInt( this.mDeviceID , 0x05 , null , status , 0 );
	}
	
	@Override
	public int setVodVideoDefinition( int status ) {
		return IppCoreJni.fnTVVODFunctionReturnInt( this.mDeviceID , 0x06 , null , status , 0 );
	}
	
	@Override
	public int setVodVideoLanguage( String language ) {
		int bakValue = 0;
		bakValue = IppCoreJni.fnTVVODFunctionReturnInt( this.mDeviceID , 0x07 , language , 0 , 0 );
		
		return bakValue;
	}
	
	@Override
	public int playVodRecommendVideo( String index ) {
		return IppCoreJni.fnTVVODFunctionReturnInt( this.mDeviceID , 0x08 , index , 0 , 0 );
	}
	
	@Override
	public IPPVideoPlayerStatus getVodPlayerStatus() {
		return IppCoreJni.fnTVVODGetVodPlayerStatus( this.mDeviceID );
	}
	
	@Override
	public void setVodPlayerName( int playerName ) {
		// The native int result is discarded, so callers get no sign of success or failure.
		IppCoreJni.fnTVVODFunctionReturnInt( this.mDeviceID , 0x09 , null , playerName , 0 );
	}
	
	@Override
	public String[] getVodSupportLanguage() {
		return IppCoreJni.fnTVVODGetVodSupportLanguage( this.mDeviceID );
	}
	
	@Override
	public int[] getVodSupportDefinition() {
		return IppCoreJni.fnTVVODGetVodSupportDefinition( this.mDeviceID );
	}

	@Override
	public List<IPPSimpleEPGInfo> searchProgramme( String name ) {
		// The native array may be null. The elements are copied into a new ArrayList on each call,
		// so the caller always gets a non-null list, which is empty when nothing comes back.
		IPPSimpleEPGInfo[] info = IppCoreJni.fnTVSearchProgramme(mDeviceID, name);
		List<IPPSimpleEPGInfo> list = new ArrayList<IPPSimpleEPGInfo>();
		if( info != null ) {
			for ( int i = 0; i < info.length; i++ ) {
				list.add(info[i]);
			}
		}
		
		return list;
	}

	@Override
	public boolean startVODConnect(int channelIndex) {
		int bakValue = 0;
		// The native int becomes a boolean: only a strictly positive value gives true. For
		// example, 1 gives true, while 0 or -1 gives false.
		bakValue = IppCoreJni.fnTVVODFunctionReturnInt( this.mDeviceID , 0x20 , null , channelIndex, 0 );
		return bakValue > 0 ? true : false;
	}

	@Override
	public String getMirrorPath() {

		return IppCoreJni.fnTVGetMirrorPath(mDeviceID);

	}

	@Override
	public boolean showTV() {

		return IppCoreJni.fnTVshowTV(mDeviceID);

	}

	@Override
	public boolean sendiCNTVDetails(String productType, String productJson) {

		return IppCoreJni.fnTVshowVODDetails(mDeviceID, productType, productJson);

	}

	@Override
	public boolean sendVirtualSensorEventAsyn(int type, float x, float y, float z) {

		return IppCoreJni.fnTVSendVirtualSensorEventAsyn(mDeviceID, type, x, y, z);


	}

	@Override
	public boolean dismissShowingTvName() {

		return IppCoreJni.fnTVdismissShowingTvName(mDeviceID);


	}

	@Override
	public boolean sendTvSearchChannelCommand() {

		return IppCoreJni.fnTVSendTvSearchChannelCommand(mDeviceID);


	}

	@Override
	public int getVodPlayer() {
		return IppCoreJni.fnTVGetVodPlayer( mDeviceID );
	}

	@Override
	public int getNetSpeed() {
		return IppCoreJni.fnTVGetNetSpeed(mDeviceID);
	}

	@Override
	public IPPChannelCode[] getChannelCodeList() {
		return IppCoreJni.fnTVGetChannelCodeList( mDeviceID );
	}

	@Override
	public IPPChannelCode[] getChannelCodeList2() {
		return IppCoreJni.fnTVGetChannelCodeList2( mDeviceID );
	}

	@Override
	public IPPChannelCode3[] getChannelCodeList3(String version) {
		return IppCoreJni.fnTVGetChannelCodeList3( mDeviceID ,version); 
	}

	@Override
	public boolean sendReportInfo(String reportInfo) {
		return IppCoreJni.fnTVSendReportInfo( mDeviceID, reportInfo );
	}

	@Override
	public String getCifsServerlist(String jsondata) {
		return IppCoreJni.fnTVGetCifsServerlist(mDeviceID, jsondata);
	}

	@Override
	public boolean deletePlayRecording(String jsondata) {
		return IppCoreJni.fnTVDeletePlayRecording(mDeviceID, jsondata);
	}

	@Override
	public String requestTVLogonServer(String jsonData) {
		return IppCoreJni.fnTVRequestTVLogonServer(mDeviceID, jsonData);
	}

	@Override
	public String requestTVPlay(String jsonData) {
		return IppCoreJni.fnTVRequestTVPlay(mDeviceID, jsonData);
	}

	@Override
	public String getInstallApkList(boolean zipdata) {
		return IppCoreJni.fngetInstallApkList(mDeviceID, zipdata);
	}

	@Override
	public String getCurrentPosition() {
		return IppCoreJni.fngetCurrentPosition(mDeviceID);
	}

	@Override
	public String getSettingMtnaData(String cmdfunction, String jsonData,
			boolean zipdata) {
		// The native argument order differs from this method's: zipdata moves ahead of cmdfunction
		// and jsonData.
		return IppCoreJni.fngetSettingMtnaData(mDeviceID, zipdata, cmdfunction, jsonData);
	}

	@Override
	public boolean setConnectWifiInfo(String jsondata) {
		return IppCoreJni.fnsetConnectWifiInfo(mDeviceID, jsondata);
	}

	@Override
	public int GetVodPlayer(String versionCode) {
		return IppCoreJni.fnGetVodPlayer(mDeviceID, versionCode);
	}

	@Override
	public void sendVoice(byte[] buf) {
		IppCoreJni.fnsendVoice(mDeviceID, buf);
	}

	@Override
	public int StartPlayer(String jsondata, String streamServerIP,
			String jsondata2) {
		return IppCoreJni.fnStartPlayer(mDeviceID, jsondata, streamServerIP, jsondata2);
	}

	@Override
	public boolean setInstallApkList(String jsonData, boolean zipgzip) {
		return IppCoreJni.fnTVSetInstallApkList(mDeviceID, jsonData, zipgzip);
	}

	@Override
	public boolean setCurrentPosition(String param) {
		return IppCoreJni.fnTVSetCurrentPosition(mDeviceID, param);
	}

	@Override
	public boolean setNickName(String jsondata, boolean zipgzip) {
		return IppCoreJni.fnTVSetNickName(mDeviceID, jsondata, zipgzip);
	}

	@Override
	public String setSettingMtnaData(String cmdfunction, String jsonData,
			boolean zipgzip) {
		// Unlike getSettingMtnaData, the compression flag stays last in the native call.
		return IppCoreJni.fnTVSetSettingMtnaData(mDeviceID, cmdfunction, jsonData, zipgzip);
	}

	@Override
	public String getVodRecommendVideo(String param) {
		// The one-parameter string queries reuse the codes of their no-argument forms and add the
		// parameter as a third native argument.
		return IppCoreJni.fnTVVODFunctionReturnString(mDeviceID, 0x10,param);
	}

	@Override
	public String getVodVideoDescription(String param) {
		return IppCoreJni.fnTVVODFunctionReturnString(mDeviceID, 0x11,param);
	}

	@Override
	public int[] getVodSupportDefinition(String param) {
		return IppCoreJni.fnTVVODGetVodSupportDefinition(mDeviceID, param);
	}

	@Override
	public int setVodPlayerStatus(String jsondata, int numStatus) {
		// The JSON-carrying overloads call native variants chosen by the type of the value
		// argument (int, string or long). Each passes a fixed code, then the JSON string, then the
		// value.
		return IppCoreJni.fnTVVODFunctionReturnIntParamInt(mDeviceID, 0x01, jsondata, numStatus);
	}

	@Override
	public int playVodNext(String jsondata, int numStatus) {
		return IppCoreJni.fnTVVODFunctionReturnIntParamInt(mDeviceID, 0x02, jsondata, numStatus);
	}

	@Override
	public int playVodForward(String jsondata, int numStatus) {
		return IppCoreJni.fnTVVODFunctionReturnIntParamInt(mDeviceID, 0x03, jsondata, numStatus);
	}

	@Override
	public int setVodVolume(String jsondata, int currentVolume) {
		return IppCoreJni.fnTVVODFunctionReturnIntParamInt(mDeviceID, 0x04, jsondata, currentVolume);
		
	}

	@Override
	public int setVodPlayScale(String jsondata, int value) {
		return IppCoreJni.fnTVVODFunctionReturnIntParamInt(mDeviceID, 0x05, jsondata, value);
		
	}

	@Override
	public int setVodVideoDefinition(String jsondata, int value) {
		return IppCoreJni.fnTVVODFunctionReturnIntParamInt(mDeviceID, 0x06, jsondata, value);
	}

	@Override
	public int setVodVideoLanguage(String jsondata, String language) {
		return IppCoreJni.fnTVVODFunctionReturnIntParamString(mDeviceID, 0x07, jsondata, language);
	}

	@Override
	public int playVodRecommendVideo(String jsondata, String value) {
		return IppCoreJni.fnTVVODFunctionReturnIntParamString(mDeviceID, 0x08, jsondata, value);
	}

	@Override
	public int setVodPlayerName(String jsondata, int value) {
		return IppCoreJni.fnTVVODFunctionReturnIntParamInt(mDeviceID, 0x09, jsondata, value);
	}

	@Override
	public int setVodFastForwardPlay(String jsondata, long currentDuration) {
		return IppCoreJni.fnTVVODFunctionReturnIntParamLong(mDeviceID, 0x10, jsondata, currentDuration);
	}

	@Override
	public String getVodPlayerStatus(String jsondata) {
		// This overload gets the status back as a string from its own native function, while the
		// no-argument form returns an IPPVideoPlayerStatus.
		return IppCoreJni.fnTVVODGetVodPlayerStatus3(mDeviceID, jsondata);
	}

	@Override
	public String[] getVodSupportLanguage(String jsondata) {
		return IppCoreJni.fnTVVODGetVodSupportLanguage(mDeviceID, jsondata);
	}
	@Override
	public IPPVideoPlayerStatus GetPlayerStatus(String param) {
		return null;
	}

	@Override
	public void showPhoneConnected(String phone, String email) {
		IppCoreJni.showPhoneConnected(mDeviceID, phone, email);
		
	}

	@Override
	public String methodString(String jsondata) {
		return IppCoreJni.methodString(mDeviceID, jsondata);
	}

	@Override
	public void shutDownTV() {
		IppCoreJni.shutDownTV(mDeviceID);
	}

	@Override
	public String mEuropeanDedicated() {
		return IppCoreJni.mEuropeanDedicated(mDeviceID);
	}
	
	@Override
	public int getDmrState() {
		// The media-renderer methods from here on also skip any protocol check and keep no cached
		// state.
		return IppCoreJni.fnGetDmrState( mDeviceID );
	}
	@Override
	public boolean setVolume( int vol ) {
		return IppCoreJni.fnSetDmrVolume( mDeviceID , vol );
	}
	@Override
	public int getVolume() {
		return IppCoreJni.fnGetDmrVolume( mDeviceID );
	}
	@Override
	public boolean play(int speed) {
		// play, pause and stop call the same native state setter and differ only in the fixed
		// state code 1, 2 or 3.
		return IppCoreJni.fnSetDmrState( mDeviceID , 1 );
	}
	@Override
	public boolean pause() {
		return IppCoreJni.fnSetDmrState( mDeviceID , 2 );
	}
	@Override
	public boolean stop() {
		return IppCoreJni.fnSetDmrState( mDeviceID , 3 );
	}
	@Override
	public boolean seek(int position) {
		return IppCoreJni.fnSetDmrTime( mDeviceID , position );
	}
	/**
	 * The deprecated methods return constants without calling native code: false for next and
	 * previous, -1 for the int queries.
	 */
	@Override
	@Deprecated
	public boolean next() {
		return false;
	}
	@Override
	@Deprecated
	public boolean previous() {
		return false;
	}
	@Override
	@Deprecated
	public int getPlayMode() {
		return -1;
	}
	@Override
	public String getMediaInfo() {
		return IppCoreJni.fnGetDmrPlayInfo( mDeviceID );
	}
	@Override
	public int getPlayBackPosition() {
		return IppCoreJni.fnGetDmrTime( mDeviceID );
	}
	@Override
	@Deprecated
	public int getTransport() {
		return -1;
	}
	@Override
	@Deprecated
	public int getProtocol() {
		return -1;
	}
	@Override
	public boolean setAVURI(String avURIMetaData, String duration) {
		return IppCoreJni.fnSetDmrURI( mDeviceID , avURIMetaData );
	}

	@Override
	public String getAVURI() {
		return IppCoreJni.fnGetDmrURI( mDeviceID );
	}
	@Override
	public int getCurrentDuration() {
		return IppCoreJni.fnGetDmrDuration( mDeviceID );
	}
	@Override
	public boolean ZoomInOut(int value) {
		// Each picture-handling method passes its value to its own native call and returns that
		// call's boolean unchanged.
		return IppCoreJni.fnDmrZoomInOut(mDeviceID, value);
	}

	@Override
	public boolean Rotate(int value) {
		return IppCoreJni.fnDmrRotate(mDeviceID, value);
	}

	@Override
	public boolean Horizontaltranslation(int value) {
		return IppCoreJni.fnDmrHorizontaltranslation(mDeviceID, value);
	}

	@Override
	public boolean Verticaltranslation(int value) {
		return IppCoreJni.fnDmrVerticaltranslation(mDeviceID, value);
	}

	@Override
	public boolean Verticalsliding(int value) {
		return IppCoreJni.fnDmrVerticalsliding(mDeviceID, value);
	}

	@Override
	public boolean Horizontalsliding(int value) {
		return IppCoreJni.fnDmrHorizontalsliding(mDeviceID, value);
	}

	@Override
	public boolean Imagetransformation(int value) {
		return IppCoreJni.fnDmrImagetransformation(mDeviceID, value);
	}

	@Override
	public boolean setPICURI(String uri, byte[] raw, int direction) {
		// The picture URI, the byte array and the direction are passed to the native call
		// unchanged.
		return IppCoreJni.fnSetDmrPICURI(mDeviceID, uri, raw, direction);
	}

}

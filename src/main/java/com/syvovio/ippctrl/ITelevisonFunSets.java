/*
 * Declares television controls on top of the shared power and feature-check calls: step-based
 * channel and volume changes, key, mouse and text input, picture and sound settings, on-screen
 * notices, video-on-demand playback, programme guide and channel list queries, recording orders,
 * screen capture and touch, 3D and room modes, and app list handling. Setters and commands mostly
 * return a boolean, while several calls exchange String payloads.
 */
package com.syvovio.ippctrl;

import com.syvovio.ippmodel.IPPChannelCode;
import com.syvovio.ippmodel.IPPChannelCode3;
import com.syvovio.ippmodel.IPPDTVChannelInfo;
import com.syvovio.ippmodel.IPPSimpleEPGInfo;
import com.syvovio.ippmodel.IPPVideoPlayerStatus;
import com.syvovio.ippmodel.OrderChannel;

import java.util.List;

public interface ITelevisonFunSets extends ICommFunSets {
	public boolean setMute(int mute);
	public int getMute();

	/**
	 * Channels move by a caller-given step rather than to an absolute number; changeChannel below
	 * selects by type and code strings instead.
	 */
	public boolean addChannel(int step); 
	public boolean subChannel(int step);
	
	/**
	 * getVolume takes a step argument, unlike the plain getters elsewhere in this interface.
	 */
	public int getVolume(int step);
	public boolean addVolume(int step);
	public boolean subVolume(int step);
	
	public boolean changeChannel(String channelType, String channelCode);  
	
	/**
	 * Key and mouse input share the mouseActionID argument; setTVMouse adds x and y coordinates.
	 */
	public boolean setTVKey(int mouseActionID, int keyvalue);
	public boolean setTVMouse(int px, int py, int mouseActionID);
	public boolean setInputString(String str, int TVcategoryID);
	public int getMode();
	public boolean setSleep(int mode);
	
	public boolean setMode(int mode);
	public int getBrightness();
	public boolean setBrightness(int brightness);
	public int getContrast();	  
	public boolean setContrast(int contrast);
	public int getSignalSrc();   
	public boolean setSignalSrc(int signalSrc); 
	public int getPicMode(); 
	public boolean setPicMode(int signalSrc);
	public int getSoundMode();
	public boolean setSoundMode(int signalSrc);
	public String getDisplay();  

	public String getCurrentPosition();
	public boolean setCurrentPosition(String currentNub);
	public int getNetSpeed();
	
	public boolean setNickName(String nickName, boolean DLNAFlag);
	
	public boolean showTV();
	public void showPhoneConnected(String phoneID, String nickName);
	public boolean showPhoneCtrl(String phoneID);
	public boolean seekshow(int channelID, int channelTotalTime, int curTime);
	
	public boolean moveCursor(int action);

	public boolean startVODConnect(int rate);
	
	public void shutDownTV();
	
	public boolean deletePlayRecording(String index);
	public boolean dismissShowingTvName();  

	public boolean sendReportInfo(String reportInfo);
	
	public boolean deleteString(int index);
	/**
	 * The getter takes dn before key while the setter takes key before dn, so the argument order
	 * differs between the two.
	 */
	public String getSettingMtnaData(String dn, String key, boolean iMetaFlag);
	public String setSettingMtnaData(String key, String dn, boolean iMetaFlag); 
	/**
	 * These playback calls return int codes or a status object rather than a boolean; GetVodPlayer
	 * and GetPlayerStatus both take a url.
	 */
	public int StartPlayer(String IPPMessageType, String MessageContent, String Category);
	public int GetVodPlayer(String url);
	public IPPVideoPlayerStatus GetPlayerStatus(String url);
	
	/**
	 * page is a boxed Integer, so callers can pass null; the sorted and plain variants take the
	 * same channel, dateOffset and page arguments.
	 */
	public IPPDTVChannelInfo[] getSortedEPGInfo(int channel, int dateOffset,
			Integer page);
	public IPPDTVChannelInfo[] getEPGInfo(int channel, int dateOffset,
			Integer page);
	/**
	 * Three channel list forms exist; only the third takes a channelType and returns
	 * IPPChannelCode3 entries.
	 */
	public IPPChannelCode3[] getChannelCodeList3(String channelType);
	public IPPChannelCode[] getChannelCodeList();
	public IPPChannelCode[] getChannelCodeList2();
	public IPPDTVChannelInfo getProgrammerInfo(int ProgramID);
	public IPPSimpleEPGInfo[] getSimpleEPGInfo();
	public String getChannelName();
	public int getChannelID();
	
	/**
	 * Recording orders here are keyed by channelID and programmerID, whereas the platform order
	 * calls take a device serial.
	 */
	public List<OrderChannel> getOrderList();
	public boolean addOrderProgramme(int channelID, int programmerID);
	public boolean deleteOrder(int channelID, int programmerID);
	
	public List<IPPSimpleEPGInfo> searchProgramme(String keyword);   
	
	public boolean setConnectWifiInfo(String packname);
	public boolean fnTVGetScreen(int width, int height);   
	public boolean touchScreen(float pointx, float pointy); 
	
	public boolean requiredBind();
	
	public String getMirrorPath();      
		  
	public boolean loginFromTV(String usserid, String pswwd, String token, String appkey, String regionid);
	
	public boolean sendiCNTVDetails(String imgid, String msgvideo);
	public void sendVoice(byte[] voice);
	public boolean sendVirtualSensorEventAsyn(int type, float x, float y,
			float z);
	/**
	 * Depth has both a getter and a setter, while 3D mode can only be set.
	 */
	public int get3DDeep();
	public boolean set3DDeep(int deep);
	public boolean set3DMode(int mode);  
	public int getRoomMode();  
	public boolean setRoomMode(int deep);        
	public String mEuropeanDedicated();
	public String methodString(String method);
	public String requestTVLogonServer(String params);
	public String requestTVPlay(String params);     
	/**
	 * allList selects which list is returned; setInstallApkList takes a list back as a String
	 * together with a flag.
	 */
	public String getInstallApkList(boolean allList);
	public boolean setInstallApkList(String apkList, boolean flag);
	
	public boolean sendTvSearchChannelCommand();
	public String getCifsServerlist(String ipaddr); 
}

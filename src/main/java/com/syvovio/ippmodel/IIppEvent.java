/*
 * Callback contract for IPP platform events, extending AgentCallBack with methods for pushed
 * messages, platform disconnection, device online, add, remove and event reports, friend presence
 * changes, voice messages, screen captures, channel changes, kick-off notices and
 * acknowledgements. An implementer must provide every method, and every method here returns void.
 */
package com.syvovio.ippmodel;

import com.syvovio.ippctrl.AgentCallBack;

import java.util.List;

public interface IIppEvent extends AgentCallBack {

    /**
     * IPP事件、消息推送
     */
    public abstract void onMsgReceived(IPPMsg msg);


    /**
     * 与平台断开链接
     */
    public abstract void onIPPNetworkDisconnect();

	/**
	 * Reports a device by serial string and MAC string together with an int power_status and a
	 * boolean isChange.
	 */
	public abstract void onDeviceOnline(String SN, String Mac, int power_status, boolean isChange);

	public abstract void onDeviceEventUpdate(int event, int action);

	public abstract void onDeviceEventReport(IppDevice device, int xAixs, int yAixs, String xPoint);

	/**
	 * 聊天信息回调
	 * @param ippVoiceMsg
	 */
	public abstract void onRecvVoiceMsg(com.syvovio.ippmodel.VoiceMsg ippVoiceMsg);
	
	/**
	 * 设备添加成功时候的回调
	 * @param device
	 */
	public abstract void onDeviceAdd(IppDevice device); 
	
	/**
	 * 设备删除时候的回调
	 * @param device_id
	 */
	public abstract void onDeviceRemove(int device_id);
	
	/**
	 * 好友上下线变化回调
	 * @param friendId
	 * @param isOnline
	 */
	public abstract void onFriendOnline(String friendId, boolean isOnline); 

	/**
	 * 设备事件
	 * @param values   data array of IppEventMsg.
	 */
	public abstract void onUpdateValuesList(List<IppEventMsg> values);
	
	/**
	 * 获得电视截屏的回调, data 为一维数组的图片文件
	 * @param hour_interval
	 * @param data
	 */
	public abstract void onGetScreen(int hour_interval, byte[] data);
	
    public abstract void onIPPDeviceChannelChange(String src, String CurrentChannel, String strChannelPath, String tvName);
    
    public abstract void onKickOff(String str1, int str2, String str3);
    
    public abstract void onMinaReturn(String str);
    
    /**
     * isPlay is a boxed Boolean, so it may be null, unlike the primitive booleans elsewhere in
     * this interface; unboxing a null would throw NullPointerException.
     */
    public abstract void onRcievePlayRecording (String targetId, Boolean isPlay);

    public abstract void onIPPDeviceSetAck(IppDevice ipp_device, int action, int result);
    
    public abstract void onSendVoiceMsgResponse(int result, boolean commitValue);
}

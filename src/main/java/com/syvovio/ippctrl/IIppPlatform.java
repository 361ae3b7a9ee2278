package com.syvovio.ippctrl;

import com.syvovio.ippmodel.FavouriteProgram;
import com.syvovio.ippmodel.FriendTO;
import com.syvovio.ippmodel.IppDevice;
import com.syvovio.ippmodel.IppUser;
import com.syvovio.ippmodel.RemoteOrderChannel;

import java.util.List;

/**
 * Interface to the platform server. Most methods send one request and return its result as a
 * boolean, a JSON string or a list.
 */
public interface IIppPlatform {
	/**
	 * Message code for a TV channel info request.
	 */
	int IPP_MSG_GET_TVCHANNELINFO = 41;

	List<FriendTO> getFriendsList(String userid);
	String toBeFriendRequest(String userid, String friendid, String reason);
	/**
	 * msgid is the ID of the friend request message being answered.
	 */
	boolean confirmFriendRequest(
			String msgid,
			String result,
			String reason);

	/**
	 * deviceType is an int here but a String in the other binding methods.
	 */
	boolean updateDevBindCaptcha(String deviceSN, int deviceType, String captcha);
	String deviceInitBinding(String userid, String pwd, String deviceType, String deviceSN, String captcha);
	/**
	 * authorLevle is the access level granted to touserid for the device.
	 */
	boolean deviceAutho(String userid, String touserid, String deviceType, String deviceSN, int authorLevle);
	boolean deviceCancleAutho(String userid, String touserid, String deviceType, String deviceSN);
	/**
	 * getDevice4Owner lists the devices a user owns; getDevice4User lists the devices available to
	 * a user.
	 */
	List<IppDevice> getDevice4Owner(String owerUserid);
	List<IppDevice> getDevice4User(String receiverUserid);

	/**
	 * AuthToFriend lists devices shared with the friend; AuthFromFriend lists devices the friend
	 * shared.
	 */
	List<IppDevice> getDeviceAuthToFriend(String friendsuerid);
	List<IppDevice> getDeviceAuthFromFriend(String friendsuerid);
	boolean deviceNoBinding(String userid,String deviceSN);
	boolean deleteFriend(String userid,String friendid);
	
	String userRegistByPhone(String phoneNum, String pwd, String captcha, String name);
	/**
	 * The parameter names here differ from those in IppPlatform, which calls the last three
	 * devicetype, devcode and devmode.
	 */
	IppUser loginByUserName(String userName, String pwd, String appIP, String appID, String appKey);
	boolean checkUser(String userName);
	boolean changePwd(String userName,String oldpwd, String newpwd );
	boolean deleteAccount(String userId);
	boolean loginOut();
	
	/**
	 * 通知并请求新的设备连上了手机
	 * 了解到手机的IP地址后，由翼蓝服务器转发
	 * @param request {"handshakeID":"","clinetID":"192.168.219.145","deviceID":"6e0a6480b3be4584880d728791473336"}
	 * @param addr 目标地址
	 * @return 返回结果{"handshakeID":"","result":"0"}
	 */
	String fnACSetJsonString(String request, String addr);

	/**
	 * Connects to the Mina channel for a device ID; sendJsonToMina then sends JSON over that
	 * channel.
	 */
	boolean fnACConnectMina(String devID);

	boolean sendJsonToMina(String json);

	/**
	 * Returns the user the device is bound to.
	 */
	IppUser getDeviceBindStatus(String deviceSN, String deviceType);
	
	boolean sendSMS(String mobile, String msg);

	/**
	 * upgrate uploads the user's favourite program list and downgrate downloads it.
	 */
	boolean upgrateFavoriteProgramList(String userid, List<FavouriteProgram> list);
	List<FavouriteProgram> downgrateFavoriteProgramList(String userid);
	
	/**@brief 请求用户的MD值
	 * @param[in] id 手机号码
	 * @return 返回失败或成功的MD值
	 * */
	public String getPhoneMD(String id);
	/**@brief 设置平台的IP地址
	 * @param[in] ipframe 连接的平台地址
	 * @param[in] checkip 验证地址
	 * @param[in] language 当前运行语言
	 * @return 设置成功或失败
	 * */
	public boolean setPlatformIP(String ipframe, String checkip, String language);
	/**
	 * Sends immediately. sendIPPTimingMessage adds triggertime for a delayed send.
	 */
	public boolean sendIPPMessage(String targetid, int msgclass, int autodes, String title, String content,
			String time);
	public boolean sendIPPTimingMessage(String targetid, int msgclass, int autodes, String title, String content,
			String time, String triggertime);
	/**
	 * voiceSize is passed next to voice, so it gives the number of bytes to send.
	 */
	public String sendVoiceMsg(String srcusrid, String targetusrid, String msg, String format, String time, byte[] voice, int voiceSize,int rate, int duration);
	/**@brief 请求相同视频
	 * @param[in] reqUserID 请求方ID
	 * @param[in] toUserID 响应方ID
	 * @param[in] devID 视频设备ID
	 * @return 返回结果{"requestUserID":"test007","responseUserID":"test011","deviceID":"TV42"}
	 * */
	String requestSameView(String reqUserID, String toUserID, String devID);
	/**@brief 响应相同视频
	 * @param[in] tagerusrid 请求端用户ID
	 * @param[in] flag 是否请求相同视频 1:是 0:否
	 * @param[in] devID 相同视频请求端用户设备ID
	 * @param[in] channelname 需要播放的节目名称
	 * @return 返回结果
	 */
	String responseSameView(String tagerusrid, int flag, String devID, String channelname);
	/**@brief 添加预约播放的节目
	 * @param[in] devsn 设备序列号
	 * @param[in] channelIndex 频道索引
	 * @param[in] dtartDate 开始时间
	 * @param[in] durationTime 持续时间
	 * @param[in] programeName 节目名称
	 * @return 返回是否添加成功
	 */
	boolean addOrderProgramme(String devsn, int channelIndex, String dtartDate, String durationTime,String programeName);
	/**
	 * Returns the channel list of the given device as a string.
	 */
	String getTVChannel(String devsn);

	/**
	 * midx, name and startNotifyDate must match the order as it was added.
	 */
	boolean deleteOrder(String devsn, int midx, String name, String startNotifyDate);

	/**
	 * 向接收者请求视频授权
	 * @param requUid 请求方ID
	 * @param respUid 回复方ID
	 * @param Devid 设备ID
	 * @param authoLevel 请求权限类型
	 * @return 返回结果。{"handshakeID":"","senddeviceID","requestUserID":"","responseUserID":"","deviceID":""}
	 */
	String requestAuto(String requUid, String respUid, String Devid,
			int authoLevel);

	/**
	 * 获取指定设备的远程预约播放节目列表
	 * @param devsn 设备序列号
	 * @return 返回预约节目播放列表
	 */
	List<RemoteOrderChannel> getOrderList(String devsn);

	/**
	 * 返回电视频道信息
	 * @param target 接收消息的用户ID {"targetUserID":""}
	 * @param content 判断返回成功或失败的描述 {"result":"0","info":""}
	 * @return 返回是否发送成功
	 */
	boolean returnTVChannelInfo(String target, String content);

	/**@brief 通知更新电视数据
	 * @param[in] content 需要更新的json数据
	 * @return 返回是否通知更新成功
	 * */
	boolean notifyTVChannelChange(String content);
	
	/**@brief 通知节点更新用户好友数据
	 * @param[in] userid 用户ID
	 * @return 无返回值
	 * */
	void getFriendListNofity(String[] userid);
	
	/**@brief 通知设备绑定更新
	 * @param[in] devid 设备ID
	 * @return 无返回值
	 * */
	void getDeviceListNofity(String[] devid);
	
	/**@brief 通知设备改变频道
	 * @param[in] userid 发送端用户ID
	 * @param[in] owner 设备元拥有者ID
	 * @param[in] devsn 设备唯一标识
	 * @param[in] channelid 频道号
	 * @param[in] channelname 频道名称
	 * @return 返回是否发送成功
	 * */
	boolean sendChangeTVChannel(String userid, String owner, String devsn,
			String channelid,String channelname);
}

package com.syvovio.ippctrl;

import com.syvovio.ippjni.IppCoreJni;
import com.syvovio.ippmodel.FavouriteProgram;
import com.syvovio.ippmodel.FriendTO;
import com.syvovio.ippmodel.IppDevice;
import com.syvovio.ippmodel.IppUser;
import com.syvovio.ippmodel.RemoteOrderChannel;

import java.util.List;

/**
 * @ingroup platform
 * @brief 作为翼蓝平台的Java代理。每个函数都对应具体的翼蓝服务器的处理
 */
public class IppPlatform implements IIppPlatform {
	/**
	 * The fields below are never read or written by any method in this class.
	 */
	public String mIP;
	int mCurUserID;
	IppUser mCurUser;
	List<IppDevice> mDevices = null;

	@Override
	public List<FriendTO> getFriendsList(String userid) {
		return IppCoreJni.getFriendsList(userid);
	}
	
	/**
	 * @brief 添加好友请求
	 * @param[in] userid 发起方用户ID
	 * @param[in] frienduid 接收方号码
	 * @param[in] toBeFriendReson 描述内容，比如请求理由
	 * @return 返回请求结果
	 */
	@Override
	public String toBeFriendRequest(String userid, String frienduid,
			String toBeFriendReson) {
		// The parameter names differ from the interface, but the arguments are passed in the same
		// order.
		return IppCoreJni.toBeFriendRequest(userid,frienduid,toBeFriendReson);
	}

	/**@brief 确认好友请求
	 * @param[in] notificationId 请求消息ID
	 * @param[in] result 确认结果
	 * @param[in] info 描述内容
	 * @return 返回是否确认成功
	 * */
	@Override
	public boolean confirmFriendRequest(
            String notificationId,
            String result,
            String info) {
		// notificationId is the msgid of the interface method.
		return IppCoreJni.confirmFriendRequest(notificationId, result, info);
	}

	/**
	 * @brief 设备初始绑定
	 * @param[in] userID   手机uid
	 * @param[in] pwd      手机号码
	 * @param[in] deviceType　 设备类型
	 * @param[in] deviceSN 　设备标识
	 * @param[in] authocode 验证码
	 * @return 返回绑定结果
	 */
	@Override
	public String deviceInitBinding(String userID,String pwd,String deviceType,String deviceSN,String authocode) {
		// The javadoc labels pwd as a phone number, but it is forwarded unchanged in the pwd
		// position.
		return IppCoreJni.deviceInitBinding(userID, pwd, deviceType, deviceSN, authocode);
	}
	
	/**
	 * @brief 设备授权(通过翼蓝服务器转发给相应的本地设备)
	 * @param[in] userid 手机id
	 * @param[in] touserid    被授权用户ID
	 * @param[in] deviceType　 设备类型 tv、air、fridge、aroma、water、kitchen、sweep、elight、camera、doorall、security、panel、others
	 * @param[in] deviceSN 　设备标识
	 * @param[in] authorizationValue 授予权限级别
	 * @return <b>返回值</b>false设备授权失败
	 * @return true设备授权成功
	 */
	@Override
	public boolean deviceAutho(String userid, String touserid,
			String deviceType, String deviceSN, int authorizationValue) {
		// authorizationValue is forwarded as the authorLevle of the interface method.
		return IppCoreJni.deviceAutho(userid, touserid, deviceType, deviceSN, authorizationValue);
	}
	
	/**
	 * @brief 取消授权
	 * @param[in] userid 手机id
	 * @param[in] touserid   好友用户ID
	 * @param[in] deviceType　 设备类型 tv、air、fridge、aroma、water、kitchen、sweep、elight、camera、doorall、security、panel、others
	 * @param[in] deviceSN 　设备标识
	 * @return <b>返回值</b>false取消授权失败
	 * @return true取消授权成功
	 */
	@Override
	public boolean deviceCancleAutho(String userid,String touserid,String deviceType,String deviceSN) {
		return IppCoreJni.deviceCancleAutho(userid, touserid, deviceType, deviceSN);
	}
	
	/**
	 * @brief 获取用户拥有的设备列表
	 * @param[in] owerUserid 设备拥有者用户ID
	 * @return 返回设备列表
	 */
	@Override
	public List<IppDevice> getDevice4Owner(String owerUserid) {
		return IppCoreJni.getDevice4Owner(owerUserid);
	}

	/**@brief 获取用户所有的设备列表
	 * @param[in] receiverUserid 请求的手机端用户ID
	 * @return 返回该手机端用户下的设备列表
	 * */
	@Override
	public List<IppDevice> getDevice4User(String receiverUserid) {
		return IppCoreJni.getDevice4User(receiverUserid);
	}

	@Override
	public List<IppDevice> getDeviceAuthFromFriend(String friendsuerid) {
		return IppCoreJni.getDeviceAuthFromFriend(friendsuerid);
	}

	/**
	 * @brief 设置平台的IP地址
	 * @param[in] ip 连接的平台地址
	 * @param[in] checkip 验证地址
	 * @param[in] language 当前运行语言
	 * @return 设置成功或失败
	 */
	@Override
	public boolean setPlatformIP(String ip, String checkip,String language) {
		return IppCoreJni.setPlatformIP(ip, checkip, language);
	}

	/**@brief 请求用户的MD值
	 * @param[in] id 手机号码
	 * @return 返回失败或成功的MD值
	 * */
	@Override
	public String getPhoneMD(String id) {
		return IppCoreJni.getPhoneMD(id);
	}

	@Override
	public boolean deviceNoBinding(String id, String devicesn) {
		return IppCoreJni.deviceNoBinding(id, devicesn);
	}
	
	/**
	 * @brief 删除好友
	 * @param userid 用户ID
	 * @param friendid   好友用户ID
	 * @return <b>返回值</b>false删除好友失败。
	 * @return true删除好友成功。
	 */
	@Override
	public boolean deleteFriend(String userid,String friendid) {
		return IppCoreJni.deleteFriend(userid, friendid);
	}

	/**
	 * @brief 通过手机号码注册用户
	 * @param phoneNum   手机号码
	 * @param upw        密码
	 * @param captcha    验证码
	 * @param nickname   昵称
	 * @return 返回值 注册结果
	 */
	@Override
	public String userRegistByPhone(String phoneNum, String upw,
			String captcha, String nickname) {
		return IppCoreJni.userRegistByPhone(phoneNum, upw, captcha, nickname);
	}
	/**
	 * @brief 用户登录
	 * @param[in] userName     手机用户名
	 * @param[in] pwd          手机当前密码
	 * @param[in] devicetype　 设备类型
	 * @param[in] devcode      设备标识
	 * @param[in] devmode      设备型号
	 * @return 返回登录的用户
	 */
	@Override
	public IppUser loginByUserName(String userName, String pwd, String devicetype,
			String devcode, String devmode) {
		// The interface calls these three parameters appIP, appID and appKey; they are forwarded
		// in the same order.
		return IppCoreJni.loginByUserName( userName,  pwd,  devicetype,
				 devcode,  devmode);
	}
	/**
	 * @brief 检测用户名是否存在
	 * @param[in] userName 用户名
	 * @return <b>返回值</b>false 用户不存在
	 * @return true 用户存在
	 */
	@Override
	public boolean checkUser(String userName) {
		return IppCoreJni.checkUser(userName);
	}
	
	/**
	 * @brief 发送短信
	 * @param[in] umd 手机号码
	 * @param[in] info_msg 发送的内容
	 * @return <b>返回值</b>false  失败
	 * @return true  成功
	 */
	@Override
	public boolean sendSMS(String umd, String info_msg) {
		return IppCoreJni.sendSMS(umd, info_msg);
	}
	/**
	 * @brief 修改用户密码
	 * @param[in] userName 用户名
	 * @param[in] oldPWD   旧密码
	 * @param[in] newPWD   新密码
	 * @return <b>返回值</b>false 密码修改失败
	 * @return true 密码修改成功
	 */
	@Override
	public boolean changePwd(String userName, String oldPWD, String newPWD) {
		return IppCoreJni.changePwd(userName,newPWD,oldPWD);
	}
	
	/**
	 * @brief 删除用户
	 * @param[in] userName 用户名
	 * @return <b>返回值</b>false 用户删除失败
	 * @return true 用户删除成功
	 */
	@Override
	public boolean deleteAccount(String userName) {
		// The argument is named userName here and userId in the interface, and is forwarded as
		// given.
		return IppCoreJni.deleteAccount(userName);
	}
	
	/**
	 * @brief 用户退出
	 * @return 返回是否退出成功
	 */
	@Override
	public boolean loginOut() {
		return IppCoreJni.loginOut();
	}
	
	/**@brief 更新设备绑定验证码
	 * @param[in] sn 设备序列号
	 * @param[in] type 类型
	 * @param[in] captcha 验证码
	 * @return 返回是否更新成功
	 * */
	@Override
	public boolean updateDevBindCaptcha(String sn, int type, String captcha) {
		return IppCoreJni.updateDevBindCaptcha(sn, type, captcha);
	};
	
	/**@brief 发送IPP消息传递通知，可包含一行文本消息。立即发送
	 * @param[in] targetid 目标用户
	 * @param[in] msgclass 消息类型
	 * @param[in] autodes 是否自动销毁
	 * @param[in] title 标题
	 * @param[in] content 内容
	 * @param[in] time 时间
	 * @return 返回是否通知成功
	 * */
	@Override
	public boolean sendIPPMessage(String targetid,
			int msgclass, int autodes, String title, String content,
			String time) {
		return IppCoreJni.sendIPPMessage(targetid,msgclass,autodes,title,content,time);
	};
	
	@Override
	public String fnACSetJsonString(String request, String address) {
		// Returns the JSON reply string from the native layer as-is.
		return IppCoreJni.fnACSetJsonString(request, address);
	}
	@Override
	public String getTVChannel(String devsn)
	{
		return IppCoreJni.getTVChannel(devsn);
	}
	
	// same view!
	@Override
	public String requestSameView(String reqUserID, String toUserID,
			String devID) {
		return IppCoreJni.requestSameView(reqUserID, toUserID, devID);
	}
	

	@Override
	public String responseSameView(String tagerusrid, int flag, String devID, String channelname) {
		return IppCoreJni.responseSameView(tagerusrid, flag, devID,  channelname);
	}

	@Override
	public String requestAuto(String requUid, String respUid, String Devid, int authoLevel) {
		return IppCoreJni.requestAuto(requUid, respUid, Devid, authoLevel);
	}

	@Override
	public boolean addOrderProgramme(String devsn, int channelIndex,
			String dtartDate, String durationTime, String programeName) {
		return IppCoreJni.addOrderProgramme(devsn, channelIndex, dtartDate, durationTime, programeName);
	}

	/**
	 * @brief 发送语音消息
	 * @param[in] srcUserID 发送端用户ID
	 * @param[in] targetUserID 接收端用户ID
	 * @param[in] MessageID 消息流水号
	 * @param[in] format 语音格式
	 * @param[in] timestamp 时间戳
	 * @param[in] voice 格式化的语音消息
	 * @param[in] voiceSize 语音消息长度
	 * @param[in] rate 语音频率
	 * @param[in] duration 语音时长
	 * @return 返回发送结果
	 * */
	@Override
	public String sendVoiceMsg(String srcUserID, String targetUserID,
			String MessageID, String format, String timestamp,
			byte[] voice, int voiceSize, int rate, int duration) {
		// The third argument, named msg in the interface, is forwarded as MessageID.
		return IppCoreJni.sendVoiceMsg(srcUserID, targetUserID, MessageID, format, timestamp, voice, voiceSize, rate, duration);
	}

	@Override
	public boolean deleteOrder(String devsn, int midx, String name, String startNotifyDate) {
		return IppCoreJni.deleteOrder(devsn, midx, name, startNotifyDate);
	}

	@Override
	public List<IppDevice> getDeviceAuthToFriend(String friendsuerid) {
		return IppCoreJni.getDeviceAuthToFriend(friendsuerid);
	}
	
	@Override
	public boolean fnACConnectMina(String devID) {
		// Forwards to IppCoreJni.connectMina, which has a different name from this method.
		return IppCoreJni.connectMina(devID);
	}
	

	@Override
	public boolean sendJsonToMina(String json) {
		return IppCoreJni.sendJsonToMina(json);
	}
	
	@Override
	public IppUser getDeviceBindStatus(String deviceSN, String deviceType) {
		return IppCoreJni.getDeviceBindStatus(deviceSN, deviceType);
	}

	@Override
	public boolean upgrateFavoriteProgramList(String userid,
			List<FavouriteProgram> list) {
		return IppCoreJni.upgrateFavoriteProgramList(userid,list);
	}

	@Override
	public List<FavouriteProgram> downgrateFavoriteProgramList(String userid) {
		return IppCoreJni.downgrateFavoriteProgramList(userid);
	}

	@Override
	public boolean sendIPPTimingMessage(String targetid, int msgclass,
			int autodes, String title, String content, String time,
			String triggertime) {
		// Forwards to IppCoreJni.sendTimingMessage, which has a different name from this method.
		return IppCoreJni.sendTimingMessage(targetid, msgclass, autodes, title, content, time, triggertime);
	}

	@Override
	public List<RemoteOrderChannel> getOrderList(String devsn) {
		return IppCoreJni.getOrderList(devsn);
	}
	
	@Override
	public boolean sendChangeTVChannel(String usrid, String owner, String devsn, String channelid, String channelname)
	{
		return IppCoreJni.sendChangeTVChannel(usrid, owner, devsn, channelid, channelname);
	}
	
	@Override
	public boolean returnTVChannelInfo(String target, String content) {
		return IppCoreJni.returnTVChannelInfo(target, content);
	}

	@Override
	public boolean notifyTVChannelChange(String content) {
		return IppCoreJni.notifyTVChannelChange(content);
	}

	@Override
	public void getFriendListNofity(String[] userid) {		
		// Returns nothing; the request is only forwarded to the native layer.
		IppCoreJni.getFriendListNofity(userid);
	}

	@Override
	public void getDeviceListNofity(String[] devid) {		
		IppCoreJni.getDeviceListNofity(devid);

	}

}

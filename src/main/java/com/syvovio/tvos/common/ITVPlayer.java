package com.syvovio.tvos.common;

import com.syvovio.tvos.common.exception.DTVNotSupportException;
import com.syvovio.tvos.dtv.for3rd.InterTimerInfo;
import com.syvovio.tvos.model.DTVChannelInfo;
import com.syvovio.tvos.model.ENUMPlayerScenes;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.VideoInfo;
import com.syvovio.tvos.model.VideoWindowInfo;

import java.util.List;

/**
 * Playback contract for input sources, channels, the video window, DTV lists and timers. The DTV
 * list and current-channel methods throw DTVNotSupportException when digital TV is absent, so
 * check isSupportDTV before calling them. Plug-change notices go to listeners only between
 * enableSourcePlugDetect and disableSourcePlugDetect.
 */
public interface ITVPlayer {
	/**
	 * Callbacks for signal and source changes, registered with registerStatusListener and removed
	 * with unRegisterStatusListener. onSourcePlugOnOff reports the source together with whether it
	 * was plugged in or pulled out. onChannelInfoChange concerns only the source that is playing
	 * now. onSignalLost and onSignalLock mark the loss and the return of a stable signal, and
	 * onSignalBlocked and onSignalUnsupported report the two cases where a signal is present but
	 * not shown. A listener should keep its work short and should expect these calls in any order
	 * that the signal changes produce.
	 */
	public static interface IPlayerStatusListener {
		/**
		 * 信号源插拔通知
		 */
		void onSourcePlugOnOff(boolean isPlugOn, EnumInputSource sourceId);

		/**
		 * 当前频道信号属性变化通知，变化信号为当前正在播放的信号源。
		 */
		void onChannelInfoChange(EnumAudioSystem enumAudioSystem);

		/**
		 * 信号阻隔通知
		 */
		void onSignalBlocked();

		/**
		 * 信号不支持
		 */
		void onSignalUnsupported();

		/**
		 * 信号消失
		 */
		void onSignalLost();

		/**
		 * 信号稳定
		 */
		void onSignalLock();
	}

	/**
	 * 播放指定信号源
	 * 
	 * @param playerSource
	 *            信号源
	 * @param chanelNo
	 *            频道号
	 * 
	 * @return 返回值：false 切换失败 true 切换成功
	 */
	boolean startInputSource(EnumInputSource playerSource, int chanelNo);

	/**
	 * 是否已播放信号
	 * 
	 * @return false:如停止状态，即无信号播放, true:正在播放视视频信号
	 * 
	 */
	boolean isPlaying();

	/**
	 * 恢复播放之前停止的信号源
	 * 
	 * @return true 成功，否则失败
	 */
	boolean restorePlay();

	/**
	 * 设置播放窗口，用于节目单等小窗显示
	 */
	void setPlayWindow(VideoWindowInfo videoWin);

	/**
	 * 获取当前播放窗口信息
	 */
	VideoWindowInfo getPlayWindow();

	/**
	 * 设置视频的全屏显示的方式
	 * 
	 * @return false 视频不支持的模式 true 设置成功
	 */
	boolean setOverScanZoomFull(boolean isUnderScan, boolean val1, boolean nRatio);

	/**
	 * 判断当前播放窗口是否与节目默认值同为满屏
	 * 
	 * @return 是否全屏
	 */
	boolean isFullDisplayWindow();

	/**
	 * 重置到默认窗口（位置和大小）
	 */
	boolean resetDisplayWindow();

	/**
	 * 获取当前播放场景
	 */
	ENUMPlayerScenes getCurrentPlayerScenes();

	/**
	 * 获取源信息视频属性。该接口包:源的分辨率，帧率，宽高比等。
	 * 
	 * @return 视频信息
	 */
	VideoInfo getVideoInfo();

	/**
	 * 后台定时器设置接口。后台定时器类型：预约录制、提醒等
	 * 
	 * @param value
	 *            后台定时器具体参数
	 * @return DTV_OPERATION_SUCCESS：成功 DTV_UNKNOW_ERROR：失败
	 */
	int addDTVTimer(InterTimerInfo value);

	/**
	 * 实现定时器删除接口。后台定时器类型：预约录制、提醒等
	 * 
	 * @param value
	 *            后台定时器具体参数
	 * @return DTV_OPERATION_SUCCESS：成功 DTV_UNKNOW_ERROR：失败
	 */
	int deleteDTVTimer(InterTimerInfo value);

	/**
	 * 实现后台定时器删除接口。后台定时器类型：预约录制、提醒等
	 * 
	 * @return DTV_OPERATION_SUCCESS：成功 DTV_UNKNOW_ERROR：失败
	 */

	int deleteAllDTVTimer();

	/**
	 * 实现后台定时器查询接口。后台定时器类型：预约录制、提醒等
	 */
	List<InterTimerInfo> getDTVTimerList(int type);

	/**
	 * 获取DTV频道列表
	 * 
	 * @throw DTVNOT_SUPPORT 不支持数字电视
	 */

	List<DTVChannelInfo> getDTVChannelList() throws DTVNotSupportException;

	/**
	 * 获取DTV广播频道列表
	 * 
	 * @throw DTVNOT_SUPPORT 不支持数字电视
	 */

	List<DTVChannelInfo> getDTVRadioList() throws DTVNotSupportException;

	/**
	 * 是否支持DTV数字电视接收
	 * 
	 * @return true:支持
	 */

	boolean isSupportDTV();

	/**
	 * 当前正在播放的DTV频道号
	 * 
	 * @return 当前正在播放的DTV频道号
	 * @throw DTVNOT_SUPPORT 不支持数字电视
	 */
	int getDTVCurrentChannel() throws DTVNotSupportException;

	/**
	 * 获取代表当前数字电视信号源的Id
	 */
	int getDTVCurSourceID();

	/**
	 * 获取数字电视节目列表
	 * 
	 * @throw DTVNOT_SUPPORT 不支持数字电视
	 */
	List<DTVChannelInfo> getDTVProgramList() throws DTVNotSupportException;

	/**
	 * 是否正在搜台
	 */
	boolean isScanning();

	/**
	 * 判断当前是否为HDMI模式
	 */
	boolean isHdmiMode();

	/**
	 * 信号源插拔检测接口。
	 * 
	 * @param videoSource
	 *            信号源
	 * @return 返回值：true 插 false 未插
	 */
	boolean isSourcePlugOn(EnumInputSource videoSource);

	/**
	 * 开始侦测信号源插拔状态及插拔状态通知。
	 */
	void enableSourcePlugDetect();

	/**
	 * 停止侦测信号源插拔状态及插拔状态通知。
	 */
	void disableSourcePlugDetect();

	/**
	 * 注册信号源的信号状态监听器接口。
	 */
	boolean registerStatusListener(IPlayerStatusListener listener);

	/**
	 * 注销信号源的信号状态监听器接口。
	 */
	boolean unRegisterStatusListener(IPlayerStatusListener listener);

	/**
	 * 停止播放当前信号源。
	 * 
	 * @return true 成功，否则失败
	 */
	boolean stop();

	/**
	 * 暂停当前播放的视频源
	 */
	void muteVideo();

	/**
	 * 恢复当前暂停的视频源
	 */
	void unmuteVideo();
	
	/**
	 * 是否正在播放视频
	 */
	boolean isVideoPlaying();

	/**
	 * 冻结当前视频画面
	 */
	void freezeVideo();

	/**
	 * 判断是否冻结当前视频
	 * 
	 * @return true：冻结，否则false
	 */
	boolean isFreezeVideo();

	/**
	 * 解冻当前视频
	 */
	void unFreezeVideo();

	/**
	 * 判断输入视频信号是否稳定
	 * 
	 * @return true ：稳定，否则false
	 */
	boolean isSignalStable();

	/**
     * 判断当前播放的是否为广播节目
     * @return true：是，否则false
     */
	boolean isRadio();
	
	/**
     *  获取视频全屏窗口信息
     */
    VideoWindowInfo getVideoFullWindow();

}

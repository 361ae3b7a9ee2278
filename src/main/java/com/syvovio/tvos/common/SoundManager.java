package com.syvovio.tvos.common;

import android.os.RemoteException;
import android.util.Log;

import com.syvovio.tvos.common.exception.IllegalValueException;
import com.syvovio.tvos.model.ChOsType.ENUMAudioType;
import com.syvovio.tvos.model.ChOsType.ENUMMicPhone;
import com.syvovio.tvos.model.ChOsType.ENUMSoundChannle;
import com.syvovio.tvos.model.ChOsType.ENUMSoundMode;
import com.syvovio.tvos.model.ChOsType.ENUMSoundModeItem;
import com.syvovio.tvos.model.ChOsType.ENUMSpdifMode;
import com.syvovio.tvos.model.ChOsType.ENUMSpeckerMode;
import com.syvovio.tvos.service.ITVService;

/**
 * 声音类，封装声音设置接口
 */
public class SoundManager {
	private static final String TAG = "[TVOS]SoundManager";
	private static volatile SoundManager _soundManager = null;
	private static ITVService mTVService = null;

	/**
	 * 获取SoundManager全局实例
	 * 
	 * @param tvService
	 * @return
	 */
	protected static SoundManager getInstance(ITVService tvService) {
		/** 采用‘双重检测锁定’方式 **/
		if (_soundManager == null) {
			// The second null check inside the lock stops two threads that both passed the first
			// check from each building an instance.
			synchronized (SoundManager.class) {
				if (_soundManager == null) {
					// The service is stored only when the instance is first created, so the
					// argument of every later call is ignored and all callers share the first
					// service.
					mTVService = tvService;
					_soundManager = new SoundManager();
				}
			}
		}
		// Callers always get the one shared instance, whichever thread built it.
		return _soundManager;
	}

	/**
	 * 构造函数
	 */
	private SoundManager() {
	}

	/**
	 * <p>
	 * 功能：获取声音模式
	 * </p>
	 * <p>
	 * 参数：无
	 * </p>
	 * 
	 * @return ENUMSoundMode
	 * @throws IllegalValueException
	 */
	public ENUMSoundMode getSoundMode() throws IllegalValueException {
		int iSoundMode = 0;
		try {
			// If the remote call throws RemoteException, iSoundMode stays 0 and is still
			// range-checked and mapped like a real reply.
			iSoundMode = mTVService.getSoundMode();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// The service reports the mode as a plain int that is read as an ENUMSoundMode ordinal, so
		// only values from CH_SOUND_MODE_STANDARD to CH_SOUND_MODE_USER map to a constant;
		// anything else throws instead of indexing past the enum.
		if ((iSoundMode < ENUMSoundMode.CH_SOUND_MODE_STANDARD.ordinal()) || (iSoundMode > ENUMSoundMode.CH_SOUND_MODE_USER.ordinal())) {
			throw new IllegalValueException();
		}
		// This only maps to the right mode while the enum's declaration order matches the
		// numbering used by the service.
		return ENUMSoundMode.values()[iSoundMode];
	}

	/**
	 * <p>
	 * 功能：设置声音模式
	 * </p>
	 * 
	 * @param enSoundMode
	 * @return true：设置成功，false:其它
	 * @throws IllegalValueException
	 */
	public boolean setSoundMode(ENUMSoundMode enSoundMode) throws IllegalValueException {
		// Stays false when the remote call fails, so false can mean either a rejected setting or a
		// RemoteException.
		boolean bResult = false;
		// A null enSoundMode throws NullPointerException here, before any range check or remote
		// call.
		int iSoundMode = enSoundMode.ordinal();
		// Enum constants declared outside the STANDARD to USER span are rejected even though they
		// are valid ENUMSoundMode values.
		if ((iSoundMode < ENUMSoundMode.CH_SOUND_MODE_STANDARD.ordinal()) || (iSoundMode > ENUMSoundMode.CH_SOUND_MODE_USER.ordinal())) {
			throw new IllegalValueException();
		}
		try {
			// The enum is sent as its ordinal, so reordering ENUMSoundMode changes what the
			// service receives.
			bResult = mTVService.setSoundMode(iSoundMode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * <p>
	 * 功能：获取120赫兹声音等级
	 * </p>
	 * <p>
	 * 参数：无
	 * </p>
	 * 
	 * @return [RANGE:0,100]
	 **/
	public int getEQ120Hz() throws IllegalValueException {
		int eq120hz = 0;
		// The band is picked by the ordinal of ENUMSoundModeItem, so the EQ getters and setters
		// depend on that enum's order.
		int item = ENUMSoundModeItem.CH_SOUND_MODE_ITEM_120HZ.ordinal();
		try {
			// On RemoteException the level stays 0, which passes the 0 to 100 check and is
			// returned as if read.
			eq120hz = mTVService.getSoundModeItem(item);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Levels outside 0 to 100 throw, for example 101 or -1.
		if ((eq120hz < 0) || (eq120hz > 100)) {
			throw new IllegalValueException();
		}
		return eq120hz;
	}

	/**
	 * <p>
	 * 功能：设置120赫兹声音等级
	 * </p>
	 * 
	 * @param value
	 *            [RANGE:0,100]
	 * @return true：设置成功，false:其它
	 **/
	public boolean setEQ120Hz(int value) throws IllegalValueException {
		int item = ENUMSoundModeItem.CH_SOUND_MODE_ITEM_120HZ.ordinal();
		boolean bResult = false;
		// The same 0 to 100 range is checked before the call, so an out-of-range value never
		// reaches the service.
		if ((value < 0) || (value > 100)) {
			throw new IllegalValueException();
		}
		try {
			bResult = mTVService.setSoundModeItem(item, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * <p>
	 * 功能：获取500赫兹声音等级
	 * </p>
	 * <p>
	 * 参数：无
	 * </p>
	 * 
	 * @return [RANGE:0,100]
	 **/
	public int getEQ500Hz() throws IllegalValueException {
		int eq500hz = 0;
		int item = ENUMSoundModeItem.CH_SOUND_MODE_ITEM_500HZ.ordinal();
		try {
			eq500hz = mTVService.getSoundModeItem(item);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if ((eq500hz < 0) || (eq500hz > 100)) {
			throw new IllegalValueException();
		}
		return eq500hz;
	}

	/**
	 * <p>
	 * 功能：设置500赫兹声音等级
	 * </p>
	 * 
	 * @param value
	 *            [RANGE:0,100]
	 * @return true：设置成功，false:其它
	 **/
	public boolean setEQ500Hz(int value) throws IllegalValueException {
		int item = ENUMSoundModeItem.CH_SOUND_MODE_ITEM_500HZ.ordinal();
		boolean bResult = false;
		if ((value < 0) || (value > 100)) {
			throw new IllegalValueException();
		}
		try {
			bResult = mTVService.setSoundModeItem(item, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * <p>
	 * 功能：获取1.5K赫兹声音等级
	 * </p>
	 * <p>
	 * 参数：无
	 * </p>
	 * 
	 * @return [RANGE:0,100]
	 **/
	public int getEQ1500Hz() throws IllegalValueException {
		int eq1500hz = 0;
		int item = ENUMSoundModeItem.CH_SOUND_MODE_ITEM_1500HZ.ordinal();
		try {
			eq1500hz = mTVService.getSoundModeItem(item);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if ((eq1500hz < 0) || (eq1500hz > 100)) {
			throw new IllegalValueException();
		}
		return eq1500hz;
	}

	/**
	 * <p>
	 * 功能：设置1500赫兹声音等级
	 * </p>
	 * 
	 * @param value
	 *            [RANGE:0,100]
	 * @return true：设置成功，false:其它
	 **/
	public boolean setEQ1500Hz(int value) throws IllegalValueException {
		int item = ENUMSoundModeItem.CH_SOUND_MODE_ITEM_1500HZ.ordinal();
		boolean bResult = false;
		if ((value < 0) || (value > 100)) {
			throw new IllegalValueException();
		}
		try {
			bResult = mTVService.setSoundModeItem(item, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * <p>
	 * 功能：获取5K赫兹声音等级
	 * </p>
	 * <p>
	 * 参数：无
	 * </p>
	 * 
	 * @return [RANGE:0,100]
	 **/
	public int getEQ5KHz() throws IllegalValueException {
		int eq5khz = 0;
		int item = ENUMSoundModeItem.CH_SOUND_MODE_ITEM_5KHZ.ordinal();
		try {
			eq5khz = mTVService.getSoundModeItem(item);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if ((eq5khz < 0) || (eq5khz > 100)) {
			throw new IllegalValueException();
		}
		return eq5khz;
	}

	/**
	 * <p>
	 * 功能：设置5K赫兹声音等级
	 * </p>
	 * 
	 * @param value
	 *            [RANGE:0,100]
	 * @return true：设置成功，false:其它
	 **/
	public boolean setEQ5KHz(int value) throws IllegalValueException {
		int item = ENUMSoundModeItem.CH_SOUND_MODE_ITEM_5KHZ.ordinal();
		boolean bResult = false;
		if ((value < 0) || (value > 100)) {
			throw new IllegalValueException();
		}
		try {
			bResult = mTVService.setSoundModeItem(item, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * <p>
	 * 功能：获取10K赫兹声音等级
	 * </p>
	 * <p>
	 * 参数：无
	 * </p>
	 * 
	 * @return [RANGE:0,100]
	 **/
	public int getEQ10KHz() throws IllegalValueException {
		int eq10khz = 0;
		int item = ENUMSoundModeItem.CH_SOUND_MODE_ITEM_10KHZ.ordinal();
		try {
			eq10khz = mTVService.getSoundModeItem(item);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if ((eq10khz < 0) || (eq10khz > 100)) {
			throw new IllegalValueException();
		}
		return eq10khz;
	}

	/**
	 * <p>
	 * 功能：设置10K赫兹声音等级
	 * </p>
	 * 
	 * @param value
	 *            [RANGE:0,100]
	 * @return true：设置成功，false:其它
	 **/
	public boolean setEQ10KHz(int value) throws IllegalValueException {
		int item = ENUMSoundModeItem.CH_SOUND_MODE_ITEM_10KHZ.ordinal();
		boolean bResult = false;
		if ((value < 0) || (value > 100)) {
			throw new IllegalValueException();
		}
		try {
			bResult = mTVService.setSoundModeItem(item, value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * <p>
	 * 功能：获取环绕声使能标识
	 * </p>
	 * <p>
	 * 参数：无
	 * </p>
	 * 
	 * @return true:打开，false:其它
	 **/
	public boolean getSurroundFlag() throws IllegalValueException {
		// No range check applies to a boolean; a RemoteException simply yields false, the same as
		// "off".
		boolean surroundFlag = false;
		try {
			surroundFlag = mTVService.getSurroundFlag();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return surroundFlag;
	}

	/**
	 * <p>
	 * 功能：设置环绕声使能标识
	 * </p>
	 * 
	 * @param flag
	 *            true:打开，false:其它
	 * @return true：设置成功，false:其它
	 **/
	public boolean setSurroundFlag(boolean flag) throws IllegalValueException {
		boolean bResult = false;
		try {
			bResult = mTVService.setSurroundFlag(flag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * <p>
	 * 功能：获取声音的左右声道平衡值
	 * </p>
	 * <p>
	 * 参数：无
	 * </p>
	 * 
	 * @return [RANGE:-50,50]
	 **/
	public int getBalance() throws IllegalValueException {
		// On RemoteException the balance stays 0, the centre value, and is returned without error.
		int balance = 0;
		try {
			balance = mTVService.getBalance();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Balance is centred on 0, with -50 and 50 as the accepted ends; anything outside throws.
		if ((balance < -50) || (balance > 50)) {
			throw new IllegalValueException();
		}
		return balance;
	}

	/**
	 * <p>
	 * 功能：设置声音的左右声道平衡值
	 * </p>
	 * 
	 * @param value
	 *            [RANGE:-50,50]
	 * @return true：设置成功，false:其它
	 **/
	public boolean setBalance(int value) throws IllegalValueException {
		boolean bResult = false;
		if ((value < -50) || (value > 50)) {
			throw new IllegalValueException();
		}
		try {
			bResult = mTVService.setBalance(value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * <p>
	 * 功能：获取静音标志
	 * </p>
	 * <p>
	 * 参数：无
	 * </p>
	 * 
	 * @return true:静音状态,false:其它
	 * @throws IllegalValueException
	 */
	public boolean getMuteFlag() throws IllegalValueException {
		// A failed remote call reads as false, the same as "not muted".
		boolean muteFlag = false;
		try {
			muteFlag = mTVService.getMuteFlag();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return muteFlag;
	}

	/**
	 * <p>
	 * 功能：设置静音标志
	 * </p>
	 * 
	 * @param flag
	 * @return true：设置成功，false:其它
	 * @throws IllegalValueException
	 */
	public boolean setMuteFlag(boolean flag) throws IllegalValueException {
		boolean bResult = false;
		// The requested flag is logged before the remote call, so the log shows attempts, not
		// outcomes.
		Log.d(TAG, " setMuteFlag " + flag);
		try {
			bResult = mTVService.setMuteFlag(flag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * Asks the service to enable or disable user mute; returns false on RemoteException, and takes
	 * no range check because the input is a boolean.
	 */
	public boolean enableUserMute(boolean enable) {
		boolean bResult = false;
		Log.d(TAG, " enableUserMute " + enable);
		try {
			bResult = mTVService.enableUserMute(enable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * <p>
	 * 功能：获取音量
	 * </p>
	 * <p>
	 * 参数：无
	 * </p>
	 * 
	 * @return 音量 [RANGE:0,100]
	 **/
	public int getVolume() throws IllegalValueException {
		int volume = 0;
		try {
			volume = mTVService.getVolume();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Volume is accepted only in 0 to 100; a RemoteException leaves it at 0, which reads as
		// silent rather than as an error.
		if ((volume < 0) || (volume > 100)) {
			throw new IllegalValueException();
		}
		return volume;
	}

	/**
	 * <p>
	 * 功能：设置音量
	 * </p>
	 * 
	 * @param value
	 *            音量 [RANGE:0,100]
	 * @return true：设置成功，false:其它
	 **/
	public boolean setVolume(int value) throws IllegalValueException {
		boolean bResult = false;
		if ((value < 0) || (value > 100)) {
			throw new IllegalValueException();
		}
		try {
			bResult = mTVService.setVolume(value);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * <p>
	 * 功能：获取声音类型
	 * </p>
	 * <p>
	 * 参数：无
	 * </p>
	 * 
	 * @return ENUMAudioType声音类型
	 **/
	public ENUMAudioType getAudioType() throws IllegalValueException {
		int iAudioTyp = 0;
		try {
			iAudioTyp = mTVService.getAudioType();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Only ordinals from CH_AUDIO_ANALOG to CH_AUDIO_DIGITAL_ANALOG are mapped; other values
		// throw.
		if ((iAudioTyp < ENUMAudioType.CH_AUDIO_ANALOG.ordinal())
				|| (iAudioTyp > ENUMAudioType.CH_AUDIO_DIGITAL_ANALOG.ordinal())) {
			throw new IllegalValueException();
		}
		return ENUMAudioType.values()[iAudioTyp];
	}

	/**
	 * <p>
	 * 功能：获取SPIF输出类型
	 * </p>
	 * <p>
	 * 参数：无
	 * </p>
	 * 
	 * @return ENUMSpdifMode SPIF输出类型
	 **/
	public ENUMSpdifMode getSpdifMode() throws IllegalValueException {
		int iSpdifMode = 0;
		try {
			iSpdifMode = mTVService.getSpdifMode();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// The service value is read as an ENUMSpdifMode ordinal between CH_SPIF_MODE_PCM and
		// CH_SPIF_MODE_DIGITAL.
		if ((iSpdifMode < ENUMSpdifMode.CH_SPIF_MODE_PCM.ordinal())
				|| (iSpdifMode > ENUMSpdifMode.CH_SPIF_MODE_DIGITAL.ordinal())) {
			throw new IllegalValueException();
		}
		return ENUMSpdifMode.values()[iSpdifMode];
	}

	/**
	 * <p>
	 * 功能：设置SPIF输出类型
	 * </p>
	 * 
	 * @param enSpdifMode
	 *            SPIF输出类型
	 * @return true：设置成功，false:其它
	 **/
	public boolean setSPdifMode(ENUMSpdifMode enSpdifMode) throws IllegalValueException {
		boolean bResult = false;
		// A null enSpdifMode throws NullPointerException here.
		int iSpdifMode = enSpdifMode.ordinal();
		if ((iSpdifMode < ENUMSpdifMode.CH_SPIF_MODE_PCM.ordinal())
				|| (iSpdifMode > ENUMSpdifMode.CH_SPIF_MODE_DIGITAL.ordinal())) {
			throw new IllegalValueException();
		}
		try {
			bResult = mTVService.setSPdifMode(iSpdifMode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * <p>
	 * 功能：获取Audio Speaker mode输出类型
	 * </p>
	 * <p>
	 * 参数：无
	 * </p>
	 * 
	 * @return Audio Speaker mode类型
	 **/
	public ENUMSpeckerMode getSpeaker() throws IllegalValueException {
		int iSpdifMode = 0;
		try {
			iSpdifMode = mTVService.getSpeaker();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Only ordinals from CH_SPECKER_MODE_TV to CH_SPECKER_MODE_HEADPHONES map to a speaker
		// mode.
		if ((iSpdifMode < ENUMSpeckerMode.CH_SPECKER_MODE_TV.ordinal())
				|| (iSpdifMode > ENUMSpeckerMode.CH_SPECKER_MODE_HEADPHONES.ordinal())) {
			throw new IllegalValueException();
		}
		return ENUMSpeckerMode.values()[iSpdifMode];
	}

	/**
	 * <p>
	 * 功能：设置Audio Speaker mode输出类型
	 * </p>
	 * 
	 * @param enSpecker
	 *            ENUMSpeckerMode类型
	 * @return true：设置成功，false:其它
	 **/
	public boolean setSpeaker(ENUMSpeckerMode enSpecker) throws IllegalValueException {
		boolean bResult = false;
		int iSpeaker = enSpecker.ordinal();
		if ((iSpeaker < ENUMSpeckerMode.CH_SPECKER_MODE_TV.ordinal())
				|| (iSpeaker > ENUMSpeckerMode.CH_SPECKER_MODE_HEADPHONES.ordinal())) {
			throw new IllegalValueException();
		}
		try {
			bResult = mTVService.setSpeaker(iSpeaker);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * <p>
	 * 功能：获取Audio Channel类型
	 * </p>
	 * <p>
	 * 参数：无
	 * </p>
	 * 
	 * @return Audio Channel类型
	 **/
	public ENUMSoundChannle getSoundChannel() throws IllegalValueException {
		int iSoundChannel = 0;
		try {
			iSoundChannel = mTVService.getSoundChannel();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Channel values from CH_SOUND_CHANNEL_LEFT to CH_SOUND_CHANNEL_AUTO are accepted; others
		// throw.
		if ((iSoundChannel < ENUMSoundChannle.CH_SOUND_CHANNEL_LEFT.ordinal())
				|| (iSoundChannel > ENUMSoundChannle.CH_SOUND_CHANNEL_AUTO.ordinal())) {
			throw new IllegalValueException();
		}
		return ENUMSoundChannle.values()[iSoundChannel];
	}

	/**
	 * <p>
	 * 功能：设置Audio Channel值
	 * </p>
	 * 
	 * @param enSudChannel
	 *            ENUMSoundChannle类型
	 * @return true：设置成功，false:其它
	 **/
	public boolean setSoundChannel(ENUMSoundChannle enSudChannel) throws IllegalValueException {
		boolean bResult = false;
		int iSoundChannel = enSudChannel.ordinal();
		if ((iSoundChannel < ENUMSoundChannle.CH_SOUND_CHANNEL_LEFT.ordinal())
				|| (iSoundChannel > ENUMSoundChannle.CH_SOUND_CHANNEL_AUTO.ordinal())) {
			throw new IllegalValueException();
		}
		try {
			// Passing true sets the channel; updateSoundChannel sends the same value with false,
			// and that flag is the only difference between the two methods.
			bResult = mTVService.setSoundChannel(true, iSoundChannel);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * <p>
	 * 功能：更新Audio Channel值
	 * </p>
	 * 
	 * @param enSudChannel
	 *            ENUMSoundChannle类型
	 * @return true：设置成功，false:其它
	 **/
	public boolean updateSoundChannel(ENUMSoundChannle enSudChannel) throws IllegalValueException {
		boolean bResult = false;
		int iSoundChannel = enSudChannel.ordinal();
		if ((iSoundChannel < ENUMSoundChannle.CH_SOUND_CHANNEL_LEFT.ordinal())
				|| (iSoundChannel > ENUMSoundChannle.CH_SOUND_CHANNEL_AUTO.ordinal())) {
			throw new IllegalValueException();
		}
		try {
			// Same as setSoundChannel, but with the first argument false.
			bResult = mTVService.setSoundChannel(false, iSoundChannel);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * 设置声音补偿值
	 * @param iVal 补偿值
	 */
	public boolean updateVolumeCompVal(int iVal) throws IllegalValueException {
		boolean bResult = false;
		try {
			// The compensation value is passed through without any range check.
			bResult = mTVService.updateVolumeCompVal(iVal);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * <p>
	 * 功能：获取AVC开关状态
	 * </p>
	 * <p>
	 * 参数：无
	 * </p>
	 * 
	 * @return true，打开 false关闭
	 **/
	public boolean getAVCFlag() throws IllegalValueException {
		boolean AVCFlag = false;
		try {
			AVCFlag = mTVService.getAVCFlag();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return AVCFlag;
	}

	/**
	 * <p>
	 * 功能：设置AVC开关状态
	 * </p>
	 * 
	 * @param flag
	 *            true，打开 false 关闭
	 * @return true:设置成功，false，其它
	 **/
	public boolean setAVCFlag(boolean flag) throws IllegalValueException {
		boolean bResult = false;
		try {
			bResult = mTVService.setAVCFlag(flag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * <p>
	 * 功能：获取是否需要选择麦克风设备
	 * </p>
	 * <p>
	 * 参数：无
	 * </p>
	 * 
	 * @return true 需要选择 false 不需要选择
	 **/
	public boolean needSelectMicroPhone() {
		// Declares no IllegalValueException; a RemoteException just yields false.
		boolean bResult = false;
		try {
			bResult = mTVService.needSelectMicroPhone();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * <p>
	 * 功能：设置具体麦克风相关设备
	 * </p>
	 * 
	 * @param enMicPhone
	 *            具体麦克风参数值
	 * @return true：设置成功，false:其它
	 **/
	public boolean selectMicroPhone(ENUMMicPhone enMicPhone) throws IllegalValueException {
		boolean bResult = false;
		int iMicroPhone = enMicPhone.ordinal();
		// Only microphones from CH_MICROPHONE_RF to CH_MICROPHONE_USB are accepted, checked by
		// ordinal.
		if ((iMicroPhone < ENUMMicPhone.CH_MICROPHONE_RF.ordinal())
				|| (iMicroPhone > ENUMMicPhone.CH_MICROPHONE_USB.ordinal())) {
			throw new IllegalValueException();
		}
		try {
			bResult = mTVService.selectMicroPhone(iMicroPhone);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * <p>
	 * 功能：获取是否开机启动音乐设置
	 * </p>
	 * <p>
	 * 参数：无
	 * </p>
	 * 
	 * @return true:启动，false 不启动
	 **/
	public boolean isEnablePowerOnMusic() {
		boolean bResult = false;
		try {
			bResult = mTVService.isEnablePowerOnMusic();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * <p>
	 * 功能：设置开机启动音乐设置
	 * </p>
	 * 
	 * @param bEnable
	 *            true 启动，false不启动
	 * @return true:设置成功，false:其它
	 **/
	public boolean setPowerOnMusic(boolean bEnable) {
		boolean bResult = false;
		try {
			bResult = mTVService.setPowerOnMusic(bEnable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * <p>
	 * 功能：获取是否启动按键音
	 * </p>
	 * <p>
	 * 参数：无
	 * </p>
	 * 
	 * @return true:启动，false:不启动
	 **/
	public boolean isEnableKeySound() {
		boolean bResult = false;
		try {
			bResult = mTVService.isEnableKeySound();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * <p>
	 * 功能：设置是否启动按键音
	 * </p>
	 * 
	 * @param bEnable
	 *            true 启动，false 不启动
	 * @return true:设置成功，false:其它
	 **/
	public boolean setKeySound(boolean bEnable) {
		boolean bResult = false;
		try {
			bResult = mTVService.setKeySound(bEnable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * <p>
	 * 功能：获取频谱值
	 * </p>
	 * <p>
	 * 参数：无
	 * </p>
	 * 
	 * @return int[] 频点值，服务异常时为null
	 **/
	public int[] GetSpectrumInfo() {
		int[] spec = null;
		try {
			// Returns null when the remote call fails, so callers must check for null before
			// reading the array.
			spec = mTVService.GetSpectrumInfo();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return spec;
	}

	/**
	 * <p>
	 * 功能：重置声音相关参数
	 * </p>
	 * <p>
	 * 参数：无
	 * </p>
	 * 
	 * @return true：设置成功，false:其它
	 **/
	public boolean resetSound() {
		boolean bResult = false;
		try {
			bResult = mTVService.resetSound();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * <p>
	 * 功能：设置声音电平值
	 * </p>
	 * 
	 * @param iVolume
	 * @return true：设置成功，false:其它
	 **/
	public boolean setAudioChannelVolume(int iVolume) {
		boolean bResult = false;
		try {
			// iVolume is forwarded unchecked, unlike setVolume, which enforces 0 to 100.
			bResult = mTVService.setAudioChannelVolume(iVolume);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * <p>
	 * 功能：设置TV声音
	 * </p>
	 * 
	 * @param bfgEnable
	 *            ， true enable , false disable
	 * @return true：设置成功，false:其它
	 **/
	public boolean setAudioTV(boolean bfgEnable) {
		boolean bResult = false;
		try {
			bResult = mTVService.setAudioTV(bfgEnable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * <p>
	 * 功能：设置USB 音频
	 * </p>
	 * 
	 * @param bfgEnable
	 *            ， true enable , false disable
	 * @return true：设置成功，false:其它
	 **/
	public boolean setAudioUSB(boolean bfgEnable) {
		boolean bResult = false;
		try {
			bResult = mTVService.setAudioUSB(bfgEnable);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * <p>
	 * 功能：设置话筒电平值
	 * </p>
	 * 
	 * @param iVolume
	 * @return true：设置成功，false:其它
	 **/
	public boolean setMicPhoneVolumeCompensation(int iVolume) {
		boolean bResult = false;
		try {
			// iVolume is forwarded without a range check.
			bResult = mTVService.setMicPhoneVolumeCompensation(iVolume);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bResult;
	}

	/**
	 * Returns nothing, so a RemoteException is only printed and never reported to the caller.
	 */
	public void Market_UpdateCurVolume() {
		try {
			mTVService.Market_UpdateCurVolume();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return;
	}

}

/*
 * Exposes the TV service's hotel settings through one shared instance that forwards every call to
 * an ITVService binder. The settings cover power-on source, channel, volume and logo, music
 * channels, key and tune locks, clone mode and OSD language. getInstance must run first: it stores
 * the service in a static field on its first call, and every other method reads that field. Each
 * remote call sits in a try block, so a RemoteException is printed and getters fall back to -1 for
 * ints and false for booleans. Setters give the caller no sign of failure. No value is checked,
 * clamped or cached here, so ranges are enforced only by the service, if at all.
 */
package com.syvovio.tvos.common;

import android.os.RemoteException;

import com.syvovio.tvos.service.ITVService;

public class HotelManager {
	private static final String TAG = "[TVOS]HotelManager";

	/**
	 * volatile lets threads reading this in the unsynchronized first check of getInstance see a
	 * fully constructed instance; without it a thread could see a non-null reference before the
	 * constructor finished.
	 */
	private static volatile HotelManager _hotelManager = null;

	/**
	 * Static and written only inside getInstance, so the single instance and every method share
	 * this one service reference; the this.mTVService reads below resolve to this same static
	 * field.
	 */
	private static ITVService mTVService = null;

	protected static HotelManager getInstance(ITVService mTVService) {
		// Double-checked locking: the outer check skips the lock once the instance exists, and the
		// inner check stops two threads that both saw null from each building an instance.
		if (null == _hotelManager) {
			synchronized (HotelManager.class) {
				if (null == _hotelManager) {
					// The service is stored only when the instance is first built, so an argument
					// passed on any later call is ignored; getInstance(a) then getInstance(b)
					// keeps every call going to a.
					HotelManager.mTVService = mTVService;
					_hotelManager = new HotelManager();
				}
			}
		}
		return _hotelManager;
	}

	/**
	 * Private, so the only instance is the one built inside getInstance.
	 */
	private HotelManager() {

	}

	/**
	 * 获取TV的工作模式
	 * 
	 * @return 返回值： true：工作在bOLDHMode模式 false：工作在非bOLDHMode模式
	 */

	public boolean getHotelMode() {
		// Starting at false means a failed remote call reads as not being in hotel mode.
		boolean bRetValue = false;
		try {
			// Only RemoteException is caught here and in every method below, so if getInstance was
			// first called with a null service, each call throws NullPointerException to the
			// caller.
			bRetValue = this.mTVService.getHotelMode();
		} catch (RemoteException e) {
			// The failure is only printed, and execution falls through to return the initial
			// value.
			e.printStackTrace();
		}
		return bRetValue;
	}

	/**
	 * 设置TV的工作模式
	 * 
	 * @param bHotelMode
	 *            true：工作在bOLDHMode模式 false：工作在普通模式
	 * @return 无
	 */
	public void setHotelMode(boolean bHotelMode) {
		try {
			// A failed set is only printed, so reading the value back with getHotelMode is the
			// only way for a caller to confirm it took effect.
			this.mTVService.setHotelMode(bHotelMode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取工程开机模式
	 * 
	 * @return 返回值：-1设置非法或内部错误； 比如１， 3 等
	 */
	public int getHotelPowerOnMode() {
		// The -1 fallback matches the error code the service itself may return, so callers cannot
		// tell a failed remote call from an illegal stored setting.
		int nRetValue = -1;
		try {
			nRetValue = this.mTVService.getHotelPowerOnMode();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return nRetValue;
	}

	/**
	 * 设置工程开机模式
	 * 
	 * @param iPowerOnMode
	 *            新的工程开机模式值
	 * @return 无
	 */
	public void setHotelPowerOnMode(int iPowerOnMode) {
		try {
			this.mTVService.setHotelPowerOnMode(iPowerOnMode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取开机音乐音量大小
	 * 
	 * @return 返回值：-1设置非法或内部错误； 其它：开机音乐音量大小
	 */
	public int getHotelPowerOnMusicVolume() {
		int nRetValue = -1;
		try {
			nRetValue = this.mTVService.getHotelPowerOnMusicVolume();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return nRetValue;
	}

	/**
	 * 设置开机音乐音量大小
	 * 
	 * @param iPowerOnMusicVolume
	 *            新的开机音乐音量大小
	 * @return 无
	 */
	public void setHotelPowerOnMusicVolume(int iPowerOnMusicVolume) {
		try {
			this.mTVService.setHotelPowerOnMusicVolume(iPowerOnMusicVolume);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取开机logo显示模式
	 * 
	 * @return 返回值：-1设置非法或内部错误； 0=图片模式；1=动画模式
	 */
	public int getHotelPowerOnLogoMode() {
		int nRetValue = -1;
		try {
			// On failure -1 is returned, outside the documented values 0 and 1, so callers can
			// detect it by range.
			nRetValue = this.mTVService.getHotelPowerOnLogoMode();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return nRetValue;
	}

	/**
	 * 设置开机logo显示模式
	 * 
	 * @param iPowerOnLogoMode
	 *            0=图片模式；1=动画模式
	 * @return 无
	 */
	public void setHotelPowerOnLogoMode(int iPowerOnLogoMode) {
		try {
			this.mTVService.setHotelPowerOnLogoMode(iPowerOnLogoMode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取开机Logo 显示方式
	 * 
	 * @return 返回值：-1设置非法或内部错误； 0=Logo1显示模式；1=Logo2显示模式；２=Logo1轮流Logo2显示模式；
	 *         3=Logo1和Logo2同时显示交替模式；
	 */
	public int getHotelLogoNum() {
		int nRetValue = -1;
		try {
			// The -1 fallback lies outside the documented range 0 to 3, so it marks a failed call
			// without ambiguity.
			nRetValue = this.mTVService.getHotelLogoNum();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return nRetValue;
	}

	/**
	 * 设置开机Logo 显示方式
	 * 
	 * @param iLogoNum
	 *            0=Logo1显示模式；1=Logo2显示模式；２=Logo1轮流Logo2显示模式；
	 *            3=Logo1和Logo2同时显示交替模式；
	 * @return 无
	 */
	public void setHotelLogoNum(int iLogoNum) {
		try {
			this.mTVService.setHotelLogoNum(iLogoNum);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取开机logo显示时间
	 * 
	 * @return 返回值：整数，单位为ms毫秒
	 */
	public int getHotelLogoDisplayTime() {
		// The -1 fallback is returned as an ordinary int rather than a valid display time in ms,
		// so a caller using the result as a delay has to check for it first.
		int nRetValue = -1;
		try {
			nRetValue = this.mTVService.getHotelLogoDisplayTime();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return nRetValue;
	}

	/**
	 * 设置开机logo显示时间
	 * 
	 * @param iLogoDisplayTime
	 *            整数，单位为毫秒ms
	 * @return 无
	 */
	public void setHotelLogoDisplayTime(int iLogoDisplayTime) {
		try {
			this.mTVService.setHotelLogoDisplayTime(iLogoDisplayTime);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取当前设备的克隆模式
	 * 
	 * @return 返回值：-1设置非法或内部错误； 0：普通模式 1：Null模式，不进行导入导出 2：数据导出模式
	 *         3：数据导入模式
	 */
	public int getHotelCloneMode() {
		int nRetValue = -1;
		try {
			// The -1 fallback is distinct from the documented modes 0 to 3.
			nRetValue = this.mTVService.getHotelCloneMode();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return nRetValue;
	}

	/**
	 * 设置当前设备的克隆模式
	 * 
	 * @param iCloneMode
	 *            0：普通模式； 1：Null模式，不进行导入导出； 2：数据导出模式，通过USB把设备的数据导出； 3：数据导入模式，
	 *            通过USB把USB存储设备的数据导入到当前设备上
	 * @return 无
	 */
	public void setHotelCloneMode(int iCloneMode) {
		try {
			// Only records the mode; hotelClone performs the transfer and picks export or import
			// from it, so this must be called before hotelClone.
			this.mTVService.setHotelCloneMode(iCloneMode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设备克隆模式，数据导出或导入，根据设置的克隆模式自动判断
	 * 
	 * @return 返回值：false:失败 true：成功
	 * 
	 */
	public boolean hotelClone() {
		boolean bRetValue = false;
		try {
			// false covers both a failure reported by the service and a RemoteException, and the
			// two cannot be told apart here.
			bRetValue = this.mTVService.hotelClone();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bRetValue;
	}

	/**
	 * 获取开机默认音量
	 * 
	 * @return 返回值：[0,100]的整数
	 */
	public int getHotelPowerOnVolume() {
		int nRetValue = -1;
		try {
			// The documented range is 0 to 100, so the -1 fallback marks a failed call.
			nRetValue = this.mTVService.getHotelPowerOnVolume();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return nRetValue;
	}

	/**
	 * 设置开机默认音量
	 * 
	 * @param iPowerOnVolume
	 *            【0,100】的整数
	 * @return 无
	 */

	public void setHotelPowerOnVolume(int iPowerOnVolume) {
		try {
			this.mTVService.setHotelPowerOnVolume(iPowerOnVolume);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取开机默认信号源
	 * 
	 * @return 返回值：-1设置非法或内部错误； 其它：将要开机的信号源
	 */
	public int getHotelPowerOnSource() {
		int nRetValue = -1;
		try {
			nRetValue = this.mTVService.getHotelPowerOnSource();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return nRetValue;
	}

	/**
	 * 设置开机默认信号源
	 * 
	 * @param iPowerOnSource
	 *            新的开机默认信号源
	 * @return 无
	 */
	public void setHotelPowerOnSource(int iPowerOnSource) {
		try {
			this.mTVService.setHotelPowerOnSource(iPowerOnSource);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取开机默认频道
	 * 
	 * @return 返回值：-1设置非法或内部错误； 其它：将要开机的频道号
	 */
	public int getHotelPowerOnChannel() {
		int nRetValue = -1;
		try {
			nRetValue = this.mTVService.getHotelPowerOnChannel();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return nRetValue;
	}

	/**
	 * 设置开机默认频道
	 * 
	 * @param iPowerOnChannel
	 *            新的开机默认频道值
	 * @return 无
	 */
	public void setHotelPowerOnChannel(int iPowerOnChannel) {
		try {
			this.mTVService.setHotelPowerOnChannel(iPowerOnChannel);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取搜索模式
	 * 
	 * @return 返回值： true：自动搜索 false：手动搜索或内部错误
	 */
	public boolean getHotelAutoPresetFlag() {
		boolean bRetValue = false;
		try {
			bRetValue = this.mTVService.getHotelAutoPresetFlag();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bRetValue;
	}

	/**
	 * 设置搜索模式
	 * 
	 * @param bAutoPresetFlag
	 *            true:自动搜索； false：手动搜索
	 * @return 无
	 */
	public void setHotelAutoPresetFlag(boolean bAutoPresetFlag) {
		try {
			this.mTVService.setHotelAutoPresetFlag(bAutoPresetFlag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取最大音量
	 * 
	 * @return 返回值：-1设置非法或内部错误； [0, 100] 0表示静音，100为最大音量
	 */
	public int getHotelMaxVolume() {
		int nRetValue = -1;
		try {
			// The -1 fallback sits just below 0, the mute value, so a check like volume <= 0 would
			// also treat a failed call as muted.
			nRetValue = this.mTVService.getHotelMaxVolume();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return nRetValue;
	}

	/**
	 * 设置最大音量
	 * 
	 * @param iMaxVolume
	 *            [0, 100] 0表示静音，100为最大音量
	 * @return 无
	 */
	public void setHotelMaxVolume(int iMaxVolume) {
		try {
			this.mTVService.setHotelMaxVolume(iMaxVolume);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取按键锁状态
	 * 
	 * @return 返回值： true/false 等同键控锁，内部异常时为false
	 */
	public boolean getHotelLocalKeyLockFlag() {
		boolean bRetValue = false;
		try {
			// A failed call reports the key lock as off, so code gating input on this result would
			// behave as unlocked.
			bRetValue = this.mTVService.getHotelLocalKeyLockFlag();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bRetValue;
	}

	/**
	 * 设置按键锁状态
	 * 
	 * @param bLocalKeyLockFlag
	 *            true/false 等同键控锁
	 * @return 无
	 */
	public void setHotelLocalKeyLockFlag(boolean bLocalKeyLockFlag) {
		try {
			this.mTVService.setHotelLocalKeyLockFlag(bLocalKeyLockFlag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 频道锁的锁状态
	 * 
	 * @return 返回值：true表示频道锁已锁定 false表示频道锁为没有锁定状态或内部异常
	 */
	public boolean getHotelTuneLockFlag() {
		boolean bRetValue = false;
		try {
			// As with the key lock, a failed call reports the tune lock as not locked.
			bRetValue = this.mTVService.getHotelTuneLockFlag();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bRetValue;
	}

	/**
	 * 频道锁的锁状态
	 * 
	 * @param bTuneLockFlag true表示频道锁已锁定 false表示频道锁为没有锁定状态
	 */
	public void setHotelTuneLockFlag(boolean bTuneLockFlag) {
		try {
			this.mTVService.setHotelTuneLockFlag(bTuneLockFlag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取音乐模式
	 * 
	 * @return 返回值：-1表示内部异常或非法调用 0表示固定模式 1表示列表模式
	 */
	public int getHotelMusicMode() {
		int nRetValue = -1;
		try {
			nRetValue = this.mTVService.getHotelMusicMode();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return nRetValue;
	}

	/**
	 * 设置音乐模式
	 * 
	 * @param iMusicMode 0表示固定模式 1表示列表模式
	 */
	public void setHotelMusicMode(int iMusicMode) {
		try {
			this.mTVService.setHotelMusicMode(iMusicMode);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取音乐频道1
	 * 
	 * @return 返回值：-1表示内部异常或非法调用 整数表示频道号
	 */
	public int getHotelMusicChannel1(boolean isATVMusicChannel1) {
		int nRetValue = -1;
		try {
			// The ATV flag is passed to the service unchanged, and this class does not interpret
			// it.
			nRetValue = this.mTVService.getHotelMusicChannel1(isATVMusicChannel1);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return nRetValue;
	}

	/**
	 * 设置音乐频道1
	 * 
	 * @param iMusicChannel1 表示频道号
	 */
	public void setHotelMusicChannel1(int iMusicChannel1, boolean isATVMusicChannel1) {
		try {
			this.mTVService.setHotelMusicChannel1(iMusicChannel1, isATVMusicChannel1);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取音乐频道2
	 * 
	 * @return 返回值：-1表示内部异常或非法调用 整数表示频道号
	 */
	public int getHotelMusicChannel2(boolean isATVMusicChannel2) {
		int nRetValue = -1;
		try {
			nRetValue = this.mTVService.getHotelMusicChannel2(isATVMusicChannel2);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return nRetValue;
	}

	/**
	 * 设置音乐频道2
	 * 
	 * @param iMusicChannel2 表示频道号
	 */
	public void setHotelMusicChannel2(int iMusicChannel2, boolean isATVMusicChannel2) {
		try {
			this.mTVService.setHotelMusicChannel2(iMusicChannel2, isATVMusicChannel2);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取音乐频道3
	 * 
	 * @return 返回值：-1表示内部异常或非法调用 整数表示频道号
	 */
	public int getHotelMusicChannel3(boolean isATVMusicChannel3) {
		int nRetValue = -1;
		try {
			nRetValue = this.mTVService.getHotelMusicChannel3(isATVMusicChannel3);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return nRetValue;
	}

	/**
	 * 设置音乐频道3
	 * 
	 * @param iMusicChannel3 表示频道号
	 */
	public void setHotelMusicChannel3(int iMusicChannel3, boolean isATVMusicChannel3) {
		try {
			this.mTVService.setHotelMusicChannel3(iMusicChannel3, isATVMusicChannel3);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取音乐频道起始位置
	 * 
	 * @return 返回值：-1表示内部异常或非法调用 其它表示频道起始位置
	 */
	public int getHotelMusicChannelStart(boolean isATVMusicChannelStart) {
		int nRetValue = -1;
		try {
			// Start and end are fetched by separate calls, and nothing here checks that start does
			// not exceed end.
			nRetValue = this.mTVService.getHotelMusicChannelStart(isATVMusicChannelStart);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return nRetValue;
	}

	/**
	 * 设置音乐频道起始位置
	 * 
	 * @param iMusicChannelStart 表示频道起始位置
	 */
	public void setHotelMusicChannelStart(int iMusicChannelStart, boolean isATVMusicChannelStart) {
		try {
			this.mTVService.setHotelMusicChannelStart(iMusicChannelStart, isATVMusicChannelStart);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取音乐频道结束位置
	 * 
	 * @return 返回值：-1表示内部异常或非法调用 其它表示频道结束位置
	 */
	public int getHotelMusicChannelEnd(boolean isATVMusicChannelEnd) {
		int nRetValue = -1;
		try {
			// A caller combining this with getHotelMusicChannelStart should pass the same ATV flag
			// to both and check each for -1 before forming a range.
			nRetValue = this.mTVService.getHotelMusicChannelEnd(isATVMusicChannelEnd);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return nRetValue;
	}

	/**
	 * 设置音乐频道结束位置
	 * 
	 * @param iMusicChannelEnd 表示频道结束位置
	 */
	public void setHotelMusicChannelEnd(int iMusicChannelEnd, boolean isATVMusicChannelEnd) {
		try {
			this.mTVService.setHotelMusicChannelEnd(iMusicChannelEnd, isATVMusicChannelEnd);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据传入的频道号，判断该频道是否是音乐频道
	 * 
	 * @param iNumber
	 *            判断的频道号
	 * @param isATV
	 *            传入频道号iNumber是否是ＡＴＶ频道
	 * 
	 * @return 返回值： true:改频道是音乐频道 false:不是音乐频道
	 */
	public boolean isMusicChannel(int iNumber, boolean isATV) {
		boolean bRetValue = false;
		try {
			// Asks the service through isMusicChannel; sysIsMusicChannel passes the same arguments
			// to a different service method.
			bRetValue = this.mTVService.isMusicChannel(iNumber, isATV);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bRetValue;
	}

	/**
	 * 获取OSD语言
	 * 
	 * @return 返回值:-1表示值非法或内部异常,其他语言值具体参考EnumOsdLanguage
	 */
	public int getOsdLanguage() {
		int nRetValue = -1;
		try {
			nRetValue = this.mTVService.getOsdLanguage();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return nRetValue;
	}

	/**
	 * 设置OSD语言
	 * 
	 * @param iOsdLanguage
	 *            OSD语言值。具体参考EnumOsdLanguage
	 */
	public void saveOsdLanguage(int iOsdLanguage) {
		try {
			// This writer, named save rather than set, is the counterpart of getOsdLanguage.
			this.mTVService.saveOsdLanguage(iOsdLanguage);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取是否首次开机ATV自动搜云，用于出厂工程测试。
	 * 
	 * @return 返回值： true.是；false.否
	 */
	public boolean getATVPresetFlag() {
		boolean bRetValue = false;
		try {
			// A failed call reads as the first-power-on ATV search being off.
			bRetValue = this.mTVService.getATVPresetFlag();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return bRetValue;
	}

	/**
	 * 设置是否首次开机ATV自动搜云。
	 * 
	 * @param bATVPresetFlag
	 *            true.是；false.否
	 */
	public void setATVPresetFlag(boolean bATVPresetFlag) {
		try {
			this.mTVService.setATVPresetFlag(bATVPresetFlag);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 调用服务查询酒店模式
	 */
	public boolean isHotelMode() {
		try {
			// Returns from inside the try, so the false after the catch is reached only when the
			// remote call throws; this calls a different service method from getHotelMode.
			return this.mTVService.isHotelMode();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 调用服务查询程序调台锁定状态
	 */
	public boolean isProgramTuneLock() {
		try {
			// This calls a different service method from getHotelTuneLockFlag, and gives the same
			// false result on failure.
			return this.mTVService.isProgramTuneLock();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 调用服务查询按键锁定状态
	 */
	public boolean isLocalKeyLock() {
		try {
			// This calls a different service method from getHotelLocalKeyLockFlag, and a failed
			// call reports the keys as unlocked.
			return this.mTVService.isLocalKeyLock();
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 调用服务判断音乐频道
	 */
	public boolean sysIsMusicChannel(int iNumber, boolean isATV) {
		try {
			// This calls a different service method from isMusicChannel with the same arguments,
			// and both return false when the remote call fails.
			return this.mTVService.sysIsMusicChannel(iNumber, isATV);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return false;
	}
}

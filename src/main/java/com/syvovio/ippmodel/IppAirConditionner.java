/*
 * Models an air conditioner as an IppDevice whose state lives both in public fields filled by the
 * constructor and in the native layer reached through IppCoreJni, keyed by the inherited
 * mDeviceID. Each call branches on the inherited mProtocolType. For IPP_LAN, a setter sends the
 * value to its native call and copies it into the matching field only when that call returns true,
 * and a getter returns a live native reading instead of the field. For IPP_WAN or any other
 * protocol value, setters change nothing and return false, while getters return the cached field.
 * The filter-reset, Wi-Fi and activation-code setters skip the protocol check and cache nothing.
 */
package com.syvovio.ippmodel;

import com.syvovio.ippctrl.IAirConditionnerFunsets;
import com.syvovio.ippjni.IppCoreJni;

/**
 * 空调设备类，
 * 此类对应空调设备，包含了空调独有的部分属性以及方法实现
 */
public class IppAirConditionner extends IppDevice implements
		IAirConditionnerFunsets {
	/**
	 * These public fields start from the constructor arguments, and a setter overwrites one only
	 * after its native call succeeds. On a device that is not LAN they therefore keep their
	 * construction values, except that the two power totals are also refreshed by their LAN
	 * getters.
	 */
	public double mTemprature;
	public int mFanDirectionHMode;
	public int mFanDirectionVMode;
	public int mFanSpeedMode;
	public int mDryerMode;
	public int mAsistentHot;
	public int mPowerMode;
	public int mWorkMode;
	public int mFullAutomatic;
	public int mFreshAir;
	public int mSleep;
	public int mAntiCondensation;
	/**
	 * The timers come in pairs: a status flag and a time value, each with its own setter and
	 * native call, so changing one never touches the other's cached field.
	 */
	public int mTimingPowerOnStatus;
	public int mPowerOnTime;
	public int mTimingShutDonwStatus;
	public int mShutDonwTime;
	public int mWindAsPeopleMove;
	/**
	 * Room temperature, current, air quality, illumination and humidity have no setter here. On
	 * LAN their getters query the native layer and ignore these fields, so the fields only matter
	 * for other protocols.
	 */
	public double mRoomTemperature;
	public double mElecCurrent;
	public int mAirQuality;
	public int mIllumination;
	public int mHumidity;
	public int mIntelligentMode;
	public int mAirQualityLevel;
	public int mFilterReplaceTime;
	public double mOutdoorTemperature;
	/**
	 * These two power fields are the only ones a getter writes: on LAN, getTotalPower and
	 * getAvaragePower store the native result here before returning it.
	 */
	public int mAvaragePower;
	public int mTotalPower;

    /**
     * 空调设备构造方法
     */
	public IppAirConditionner(int power, double temp, int fanspeed,
			int fandirectionh, int fandirectionv, int dry, int hot, int work,
			int id, long funids, String uuid, String name, String positon,
			String attrib, int protocol, int type, String sta, String key,
			String serial, String ctype, int FullAutomatic, int FreshAir,
			int Sleep, int AntiCondensation, int TimingPowerOnStatus,
			int PowerOnTime, int TimingShutDonwStatus, int ShutDonwTime,
			int WindAsPeopleMove, double RoomTemperature, double ElecCurrent,
			int AirQuality, int Illumination, int Humidity,
			int IntelligentMode, int AirQualityLevel, int FilterReplaceTime,
			double OutdoorTemperature, int avaragepower, int totalpower,
			int ctrlflag, String username, int userid, String ip) {

		// The ip, username, userid and ctrlflag arguments are listed last in this signature but
		// passed first to the base constructor. The air conditioner state arguments are then
		// copied into the fields unchanged, with no range check.
		super(ip, username, userid, ctrlflag, id, funids, uuid, name, positon,
				attrib, protocol, type, sta, key, serial, ctype);
		this.mTemprature = temp;
		this.mFanDirectionHMode = fandirectionh;
		this.mFanDirectionVMode = fandirectionv;
		this.mFanSpeedMode = fanspeed;
		this.mDryerMode = dry;
		this.mAsistentHot = hot;
		this.mPowerMode = power;
		this.mWorkMode = work;
		this.mFullAutomatic = FullAutomatic;
		this.mFreshAir = FreshAir;
		this.mSleep = Sleep;
		this.mAntiCondensation = AntiCondensation;
		this.mTimingPowerOnStatus = TimingPowerOnStatus;
		this.mPowerOnTime = PowerOnTime;
		this.mTimingShutDonwStatus = TimingShutDonwStatus;
		this.mShutDonwTime = ShutDonwTime;
		this.mWindAsPeopleMove = WindAsPeopleMove;
		this.mRoomTemperature = RoomTemperature;
		this.mElecCurrent = ElecCurrent;
		this.mAirQuality = AirQuality;
		this.mIllumination = Illumination;
		this.mHumidity = Humidity;
		this.mIntelligentMode = IntelligentMode;
		this.mAirQualityLevel = AirQualityLevel;
		this.mFilterReplaceTime = FilterReplaceTime;
		this.mOutdoorTemperature = OutdoorTemperature;
		this.mAvaragePower = avaragepower;
		this.mTotalPower = totalpower;
	}

    /**
     * 空调设备设置温度方法重载
     */
	@Override
	public boolean setTemprature(double temp) {
		// Only a LAN device reaches the hardware, and the cache follows the native result. For
		// example, with 26.0 cached, a failing setTemprature(22.5) returns false and leaves 26.0
		// in mTemprature.
		if (mProtocolType == IppConstractData.IPP_LAN) {
			if (IppCoreJni.fnACSetTemprature(mDeviceID, temp)) {
				mTemprature = temp;
				return true;
			} else {
				return false;
			}
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
		}
		// The WAN branch is empty, so WAN and any unknown protocol both end here and report
		// failure without touching the cache.
		return false;
	}

    /**
     * 空调设备设置风速方法重载
     */
	@Override
	public boolean setFanSpeedMode(int mode) {
		// This follows the same pattern as setTemprature: mFanSpeedMode changes only when
		// fnACSetFanSpeedMode returns true.
		if (mProtocolType == IppConstractData.IPP_LAN) {
			if (IppCoreJni.fnACSetFanSpeedMode(mDeviceID, mode)) {
				mFanSpeedMode = mode;
				return true;
			} else {
				return false;
			}

		} else if (mProtocolType == IppConstractData.IPP_WAN) {
		}

		return false;
	}

    /**
     * 空调设备左右摆风方法重载
     */
	@Override
	public boolean setFanDirectionHMode(int mode) {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			if (IppCoreJni.fnACSetFanDirectionHMode(mDeviceID, mode)) {
				mFanDirectionHMode = mode;
				return true;
			} else {
				return false;
			}
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
		}
		return false;
	}

    /**
     *空调设备上下摆风方法重载
     */
	@Override
	public boolean setFanDirectionVMode(int mode) {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			if (IppCoreJni.fnACSetFanDirectionVMode(mDeviceID, mode)) {
				mFanDirectionVMode = mode;
				return true;
			} else {
				return false;
			}
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
		}
		return false;
	}


    /**
     * 空调设备辅助加热设置定义
     */
	@Override
	public boolean setAsistentHot(int mode) {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			if (IppCoreJni.fnACSetAsistentHot(mDeviceID, mode)) {
				mAsistentHot = mode;
				return true;
			} else {
				return false;
			}
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
		}
		return false;

	}

    /**
     * 获取当前的实时数据，供管控使用
     */
	@Override
	public double getTemprature() {
		// On LAN the value comes straight from the native layer on every call and is not written
		// back into mTemprature, so the field can differ from what this getter returns.
		if (mProtocolType == IppConstractData.IPP_LAN) {
			return IppCoreJni.fnACGetTemprature(mDeviceID);
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
			return mTemprature;
		}

		// An unknown protocol value also falls back to the cached field, so this getter always
		// yields a value instead of failing.
		return mTemprature;
	}

	/**
	 * Both getFunSpeedMode and getFanSpeedMode read fnACGetFanSpeedMode on LAN and mFanSpeedMode
	 * otherwise, so either name can be used.
	 */
	@Override
	public int getFunSpeedMode() {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			return IppCoreJni.fnACGetFanSpeedMode(mDeviceID);
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
			return mFanSpeedMode;
		}
		return mFanSpeedMode;
	}

	@Override
	public int getFanDirectionHMode() {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			return IppCoreJni.fnACGetFanDirectionHMode(mDeviceID);
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
			return mFanDirectionHMode;
		}
		return mFanDirectionHMode;
	}

	@Override
	public int getFanDirectionVMode() {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			return IppCoreJni.fnACGetFanDirectionVMode(mDeviceID);
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
			return mFanDirectionVMode;
		}
		return mFanDirectionVMode;
	}

	@Override
	public int getAsistentHot() {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			return IppCoreJni.fnACGetAsistentHot(mDeviceID);
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
			return mAsistentHot;
		}
		return mAsistentHot;

	}

	@Override
	public boolean setPowerMode(int mode) {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			// This setter calls IppCoreJni.setPowerMode rather than an fnAC-prefixed method; its
			// success check and caching work like the others.
			if (IppCoreJni.setPowerMode(mDeviceID, mode)) {
				mPowerMode = mode;
				return true;
			} else {
				return false;
			}
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
		}
		return false;
	}

	@Override
	public int getPowerMode() {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			return IppCoreJni.fnACGetPowerMode(mDeviceID);
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
			return mPowerMode;
		}
		return mPowerMode;
	}

	@Override
	public boolean isFunctionEnable(long funid, long result) {
		// This test ignores the protocol: it ORs funid into the inherited mFunctionID and compares
		// the result with result. For example, mFunctionID 0b0101 with funid 0b0010 gives true for
		// result 0b0111 and false for result 0b0010. When result equals mFunctionID, it is true
		// exactly when every bit of funid is already set.
		if ((mFunctionID | funid) == result)
			return true;

		return false;
	}

	@Override
	public boolean setWorkMode(int mode) {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			if (IppCoreJni.fnACSetWorkMode(mDeviceID, mode)) {
				mWorkMode = mode;
				return true;
			} else {
				return false;
			}
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
		}
		return false;
	}

	@Override
	public int getWorkMode() {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			return IppCoreJni.fnACGetWorkMode(mDeviceID);
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
			return mWorkMode;
		}
		return mWorkMode;
	}

	/**
	 * 打印此设备的所有信息
	 */
	@Override
	public String toString() {
		// After the base description, this appends only the work, power, temperature, fan, dryer
		// and assist-heat fields. It reads the cached fields, so on LAN the text can differ from
		// what the getters return.
		StringBuilder sb = new StringBuilder();
		sb.append(super.toString());
		sb.append('\n');
		sb.append(" mWorkMode = ").append(mWorkMode);
		sb.append(" mPowerMode = ").append(mPowerMode);
		sb.append(" mTemprature = ").append(mTemprature);
		sb.append(" mFanSpeedMode = ").append(mFanSpeedMode);
		sb.append(" mFanDirectionHMode = ").append(mFanDirectionHMode);
		sb.append(" mFanDirectionVMode = ").append(mFanDirectionVMode);
		sb.append(" mDryerMode = ").append(mDryerMode);
		sb.append(" mAsistentHot = ").append(mAsistentHot);

		return sb.toString();
	}

	/**
	 * The setters from here to setIntelligentMode repeat the LAN-only pattern. WAN and unknown
	 * protocols return false with the field unchanged.
	 */
	@Override
	public boolean setFullAutomatic(int mode) {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			if (IppCoreJni.fnACSetFullAutomatic(mDeviceID, mode)) {
				mFullAutomatic = mode;
				return true;
			} else {
				return false;
			}
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
		}
		return false;
	}

	@Override
	public boolean setFreshAir(int mode) {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			if (IppCoreJni.fnACSetFreshAir(mDeviceID, mode)) {
				mFreshAir = mode;
				return true;
			} else {
				return false;
			}
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
		}
		return false;
	}

	@Override
	public boolean setSleep(int mode) {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			if (IppCoreJni.fnACSetSleep(mDeviceID, mode)) {
				mSleep = mode;
				return true;
			} else {
				return false;
			}
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
		}
		return false;
	}

	@Override
	public boolean setAntiCondensation(int mode) {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			if (IppCoreJni.fnACSetAntiCondensation(mDeviceID, mode)) {
				mAntiCondensation = mode;
				return true;
			} else {
				return false;
			}
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
		}
		return false;
	}

	@Override
	public boolean setTimingPowerOnStatus(int mode) {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			if (IppCoreJni.fnACSetTimingPowerOnStatus(mDeviceID, mode)) {
				mTimingPowerOnStatus = mode;
				return true;
			} else {
				return false;
			}
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
		}
		return false;
	}

	@Override
	public boolean setTimingShutDonwStatus(int mode) {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			if (IppCoreJni.fnACSetTimingShutDonwStatus(mDeviceID, mode)) {
				mTimingShutDonwStatus = mode;
				return true;
			} else {
				return false;
			}
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
		}
		return false;
	}

	/**
	 * The time is forwarded and cached exactly as given; no range check is done on this side.
	 */
	@Override
	public boolean setPowerOnTime(int time) {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			if (IppCoreJni.fnACSetPowerOnTime(mDeviceID, time)) {
				mPowerOnTime = time;
				return true;
			} else {
				return false;
			}
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
		}
		return false;
	}

	@Override
	public boolean setShutDonwTime(int time) {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			if (IppCoreJni.fnACSetShutDonwTime(mDeviceID, time)) {
				mShutDonwTime = time;
				return true;
			} else {
				return false;
			}
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
		}
		return false;
	}

	@Override
	public boolean setWindAsPeopleMove(int mode) {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			if (IppCoreJni.fnACSetWindAsPeopleMove(mDeviceID, mode)) {
				mWindAsPeopleMove = mode;
				return true;
			} else {
				return false;
			}
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
		}
		return false;
	}

	@Override
	public boolean setIntelligentMode(int mode) {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			if (IppCoreJni.fnACSetIntelligentMode(mDeviceID, mode)) {
				mIntelligentMode = mode;
				return true;
			} else {
				return false;
			}
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
		}
		return false;
	}

	/**
	 * The getters from here to getAvaragePower mirror each other: a LAN device gets a fresh native
	 * reading, and any other protocol gets the field.
	 */
	@Override
	public int getFullAutomatic() {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			return IppCoreJni.fnACGetFullAutomatic(mDeviceID);
		} else if (mProtocolType == IppConstractData.IPP_WAN) {

			return mFullAutomatic;
		}

		return mFullAutomatic;
	}

	@Override
	public int getFreshAir() {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			return IppCoreJni.fnACGetFreshAir(mDeviceID);
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
			return mFreshAir;
		}
		return mFreshAir;
	}

	@Override
	public int getSleep() {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			return IppCoreJni.fnACGetSleep(mDeviceID);
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
			return mSleep;
		}

		return mSleep;
	}

	@Override
	public int getAntiCondensation() {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			return IppCoreJni.fnACGetAntiCondensation(mDeviceID);
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
			return mAntiCondensation;
		}
		return mAntiCondensation;
	}

	@Override
	public int getTimingPowerOnStatus() {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			return IppCoreJni.fnACGetTimingPowerOnStatus(mDeviceID);
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
			return mTimingPowerOnStatus;
		}
		return mTimingPowerOnStatus;
	}

	@Override
	public int getTimingShutDonwStatus() {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			return IppCoreJni.fnACGetTimingShutDonwStatus(mDeviceID);
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
			return mTimingShutDonwStatus;
		}
		return mTimingShutDonwStatus;
	}

	@Override
	public int getPowerOnTime() {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			return IppCoreJni.fnACGetPowerOnTime(mDeviceID);
		} else if (mProtocolType == IppConstractData.IPP_WAN) {

			return mPowerOnTime;
		}
		return mPowerOnTime;
	}

	@Override
	public int getShutDonwTime() {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			return IppCoreJni.fnACGetShutDonwTime(mDeviceID);
		} else if (mProtocolType == IppConstractData.IPP_WAN) {

			return mShutDonwTime;
		}
		return mShutDonwTime;
	}

	@Override
	public int getWindAsPeopleMove() {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			return IppCoreJni.fnACGetWindAsPeopleMove(mDeviceID);
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
			return mWindAsPeopleMove;
		}
		return mWindAsPeopleMove;
	}

	/**
	 * Sensor getters like this one have no setter counterpart, so outside LAN they keep returning
	 * the value passed to the constructor.
	 */
	@Override
	public double getRoomTemperature() {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			return IppCoreJni.fnACGetRoomTemperature(mDeviceID);
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
			return mRoomTemperature;
		}
		return mRoomTemperature;
	}

	@Override
	public double getElecCurrent() {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			return IppCoreJni.fnACGetElecCurrent(mDeviceID);
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
			return mElecCurrent;
		}
		return mElecCurrent;
	}

	@Override
	public int getAirQuality() {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			return IppCoreJni.fnACGetAirQuality(mDeviceID);
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
			return mAirQuality;
		}
		return mAirQuality;
	}

	@Override
	public int getIllumination() {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			return IppCoreJni.fnACGetIllumination(mDeviceID);
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
			return mIllumination;
		}
		return mIllumination;
	}

	@Override
	public int getHumidity() {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			return IppCoreJni.fnACGetHumidity(mDeviceID);
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
			return mHumidity;
		}
		return mHumidity;
	}

	@Override
	public int getIntelligentMode() {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			return IppCoreJni.fnACGetIntelligentMode(mDeviceID);
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
			return mIntelligentMode;
		}
		return mIntelligentMode;
	}

	@Override
	public int getAirQualityLevel() {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			return IppCoreJni.fnACGetAirQualityLevel(mDeviceID);
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
			return mAirQualityLevel;
		}
		return mAirQualityLevel;
	}

	@Override
	public int getFilterReplaceTime() {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			// setResetFilterReplaceTime never writes mFilterReplaceTime, so on non-LAN devices
			// this keeps returning the constructor value even after a reset.
			return IppCoreJni.fnACGetFilterReplaceTime(mDeviceID);
		} else if (mProtocolType == IppConstractData.IPP_WAN) {
			return mFilterReplaceTime;
		}
		return mFilterReplaceTime;
	}

	@Override
	public double getOutdoorTemperature() {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			// This getter uses a plain else, so WAN and unknown protocols both get the cached
			// field. On LAN, each reading is also printed to standard output.
			double tem = IppCoreJni.fnACGetOutdoorTemperature(mDeviceID);

			System.out.println("  IPPLAN getOutdoorTemperature" + tem);
			return tem;
		} else {
			return mOutdoorTemperature;
		}
	}

	@Override
	public int getFanSpeedMode() {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			return IppCoreJni.fnACGetFanSpeedMode(mDeviceID);
		}
		return mFanSpeedMode;
	}

	@Override
	public boolean setResetFilterReplaceTime(int mode) {
		// There is no protocol check here: the native call runs whatever mProtocolType is, and its
		// result is returned directly without updating any field.
		return IppCoreJni.fnACSetResetFilterReplaceTime(mDeviceID, mode);
	}

	@Override
	public boolean setWIFISSID(String ssid) {
		// Like the reset call, the SSID, password and activation-code setters pass the string to
		// the native layer as given, for any protocol, and keep nothing in this object.
		return IppCoreJni.fnACSetWIFISSID(mDeviceID, ssid);
	}

	@Override
	public boolean setWIFIPWD(String pwd) {
		return IppCoreJni.fnACSetWIFIPWD(mDeviceID, pwd);
	}

	@Override
	public boolean setActivatonCode(String code) {
		return IppCoreJni.fnACSetActivatonCode(mDeviceID, code);
	}

	@Override
	public int getTotalPower() {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			// On LAN the native total overwrites mTotalPower, so the public field also holds the
			// last reading. Other protocols return the constructor value.
			mTotalPower = IppCoreJni.fnACGetTotalPower(mDeviceID);
		}
		return mTotalPower;
	}

	@Override
	public int getAvaragePower() {
		if (mProtocolType == IppConstractData.IPP_LAN) {
			// This works the same way as getTotalPower: on LAN the native average is cached before
			// it is returned.
			mAvaragePower = IppCoreJni.fnACGetAvaragePower(mDeviceID);
		}
		return mAvaragePower;
	}

}

/*
 * Holds package-level int codes shared by the model classes: the LAN and WAN protocol values that
 * IppAirConditionner compares with mProtocolType, the 0 and 1 switch states, and numbered codes
 * for work mode, fan speed, wind-follow-people and smart mode.
 */
package com.syvovio.ippmodel;

public class IppConstractData {
	// 将通信方式统一定义，无论是局域网还是广域网控制
	// 对于开关，统一使用0 为关闭， 1 为开启
	static int IPP_LAN = 1;
	static int IPP_WAN = 2;
	static int SWITCH_ON = 1;
	static int SWITCH_OFF = 0;
	//定义的空调工作模式
	static int AC_WORKMODE_HOT = 1;
	static int AC_WORKMODE_COOL = 2;
	static int AC_WORKMODE_FAN = 3;
	static int AC_WORKMODE_DEHUMIDIFICATION = 4;
	static int AC_WORKMODE_AUTO = 5;
	//定义空调风速
	static int AC_FANSPEED_AUTO = 1;
	static int AC_WORKMODE_LOW = 2;
	static int AC_WORKMODE_MEDIUM = 3;
	static int AC_WORKMODE_HIGHT = 4;
	static int AC_WORKMODE_SUPER = 5;

	static int AC_WINDFOLLOWPEOPLE__CANCEL = 0;
	static int AC_WINDFOLLOWPEOPLE_TANSLATION = 1;
	static int AC_WINDFOLLOWPEOPLE_NOTANSLATION = 2;

	static int AC_SMARTMODE_CANCEL = 0;
	static int AC_SMARTMODE_LOWNOISE = 1;
	static int AC_SMARTMODE_ENERGYSAVING = 2;
}

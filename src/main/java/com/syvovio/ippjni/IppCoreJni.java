/*
 * Declares the Java side of a native library: a static initializer loads IppCore when the class is
 * first initialized, and every method is a static native declaration whose body lives in that
 * library. The class holds no state, so callers use it without an instance. Most calls take one of
 * two shapes: String user, friend or channel identifiers, or an int device id as the first
 * argument of each get or set. Results come back as booleans, numbers, strings, arrays, Lists or
 * model objects that the native code constructs. initCore is the only method that hands the native
 * side an IIppEvent callback object.
 */
package com.syvovio.ippjni;

import com.syvovio.ippmodel.FavouriteProgram;
import com.syvovio.ippmodel.FriendTO;
import com.syvovio.ippmodel.IIppEvent;
import com.syvovio.ippmodel.IPPChannelCode;
import com.syvovio.ippmodel.IPPChannelCode3;
import com.syvovio.ippmodel.IPPDTVChannelInfo;
import com.syvovio.ippmodel.IPPEPGEvent;
import com.syvovio.ippmodel.IPPSimpleEPGInfo;
import com.syvovio.ippmodel.IPPVideoPlayerStatus;
import com.syvovio.ippmodel.IppDevice;
import com.syvovio.ippmodel.IppUser;
import com.syvovio.ippmodel.IppVersion;
import com.syvovio.ippmodel.OrderChannel;
import com.syvovio.ippmodel.RemoteOrderChannel;

import java.util.List;

/**
 * No fields or constructor are declared, and every method is static, so an instance made with the
 * implicit constructor adds nothing.
 */
public class IppCoreJni {

    static {
        // This runs once, during class initialization, so it always precedes the first native call
        // made through this class. The name is mapped to a platform file name by
        // System.mapLibraryName; for example, IppCore becomes libIppCore.so on Linux or Android.
        // If the library cannot be found, loadLibrary throws UnsatisfiedLinkError out of
        // initialization, and later uses of the class fail with NoClassDefFoundError.
        System.loadLibrary("IppCore");
    }

    /**
     * The Java name and descriptor of each native method are what bind it to its native code, so
     * renaming it or changing its parameters needs a matching change in the library. The boolean
     * result is the only success signal, because no method here declares a checked exception for
     * callers to handle.
     */
    public static native boolean initCore(IIppEvent ippCallBack);

    /**
     * The Java side keeps no flag that pairs this with initCore, so call order and repeat calls
     * are handled only by the native code.
     */
    public static native boolean deinitCore();

    /**
     * All five arguments are Strings in fixed order, so swapping userName, password or loginName
     * still compiles. The IppUser result is an object created by native code.
     */
    public static native IppUser loginByUserName(String userName, String password, String loginName, String extendInfo, String intrnalData);

    /**
     * This returns the same IppUser type as the login call, built from only a user id and
     * password.
     */
    public static native IppUser getDeviceBindStatus(String userId, String password);

    /**
     * This takes a device type as an int and a method name, and returns whatever String the native
     * side builds for that pair.
     */
    public native static String methodString(int deviceType, String methodName);

    public native static boolean updateDevBindCaptcha(String userId, int devivceType, String newcaptcha);

    /**
     * The port travels as a String rather than an int, so Java performs no numeric or range check
     * on it.
     */
    public native static boolean setPlatformIP(String ip, String port, String platForm);

    public native static IppVersion getVersion();

    public native static boolean loginOut();

    public native static boolean checkUser(String userId);

    public native static IppDevice getACinfoById(String deviceId);

    /**
     * Unlike the device-list calls below, this takes no argument, so its result is determined
     * entirely on the native side.
     */
    public native static List<IppDevice> getNativeIppDevices();

    public native static List<FriendTO> getFriendsList(String userId);

    public native static List<IppDevice> getDevice4Owner(String userId);// 某个家庭的设备列表

    public native static List<IppDevice> getDevice4User(String userId);// 某个用户所有设备的列表（家庭和群）

    public native static List<IppDevice> getDeviceAuthToFriend(String userId);// 授权给别人的设备列表

    public native static List<IppDevice> getDeviceAuthFromFriend(String userId);// 别人授权的设备列表

    public native static boolean deleteFriend(String userId, String friendId);// 删除好友

    public native static String toBeFriendRequest(String userId, String qrcode, String extendInfo);// 发送好友请求

    /**
     * This returns void, so the caller gets no status from this call; the id array is passed as a
     * single reference.
     */
    public native static void getFriendListNofity(String[] userids);

    /**
     * Like the friend-list variant above, this returns nothing and passes the whole id array in
     * one call.
     */
    public native static void getDeviceListNofity(String[] deviceids);

    public native static boolean deleteAccount(String userId);

    public native static boolean changePwd(String userId, String newPwd, String oldPwd);

    /**
     * The channel is an int id while the programme and icon are Strings; Java validates none of
     * them.
     */
    public native static boolean addOrderProgramme(String userId, int channelId, String programmer, String programmenName, String iconurl);

    /**
     * This takes the same user, channel and programme arguments as addOrderProgramme, minus the
     * icon url.
     */
    public native static boolean deleteOrder(String userId, int channelId, String programmer, String programmenName);

    public native static List<RemoteOrderChannel> getOrderList(String userId);

    public native static String requestSameView(String userId, String friendId, String username);

    public native static String requestAuto(String userId, String friendId, String deviceId, int deviceType);

    public native static String responseSameView(String userId, int result, String friendId, String channelName);

    public native static boolean deviceAutho(String userId, String friendId, String authUser, String deviceId, int deviceType);

    /**
     * The two-dimensional array may be jagged, since Java enforces no row length; the native side
     * decides how each row is read.
     */
    public native static boolean deviceBatchAuth(String userId, String friendId, String[][] sn);

    public native static boolean deviceCancleAutho(String userId, String friendId, String authUser, String deviceId);

    public native static boolean deviceNoBinding(String userId, String deviceId);

    /**
     * This returns a String rather than a boolean, so the caller receives whatever text the native
     * side reports for the binding.
     */
    public native static String deviceInitBinding(String userId, String deviceId, String ssid, String sudid, String captcha);

    public native static boolean confirmFriendRequest(String userId, String friendId, String isAllowed);

    public native static boolean sendIPPMessage(String senderId, int messageType, int mediaType, String friendId, String content, String intrinsicData);

    /**
     * The arguments match sendIPPMessage with sendTime inserted between content and intrinsicData.
     * Both neighbours are Strings, so a misplaced argument still compiles.
     */
    public native static boolean sendTimingMessage(String senderId, int messageType, int mediaType, String friendId, String content, String sendTime,
            String intrinsicData);

    /**
     * The time is an int here, while sendChangeTVChannel below passes its time as a String.
     */
    public native static boolean tvInfoSubmit(int userType, int msgType, String userID, int time, String id);

    public native static String acEventSubmit(String appName, String funId, String comment, String remotesID, String userID);

    public native static String getPhoneMD(String phoneNumber);

    public native static String userRegistByPhone(String phone, String password, String md5, String mail);

    public native static boolean sendSMS(String phone, String mag);

    public native static boolean sendChangeTVChannel(String senderId, String friendId, String channelName, String programme, String time);

    public native static String getTVChannel(String channelID);

    public native static boolean updateTVProgramInfo(String channelName, String programmename);

    public native static boolean notifyTVChannelChange(String data);

    public native static boolean sendJsonToMina(String json);


    /**
     * The whole List is handed to native code as one reference; Java does not check it for null or
     * empty.
     */
    public native static boolean upgrateFavoriteProgramList(String userId, List<FavouriteProgram> favoriteProgramList);

    public native static List<FavouriteProgram> downgrateFavoriteProgramList(String userId);

    public native static boolean connectMina(String server);//发送联接mina命令

    public native static void setWLANIP(String localIp);

    /**
     * This and the six gesture calls after it take no device id, unlike the other fnDmr methods,
     * so these arguments do not pick a target device.
     */
    public native static boolean fnDmrHorizontalsliding(int slideModel, int slideValue);

    public native static boolean fnDmrVerticalsliding(int slideModel, int slideValue);

    public native static boolean fnDmrHorizontaltranslation(int slideModel, int slideValue);

    public native static boolean fnDmrVerticaltranslation(int slideModel, int slideValue);

    public native static boolean fnDmrImagetransformation(int slideModel, int slideValue);

    /**
     * The direction is an int rather than a boolean, so any int value reaches the native side
     * unchanged.
     */
    public native static boolean fnDmrRotate(int clockwise, int anglePerTime);

    public native static boolean fnDmrZoomInOut(int zoom, int zoomPerTime);

    /**
     * The user id is an int here, while the account and friend calls above take user ids as
     * Strings.
     */
    public native static boolean setUser(int deviceid, int userid);

    public native static String fngetCurrentPosition(int deviceid);

    public native static String fngetInstallApkList(int deviceid,boolean isApk);

    /**
     * The list goes in as one String, the same type that fngetInstallApkList returns.
     */
    public native static boolean fnTVSetInstallApkList(int deviceid,String apkList,boolean isApk);

    public native static boolean fnTVAddChannel(int deviceid,int modifyTime);

    public native static boolean fnTVSetCurrentPosition(int deviceid,String toSet);

    public native static String fnTVSetSettingMtnaData(int deviceid,String instruction,String debugInfo,boolean apkFirstBoot);


    public native static int getTransport(int deviceid);

    public native static int getProtocol(int deviceid);

    public native static int getPlayBackPosition(int deviceid);

    public native static int getMediaInfo(int deviceid);

    public native static int getVolume(int deviceid);

    public native static String fnGetDmrPlayInfo(int deviceid);

    /**
     * nlength is passed separately from PICURI, and Java does not check it against PICURI.length;
     * keeping the two consistent is the caller's job.
     */
    public native static boolean fnSetDmrPICURI(int deviceid, String URI, byte[] PICURI,
                                                  int nlength);

    public native static String fnGetDmrURI(int deviceid);

    public native static boolean fnSetDmrURI(int deviceid, String URI);

    public native static boolean fnSetDmrState(int deviceid, int state);

    /**
     * Speed is a double in both directions, matching fnGetDmrSpeed below.
     */
    public native static boolean fnSetDmrSpeed(int deviceid, double speed);

    public native static double fnGetDmrSpeed(int deviceid);

    public native static boolean fnSetDmrVolume(int deviceid, int volume);

    public native static int fnGetDmrVolume(int deviceid);

    /**
     * This has the same (int, int) shape as fnSetDmrTime, so the compiler cannot catch one being
     * called in place of the other.
     */
    public native static boolean seek(int deviceid, int time);

    public native static boolean previous(int deviceid);

    public native static boolean next(int deviceid);

    public native static boolean fnSetDmrTime(int deviceid, int time);

    public native static int fnGetDmrTime(int deviceid);

    public native static int fnGetDmrDuration(int deviceid);

    public native static int fnGetDmrState(int deviceid);

    public native static String fnGetDeviceName(int deviceid);

    public native static boolean fnSetDeviceName(int deviceid, String deviceName);

    public native static boolean setAVURI(int deviceid, String videoinfo, String receivedata);

    public native static void showPhoneConnected(int deviceid, String wifiPwd, String url);

    public native static void shutDownTV(int deviceid);

    /**
     * This returns a model object, while fnStartPlayer below returns a plain int.
     */
    public native static IPPVideoPlayerStatus fnGetPlayerStatus(int currentDeviceId, String params);

    public native static int fnStartPlayer(int deviceid, String playerName, String url, String params);

    /**
     * length is passed apart from data with no Java-side check against data.length. channel and
     * time are adjacent ints, so swapping them compiles silently.
     */
    public native static String sendVoiceMsg(String senderId, String friendId, String duration, String content, String instrinsicData, byte[] data, int length, int channel, int time);

    /**
     * Unlike sendVoiceMsg, no length accompanies the byte array.
     */
    public native static void fnsendVoice(int deviceid, byte[] voice);

    public native static List<IPPDTVChannelInfo> getChannelList(int deviceid);

    public native static boolean fnsetConnectWifiInfo(int deviceid, String connectinfo);

    public native static boolean setPowerMode(int devId, int mode);

    public native static int getPowerMode(int devId);

    /**
     * The target temperature here is an int, while setIBColdTemprature and its sibling setters
     * take a float.
     */
    public native static boolean setIBWorkMode(int devId, int mode, int tempe);

    /**
     * Although this is a getter, it needs a mode argument as well as the device id.
     */
    public native static int getIBWorkMode(int devId, int mode);

    public native static float getIBColdTemprature(int devId);

    public native static float getIBFreezeTemprature(int devId);

    public native static float getIBVariableTemprature(int devId);

    public native static float getIBSensorVariableTemprature(int devId);

    public native static float getIBSensorColdTemprature(int devId);

    public native static float getIBSensorFreezeTemprature(int devId);

    public native static float getIBIndoorTemprature(int devId);

    /**
     * The array length is decided by native code, not by this declaration.
     */
    public native static int[] getIBDoorStatus(int devId);

    public native static boolean setIBColdTemprature(int devId, float tempe);

    public native static boolean setIBFreezeTemprature(int devId, float tempe);

    public native static boolean setIBVariableTemprature(int devId, float tempe);

    public native static boolean setIBACTIVECODE(int devId, String code);

    public native static boolean setIBWIFISSID(int devId, String id);

    public native static boolean setIBWIFIPASSWORD(int devId, String pwd);

    /**
     * This returns one int, while setIBLowTimeStart takes hour and minute separately. How the int
     * encodes a time is decided by native code, and Java does not combine or split the values.
     */
    public native static int getIBLowTimeStart(int devId);

    public native static int getIBLowTimeEnd(int devId);

    public native static boolean setIBLowTimeStart(int devId, int hour, int minute);

    public native static boolean setIBLowTimeEnd(int devId, int hour, int minute);

    /**
     * Only the low-period times have getters in this class, so the high-period start and end can
     * be set but not read back through it.
     */
    public native static boolean setIBHighTimeStart(int devId, int hour, int minute);

    public native static boolean setIBHighTimeEnd(int devId, int hour, int minute);

    /**
     * This is the device-level counterpart keyed by int device, channel and time, unlike
     * addOrderProgramme, which is keyed by user id and programme strings.
     */
    public native static boolean fnTVaddOrderProgramme(int devId, int channelid, int time);

    public native static boolean fnTVDeleteOrder(int devId, int channelid, int time);

    public native static List<OrderChannel> fnTVGetOrderList(int devId);

    /**
     * This has the same signature as fnTVGetChannelCodeList2, so only the method name selects the
     * native entry point.
     */
    public native static IPPChannelCode[] fnTVGetChannelCodeList(int devId);

    public native static IPPChannelCode[] fnTVGetChannelCodeList2(int devId);

    /**
     * This variant adds a params String and returns the IPPChannelCode3 element type instead of
     * IPPChannelCode.
     */
    public native static IPPChannelCode3[] fnTVGetChannelCodeList3(int devId, String params);

    public native static int fnGetVodPlayer(int devId, String src);

    /**
     * Hours, minutes and seconds arrive as three ints, whereas seek takes one int time. Nothing is
     * normalised in Java, so for example 1, 90, 0 reaches native code unchanged.
     */
    public native static boolean fnTVSeek(int devId, int h, int m, int s);

    public native static boolean fnTVSubChannel(int devId, int min);

    public native static boolean fnTVAddVolume(int devId, int min);

    public native static boolean fnTVSubVolume(int devId, int min);

    public native static boolean fnTVSetNickName(int devId, String nickname, boolean isname);

    public native static boolean fnTVChangeChannel(int devId, String locality, String username);

    public native static boolean fnTVMovecursor(int devId, int shift);

    public native static boolean fnTVdismissShowingTvName(int devId);

    public native static boolean fnTVshowTV(int devId);

    /**
     * y is declared before x, so callers must pass keyy first; swapping them compiles because both
     * are floats.
     */
    public native static boolean fnTVtouchScreen(int devId, float keyy, float keyx);

    public native static boolean fnTVshowPhoneCtrl(int devId, String tableID);

    public native static boolean fnTVshowVODDetails(int devId, String phonenumber, String recommend);

    /**
     * Despite the Get prefix, this returns only a boolean, so any screen data must reach the
     * caller by another path.
     */
    public native static boolean fnTVGetScreen(int devId, int obj, int key);

    public native static boolean fnTVloginFromTV(int devId, String login, String lsFlag, String domainid, String orange, String indexs);

    public native static boolean fnTVrequiredBind(int devId);

    /**
     * Mute is an int in both directions, not a boolean, matching fnTVSetMute.
     */
    public native static int fnTVGetMute(int devId);

    public native static boolean fnTVSetMute(int devId, int value);

    public native static boolean fnTVSetMode(int devId, int value);

    public native static boolean fnTVSetPicMode(int devId, int value);

    public native static boolean fnTVSet3DMode(int devId, int value);

    public native static boolean fnTVSet3DDeep(int devId, int value);

    public native static boolean fnTVSetSoundMode(int devId, int value);

    public native static boolean fnTVSetKey(int devId, int value, int mutes);

    /**
     * The button state is an int alongside the two coordinates, so its values are defined by
     * native code.
     */
    public native static boolean fnTVSetMouse(int devId, int xValue, int yValue, int mousedown);

    public native static String fnTVGetMirrorPath(int devId);

    public native static String mEuropeanDedicated(int devId);

    /**
     * This TV call is keyed by a user id String rather than an int device id.
     */
    public native static boolean returnTVChannelInfo(String userId, String message);

    public native static boolean fnTVSetSleepMode(int devId, int sleepVal);

    public native static int fnTVGetSleepMode(int devId);

    public native static String fnTVGetCifsServerlist(int devId, String src);

    public native static String fnTVRequestTVPlay(int devId, String playurl);

    /**
     * The boolean and the two Strings are passed positionally, and the ini and section Strings can
     * be swapped without a compile error.
     */
    public native static String fngetSettingMtnaData(int devId, boolean mtna, String ini, String section);

    public native static String fnTVRequestTVLogonServer(int devId, String playurl);

    public native static boolean fnTVSendTvSearchChannelCommand(int devId);

    public native static boolean fnTVSetBrightNess(int devId, int brightness);

    public native static int fnTVGetBrightNess(int devId);

    public native static boolean fnTVSetContrast(int devId, int Contrast);

    public native static int fnTVGetContrast(int devId);

    public native static boolean fnTVSetZoomMode(int devId, int zoomValue);

    public native static int fnTVGetZoomMode(int devId);

    public native static boolean fnTVSetSignalSRC(int devId, int signalValue);

    public native static int fnTVGetSignalSRC(int devId);

    public native static int fnTVGetNetSpeed(int devId);

    public native static int fnTVGet3DDeep(int devId);

    public native static int fnTVGetMode(int devId);

    public native static int fnTVGetVodPlayer(int devId);

    /**
     * The VOD function family picks an operation by the int function code and a params String.
     * This variant carries both an int and a long value; the three that follow each carry one
     * value whose type is fixed by the method name.
     */
    public native static int fnTVVODFunctionReturnInt(int devId, int function, String params, int intValue, long longValue);

    public native static int fnTVVODFunctionReturnIntParamInt(int devId, int function, String params, int value);

    public native static int fnTVVODFunctionReturnIntParamLong(int devId, int function, String params, long value);

    public native static int fnTVVODFunctionReturnIntParamString(int devId, int function, String params, String value);

    /**
     * This is overloaded by arity with the next declaration. Java picks one at compile time by
     * argument count, and each overload is a separate native entry point, so changing one
     * parameter list leaves the other untouched.
     */
    public native static String fnTVVODFunctionReturnString(int devId, int function);

    public native static String fnTVVODFunctionReturnString(int devId, int function, String params);

    public native static IPPVideoPlayerStatus fnTVVODGetVodPlayerStatus(int devId);

    public native static IPPVideoPlayerStatus fnTVVODGetVodPlayerStatus2(int devId, String params);

    public native static String fnTVVODGetVodPlayerStatus3(int devId, String params);

    /**
     * This follows the same arity overloading as fnTVVODFunctionReturnString, with and without a
     * params String.
     */
    public native static int[] fnTVVODGetVodSupportDefinition(int devId);

    public native static int[] fnTVVODGetVodSupportDefinition(int devId, String params);

    public native static String[] fnTVVODGetVodSupportLanguage(int devId);

    public native static String[] fnTVVODGetVodSupportLanguage(int devId, String params);

    public native static int fnTVGetSoundMode(int devId);

    public native static int fnTVGetPicMode(int devId);

    /**
     * Although this is a getter, it still takes an int value after the device id.
     */
    public native static int fnTVGetVolume(int devId, int value);

    public native static String fnTVGetDisplay(int devId);

    public native static int fnTVGetChannelID(int devId);

    public native static String fnTVGetChannelNAME(int devId);

    public native static IPPDTVChannelInfo fnTVGetProgrammerInfo(int devId, int channelid);

    /**
     * count is a boxed Integer, so it can be null, and it arrives in native code as an object
     * reference rather than a primitive int.
     */
    public native static IPPDTVChannelInfo[] fnTVGetEPGInfo(int devId, int channelid, int day, Integer count);

    /**
     * This adds an int order between day and count, and it keeps count as a boxed Integer like the
     * unsorted call.
     */
    public native static IPPDTVChannelInfo[] fnTVGetSortedEPGInfo(int devId, int channelid, int day, int order, Integer count);

    public native static IPPSimpleEPGInfo[] fnTVGetSimpleEPGInfo(int devId);

    public native static IPPSimpleEPGInfo[] fnTVSearchProgramme(int devId, String keyword);

    /**
     * The extended info needs an event id as well as the channel id, while getEPGPFEvent takes
     * only device and channel.
     */
    public static native String getEPGPFEventExtendInfo(int devId, int channelid, int eventid);

    public native static List<IPPEPGEvent> getEPGPFEvent(int devId, int channelid);

    public static native String getEPGSchelueEventExtendInfo(int devId, int channelid, int eventid);

    public native static List<IPPEPGEvent> getEPGSchelueEvent(int devId, int channelid);

    /**
     * The three axis values are floats passed in x, y, z order after an int type code.
     */
    public native static boolean fnTVSendVirtualSensorEventAsyn(int devId, int type, float VALUEX, float VALUEY, float VALUEZ);

    public native static boolean fnTVSetString(int devId, String value, int type);

    public native static boolean fnTVSendReportInfo(int devId, String json);

    public native static boolean fnTVDeletePlayRecording(int devId, String domainUrl);

    /**
     * Most AC getters return int, while room, set, and outdoor temperature and electric current
     * come back as double.
     */
    public native static int fnACGetFreshAir(int devId);

    public native static boolean fnACSetFreshAir(int devId, int value);

    public native static int fnACGetFanSpeedMode(int devId);

    public native static double fnACGetRoomTemperature(int devId);

    /**
     * This takes 27 positional arguments: the device id, 22 more ints, then four doubles. Adjacent
     * ints can be swapped without any compile error. Note that temprature1 is an int while
     * temperature2 and the three temperatures after it are doubles.
     */
    public native static boolean fnSetACbyPlatform(int devId, int freshAir,
                                                     int freshAirMode, int workMode, int fanSpeedMode, int fanDirectionHMode,
                                                     int fanDirectionVMode, int electricity, int roomHumidity,
                                                     int temprature1, int timingPowerOnStatus, int timingShutDonwStatus,
                                                     int powerOnTime, int shutDonwTime, int windAsPeopleMove,
                                                     int asistentHot, int sleep, int fullAutomatic, int filterReplaceTime,
                                                     int intelligentMode, int antiCondensation, int dryerMode,
                                                     int airQualityLevel, double temperature2,
                                                     double autoTemperature, double hotTemperature, double coldTemperature);

    public native static int fnACGetAntiCondensation(int deviceid);

    public native static double fnACGetTemprature(int deviceid);

    public native static boolean fnACSetAntiCondensation(int devId, int autoValue);

    public native static boolean fnTVDeleteString(int devId, int value);

    public native static int fnACGetHumidity(int deviceid);

    public native static boolean fnACSetActivatonCode(int devId, String value);

    public native static boolean fnACSetPowerOnTime(int devId, int value);

    public native static boolean fnACSetShutDonwTime(int devId, int value);

    public native static boolean fnACSetWIFIPWD(int devId, String value);

    public native static int fnACGetPowerOnTime(int deviceid);

    public native static boolean fnACSetWIFISSID(int devId, String ssid);

    public native static int fnACGetTimingPowerOnStatus(int deviceid);

    public native static boolean fnACSetFullAutomatic(int devId, int value);

    public native static int fnACGetAsistentHot(int deviceid);

    public native static boolean fnACSetWindAsPeopleMove(int devId, int value);

    public native static boolean fnACSetIntelligentMode(int devId, int value);

    public native static boolean fnACSetResetFilterReplaceTime(int devId, int value);

    public native static double fnACGetOutdoorTemperature(int deviceid);

    public native static boolean fnACSetTimingPowerOnStatus(int devId, int value);

    public native static int fnACGetFanDirectionHMode(int deviceid);

    public native static boolean fnACSetFanDirectionVMode(int devId, int value);

    public native static boolean fnACSetWorkMode(int devId, int value);

    public native static int fnACGetAirQuality(int deviceid);

    public native static boolean fnACSetTimingShutDonwStatus(int devId, int value);

    public native static boolean fnACSetFanDirectionHMode(int devId, int value);

    public native static boolean fnACSetSleep(int devId, int value);

    /**
     * The AC temperature setter takes a double, while the setIB temperature setters take a float.
     */
    public native static boolean fnACSetTemprature(int devId, double value);

    public native static int fnACGetSleep(int deviceid);

    public native static int fnACGetFilterReplaceTime(int deviceid);

    public native static int fnACGetFanDirectionVMode(int deviceid);

    public native static int fnACGetPowerMode(int deviceid);

    public native static int fnACGetIntelligentMode(int deviceid);

    public native static int fnACGetWorkMode(int deviceid);

    public native static int fnACGetFullAutomatic(int deviceid);

    public native static int fnACGetAvaragePower(int deviceid);

    public native static int fnACGetTotalPower(int deviceid);

    public native static int fnACGetTimingShutDonwStatus(int deviceid);

    public native static int fnACGetAirQualityLevel(int deviceid);

    public native static int fnACGetShutDonwTime(int deviceid);

    public native static boolean fnACSetDryerMode(int devId, int value);

    public native static int fnACGetWindAsPeopleMove(int deviceid);

    public native static boolean fnACSetFanSpeedMode(int devId, int value);

    public native static double fnACGetElecCurrent(int deviceid);

    /**
     * This is the only AC method without a device id; both inputs are Strings, and the result is
     * returned as a String.
     */
    public native static String fnACSetJsonString(String ctrlString,
                                                    String instJsonString);

    public native static boolean fnACSetAsistentHot(int devId, int value);

    /**
     * This returns int, like most AC getters in this group.
     */
    public native static int fnACGetIllumination(int deviceid);

}

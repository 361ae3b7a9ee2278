/*
 * Shared app-wide settings and message codes held as static fields, plus a debugPrint helper that
 * writes to standard output. Fields not marked final, such as targetIp, AvMode and TAKEAWAY_MODE,
 * are mutable global state that any code can change at run time.
 */
package com.syvovio.mscreensynergy.constant;

public class Config {
    public static final boolean debugMode = true;
    public static final int tvCloseMode = 0;
    public static final int tvOpenMode = 1;

    public static final String plantformIP_LOGIN = "203.0.113.10";

    public static final String plantformIP_MSG = "203.0.113.20";

    public static final String updateJsonPath = "https://as.appstore3.huan.tv/service/appstore/getChPhoneUpdateApp?packagename=com.syvovio.scmscreensynergy";

    public static String localSaveName = "iSmartPhoneClient.apk";

    public static final String LANGUAGE = "zh-cn";

    public static int VOD_MIRROR = 1;
    public static int TAKE_AWAY_MIRROR = 2;

    public static String reportInDianbo = "reportindianbo";//呈现遥控器点按

    public final static String IPPPHOME_DOWNLOAD_URL = "平台去填写";//平台下载地址
    public final static String tvWifiFlag = "CHiQ";

    public static final int MAXProgrmmeNameLenght = 20;

    public static int FOUND_TV_TIP_FLAG = 0;
    public static int VERSION_TIP_FLAG = 1;
    public static int DOWNLOADING_FLAG = 2;
    public static int DOWNLOADED_FLAG = 3;
    public static int MESSAGECENTER_NEW_MESSAGE = 4;
    public static int MD5_CHECKFAILED_FLAG = 5;//md5 校验失败
    public static int DOWNLOAD_TIME_OUT = 6;

    public static int netChannelStartIndex = 909091329;
    public static int directRecommendChannelIndex = 909091999;

    public static boolean LastTVMacCompareNow = false;
    public static String latestMacUsed = "latestMacUsed";
    public static String channelinfostart = "channelinfo";

    public static int AUDIO_ONLY = 3;
    public static int AUDIO_VIDEO = 2;

    public static int AVMODE_DEFAULT = -1;
    /**
     * Starts at AVMODE_DEFAULT (-1), which differs from both AUDIO_ONLY (3) and AUDIO_VIDEO (2).
     */
    public static int AvMode = AVMODE_DEFAULT; //编码模式：正常、快速

    public final static int TAKEAWAY_AUDIO = 3;

    public final static int TAKEAWAY_MODE_INIT = -1;
    public final static int TAKEAWAY_DEFAULT = 21;
    public final static int TAKEAWAY_QUAITY = 20;
    public final static int TAKEAWAY_FLUENT = 22;

    /**
     * Starts at TAKEAWAY_MODE_INIT (-1), outside the 20 to 22 range used by the quality, default
     * and fluent modes, so an unset mode can be told apart.
     */
    public static int TAKEAWAY_MODE = TAKEAWAY_MODE_INIT;

    public static String targetIp = null;//当前连接的设备IP


    /**
     * Decode and scan message codes count up from 2001, each being 2001 plus its offset; for
     * example, MSGDECODE is 2001 + 6 = 2007.
     */
    public static final int DECODE_PREVIEW = 2001;
    public static final int DECODE_SUCCEEDED = (2001 + 1);//2002
    public static final int DECODE_FAILED = (2001 + 2);//2003
    public static final int RETURN_SCAN_RESULT = (2001 + 3);//2004


    public static final int LAUNCH_PRODUCT_QUERY = (2001 + 4);//启动产品查询



    public static final int MSGQUIT = (2001 + 5);//2006消息退出
    public static final int MSGDECODE = (2001 + 6);//2007消息解码

    /**
     * Prints the class name, a colon and the message whatever debugMode holds. For example,
     * debugPrint("PhoneBaceInfo", "x") prints PhoneBaceInfo : x.
     */
    public static void debugPrint(String className, String str) {
        System.out.println(className + " : " + str);
    }
}

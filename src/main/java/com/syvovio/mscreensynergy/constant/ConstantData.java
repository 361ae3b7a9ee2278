/*
 * Shared constants: preference file names and keys, a thumbnail directory path, and integer codes
 * that identify handler and callback messages. The messages cover TV connection, TV callbacks and
 * IppPlatformService registration.
 */
package com.syvovio.mscreensynergy.constant;

/**
 * @Description 存放ConstantData
 */
public class ConstantData {

    public static final String LOCAL_SHARE_PIC_DIR = "/iSmartSC/Thumbnails";

    public static final String HALL_PREF_NAME = "chiq_preference";
    public static final String NAVI_PREF_NAME = "navi_preference";

    // 连接电视某一些常量消息
    public static final int CONNECT_TV_HANDLER = 51; // 50-60：连接电视成功和失败，电视和手持断开连接
    public static final int CONNECT_TV_DISCONNECTED = 52; // 电视和手持断开连接
    /**
     * Unlike its neighbours, this is a time span in seconds, not a message code.
     */
    public static final int CONNECT_TV_TIMELENGTH = 10; // 电视和手持连接保活时长，10s
    public static final int CONNECT_TV_ERROR = 45; // 连接电视失败handler

    public static final int IPP_TV_SHUTDOWN_CALLBACK = 50; // 呈现发过来的电视即将关机消息
    public static final int IPP_MENUDATA_CALLBACK = 12; // 电视返回的菜单消息
    public static final int GUIDE_MODE_DATA_CALLBACK = 15; // 盒子透传模式的返回
    public static final int IPP_DEVICE_REMOVE_CALLBACK = 25; // 当deleteIppDevice执行时，可以抛事件，外部感知dlnalist

    // 以下用于IppPlatformService初始化时，调用registerMsgOutService中cb的返回
    public static final int IPP_CIFS_SERVERLIST_CALLBACK = 301;
    public static final int IPP_CIFS_LOGON_CALLBACK = 302;

    public static final String REGSISTER_USERING_INFOSTATE = "user_register_result";
    public static final String FIRST_APP_RUN = "chiq_first_run";

    public static final String USER_INFO_STRING = "user_info_str";
    public static final String USER_INFO_HEAD = "user_info_head";
    public static final String CURRENT_TV_NAME = "current_tv_name";
    public static final String ACCOUNT_NAME_DEFINE = "user_self_name";

    public static final String CHIQTV_AP_FLAG = "CHIQ_MACXX";

    // 公用的常量
    public static final int KEY_MENU_LONG_CLICK = -6; // 长接系统菜单键，接收器触发的消息
}

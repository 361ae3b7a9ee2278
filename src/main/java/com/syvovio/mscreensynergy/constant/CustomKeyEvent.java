/*
 * KeyEvent subclass whose only constructor passes an action and a key code straight to KeyEvent.
 * It also holds three nested interfaces of shared constants: two sets of remote key codes and a
 * set of string keys naming TV features and properties. Fields in an interface are implicitly
 * public static final, so callers read them as CustomKeyEvent.CH_KEYCODE.KEYCODE_CHANNEL_UP
 * without an instance.
 */
package com.syvovio.mscreensynergy.constant;

import android.view.KeyEvent;

public class CustomKeyEvent extends KeyEvent {

    public CustomKeyEvent(int action, int code) {
        super(action, code);
    }

    /**
     * Codes 2001 and 2011 to 2014 lie above the range Android's KeyEvent defines, so they cannot
     * be mistaken for a standard key code.
     */
    public interface CIMTTA_KEYCODE {

        /*
         * 呈现keyCode
         */
        int KEYCODE_SOURCE = 2001;//SystemProperties.USBMODE_SIGNS;  //呈现源 USB信号切换

        int KEYCODE_RED = 2011;//SystemProperties.REDKEY_SIGNS; 红色按键
        int KEYCODE_GREEN = 2012;//SystemProperties.GREENKEY_SIGNS; 绿色按键
        int KEYCODE_YELLOW = 2013;// SystemProperties.YELLOWKEY_SIGNS; 黄色按键
        int KEYCODE_BLUE = 2014;//SystemProperties.BLUEKEY_SIGNS;   蓝色按键
    }

    public interface CH_KEYCODE {
        /**
         * 长虹IR的keycode
         */

        int KEYCODE_SYVOVIO_NO_STANDBY = 427;
        /**
         * Keyboard-side codes sit in the 3000s and the double-click codes below run from 4102 to
         * 4149, apart from each other and from the standard codes in this block.
         */
        int KEYCODE_CHANGHONGKB_CHANNEL_UP = 3002;
        int KEYCODE_CHANGHONGKB_CHANNEL_DOWN = 3003;
        int KEYCODE_CHANGHONGKB_MENU = 3001;
        int KEYCODE_CHANGHONGKB_SOURCE = 3006;
        /**
         * These reuse Android's standard values: 164 is KeyEvent.KEYCODE_VOLUME_MUTE, 166 and 167
         * are channel up and down, and 24, 25 and 26 are KEYCODE_VOLUME_UP, KEYCODE_VOLUME_DOWN
         * and KEYCODE_POWER.
         */
        int KEYCODE_VOLUME_MUTE = 164;
        int KEYCODE_CHANNEL_UP = 166;
        int KEYCODE_CHANNEL_DOWN = 167;
        int KEYCODE_CHANGHONGKB_VOLUME_UP = 24;
        int KEYCODE_CHANGHONGKB_VOLUME_DOWN = 25;
        int KEYCODE_CHANGHONGKB_TV_Standby = 26; // 048 待机关机Gene
        /**
         * 长虹红外遥控器双击键码
         */
        int KEYCODE_CHANGHONGIR_INPUT = 4102;
        int KEYCODE_CHANGHONGIR_FLCK_SU = 4111; // 4 Direction Flick = Up
        int KEYCODE_CHANGHONGIR_FLCK_SD = 4112; // 4 Direction Flick = Down
        int KEYCODE_CHANGHONGIR_FLCK_SL = 4113; // 4 Direction Flick = Left
        int KEYCODE_CHANGHONGIR_FLCK_SR = 4114; // 4 Direction Flick = Right
        int KEYCODE_CHANGHONGIR_PINCH = 4115; // Enter Zoom In State By Pinch
        // Operation
        int KEYCODE_CHANGHONGIR_SPREAD = 4116; // Exit Zoom In State By Spread
        // Operation
        int KEYCODE_SYVOVIO_SPEAK = 4117; // 3D
        int KEYCODE_CHANGHONGIR_HAND = 4118;
        int KEYCODE_CHANGHONGIR_3D = 4119; // 3D
        int KEYCODE_CHANGHONGIR_HELP = 4120; // 帮助键
        int KEYCODE_CHANGHONGIR_APP = 4121; // 实现苹果对应操作
        int KEYCODE_CHANGHONGIR_MOUSE = 4122; // 屏幕鼠标
        int KEYCODE_CHANGHONGIR_EPG = 4123; // 3D
        int KEYCODE_CHANGHONGIR_HOME = 4124; // TV / DTV
        int KEYCODE_CHANGHONGIR_SETTINGS = 4125; // Setting
        int KEYCODE_CHANGHONGIR_TOOLBOX = 4126; // 主界面
        int KEYCODE_CHANGHONGIR_SOFTKEYBOARD = 4127; // 软键盘
        int KEYCODE_CHANGHONGIR_SMARTRECOMMEND = 4128; // 呈现遥控器
        int KEYCODE_CHANGHONGIR_QUICKCHANGE = 4129; // 切源
        /**
         * Shares 4129 with KEYCODE_CHANGHONGIR_QUICKCHANGE, so a switch statement cannot have a
         * case for both, and a received 4129 matches either name.
         */
        int KEYCODE_CHANGHONGKB_EXIT = 4129;
        int KEYCODE_CHANGHONGIR_NETVIDEO = 4130; // 断点续播
        int KEYCODE_CHANGHONGIR_PICTURESIZE = 4131; // 图片尺寸
        int KEYCODE_CHANGHONGIR_NEWS = 4132; // 新闻，原游戏非鼠标时代
        int KEYCODE_CHANGHONGIR_PICTUREQUALITY = 4133; // 图像质量
        int KEYCODE_CHANGHONGIR_AUDIOQUALITY = 4134; // 音质
        int KEYCODE_CHANGHONGIR_TV = 4135; // 屏幕小屏播放电视界面
        int KEYCODE_CHANGHONGIR_BROWSER = 4136; // 浏览器
        int KEYCODE_CHANGHONGIR_BODY = 4137; // 屏幕鼠标
        int KEYCODE_CHANGHONGIR_GAMEAPP = 4138; // 游戏，原游戏非鼠标时代
        int KEYCODE_CHANGHONGIR_CUSTOM = 4139; // 定制键
        int KEYCODE_CHANGHONGIR_PLAYPAUSE = 4140; // 播放/暂停
        int KEYCODE_CHANGHONGIR_PREVIOUS = 4141; // 上一首
        int KEYCODE_CHANGHONGIR_NEXT = 4142; // 下一首
        int KEYCODE_CHANGHONGIR_APPSETTING = 4143;
        int KEYCODE_CHANGHONGIR_IPTV = 4144;
        int KEYCODE_CHANGHONGIR_DIRECT = 4145;
        int KEYCODE_CHANGHONGIR_LOOKBACK = 4146;
        int KEYCODE_CHANGHONGIR_VOD = 4147;
        int KEYCODE_CHANGHONGIR_VOICECHANNEL = 4148; // 语音换台
        /**
         * Shares 4148 with KEYCODE_CHANGHONGIR_VOICECHANNEL, so the same limit on switch cases
         * applies.
         */
        int KEYCODE_CHANGHONGIR_MOVIE = 4148; // 点播
        int KEYCODE_CHANGHONGIR_GUIDES = 4149; // 电子节目单
    }

    //呈现遥控器功能描述
    public interface tvFunctionDescribe {
        /**
         * Lookup strings naming TV features and properties. As compile-time constants they are
         * inlined into any code that uses them, so changing a value means recompiling that code.
         */
        String KEY_DISMISS_TV_NAME = "key_dismiss_tv_name";//转踢屏
        String KEY_CLOSE_AND_TOOK_AWAY = "key_close_and_took_away";//转第2屏
        String KEY_WATCH_TOGETHER = "key_watch_together";// 呈现遥控器 一起看
        String KEY_AUTO_SEARCH_CHANNEL = "key_auto_search_channel";// 呈现遥控器 自动搜台
        String KEY_USER_ACTION_COLLECT = "key_user_action_collect";// 呈现遥控器 用户行为收集
        String KEY_IPP_DMR_SUPPORT = "key_ipp_dmr_support";// 呈现遥控器是否dmr正常
        String KEY_CHANGHONGIR_MOVIE = "key_changhongir_movie";// 呈现遥控器KEYCODE_CHANGHONGIR_MOVIE
        String KEY_TV_LONG_CODE_SUPPORT = "key_tv_long_code_support";// 呈现遥控器是否支持长按代码 ：enterCHVoice,leaveCHVoice ,comWallpaper
        String KEY_TV_NEW_LONG_CODE_SUPPORT = "new_long_code_support";// 呈现遥控器是否支持长按代码 ：threeScreen,commonptrl
        String KEY_TV_CODELIST_SUPPORT = "key_tv_codelist_support";// 呈现遥控器是否支持三码一体
        String KEY_GET_DEVICE_PROP = "key_get_device_prop";// 获取电视信息

        String KEY_CUR_TVAPK_VERSION = "key_cur_tvapk_version";// 获取当前电视APK版本

        String KEY_TV_WIFI_MAC = "wlanMac";
        String KEY_TV_EHTER_MAC = "ethMac";
        String KEY_TV_APK_VERSION_CODE = "apkVersion";
        String KEY_TV_PKG_VERSION_CODE = "pkgVersionCode";
        String KEY_TV_PLATFORM = "plateType";
    }

}

/*
 * Lists the kinds of events the TV layer reports. They cover channel scan progress, playback
 * signal and channel-info changes, and source plugging. They also cover logo capture, PC auto-tune
 * and 3D detection results, and system notices such as keys, wake locks and client death.
 */
package com.syvovio.tvos.model;

public enum EnumTVEventType {
    TV_EV_SCAN_FREQ_CHG,         //频率变化
    TV_EV_SCAN_CHANNEL_SAVE,     //保存频道
    TV_EV_SCAN_COMPLETED,        //搜台完成
    TV_EV_SCAN_STOPPED,          //停止搜台
    TV_EV_SCAN_ERROR,            //搜台错误
    TV_EV_PLAY_SIG_LOCK,         // 播放信号锁住
    TV_EV_PLAY_SIG_LOST,         // 播放信号丢失
    TV_EV_PLAY_SIG_UNSUP,        // 播放信号不支持
    TV_EV_PLAY_SIG_BLOCK,        // 播放信号黑屏
    TV_EV_PLAY_CHINFO_CHG,       // 播放频道信息发生变化了
    TV_EV_PLAY_SOURCE_PLUG,      // 硬件接口或者信号插拔
    TV_EV_CAPTURE_LOGO,          // 截屏Logo
    TV_EV_PC_AUTO_TUNE,          //PC自动调节完成
    TV_EV_3D_DETECT,
    TV_EV_RESOURCE_LOST,
    TV_EV_SYSTEM_KEY,
    TV_EV_UPDATE_ALARM,
    TV_EV_WAKE_LOCK,
    TV_EV_DTV_STATUS,
    TV_EV_RELEASE_DTV,
    TV_EV_DEBUG_LEVEL,
    TV_EV_UART_DATA,
    TV_EV_CLIENT_DIED,
    TV_EV_ENTER_SCREENSAVER,
    TV_EV_COMPONENT
};

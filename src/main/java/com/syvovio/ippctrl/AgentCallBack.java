package com.syvovio.ippctrl;

import com.syvovio.ippmodel.IPPVideoPlayerStatus;
import com.syvovio.ippmodel.IppDevice;

/**
 * @ingroup vod
 * @brief 将agent相关的处理函数呈现给界面。界面上的程序需要继承自该类，并实现响应的处理。
 */
public interface AgentCallBack {
    /**
     * @brief 通知设备具体的播放时间
     * @param[in] IppDevice 设备
     * @param[in] time 更新的播放时间
     * */
    public int OnVODUpdateFastForwardPlay(IppDevice dev, long time);

    /**
     * @brief 通知当前电视名称
     * @param[in] IppDevice 设备
     * @param[in] tvName 电视名称
     * */
    public int OnVODUpdateTvName(IppDevice dev, String tvName);

    /**
     * @brief 通知当前设备的音量
     * @param[in] IppDevice 设备
     * @param[in] volume 音量
     * */
    public int OnVODUpdateCurrentVolume(IppDevice dev, int volume);

    /**
     * @brief 通知设备点播开始
     * @param[in] IppDevice 设备
     * @param[in] readyPlay 是否准备播放
     * */
    public void OnVODUpdatePlayerStart(IppDevice dev, boolean readyPlay);

    /**
     * @brief 获得支持的语言列表
     * @param[in] IppDevice 设备
     * @param[in] language 支持的语言
     * */
    public void OnVODUpdateSupportLanguageList(IppDevice dev,
                                               String[] language);
    /**
     * @brief 通知VOD支持的视频格式列表。需要通过此接口设置视频相关的属性。
     * @param[in] IppDevice 设备
     * @param[in] videoDeftinions 视频格式列表
     * */
    public void OnVODUpdateSupportDefinition(IppDevice dev,
                                             int[] videoDeftinions);

    /**
     * @brief 更新推荐视频。将用户收藏的视频用列表显示
     * @param[in] IppDevice 设备
     * @param[in] videoJsonArray 格式（{"videoName","mediaID"}）
     * */
    public void OnVODUpdateRecommendVideo(IppDevice dev, String videoJsonArray);
    /**
     * @brief 更新推荐视频。将搜索到的视频用列表显示
     * @param[in] IppDevice 设备
     * @param[in] videoJsonArray 格式（{"videoName","mediaID"}）
     * @param[in] errMsg 失败返回信息
     * */
    public void OnVODUpdateRecommendVideo(IppDevice dev,
                                          String videoJsonArray, String errMsg);
    /**
     * @brief 更新视频描述。通过JSONArray描述当前视频内容
     * @param[in] IppDevice 设备
     * @param[in] videoJsonArray
     *            格式（{"mediaDesc","actor","director","issueDate"}）
     * */
    public void OnVODUpdateVideoDesctiption(IppDevice dev,
                                            String videoJsonArray);
    /**
     * @brief 更新视频描述。通过JSONArray描述当前视频内容
     * @param[in] IppDevice 设备
     * @param[in] videoJsonArray
     *            格式（{"mediaDesc","actor","director","issueDate"}）
     * @param[in] errMsg 失败返回信息
     * */
    public void OnVODUpdateVideoDesctiption(IppDevice dev,
                                            String videoJsonArray, String errMsg);

    /**
     * @brief 更新当前视频播放状态
     * @param[in] IppDevice 设备
     * @param[in] status 参考IPPVideoPlayerStatus定义
     * */
    public void OnVODUpdateVideoPlayerStatus(IppDevice dev,
                                             IPPVideoPlayerStatus status);
    /**
     * @brief 更新视频格式
     * @param[in] IppDevice 设备
     * @param[in] videoDefinition 视频格式的参数
     * */
    public int OnVODUpdateVideoDefinition(IppDevice dev, int videoDefinition);

    /**
     * @brief 更新当前播放的倍数
     * @param[in] IppDevice 设备
     * @param[in] scale 倍数
     * @return 返回执行结果
     * @retval 0 成功
     * @retval 1 不支持
     * */
    public int OnVODUpdatePlayScale(IppDevice dev, int scale);

    /**
     * @brief 更新播放语言
     * @param[in] IppDevice 设备
     * @param[in] language 播放语言
     * @return 返回执行结果
     * @retval 0 成功
     * @retval 1 不支持
     * */
    public int OnVODUpdateVideoLanguage(IppDevice dev, String language);

}

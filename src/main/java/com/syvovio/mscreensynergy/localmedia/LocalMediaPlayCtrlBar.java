/*
 * Shows a floating playback strip over other windows for a local audio or video file that is being
 * played on a networked TV. The strip offers play or pause, previous, next, stop, seek and volume.
 * The bar's state is kept in static fields. Those fields are shared by the static methods, the
 * view listeners and a Handler that turns status messages into view updates. When a file is
 * pushed, a random token is stored, and any total-time, play-time or stop message carrying a
 * different token is ignored. Callers use getInstance to build the views and handler, set the
 * type, index, name and token, then call show() to add the windows. dismiss() removes the windows
 * and resets the playback fields, and clearData() also drops the handler and the singleton.
 */
package com.syvovio.mscreensynergy.localmedia;

import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syvovio.mscreensynergy.chapplication.ChApplication;
import com.syvovio.mscreensynergy.constant.Config;
import com.syvovio.mscreensynergy.constant.PhoneBaceInfo;
import com.syvovio.mscreensynergy.core.LANTvControl;
import com.syvovio.mscreensynergy.utils.SystemVersion;
import com.syvovio.mscreensynergy.utils.T;
import com.syvovio.mscreensynergy.utils.VoiceSeekBar;
import com.syvovio.scmscreensynergy.R;

/**
 * Singleton whose instance only owns the drag position and the volume-drag flag; everything else
 * is static, so any code can drive the bar without the instance.
 */
public class LocalMediaPlayCtrlBar {

    private final static String TAG = "localMedia LocalMediaPlayCtrlBar";
    /**
     * MUSIC_* and VIDEO_* are used as msg.what values for mHandler; in the handler, music codes
     * matter when mType is 3 and video codes when mType is 2.
     */
    public static final short MUSIC_STOP = 100;
    public static final short MUSIC_PREPARE = 103;
    public static final short MUSIC_PLAY = 104;
    public static final short MUSIC_PAUSE = 105;
    public static final short VIDEO_STOP = 106;
    public static final short VIDEO_PREPARE = 107;
    public static final short VIDEO_PLAY = 108;
    public static final short VIDEO_PAUSE = 109;
    /**
     * Of the four IPP codes, only EVENT_DMR_IPP_ADDR_SUCCESS triggers work (it starts playback);
     * the handler only logs the other three.
     */
    public static final int EVENT_DMR_IPP_ADDR_SUCCESS = 613;
    public static final int EVENT_DMR_IPP_PLAY_SEND_SUCCESS = 614;
    public static final int EVENT_DMR_IPP_PAUSE_SEND_SUCCESS = 615;
    public static final int EVENT_DMR_IPP_STOP_SEND_SUCCESS = 616;
    /**
     * For EVENT_TOTAL_TIME and EVENT_PLAY_TIME, arg1 carries the push token and arg2 a time in
     * seconds.
     */
    public static final int EVENT_TOTAL_TIME = 620;
    public static final int EVENT_PLAY_TIME = 621;
    public static final int EVENT_REFRESH_PLAYTIME = 622;
    public static final int EVENT_LISTEN_TV_WIHT_PHONE = 634;
    public static final int EVENT_LISTEN_TV = 635;
    /**
     * SET_VOICE carries the stream volume level in arg1; EVENT_UPDATE_SOUND_BAR_THUMB carries in
     * obj a value whose string form parses as a float between 0 and 1.
     */
    public static final int SET_VOICE = 636;
    public static final int CLOSE_SOUND_BAR = 640;
    public static final int EVENT_UPDATE_SOUND_BAR_THUMB = 644;
    public static final int INIT_CHANGE_VOICE_BTN_STATE = 645;

    /**
     * -1 means no media; the branches throughout treat 3 as music and 2 as video, and clearState
     * puts it back to -1.
     */
    public static int mType = -1;
    private static Context mContext = null;
    /**
     * Created in initElements and nulled in clearData, so senders outside this class must
     * null-check it.
     */
    public static Handler mHandler = null;
    private static WindowManager wManager = null;
    /**
     * Both parameter objects are created fresh in show(); wmParams positions the strip and
     * wmVoiceParams the separate volume window.
     */
    private static WindowManager.LayoutParams wmParams = null;
    private static WindowManager.LayoutParams wmVoiceParams = null;
    private static View mView = null;
    private static Button popBtn = null;
    private static LinearLayout controllerBar = null;
    private static View voiceSeekBarView = null;
    private static ImageButton playCtrlHideBtn = null;
    private static TextView playingContentTV = null;
    private static TextView playedTimeTV = null;
    private static SeekBar playProgressSeekBar = null;
    private static TextView playTotalTimeTV = null;
    private static ImageButton avStop = null;
    private static ImageButton avPrev = null;
    private static ImageButton avPlay = null;
    private static ImageButton avNext = null;
    private static ImageButton avVoice = null;
    /**
     * Raw screen Y of the last touch on popBtn, updated on DOWN and each MOVE so every move step
     * is measured from the previous one.
     */
    private int lastY;
    private static VoiceSeekBar voiceSeekBar = null;

    /**
     * Index into the MediaLocalSet list for mType; prev and next change it, and it is used to look
     * up the name, URI and duration.
     */
    private static int mPlayIdx = -1;
    /**
     * Times here are whole seconds, the same unit the SeekBar progress uses.
     */
    private static int mPlayTime = 0;
    private static int mTotalTime = 0;
    private static String mPlayingName = "";

    /**
     * Random values below 10000 (or 10000 after the bump in the random helpers), set when a file
     * is pushed; -1 means none. A status message whose arg1 differs from these belongs to another
     * push and is skipped.
     */
    public static int musicSendToken = -1;
    public static int videoSendToken = -1;

    /**
     * True from the moment a new file is requested until the handler sees MUSIC_PLAY or
     * VIDEO_PLAY; while true, play-time reports do not move the progress bar.
     */
    public static boolean bPushNewFile = false;
    /**
     * Set only while the user drags the volume bar, so programmatic setProgress calls on that bar
     * do not post SET_VOICE.
     */
    private boolean isStartSlideSeekbar = false;
    private static boolean isUpdateTimeFromTV = true;//是否通过电视回调更新播放时间，默认是
    /**
     * True before show() and after dismiss(); hideControlBar, hideAll and resumeAll do nothing to
     * the strip while it is true.
     */
    private static boolean isClosed = true;
    private static LocalMediaPlayCtrlBar localMediaPlayCtrlBar = null;
    private static AudioManager mAudioManager = null;
    public static boolean isLandscape = false;
    /**
     * The play button acts only while canPlayBtnPressed is true; a sent command clears it and a
     * PLAY or PAUSE status sets it back, so repeated taps before the TV confirms are ignored.
     */
    private static boolean isPause = false;
    public static boolean canPlayBtnPressed = true;
    /**
     * Remembers, at hideAll time, whether the full bar or just the pop button was showing, so
     * resumeAll can restore the same form.
     */
    public static boolean iscontrollerBarShow = false;//播放控制栏是否显示
    public static boolean isHideAll = false;

    /**
     * Counts prev/next presses; each delayed push compares its captured count against this to know
     * whether a newer press superseded it.
     */
    private static int waitingCount = 0;//连续点击时，等待计数

    /**
     * The first call builds the instance, views and handler; later calls only swap in the
     * application context of the given context and keep the existing views.
     */
    public synchronized static LocalMediaPlayCtrlBar getInstance(Context context) {
        if (localMediaPlayCtrlBar == null) {
            localMediaPlayCtrlBar = new LocalMediaPlayCtrlBar(context);
        } else {
            mContext=context.getApplicationContext();
        }
        return localMediaPlayCtrlBar;
    }

    /**
     * Stores the application context rather than the caller's context so the static field does not
     * hold on to an Activity.
     */
    private LocalMediaPlayCtrlBar(Context context) {
        mContext = context.getApplicationContext();
        wManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        init();
    }

    /**
     * dismiss() runs first so windows attached with the old views are removed and the playback
     * state is cleared before the static view fields are replaced by new ones.
     */
    public void init() {
        dismiss();
        initUI();
        initElements();
    }

    /**
     * Inflates the strip and the separate volume window; every static view field is filled here,
     * and later code assumes these lookups succeeded.
     */
    private void initUI() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.playctrl_popwind_layout, null);
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        voiceSeekBarView = inflater.inflate(R.layout.push_voice_control_seekbar, null);
        voiceSeekBar = (VoiceSeekBar) voiceSeekBarView.findViewById(R.id.voiceSeekbar);
        voiceSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        controllerBar = (LinearLayout) mView.findViewById(R.id.localmediactrlBar);
        playCtrlHideBtn = (ImageButton) mView.findViewById(R.id.pushHideImageBtn);
        playingContentTV = (TextView) mView.findViewById(R.id.playingContentTextView);
        playedTimeTV = (TextView) mView.findViewById(R.id.playedTimeTV);
        playTotalTimeTV = (TextView) mView.findViewById(R.id.TotalPlayTimeTV);
        playProgressSeekBar = (SeekBar) mView.findViewById(R.id.av_progress);
        avPlay = (ImageButton) mView.findViewById(R.id.av_play);
        avPrev = (ImageButton) mView.findViewById(R.id.av_prev);
        avNext = (ImageButton) mView.findViewById(R.id.av_next);
        avStop = (ImageButton) mView.findViewById(R.id.av_stop);
        avVoice = (ImageButton) mView.findViewById(R.id.av_voice);
        popBtn = (Button) mView.findViewById(R.id.popBtn);
    }

    private void initElements() {
        // A new handler replaces any earlier one, so messages must be sent to mHandler as it is
        // now, not to a stored reference.
        mHandler = new PlayStatusHandler();
        // Lets the collapsed pop button be dragged vertically and opened by a tap; returning false
        // lets the button's own touch handling, and so its click listener, run too.
        popBtn.setOnTouchListener(new View.OnTouchListener() {
            private int startY = 0;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    lastY = (int) event.getRawY();
                    startY = lastY;
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // The window has bottom gravity, so y is a distance from the bottom edge and
                    // moving the finger up must raise y. Example: lastY 800 and raw Y 780 give dy
                    // -20, so y goes from 100 to 120.
                    int dy = (int) event.getRawY() - lastY;
                    lastY = (int) event.getRawY();
                    int lastBottom = wmParams.y;
                    int newbottom = lastBottom - dy;
                    wmParams.y = newbottom;
                    wManager.updateViewLayout(mView, wmParams);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Tap test: startY is the DOWN position and lastY the last MOVE position, so
                    // the window opens only if the whole gesture moved less than 2 pixels.
                    if (Math.abs(lastY - startY) < 2) {
                        Utils.LOG(TAG, "触摸调用打开播控条");
                        openControlBar();
                    }
                }
                return false;
            }
        });

        //添加播放进度条拖动监听
        playProgressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Last progress the bar reported, in seconds; used as the seek target when the drag
            // ends.
            private int seekTime = 0;

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Utils.LOG(TAG, "onStopTrackingTouch()");
                // With no TV connected, the seek is not sent and only a notice is shown; either
                // way, TV time updates are unblocked below.
                if (LANTvControl.isConnectDevice()) {
                    MediaIppSet.getInstance().seek(seekTime);
                    playedTimeTV.setText(modifyTime(seekTime));
                } else {
                    displayToast();
                }
                // TV-driven progress stays blocked for 400 ms after release, then setProgress may
                // move the thumb again.
                Handler delayHandler = new Handler();
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isUpdateTimeFromTV = true;
                    }
                }, 400);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Utils.LOG(TAG, "onStartTrackingTouch()");
                // Blocks setProgress from moving the thumb while the user holds it.
                isUpdateTimeFromTV = false;
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekTime = progress;
            }
        });

        // Toggles pause and play on the TV; nothing happens while canPlayBtnPressed is false or
        // when mType is neither 3 nor 2.
        avPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.LOG(TAG, "avPlay...");
                Utils.LOG(TAG, "isPause：" + isPause);
                Utils.LOG(TAG, "canPlayBtnPressed：" + canPlayBtnPressed);
                if (LANTvControl.isConnectDevice()) {
                    if (mType == 3)//音频
                    {
                        if (!isPause && canPlayBtnPressed)//当前是在播放状态,需要暂停
                        {
                            // State and icon change only when pause() reports success; otherwise
                            // the button stays pressable and the state is unchanged.
                            if (MediaIppSet.getInstance().pause()) {
                                isPause = true;
                                canPlayBtnPressed = false;
                                avPlay.setImageResource(R.drawable.local_playctrl_pause);
                                setPlayingContent(mContext.getResources().getString(R.string.play_is_paused));
                            }
                        } else if (isPause && canPlayBtnPressed)//当前是在暂停状态,需要播放
                        {
                            if (MediaIppSet.getInstance().play()) {
                                isPause = false;
                                canPlayBtnPressed = false;
                                avPlay.setImageResource(R.drawable.local_playctrl_play);
                                setPlayingContent(mPlayingName);
                            }
                        }
                    } else if (mType == 2)//视频
                    {
                        if (!isPause && canPlayBtnPressed)//当前是在播放状态,需要暂停
                        {
                            // Unlike the music branch, the video branch posts VIDEO_PAUSE or
                            // VIDEO_PLAY to its own handler, which sets canPlayBtnPressed back to
                            // true straight away.
                            if (MediaIppSet.getInstance().pause()) {
                                isPause = true;
                                canPlayBtnPressed = false;
                                avPlay.setImageResource(R.drawable.local_playctrl_pause);
                                setPlayingContent(mContext.getResources().getString(R.string.play_is_paused));
                                if (mHandler != null) {
                                    mHandler.sendEmptyMessage(VIDEO_PAUSE);
                                }
                            }
                        } else if (isPause && canPlayBtnPressed)//当前是在暂停状态,需要播放
                        {
                            if (MediaIppSet.getInstance().play()) {
                                isPause = false;
                                canPlayBtnPressed = false;
                                avPlay.setImageResource(R.drawable.local_playctrl_play);
                                setPlayingContent(mPlayingName);
                                if (mHandler != null) {
                                    mHandler.sendEmptyMessage(VIDEO_PLAY);
                                }
                            }
                        }
                    }
                } else {
                    displayToast();
                }
            }
        });
        // Moves one item back in the current list and schedules a debounced push; at index 0, a
        // "first one" notice is shown instead.
        avPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.LOG(TAG, "avPrev...");
                if (LANTvControl.isConnectDevice()) {
                    if (mPlayIdx > 0) {
                        mPlayIdx--;
                        if (mType == 3)//音频
                        {
                            pushNewMusicFileDelay();
                        } else//视频
                        {
                            pushNewVideoFileDelay();
                        }
                    } else {
                        if (mContext != null) {
                            T.showCenterMessage(mContext, mContext.getResources().getString(R.string.dialog_tip_first_one));
                        }
                    }
                } else {
                    displayToast();
                }
            }
        });
        avNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.LOG(TAG, "avNext...");
                if (LANTvControl.isConnectDevice()) {
                    // At the last index (list size minus one), a "last one" notice is shown;
                    // otherwise the index moves forward and a debounced push is scheduled.
                    if (mPlayIdx != MediaLocalSet.getInstance().getMediaLocalNumber(mType) - 1) {
                        mPlayIdx++;
                        if (mType == 3)//音频
                        {
                            pushNewMusicFileDelay();
                        } else//视频
                        {
                            pushNewVideoFileDelay();
                        }
                    } else {
                        if (mContext != null) {
                            T.showCenterMessage(mContext, mContext.getResources().getString(R.string.dialog_tip_last_one));
                        }
                    }
                } else {
                    displayToast();
                }
            }
        });
        // Sends stop only when connected, but always dismisses the bar, which also clears the
        // playing icon and token.
        avStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.LOG(TAG, "avStop...");
                if (LANTvControl.isConnectDevice()) {
                    MediaIppSet.getInstance().stop(true);
                } else {
                    displayToast();
                }
                dismiss();
            }
        });
        // Toggles the volume window; opening it also calls VoiceSeekBar.NoClickHideSoundBar.
        avVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (voiceSeekBarView != null) {
                    if (voiceSeekBarView.getVisibility() == View.VISIBLE) {
                        closeSoundBar();
                    } else {
                        openSoundBar(view);//打开声音条
                        VoiceSeekBar.NoClickHideSoundBar();
                    }
                }
            }
        });
        playCtrlHideBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideControlBar();
            }
        });

        popBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openControlBar();
            }
        });
    }

    /**
     * Static so it holds no instance reference; it uses only static fields and runs on the looper
     * of the thread that ran initElements, where all view updates here happen.
     */
    private static class PlayStatusHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case EVENT_DMR_IPP_ADDR_SUCCESS:
                    Utils.LOG(TAG, "ipp: address send ok");
                    // The times are zeroed when the TV accepts the new address, and play() follows
                    // at once, so a push needs no separate play command.
                    mTotalTime = 0;//总时间为0
                    mPlayTime = 0;//当前播放时间
                    MediaIppSet.getInstance().play();//地址发送成功后立马执行播放
                    break;
                case EVENT_DMR_IPP_STOP_SEND_SUCCESS:
                    Utils.LOG(TAG, "ipp: stop cmd send ok");
                    break;
                case EVENT_DMR_IPP_PAUSE_SEND_SUCCESS:
                    Utils.LOG(TAG, "ipp: pause cmd send ok");
                    break;
                case EVENT_DMR_IPP_PLAY_SEND_SUCCESS:
                    Utils.LOG(TAG, "ipp: play cmd send ok");
                    break;
                //设置播放时长
                case EVENT_TOTAL_TIME:
                    Utils.LOG(TAG, "EVENT_TOTAL_TIME");
                    // Total time is stored before the token check, so even a report for an older
                    // push overwrites mTotalTime.
                    int receiveToken = msg.arg1;
                    Utils.LOG(TAG, "发送过来的toke为   " + receiveToken);
                    mTotalTime = msg.arg2;
                    Utils.LOG(TAG, "发送过来的总时间为   " + mTotalTime);
                    //当且仅当 随机数与之前发送的随机数一致时 显示总时长
                    if (receiveToken == Integer.valueOf(musicSendToken) || receiveToken == Integer.valueOf(videoSendToken)) {
                        if (mTotalTime == 0) {
                            mTotalTime = getTotalTime(mPlayIdx);
                        }
                        //设置播放时间为初始值
                        setProgress(0);
                        setProgressBarMax(mTotalTime);
                        updatePlayTime(0);
                        updateTotalTime(mTotalTime);
                        // Done after the bar is set up; it rewrites the list's duration when it
                        // differs from the reported total by 2 seconds or more.
                        checkTotalTime();
                        if (mType == 2) {
                            setVideoPlayingIconOn();//设置“正在播放中”的视频图标标记
                        } else if (mType == 3) {
                            setMusicPlayingIconOn();//设置“正在播放中”的音频图标标记
                        }
                    }
                    break;
                //设置播放进度
                case EVENT_PLAY_TIME:
                    Utils.LOG(TAG, "EVENT_PLAY_TIME");
                    int toke = msg.arg1;
                    // mPlayTime always takes the reported value, but the bar and label follow it
                    // only when no new file is pending and the token matches the current one.
                    mPlayTime = msg.arg2;
                    if (!bPushNewFile) {
                        if (toke == Integer.valueOf(videoSendToken) || toke == Integer.valueOf(musicSendToken)) {
                            setProgress(mPlayTime);
                            updatePlayTime(mPlayTime);
                        }
                    }
                    break;
                case MUSIC_STOP:
                    Utils.LOG(TAG, "MUSIC_STOP");
                    // A music stop closes the bar only if it carries the current music token, so a
                    // stop for a replaced track does not close the bar of the track that followed.
                    if (mType == 3)
                    {
                        int token = msg.arg1;
                        Utils.LOG(TAG, "token: " + token);
                        int sendToken = musicSendToken;
                        Utils.LOG(TAG, "sendToken: " + sendToken);
                        if (token == sendToken)//音频正常停止
                        {
                            Utils.LOG(TAG, "正常停止");
                            dismiss();
                        }
                    }
                    if (mType == 2)
                    {
                        setMusicPlayingIconOff();//执行“播放”的音频图标标记为“停止播放”
                    }
                    break;
                case VIDEO_STOP:
                    Utils.LOG(TAG, "VIDEO_STOP");
                    int token = msg.arg1;
                    Utils.LOG(TAG, "token: " + token);
                    int sendToken = videoSendToken;
                    Utils.LOG(TAG, "sendToken: " + sendToken);
                    // This mirrors MUSIC_STOP, except that the dismiss branch covers every mType
                    // other than 3, including -1 and 2.
                    if (mType == 3)
                    {
                        setVideoPlayingIconOff(); //执行“播放”的视频图标标记为“停止播放”
                    }
                    else
                    {
                        if (token == sendToken)//视频正常停止
                        {
                            Utils.LOG(TAG, "正常停止");
                            dismiss();
                        }
                    }
                    break;
                case VIDEO_PREPARE:
                    Utils.LOG(TAG, "VIDEO_PREPARE");
                    // Loading shows the play drawable and the loading text until VIDEO_PLAY or
                    // VIDEO_PAUSE arrives.
                    avPlay.setImageResource(R.drawable.local_playctrl_play);
                    setPlayingContent(mContext.getResources().getString(R.string.play_loading));
                    break;
                case VIDEO_PLAY:
                    Utils.LOG(TAG, "VIDEO_PLAY");
                    // Playback confirmation ends the pending-push window, so play-time reports
                    // update the bar again, and re-enables the play button.
                    if (bPushNewFile)
                        bPushNewFile = false;
                    canPlayBtnPressed = true;
                    isPause = false;
                    setPlayingContent(mPlayingName);
                    updatePlayBtnStatus();
                    break;
                case VIDEO_PAUSE:
                    Utils.LOG(TAG, "VIDEO_PAUSE");
                    canPlayBtnPressed = true;
                    isPause = true;
                    updatePlayBtnStatus();
                    break;
                case MUSIC_PREPARE:
                    Utils.LOG(TAG, "MUSIC_PREPARE");
                    // Unlike VIDEO_PREPARE, this leaves the play button icon as it is.
                    setPlayingContent(mContext.getResources().getString(R.string.play_loading));
                    break;
                case MUSIC_PLAY:
                    Utils.LOG(TAG, "MUSIC_PLAY");
                    Utils.LOG(TAG, "bPushNewFile:  " + bPushNewFile);
                    if (bPushNewFile) {
                        bPushNewFile = false;
                    }
                    canPlayBtnPressed = true;
                    isPause = false;
                    setPlayingContent(mPlayingName);
                    updatePlayBtnStatus();
                    break;
                case MUSIC_PAUSE:
                    Utils.LOG(TAG, "MUSIC_PAUSE");
                    canPlayBtnPressed = true;
                    isPause = true;
                    updatePlayBtnStatus();
                    break;
                case EVENT_REFRESH_PLAYTIME:
                    Utils.LOG(TAG, "EVENT_REFRESH_PLAYTIME");
                    // Advances one second from the bar's own progress and stops at mTotalTime; a
                    // total of 0 means the length is unknown, so there is no cap. Example:
                    // progress 59 with total 60 gives 60, which is not below 60, so it is held at
                    // 60.
                    int newProgress = playProgressSeekBar.getProgress() + 1;
                    if (newProgress < mTotalTime || mTotalTime == 0) {
                        setProgress(newProgress);
                        updatePlayTime(newProgress);
                    } else {
                        newProgress = mTotalTime;
                        setProgress(newProgress);
                        updatePlayTime(newProgress);
                    }
                    break;
                case INIT_CHANGE_VOICE_BTN_STATE: {
                    Utils.LOG(TAG, "INIT_CHANGE_VOICE_BTN_STATE");
                    Utils.LOG(TAG, "电视音量：" + msg.arg1);
                    // arg1 is the volume read in show(); 0 selects the mute icon and any other
                    // value the normal one.
                    if (msg.arg1 == 0) {
                        avVoice.setImageResource(R.drawable.local_playctrl_voice_mute); //图片替换为静音模式
                    } else {
                        Utils.LOG(TAG, "音量不为0");
                        avVoice.setImageResource(R.drawable.local_playctrl_voice);
                    }
                }
                break;
                case SET_VOICE: {
                    Utils.LOG(TAG, "SET_VOICE");
                    // Only in AUDIO_ONLY mode is the phone's music stream changed; flags 0 means
                    // no system volume UI or sound. In TV mode the level is sent only when the
                    // drag ends.
                    if (LANTvControl.getAvMode() == Config.AUDIO_ONLY) {
                        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, msg.arg1, 0);
                    }
                }
                break;
                case EVENT_UPDATE_SOUND_BAR_THUMB: {
                    Utils.LOG(TAG, "EVENT_UPDATE_SOUND_BAR_THUMB");
                    if (voiceSeekBar != null) {
                        // The float was boxed into obj by openSoundBar and is read back through
                        // its string form. Values within 1e-6 of zero count as muted, to allow for
                        // float rounding.
                        float scale = Float.parseFloat(msg.obj.toString());
                        Utils.LOG(TAG, "scale：  " + scale);
                        voiceSeekBar.setThumbPos(voiceSeekBar.getHeight(), null, scale, Integer.MIN_VALUE);
                        if (scale > -0.000001 && scale < 0.000001) {
                            Utils.LOG(TAG, "音量为0");
                            avVoice.setImageResource(R.drawable.local_playctrl_voice_mute); //图片替换为静音模式
                        } else {
                            Utils.LOG(TAG, "音量不为0");
                            avVoice.setImageResource(R.drawable.local_playctrl_voice);
                        }
                    }
                }
                break;
                case CLOSE_SOUND_BAR: {
                    Utils.LOG(TAG, "CLOSE_SOUND_BAR");
                    closeSoundBar();
                }
                break;
                case EVENT_LISTEN_TV: {
                    Utils.LOG(TAG, "message: EVENT_LISTEN_TV ");
                    // Passes getVolume(1) as the bar's maximum and getVolume(0) as its position.
                    voiceSeekBar.setMax(LANTvControl.getVolume(1));
                    voiceSeekBar.setProgress(LANTvControl.getVolume(0));
                }
                break;
                case EVENT_LISTEN_TV_WIHT_PHONE: {
                    Utils.LOG(TAG, "message: EVENT_LISTEN_TV_WIHT_PHONE ");
                    // Uses the phone's music stream range and level instead of the TV's.
                    voiceSeekBar.setMax(mAudioManager.getStreamMaxVolume( AudioManager.STREAM_MUSIC ));
                    voiceSeekBar.setProgress(mAudioManager.getStreamVolume( AudioManager.STREAM_MUSIC ));
                }
                break;
            }
        }
    }

    /**
     * Formats seconds as HH:MM:SS; the label is updated even while the user drags the seek bar.
     */
    public static void updatePlayTime(int playTime) {
        String strPlayTime = modifyTime(playTime);
        if (playedTimeTV != null) {
            playedTimeTV.setText(strPlayTime);
        }
    }

    public static void updateTotalTime(int totalTime) {
        String strTotalTime = modifyTime(totalTime);
        if (playTotalTimeTV != null) {
            playTotalTimeTV.setText(strTotalTime);
        }
    }

    /**
     * Ignored while the user is dragging the seek bar or during the 400 ms after release.
     */
    public static void setProgress(int playTime) {
        if (isUpdateTimeFromTV) {
            if (playProgressSeekBar != null) {
                playProgressSeekBar.setProgress(playTime);
            }
        }
    }

    /**
     * The maximum is the total length in seconds, so progress and seek positions are seconds too.
     */
    public static void setProgressBarMax(int totalTime) {
        if (playProgressSeekBar != null) {
            playProgressSeekBar.setMax(totalTime);//总时长
        }
    }

    public static void setPlayingContent(String str) {
        if (playingContentTV != null) {
            playingContentTV.setText(str);
        }
    }

    //播放栏重置
    public static void controlBarReset() {
        // Dereferences the views without null checks, so it needs initUI to have run; it also
        // zeroes the stored times and re-enables the play button.
        Utils.LOG(TAG, "controlBarReset()");
        playedTimeTV.setText("00:00:00");
        playTotalTimeTV.setText("00:00:00");
        playProgressSeekBar.setMax(0);
        playProgressSeekBar.setProgress(0);
        playingContentTV.setText(mContext.getResources().getString(R.string.isloading));
        avPlay.setImageResource(R.drawable.local_playctrl_pause);
        canPlayBtnPressed = true;
        mPlayTime = 0;
        mTotalTime = 0;
    }

    /**
     * Syncs the icon and the title line with isPause: paused shows the pause drawable and the
     * "paused" text, otherwise the play drawable and the track name.
     */
    public static void updatePlayBtnStatus() {
        Utils.LOG(TAG, "更新播放按钮图标  updatePlayBtnStatus()");
        if (isPause) {
            avPlay.setImageResource(R.drawable.local_playctrl_pause);
            setPlayingContent(mContext.getResources().getString(R.string.play_is_paused));
        } else {
            avPlay.setImageResource(R.drawable.local_playctrl_play);
            setPlayingContent(mPlayingName);
        }
    }

    public static boolean isControlBarOpen() {
        // False when the strip is collapsed to the pop button, hidden by hideAll, or not shown at
        // all.
        if (!isClosed && controllerBar != null && controllerBar.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    public static void clearData() {
        // Removes the windows, drops queued messages and forgets the handler, context and
        // instance, so the next getInstance rebuilds everything from scratch.
        dismiss();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        mContext = null;
        localMediaPlayCtrlBar = null;
    }

    /**
     * Expands the window to full width and puts y back at 0, so any drag of the pop button is
     * undone when the bar opens.
     */
    public static void openControlBar() {
        if (controllerBar != null) {
            popBtn.setVisibility(View.GONE);
        }
        if (popBtn != null) {
            controllerBar.setVisibility(View.VISIBLE);
        }
        if (wmParams != null) {
            wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wmParams.y = 0;
            wManager.updateViewLayout(mView, wmParams);
        }
    }

    public static void hideControlBar() {
        // The volume window is closed even when the bar is already closed; the strip then
        // collapses to a wrap-sized pop button that keeps its y offset.
        closeSoundBar();
        if (!isClosed) {
            if (controllerBar != null) {
                controllerBar.setVisibility(View.GONE);
            }
            if (popBtn != null) {
                popBtn.setVisibility(View.VISIBLE);
            }
            if (wmParams != null && mView != null) {
                wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                wManager.updateViewLayout(mView, wmParams);
            }
        }
    }

    public static boolean isClosed() {
        return isClosed;
    }

    public static void hideAll() {
        // The isHideAll guard stops a second call from overwriting iscontrollerBarShow with the
        // already-hidden state.
        closeSoundBar();
        if (isClosed || isHideAll)
            return;
        if (controllerBar != null) {
            if (controllerBar.getVisibility() == View.VISIBLE) {
                iscontrollerBarShow = true;
            } else {
                iscontrollerBarShow = false;
            }
            controllerBar.setVisibility(View.GONE);
        }
        if (popBtn != null) {
            popBtn.setVisibility(View.GONE);
        }
        if (wmParams != null && mView != null) {
            wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wManager.updateViewLayout(mView, wmParams);
        }
        isHideAll = true;
    }

    public static void resumeAll() {
        // Returns unless an earlier hideAll is still in effect, then restores either the full bar
        // or the pop button.
        if (isClosed || !isHideAll)
            return;
        if (!isHideAll)
            return;
        if (iscontrollerBarShow) {
            openControlBar();
        } else {
            if (popBtn != null) {
                popBtn.setVisibility(View.VISIBLE);
            }
        }
        isHideAll = false;
    }

    public static void show() {

        // Reads the volume off the main thread (phone stream in AUDIO_ONLY mode, TV level
        // otherwise) and hands it to the handler, which sets the volume icon.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Utils.LOG(TAG, "show()   run()  开启线程");
                int currentVolume = 0;
                if (LANTvControl.getAvMode() == Config.AUDIO_ONLY) {//带走听状态,需要获取手机音量
                    Utils.LOG(TAG, "当前带走听");
                    currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                } else {//非带走听,需要获取电视音量
                    Utils.LOG(TAG, "非带走听");
                    currentVolume = LANTvControl.getVolume(0);//当前电视音量
                }
                Utils.LOG(TAG, "currentVolume：" + currentVolume);
                Message msg = new Message();
                msg.what = INIT_CHANGE_VOICE_BTN_STATE;
                msg.arg1 = currentVolume;
                if (mHandler != null) {
                    mHandler.sendMessage(msg);
                }
            }
        }).start();
        wmParams = new WindowManager.LayoutParams();
        // NOT_FOCUSABLE keeps key focus with the app below, and NOT_TOUCH_MODAL lets touches
        // outside the strip reach the windows behind it.
        wmParams.type = SystemVersion.getShowToastType();
        wmParams.format = PixelFormat.RGBA_8888;
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Bottom gravity makes y an offset up from the bottom edge, which the drag code relies on.
        wmParams.gravity = Gravity.LEFT | Gravity.BOTTOM;

        wManager.addView(mView, wmParams);

        wmVoiceParams = new WindowManager.LayoutParams();
        wmVoiceParams.type = SystemVersion.getShowToastType();
        wmVoiceParams.format = PixelFormat.RGBA_8888;
        wmVoiceParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // The volume window takes its size from dimension resources and is anchored bottom-right.
        // Its y is 7.3% of the screen height, e.g. 1920 gives 140.
        wmVoiceParams.width = (int) mContext.getResources().getDimension(R.dimen.listbar_h);
        wmVoiceParams.height = (int) mContext.getResources().getDimension(R.dimen.vdetail_poster_height);
        wmVoiceParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        setVoiceSeekBarXPositon();
        wmVoiceParams.y = (int) (PhoneBaceInfo.getPhoneScreenHeight() * 0.073);

        // Added hidden; avVoice and closeSoundBar toggle it from here on.
        voiceSeekBarView.setVisibility(View.GONE);

        wManager.addView(voiceSeekBarView, wmVoiceParams);

        // The overlay opens expanded, with the pop button hidden.
        if (controllerBar != null) {
            popBtn.setVisibility(View.GONE);
        }
        if (popBtn != null) {
            controllerBar.setVisibility(View.VISIBLE);
        }
        isClosed = false;
    }

    //设置声音条X位置，依据设备屏幕宽度
    private static void setVoiceSeekBarXPositon() {
        int screenWidth = PhoneBaceInfo.getPhoneScreenWidth();
        if (screenWidth > 480) {
            wmVoiceParams.x = (int) (screenWidth * 0.07);
        } else {
            wmVoiceParams.x = (int) (screenWidth * 0.04);
        }
    }

    public static void dismiss() {
        Utils.LOG(TAG, "dismiss()");
        // removeView throws for a view that is not attached, for example during init() before any
        // show() or on a second dismiss(), so failures are ignored here.
        if (mView != null) {
            try {
                wManager.removeView(mView);
            } catch (Exception e) {

            }
        }
        if (voiceSeekBarView != null) {
            try {
                wManager.removeView(voiceSeekBarView);
            } catch (Exception e) {

            }
        }
        // The state is cleared even if no window was attached, which also turns off the list's
        // playing icon.
        clearState();
        isClosed = true;
    }

    public static void clearState() {
        waitingCount = 0;
        // Only the current type's icon and token are cleared; mType is reset last because the
        // branch reads it. isPause and mPlayIdx are left untouched.
        if (mType == 3) {
            setMusicPlayingIconOff();//执行“播放”的音频图标标记为“停止播放”
            musicSendToken = -1;
        } else if (mType == 2) {
            setVideoPlayingIconOff(); //执行“播放”的视频图标标记为“停止播放
            videoSendToken = -1;
        }
        mTotalTime = 0;
        mPlayTime = 0;
        bPushNewFile = false;
        canPlayBtnPressed = true;
        mType = -1;
    }

    /**
     * Parses the list's "m:s" or "h:m:s" duration into seconds, e.g. "1:02:03" gives 3723; any
     * other number of parts gives 0. A non-numeric part makes parseInt throw, which is not caught
     * here.
     */
    private static int getTotalTime(int id) {
        int timeTotal = 0;
        String nTotalTimeArr[] = MediaLocalSet.getInstance().getMediaLocalSet(mType).get(id).getMediaTotalTime().split(":");
        if (nTotalTimeArr.length == 2) {
            int min = Integer.parseInt(nTotalTimeArr[0]);
            int sec = Integer.parseInt(nTotalTimeArr[1]);
            timeTotal = (min * 60 + sec);
        } else if (nTotalTimeArr.length == 3) {
            int hour = Integer.parseInt(nTotalTimeArr[0]);
            int min = Integer.parseInt(nTotalTimeArr[1]);
            int sec = Integer.parseInt(nTotalTimeArr[2]);
            timeTotal = (hour * 3600 + min * 60 + sec);
        }
        return timeTotal;
    }

    //打开声音（电视/手机）进度条
    private void openSoundBar(View v) {
        Utils.LOG(TAG, "openSoundBar()");
        if (voiceSeekBarView != null) {
            updateSoundBarPosition();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    float scale = 0.0f;
                    if (LANTvControl.getAvMode() == Config.AUDIO_ONLY) {//带走听状态时，需要获取手机声音
                        Utils.LOG(TAG, "当前带走听");
                        int currentPhoneVolume = mAudioManager.getStreamVolume( AudioManager.STREAM_MUSIC );
                        float max = (float) mAudioManager.getStreamMaxVolume( AudioManager.STREAM_MUSIC );
                        voiceSeekBar.setMax((int) max);
                        voiceSeekBar.setProgress(currentPhoneVolume);
                        // Phone mode scales by the stream maximum, e.g. 7 of 15 gives about 0.467;
                        // TV mode below assumes a maximum of 100.
                        scale = (float) currentPhoneVolume / max;
                    } else {//非带走听时，需要获取电视声音
                        Utils.LOG(TAG, "非带走听");
                        int currentTvVolume = LANTvControl.getVolume(0);//当前电视音量
                        Utils.LOG(TAG, "currentTvVolume：" + currentTvVolume);
                        float max = 100;
                        voiceSeekBar.setMax((int) max);
                        voiceSeekBar.setProgress(currentTvVolume);
                        scale = (float) currentTvVolume / max;
                    }
                    Message msg = new Message();
                    msg.what = EVENT_UPDATE_SOUND_BAR_THUMB;
                    msg.obj = scale;
                    mHandler.sendMessage(msg);
                }
            }).start();
            voiceSeekBarView.setVisibility(View.VISIBLE);
        }
    }

    //更新声音条显示位置
    private void updateSoundBarPosition() {
        if (wmVoiceParams != null) {
            if (!isLandscape) {
                setVoiceSeekBarXPositon();
            } else {
                wmVoiceParams.x = (int) (PhoneBaceInfo.getPhoneScreenHeight() * 0.28);
            }
        }
    }

    //关闭声音（电视/手机）进度条
    public static void closeSoundBar() {
        if (voiceSeekBarView != null) {
            voiceSeekBarView.setVisibility(View.GONE);
        }
    }

    //播放的同时设置列表的音乐图标为“正在播放中”
    private static void setMusicPlayingIconOn() {
        Utils.LOG(TAG, "setMusicPlayingIconOn: ");
        ChApplication.musicPlayingPos = mPlayIdx;//设置“正在播放中”的音乐图标标记
        if ((MusicFragment.mHandler != null) && !isClosed)//通知Fragment刷新界面
        {
            MusicFragment.mHandler.sendEmptyMessage(711);
        }
    }

    //停止播放时设置列表的音频图标为“停止播放”
    public static void setMusicPlayingIconOff() {
        Utils.LOG(TAG, "setMusicPlayingIconOff: ");
        ChApplication.musicPlayingPos = -1;//没有播放时，将音频的播放图标标记为-1
        if (MusicFragment.mHandler != null)//通知Fragment刷新界面
        {
            MusicFragment.mHandler.sendEmptyMessage(711);
        }
    }

    //播放的同时设置列表的视频图标为“正在播放中”
    private static void setVideoPlayingIconOn() {
        Utils.LOG(TAG, "setVideoPlayingIconOn: ");
        ChApplication.videoPlayingPos = mPlayIdx; //设置“正在播放中”的视频图标标记
        if ((VideoFragment.mHandler != null) && !isClosed)//通知Fragment刷新界面
        {
            VideoFragment.mHandler.sendEmptyMessage(811);
        }
    }

    //停止播放时设置列表的视频图标为“停止播放”
    public static void setVideoPlayingIconOff() {
        Utils.LOG(TAG, "setVideoPlayingIconOff: ");
        ChApplication.videoPlayingPos = -1;    //没有播放时，将视频的播放图标标记为-1
        if (VideoFragment.mHandler != null)//通知Fragment刷新界面
        {
            VideoFragment.mHandler.sendEmptyMessage(811);
        }
    }

    public static int getType() {
        return mType;
    }

    /**
     * Seconds as last reported by the TV or taken from the list; 0 after a reset or stop.
     */
    public static int getVideoTotalTime() {
        Utils.LOG(TAG, "getVideoTotalTime()   mTotalTime:  " + mTotalTime);
        return mTotalTime;
    }

    public static void setType(int type) {
        mType = type;
    }

    public static void setPlayIdx(int idx) {
        mPlayIdx = idx;
    }

    public static void setPlayContent(String name) {
        mPlayingName = name;
    }

    /**
     * Setting this true suppresses play-time updates until the next MUSIC_PLAY or VIDEO_PLAY.
     */
    public static void setPushNewFile(boolean bPush) {
        bPushNewFile = bPush;
    }

    public static void setMusicSendToken(int token) {
        musicSendToken = token;
    }

    public static void setVideoSendToken(int token) {
        videoSendToken = token;
    }

    /**
     * Shown when a control needs the TV but LANTvControl reports no connection, or when a volume
     * set fails.
     */
    private static void displayToast() {
        if (mContext != null) {
            T.showCenterMessage(mContext, mContext.getResources().getString(R.string.check_connect_tv));
        }
    }

    /**
     * Draws 0–9999; a draw equal to the current video token is bumped by 1, so the new push never
     * reuses the token of the push it replaces. Example: current 4321 and draw 4321 give 4322.
     */
    public static int getVideoRandom() {
        int random = (int) (Math.random() * 10000);
        if (videoSendToken != -1 && videoSendToken == random) {
            //如果两个随机数重复了，则+1
            random += 1;
            Utils.LOG(TAG, "视频随机数重复！");
        }
        return random;
    }

    /**
     * Same as getVideoRandom, but compared only against the current music token.
     */
    public static int getMusicRandom() {
        int random = (int) (Math.random() * 10000);
        if (musicSendToken!=-1 && musicSendToken == random) {
            //如果两个随机数重复了，则+1
            random += 1;
            Utils.LOG(TAG, "音乐随机数重复！");
        }
        return random;
    }

    /**
     * Splits seconds into hours, minutes and seconds, each padded to at least two digits. Example:
     * 3725 gives 01:02:05; 360000 gives 100:00:00.
     */
    public static String modifyTime(int progress) {
        int hours = progress / 3600;
        int mini = (progress - hours * 3600) / 60;
        int sencond = (progress - (hours * 3600) - (mini * 60));
        String time = "";
        if (hours < 10) {
            time = time + "0" + hours + ":";
        } else {
            time = time + hours + ":";
        }
        if (mini < 10) {
            time = time + "0" + mini + ":";
        } else {
            time = time + mini + ":";
        }
        if (sencond < 10) {
            time = time + "0" + sencond;
        } else {
            time = time + sencond;
        }
        return time;
    }

    /**
     * While the user drags, each change posts SET_VOICE, which only has an effect in AUDIO_ONLY
     * mode. In TV mode the level is sent once on release, and the icon follows the final value.
     */
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (isStartSlideSeekbar) {
                Message msg = new Message();
                msg.arg1 = progress;
                msg.what = SET_VOICE;
                mHandler.sendMessage(msg);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isStartSlideSeekbar = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isStartSlideSeekbar = false;
            int progress = seekBar.getProgress();
            Utils.LOG(TAG, "音量条拖动结束:     进度： " + seekBar.getProgress());
            Utils.LOG(TAG, "音量条拖动结束:     电视模式： " + LANTvControl.getAvMode());
            // In AUDIO_ONLY mode the icon is left as it is on release.
            if (LANTvControl.getAvMode() != Config.AUDIO_ONLY) {
                if (LANTvControl.isConnectDevice()) {
                    boolean res = LANTvControl.setVolume(progress);
                    if (!res) {
                        displayToast();
                    }
                }
                if (progress == 0) {
                    avVoice.setImageResource(R.drawable.local_playctrl_voice_mute); //图片替换为静音模式
                } else {
                    avVoice.setImageResource(R.drawable.local_playctrl_voice);
                }
            }
        }
    };

    /**
     * Debounces prev/next for video. The bar resets at once, then after 500 ms the push runs only
     * if no later press bumped waitingCount and the index is unchanged. Example: three quick taps
     * make the count 1, 2, 3, and only the third runnable pushes.
     */
    private static void pushNewVideoFileDelay() {
        Utils.LOG(TAG, "pushNewVideoFileDelay(int)  mPlayIdx： " + mPlayIdx);
        waitingCount++;
        Utils.LOG(TAG, "pushNewVideoFileDelay(int)  waitingCount： " + waitingCount);
        // Set before the delay so that late play-time reports for the old file cannot move the
        // freshly reset bar.
        bPushNewFile = true;
        controlBarReset();//播放栏重置
        if (mHandler != null) {
            // Drops already-queued progress reports from the previous file.
            mHandler.removeMessages(EVENT_PLAY_TIME);//移除播放进度消息
        }
        final int number = waitingCount;
        final int currentIndex = mPlayIdx;
        Utils.LOG(TAG, "pushNewVideoFileDelay(int)  currentIndex： " + currentIndex);
        Handler delayHandler = new Handler();
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (number == waitingCount) {
                    if (mPlayIdx == currentIndex) {
                        try {
                            mPlayingName = MediaLocalSet.getInstance().getMediaLocalSet(mType).get(mPlayIdx).getMediaName();
                            // The new token is stored before the URI is built, so the TV's replies
                            // for this file match it. Any failure is only printed, and the bar
                            // stays reset.
                            videoSendToken = getVideoRandom();//设置随机数
                            Utils.LOG(TAG, "videoSendToken: " + videoSendToken);
                            String uri = Utils.makeUriFromPath(mPlayIdx, mType, MediaHttpServer.getInstance().getHttpServerIp(), MediaHttpServer.getInstance().getHttpServerPort(), videoSendToken);
                            MediaIppSet.getInstance().setURI(uri, null, null, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Utils.LOG(TAG, "500ms内又点击了");
                }
            }
        }, 500);
    }

    /**
     * Same debounce as the video version, but it stores musicSendToken and builds a music URI.
     */
    private static void pushNewMusicFileDelay() {
        Utils.LOG(TAG, "pushNewMusicFileDelay(int)  mPlayIdx： " + mPlayIdx);
        waitingCount++;
        Utils.LOG(TAG, "pushNewMusicFileDelay(int)  waitingCount： " + waitingCount);
        bPushNewFile = true;
        controlBarReset();//播放栏重置
        if (mHandler != null) {
            mHandler.removeMessages(EVENT_PLAY_TIME);//移除播放进度消息
        }
        final int number = waitingCount;
        final int currentIndex = mPlayIdx;
        Utils.LOG(TAG, "pushNewMusicFileDelay(int)  currentIndex： " + currentIndex);
        Handler delayHandler = new Handler();
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (number == waitingCount) {
                    if (mPlayIdx == currentIndex) {
                        try {
                            mPlayingName = MediaLocalSet.getInstance().getMediaLocalSet(mType).get(mPlayIdx).getMediaName();
                            musicSendToken = getMusicRandom();//设置随机数
                            Utils.LOG(TAG, "musicSendToken: " + musicSendToken);
                            String uri = Utils.makeUriFromPath(mPlayIdx, mType, MediaHttpServer.getInstance().getHttpServerIp(), MediaHttpServer.getInstance().getHttpServerPort(), musicSendToken);
                            MediaIppSet.getInstance().setURI(uri, null, null, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Utils.LOG(TAG, "500ms内又点击了");
                }
            }
        }, 500);
    }

    /**
     * Compares the TV's total with the list's stored duration. A gap of 2 seconds or more rewrites
     * the list entry from mTotalTime, passed to Utils.convert in milliseconds, e.g. 205 s vs 203 s
     * is rewritten. Any failure is only printed.
     */
    public static void checkTotalTime() {
        Utils.LOG(TAG, "checkTotalTime()");
        try {
            String totalStr = MediaLocalSet.getInstance().getMediaLocalSet(mType).get(mPlayIdx).getMediaTotalTime();
            Utils.LOG(TAG, "totalStr:  " + totalStr);
            int lTotalTime = Utils.reconvert(totalStr);
            Utils.LOG(TAG, "lTotalTime:  " + lTotalTime);
            Utils.LOG(TAG, "mTotalTime:  " + mTotalTime);
            if (Math.abs(mTotalTime - lTotalTime) >= 2) {
                MediaLocalSet.getInstance().getMediaLocalSet(mType).get(mPlayIdx).setMediaTotalTime(Utils.convert(mTotalTime * 1000));
            } else {
                Utils.LOG(TAG, "不需要调整");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows a floating playback control strip over other apps while a stream plays on a LAN-connected
 * TV, and relays its mute, volume and stop actions to the TV through LANTvControl. All state lives
 * in static fields, so constructing a new instance first removes any strip left by the previous
 * one and then rebuilds the views. show() must be called afterwards to add the strip to the
 * WindowManager; it clears isClosed, which the open, hide, refresh and hide-all methods check
 * before touching views. The strip switches between a full-width bar and a small pop button by
 * swapping visibility and resizing the window. PlayStatusHandler receives status codes and can
 * stop or dismiss the strip.
 */
package com.syvovio.mscreensynergy.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syvovio.mscreensynergy.constant.Config;
import com.syvovio.mscreensynergy.constant.PhoneBaceInfo;
import com.syvovio.mscreensynergy.core.LANTvControl;
import com.syvovio.mscreensynergy.utils.SystemVersion;
import com.syvovio.mscreensynergy.utils.T;
import com.syvovio.mscreensynergy.utils.TimeUtil;
import com.syvovio.scmscreensynergy.R;

import org.json.JSONObject;

public class PlayControlBar {
	/**
	 * Event codes are offset from 400, so for example EVENT_DMR_GONE is 412 and TVdiconnect is
	 * 434. This keeps them clear of the 100 to 199 status codes below, which share
	 * PlayStatusHandler's switch.
	 */
	private static final int EVENT_BASE = 400;
	public static final int EVENT_DMR_GONE = EVENT_BASE + 12;
	public static final int EVENT_DMR_IPP_ADDR_SUCCESS = EVENT_BASE + 13;
	public static final int EVENT_DMR_IPP_PLAY_SEND_SUCCESS = EVENT_BASE + 14;
	public static final int EVENT_DMR_IPP_PAUSE_SEND_SUCCESS = EVENT_BASE + 15;
	public static final int EVENT_DMR_IPP_STOP_SEND_SUCCESS = EVENT_BASE + 16;
	public static final int EVENT_POPWIDOW_DISMISS = EVENT_BASE + 30;
	public static final int EVENT_POPWIDOW_STOP_KEY = EVENT_BASE + 31;
	public static final int EVENT_POPWIDOW_PREV_KEY = EVENT_BASE + 32;
	public static final int EVENT_POPWIDOW_NEXT_KEY = EVENT_BASE + 33;
	public static final int TVdiconnect = EVENT_BASE + 34;
	public static final int EVENT_LISTEN_TV_WIHT_PHONE = EVENT_BASE + 37;
	public final static int EVENT_LISTEN_TV = EVENT_BASE + 38;

	/**
	 * Holds the application context rather than the caller's, so this static reference does not
	 * keep the creating component alive; it is used for toasts and resources.
	 */
	private static Context mContext = null;
	/**
	 * Created fresh by each constructor in initElements, and bound to the looper of the thread
	 * that constructs the bar.
	 */
	public static Handler mHandler = null;
	private static WindowManager wManager = null;
	private static WindowManager.LayoutParams wmParams = null;
	private static WindowManager.LayoutParams wmLp = null;

	private static View mView = null;
	private static Button popBtn = null;
	private static LinearLayout controllerBar = null;
	public static ImageButton playCtrlHideBtn = null;
	public static TextView playingContentTV = null;
	public static TextView volumeCountText = null;
	public static ImageButton stopBtn = null;
	public static ImageButton directbroadTrans = null;
	public static ImageButton avVoice = null;
	public static SeekBar voiceSeekBar = null;
	/**
	 * Stays true until show() adds the view, and becomes true again after dismiss(); most view
	 * updates check it first.
	 */
	public static boolean isClosed = true;
	public static String playToken = null;
	private static int videoTimeStamp = 0;
	public static int mPlayTime = 0, mTotalTime = 0;
	public static boolean hasPlayController = false;
	
	private static JSONObject playJson = null;
	public static String playingChannelName = "";
	public static Handler myHandler = null;
	

	/**
	 * Set by hideAll so that resumeAll knows whether to reopen the full bar or show only the pop
	 * button.
	 */
	public static boolean iscontrollerBarShow = false;
	public static final int STOP_PLAY = 9100;
	public static boolean isHideAll = false;

	/**
	 * These status codes are switched on in PlayStatusHandler, which has cases only for PLAY,
	 * PAUSE and STOP.
	 */
	public static final short SEND_MOBIL_STATUS_ERROR = 199;// 向电视发送状态信息
	public static final short SEND_MOBIL_STATUS_STOP = 100;// 向电视发送状态信息
	public static final short SEND_MOBIL_STATUS_CURRENTPOSION = 102;// 向电视发送状态信息
	public static final short SEND_MOBIL_STATUS_DURTION = 101;// 向电视发送状态信息
	public static final short SEND_MOBIL_STATUS_PREPARE = 103;// 向电视发送状态信息
	public static final short SEND_MOBIL_STATUS_PLAY = 104;// 向电视发送状态信息
	public static final short SEND_MOBIL_STATUS_PAUSE = 105;// 向电视发送状态信息

	/**
	 * Order matters here. dismiss removes any previous strip while mView still points at it, and
	 * initParams then clears mView. The channel name must be set after initParams blanks it and
	 * before initUI copies it into the title view.
	 */
	public PlayControlBar(Context context, String channelName) {
		mContext = context.getApplicationContext();
		wManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		dismiss();// 如果当前需要加载悬浮框，并且悬浮框已经存在，就消除

		initParams();
		this.playingChannelName = channelName;
		initUI();
		initElements();
	}

	public static void RegisterHandler(Handler handler) {
		myHandler = handler;
	}

	/**
	 * 初始化所有全局变量
	 */
	private void initParams() {
		// Resets the play counters for the new session and marks that a controller now exists.
		mPlayTime = 0;
		mTotalTime = 0;
		hasPlayController = true;
		mView = null;
		playingChannelName = "";
	}

	/**
	 * 初始化界面元素
	 */
	private void initUI() {
		// Inflated with a null parent because the view becomes a window root through
		// WindowManager.addView in show().
		mView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.direct_request_playcontrol_layout, null);
		voiceSeekBar = (SeekBar) mView.findViewById(R.id.sound);
		voiceSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
		voiceSeekBar.setMax(100);
		controllerBar = (LinearLayout) mView.findViewById(R.id.controllerBar);
		playCtrlHideBtn = (ImageButton) mView.findViewById(R.id.pushHideImageBtn);
		stopBtn = (ImageButton) mView.findViewById(R.id.stopBtn);
		playingContentTV = (TextView) mView.findViewById(R.id.playingContentTextView);
		playingContentTV.setText(playingChannelName);
		volumeCountText = (TextView) mView.findViewById(R.id.voiceVolume);
		avVoice = (ImageButton) mView.findViewById(R.id.voiceBtn);
		popBtn = (Button) mView.findViewById(R.id.popBtn);
	}

	/**
	 * @Descrb 初始化元素 注册事件监听
	 * @return void
	 */
	private void initElements() {

		// 注册handler ，接收消息发送状态
		mHandler = new PlayStatusHandler();

		/** 更新seekBar ****/
		int volume = LANTvControl.getVolume(0);
		// A mute value of 0 means sound is on; any other value shows the muted icon. The same
		// mapping is used after each mute toggle and in refreshControlBar.
		int mute = LANTvControl.getMute();
		if (mute == 0) {
			avVoice.setImageResource(R.drawable.playcontroller_sound_btn);
		} else {
			avVoice.setImageResource(R.drawable.playcontroller_sound_off_btn);
		}
		volumeCountText.setText(String.valueOf(volume));
		voiceSeekBar.setProgress(volume);
		/** 更新seekBar end ****/

		avVoice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The mute key is sent only while a TV is connected. The icon is then set from a
				// fresh getMute() read rather than flipped locally, and it is left unchanged when
				// sending fails.
				if (LANTvControl.isConnectDevice()) {
					boolean res = LANTvControl.setTVKey(KeyEvent.KEYCODE_VOLUME_MUTE);
					if (res) {
						// 更新按钮UI
						if (LANTvControl.getMute() == 0) {
							avVoice.setImageResource(R.drawable.playcontroller_sound_btn);
						} else {
							avVoice.setImageResource(R.drawable.playcontroller_sound_off_btn);
						}
					}
				} else {
					T.showCenterMessage(mContext, mContext.getResources().getString(R.string.bind_TV_notice));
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
			public void onClick(View arg0) {
				openControlBar();
			}
		});

		stopBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stop();
			}
		});

	}

	public static boolean isControlBarOpen() {
		// Reports the bar as open only after show(), and only while the full bar is visible rather
		// than just the pop button.
		if (isClosed || controllerBar == null) {
			return false;
		} else if (controllerBar.getVisibility() == View.VISIBLE) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 打开控制
	 */
	public static void openControlBar() {
		if (controllerBar != null) {
			popBtn.setVisibility(View.GONE);
		}
		if (popBtn != null) {
			controllerBar.setVisibility(View.VISIBLE);
		}
		// Widens the window to full width so the bar spans the screen. wmLp is null until show(),
		// so before that only the visibilities change.
		if (wmLp != null) {
			wmLp.width = WindowManager.LayoutParams.MATCH_PARENT;
			wmLp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			wManager.updateViewLayout(mView, wmLp);
		}
	}

	/**
	 * 隐藏控制
	 */
	public static void hideControlBar() {
		// Does nothing once dismissed, so a late click cannot update a removed view. Otherwise it
		// shrinks the window to wrap the pop button.
		if (!isClosed) {
			if (controllerBar != null) {
				controllerBar.setVisibility(View.GONE);
			}
			if (popBtn != null) {
				popBtn.setVisibility(View.VISIBLE);
			}
			if (wmLp != null && mView != null) {
				wmLp.width = WindowManager.LayoutParams.WRAP_CONTENT;
				wmLp.height = WindowManager.LayoutParams.WRAP_CONTENT;
				wManager.updateViewLayout(mView, wmLp);
			}

		}
	}

	/**
	 * 依据传入的状态更新操作条
	 * 
	 * @param mute
	 * @param volume
	 * @param channelName
	 */
	private void refreshControlBar(int mute, int volume, String channelName) {
		// A mute of -1, any negative volume and an empty channel name each mean that part is left
		// unchanged, so callers can refresh one field at a time. For example,
		// refreshControlBar(-1, 35, null) only sets the volume to 35.
		if (!isClosed) {
			if (mute != -1) {
				if (mute == 0) {
					avVoice.setImageResource(R.drawable.playcontroller_sound_btn);
				} else {
					avVoice.setImageResource(R.drawable.playcontroller_sound_off_btn);
				}
			}

			if (volume > -1) {
				volumeCountText.setText(String.valueOf(volume));
				voiceSeekBar.setProgress(volume);
			}

			if (!TextUtils.isEmpty(channelName)) {
				playingContentTV.setText(channelName);
			}
		}
	}

	public static boolean isClosed() {
		return isClosed;
	}

	
	

	public static void hideAll() {
		// The isHideAll guard stops a second call from overwriting the saved open state with
		// false, since the bar is already gone by then.
		if (!isClosed && isHideAll != true) {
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
			if (wmLp != null && mView != null) {
				wmLp.width = WindowManager.LayoutParams.WRAP_CONTENT;
				wmLp.height = WindowManager.LayoutParams.WRAP_CONTENT;
				wManager.updateViewLayout(mView, wmLp);
			}
			isHideAll = true;
		}
	}

	public static void resumeAll() {
		// Restores what hideAll saved: the full bar through openControlBar, or only the pop
		// button. It does nothing unless hideAll has run since the last resume.
		if (!isClosed && isHideAll == true) {
			if (isHideAll == true) {
				if (iscontrollerBarShow == true) {
					openControlBar();
				} else {
					if (popBtn != null) {
						popBtn.setVisibility(View.VISIBLE);
					}
				}
				isHideAll = false;
			}
		}
	}

	/**
	 * 打开悬浮框
	 */
	public static void show() {
		// The strip is added with wmLp, anchored bottom-left at full width and wrapping its
		// content height. FLAG_NOT_FOCUSABLE lets key events go to the window beneath, and
		// FLAG_NOT_TOUCH_MODAL lets touches outside the strip pass through.
		wmParams = new WindowManager.LayoutParams();
		wmParams.type = SystemVersion.getShowToastType();
		wmParams.format = PixelFormat.RGBA_8888;
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;		
		wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		wmParams.height = PhoneBaceInfo.getPhoneScreenWidth();
		wmParams.windowAnimations = R.style.playcontrollerWindowAnim;
		wmParams.gravity = Gravity.LEFT | Gravity.TOP;

		wmLp = new WindowManager.LayoutParams();
		wmLp.type = SystemVersion.getShowToastType();
		wmLp.format = PixelFormat.RGBA_8888;
		wmLp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		wmLp.width = WindowManager.LayoutParams.MATCH_PARENT;
		wmLp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		wmLp.gravity = Gravity.LEFT | Gravity.BOTTOM;

		// isClosed is cleared only after addView returns, so if addView throws, the strip stays
		// marked as closed.
		wManager.addView(mView, wmLp);
		isClosed = false;

	}

	/**
	 * 销毁悬浮框
	 */
	public static void dismiss() {
		// Failures from removeView, such as the view never having been added, are ignored.
		// isClosed is set in every case, so later calls treat the strip as gone.
		if (mView != null && wManager != null) {
			try {
				wManager.removeView(mView);
			} catch (Exception e) {
			}
		}
		isClosed = true;
	}

	/**
	 * @Descrb 为json填充随机的播放令牌
	 * @param json
	 * @return JSONObject
	 */
	private static JSONObject buildToken(JSONObject json) {
		// Puts a random string under playToken in the given JSON. The static playToken is updated
		// only if every put before it succeeds, because an exception skips the remaining steps and
		// is swallowed.
		try {
			String tmp = TimeUtil.getRandomString();
			json.put("playToken", tmp);
			playJson.put("videoTimeStamp", getTimeStamp());
			playToken = tmp;
		} catch (Exception e) {

		}
		return json;
	}

	/**
	 * @Descrb 停止视频播放并销毁悬浮框
	 * @return void
	 */
	public static void stop() {
		// Tells the TV to stop before removing the strip. Used by the stop button and by the STOP
		// status message.
		LANTvControl.stopPlay();
		dismiss();
	}

	/**
	 * The first progress callback after construction only sets this flag. initElements calls
	 * setProgress after the listener is attached, and that change lands here, so it is not sent
	 * back to the TV as a volume command; later changes are sent.
	 */
	private boolean seekbar_flag = false;
	/**
	 * @Descrb Slid 控制音量条 的监听器
	 */
	private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar VerticalSeekBar) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar VerticalSeekBar) {
			// Touching the slider unmutes first: if the TV reports muted, the mute key toggles it,
			// and the icon follows the state read back afterwards.
			int mute = LANTvControl.getMute();
			if (mute != 0) {
				boolean res = LANTvControl.setTVKey(KeyEvent.KEYCODE_VOLUME_MUTE);
				if (res) {
					// 更新按钮UI
					if (LANTvControl.getMute() == 0) {
						avVoice.setImageResource(R.drawable.playcontroller_sound_btn);
					} else {
						avVoice.setImageResource(R.drawable.playcontroller_sound_off_btn);
					}
				}
			}
		}
		@Override
		public void onProgressChanged(SeekBar VerticalSeekBar, int progress, boolean fromUser) {
			if (LANTvControl.isConnectDevice()) {
				if(!seekbar_flag){
					seekbar_flag = true;
				}else{
					// A failed set shows the bind-TV notice, but the text is still updated to the
					// slider value.
					boolean res = LANTvControl.setVolume(progress);
					if (!res) {
						T.showCenterMessage(mContext, mContext.getResources().getString(R.string.bind_TV_notice));
					}
					volumeCountText.setText(String.valueOf(progress));
				}
				
			} else {
				T.showCenterMessage(mContext, mContext.getResources().getString(R.string.bind_TV_notice));
			}
		}
	};

	/**
	 * Stores the play position that buildToken later writes into the play JSON.
	 */
	public static void setTimeStamp(int timestamp) {
		videoTimeStamp = timestamp;
	}

	public static int getTimeStamp() {
		return videoTimeStamp;
	}

	public static String getDetailMovieName() {
		return playingChannelName;
	}

	/**
	 * 判断手机的播放状态
	 */
	private static class PlayStatusHandler extends Handler {
		/**
		 * PAUSE only swaps an icon, STOP stops the TV and removes the strip, and TVdiconnect only
		 * removes the strip. All other codes, including the 400-based events, fall through without
		 * effect.
		 */
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SEND_MOBIL_STATUS_PLAY:
				Config.debugPrint("PlayControlBar"," PlayStatusHandler msg:SEND_MOBIL_STATUS_PLAY");
				break;
			case SEND_MOBIL_STATUS_PAUSE:
				if (directbroadTrans != null) {
					directbroadTrans.setImageResource(R.drawable.local_playctrl_pause);
				}
				break;
			case SEND_MOBIL_STATUS_STOP:
				stop();
				break;
			case TVdiconnect:
				dismiss();
				break;
			default:
				break;
			}
		}
	}
}

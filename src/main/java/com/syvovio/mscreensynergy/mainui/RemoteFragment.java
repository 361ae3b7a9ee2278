/*
 * Drives a TV remote-control screen. The power, home, menu, back, channel, volume, mute and four
 * colour keys each send a key code through LANTvControl, and the number key opens a digit dialog.
 * A touch pad works in one of two modes: in TV mode taps and swipes become OK and direction keys,
 * and in mouse mode relative moves are sent through a SendParamsRunnable started on a new thread.
 * Clicks flow through onClick and onLongClick into doPressEvent and doLongPressEvent, and most
 * actions first check LANTvControl.isConnectDevice(); when there is no connection they show a
 * connect-TV message. mHandler receives power-state and mouse-mode messages and repaints the power
 * key. Its fields TV_ON_OFF, doing and bSwitchBgHighLight decide whether a power click shuts the
 * TV down, wakes it or is ignored.
 */
package com.syvovio.mscreensynergy.mainui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovio.mscreensynergy.constant.Config;
import com.syvovio.mscreensynergy.constant.TvBaceInfo;
import com.syvovio.mscreensynergy.core.IppCallback;
import com.syvovio.mscreensynergy.core.LANTvControl;
import com.syvovio.mscreensynergy.core.VersionCompatibility;
import com.syvovio.mscreensynergy.localmedia.Utils;
import com.syvovio.mscreensynergy.utils.NetWorkUtils;
import com.syvovio.mscreensynergy.widget.ChVirtualDigitalKeyBoard;
import com.syvovio.mscreensynergy.widget.MouseView;
import com.syvovio.scmscreensynergy.R;

import java.io.UnsupportedEncodingException;

import org.apache.commons.codec.binary.Base64;

/**
 * Fragment that serves as the click and long-click listener for the key layouts; the touch pad and
 * the colour keys use their own listener objects.
 */
@SuppressLint("NewApi") public class RemoteFragment extends BaseFragment implements OnClickListener,
		OnLongClickListener {

	public static final String TAG = "RemoteFragment";

	public static final int MESSAGE_KEYBOARD = 50;

	private Context mContext;

	private View mView;

	// hint the mouse UI
	private ImageView hintImg;

	private Button mousebtn;

	private RelativeLayout switch_layout;
	private RelativeLayout home_layout;
	private RelativeLayout menu_layout;
	private RelativeLayout back_layout;
	private RelativeLayout num_layout;
	private RelativeLayout programadd_layout;
	private RelativeLayout programsub_layout;
	private RelativeLayout volumeadd_layout;
	private RelativeLayout volumesub_layout;
	private RelativeLayout mute_layout;

	private ImageButton redButton;
	private ImageButton greenButton;
	private ImageButton yellowButton;
	private ImageButton blueButton;

	/**
	 * Last pointer position, used as the base for move deltas. The value 10000 means no touch yet,
	 * and responsMoveEvent does nothing until ACTION_DOWN replaces it. originx and originy keep
	 * the down point for the whole gesture, so ACTION_UP measures the full swipe from there.
	 */
	private int x = 10000;
	private int y = 10000;
	// 纪录初始滑动坐标点
	private int originx = 10000;
	private int originy = 10000;
	// 取得震动器的实例
	private Vibrator myVibrator = null;
	// 震动的时间
	private final int vibratorTime = 50;
	private MouseView mouseView;

	// 定制发送鼠标消息的线程
	private Thread sendThread;
	private Thread sendMouseThread;

	// 数字键盘
	private ChVirtualDigitalKeyBoard keyboardDialog = null;

	/**
	 * Every assignment sets isTVMode and isMouseMode together to opposite values, so exactly one
	 * is true; the touch handling branches on them.
	 */
	private boolean isTVMode = true;
	private boolean isMouseMode = false;

	/** 首次多点触摸控制 */
	private boolean isTwoFingersOnScreenCur = false;

	/**
	 * Cleared when a second pointer comes down. While it is false, one-finger moves and the
	 * mouse-mode tap send nothing until the next ACTION_DOWN sets it again.
	 */
	private boolean isOneFingersPressDown = true;

	/**
	 * Created on the first mouse event and reused for every later one; each event runs it again on
	 * a new Thread.
	 */
	private SendParamsRunnable sendMouseParamsRunnable = null;
	// 声明消息处理全局变量
	public static Handler handler = null;

	// 长按处理事件
	private Handler repeatHandler = new Handler();
	/**
	 * Id of the volume key being held; repeatTask reads it to pick which key code to resend.
	 */
	private int nowCommands = 0;
	/**
	 * True while a volume long press is repeating. It is cleared by ACTION_UP on any key layout,
	 * or by ACTION_SCROLL or ACTION_UP on the scroll view.
	 */
	private boolean repeatFlag = false;

	/**
	 * Whether the TV counts as on. Connection message 51, or starting the UI already connected,
	 * sets it, and message 52 clears it. A power click sends shutdown only while it is true.
	 */
	private boolean TV_ON_OFF = false;
	/**
	 * Blocks a second power request while a shutdown or wake-up is pending. It is set when the
	 * request is sent and cleared by a power-state message, or 5 s later by startCallTvUP.
	 */
	private boolean doing = false;
	/**
	 * True while the power key shows the highlight colour with the tel_on label; onClick tries a
	 * wake-up only in that state.
	 */
	private boolean bSwitchBgHighLight = false;

	/**
	 * Fade-out played on the mouse view at ACTION_UP; initAnimation sets its duration and end
	 * listener.
	 */
	private Animation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
	/**
	 * Message code for syncing mouse mode; msg.obj must be a Boolean, with true meaning mouse
	 * mode.
	 */
	public static final int UPDATE_MOUSE_BTN = 0x120;

	/**
	 * Built in the constructor, so it exists before onCreate publishes it through the static
	 * handler and before onCreateView registers it.
	 */
	Handler mHandler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.LOG(TAG, "onCreate()");
		// 获取到的是系统的震动服务
		myVibrator = (Vibrator) getActivity().getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
		// Exposes this fragment's handler to code that posts through the static field.
		handler = mHandler;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		Utils.LOG(TAG, "setUserVisibleHint(boolean)");
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Utils.LOG(TAG, "onCreateView()");

		mContext = getActivity();
		mView = inflater.inflate(R.layout.tele_contr_layout, container, false);

		// Registers the handler so that power-state and connection messages reach handleMessage.
		IppCallback.registerPowerCallBackHandler(mHandler);
		LANTvControl.regesiterCallBackHandler(mHandler);

		// These four init steps all look up views inside mView, so they must run after the
		// inflate.
		initUI();
		initTextViewEvent();
		registeTV_Mouse_Mode_ViewListener();
		initAnimation();
		return mView;
	}

	@SuppressLint("HandlerLeak")
	public RemoteFragment() {
		// Power messages 3, 1, 0 and 101 take effect only when the current platform is mtk5658 or
		// mstar6586. Each one clears doing and re-enables the power key. Message 3 highlights the
		// key with tel_on; the other three make it transparent with tel_off.
		mHandler = new Handler() {

			@Override
			public void handleMessage(android.os.Message msg) {
				Utils.LOG(TAG, "msg.what====>" + msg.what);
				// 100 不处理
				if (msg.what != 100) {
					if (msg.what == 3) { // 电视关机回调接口
						if (TvBaceInfo.getTvPlatform().equals(TvBaceInfo.mtk5658)
								|| TvBaceInfo.getTvPlatform().equals(TvBaceInfo.mstar6586)) {
							Utils.LOG(TAG, "5658  收到遥控器关机消息");
							doing = false;
							switch_layout.setClickable(true);

							Utils.LOG(TAG, "5658，将其设为高亮");

							bSwitchBgHighLight = true;
							switch_layout.setBackgroundColor(Color.rgb(64, 152, 226));
							powerTexView.setText(R.string.tel_on);
						} else {
							Utils.LOG(TAG, "5508  收到遥控器关机消息  不响应");
						}
					} else if (msg.what == 1) {
						// Message 1, like 0 and 101 below, returns the key to the transparent
						// tel_off look.
						if (TvBaceInfo.getTvPlatform().equals(TvBaceInfo.mtk5658)
								|| TvBaceInfo.getTvPlatform().equals(TvBaceInfo.mstar6586)) {
							doing = false;
							switch_layout.setClickable(true);

							Utils.LOG(TAG, "5658，将其设为透明背景");

							bSwitchBgHighLight = false;

							switch_layout.setBackgroundColor(Color.TRANSPARENT);
							powerTexView.setText(R.string.tel_off);
						}
					} else if (msg.what == 0) {
						if (TvBaceInfo.getTvPlatform().equals(TvBaceInfo.mtk5658)
								|| TvBaceInfo.getTvPlatform().equals(TvBaceInfo.mstar6586)) {
							doing = false;
							switch_layout.setClickable(true);
							Utils.LOG(TAG, "5658，将其设为透明背景");

							bSwitchBgHighLight = false;

							switch_layout.setBackgroundColor(Color.TRANSPARENT);
							powerTexView.setText(R.string.tel_off);
						}
					} else if (msg.what == 101) {
						if (TvBaceInfo.getTvPlatform().equals(TvBaceInfo.mtk5658)
								|| TvBaceInfo.getTvPlatform().equals(TvBaceInfo.mstar6586)) {
							doing = false;
							switch_layout.setClickable(true);

							Utils.LOG(TAG, "5658，将其设为透明背景");

							// Of these three messages, only 101 also marks the TV as on.
							TV_ON_OFF = true;
							bSwitchBgHighLight = false;

							switch_layout.setBackgroundColor(Color.TRANSPARENT);
							powerTexView.setText(R.string.tel_off);
						}
					} else if (msg.what == 51) {
						// Message 51 unlocks the key and sets TV_ON_OFF on every platform. The
						// label depends on the platform: tel_off for mtk5658 and mstar6586,
						// tel_onoff for all others.
						Utils.LOG(TAG, "连接上电视时改变电源键状态");
						doing = false;
						switch_layout.setClickable(true);

						TV_ON_OFF = true;

						Utils.LOG(TAG, "连接上电视将其设为透明背景");

						bSwitchBgHighLight = false;

						switch_layout.setBackgroundColor(Color.TRANSPARENT);

						if (TvBaceInfo.getTvPlatform().equals(TvBaceInfo.mtk5658)
								|| TvBaceInfo.getTvPlatform().equals(TvBaceInfo.mstar6586)) {
							powerTexView.setText(R.string.tel_off);
						} else {
							powerTexView.setText(R.string.tel_onoff);
						}
					} else if (msg.what == 88) {
						// Message 88 only unlocks the power key and leaves its look as it is.
						if (TvBaceInfo.getPreConnectedTvType().equals(TvBaceInfo.mtk5658)
								|| TvBaceInfo.getTvPlatform().equals(TvBaceInfo.mstar6586)) {
							doing = false;
							switch_layout.setClickable(true);
						}
					} else if (msg.what == LANTvControl.POWER_MODE_UNKNOWN) {
						// An unknown power state resets the key to transparent with the neutral
						// tel_onoff label. It leaves doing and clickability unchanged.
						Utils.LOG(TAG, "未知电源状态，将其设为透明背景");

						bSwitchBgHighLight = false;

						switch_layout.setBackgroundColor(Color.TRANSPARENT);
						powerTexView.setText(R.string.tel_onoff);
					} else if (msg.what == 52) {
						if (TvBaceInfo.getPreConnectedTvType().equals(TvBaceInfo.mtk5658)
								|| TvBaceInfo.getTvPlatform().equals(TvBaceInfo.mstar6586)) {
							// Marks the TV as off and highlights the key, so a later click can try
							// a wake-up through waitTVopen.
							Utils.LOG(TAG, "电视丢失，将其设为高亮");

							TV_ON_OFF = false;

							bSwitchBgHighLight = true;

							switch_layout.setBackgroundColor(Color.rgb(64, 152, 226));
							powerTexView.setText(R.string.tel_on);
						}
					} else if (msg.what == UPDATE_MOUSE_BTN) {
						// The cast requires a Boolean obj. The mouse button below sends this same
						// message shape to GameFragment.
						Boolean tmp = (Boolean) msg.obj;
						Utils.LOG(TAG, "鼠标模式：" + tmp);
						if (tmp) {
							isMouseMode = true;
							isTVMode = false;
							if (mousebtn != null) {
								mousebtn.setBackgroundResource(R.drawable.mouse_on);
							}

						} else {
							isMouseMode = false;
							isTVMode = true;
							if (mousebtn != null) {
								mousebtn.setBackgroundResource(R.drawable.mouse_off);
							}

							// Leaving mouse mode stops the sender: setAlive(false) on the shared
							// runnable and interrupt() on the most recently started thread.
							if (sendMouseParamsRunnable != null) {
								sendMouseParamsRunnable.setAlive(false);
							}

							if (sendMouseThread != null) {
								sendMouseThread.interrupt();
							}
						}
					} else {
						Utils.LOG(TAG, "Unknown msg: " + msg.what);
					}
				}
			}
		};

	}

	private void initUI() {
		hintImg = (ImageView) mView.findViewById(R.id.hintImg);
		mousebtn = (Button) mView.findViewById(R.id.mouse_mode);
		mousebtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The mode toggles only while connected; otherwise the connect-TV message is shown
				// and the button keeps its state.
				if (!LANTvControl.isConnectDevice()) {
					// 未连接电视  需要提示连接电视信息
					showConnectTvToast();
				} else {
					if (isMouseMode) {
						Utils.LOG(TAG, "变为TV模式");
						isMouseMode = false;
						isTVMode = true;
						mousebtn.setBackgroundResource(R.drawable.mouse_off);

						if (sendMouseParamsRunnable != null) {
							sendMouseParamsRunnable.setAlive(false);
						}
						if (sendMouseThread != null) {
							sendMouseThread.interrupt();
						}
					} else {
						Utils.LOG(TAG, "变为鼠标模式");
						isMouseMode = true;
						isTVMode = false;

						mousebtn.setBackgroundResource(R.drawable.mouse_on);
					}
					// 连接界面与按键界面同步更新鼠标模式
					if (GameFragment.gameHandler != null) {
						// Passes the new mode as msg.obj, in the same UPDATE_MOUSE_BTN shape that
						// this class's handler accepts.
						Message msg = new Message();
						msg.what = RemoteFragment.UPDATE_MOUSE_BTN;
						msg.obj = isMouseMode;
						GameFragment.gameHandler.sendMessage(msg);
					}

					myVibrator.vibrate(vibratorTime);
				}
			}
		});
	}

	private TextView powerTexView;

	private void initTextViewEvent() {
		Utils.LOG(TAG, "initTextViewEvent()");

		HorizontalScrollView hsv = (HorizontalScrollView) mView.findViewById(R.id.scrollview);
		hsv.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Scrolling or lifting a finger on the scroll view ends a volume repeat. Returning
				// false leaves the scroll itself to the view.
				if (event.getAction() == MotionEvent.ACTION_SCROLL || event.getAction() == MotionEvent.ACTION_UP) {
					repeatFlag = false;
					return false;
				}
				return false;
			}
		});
		
		// 电源开关按键
		switch_layout = (RelativeLayout) mView.findViewById(R.id.tel_onoff);
		// The power key gets both click and long-click handling; keyTouchListener ends a repeat on
		// release and passes the event on.
		switch_layout.setOnClickListener(this);
		switch_layout.setOnLongClickListener(this);
		switch_layout.setOnTouchListener(keyTouchListener);

		powerTexView = (TextView) mView.findViewById(R.id.text_tel_onoff);
		powerTexView.setText(R.string.tel_onoff);

		// A new view starts with no pending power request, whatever the fragment held before.
		doing = false;

		/**
		 * 遥控器界面初始化时按键状态显示
		 * 
		 * 已连接电视   直接透明背景
		 * 
		 * 未连接电视
		 * 
		 * 	    之前未连接电视  透明背景
		 * 
		 * 		之前连接电视为5508   透明背景
		 * 
		 * 		之前连接电视为5658   高亮背景
		 */
		if (LANTvControl.isConnectDevice()) {
			Utils.LOG(TAG, "UI初始化  已连接电视");

			TV_ON_OFF = true;

			bSwitchBgHighLight = false;
			switch_layout.setClickable(true);
			switch_layout.setBackgroundColor(Color.TRANSPARENT);

			// When connected, only mtk5658 and mstar6586 switch the label to tel_off; other
			// platforms keep the tel_onoff label set above.
			if (TvBaceInfo.getTvPlatform().equals(TvBaceInfo.mtk5658)
					|| TvBaceInfo.getTvPlatform().equals(TvBaceInfo.mstar6586)) {
				Utils.LOG(TAG, "UI初始化  已连接电视  5658");
				powerTexView.setText(R.string.tel_off);
			}
		} else {
			Utils.LOG(TAG, "UI初始化  未连接电视");
			String preConnectDeviceName = TvBaceInfo.getPreConnectedTvName();
			Utils.LOG(TAG, "初始化  之前连接电视名字:  " + preConnectDeviceName);

			// A null or empty name means no TV was connected before.
			if (preConnectDeviceName == null || preConnectDeviceName.equals("")) {
				Utils.LOG(TAG, "之前没有连接过电视");

				switch_layout.setBackgroundColor(Color.TRANSPARENT);

				bSwitchBgHighLight = false;
			} else {
				Utils.LOG(TAG, "之前连接电视名字不为空");
				String lastConnectTvPlatformType = TvBaceInfo.getPreConnectedTvType();
				Utils.LOG(TAG, "之前连接电视平台类型:  " + lastConnectTvPlatformType);

				// If the previous TV was mtk5658 or mstar6586, the key is highlighted with tel_on
				// so that a click can try to wake it.
				if (lastConnectTvPlatformType.equals(TvBaceInfo.mtk5658)
						|| lastConnectTvPlatformType.equals(TvBaceInfo.mstar6586)) {
					Utils.LOG(TAG, "之前连接电视为5658");
					if (!LANTvControl.isConnectDevice()) {

						Utils.LOG(TAG, "未连接电视，5658非高亮，将其设为高亮");

						switch_layout.setBackgroundColor(Color.rgb(64, 152, 226));
						bSwitchBgHighLight = true;
						powerTexView.setText(R.string.tel_on);
					}

				} else {
					Utils.LOG(TAG, "之前连接电视为5508");
					switch_layout.setBackgroundColor(Color.TRANSPARENT);

					bSwitchBgHighLight = false;
				}
			}
		}

		// HOME键
		home_layout = (RelativeLayout) mView.findViewById(R.id.tel_home);
		home_layout.setOnClickListener(this);
		home_layout.setOnTouchListener(keyTouchListener);
		// MENU 键
		menu_layout = (RelativeLayout) mView.findViewById(R.id.tel_menu);
		menu_layout.setOnClickListener(this);
		menu_layout.setOnTouchListener(keyTouchListener);
		// Only the power, menu and two volume keys have long-click handling; the other keys only
		// respond to clicks.
		menu_layout.setOnLongClickListener(this);
		// BACK键
		back_layout = (RelativeLayout) mView.findViewById(R.id.tel_back);
		back_layout.setOnClickListener(this);
		back_layout.setOnTouchListener(keyTouchListener);

		// 数字键
		num_layout = (RelativeLayout) mView.findViewById(R.id.tel_num);
		num_layout.setOnClickListener(this);
		num_layout.setOnTouchListener(keyTouchListener);

		// 频道+键
		programadd_layout = (RelativeLayout) mView.findViewById(R.id.programadd_set);
		programadd_layout.setOnClickListener(this);
		programadd_layout.setOnTouchListener(keyTouchListener);
		// 频道--键
		programsub_layout = (RelativeLayout) mView.findViewById(R.id.programsub_set);
		programsub_layout.setOnClickListener(this);
		programsub_layout.setOnTouchListener(keyTouchListener);
		// 音量+键
		volumeadd_layout = (RelativeLayout) mView.findViewById(R.id.volumeadd_set);
		volumeadd_layout.setOnClickListener(this);
		volumeadd_layout.setOnLongClickListener(this);
		volumeadd_layout.setOnTouchListener(keyTouchListener);
		// 音量--键
		volumesub_layout = (RelativeLayout) mView.findViewById(R.id.volumesub_set);
		volumesub_layout.setOnClickListener(this);
		volumesub_layout.setOnLongClickListener(this);
		volumesub_layout.setOnTouchListener(keyTouchListener);

		// 静音
		mute_layout = (RelativeLayout) mView.findViewById(R.id.mute_set);
		mute_layout.setOnClickListener(this);
		mute_layout.setOnTouchListener(keyTouchListener);

		// The colour keys use their own listener, which checks the connection itself instead of
		// going through onClick.
		redButton = (ImageButton) mView.findViewById(R.id.redbtn);
		redButton.setOnClickListener(RonClickListener);
		greenButton = (ImageButton) mView.findViewById(R.id.greenbtn);
		greenButton.setOnClickListener(RonClickListener);
		yellowButton = (ImageButton) mView.findViewById(R.id.yellowbtn);
		yellowButton.setOnClickListener(RonClickListener);
		blueButton = (ImageButton) mView.findViewById(R.id.bluebtn);
		blueButton.setOnClickListener(RonClickListener);
	}

	/**
	 * 注册鼠标视图触摸事件
	 * 
	 */
	@SuppressLint("NewApi") private void registeTV_Mouse_Mode_ViewListener() {
		// Alpha 0 hides the pad cursor until a touch makes showMouse reveal it.
		mouseView = (MouseView) mView.findViewById(R.id.mouseview);
		mouseView.setOnTouchListener(touchListener);
		mouseView.setAlpha(0.0F);
	}

	/**
	 * While repeatFlag holds, it reposts itself every 100 ms before sending. Once the flag is
	 * cleared, the pass already running still sends one key and then stops.
	 */
	private Runnable repeatTask = new Runnable() {

		@Override
		public void run() {
			Utils.LOG(TAG, "repeatTask     run()");

			if (repeatFlag) {
				repeatHandler.postDelayed(this, 100);
			}

			// The volume-up and volume-down ids send the same codes as their single clicks in
			// doPressEvent; any other id sends nothing.
			if (nowCommands == R.id.volumeadd_set) {
				LANTvControl.setTVKey(24);
			} else if (nowCommands == R.id.volumesub_set) {
				LANTvControl.setTVKey(25);
			}
		}
	};

	/**
	 * Posts the first pass at once. The caller checks repeatFlag first, so a second long press
	 * does not start a parallel loop.
	 */
	private void repeatAdjust(int idx) {
		repeatFlag = true;
		nowCommands = idx;
		repeatHandler.post(repeatTask);
	}

	/**
	 * Fades hintImg in over 800 ms. When that ends, an 800 ms fade-out starts, and its end hides
	 * the view, about 1.6 s in all. The caller sets the hint drawable beforehand.
	 */
	private void doShowHint() {
		Animation anim1 = new AlphaAnimation(0, 1);
		anim1.setDuration(800);
		final Animation anim2 = new AlphaAnimation(1, 0);
		anim2.setDuration(800);
		hintImg.setAnimation(anim1);
		anim1.start();

		anim1.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				hintImg.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Clears the finished fade-in before attaching the fade-out, so that only one
				// animation is bound to the view.
				hintImg.clearAnimation();
				hintImg.setAnimation(anim2);
				anim2.start();
			}
		});

		anim2.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				hintImg.setVisibility(View.GONE);
				hintImg.clearAnimation();
			}

		});
	}

	/**
	 * Runs when a touch ends: a 100 ms fade from 1 to 0.
	 */
	private void initAnimation() {
		alphaAnimation.setDuration(100);
		alphaAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (mouseView != null) {
					Utils.LOG(TAG, "initAnimation()  onAnimationEnd   将鼠标视图透明度设为0");

					// A view Animation changes only the drawing, not the view's alpha property.
					// Without this line the cursor would reappear at the alpha that showMouse set.
					mouseView.setAlpha(0.0F);
				}

			}
		});

	}

	// 鼠标视图触摸监听
	private OnTouchListener touchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Counts every pointer in the event, including one that is going up in an UP or
			// POINTER_UP action.
			int fingerCount = event.getPointerCount();
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// While not connected, the whole gesture is swallowed: isAlertConnectTV makes MOVE
				// and POINTER events return at once until ACTION_UP clears it.
				if (!LANTvControl.isConnectDevice()) {
					// 未连接电视  需要提示连接电视信息
					isAlertConnectTV = true;
					showConnectTvToast();
					return true;
				}
				// At the start of a gesture, the down point becomes both the move base and the
				// fixed origin, and both multi-finger flags are reset.
				x = (int) event.getX(event.getActionIndex());
				y = (int) event.getY(event.getActionIndex());
				originx = x;
				originy = y;

				isTwoFingersOnScreenCur = false;
				isOneFingersPressDown = true;
				Utils.LOG(TAG, "MotionEvent is == DOWN");
				mouseView.mouseState = 0;
				showMouse(255);
				break;
			case MotionEvent.ACTION_UP:
				if (isAlertConnectTV) {
					// 未连接电视 返回true
					isAlertConnectTV = false;
					return true;
				}
				boolean res;
				int finallyX = (int) event.getX(event.getActionIndex());
				int finallyY = (int) event.getY(event.getActionIndex());
				// The release fades the cursor out and gives MouseView its final position with
				// state 2.
				mouseView.startAnimation(alphaAnimation);
				mouseView.mouseState = 2;
				mouseView.moveX = finallyX;
				mouseView.moveY = finallyY;
				int absx = finallyX - originx;
				int absy = finallyY - originy;
				Utils.LOG(TAG, "MotionEvent == UP");
				// Tap test: the squared distance must be at most 100, which is within 10 px. For
				// example, origin (50, 50) and release (56, 58) give 36 + 64 = 100, a tap; a
				// release at (57, 58) gives 113, a swipe.
				if ((absx * absx + absy * absy) <= 100) {
					res = true;
				} else {
					res = false;
				}
				// Ends a one-finger gesture. In TV mode, a tap sends OK and a swipe sends a
				// direction key, both followed by the hint animation. In mouse mode, only a tap
				// sends anything (action 7), and only if no second finger came down.
				if ((!isTwoFingersOnScreenCur && fingerCount ==  1)) {
					if (isTVMode) {
						Utils.LOG(TAG, "current is == isTVMode");
						if (res) {
							updateCurrentEvent(0);
							hintImg.setBackgroundResource(R.drawable.move_ok);
						} else {
							dealCurrentEvent(originx, originy, finallyX, finallyY);
						}
						doShowHint();
					} else if (isMouseMode && isOneFingersPressDown) {
						Utils.LOG(TAG, "current is == MouseMode");
						if (res) {
							responsMouseEvent(7, 0, 0);
						}
					}
				} else if (isTwoFingersOnScreenCur) {
					// A gesture that was in two-finger mode ends with action 10.
					responsMouseEvent(10, 0, 0);
				}
				isAlertConnectTV = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (isAlertConnectTV) {
					// 未连接电视 返回true
					return true;
				}
				mouseView.mouseState = 1;
				// For ACTION_MOVE, getActionIndex() is 0, so this tracks the first pointer.
				int touchX = (int) event.getX(event.getActionIndex());
				int touchY = (int) event.getY(event.getActionIndex());
				mouseView.moveX = touchX;
				mouseView.moveY = touchY;
				Utils.LOG(TAG, "MotionEvent == ACTION_MOVE");
				Utils.LOG(TAG, "isMouseMode: " + isMouseMode);
				// During a move, TV mode only updates the cursor drawing; its keys are chosen at
				// ACTION_UP.
				if (isMouseMode) {
					responsMoveEvent(fingerCount, touchX, touchY);
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				if (isAlertConnectTV) {
					// 未连接电视 返回true
					return true;
				}
				// A second finger turns off the one-finger drag for the rest of the gesture.
				if (fingerCount == 2) {
					isOneFingersPressDown = false;
				}
				Utils.LOG(TAG, "MotionEvent == ACTION_POINTER_DOWN");
				Utils.LOG(TAG, "isOneFingersPressDown: " + isOneFingersPressDown);
				break;
			case MotionEvent.ACTION_POINTER_UP:
				if (isAlertConnectTV) {
					// 未连接电视 返回true
					return true;
				}
				Utils.LOG(TAG, "MotionEvent == ACTION_POINTER_UP");
				Utils.LOG(TAG, "isMouseMode: " + isMouseMode);
				Utils.LOG(TAG, "isTwoFingersOnScreenCur: " + isTwoFingersOnScreenCur);
				// fingerCount still includes the finger going up, so 2 means one finger remains;
				// the two-finger drag then ends with action 10.
				if (isMouseMode &&
						fingerCount == 2 && isTwoFingersOnScreenCur) {
					isTwoFingersOnScreenCur = false;
					responsMouseEvent(10, 0, 0);
				}
				break;
			default:
				break;
			}
			// Every event that passes the early returns redraws the pad.
			mouseView.postInvalidate();
			return true;
		}
	};

	private OnTouchListener keyTouchListener = new OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returns false so the view's own click and long-click detection still run; release
			// only stops a running volume repeat.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				repeatFlag = false;
			}
			return false;
		}
	};

	// 未连接电视时标记本次触摸已提示过
	boolean isAlertConnectTV = false;

	// 处理定点滑动事件
	private void responsMoveEvent(int fingerCount, int touchX, int touchY) {
		Utils.LOG(TAG, "responsMoveEvent()");

		Utils.LOG(TAG, "fingerCount:  " + fingerCount);
		Utils.LOG(TAG, "isTwoFingersOnScreenCur:  " + isTwoFingersOnScreenCur);
		Utils.LOG(TAG, "isOneFingersPressDown:  " + isOneFingersPressDown);
		// Nothing happens before the first ACTION_DOWN replaces the 10000 sentinel in x and y.
		if (x != 10000 && y != 10000) {
			int dx = touchX - x;
			int dy = touchY - y;

			// Moves of 15 px or less are ignored and the base stays put, so small steps add up.
			// For example, with base (100, 200), a move to (110, 205) gives 125 and is ignored. A
			// move to (112, 212) then gives 288, sends action 1 with (12, 12) and makes that point
			// the new base.
			if (dx * dx + dy * dy > 225) {
				// With two or more fingers, the first large move sends action 9 and enters
				// two-finger mode; later moves send action 1 with the delta.
				if (fingerCount > 1) {
					if (!isTwoFingersOnScreenCur) {
						isTwoFingersOnScreenCur = true;
						responsMouseEvent(9, 0, 0);
					} else {
						responsMouseEvent(1, dx, dy);
					}
				} else {
					// Back to one finger: action 10 leaves two-finger mode, and no move is sent
					// for this step.
					if (isTwoFingersOnScreenCur) {
						isTwoFingersOnScreenCur = false;
						responsMouseEvent(10, 0, 0);
					} else {
						if (isOneFingersPressDown) { // 方案调整为手指放下则一直是按住状态
							responsMouseEvent(1, dx, dy);
						}
					}
				}
				x = touchX;
				y = touchY;
			}
		}
	}

	/**
	 * 构建发送协议的Runnable
	 * 
	 * @param action
	 *            : 动作
	 * @param dx
	 *            : 滑动在x方向的位移(有正负)
	 * @param dy
	 *            : 滑动在y方向的位移(有正负)
	 */
	private void responsMouseEvent(int action, int dx, int dy) {
		Utils.LOG(TAG, "responsMouseEvent()");
		Utils.LOG(TAG, "action:  " + action);
		// The port is chosen once, from VersionCompatibility.isMTK5508(): 5550 when it returns
		// true, 12345 otherwise. The runnable is reused, so later calls keep the same port.
		if (sendMouseParamsRunnable == null) {
			if (VersionCompatibility.isMTK5508()) {
				Utils.LOG(TAG, "5508端口号为5550");
				sendMouseParamsRunnable = new SendParamsRunnable(5550);
			} else {
				Utils.LOG(TAG, "5658端口号为12345");
				sendMouseParamsRunnable = new SendParamsRunnable(12345);
			}

		}
		sendMouseParamsRunnable.setAlive(true);
		sendMouseParamsRunnable.setData(0, action, dx, dy, null);

		// Each call starts a new thread on the same runnable object, carrying the data just set.
		sendMouseThread = new Thread(sendMouseParamsRunnable);
		sendMouseThread.start();
	}

	// 显示鼠标标记
	private void showMouse(int alpha) {
		// Acts only while the touch is down or moving (state 0 or 1); after 100 ms it sets the
		// cursor view's alpha so that it shows.
		if (mouseView.mouseState < 2) {
			Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					mouseView.setAlpha(255f);
				}
			}, 100);
		}
	}

	// 自动获取ACTION
	private void dealCurrentEvent(int oldx, int oldy, int newx, int newy) {
		Utils.LOG(TAG, "dealCurrentEvent()");

		// The larger axis wins, and a tie counts as horizontal. For example, origin (100, 100) and
		// release (40, 130) give 60 ≥ 30 and 40 < 100, so left (1) with the move_left hint.
		int xabs = Math.abs(oldx - newx);
		int yabs = Math.abs(oldy - newy);
		if (xabs >= yabs) {
			if (newx >= oldx) {
				updateCurrentEvent(2);
				hintImg.setBackgroundResource(R.drawable.move_right);
			} else {
				updateCurrentEvent(1);
				hintImg.setBackgroundResource(R.drawable.move_left);
			}
		} else {
			// Screen y grows downward, so a smaller or equal y counts as up.
			if (newy <= oldy) {
				updateCurrentEvent(3);
				hintImg.setBackgroundResource(R.drawable.move_up);
			} else {
				updateCurrentEvent(4);
				hintImg.setBackgroundResource(R.drawable.move_down);
			}
		}
	}

	private void updateCurrentEvent(int event) {
		Utils.LOG(TAG, "updateCurrentEvent()");
		Utils.LOG(TAG, "updateCurrentEvent() event:  " + event);
		// Any event not listed keeps the value 0, and 0 is still sent through setTVKey.
		int pressKey = 0;
		switch (event) {
		// ACTION_OK shares the value 0 with ACTION_NONE, so updateCurrentEvent(0) from a tap lands
		// here.
		case MouseEvent.ACTION_OK:
			pressKey = 23;
			break;
		case MouseEvent.ACTION_LEFT:
			pressKey = 21;
			break;
		case MouseEvent.ACTION_RIGHT:
			pressKey = 22;
			break;
		case MouseEvent.ACTION_UP:
			pressKey = 19;
			break;
		case MouseEvent.ACTION_DOWN:
			pressKey = 20;
			break;
		}
		LANTvControl.setTVKey(pressKey);
	}

	// 点击事件接口响应
	private void doPressEvent(final int i) {
		Utils.LOG(TAG, "doPressEvent()");
		Utils.LOG(TAG, "i:  " + i);
		// Reached only through onClick while connected; i is the id of the clicked view.
		switch (i) {
		case R.id.tel_onoff:
			responsePowerKeyClick();
			break;
		case R.id.tel_home:
			myVibrator.vibrate(vibratorTime);
			Utils.LOG(TAG, "发送了home键值");
			LANTvControl.setTVKey(4124);
			break;
		case R.id.tel_menu:
			myVibrator.vibrate(vibratorTime);
			Utils.LOG(TAG, "发送了菜单键值");

			LANTvControl.setTVKey(82);
			break;

		case R.id.tel_back:
			myVibrator.vibrate(vibratorTime);
			Utils.LOG(TAG, "发送了返回键值");

			LANTvControl.setTVKey(4);
			break;

		case R.id.tel_num:
			myVibrator.vibrate(vibratorTime);
			Utils.LOG(TAG, "发送了数字键盘键值");
			// A new dialog is built on each press.
			keyboardDialog = new ChVirtualDigitalKeyBoard(mContext, R.style.dialog_fullScreen);
			keyboardDialog.show();
			break;

		case R.id.programadd_set:
			// 发送频道+ 键值
			myVibrator.vibrate(vibratorTime);
			Utils.LOG(TAG, "发送了频道+键值");
			LANTvControl.setTVKey(166);
			break;

		case R.id.programsub_set:
			// 发送频道- 键值
			myVibrator.vibrate(vibratorTime);
			Utils.LOG(TAG, "发送了频道-键值");
			LANTvControl.setTVKey(167);
			break;

		case R.id.volumeadd_set:
			// When the AV mode is Config.AUDIO_ONLY, the volume and mute keys do nothing, not even
			// vibrate.
			if (LANTvControl.getAvMode() != Config.AUDIO_ONLY) {
				// 发送音量加
				myVibrator.vibrate(vibratorTime);
				Utils.LOG(TAG, "发送音量加");
				LANTvControl.setTVKey(24);
			}

			break;

		case R.id.volumesub_set:
			if (LANTvControl.getAvMode() != Config.AUDIO_ONLY) {
				// 发送音量减
				myVibrator.vibrate(vibratorTime);
				Utils.LOG(TAG, "发送音量减");
				LANTvControl.setTVKey(25);
			}
			break;

		case R.id.mute_set:
			if (LANTvControl.getAvMode() != Config.AUDIO_ONLY) {
				// 发送静音
				myVibrator.vibrate(vibratorTime);
				Utils.LOG(TAG, "发送了静音键值");
				LANTvControl.setTVKey(164);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Posted 5 s after a long-press shutdown to re-enable the power key; unlike startCallTvUP, it
	 * leaves doing unchanged.
	 */
	class powerDownClickAble implements Runnable {
		public void run() {
			Utils.LOG(TAG, "powerDownClickAble   5s后执行");
			switch_layout.setClickable(true);
		}
	}

	private void responsePowerKeyClick() {
		Utils.LOG(TAG, "电源键单击事件");
		// A click does nothing while doing is set, or while TV_ON_OFF is false.
		if (doing) {
			Utils.LOG(TAG, "正在关机，直接返回");
		} else if (TV_ON_OFF) {
			Utils.LOG(TAG, "开关机    开机状态");
			switch_layout.setClickable(false);

			myVibrator.vibrate(vibratorTime);
			// If shutDownTV returns false, doing is never set. The button has been made
			// unclickable above and is made clickable again in that case.
			if (LANTvControl.shutDownTV()) {
				Utils.LOG(TAG, "短按   发送了关机指令");
				doing = true;
				switch_layout.setClickable(false);
				// After 5 s, clears doing and unlocks the key, unless a power message has already
				// done so.
				mHandler.postDelayed(new startCallTvUP(), 5000);
			} else {
				Utils.LOG(TAG, "关机失败，显示确认连接电视消息");
				switch_layout.setClickable(true);
				com.syvovio.mscreensynergy.utils.T.showCenterMessage(mContext, mContext.getResources().getString(R.string.check_connect_tv));
			}
		}

	}

	/**
	 * Ends a pending power request: clears doing and unlocks the key.
	 */
	class startCallTvUP implements Runnable {
		public void run() {
			Utils.LOG(TAG, "5s后执行   startCallTvUP");
			doing = false;
			switch_layout.setClickable(true);
		}
	}

	// Base64 编码为 UTF-8 字符串
	public static String encode(byte[] binaryData) {
		// Base64 output is ASCII, and every Java platform must support UTF-8, so in practice s
		// holds the encoded text of binaryData.
		String s = null;
		try {
			byte[] encodeBase64 = Base64.encodeBase64(binaryData); // encode
			s = new String(encodeBase64, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
		}
		return s;
	}

	private View.OnClickListener RonClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// When connected, the colour keys send 2011 to 2014 with a vibration; otherwise the
			// connect-TV message is shown.
			if (LANTvControl.isConnectDevice()) {
				switch (v.getId()) {
				case R.id.redbtn:
					myVibrator.vibrate(vibratorTime);
					Utils.LOG(TAG, "发送了红色键值");
					LANTvControl.setTVKey(2011);
					break;

				case R.id.greenbtn:
					myVibrator.vibrate(vibratorTime);
					Utils.LOG(TAG, "发送了绿色键值");
					LANTvControl.setTVKey(2012);
					break;

				case R.id.yellowbtn:
					myVibrator.vibrate(vibratorTime);
					Utils.LOG(TAG, "发送了黄色键值");
					LANTvControl.setTVKey(2013);
					break;
				case R.id.bluebtn:
					myVibrator.vibrate(vibratorTime);
					Utils.LOG(TAG, "发送了蓝色键值");
					LANTvControl.setTVKey(2014);
					break;
				}
			} else {
				showConnectTvToast();
			}
		}
	};

	/**
	 * 显示连接电视消息
	 * 
	 */
	private void showConnectTvToast() {
		if (mContext != null) {// mContext未传值时奔溃
			com.syvovio.mscreensynergy.utils.T.showCenterMessage(mContext, mContext.getResources().getString(R.string.bind_TV_notice));
		}
	}

	@Override
	public void onClick(View v) {
		Utils.LOG(TAG, "onClick(View)    短按事件");
		// When connected, every key goes to doPressEvent. When not connected, only the power key
		// has its own path; the other keys show the connect-TV message.
		if (LANTvControl.isConnectDevice()) {
			doPressEvent(v.getId());
		} else if (v.getId() == R.id.tel_onoff) {
			// 未连接电视  开机按键
			/**
			 *  需发送开机指令
			 * 
			 *    检测网络状态  
			 * 
			 *    	   未连接电视,之前也无连接电视   提示连接电视   
			 * 
			 * 		   未连接电视,之前连接电视为5508 	提示连接电视
			 * 
			 * 		   未连接电视,之前连接电视为5658  唤醒无线网络
			 */
			Utils.LOG(TAG, "短按电源键  未连接电视");

			// A true result continues to the wake-up checks; false shows alert_connect_net.
			if (NetWorkUtils.checkNetError(mContext)) {
				String preConnectDeviceName = TvBaceInfo.getPreConnectedTvName();

				Utils.LOG(TAG, "电源短按事件 之前连接电视名字:  " + preConnectDeviceName);
				if (preConnectDeviceName == null || preConnectDeviceName.equals("")) {// 之前没有连接过电视
					Utils.LOG(TAG, "电源短按事件  显示请连接电视");
					showConnectTvToast();
				} else {
					Utils.LOG(TAG, "电源短按事件  之前连接过电视");
					String preWifiMac = TvBaceInfo.getPreConnectTvWifiMac();
					Utils.LOG(TAG, "电源短按事件  之前连接电视无线Mac:  " + preWifiMac);
					String lastConnectTvPlatformType = TvBaceInfo.getPreConnectedTvType();
					Utils.LOG(TAG, "电源短按事件  之前连接电视平台类型:  " + lastConnectTvPlatformType);

					if (lastConnectTvPlatformType.equals(TvBaceInfo.mtk5658)
							|| lastConnectTvPlatformType.equals(TvBaceInfo.mstar6586)) {
						Utils.LOG(TAG, "电源短按事件  之前连接电视为5658");

						if (bSwitchBgHighLight) {// 当该值有值且为高亮，说明在5658待机处理时间内, 为透明时说明处理完毕.
							Utils.LOG(TAG, "高亮背景   即将wifi唤醒");
							waitTVopen();
						} else {
							Utils.LOG(TAG, "透明背景   不作响应");
						}

					} else {
						Utils.LOG(TAG, "电源短按事件  之前连接电视非5658");

						// 提示连接电视
						showConnectTvToast();
					}
				}

			} else {
				Utils.LOG(TAG, "网络未连接");
				com.syvovio.mscreensynergy.utils.T.showCenterMessage(mContext,
						mContext.getResources().getString(R.string.alert_connect_net));
			}
		} else {
			// 未连接电视  提示连接电视
			Utils.LOG(TAG, "短按非电源键  提示连接电视");
			showConnectTvToast();
		}

	}

	/**
	 * 点击按钮唤醒电视  之前需检测高亮状态
	 */
	private void waitTVopen() {

		Utils.LOG(TAG, "waitTVopen()  等待电视唤醒");

		// Uses the same doing guard as shutdown, so repeated taps send only one power-on until a
		// message or the 5 s timer clears it.
		if (doing) {
			Utils.LOG(TAG, "正在唤醒，直接退出");
		} else {
			doing = true;
			switch_layout.setClickable(false);

			LANTvControl.tvPowerOn();

			mHandler.postDelayed(new startCallTvUP(), 5000);
		}
	}

	/**
	 * Values 1 to 4 are the direction codes that dealCurrentEvent passes to updateCurrentEvent.
	 * Several constants share a value, for example ACTION_RED and ACTION_CHANNELADD are both 65. A
	 * switch on them can therefore list only one of each pair.
	 */
	class MouseEvent {
		public static final int ACTION_NONE = 0;
		public static final int ACTION_LEFT = 1;
		public static final int ACTION_RIGHT = 2;
		public static final int ACTION_UP = 3;
		public static final int ACTION_DOWN = 4;
		public static final int ACTION_OK = 0;

		public static final int ACTION_CHANNELADD = 65;
		public static final int ACTION_RED = 65;

		public static final int ACTION_CHANNELSUB = 70;
		public static final int ACTION_GREEN = 70;

		public static final int ACTION_VOLADD = 75;
		public static final int ACTION_YELLOW = 75;

		public static final int ACTION_VOLSUB = 80;
		public static final int ACTION_BLUE = 80;

		public static final int ACTION_MUTE = 60;
		public static final int ACTION_SPEAK = 55;
		public static final int ACTION_SETING = 50;

		public static final int ACTION_ONOFF = 45;
		public static final int ACTION_BACK = 40;
		public static final int ACTION_HOME = 35;
	}

	@Override
	public boolean onLongClick(View v) {
		Utils.LOG(TAG, "onLongClick(View)");
		Utils.LOG(TAG, "onLongClick(View)  v.getId():  " + v.getId());
		doLongPressEvent(v.getId());
		// Returning true consumes the long press, so Android does not also deliver a click when
		// the finger lifts; keyTouchListener still sees that ACTION_UP.
		return true;
	}

	// 长按接口
	private void doLongPressEvent(int i) {
		Utils.LOG(TAG, "doLongPressEvent()  i:   " + i);

		switch (i) {
		case R.id.volumeadd_set:
		case R.id.volumesub_set:
			if (LANTvControl.isConnectDevice()) {
				// A repeat that is already running is left alone.
				if (!repeatFlag) {
					repeatAdjust(i);
				}
			} else {
				// 未连接电视  提示连接电视
				showConnectTvToast();
			}
			break;
		case R.id.tel_onoff: {
			/**
			 * 长按发送关机指令
			 * 
			 * 	     已连接电视     直接发送关机指令
			 */

			Utils.LOG(TAG, "长按电源键");
			if (LANTvControl.isConnectDevice()) {
				Utils.LOG(TAG, "长按电源键  已连接电视");
				// Only a current platform equal to mtk5658 skips the long press; every other
				// platform, mstar6586 included, goes on to shutDownTV.
				if (TvBaceInfo.getTvPlatform().equals(TvBaceInfo.mtk5658)
						&& !TvBaceInfo.getTvPlatform().equals(TvBaceInfo.mstar6586)) {
					Utils.LOG(TAG, "长按电源键  5658电视不处理");
				} else {
					Utils.LOG(TAG, "长按电源键  非5658电视，如5508");

					if (LANTvControl.shutDownTV()) {
						Utils.LOG(TAG, "长按电源键  发送了关机命令");
						if (mHandler != null) {
							// Re-enables the power key after 5 s; this path does not set doing.
							mHandler.postDelayed(new powerDownClickAble(), 5000);
						}
					}
				}
			} else {
				Utils.LOG(TAG, "长按，未连接电视");
				showConnectTvToast();
			}
		}
			break;
		case R.id.tel_menu:// 长按MENU键
			Utils.LOG(TAG, "长按MENU键");
			if (LANTvControl.isConnectDevice()) {
				// A long press on menu sends -6, a different code from the 82 that a menu click
				// sends.
				LANTvControl.setTVKey(-6);
				myVibrator.vibrate(vibratorTime);
			} else {
				// 未连接电视  提示连接电视
				showConnectTvToast();
			}
			break;
		default:
			// Other ids have no long-press action and only report a missing connection.
			if (!LANTvControl.isConnectDevice()) {
				// 未连接电视  提示连接电视
				showConnectTvToast();
			}
			break;
		}
	}

}

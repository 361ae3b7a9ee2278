/*
 * Runs a game-remote screen for a connected TV: a direction/OK/menu/back button panel, a touchpad
 * that turns finger gestures into numbered mouse actions, and toggles for a gyroscope-based
 * standard game mode and a motion ("sport") mode. Every toggle and button first checks
 * LANTvControl.isConnectDevice() and shows a notice instead when no TV is connected. Standard and
 * sport modes exclude each other: turning one on turns the other off. Static flags and handlers
 * share state with other screens: mouse-mode changes go to RemoteFragment.handler, and gameHandler
 * receives mouse-mode and game-button updates back. Each touchpad action is sent on a newly
 * started thread that runs the single shared SendParamsRunnable.
 */
package com.syvovio.mscreensynergy.mainui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvovio.mscreensynergy.chapplication.ChApplication;
import com.syvovio.mscreensynergy.core.LANTvControl;
import com.syvovio.mscreensynergy.core.VersionCompatibility;
import com.syvovio.mscreensynergy.localmedia.Utils;
import com.syvovio.mscreensynergy.utils.T;
import com.syvovio.mscreensynergy.widget.MouseView;
import com.syvovio.scmscreensynergy.R;

@SuppressLint("NewApi")
public class GameFragment extends BaseFragment {

	private static final String TAG = "GameFragment";

	/** 是否处于体感模式 */
	public static boolean isSportMode = false;

	/** 是否处于标准游戏模式 */
	public static boolean isStandardGameMode = false;

	/** 体感操控类 */
	private JiaJiaController controller;

	/** 标准游戏陀螺仪处理类 */
	private CHStandardSensor mChSensor = null;

	/** 体感服务主线程回调 */
	public static SportConnectHandler sportHandler = null;

	/** 接收鼠标模式和标准游戏按钮更新 */
	public static Handler gameHandler = null;

	/**
	 * What codes for both handlers; the UPDATE_MOUSE_BTN message carries a Boolean in obj holding
	 * the new mouse-mode state.
	 */
	public static final int UPDATE_MOUSE_BTN = 0x120;
	public static final int UPDATE_GAME_BTN = 0x121;

	private View HoldView;
	private Context mContext;
	/** 控制面板 */
	private LinearLayout btnsLayout;
	/** 触摸板 */
	private LinearLayout mouseLayout;
	private RelativeLayout gameLayout;
	private RelativeLayout jiajiaLayout;
	private RelativeLayout mouseLayout2;

	private ImageView upLayout, downLayout, leftLayout, rightLayout, backLayout,
			okLayout, menuLayout;

	/** 振动 */
	private final int vibratorTime = 50;
	private Vibrator myVibrator = null;
	private MouseView mouseView = null;

	/**
	 * 10000 means no touch point recorded yet, and responsMoveEvent ignores moves while either
	 * coordinate still holds it. x/y is the last point a move was measured from; originx/originy
	 * is the press point used for tap detection.
	 */
	private int x = 10000, y = 10000;
	private int originx = 10000, originy = 10000;

	private boolean isMouseMode = false;
	/**
	 * Set when a two-finger drag starts (action 9 sent) and cleared when action 10 ends it.
	 */
	private boolean isTwoFingersOnScreenCur = false;
	/**
	 * Cleared once a second finger touches, so single-finger moves and the tap are not sent again
	 * until the next ACTION_DOWN.
	 */
	private boolean isOneFingersPressDown = true;

	/**
	 * One runnable is reused for every send; the thread field keeps only the most recently started
	 * thread.
	 */
	private SendParamsRunnable sendMouseParamsRunnable = null;
	private Thread sendMouseThread = null;
	
	/**
	 * Set when a press is rejected for lack of a TV, so the rest of that gesture is ignored until
	 * ACTION_UP clears it.
	 */
	boolean isAlertConnectTV = false;
	
	/************************** 生命周期 *****************************/
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myVibrator = (Vibrator) ChApplication.ints.getApplicationContext()
				.getSystemService(Context.VIBRATOR_SERVICE);

		// gameHandler is built here, before any view exists; its messages rely on the layouts
		// found in onCreateView.
		initStaticHandler();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Stored before initUI because the toggle listeners, the sensor and the notices all use
		// it.
		mContext = getActivity();
		HoldView = inflater.inflate(R.layout.game_contr_layout, container,
				false);

		initUI();
		registeTV_Mouse_Mode_ViewListener();

		return HoldView;
	}

	private void initUI() {
		btnsLayout = (LinearLayout) HoldView.findViewById(R.id.btns_layout);
		mouseLayout = (LinearLayout) HoldView.findViewById(R.id.mouseview_layout);

		// 标准游戏
		gameLayout = (RelativeLayout) HoldView.findViewById(R.id.game_layout);
		// Three outcomes: no TV gives a notice, standard mode off turns it on and closes sport
		// mode if active, otherwise standard mode is turned off. All three vibrate.
		gameLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(!LANTvControl.isConnectDevice()) {
					showConnectTvToast(R.string.bind_TV_notice);
				} else if(!isStandardGameMode) {
					setLayoutBackground(gameLayout, true);
					openStandardGame();
					if(isSportMode) {
						setLayoutBackground(jiajiaLayout, false);
						closeSportGame();
					}
				} else {
					setLayoutBackground(gameLayout, false);
					colseStandardGame();
				}
				myVibrator.vibrate(vibratorTime);
			}
		});

		// 体感
		jiajiaLayout = (RelativeLayout) HoldView
				.findViewById(R.id.jiajia_layout);
		// Mirror of the standard-game toggle: turning sport mode on closes standard mode if it is
		// active.
		jiajiaLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(!LANTvControl.isConnectDevice()) {
					showConnectTvToast(R.string.bind_TV_notice);
				} else if(!isSportMode) {
					setLayoutBackground(jiajiaLayout, true);
					openSportGame();
					if(isStandardGameMode) {
						setLayoutBackground(gameLayout, false);
						colseStandardGame();
					}
				} else {
					setLayoutBackground(jiajiaLayout, false);
					closeSportGame();
				}
				myVibrator.vibrate(vibratorTime);
			}
		});

		// 触摸板
		mouseLayout2 = (RelativeLayout) HoldView.findViewById(R.id.mouse_layout);
		// With no TV this returns early without vibrating. Turning mouse mode off shows the button
		// panel, stops the runnable and interrupts the last send thread; either way
		// RemoteFragment.handler is told the new state so its own button matches.
		mouseLayout2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!LANTvControl.isConnectDevice()) {
					showConnectTvToast(R.string.bind_TV_notice);
					return ;
				}
				
				if(isMouseMode) {
					isMouseMode = false;
					setLayoutBackground(mouseLayout2, false);
					
					btnsLayout.setVisibility(View.VISIBLE);
					mouseLayout.setVisibility(View.GONE);
					
					if(sendMouseParamsRunnable != null) {
						sendMouseParamsRunnable.setAlive(false);
					}
					if(sendMouseThread != null) {
						sendMouseThread.interrupt();
					}
				} else {
					isMouseMode = true;
					setLayoutBackground(mouseLayout2, true);
					mouseLayout.setVisibility(View.VISIBLE);
					btnsLayout.setVisibility(View.GONE);
				}
				
				if(RemoteFragment.handler != null) {
					Message msg = new Message();
					msg.what = UPDATE_MOUSE_BTN;
					msg.obj = isMouseMode;
					RemoteFragment.handler.sendMessage(msg);
				}
				myVibrator.vibrate(vibratorTime);
			}
		});

		// 标准控制面板
		upLayout = (ImageView) HoldView.findViewById(R.id.up_layout);
		leftLayout = (ImageView) HoldView.findViewById(R.id.left_layout);
		rightLayout = (ImageView) HoldView.findViewById(R.id.right_layout);
		downLayout = (ImageView) HoldView.findViewById(R.id.down_layout);

		okLayout = (ImageView) HoldView.findViewById(R.id.ok_layout);
		menuLayout = (ImageView) HoldView.findViewById(R.id.menu_layout);
		backLayout = (ImageView) HoldView.findViewById(R.id.back_layout);

		// In sport mode with a controller, a press sends ACTION=0 and a release sends ACTION=1
		// with the button's own VALUE, so the game sees both edges. Otherwise nothing is sent on
		// press and one TV key is sent on release. Returning true consumes the press so ACTION_UP
		// is delivered to this listener.
		View.OnTouchListener touchListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if(!LANTvControl.isConnectDevice()) {
						showConnectTvToast(R.string.bind_TV_notice);
						return true;
					}
					
					scaleUpAnimator(view);

					if(view.getId() == R.id.up_layout) {
						if(isSportMode && controller != null) {
							controller.sendCode("GAMEREMOTE:ACTION=0,VALUE=18");
						}
					} else if(view.getId() == R.id.down_layout) {
						if(isSportMode && controller != null) {
							controller.sendCode("GAMEREMOTE:ACTION=0,VALUE=19");
						}
					} else if(view.getId() == R.id.left_layout) {
						if(isSportMode && controller != null) {
							controller.sendCode("GAMEREMOTE:ACTION=0,VALUE=20");
						}
					} else if(view.getId() == R.id.right_layout) {
						if(isSportMode && controller != null) {
							controller.sendCode("GAMEREMOTE:ACTION=0,VALUE=21");
						}
					} else if(view.getId() == R.id.back_layout) {
						if(isSportMode && controller != null) {
							controller.sendCode("GAMEREMOTE:ACTION=0,VALUE=24");
						}
					} else if(view.getId() == R.id.menu_layout) {
						if(isSportMode && controller != null) {
							controller.sendCode("GAMEREMOTE:ACTION=0,VALUE=17");
						}
					} else if(view.getId() == R.id.ok_layout) {
						if(isSportMode && controller != null) {
							controller.sendCode("GAMEREMOTE:ACTION=0,VALUE=22");
						}
					}
					break;

				// The shrink animation runs before the connection check, so it plays on every
				// release; vibration happens on release only.
				case MotionEvent.ACTION_UP:
					scaleDownAnimator(view);
					
					if(!LANTvControl.isConnectDevice()) {
						showConnectTvToast(R.string.bind_TV_notice);
						myVibrator.vibrate(vibratorTime);
						break ;
					}
					
					if(view.getId() == R.id.up_layout) {
						myVibrator.vibrate(vibratorTime);
						if(isSportMode && controller != null) {
							controller.sendCode("GAMEREMOTE:ACTION=1,VALUE=18");
						} else {
							LANTvControl.setTVKey(KeyEvent.KEYCODE_DPAD_UP);
						}
					} else if(view.getId() == R.id.down_layout) {
						myVibrator.vibrate(vibratorTime);
						if(isSportMode && controller != null) {
							controller.sendCode("GAMEREMOTE:ACTION=1,VALUE=19");
						} else {
							LANTvControl.setTVKey(KeyEvent.KEYCODE_DPAD_DOWN);
						}
					} else if(view.getId() == R.id.left_layout) {
						myVibrator.vibrate(vibratorTime);
						if(isSportMode && controller != null) {
							controller.sendCode("GAMEREMOTE:ACTION=1,VALUE=20");
						} else {
							LANTvControl.setTVKey(KeyEvent.KEYCODE_DPAD_LEFT);
						}
					} else if(view.getId() == R.id.right_layout) {
						myVibrator.vibrate(vibratorTime);
						if(isSportMode && controller != null) {
							controller.sendCode("GAMEREMOTE:ACTION=1,VALUE=21");
						} else {
							LANTvControl.setTVKey(KeyEvent.KEYCODE_DPAD_RIGHT);
						}
					} else if(view.getId() == R.id.back_layout) {
						myVibrator.vibrate(vibratorTime);
						if(isSportMode && controller != null) {
							controller.sendCode("GAMEREMOTE:ACTION=1,VALUE=24");
						} else {
							LANTvControl.setTVKey(KeyEvent.KEYCODE_BACK);
						}
					} else if(view.getId() == R.id.menu_layout) {
						myVibrator.vibrate(vibratorTime);
						if(isSportMode && controller != null) {
							controller.sendCode("GAMEREMOTE:ACTION=1,VALUE=17");
						} else {
							LANTvControl.setTVKey(KeyEvent.KEYCODE_MENU);
						}
					} else if(view.getId() == R.id.ok_layout) {
						myVibrator.vibrate(vibratorTime);
						if(isSportMode && controller != null) {
							controller.sendCode("GAMEREMOTE:ACTION=1,VALUE=22");
						} else {
							LANTvControl.setTVKey(KeyEvent.KEYCODE_DPAD_CENTER);
						}
					}
					break;

				default:
					break;
				}

				return true;
			}
		};
		// One listener serves all seven buttons and tells them apart by view id.
		upLayout.setOnTouchListener(touchListener);
		okLayout.setOnTouchListener(touchListener);
		downLayout.setOnTouchListener(touchListener);
		leftLayout.setOnTouchListener(touchListener);
		rightLayout.setOnTouchListener(touchListener);
		menuLayout.setOnTouchListener(touchListener);
		backLayout.setOnTouchListener(touchListener);
	}

	/** 鼠标和TV控制注册 */
	private void registeTV_Mouse_Mode_ViewListener() {
		// Starts fully transparent; showMouse reveals it on press and startAnimation hides it on
		// release.
		mouseView = (MouseView) HoldView.findViewById(R.id.mouseview);
		mouseView.setOnTouchListener(touchListener);
		mouseView.setAlpha(0);
	}

	/**
	 * Every touchpad event updates mouseView.mouseState (0 press, 1 move, 2 release) and
	 * moveX/moveY, and postInvalidate at the end redraws the cursor. Only in mouse mode are
	 * gestures sent to the TV.
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View arg0, MotionEvent event) {
			int fingerCount = event.getPointerCount();
			// Masking strips the pointer index, so POINTER_DOWN and POINTER_UP match for any
			// finger.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				if(!LANTvControl.isConnectDevice()) {
					isAlertConnectTV = true;
					showConnectTvToast(R.string.bind_TV_notice);
					return true;
				}
				
				x = (int) event.getX(event.getActionIndex());
				y = (int) event.getY(event.getActionIndex());

				originx = x;
				originy = y;

				isTwoFingersOnScreenCur = false;
				isOneFingersPressDown = true;
				// 0: 按下
				mouseView.mouseState = 0;
				showMouse(255);
				break;
				
			case MotionEvent.ACTION_MOVE:
				if(isAlertConnectTV) return true;
				
				// 1: 移动
				mouseView.mouseState = 1;

				// For ACTION_MOVE the action index is 0, so these are the first finger's
				// coordinates.
				int touchX = (int) event.getX(event.getActionIndex());
				int touchY = (int) event.getY(event.getActionIndex());

				mouseView.moveX = touchX;
				mouseView.moveY = touchY;

				// The cursor in the view follows the finger in any mode; moves are sent only in
				// mouse mode.
				if (isMouseMode) {
					responsMoveEvent(fingerCount, touchX, touchY);
				}
				break;

			case MotionEvent.ACTION_POINTER_DOWN:
				if(isAlertConnectTV) return true;
				
				if(fingerCount == 2) {
					isOneFingersPressDown = false;
				}

				event.getActionIndex();
				break;

			// The pointer count still includes the lifting finger, so 2 means one finger remains;
			// an active two-finger drag is then ended with action 10.
			case MotionEvent.ACTION_POINTER_UP:
				if(isAlertConnectTV) return true;
				
				if (!isMouseMode) {
					break;
				}

				if (fingerCount != 2) {
					break;
				}

				if (isTwoFingersOnScreenCur) {
					isTwoFingersOnScreenCur = false;
					responsMouseEvent(10, 0, 0);
				}
				break;

			case MotionEvent.ACTION_UP:
				if(isAlertConnectTV) {
					isAlertConnectTV = false;
					return true;
				}
				
				int finallyX = (int) event.getX(event.getActionIndex());
				int finallyY = (int) event.getY(event.getActionIndex());

				startAnimation();
				// 2: 抬起
				mouseView.mouseState = 2;
				mouseView.moveX = finallyX;
				mouseView.moveY = finallyY;

				// Tap test uses squared distance to avoid a square root: press at (100,100),
				// release at (106,108) gives 36+64=100, a tap sending action 7; release at
				// (110,101) gives 100+1=101, no tap.
				int absx = finallyX - originx;
				int absy = finallyY - originy;

				// 移动距离不超过10像素视为单击
				boolean res = ((absx * absx) + (absy * absy)) <= 100;
				if(isMouseMode && isOneFingersPressDown) {
					if(res) {
						responsMouseEvent(7, 0, 0);
					}
				} else if (isTwoFingersOnScreenCur) {
					responsMouseEvent(10, 0, 0);
				}
				break;

			default:
				break;
			}

			mouseView.postInvalidate();
			return true;
		}
	};

	/** 鼠标和遥控模式响应鼠标按下移动事件. */
	private void responsMoveEvent(int fingerCount, int touchX, int touchY) {
		if(x == 10000 || y == 10000) return ;
		
		int dx = 0, dy = 0;
		dx = touchX - x;
		dy = touchY - y;

		if ((dx * dx) + (dy * dy) > 225) {
			if (fingerCount > 1) {
				if (!isTwoFingersOnScreenCur) {
					isTwoFingersOnScreenCur = true;
					responsMouseEvent(9, 0, 0);
				}else {
					responsMouseEvent(1, dx, dy);
				}
			} else {
				if (isTwoFingersOnScreenCur) {
					isTwoFingersOnScreenCur = false;
					responsMouseEvent(10, 0, 0);
				} else if(isOneFingersPressDown) {
					responsMouseEvent(1, dx, dy);
				}
			}

			// The reference point moves only after a counted move, so the next delta is measured
			// from here.
			x = touchX;
			y = touchY;
		}
	}

	/** 发送鼠标事件 */
	private void responsMouseEvent(int action, int dx, int dy) {
		if (sendMouseParamsRunnable == null) {
			if(VersionCompatibility.isMTK5508()) {
				sendMouseParamsRunnable = new SendParamsRunnable(5550);
			} else {
				sendMouseParamsRunnable = new SendParamsRunnable(12345);
			}
		}

		sendMouseParamsRunnable.setAlive(true);
		sendMouseParamsRunnable.setData(0, action, dx, dy,
				null);

		sendMouseThread = new Thread(sendMouseParamsRunnable);
		sendMouseThread.start();
	}

	/** 显示鼠标图标 */
	private void showMouse(final int alpha) {
		// Only for press or move states; the cursor becomes opaque 100 ms later through a Handler
		// bound to the calling thread.
		if (mouseView.mouseState < 2) {
			android.os.Handler handler = new android.os.Handler();

			Runnable r = new Runnable() {
				public void run() {
					mouseView.setAlpha(255);
				}
			};
			handler.postDelayed(r, 100);
		}
	}

	/**
	 * Fades the cursor over 100 ms, then sets alpha 0 at the end, because the view returns to its
	 * own alpha once the animation ends.
	 */
	private void startAnimation() {
		Animation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(100);
		alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation arg0) {
				if (mouseView != null) {
					mouseView.setAlpha(0);
				}
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationStart(Animation arg0) {
			}
		});
		mouseView.startAnimation(alphaAnimation);
	}

	/*** TV_GAME *****/
	private void openStandardGame() {
		isStandardGameMode = true;
		if (mChSensor == null) {
			mChSensor = new CHStandardSensor(mContext);
		}
		mChSensor.RegisterGSensorListener();
	}

	/**
	 * Unregisters and drops the sensor so the next open builds a fresh one; the flag is cleared
	 * even if the mode was not on.
	 */
	private void colseStandardGame() {
		if (isStandardGameMode) {
			if (mChSensor != null) {
				mChSensor.unRegisterGSensorListener();
				mChSensor = null;
			}
		}
		isStandardGameMode = false;
	}

	/**
	 * The handler given to the controller is what reacts to the "online", "offline" and
	 * "connectfail" messages.
	 */
	private void openSportGame() {
		isSportMode = true;
		if (sportHandler == null) {
			sportHandler = new SportConnectHandler();
		}
		if (controller == null) {
			controller = new JiaJiaController(sportHandler);
		}
		controller.onLine();
	}

	/**
	 * Keeps the controller and only takes it offline; a full release happens in relaseThreadPool
	 * after an "offline" message.
	 */
	private void closeSportGame() {
		isSportMode = false;
		if (controller != null) {
			controller.offLine();
		}
	}

	private void relaseThreadPool() {
		if (controller != null) {
			controller.releaseThreadPool();
		}
		sportHandler = null;
		controller = null;
		isSportMode = false;
	}

	/**
	 * Checked layouts get the highlight color rgb(64,152,226), unchecked ones become transparent;
	 * a null layout is ignored.
	 */
	private void setLayoutBackground(RelativeLayout layout, boolean isChecked) {
		if (layout != null) {
			if (!isChecked) {
				layout.setBackgroundColor(Color.TRANSPARENT);
			} else {
				layout.setBackgroundColor(Color.rgb(64, 152, 226));
			}
		}
	}

	@SuppressLint("HandlerLeak")
	public class SportConnectHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			if (msg == null || msg.obj == null) {
				return;
			}
			if (msg.obj.toString().equals("online")) {
				Intent localIntent = new Intent(mContext, CHSportSensorService.class);
				localIntent.setAction("syvovio.service.SENSOR_SERVICE");
				mContext.startService(localIntent);
				if (1 == msg.arg1) {
					if(isSportMode) {
						showConnectTvToast(R.string.sport_online_success);
					}
					if (controller != null) {
						controller.startHeartMonitor();
					}
				}
			} else if (msg.obj.toString().equals("offline")) {
				if (controller != null) {
					controller.cancleHeartThread();
				}
				isSportMode = false;
				setLayoutBackground(jiajiaLayout, false);
				relaseThreadPool();
				
				Intent localIntent = new Intent(mContext, CHSportSensorService.class);
				mContext.stopService(localIntent);
			} else if (msg.obj.toString().equals("connectfail")) {
				setLayoutBackground(jiajiaLayout, false);
				showConnectTvToast(R.string.sport_connect_failed);
			} else if (msg.obj.toString().equals("send_again")) {

			}
		}
	};

	/**
	 * Does nothing until onCreateView has set mContext.
	 */
	private void showConnectTvToast(int id) {
		if (mContext != null) {
			T.showCenterMessage(mContext, mContext.getResources()
					.getString(id));
		}
	}

	/**
	 * clearAnimation stops any running shrink; the button then grows from nothing to full size
	 * about its center over 360 ms with the highlight drawable, and fillAfter keeps the final
	 * size.
	 */
	private void scaleUpAnimator(View layout) {
		layout.clearAnimation();
		
		ScaleAnimation startAnimation = new ScaleAnimation(0f, 1.0f, 0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		startAnimation.setFillAfter(true);
		startAnimation.setDuration(360);
		
		layout.setBackgroundResource(R.drawable.mouse_light);
		layout.startAnimation(startAnimation);
	}

	/**
	 * fillAfter keeps the button scaled to zero after 360 ms, so the highlight drawable stays
	 * invisible even though it is never removed.
	 */
	private void scaleDownAnimator(View layout) {
		layout.clearAnimation();
		
		ScaleAnimation stopAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f,
				0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		stopAnimation.setFillAfter(true);
		stopAnimation.setDuration(360);
		layout.startAnimation(stopAnimation);
	}
	
	/**
	 * UPDATE_MOUSE_BTN repeats the mouse toggle's UI changes and cleanup but does not notify
	 * RemoteFragment.handler. UPDATE_GAME_BTN removes the highlight and closes standard mode.
	 */
	private void initStaticHandler() {
		gameHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what) {
				case UPDATE_MOUSE_BTN:
					// The cast requires obj to be a Boolean; an unboxed null would throw at the if
					// below.
					Boolean tmp = (Boolean) msg.obj;
					Utils.LOG(TAG, "鼠标模式：" + tmp);
					
					if (tmp) {
						isMouseMode = true;
						setLayoutBackground(mouseLayout2, true);
						mouseLayout.setVisibility(View.VISIBLE);
						btnsLayout.setVisibility(View.GONE);
					} else {
						isMouseMode = false;
						setLayoutBackground(mouseLayout2, false);
						
						btnsLayout.setVisibility(View.VISIBLE);
						mouseLayout.setVisibility(View.GONE);
						
						if(sendMouseParamsRunnable != null) {
							sendMouseParamsRunnable.setAlive(false);
						}
						if(sendMouseThread != null) {
							sendMouseThread.interrupt();
						}
					}
					break;
					
				case UPDATE_GAME_BTN:
					setLayoutBackground(gameLayout, false);
					colseStandardGame();
					break;
				}
			}
		};
	}
}

/*
 * Shows a floating overlay bar while audio is being listened to. The bar can be expanded,
 * collapsed to a single pop button, or removed. All state lives in static fields, so only one bar
 * exists at a time, and the static methods act on whatever the last constructor built. The
 * constructor removes any earlier overlay, inflates a fresh view and calls play(). play() adds the
 * view to the WindowManager only when LocalMediaPlayCtrlBar reports closed. hideControlBar,
 * openControlBar and dismiss move currentShowState between its values and resize or remove the
 * window to match.
 */
package com.syvovio.mscreensynergy.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovio.ippphone.MirrorView;
import com.syvovio.ippphone.MyTakeLoadingWindowManager;
import com.syvovio.mscreensynergy.constant.PhoneBaceInfo;
import com.syvovio.mscreensynergy.localmedia.LocalMediaPlayCtrlBar;
import com.syvovio.mscreensynergy.service.DeviceDiscoverService;
import com.syvovio.mscreensynergy.utils.SystemVersion;
import com.syvovio.scmscreensynergy.R;

/**
 * Listen dialog Control Bar
 * 
 */
public class ListenControlBar {

	/**
	 * CLOSE means no overlay is attached, FULL_OPEN means the full bar is showing, and POPBTN
	 * means only the small pop button is showing.
	 */
	public enum ListenPlayCtrlbarState {
		CLOSE, FULL_OPEN, POPBTN, STOPPING
	}

	private final static String TAG = "ListenControlBar";

	/* context */
	private static Context mContext = null;
	// handler
	public static Handler mHandler = null;
	// window
	private static WindowManager wManager = null;
	private static WindowManager.LayoutParams wmParams = null;
	/**
	 * wmLp holds the layout params actually attached to mView. hideControlBar and openControlBar
	 * change its width and height in place and reapply it with updateViewLayout.
	 */
	private static WindowManager.LayoutParams wmLp = null;

	/* controller bar */
	private static RelativeLayout controllerBar = null;
	private static View mView = null;
	public static ImageButton playCtrlHideBtn = null;
	public static TextView switchToTVPlay = null;
	public static ImageButton switchToTVPlayImageBtn = null;
	private static Button popBtn = null;

	// listen type
	private static int mType = -1;

	/* play state */
	public static ListenPlayCtrlbarState currentShowState = ListenPlayCtrlbarState.CLOSE;
	public static String playToken = null;

	/**
	 * Order matters. dismiss() first detaches any previous view and resets the state to CLOSE. The
	 * listener is created before initUI wires it to the buttons. play() then sees CLOSE and can
	 * add the new view.
	 */
	public ListenControlBar(Context cxt, int mType) {
		mContext = cxt.getApplicationContext();
		wManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		dismiss();
		// mType is static, so this assignment changes the value shared by every call, including
		// the later constructor call in resumePreShow.
		this.mType = mType;
		initParams();
		initUI();
		play();
	}

	/**
	 * Exceptions from removeView are swallowed, for example when the view was never attached. The
	 * state becomes CLOSE either way.
	 */
	public static void dismiss() {
		if (mView != null) {
			try {
				wManager.removeView(mView);
			} catch (Exception e) {
			}
		}
		currentShowState = ListenPlayCtrlbarState.CLOSE;
	}

	/* stop listen by user */
	private View.OnClickListener MyOnClickListener = null;

	/**
	 * Initialize the stop-listening click listener
	 */
	private void initParams() {
		// One listener is shared by the text and the image button. It shows a loading window,
		// closes audio through MirrorView, then removes the bar.
		MyOnClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				MyTakeLoadingWindowManager
						.createLoadingWindow(DeviceDiscoverService.getContext());
				MirrorView.getInstance().closeAudioOnly();
				ListenControlBar.dismiss();
			}
		};
	}

	private void initUI() {
		mView = LayoutInflater.from(mContext).inflate(
				R.layout.direct_request_listen_control_layout, null);

		playCtrlHideBtn = (ImageButton) mView.findViewById(R.id.pushHideImageBtn);
		playCtrlHideBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				hideControlBar();
			}
		});

		switchToTVPlay = (TextView) mView.findViewById(R.id.switch_to_TV_play);
		switchToTVPlay.setOnClickListener(MyOnClickListener);

		switchToTVPlayImageBtn = (ImageButton) mView
				.findViewById(R.id.switch_to_TV_play_ImageBtn);
		switchToTVPlayImageBtn.setOnClickListener(MyOnClickListener);

		popBtn = (Button) mView.findViewById(R.id.popBtn);
		popBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ListenControlBar.openControlBar();
			}
		});

		controllerBar = (RelativeLayout) mView.findViewById(R.id.controllerBar);
	}

	/**
	 * 隐藏控制栏
	 */
	public static void hideControlBar() {
		// Returning early when CLOSE avoids calling updateViewLayout on a view that is not
		// attached.
		if (currentShowState == ListenPlayCtrlbarState.CLOSE) {
			return;
		}
		if (controllerBar != null) {
			controllerBar.setVisibility(View.GONE);
		}
		if (popBtn != null) {
			popBtn.setVisibility(View.VISIBLE);
		}
		if (wmLp != null && mView != null) {
			// Shrinking the window to wrap content leaves only the pop button occupying screen
			// space.
			wmLp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			wmLp.height = WindowManager.LayoutParams.WRAP_CONTENT;
			wManager.updateViewLayout(mView, wmLp);
		}
		currentShowState = ListenPlayCtrlbarState.POPBTN;
	}

	/**
	 * 展开控制栏
	 */
	public static void openControlBar() {
		if (controllerBar != null && popBtn != null) {
			popBtn.setVisibility(View.GONE);
			controllerBar.setVisibility(View.VISIBLE);
		}
		if (wmLp != null) {
			try {
				// Full width with wrapped height restores the bar across the bottom. Any failure
				// in updateViewLayout is ignored, but the state still becomes FULL_OPEN.
				wmLp.width = WindowManager.LayoutParams.MATCH_PARENT;
				wmLp.height = WindowManager.LayoutParams.WRAP_CONTENT;
				wManager.updateViewLayout(mView, wmLp);
			} catch (Exception e) {
			}
		}
		currentShowState = ListenPlayCtrlbarState.FULL_OPEN;
	}

	public static void play() {
		Log.e("99999", "--------");
		// The bar is added only when the local media control bar is closed and none is already
		// showing, which keeps addView from being called twice for the same view.
		if (LocalMediaPlayCtrlBar.isClosed()
				&& currentShowState == ListenPlayCtrlbarState.CLOSE) {
			show();
		}
	}

	public static void hideAll() {
		// Views are hidden but the state is left unchanged, so resumePreShow can tell what to
		// restore.
		if (currentShowState != ListenPlayCtrlbarState.CLOSE) {
			if (mView != null)
				mView.setVisibility(View.GONE);
			if (popBtn != null)
				popBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * resume after hideAll()
	 */
	public static void resumePreShow(Context cxt) {
		if (currentShowState != ListenPlayCtrlbarState.CLOSE) {
			// The state is captured first because the constructor resets it to CLOSE and then
			// FULL_OPEN. For example, a saved POPBTN state is rebuilt as a full bar and then
			// collapsed again by hideControlBar.
			ListenPlayCtrlbarState preState = currentShowState;
			new ListenControlBar(cxt, mType);
			if (preState == ListenPlayCtrlbarState.FULL_OPEN) {
				openControlBar();
			} else if (preState == ListenPlayCtrlbarState.POPBTN) {
				hideControlBar();
			}
		}
	}

	public static void show() {
		wmParams = new WindowManager.LayoutParams();
		wmParams.type = SystemVersion.getShowToastType();
		wmParams.format = PixelFormat.RGBA_8888;
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		wmParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		wmParams.height = PhoneBaceInfo.getPhoneScreenWidth();
		wmParams.windowAnimations = R.style.playcontrollerWindowAnim;
		wmParams.gravity = Gravity.LEFT | Gravity.TOP;

		// bottom controllerBar
		wmLp = new WindowManager.LayoutParams();
		wmLp.type = SystemVersion.getShowToastType();
		wmLp.format = PixelFormat.RGBA_8888;
		wmLp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		// The bar starts full width at the bottom-left with wrapped height. The flags let touches
		// outside the bar reach other windows and keep the bar from taking focus.
		wmLp.width = WindowManager.LayoutParams.MATCH_PARENT;
		wmLp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		wmLp.gravity = Gravity.LEFT | Gravity.BOTTOM;

		wManager.addView(mView, wmLp);

		currentShowState = ListenPlayCtrlbarState.FULL_OPEN;
	}
}

/*
 * Shared loading dialog: a ChDialog with a bouncing, spinning animation and a "Loading..." caption
 * typed out one character at a time. showLoadingDialog replaces any dialog that is showing,
 * inflates leap_layout, and starts both animations and the text loop. mHandler drives that loop by
 * re-posting LOG_STEP messages. dismiss stops the animations, clears and drops the handler, closes
 * the dialog and clears the singleton, so the next getInstance call builds a new manager.
 * delayCallBack schedules a callback plus a dialog dismiss after a delay.
 */
package com.syvovio.mscreensynergy.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovio.scmscreensynergy.R;

public class DialogManger {

	private static DialogManger diManger = null;
	private ChDialog mDialog = null;
	private RelativeLayout layout;
	private View leapView;
	private TextView textView;

	// 动画
	private Animation translateAnimation = null;
	private Animation rotateAnimation = null;

	/**
	 * Cycle length in milliseconds. The rotation takes the full 700, each bounce leg takes half
	 * (350), and updateLog paces the caption from it.
	 */
	private int totalPer = 700;
	String showInfo;
	private String logTextString = "Loading...";
	// The text step's message; not 0, which the posted runnables of delayCallBack also carry.
	private static final int LOG_STEP = 1;

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Reads the current caption length from the TextView and shows one more character each
			// step. Once the whole text is shown, len becomes -1 and then 0, so the next frame is
			// empty and typing starts again. For example, after "Loa" (3) the next step shows
			// "Load".
			int len = textView.getText().length();
			if (len >= logTextString.length()) {
				len = -1;
				showInfo = "";
			}
			len++;
			showInfo = String.copyValueOf(logTextString.toCharArray(), 0, len);
			textView.setText(showInfo);

			updateLog();
		}
	};

	public static DialogManger getInstance() {
		if (diManger == null) {
			synchronized (DialogManger.class) {
				if (diManger == null) {
					diManger = new DialogManger();
				}
			}
		}
		return diManger;
	}

	public void showLoadingDialog(Context mContext, boolean isCancleable) {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
			mDialog = null;
		}
		// Removes steps queued for an earlier dialog, so two typing loops never share this
		// handler.
		mHandler.removeMessages(LOG_STEP);
		showInfo = "";
		mDialog = new ChDialog(mContext, R.style.loading_dialog);
		mDialog.setCancelable(isCancleable);
		mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// The identity check ignores a cancel from an earlier dialog that mDialog has
				// since replaced.
				if (dialog == mDialog && mHandler != null)
					mHandler.removeMessages(LOG_STEP);
			}
		});
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.leap_layout, null, false);
		layout = (RelativeLayout) view.findViewById(R.id.layout);
		leapView = view.findViewById(R.id.leapview);
		textView = (TextView) view.findViewById(R.id.textinfo);

		// Stays at 0.5 of the parent horizontally and moves from 0.09 to 0.16 of the parent's
		// height vertically. Reversing every 350 ms with acceleration, it produces an endless
		// up-and-down bounce.
		translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				0.5f, Animation.RELATIVE_TO_PARENT, 0.5f,
				Animation.RELATIVE_TO_PARENT, 0.09f, Animation.RELATIVE_TO_PARENT,
				0.16f);
		translateAnimation.setDuration(totalPer / 2);

		translateAnimation.setRepeatMode(Animation.REVERSE);
		translateAnimation.setFillAfter(true);
		translateAnimation.setRepeatCount(Animation.INFINITE);

		translateAnimation.setInterpolator(new AccelerateInterpolator());

		// One full turn per cycle, pivoting at the parent's horizontal centre and the view's own
		// vertical centre.
		rotateAnimation = new RotateAnimation(0f, 360f,
				Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setDuration(totalPer);
		rotateAnimation.setRepeatMode(Animation.RESTART);
		rotateAnimation.setRepeatCount(Animation.INFINITE);

		layout.startAnimation(translateAnimation);
		leapView.startAnimation(rotateAnimation);

		updateLog();

		mDialog.setContentView(view);
		mDialog.show();
	}

	public void showLoadingDialog(Context mContext) {
		showLoadingDialog(mContext, true);
	}

	public void delayCallBack(int mTimer, final ChDialog.IDialogCallBack callBack) {
		// These runnables share mHandler's queue with the text steps, so dismiss removes both. The
		// callback runs before the dialog is dismissed.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (callBack != null)
					callBack.onDialogDismissEvent();

				if (mDialog != null)
					mDialog.dismiss();
			}
		}, mTimer);
	}

	private void updateLog() {

		// Spreads the caption over two cycles. With the 10-character "Loading..." and totalPer
		// 700, each step waits 1400 / 10 = 140 ms.
		mHandler.sendEmptyMessageDelayed(LOG_STEP, totalPer * 2 / logTextString.length());
	}

	public void dismiss() {
		if (leapView != null)
			leapView.clearAnimation();
		
		if(layout != null)
			layout.clearAnimation();

		if (mHandler != null) {
			// A null token removes every pending message and runnable, including callbacks queued
			// by delayCallBack.
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}

		if (mDialog != null) {
			mDialog.dismiss();
		}

		if (diManger != null) {
			diManger = null;
		}
	}

	/**
	 * Ready-made callback that tears down the whole manager when its dismiss event fires. It can
	 * be passed to delayCallBack or registered on a ChDialog.
	 */
	ChDialog.IDialogCallBack callBack = new ChDialog.IDialogCallBack() {

		@Override
		public void onDialogShowEvent() {

		}

		@Override
		public void onDialogDismissEvent() {
			dismiss();
		}
	};
}

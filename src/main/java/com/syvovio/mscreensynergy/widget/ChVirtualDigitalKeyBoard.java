/*
 * Dialog that shows an on-screen number pad and sends remote key codes to a TV through
 * LANTvControl.setTVKey. onCreate inflates the vdigkeyboard_dialog layout, sets this class as the
 * click listener of every button, then fetches the vibrator service. onClick gives a short
 * vibration for each press and maps the button id to a key code from the nested KeyEvent
 * constants. The close button only dismisses the pad, while the OK button sends the confirm key
 * and then dismisses.
 */
package com.syvovio.mscreensynergy.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.syvovio.mscreensynergy.core.LANTvControl;
import com.syvovio.scmscreensynergy.R;

public class ChVirtualDigitalKeyBoard extends Dialog implements View.OnClickListener {
	private Button num1_Btn, num2_Btn, num3_Btn, num4_Btn, num5_Btn, num6_Btn,
			num7_Btn, num8_Btn, num9_Btn, num0_Btn;
	private ImageView del_btn, close_btn;
	private Button ok_btn;

	private Context mContext;

	/**
	 * Assigned at the end of onCreate and used in every branch of onClick.
	 */
	private Vibrator myVibrator = null;

	/**
	 * Vibration length in milliseconds, passed to Vibrator.vibrate for each key press.
	 */
	private final int vibratorTime = 50;

	public ChVirtualDigitalKeyBoard(Context context) {
		super(context);
		mContext = context;
	}

	public ChVirtualDigitalKeyBoard(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	public ChVirtualDigitalKeyBoard(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first, because InitKeyBoardDialog looks up each button in it by
		// id and calls setOnClickListener on the result.
		setContentView(R.layout.vdigkeyboard_dialog);
		InitKeyBoardDialog();
		myVibrator = (Vibrator) getContext().getApplicationContext()
				.getSystemService(Context.VIBRATOR_SERVICE);
	}

	/**
	 * Looks up the ten digit buttons, the delete and close images and the OK button. It registers
	 * this dialog as the listener of each one, so onClick can branch on the view id.
	 */
	private void InitKeyBoardDialog() {
		num1_Btn = (Button) findViewById(R.id.num1_btn);
		num1_Btn.setOnClickListener(this);

		num2_Btn = (Button) findViewById(R.id.num2_btn);
		num2_Btn.setOnClickListener(this);

		num3_Btn = (Button) findViewById(R.id.num3_btn);
		num3_Btn.setOnClickListener(this);

		num4_Btn = (Button) findViewById(R.id.num4_btn);
		num4_Btn.setOnClickListener(this);

		num5_Btn = (Button) findViewById(R.id.num5_btn);
		num5_Btn.setOnClickListener(this);

		num6_Btn = (Button) findViewById(R.id.num6_btn);
		num6_Btn.setOnClickListener(this);

		num7_Btn = (Button) findViewById(R.id.num7_btn);
		num7_Btn.setOnClickListener(this);

		num8_Btn = (Button) findViewById(R.id.num8_btn);
		num8_Btn.setOnClickListener(this);

		num9_Btn = (Button) findViewById(R.id.num9_btn);
		num9_Btn.setOnClickListener(this);

		num0_Btn = (Button) findViewById(R.id.num0_btn);
		num0_Btn.setOnClickListener(this);

		del_btn = (ImageView) findViewById(R.id.del_btn);
		del_btn.setOnClickListener(this);

		close_btn = (ImageView) findViewById(R.id.close_btn);
		close_btn.setOnClickListener(this);

		ok_btn = (Button) findViewById(R.id.ok_btn);
		ok_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {

		// Each branch vibrates first and then acts, and ids without a case are ignored. Digit
		// buttons map one to one onto ACTION_ZERO through ACTION_NINE, so num5_btn sends
		// ACTION_FIVE (0x0c, which is 12).
		switch (view.getId()) {
		case R.id.num1_btn:
			myVibrator.vibrate(vibratorTime);
			LANTvControl
					.setTVKey(com.syvovio.mscreensynergy.widget.ChVirtualDigitalKeyBoard.KeyEvent.ACTION_ONE);
			break;

		case R.id.num2_btn:
			myVibrator.vibrate(vibratorTime);

			LANTvControl
					.setTVKey(com.syvovio.mscreensynergy.widget.ChVirtualDigitalKeyBoard.KeyEvent.ACTION_TWO);
			break;

		case R.id.num3_btn:
			myVibrator.vibrate(vibratorTime);
			LANTvControl
					.setTVKey(com.syvovio.mscreensynergy.widget.ChVirtualDigitalKeyBoard.KeyEvent.ACTION_THREE);
			break;

		case R.id.num4_btn:
			myVibrator.vibrate(vibratorTime);
			LANTvControl
					.setTVKey(com.syvovio.mscreensynergy.widget.ChVirtualDigitalKeyBoard.KeyEvent.ACTION_FOUR);
			break;

		case R.id.num5_btn:
			myVibrator.vibrate(vibratorTime);
			LANTvControl
					.setTVKey(com.syvovio.mscreensynergy.widget.ChVirtualDigitalKeyBoard.KeyEvent.ACTION_FIVE);
			break;

		case R.id.num6_btn:
			myVibrator.vibrate(vibratorTime);
			LANTvControl
					.setTVKey(com.syvovio.mscreensynergy.widget.ChVirtualDigitalKeyBoard.KeyEvent.ACTION_SIX);
			break;

		case R.id.num7_btn:
			myVibrator.vibrate(vibratorTime);
			LANTvControl
					.setTVKey(com.syvovio.mscreensynergy.widget.ChVirtualDigitalKeyBoard.KeyEvent.ACTION_SEVEN);
			break;

		case R.id.num8_btn:
			myVibrator.vibrate(vibratorTime);
			LANTvControl
					.setTVKey(com.syvovio.mscreensynergy.widget.ChVirtualDigitalKeyBoard.KeyEvent.ACTION_EIGHT);
			break;
		case R.id.num9_btn:
			myVibrator.vibrate(vibratorTime);
			LANTvControl
					.setTVKey(com.syvovio.mscreensynergy.widget.ChVirtualDigitalKeyBoard.KeyEvent.ACTION_NINE);
			break;

		case R.id.close_btn:
			myVibrator.vibrate(vibratorTime);
			// Closing sends no key code to the TV and only dismisses the dialog if it is still
			// showing.
			if (this.isShowing()) {
				this.dismiss();
			}
			break;

		case R.id.num0_btn:
			myVibrator.vibrate(vibratorTime);
			LANTvControl
					.setTVKey(com.syvovio.mscreensynergy.widget.ChVirtualDigitalKeyBoard.KeyEvent.ACTION_ZERO);
			break;

		case R.id.del_btn:
			myVibrator.vibrate(vibratorTime);
			// The pad keeps no entered text of its own, so delete only sends ACTION_BACK to the
			// TV.
			LANTvControl
					.setTVKey(com.syvovio.mscreensynergy.widget.ChVirtualDigitalKeyBoard.KeyEvent.ACTION_BACK);
			break;

		case R.id.ok_btn:
			myVibrator.vibrate(vibratorTime);
			// confirm key (DPAD center)
			LANTvControl.setTVKey(23);
			// OK is the only button that both sends a key and closes the pad, and the key goes out
			// before the dismiss.
			if (this.isShowing()) {
				this.dismiss();
			}
			break;

		}
	}

	/**
	 * Key codes this pad sends, passed unchanged to LANTvControl.setTVKey. The digits run in
	 * sequence from ACTION_ZERO (0x07) to ACTION_NINE (0x10), so digit d maps to 0x07 + d; for
	 * example, 3 gives 0x0a.
	 */
	class KeyEvent {
		public static final int ACTION_CLOSE = 5022;
		public static final int ACTION_ZERO = 0x00000007;
		public static final int ACTION_ONE = 0x00000008;
		public static final int ACTION_TWO = 0x00000009;
		public static final int ACTION_THREE = 0x0000000a;
		public static final int ACTION_FOUR = 0x0000000b;
		public static final int ACTION_FIVE = 0x0000000c;
		public static final int ACTION_SIX = 0x0000000d;
		public static final int ACTION_SEVEN = 0x0000000e;
		public static final int ACTION_EIGHT = 0x0000000f;
		public static final int ACTION_NINE = 0x00000010;
		public static final int ACTION_BACK = 5021;

	}

}

/*
 * A two-state slide switch drawn from bitmaps for a TV settings option. The horizontal touch
 * position, currentX, decides the state: left of half the background width is off (value 0),
 * otherwise on (value 1), and the background and thumb are drawn to match. Each touch event on an
 * enabled item writes that value into itemData. The value is then either passed to the change
 * callback or, when there is no callback, sent as JSON to the TV on a new thread.
 */
package com.syvovio.mscreensynergy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.syvovio.mscreensynergy.core.LANTvControl;
import com.syvovio.mscreensynergy.menu.MenuBaseViewManger;
import com.syvovio.mscreensynergy.model.basedata.DataType;
import com.syvovio.mscreensynergy.model.itemdata.ItemOptionData;
import com.syvovio.mscreensynergy.utils.JsonUtils;
import com.syvovio.scmscreensynergy.R;

public class SlipSwitch extends View implements View.OnTouchListener {

	private Bitmap switch_on_Bkg, switch_off_Bkg, slip_Btn;
	private Rect on_Rect, off_Rect;
	private boolean isSwitchValue = true;
	private MenuBaseViewManger.onDataChangeCallBack callBack = null;

	private float currentX;
	private float previousX;
	private ItemOptionData itemData;
	private Thread mThread;

	public SlipSwitch(Context context, ItemOptionData data, MenuBaseViewManger.onDataChangeCallBack changeCallBack) {

		super(context, null);
		this.callBack = changeCallBack;
		itemData = data;
		setOnTouchListener(this);
		initImageResource();

	}

	public SlipSwitch(Context context, ItemOptionData data) {

		super(context, null);
		this.itemData = data;
		setOnTouchListener(this);
		initImageResource();

	}

	private void initImageResource() {
		switch_on_Bkg = BitmapFactory.decodeResource(getResources(), R.drawable.switch_on);
		switch_off_Bkg = BitmapFactory.decodeResource(getResources(), R.drawable.switch_off);

		slip_Btn = BitmapFactory.decodeResource(getResources(), R.drawable.btn_slip);

		on_Rect = new Rect(switch_off_Bkg.getWidth() - slip_Btn.getWidth(), 0, switch_off_Bkg.getWidth(),
				slip_Btn.getHeight());
		off_Rect = new Rect(0, 0, slip_Btn.getWidth(), slip_Btn.getHeight());

		// A value of 1 puts the thumb at full width, so the switch draws as on. Any other value
		// leaves currentX at 0, which draws as off.
		if (itemData.getValue() == 1) {
			currentX = switch_on_Bkg.getWidth();
		} else if (itemData.getValue() == 0) {
			currentX = 0;
		}

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		float x;

		// The threshold is the integer half-width; for example, a 101-pixel background gives 50,
		// so a currentX of 49.5 draws as off and 50 draws as on. The thumb snaps to a 5-pixel
		// inset at either end rather than following the finger.
		if (currentX < (switch_on_Bkg.getWidth() / 2)) {
			canvas.drawBitmap(switch_off_Bkg, matrix, paint);
		} else {
			canvas.drawBitmap(switch_on_Bkg, matrix, paint);
		}

		if (currentX < (switch_on_Bkg.getWidth() / 2)) {
			x = 5;
		} else {
			x = switch_on_Bkg.getWidth() - slip_Btn.getWidth() - 5;
		}
		float y = (switch_off_Bkg.getHeight() - slip_Btn.getHeight()) / 2 + 1;
		canvas.drawBitmap(slip_Btn, x, y, paint);
	}

	private void onReportData() {
		mThread = new Thread(new Runnable() {
			@Override
			public void run() {
				String jsonString = JsonUtils.toJson(itemData, ItemOptionData.class);
				LANTvControl.setConnectReq2TV(itemData.name, jsonString);
			}
		});
		mThread.setName("menuReport2TVthread");
		mThread.start();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Always takes the background bitmap's size, ignoring the parent's measure specs.
		setMeasuredDimension(switch_on_Bkg.getWidth(), switch_on_Bkg.getHeight());

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:

			// A press outside the bitmap returns false, so the rest of that gesture is not
			// delivered here.
			if (event.getX() > switch_on_Bkg.getWidth() || event.getY() > switch_on_Bkg.getHeight()) {
				return false;
			}

			previousX = event.getX();
			currentX = previousX;
			break;

		case MotionEvent.ACTION_MOVE:
			currentX = event.getX();
			break;
		}

		// Runs for every event that is kept, including each move, so one drag can update the value
		// and report several times. Net-cable items always go to the callback, so they need the
		// constructor that supplies one.
		if (itemData.isEnable == 1) {
			invalidate();

			if (currentX < (switch_on_Bkg.getWidth() / 2)) {
				itemData.value = 0;
			} else {
				itemData.value = 1;
			}

			if (itemData.type == DataType.item_net_cable) {
				callBack.dataChange(itemData.value);
			} else {
				if (isSwitchValue && callBack == null) {
					onReportData();
				} else {
					callBack.dataChange(itemData.value);
				}
			}

		}

		return true;
	}

}

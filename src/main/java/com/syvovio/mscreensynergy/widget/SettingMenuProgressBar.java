/*
 * A numeric stepper row for a TV settings item parsed from JSON. The left and right areas lower or
 * raise the value by one within its minimum and maximum, show the new value, and send the item as
 * JSON to the TV under its name. A tap changes the value once and reports it on a new thread. A
 * long press starts repeatTask, which steps every 300 ms on the main thread until the finger lifts
 * or the gesture is cancelled. Nothing changes unless the item is enabled (isEnable is 1).
 */
package com.syvovio.mscreensynergy.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovio.mscreensynergy.core.LANTvControl;
import com.syvovio.mscreensynergy.model.itemdata.ItemProgressData;
import com.syvovio.mscreensynergy.utils.JsonUtils;
import com.syvovio.scmscreensynergy.R;

public class SettingMenuProgressBar extends DefineBaseView implements View.OnClickListener {

	private LayoutInflater inflater;
	Handler myHandler = new Handler();
	private Thread mThread;
	private ItemProgressData itemProgressData;
	private TextView numTextView;
	private LinearLayout left_layout, right_layout;
	private ImageView leftView, rightView;
	private View left_view, right_view, progressView;
	private Handler repeatHandler = new Handler();
	private static int OptitionTime = 300;
	private int nowCommands = 0;
	private boolean repeatFlag = false;
	/**
	 * Reschedules itself before stepping for as long as repeatFlag is set. Once a touch listener
	 * clears the flag, the run already queued still applies one step and reports it, but posts no
	 * successor. At a bound the step is skipped; for example, with a max of 10 and a value of 10,
	 * each tick still resends 10.
	 */
	private Runnable repeatTask = new Runnable() {
		public void run() {
			if (repeatFlag) {
				repeatHandler.postDelayed(this, OptitionTime);
			}

			if (nowCommands == 1) {
				if (itemProgressData.value < itemProgressData.maxValue) {
					itemProgressData.value++;
				}
			} else if (nowCommands == -1) {
				if (itemProgressData.value > itemProgressData.minValue) {
					itemProgressData.value--;
				}
			}
			numTextView.setText(itemProgressData.getValue() + "");
			String jsonStr = JsonUtils.toJson(itemProgressData, ItemProgressData.class);
			LANTvControl.setConnectReq2TV(itemProgressData.name, jsonStr);
		}
	};

	public SettingMenuProgressBar(Context context, String data) {
		super(context, null);
		itemProgressData = (ItemProgressData) parseJsonToBean(data, ItemProgressData.class);
		addValue();
	}

	public View addValue() {
		// mContext must be a FragmentActivity, because its inflater is obtained through a cast.
		View view = ((FragmentActivity) mContext).getLayoutInflater().inflate(R.layout.menu_numprogress_layout, null);
		numTextView = (TextView) view.findViewById(R.id.num);
		left_layout = (LinearLayout) view.findViewById(R.id.left_layout);
		right_layout = (LinearLayout) view.findViewById(R.id.right_layout);
		left_layout.setOnClickListener(this);

		left_layout.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View arg0) {
				// The repeatFlag check stops a second long press from queueing a second repeat
				// chain.
				if (!repeatFlag) {
					repeatAdjust(-1);
				}
				// Returning false leaves the long press unconsumed, so the view's click handler
				// also runs on release and adds one more step.
				return false;
			}
		});

		left_layout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				// Lifting the finger or an interrupted press ends the repeat.
				if (event.getAction() == MotionEvent.ACTION_SCROLL
						|| event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					repeatFlag = false;
				}
				return false;
			}
		});

		right_layout.setOnClickListener(this);
		right_layout.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				if (!repeatFlag) {
					repeatAdjust(1);
				}
				return false;
			}
		});

		right_layout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_SCROLL
						|| event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					repeatFlag = false;
				}
				return false;
			}
		});

		if (itemProgressData != null) {
			numTextView.setText(itemProgressData.getValue() + "");
		}

		return view;
	}

	/**
	 * 读取RESOURCE列表项的管理数据
	 */
	@Override
	public void onReadResourceValue() {

	}

	/**
	 * 提交资源数据修改
	 */
	@Override
	public void onReportData() {
		// Each report runs on its own new thread, which keeps the send to the TV off the UI
		// thread.
		mThread = new Thread(new Runnable() {
			@Override
			public void run() {
				String jsonStr = JsonUtils.toJson(itemProgressData, ItemProgressData.class);
				LANTvControl.setConnectReq2TV(itemProgressData.name, jsonStr);
			}
		});
		mThread.start();
	}

	@Override
	public void onClick(View v) {
		if (itemProgressData != null && itemProgressData.isEnable == 1) {
			if (v.getId() == R.id.left_layout) {
				if (itemProgressData.value > itemProgressData.minValue) {
					itemProgressData.value--;
				}
			} else if (v.getId() == R.id.right_layout) {
				if (itemProgressData.value < itemProgressData.maxValue) {
					itemProgressData.value++;
				}
			}
			numTextView.setText(itemProgressData.getValue() + "");
			onReportData();
		}
	}

	private void repeatAdjust(int idx) {
		// Disabled or unparsed items never start a repeat.
		if (itemProgressData == null || itemProgressData.isEnable != 1) {
			return;
		}
		repeatFlag = true;
		nowCommands = idx;

		repeatHandler.post(repeatTask);
	}
}

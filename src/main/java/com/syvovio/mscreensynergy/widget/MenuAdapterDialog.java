/*
 * Shows a dialog described by a JSON string. The string is parsed into ItemDialogData, and
 * onCreate fills in the title, the info text and one evenly sized text button per entry. A tap
 * stores the button's index in the data's value field, sends the whole object back as JSON through
 * LANTvControl on a background thread, and closes the dialog.
 */
package com.syvovio.mscreensynergy.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvovio.mscreensynergy.core.LANTvControl;
import com.syvovio.mscreensynergy.model.itemdata.ItemDialogData;
import com.syvovio.mscreensynergy.utils.JsonUtils;
import com.syvovio.scmscreensynergy.R;

public class MenuAdapterDialog extends Dialog implements
		android.view.View.OnClickListener {
	private int layout_height, layout_width;
	private TextView titleTxt, infoTxt;
	private Context mContext;
	private LinearLayout layout;
	private Thread mThread;
	private ItemDialogData dialogData;

	/**
	 * If parsing yields null, initUIResource skips everything and the dialog shows the bare layout
	 * with no buttons.
	 */
	public MenuAdapterDialog(Context context, String dataStr){
		this(context, R.style.dialog);
		dialogData = (ItemDialogData) parseJson2Object(dataStr,
				ItemDialogData.class);
	}

	public MenuAdapterDialog(Context context, int theme) {
		super(context, theme);
		this.mContext = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The views must be looked up before initUIResource runs, because that method writes into
		// titleTxt, infoTxt and layout.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.menu_dialog_layout);
		titleTxt = (TextView) findViewById(R.id.dialog_title);
		infoTxt = (TextView) findViewById(R.id.dialog_info);
		layout = (LinearLayout) findViewById(R.id.btn_layout);
		initUIResource();
	}

	private void initUIResource() {
		if (dialogData != null) {
			titleTxt.setText(dialogData.getTitle());
			infoTxt.setText(dialogData.getInfo());
			setTextViewType(titleTxt);
			setTextViewType(infoTxt);
			PopStackBtnValue();
		}
	}

	private void setTextViewType(TextView textView) {
		textView.setTextColor(Color.parseColor("#666666"));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext
				.getResources().getDimensionPixelSize(R.dimen.font_big_size));
	}

	/**
	 * Adds one clickable text button per entry in the dialog data.
	 */
	private void PopStackBtnValue() {
		// buttonCount must be positive, because the dialog width is divided by it. For example, a
		// 600px set_dialog_width with 3 buttons gives each button 200px.
		TextView[] textView = new TextView[dialogData.buttonCount];
		layout_width = mContext.getResources().getDimensionPixelSize(
				R.dimen.set_dialog_width);
		int btn_item_width = layout_width / dialogData.buttonCount;
		for (int i = 0; i < dialogData.buttonCount; i++) {
			LinearLayout.LayoutParams btParams = new LinearLayout.LayoutParams(
					btn_item_width, LinearLayout.LayoutParams.MATCH_PARENT);
			btParams.gravity = Gravity.CENTER;

			textView[i] = new TextView(mContext);
			// The buttons list must hold at least buttonCount entries, or get(i) fails.
			textView[i].setText(dialogData.buttons.get(i));
			textView[i].setGravity(Gravity.CENTER);
			textView[i].setLayoutParams(btParams);
			setTextViewType(textView[i]);
			layout.addView(textView[i]);
			// The tag stores the button's index, which onClick reads back to know which button was
			// tapped.
			textView[i].setTag(i);
			textView[i].setOnClickListener(this);
		}
	}

	private void addDividerLine() {
		ImageView imView = new ImageView(mContext);
		imView.setImageResource(R.drawable.local_tab_divideline);
		LinearLayout.LayoutParams btParams = new LinearLayout.LayoutParams(2,
				LinearLayout.LayoutParams.MATCH_PARENT);
		imView.setLayoutParams(btParams);
		layout.addView(imView);
	}

	private Object parseJson2Object(String jsonString, Class<?> cls) {
		return JsonUtils.fromJson(jsonString, cls);
	}

	@Override
	public void onClick(View v) {
		int item_num = (Integer) v.getTag();
		// value is set before serialization, so the JSON sent back includes the chosen index. The
		// tapped index must also exist in getBtnListInfo().
		dialogData.value = item_num;
		sendInfo2TV(dialogData.getBtnListInfo().get(item_num));
		dismiss();
	}

	private void sendInfo2TV(String info) {
		// The JSON is built and sent on a new thread each time, and dismiss() in onClick does not
		// wait for it to finish.
		mThread = new Thread(new Runnable() {
			@Override
			public void run() {
				String jsondata = JsonUtils.toJson(dialogData,
						ItemDialogData.class);
				LANTvControl.setConnectReq2TV(dialogData.name, jsondata);
			}
		});
		mThread.start();
	}
}

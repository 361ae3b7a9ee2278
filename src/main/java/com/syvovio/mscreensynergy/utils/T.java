/*
 * Shows one short message at a time through a single shared CToast kept in a static field. Each
 * call either leaves an identical message that is still on screen alone, or cancels the old toast
 * and builds a new one. destory cancels and drops it.
 */
package com.syvovio.mscreensynergy.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syvovio.mscreensynergy.widget.CToast;
import com.syvovio.scmscreensynergy.R;

public class T {
	
	private static CToast mToast = null;
	
	
	public static void showMessage(Context mContext, String msg, View view, int gravity, int offset) {

		if (TextUtils.isEmpty(msg)) {
			return;
		}
		
		// the same text is already showing, don't show it again
		if (mToast != null) {
			// Skips only when the text matches and its view is still shown; a matching toast that
			// is already hidden gets replaced.
			if(msg.equals(mToast.geText().toString()) && mToast.getView().isShown())
				return ;
			mToast.cancel();
			mToast = null;
		}
		
		mToast = new CToast(mContext);
		mToast.setGravity(gravity, offset, offset);
		mToast.setView(view);
		mToast.setText(msg);
		mToast.setDuration(0);
		
		mToast.show();
	}
	
	public static void showCenterMessage(Context mContext, String msg, View view){		
		showMessage(mContext, msg, view, Gravity.CENTER, 0);
	}
	
	public static void showCenterMessage(Context con, String msg) {
		// Inflates the toast layout and puts the text into its R.id.text view, so callers without
		// a view of their own get that layout.
		View view = LayoutInflater.from(con).inflate(R.layout.toast_layout, null);
		TextView tv = (TextView) view.findViewById(R.id.text);
		tv.setText(msg);
		showCenterMessage(con, msg, view);
	}
	
	
	public static void destory(){
		if(mToast != null){
			mToast.cancel();
			mToast = null;
		}
	}
}

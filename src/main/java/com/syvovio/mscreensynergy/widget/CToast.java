/*
 * Toast subclass that keeps its own copy of the current message in a string field, readable
 * through geText, next to the normal Toast behaviour.
 */
package com.syvovio.mscreensynergy.widget;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class CToast extends Toast {

	private String text = "";
	private Context mContext;

	public CToast(Context context) {
		super(context);
		mContext = context;
	}

	public void seText(String text) {
		this.text = text;
	}

	public String geText() {
		return text;
	}

	@Override
	public void cancel() {
		super.cancel();
	}

	@Override
	public void setText(CharSequence s) {
		// A null argument leaves the stored text unchanged.
		if (s != null) {
			text = s.toString();
		}
	}

	@Override
	public void setText(int resId) {
		// The id is resolved through the stored context so that the field matches the resource. If
		// the lookup fails, the error is only printed and the field keeps its old value. The
		// superclass still receives the id.
		try {
			text = mContext.getResources().getString(resId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.setText(resId);
	}

	@Override
	public void setView(View view) {
		super.setView(view);
	}

	@Override
	public void show() {
		super.show();
	}
}

package com.syvovio.mscreensynergy.widget;

import android.app.Dialog;
import android.content.Context;

import com.syvovio.scmscreensynergy.R;

/**
 * Loading spinner shown while a settings page is fetched from the TV.
 */
public class ChProgressDialog extends Dialog {

	public ChProgressDialog(Context context) {
		// Uses the app's dialog theme and sets the layout here, so show() needs nothing more.
		super(context, R.style.dialog);
		setContentView(R.layout.progress_dialog);
	}
}

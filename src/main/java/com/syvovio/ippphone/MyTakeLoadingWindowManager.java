/*
 * Keeps at most one loading view in static fields and adds it to the system WindowManager, with
 * the window type SystemVersion.getShowToastType returns, so it can show outside any activity.
 * createLoadingWindow does nothing while a view exists. removeLoadingWindow drops the view, and
 * isWindowShowing reports whether it is set.
 */
package com.syvovio.ippphone;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.syvovio.mscreensynergy.utils.SystemVersion;
import com.syvovio.scmscreensynergy.R;

/**
 * The loading window shown over everything while a take-away starts or stops; at most one.
 */
public class MyTakeLoadingWindowManager {
	private static View loadingView = null;
	private static WindowManager windowManager = null;

	public static void createLoadingWindow(Context context) {
		if (loadingView != null) {
			return;
		}
		// The application context is used for both the WindowManager and the inflater, so the
		// window does not tie up the calling activity.
		Context app = context.getApplicationContext();
		windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
		loadingView = LayoutInflater.from(app).inflate(R.layout.takeloadingwindow, null);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.type = SystemVersion.getShowToastType();
		lp.format = PixelFormat.RGBA_8888;
		// Not focusable, so keys and focus stay with the window beneath it.
		lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.gravity = Gravity.CENTER;
		windowManager.addView(loadingView, lp);
	}

	/** removes the window whichever context asks */
	public static void removeLoadingWindow(Context context) {
		if (loadingView != null) {
			try {
				// Removal errors are swallowed and the reference is cleared anyway. Afterwards
				// isWindowShowing is false and a new window can be created even if the old one
				// could not be removed.
				windowManager.removeView(loadingView);
			} catch (Exception e) {
			}
			loadingView = null;
		}
	}

	public static boolean isWindowShowing() {
		return loadingView != null;
	}
}

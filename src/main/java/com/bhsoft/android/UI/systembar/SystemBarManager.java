/*
 * Lays a coloured View across the top of an activity's decor view, under the status bar. The view
 * stays hidden until setStatusBarTintEnabled shows it, and setStatusBarTintResource paints it. The
 * constructor first sizes it from the platform's status_bar_height dimension. From API 23 on, a
 * global-layout listener resizes it to the window's real top inset on each layout pass.
 */
package com.bhsoft.android.UI.systembar;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/**
 * 在半透明状态栏下面铺一块有颜色的View
 */
public class SystemBarManager {
	private final View mStatusBarTintView;

	public SystemBarManager(Activity activity) {
		ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when the dimension is not found, so the height then starts at 0
		// instead of failing.
		int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
		params.gravity = Gravity.TOP;
		mStatusBarTintView = new View(activity);
		mStatusBarTintView.setLayoutParams(params);
		mStatusBarTintView.setVisibility(View.GONE);
		decorView.addView(mStatusBarTintView);
		if (Build.VERSION.SDK_INT >= 23) {
			// as high as the status bar the window really has
			decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					WindowInsets insets = mStatusBarTintView.getRootWindowInsets();
					// Insets are null while the view is not yet attached, and the height then
					// becomes 0.
					int top = insets == null ? 0 : insets.getSystemWindowInsetTop();
					// requestLayout starts another layout pass, which calls this listener again,
					// so it is asked for only when the height really changes.
					if (mStatusBarTintView.getLayoutParams().height != top) {
						mStatusBarTintView.getLayoutParams().height = top;
						mStatusBarTintView.requestLayout();
					}
				}
			});
		}
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	public void setStatusBarTintResource(int res) {
		mStatusBarTintView.setBackgroundResource(res);
	}
}

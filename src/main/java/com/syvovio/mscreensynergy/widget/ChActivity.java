/*
 * Base Activity that gives screens a translucent status bar on API 19 and up and keeps the two
 * static playback control bars in step with the activity lifecycle. A HomeWatcher is started in
 * onCreate and stopped in onDestroy, and it hides both bars when Home is pressed. onResume brings
 * back any bar that is not closed. The first Back press closes an open control bar before normal
 * Back handling runs.
 */
package com.syvovio.mscreensynergy.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.bhsoft.android.UI.systembar.SystemBarManager;
import com.syvovio.mscreensynergy.localmedia.LocalMediaPlayCtrlBar;
import com.syvovio.scmscreensynergy.R;

public class ChActivity extends Activity {

	private HomeWatcher mHomeWatcher;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setTranslucentStatus is marked for API 19, so the call is guarded by the KITKAT check.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
			setTranslucentStatus(true);
		}
		mHomeWatcher = new HomeWatcher(this);
		mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
			@Override
			public void onHomePressed() {
				Log.i("KS", "Activity press Home");
				if (!PlayControlBar.isClosed()) {
					PlayControlBar.hideAll();
				}
				if (!LocalMediaPlayCtrlBar.isClosed()) {
					LocalMediaPlayCtrlBar.hideAll();
				}
			}

			@Override
			public void onHomeLongPressed() {
			}
		});
		Log.i("KS", "开始Watch");
		mHomeWatcher.startWatch();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This pairs with startWatch in onCreate, and clearing the field afterwards drops the
		// activity's reference to the watcher.
		mHomeWatcher.stopWatch();
		mHomeWatcher = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!PlayControlBar.isClosed()) {
			PlayControlBar.resumeAll();
		}

		if (!LocalMediaPlayCtrlBar.isClosed()) {
			LocalMediaPlayCtrlBar.resumeAll();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the initial press (repeat count 0) is examined, and held-key repeats fall through
		// to the superclass. PlayControlBar is checked first, so one press closes at most one bar
		// and consumes the event.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			if (PlayControlBar.isControlBarOpen()) {
				PlayControlBar.hideControlBar();
				return true;
			}

			if (LocalMediaPlayCtrlBar.isControlBarOpen()) {
				LocalMediaPlayCtrlBar.hideControlBar();
				return true;
			}

		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * Adds translucent status and navigation flags and tints the status bar with main_backui
	 * through SystemBarManager. Nothing in this class calls it, so subclasses must call it
	 * themselves.
	 */
	protected void initSystemBar(){
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		SystemBarManager manger = new SystemBarManager(this);
        manger.setStatusBarTintEnabled(true);
        manger.setStatusBarTintResource(R.color.main_backui);  
	}
	@TargetApi(19)  
    private void setTranslucentStatus(boolean on) {  
        Window win = getWindow();  
        WindowManager.LayoutParams winParams = win.getAttributes();  
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;  
        // Sets or clears only the translucent-status bit and leaves the other window flags as they
        // were. The change takes effect when setAttributes is called.
        if (on) {  
            winParams.flags |= bits;  
        } else {  
            winParams.flags &= ~bits;  
        }  
        win.setAttributes(winParams);  
    }  

}

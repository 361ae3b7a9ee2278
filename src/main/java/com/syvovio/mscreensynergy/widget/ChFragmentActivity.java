/*
 * FragmentActivity base that turns on a translucent status bar on API 19 and up and keeps the
 * screen on while its window is visible. It hides the static playback control bars on Home,
 * resumes them in onResume and lets the first Back press close an open bar. Its Home handler also
 * removes the loading window through MyTakeLoadingWindowManager. It stores and reads a
 * version-code string in the "LocalCache" SharedPref under the key "VersionCoed".
 */
package com.syvovio.mscreensynergy.widget;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.bhsoft.android.UI.systembar.SystemBarManager;
import com.syvovio.ippphone.MyTakeLoadingWindowManager;
import com.syvovio.mscreensynergy.localmedia.LocalMediaPlayCtrlBar;
import com.syvovio.mscreensynergy.utils.SharedPref;
import com.syvovio.scmscreensynergy.R;

public class ChFragmentActivity extends FragmentActivity {

	private HomeWatcher mHomeWatcher;
	private SharedPref localCache;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
			setTranslucentStatus(true);
		}
		// FLAG_KEEP_SCREEN_ON stops the display from sleeping while this activity's window is
		// shown, and every subclass inherits it.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		mHomeWatcher = new HomeWatcher(this);
		
		mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
			@Override
			public void onHomePressed() {
				Log.i("KS", "FActivity press Home");

				if (!PlayControlBar.isClosed()) {
					PlayControlBar.hideAll();
				}
				if (!LocalMediaPlayCtrlBar.isClosed()) {
					LocalMediaPlayCtrlBar.hideAll();
				}
				
				// Besides hiding the bars, Home also removes the loading window, passing this
				// activity as its context.
				MyTakeLoadingWindowManager.removeLoadingWindow(ChFragmentActivity.this);
			}

			@Override
			public void onHomeLongPressed() {
			}
		});
		Log.i("KS", "开始Watch");
		mHomeWatcher.startWatch();
	}
	
	protected void initSystemBar(){
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		SystemBarManager manger = new SystemBarManager(this);
        manger.setStatusBarTintEnabled(true);
        manger.setStatusBarTintResource(R.color.main_backui);  
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("KS", "停止Watch");
		mHomeWatcher.stopWatch();
		// The watcher was started in onCreate and is stopped here. Clearing the field drops the
		// activity's reference to it.
		mHomeWatcher = null;
	}

	@Override
	public void onPause() {
		super.onPause();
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
		// Only the first Back press (repeat count 0) is examined. If either bar is open, that
		// press closes it and is consumed, with PlayControlBar taking priority. Otherwise the
		// superclass handles the key.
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
	
	

	protected String getVersionCode() {
		// The SharedPref is created lazily and dropped after each read, so every call opens the
		// "LocalCache" store again. null is passed as the default for a missing key.
		if (localCache == null) {
			localCache = new SharedPref(this,
					"LocalCache");
		}

		String versionCode = localCache.getString("VersionCoed", null);
		localCache = null;
		return versionCode;
	}

	protected void setVersionCode(String code) {
		if (localCache == null) {
			localCache = new SharedPref(this,
					"LocalCache");
		}
		// Writes under the same "VersionCoed" key that getVersionCode reads, so the spelling must
		// stay identical in both methods.
		localCache.putString("VersionCoed", code);
		localCache = null;
	}
	
	@TargetApi(19)  
    private void setTranslucentStatus(boolean on) {  
        Window win = getWindow();  
        WindowManager.LayoutParams winParams = win.getAttributes();  
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;  
        if (on) {  
            winParams.flags |= bits;  
        } else {  
            winParams.flags &= ~bits;  
        }  
        win.setAttributes(winParams);  
    }  

}

/*
 * A full-screen activity that keeps the screen on and hosts the SurfaceView the mirror plays on,
 * with the FloatWindowSmallView strip over it. Its surface callbacks hand the holder to the
 * MirrorView singleton, which opens the player on the first surface. onDestroy releases the strip
 * and stops playback, then asks TakeAwayAudioOnClickListener to start audio only if cutting to
 * listening was requested. The static mirrorHandler lets MirrorView close this screen, and
 * actvityRunning is true between onCreate and onDestroy.
 */
package com.syvovio.ippphone;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.syvovio.mscreensynergy.constant.Config;
import com.syvovio.mscreensynergy.core.ReportInfo;
import com.syvovio.mscreensynergy.mainui.TakeAwayAudioOnClickListener;
import com.syvovio.scmscreensynergy.R;

/**
 * Full-screen take-away screen: the TV's picture on mirror_view with the tool window over it.
 */
public class MirrorViewActivity extends Activity implements SurfaceHolder.Callback {
	/** message 7 closes the mirror screen */
	public static Handler mirrorHandler = null;
	/** Config.VOD_MIRROR or Config.TAKE_AWAY_MIRROR */
	public static int fromWhere = Config.TAKE_AWAY_MIRROR;
	public static boolean actvityRunning = false;
	SurfaceView mirrorView;
	FloatWindowSmallView floatWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_mirror);
		actvityRunning = true;
		ReportInfo.reportInTakeAway();
		mirrorView = (SurfaceView) findViewById(R.id.mirror_view);
		MirrorView mirror = MirrorView.getInstance();
		// A size from initMirrorView replaces the layout file's size only when the width is
		// positive. The new RelativeLayout params carry no rules, so any placement rules from the
		// layout file no longer apply to the view.
		if (mirror.width > 0) {
			mirrorView.setLayoutParams(new RelativeLayout.LayoutParams(mirror.width, mirror.height));
		}
		mirrorView.getHolder().addCallback(this);
		// a tap on the picture brings back the hidden tool window
		mirrorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// floatWindow is assigned a few lines below; clicks are delivered only after
				// onCreate returns, so it is set by then.
				floatWindow.setVisibility(View.VISIBLE);
			}
		});
		floatWindow = new FloatWindowSmallView(this);
		((RelativeLayout) findViewById(R.id.mirror_layout)).addView(floatWindow);
		mirrorHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 7) {
					finish();
				}
			}
		};
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		MirrorView.getInstance().setDisplay(holder);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Detaches the player from the dying surface without stopping it; the next surfaceCreated
		// reattaches it.
		MirrorView.getInstance().setDisplay(null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		actvityRunning = false;
		// Cleared before stopPlayBack, so the message 7 that ended(false) sends finds no handler
		// and does not call finish again on a closing activity.
		mirrorHandler = null;
		ReportInfo.reportOutTateAway();
		floatWindow.release();
		MirrorView.getInstance().stopPlayBack();
		// "cut to listening": the sound alone starts once the picture has stopped
		if (FloatWindowSmallView.req_audio_inmirror && TakeAwayAudioOnClickListener.takeAwayAudioHandler != null) {
			TakeAwayAudioOnClickListener.takeAwayAudioHandler.sendEmptyMessage(TakeAwayAudioOnClickListener.INNER_CHANGE_TO_AUDIOONLY_IN_MIRROR);
		}
	}
}

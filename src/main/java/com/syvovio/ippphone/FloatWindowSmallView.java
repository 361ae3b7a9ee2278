/*
 * Inflates float_window_small as a tool strip inside MirrorViewActivity and wires each button to
 * the activity, LANTvControl or the shared take-away and speed helpers. The screen button's label
 * and its next action follow screenOpen. showScreenState sets screenOpen from the TV power mode,
 * once at construction and again on each message to the static floatWindowHandler. The strip also
 * adds a hidden net-speed panel to the activity's mirror_layout and starts or stops
 * WifiSpeedMonitorUtils as that panel is toggled. release must run when the activity closes, to
 * drop the handler and stop the monitor.
 */
package com.syvovio.ippphone;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvovio.mscreensynergy.constant.Config;
import com.syvovio.mscreensynergy.core.LANTvControl;
import com.syvovio.mscreensynergy.mainui.TakeAwayAudioOnClickListener;
import com.syvovio.mscreensynergy.utils.WifiSpeedMonitorUtils;
import com.syvovio.scmscreensynergy.R;

/**
 * Tool window over the mirror: back, cut to listening, listen only, hide, close/open the TV
 * screen and the net speed.
 */
public class FloatWindowSmallView extends LinearLayout {
	/** set while the mirror closes to go on with the sound alone */
	public static boolean req_audio_inmirror = false;
	/** TV screen state from the TV's power events: Config.tvCloseMode / tvOpenMode */
	public static Handler floatWindowHandler = null;
	private MirrorViewActivity activity;
	private Button screenBtn;
	/**
	 * Decides whether the next screen-button click closes or opens the TV; only showScreenState
	 * changes it.
	 */
	private boolean screenOpen = true;
	private View netSpeedWindow;

	public FloatWindowSmallView(MirrorViewActivity context) {
		super(context);
		activity = context;
		LayoutInflater.from(context).inflate(R.layout.float_window_small, this);
		screenBtn = (Button) findViewById(R.id.float_main);
		// When the TV lacks the function, the button is hidden, but showScreenState below still
		// sets its text.
		if (!LANTvControl.isTvSuportThisFunction("key_close_and_took_away")) {
			screenBtn.setVisibility(View.GONE);
		}
		showScreenState(LANTvControl.getTvPowerMode());
		screenBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A click only sends the request and shows a progress label. screenOpen does not
				// flip until the TV's new power mode arrives through floatWindowHandler.
				if (screenOpen) {
					LANTvControl.closeTv();
					screenBtn.setText(R.string.closing_screen);
				} else {
					LANTvControl.openTv();
					screenBtn.setText(R.string.opening_screen);
				}
			}
		});
		findViewById(R.id.float_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		findViewById(R.id.float_cut).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new TakeAwayAudioOnClickListener(activity.getApplicationContext()).onClick(v);
			}
		});
		findViewById(R.id.float_listenonly).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// the picture goes, the sound plays on; again brings the picture back
				boolean shown = activity.mirrorView.getVisibility() == View.VISIBLE;
				activity.mirrorView.setVisibility(shown ? View.INVISIBLE : View.VISIBLE);
				// Selected means the picture has just been hidden, marking listen-only mode on the
				// button.
				v.setSelected(shown);
			}
		});
		findViewById(R.id.float_hide).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides only this strip; the tap listener that MirrorViewActivity sets on the
				// picture brings it back.
				setVisibility(View.GONE);
			}
		});
		// Inflated without a parent and added to mirror_layout at its right edge, outside this
		// strip, so hiding the strip leaves the speed panel where it is.
		netSpeedWindow = LayoutInflater.from(context).inflate(R.layout.net_speed_floatwindow, null);
		netSpeedWindow.setVisibility(View.GONE);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		((RelativeLayout) context.findViewById(R.id.mirror_layout)).addView(netSpeedWindow, lp);
		findViewById(R.id.float_netspeed).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hiding the panel stops the monitor's timer task, and showing it hands the speed
				// TextView to the monitor.
				if (netSpeedWindow.getVisibility() == View.VISIBLE) {
					netSpeedWindow.setVisibility(View.GONE);
					WifiSpeedMonitorUtils.getInstance().releaseTimeTask();
				} else {
					netSpeedWindow.setVisibility(View.VISIBLE);
					WifiSpeedMonitorUtils.getInstance().setMonitorView((TextView) netSpeedWindow.findViewById(R.id.new_speed));
				}
			}
		});
		// Each new strip replaces the static handler, so power events reach only the newest
		// instance. The no-argument Handler binds to the constructing thread's Looper, here the UI
		// thread of onCreate.
		floatWindowHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				showScreenState(msg.what);
			}
		};
	}

	private void showScreenState(int mode) {
		// Any mode other than Config.tvCloseMode counts as open, so an unknown mode shows the
		// close-screen label.
		screenOpen = mode != Config.tvCloseMode;
		screenBtn.setText(screenOpen ? R.string.close_screen : R.string.open_screen);
	}

	/** the mirror screen closes */
	void release() {
		// Clearing the handler keeps later power events from reaching a strip whose activity is
		// gone. The timer is stopped only when the panel is showing, because only showing it hands
		// a view to the monitor.
		floatWindowHandler = null;
		if (netSpeedWindow.getVisibility() == View.VISIBLE) {
			WifiSpeedMonitorUtils.getInstance().releaseTimeTask();
		}
	}
}

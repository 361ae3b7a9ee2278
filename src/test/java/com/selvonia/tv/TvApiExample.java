/*
 * Robolectric walk-through that starts the TV framework through TvHost and marks the app's own
 * activity as in front. It then drives SourceManager, ATVManager, DTVManager and TVSystemManager
 * in turn, printing each result instead of asserting it. One listener prints player notifications
 * from each manager it is registered with. Calls that start a selection or playback are followed
 * by idle(), so the queued main-thread tasks run before the next getter is read.
 */
package com.selvonia.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvovio.tvos.TvHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The facade com.selvonia.tv as a TV app uses it, on the TV framework started as the system
 * server does (TvHost); the set's sources and channels come from the settings TvStart names.
 */
@RunWith(RobolectricTestRunner.class)
public class TvApiExample {

	/**
	 * Prints the label and result on one line; nothing is checked, so the test fails only on an
	 * exception.
	 */
	static void show(String what, Object result) {
		System.out.println(what + " -> " + result);
	}

	static void idle() {
		// Runs the tasks queued so far on the main looper before the test continues.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		TvHost.start(app);
		// the TV app's screen in front, as ActivityManager reports it to TVService
		Activity about = Robolectric.buildActivity(ThreedapiprjActivity.class).setup().get();
		TvHost.front(app, app.getPackageName());
		// Dumps the activity's view tree from its content root so the layout shows in the output.
		print(about.getWindow().getDecorView().findViewById(android.R.id.content), "");
		ITVBase.IPlayerNotifyEventListener listener = new ITVBase.IPlayerNotifyEventListener() {
			@Override
			public void onPlayerNotify(ITVBase.EnumPlayerNotifyEvent event) {
				System.out.println("status listener: " + event);
			}
		};

		// the input sources; ATV is selected, as ATV plays only on its own source
		SourceManager sources = SourceManager.getInstance(app);
		sources.registerNotifyEventListener(listener);
		show("sources prepare", sources.prepare());
		for (SourceManager.SourceInfo s : sources.getInputSourceList()) {
			show("source " + s.meType + " " + s.miIndex, s.mstrName);
			// Sources are matched by display name; a source named ATV is selected, and the loop
			// goes on printing the remaining sources.
			if (s.mstrName.equals("ATV")) {
				show("select ATV", sources.selectInputSource(s));
				idle();
			}
		}
		show("current source", sources.getCurInputSource().mstrName);
		sources.release();

		ATVManager atv = ATVManager.getInstance(app);
		atv.registerNotifyEventListener(listener);
		show("ATV prepare", atv.prepare());
		show("ATV channel count", atv.getChannelCount());
		show("ATV play 1", atv.play(1));
		idle();
		show("ATV current channel", atv.getCurChannelNumber());
		show("ATV status", atv.getPlayerStatus());
		atv.release();

		DTVManager dtv = DTVManager.getInstance(app);
		dtv.registerNotifyEventListener(listener);
		show("DTV prepare", dtv.prepare());
		for (DTVManager.DTVChannelInfo c : dtv.getChannelList())
			show("DTV channel " + c.miChannelIndex, c.mstrServiceName + " " + c.meServiceType);
		show("DTV play 1", dtv.play(1));
		idle();
		show("DTV current channel", dtv.getCurChannelNumber());
		show("DTV playing", dtv.isPlaying());
		// The current source is printed again after DTV playback, to compare with the line printed
		// after the ATV selection.
		show("current source", sources.getCurInputSource().mstrName);

		TVSystemManager system = TVSystemManager.getInstance(app);
		show("panel", system.getPanelWidth() + "x" + system.getPanelHeight());
		// A 960 by 540 rectangle from the top-left corner; the window read back next shows what
		// was applied.
		show("set window 0,0,960,540", system.setWindowRect(new Rect(0, 0, 960, 540)));
		show("window", system.getWindowRect());
		show("set aspect ratio 4:3", system.setVideoAspRatio(TVSystemManager.EnumAspectRatioMode.PICTURE_ASPECT_RATIO_4X3));
		show("aspect ratio", system.getVideoAspRatio());
	}

	/**
	 * Prints one line per view with its class, its resource entry name when the id is positive,
	 * and the text of a TextView. It then recurses into the children in order, indenting two more
	 * spaces at each depth.
	 */
	static void print(View v, String indent) {
		System.out.println(indent + v.getClass().getSimpleName()
				+ (v.getId() > 0 ? " " + v.getResources().getResourceEntryName(v.getId()) : "")
				+ (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : ""));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
	}
}

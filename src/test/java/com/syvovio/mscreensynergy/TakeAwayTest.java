/*
 * Drives the take-away features from the main screen of a launched app with a connected TV. The
 * test taps the watch or listen entry, answers the mode dialog, and starts the mirror screen by
 * hand from the intent the app fired. It then checks the player, the shared preferences, the
 * static mode flags and the messages the TV received. Every media player created is recorded, so
 * player() always means the newest one. Static flags in Config and the listeners outlive a test,
 * so close() tears the screen down and resets them one by one before the next test runs.
 */
package com.syvovio.mscreensynergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.syvovio.ippphone.FloatWindowSmallView;
import com.syvovio.ippphone.MirrorViewActivity;
import com.syvovio.ippphone.MyTakeLoadingWindowManager;
import com.syvovio.ippphone.PriorityChoiceActivity;
import com.syvovio.mscreensynergy.constant.Config;
import com.syvovio.mscreensynergy.mainui.TakeAwayAudioOnClickListener;
import com.syvovio.mscreensynergy.mainui.TakeAwayOnClickListener;
import com.syvovio.mscreensynergy.widget.ListenControlBar;
import com.syvovio.scmscreensynergy.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** Take away: the TV's picture and sound on the phone, from MainActivity with the stand-in's TV connected. */
@RunWith(RobolectricTestRunner.class)
public class TakeAwayTest {
	/**
	 * Launched and connected in connect(); its close() comes last in close().
	 */
	AppRig rig;
	/**
	 * Null until openMirror() runs, so close() can tell whether a mirror screen is still up.
	 */
	ActivityController<MirrorViewActivity> mirror;
	/**
	 * Filled by the create listener in creation order; cutting to listening adds a second player
	 * after the video one.
	 */
	final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();

	@Before
	public void connect() throws Exception {
		// The settings must be chosen before the device property below is edited and before launch
		// reads it.
		AppRig.settings("mtk5508");
		// Inserts the key_close_and_took_away flag before each closing brace of the device
		// description.
		System.setProperty("ipp.devices", System.getProperty("ipp.devices").replace("}", ",\"key_close_and_took_away\":true}"));
		// Registered before launch so that players created during startup are recorded too.
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			@Override
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				players.add(shadow);
			}
		});
		rig = new AppRig().launch();
		rig.connect();
		// the TV's mirror stream as the phone's platform plays it: opens in 100 ms, runs 10 minutes
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(rig.tv().getMirrorPath()),
				new ShadowMediaPlayer.MediaInfo(600000, 100));
	}

	@After
	public void close() throws Exception {
		// A test that ends with the mirror screen still open has it finished and driven through
		// its lifecycle here.
		if (mirror != null && !mirror.get().isDestroyed()) {
			mirror.get().finish();
			leave();
		}
		// Leaving listen-only through the bar puts AvMode back before the flags below are reset.
		if (Config.AvMode == Config.AUDIO_ONLY)
			ListenControlBar.switchToTVPlay.performClick();
		// Lets delayed work from the steps above run before the static state is cleared.
		rig.idleFor(1200);
		MyTakeLoadingWindowManager.removeLoadingWindow(rig.app);
		ListenControlBar.dismiss();
		// These are static fields, so without this reset a flag from one test would carry into the
		// next.
		TakeAwayOnClickListener.isClicked = false;
		TakeAwayOnClickListener.reqmirror_flag = false;
		TakeAwayAudioOnClickListener.isAudioOnclick = false;
		FloatWindowSmallView.req_audio_inmirror = false;
		Config.TAKEAWAY_MODE = Config.TAKEAWAY_MODE_INIT;
		rig.close();
	}

	/** The mirror screen as Android starts it, with the surface the system makes for it. */
	MirrorViewActivity openMirror() throws Exception {
		// The app only fires the intent, and Robolectric does not build the activity, so the test
		// builds it from that intent.
		Intent started = shadowOf(rig.app).getNextStartedActivity();
		assertEquals(MirrorViewActivity.class.getName(), started.getComponent().getClassName());
		mirror = Robolectric.buildActivity(MirrorViewActivity.class, started).setup();
		// Robolectric never creates the surface itself, so the test calls each registered callback
		// with the fake holder.
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) mirror.get().findViewById(R.id.mirror_view))
				.getFakeSurfaceHolder();
		// The callbacks are iterated over a copy, so a callback that adds or removes callbacks
		// does not disturb the loop.
		for (SurfaceHolder.Callback cb : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks()))
			cb.surfaceCreated(holder);
		// 300 ms covers the stream's 100 ms preparation, so the player has started by the time
		// this returns.
		rig.idleFor(300);
		return mirror.get();
	}

	/** Android ends the mirror screen once it finished. */
	void leave() throws Exception {
		// finish() only marks the activity, so the test drives pause, stop and destroy itself.
		assertTrue(mirror.get().isFinishing());
		mirror.pause().stop().destroy();
		rig.idleFor(300);
	}

	ShadowMediaPlayer player() {
		// Throws IndexOutOfBoundsException if no player has been created yet.
		return players.get(players.size() - 1);
	}

	static String toast() {
		Toast t = ShadowToast.getLatestToast();
		// Reads the text view inside the toast's custom layout; returns null when no toast has
		// been shown.
		return t == null ? null : ((TextView) t.getView().findViewById(R.id.text)).getText().toString();
	}

	int pref(String file) {
		// Reads the int stored under a key equal to the file name in that private file; -1 means
		// nothing was stored.
		return rig.app.getSharedPreferences(file, 0).getInt(file, -1);
	}

	@Test
	public void takeAwayVideo() throws Exception {
		// Picking the quality row with "only once" stores the mode but leaves dialogmode unset, so
		// the check below expects -1.
		rig.view(R.id.takeAwayWatch).performClick();
		rig.idle();
		Dialog modes = ShadowDialog.getLatestDialog();
		modes.findViewById(R.id.huazhi_layout).performClick();
		modes.findViewById(R.id.onlyonce_btn).performClick();
		rig.idle();
		assertFalse(modes.isShowing());
		assertEquals(Config.TAKEAWAY_QUAITY, pref("takeawaymode"));
		assertEquals(-1, pref("dialogmode"));
		assertTrue(MyTakeLoadingWindowManager.isWindowShowing());

		// The loading window stays up until the mirror screen's player starts.
		MirrorViewActivity screen = openMirror();
		assertEquals(ShadowMediaPlayer.State.STARTED, player().getState());
		assertEquals(DataSource.toDataSource("rtsp://127.0.0.1/mirror"), player().getDataSource());
		assertEquals(Config.AUDIO_VIDEO, Config.AvMode);
		assertFalse(MyTakeLoadingWindowManager.isWindowShowing());
		assertTrue(MirrorViewActivity.actvityRunning);
		// The TV receives a login=in report when the screen opens and a login=out report when it
		// closes.
		assertTrue(rig.tvGot("report reportType:action|saveType:append|sort:CHiQTV_G1|subClass:带走看|reportInfo:login=in|"));

		// The back button ends the stream: the player is released, the completion toast shows and
		// the main activity stays open.
		screen.findViewById(R.id.float_back).performClick();
		leave();
		assertTrue(rig.tvGot("report reportType:action|saveType:append|sort:CHiQTV_G1|subClass:带走看|reportInfo:login=out|"));
		assertEquals(ShadowMediaPlayer.State.END, player().getState());
		assertFalse(MirrorViewActivity.actvityRunning);
		assertEquals(rig.activity.getString(R.string.mirror_completion), toast());
		assertFalse(rig.activity.isFinishing());
	}

	@Test
	public void foreverSkipsTheModeDialog() throws Exception {
		rig.view(R.id.takeAwayWatch).performClick();
		rig.idle();
		Dialog modes = ShadowDialog.getLatestDialog();
		modes.findViewById(R.id.sudu_layout).performClick();
		// "Forever" stores dialogmode 1, which is checked once the first mirror is closed.
		modes.findViewById(R.id.forever_btn).performClick();
		rig.idle();
		openMirror().findViewById(R.id.float_back).performClick();
		leave();
		assertEquals(1, pref("dialogmode"));

		// Clearing the in-memory mode forces the second tap to take the mode from what was stored.
		Config.TAKEAWAY_MODE = Config.TAKEAWAY_MODE_INIT;
		rig.view(R.id.takeAwayWatch).performClick();
		rig.idle();
		// The latest dialog is still the first one, so the second tap opened no new dialog.
		assertEquals(modes, ShadowDialog.getLatestDialog());
		assertEquals(Config.TAKEAWAY_FLUENT, Config.TAKEAWAY_MODE);
		openMirror();
		assertEquals(ShadowMediaPlayer.State.STARTED, player().getState());
	}

	@Test
	public void mirrorThatFailsClosesTheScreen() throws Exception {
		rig.view(R.id.takeAwayWatch).performClick();
		rig.idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.onlyonce_btn).performClick();
		rig.idle();
		openMirror();
		// A server-died error must close the screen, hide the loading window and clear isClicked,
		// so that take-away can be started again.
		player().invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
		rig.idleFor(300);
		assertEquals(rig.activity.getString(R.string.mirror_error), toast());
		assertFalse(MyTakeLoadingWindowManager.isWindowShowing());
		leave();
		assertFalse(TakeAwayOnClickListener.isClicked);
	}

	@Test
	public void floatWindowButtons() throws Exception {
		rig.view(R.id.takeAwayWatch).performClick();
		rig.idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.onlyonce_btn).performClick();
		rig.idle();
		MirrorViewActivity screen = openMirror();
		View picture = screen.findViewById(R.id.mirror_view);

		// close and open the TV's screen: the TV is told, the button follows its power events
		Button tvScreen = (Button) screen.findViewById(R.id.float_main);
		assertEquals(screen.getString(R.string.close_screen), tvScreen.getText());
		tvScreen.performClick();
		assertEquals(screen.getString(R.string.closing_screen), tvScreen.getText());
		rig.idleFor(3300);
		assertTrue(rig.received().contains("power 0"));
		assertEquals(screen.getString(R.string.open_screen), tvScreen.getText());
		tvScreen.performClick();
		rig.idleFor(3300);
		assertTrue(rig.received().contains("power 1"));
		assertEquals(screen.getString(R.string.close_screen), tvScreen.getText());

		// listen only: the picture goes, the sound plays on
		screen.findViewById(R.id.float_listenonly).performClick();
		// Only the surface is hidden; the same player keeps running.
		assertEquals(View.INVISIBLE, picture.getVisibility());
		assertEquals(ShadowMediaPlayer.State.STARTED, player().getState());
		screen.findViewById(R.id.float_listenonly).performClick();
		assertEquals(View.VISIBLE, picture.getVisibility());

		// net speed: shown and measured every 2 s
		TextView speedText = (TextView) screen.findViewById(R.id.new_speed);
		// The panel shown and hidden is the parent of the speed text, not the text itself.
		View speed = (View) speedText.getParent();
		screen.findViewById(R.id.float_netspeed).performClick();
		assertEquals(View.VISIBLE, speed.getVisibility());
		rig.idleFor(2300);
		// After 2.3 s at least one measurement has replaced the "--" placeholder.
		assertFalse("--".equals(speedText.getText().toString()));
		screen.findViewById(R.id.float_netspeed).performClick();
		assertEquals(View.GONE, speed.getVisibility());

		// hide the tools; a tap on the picture brings them back
		View tools = (View) screen.findViewById(R.id.float_hide).getParent().getParent();
		screen.findViewById(R.id.float_hide).performClick();
		assertEquals(View.GONE, tools.getVisibility());
		picture.performClick();
		assertEquals(View.VISIBLE, tools.getVisibility());

		// cut to listening: the picture stops, the sound alone goes on with the listen bar
		ShadowMediaPlayer video = player();
		screen.findViewById(R.id.float_cut).performClick();
		rig.idle();
		leave();
		// Gives the audio player time to prepare and the listen bar time to open after the mirror
		// screen has closed.
		rig.idleFor(1500);
		assertEquals(ShadowMediaPlayer.State.END, video.getState());
		assertEquals(ShadowMediaPlayer.State.STARTED, player().getState());
		assertEquals(Config.AUDIO_ONLY, Config.AvMode);
		assertEquals(ListenControlBar.ListenPlayCtrlbarState.FULL_OPEN, ListenControlBar.currentShowState);
	}

	@Test
	public void takeAwayAudio() throws Exception {
		// Listening starts no activity, and the 1.5 s wait covers the audio player's start.
		rig.view(R.id.takeAwayListen).performClick();
		assertTrue(MyTakeLoadingWindowManager.isWindowShowing());
		rig.idleFor(1500);
		assertEquals(ShadowMediaPlayer.State.STARTED, player().getState());
		assertNull(shadowOf(rig.app).getNextStartedActivity());
		assertEquals(Config.AUDIO_ONLY, Config.AvMode);
		// Switching to sound alone sends "key 164" to the TV and swaps the entry's background for
		// takeaway_listen_off.
		assertTrue(rig.received().contains("key 164"));
		assertEquals(R.drawable.takeaway_listen_off,
				shadowOf(rig.view(R.id.takeAwayListen).getBackground()).getCreatedFromResId());
		assertEquals(ListenControlBar.ListenPlayCtrlbarState.FULL_OPEN, ListenControlBar.currentShowState);
		assertFalse(MyTakeLoadingWindowManager.isWindowShowing());

		// Going back to the TV releases the player, restores the default AvMode, closes the bar
		// and restores the entry's background.
		ListenControlBar.switchToTVPlay.performClick();
		rig.idleFor(1500);
		assertEquals(ShadowMediaPlayer.State.END, player().getState());
		assertEquals(Config.AVMODE_DEFAULT, Config.AvMode);
		assertEquals(ListenControlBar.ListenPlayCtrlbarState.CLOSE, ListenControlBar.currentShowState);
		assertEquals(R.drawable.take_tolistener,
				shadowOf(rig.view(R.id.takeAwayListen).getBackground()).getCreatedFromResId());
		assertFalse(MyTakeLoadingWindowManager.isWindowShowing());
	}

	@Test
	public void priorityChoice() throws Exception {
		// Choosing the speed row in the priority screen moves the mark from moren_img to sudu_img.
		rig.view(R.id.owner).performClick();
		rig.idle();
		rig.view(R.id.priority_choice_layout).performClick();
		Intent started = shadowOf(rig.app).getNextStartedActivity();
		ActivityController<PriorityChoiceActivity> choice = Robolectric.buildActivity(PriorityChoiceActivity.class, started)
				.setup();
		assertEquals(View.VISIBLE, choice.get().findViewById(R.id.moren_img).getVisibility());
		choice.get().findViewById(R.id.chg_sudu_layout).performClick();
		assertEquals(View.VISIBLE, choice.get().findViewById(R.id.sudu_img).getVisibility());
		assertEquals(View.INVISIBLE, choice.get().findViewById(R.id.moren_img).getVisibility());
		choice.get().findViewById(R.id.priorityReturnBtn).performClick();
		assertTrue(choice.get().isFinishing());
		choice.pause().stop().destroy();

		// the next take-away: no mode dialog, the chosen mode
		Config.TAKEAWAY_MODE = Config.TAKEAWAY_MODE_INIT;
		Dialog before = ShadowDialog.getLatestDialog();
		rig.view(R.id.takeAwayWatch).performClick();
		rig.idle();
		assertEquals(before, ShadowDialog.getLatestDialog());
		assertEquals(Config.TAKEAWAY_FLUENT, Config.TAKEAWAY_MODE);
		openMirror();
		assertEquals(ShadowMediaPlayer.State.STARTED, player().getState());
	}
}

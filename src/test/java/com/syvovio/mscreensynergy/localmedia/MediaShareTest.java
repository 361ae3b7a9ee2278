/*
 * End-to-end Robolectric tests of sharing phone media with a connected TV. Before each test, a
 * file lock in the temp directory is taken so only one run at a time on the machine uses the
 * phone's server port. Setup then writes a TV configuration, builds a temporary media folder,
 * launches the app through AppRig and connects. Tests open a share screen, tap or drag its views,
 * and check the strings the TV side recorded through ShadowIppCoreJni.received, such as "fetched
 * …", "dmrState n" and "htranslate n". They also fetch files over HTTP from port 54321. Teardown
 * closes the rig first and then releases the lock in a finally block.
 */
package com.syvovio.mscreensynergy.localmedia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.syvovio.mscreensynergy.AppRig;
import com.syvovio.mscreensynergy.widget.CToast;
import com.syvovio.mscreensynergy.widget.WheelView;
import com.syvovio.scmscreensynergy.R;
import com.syvovio.standin.ShadowIppCoreJni;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class MediaShareTest {
	/**
	 * The id whose received list holds the renderer's messages, read by got() and cleared by
	 * forget(DMR).
	 */
	static final int DMR = 2;
	AppRig rig;

	// the phone's server port is held by one test run at a time on this machine (as PhoneAppTest does)
	FileChannel portsFile;
	FileLock ports;

	@Before
	public void start() throws Exception {
		// FileChannel.lock blocks until any other process holding this file's lock releases it.
		portsFile = FileChannel.open(new File(System.getProperty("java.io.tmpdir"), "mscreensynergy-phone-ports.lock").toPath(),
				StandardOpenOption.CREATE, StandardOpenOption.WRITE);
		ports = portsFile.lock();
		AppRig.settings("mtk5508");
		System.setProperty("media.folder", MediaFolder.make(Files.createTempDirectory("media").toFile()).getPath());
		MediaRig.host();
		// The launch comes before connect, because connect taps the TV list under the title of the
		// launched activity.
		rig = new AppRig().launch();
		rig.connect();
	}

	@After
	public void close() throws Exception {
		try {
			// rig.close runs inside try so that the port lock is released in finally even when
			// closing throws.
			rig.close();
			System.clearProperty("media.folder");
		} finally {
			ports.release();
			portsFile.close();
		}
	}

	void settle(int ms) throws Exception {
		rig.idleFor(ms);
	}

	// lets the app run until c holds (at most 10 s: slow machines take longer)
	void until(BooleanSupplier c) throws Exception {
		// The wait is asserted, so a condition not met within 10 s fails the test instead of
		// letting it go on.
		assertTrue(rig.waitFor(c, 10000));
	}

	@SuppressWarnings("unchecked")
	<T extends Activity> T next(Activity act) throws Exception {
		// The cast is unchecked; if the started activity is of another type, the
		// ClassCastException surfaces at the caller's assignment.
		return (T) MediaRig.started(rig, act);
	}

	MyMediaActivity open(int shareButton) throws Exception {
		rig.view(shareButton).performClick();
		return next(rig.activity);
	}

	/** The view with the id in the overlay windows (the play control bar). */
	static View overlay(int id) {
		// The play control bar is searched among the views added through the WindowManager, not in
		// an activity's tree; the first window containing the id wins.
		WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
			if (v.findViewById(id) != null) {
				return v.findViewById(id);
			}
		}
		return null;
	}

	static String path(int type, int i) {
		// This throws if the type's list is null or shorter than i + 1, so callers wait for the
		// list to fill first.
		return MediaLocalSet.getInstance().getMediaLocalSet(type).get(i).getMediaPath();
	}

	// what the TV's renderer received so far (its push threads add to it)
	static List<String> got() {
		synchronized (ShadowIppCoreJni.class) {
			// It returns a copy taken under the same monitor forget uses, so callers iterate a
			// snapshot while messages keep arriving.
			return new ArrayList<String>(ShadowIppCoreJni.received(DMR));
		}
	}

	static void forget(int id) {
		synchronized (ShadowIppCoreJni.class) {
			ShadowIppCoreJni.received(id).clear();
		}
	}

	static boolean fetched(int type, int i) {
		String name = new File(path(type, i)).getName();
		for (String r : got()) {
			// A line counts only if it names the file and ends with its exact byte length; for a
			// 2048-byte file it must end " 2048".
			if (r.startsWith("fetched ") && r.contains(name) && r.endsWith(" " + new File(path(type, i)).length())) {
				return true;
			}
		}
		return false;
	}

	// a finger moving over v, one event a frame, once v has drawn its way to rest
	void drag(View v, float fromX, float toX) throws Exception {
		View root = v.getRootView();
		Canvas c = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
		// Thirty draws with 20 ms between them, about 600 ms in all, let layout and animations
		// settle before the first touch.
		for (int k = 0; k < 30; k++) {
			settle(20);
			root.draw(c);
		}
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		// There are ten moves, each adding a tenth of the distance; for 100→160 they land at 106,
		// 112, … 160, all at y 100, with one downTime.
		for (int k = 1; k <= 10; k++) {
			settle(20);
			v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * k / 10, 100, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, 100, 0));
	}

	static void tap(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// The up event reuses the down's downTime and comes 50 ms later at the same point.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	// the renderer's last play state: 1 play, 2 pause, 3 stop
	static int state() {
		// It returns the last "dmrState" value, or 0 when none was recorded; substring(9) skips
		// the nine characters of "dmrState ".
		int st = 0;
		for (String r : got()) {
			if (r.startsWith("dmrState ")) {
				st = Integer.parseInt(r.substring(9));
			}
		}
		return st;
	}

	boolean tvGot(String start) {
		return rig.tvGot(start);
	}

	static String toast() {
		// Only the latest toast is read, and it is cast to CToast for its text.
		return ShadowToast.getLatestToast() == null ? null : ((CToast) ShadowToast.getLatestToast()).geText();
	}

	@Test
	public void pictures() throws Exception {
		MyMediaActivity media = open(R.id.share_picture);
		GridView grid = (GridView) media.findViewById(R.id.image_content);
		// The wait lasts until both cells exist and the second cell's thumbnail has loaded as a
		// BitmapDrawable.
		until(() -> grid.getChildCount() == 2
				&& ((ImageView) grid.getChildAt(1).findViewById(R.id.grid_icon)).getDrawable() instanceof BitmapDrawable);
		assertEquals(2, grid.getAdapter().getCount());
		// newest first
		assertTrue(path(1, 0).endsWith("photo2.jpg"));

		grid.performItemClick(grid.getChildAt(0), 0, 0);
		MediaImageActivity viewer = next(media);
		until(() -> fetched(1, 0));

		// the strip's second picture, tapped
		forget(DMR);
		WheelView strip = (WheelView) viewer.findViewById(R.id.wheel1);
		View second = strip.getChildAt(1);
		// Subtracting the strip's scroll converts the child's left edge to strip coordinates, and
		// the +10 puts the tap inside the child.
		tap(strip, second.getLeft() - strip.getScrollX() + 10, strip.getHeight() / 2);
		until(() -> fetched(1, 1));

		// dragging the picture moves it on the TV, and on to the first it pushes that one
		forget(DMR);
		// A 60 px rightward drag; the wait expects a negative htranslate and a fresh fetch of the
		// first picture.
		drag(viewer.findViewById(R.id.view_pager), 100, 160);
		until(() -> fetched(1, 0) && got().toString().matches(".*htranslate -[1-9].*"));

		// two scans started together leave one path a picture
		MediaLocalSet.getInstance().scanLocalImage(rig.app);
		MediaLocalSet.getInstance().scanLocalImage(rig.app);
		settle(1000);
		// After two scans and a second of settling, the path list still holds just the two
		// pictures.
		assertEquals(2, MediaLocalSet.getInstance().getMediaPathList().size());
	}

	// a picture tapped while the server is down opens 500 ms later, but not once its screen is gone
	@Test
	public void picturesLeftBeforeThePreviewOpens() throws Exception {
		rig.view(R.id.share_picture).performClick();
		until(() -> shadowOf(rig.activity).peekNextStartedActivity() != null);
		ActivityController<MyMediaActivity> screen = Robolectric.buildActivity(MyMediaActivity.class,
				shadowOf(rig.activity).getNextStartedActivity()).setup();
		GridView grid = (GridView) screen.get().findViewById(R.id.image_content);
		until(() -> grid.getChildCount() == 2);
		// The server is stopped and the test waits for it to be down before the tap, so that the
		// tap takes the delayed-open path.
		MediaHttpServer.getInstance().stop2();
		until(() -> !MediaHttpServer.getInstance().isNanoHttpAlive());
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		screen.pause().stop().destroy();
		// 600 ms outlasts the 500 ms delay, so the check below sees whatever the delayed open
		// would have started.
		settle(600);
		assertEquals(null, shadowOf(screen.get()).getNextStartedActivity());
	}

	@Test
	public void videos() throws Exception {
		MyMediaActivity media = open(R.id.share_video);
		ListView list = (ListView) media.findViewById(R.id.video_content);
		until(() -> list.getChildCount() == 1
				&& ((ImageView) list.getChildAt(0).findViewById(R.id.videoPicture)).getDrawable() instanceof BitmapDrawable);

		list.performItemClick(list.getChildAt(0), 0, 0);
		// The wait is for the video's full fetch, renderer state 1 and the row's playing marker,
		// all together.
		until(() -> fetched(2, 0) && state() == 1
				&& list.getChildAt(0).findViewById(R.id.videoIsPlaying).getVisibility() == View.VISIBLE);
		assertEquals("00:00:12", ((TextView) overlay(R.id.TotalPlayTimeTV)).getText().toString());

		View play = overlay(R.id.av_play);
		// Each click toggles the renderer state, 1 to 2 and back; the 100 ms settle separates the
		// two clicks.
		play.performClick();
		until(() -> state() == 2);
		settle(100);
		play.performClick();
		until(() -> state() == 1);

		overlay(R.id.av_next).performClick();
		// With a single video there is nothing after it, so "next" only shows the last-one toast.
		assertEquals(media.getString(R.string.dialog_tip_last_one), toast());

		SeekBar progress = (SeekBar) overlay(R.id.av_progress);
		// The drag runs from a quarter to half the bar's width, and the wait expects a seek time
		// starting with a nonzero digit.
		drag(progress, progress.getWidth() / 4, progress.getWidth() / 2);
		until(() -> got().toString().matches(".*dmrTime [1-9].*"));

		forget(1);
		overlay(R.id.av_voice).performClick();
		View voice = overlay(R.id.voiceSeekbar);
		until(() -> voice.isShown());
		drag(voice, voice.getWidth() / 2, voice.getHeight() / 2);
		until(() -> tvGot("volume "));

		// Stop drives the renderer to state 3, and the control bar is closed after it.
		overlay(R.id.av_stop).performClick();
		until(() -> state() == 3);
		assertTrue(LocalMediaPlayCtrlBar.isClosed());
	}

	@Test
	public void music() throws Exception {
		MyMediaActivity media = open(R.id.share_music);
		ListView list = (ListView) media.findViewById(R.id.music_content);
		until(() -> list.getChildCount() == 1);
		// The row shows the duration before anything plays.
		assertEquals("00:05", ((TextView) list.getChildAt(0).findViewById(R.id.musicTotalTimeTextView)).getText().toString());

		list.performItemClick(list.getChildAt(0), 0, 0);
		until(() -> fetched(3, 0) && state() == 1
				&& list.getChildAt(0).findViewById(R.id.musicIsPlaying).getVisibility() == View.VISIBLE);
	}

	@Test
	public void server() throws Exception {
		MyMediaActivity media = open(R.id.share_picture);
		until(() -> ((GridView) media.findViewById(R.id.image_content)).getAdapter().getCount() == 2);
		// The URL built by the app's own helper must serve the bytes of the first picture, path(1,
		// 0).
		String url = Utils.makeUriFromPath(0, 1, "127.0.0.1", 54321, 0);
		byte[] file = Files.readAllBytes(new File(path(1, 0)).toPath());
		assertArrayEquals(file, get(url, null));
		// The header range is inclusive, 100–199, which is 100 bytes, while copyOfRange's end is
		// exclusive, hence 200.
		assertArrayEquals(Arrays.copyOfRange(file, 100, 200), get(url, "bytes=100-199"));

		// a file that is not shared is refused
		File other = new File(rig.app.getFilesDir(), "notes.txt");
		Files.write(other.toPath(), "private".getBytes());
		// The path is the file's absolute path, encoded with "/" kept, the form the server
		// expects; the file is absent from the media lists, so it gets 403.
		HttpURLConnection refused = (HttpURLConnection) new URL("http://127.0.0.1:54321" + Uri.encode(other.getPath(), "/")).openConnection();
		assertEquals(403, refused.getResponseCode());

		// a stop whose thread runs after the next start leaves the server running
		MediaHttpServer server = MediaHttpServer.getInstance();
		Field lock = MediaHttpServer.class.getDeclaredField("mServerLock");
		lock.setAccessible(true);
		// While the server's own lock is held, both stop2 and start2 are requested, so their work
		// runs only after release; the file must still be served 300 ms later.
		synchronized (lock.get(server)) {
			server.stop2();
			server.start2();
		}
		settle(300);
		assertArrayEquals(file, get(url, null));

		// Wi-Fi comes back after the server went down: it is started again
		MediaHttpServer.getInstance().stop2();
		until(() -> !MediaHttpServer.getInstance().isNanoHttpAlive());
		ConnectivityManager cm = (ConnectivityManager) rig.app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Wi-Fi is marked connected before the connectivity broadcast is sent, so the receiver
		// sees an active Wi-Fi network.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		rig.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		until(() -> MediaHttpServer.getInstance().isNanoHttpAlive());
		assertArrayEquals(file, get(url, null));
	}

	static byte[] get(String url, String range) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		if (range != null) {
			c.setRequestProperty("Range", range);
		}
		// Without a range the whole body comes back; a status of 400 or above makes getInputStream
		// throw.
		try (InputStream in = c.getInputStream()) {
			return in.readAllBytes();
		}
	}

	@Test
	public void toasts() throws Exception {
		MyMediaActivity media = open(R.id.share_video);
		ListView list = (ListView) media.findViewById(R.id.video_content);
		until(() -> list.getChildCount() == 1);
		// the TV's renderer leaves the LAN
		ShadowIppCoreJni.leave(DMR);
		settle(100);
		list.performItemClick(list.getChildAt(0), 0, 0);
		until(() -> media.getString(R.string.dmr_not_found).equals(toast()));
		assertTrue(LocalMediaPlayCtrlBar.isClosed());

		// what a push sends when the phone has no address
		MyMediaActivity.mHandler.sendEmptyMessage(MyMediaActivity.EVENT_PHONE_IP_NULL);
		until(() -> media.getString(R.string.ip_address_null).equals(toast()));
	}

	// MediaIppSet.init again (each owner tab does) keeps the renderer it picked for a picture
	@Test
	public void initKeepsRenderer() throws Exception {
		MyMediaActivity media = open(R.id.share_picture);
		GridView grid = (GridView) media.findViewById(R.id.image_content);
		until(() -> grid.getChildCount() == 2);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		next(media);
		until(() -> fetched(1, 0));
		MediaIppSet.getInstance().init();
		MediaIppSet.getInstance().imgOpt(5394, 7);
		// The 7 given to imgOpt must reach the log of DMR, the renderer picked for the picture
		// before init.
		assertTrue(got().contains("htranslate 7"));
	}
}

package com.syvovio.mscreensynergy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.syvovio.mscreensynergy.core.IppCallback;
import com.syvovio.mscreensynergy.core.LANTvControl;
import com.syvovio.mscreensynergy.mainui.MainActivity;
import com.syvovio.mscreensynergy.service.DeviceDiscoverService;
import com.syvovio.scmscreensynergy.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The phone app's jobs, from MainActivity as the launcher starts it, against the IppCore stand-in's TV. */
@RunWith(RobolectricTestRunner.class)
public class PhoneAppTest {
	/**
	 * Set by launch or directly by a test; close shuts it down only when a test got that far.
	 */
	AppRig rig;

	/** The app's fixed ports on this machine are held by one test run at a time (other checkouts may run too). */
	static java.nio.channels.FileChannel portsFile;
	/**
	 * Static because JUnit builds a fresh instance for each test; the lock is held from holdPorts
	 * until close.
	 */
	static java.nio.channels.FileLock ports;

	@org.junit.Before
	public void holdPorts() throws Exception {
		// The lock file lives in the shared temp directory, so separate JVMs see the same file,
		// and lock() blocks until any other holder releases it.
		portsFile = java.nio.channels.FileChannel.open(
				new java.io.File(System.getProperty("java.io.tmpdir"), "mscreensynergy-phone-ports.lock").toPath(),
				java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.WRITE);
		ports = portsFile.lock();
	}

	/**
	 * The single-TV device list and the host files must be written before the app starts, so
	 * settings runs ahead of launch.
	 */
	AppRig launch(String plateType) throws Exception {
		AppRig.settings(plateType);
		rig = new AppRig().launch();
		return rig;
	}

	@After
	public void close() throws Exception {
		// Release and close sit in finally, so a failing rig.close still frees the lock for the
		// next test.
		try {
			if (rig != null)
				rig.close();
		} finally {
			ports.release();
			portsFile.close();
		}
	}

	/**
	 * Returns the drawable resource id of the first ImageView found depth-first in the dialog's
	 * window, which the tests compare with the notice images.
	 */
	static int image(Dialog d) {
		return shadowOf(((ImageView) d.getWindow().getDecorView().findViewById(android.R.id.content)
				.getRootView().findFocus() == null ? findImage(d.getWindow().getDecorView()) : findImage(d.getWindow().getDecorView())).getDrawable())
				.getCreatedFromResId();
	}

	/**
	 * Searches depth-first with children in index order, and returns null when the tree holds no
	 * ImageView.
	 */
	static ImageView findImage(View v) {
		if (v instanceof ImageView)
			return (ImageView) v;
		if (v instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				ImageView iv = findImage(((android.view.ViewGroup) v).getChildAt(i));
				if (iv != null)
					return iv;
			}
		return null;
	}

	/**
	 * Returns null when no toast has been shown; otherwise it reads the R.id.text view inside the
	 * latest toast's own view, so it relies on that id being in the app's toast layout.
	 */
	static String toast() {
		Toast t = ShadowToast.getLatestToast();
		return t == null ? null : ((TextView) t.getView().findViewById(R.id.text)).getText().toString();
	}

	/**
	 * Sends one single-pointer event with down time and event time both set to now. The event is
	 * recycled right after dispatch because MotionEvent.obtain takes it from a pool.
	 */
	static void touch(View v, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void opensOnTheRemoteTabAndShowsTheFirstRunNoticesOnce() throws Exception {
		launch("mtk5508");
		MainActivity main = (MainActivity) rig.activity;
		// Page 1 is the remote tab, so the app opens there and not on page 0.
		assertEquals(1, main.mPager.getCurrentItem());
		assertTrue(rig.view(R.id.remoter).isSelected());
		Dialog notice = ShadowDialog.getLatestDialog();
		// The first-run notices come one after another: the mouse notice becomes the latest dialog
		// only after the first is dismissed and the looper idles.
		assertEquals(R.drawable.notice_take_away, image(notice));
		notice.dismiss();
		rig.idle();
		Dialog mouse = ShadowDialog.getLatestDialog();
		assertEquals(R.drawable.notice_mousemode, image(mouse));
		mouse.dismiss();
		rig.view(R.id.game).performClick();
		rig.idle();
		assertEquals(2, main.mPager.getCurrentItem());
		assertEquals(R.drawable.notice_gamemode, image(ShadowDialog.getLatestDialog()));

		// the next start of the same version shows none
		rig.close();
		// Clearing the shown dialogs leaves dialogs() with only what the second launch shows.
		ShadowDialog.reset();
		// The second launch runs in the same application within this test, so whatever the first
		// run recorded about shown notices is still present.
		rig = new AppRig().launch();
		assertTrue(rig.dialogs().isEmpty());
	}

	@Test
	public void findsConnectsAndReconnectsToTheTv() throws Exception {
		launch("mtk5508");
		assertEquals(1, DeviceDiscoverService.getTvDeviceNum());
		assertEquals(rig.activity.getString(R.string.notconnect), rig.text(R.id.connect_tv_name));
		rig.connect();
		assertEquals(AppRig.TV, rig.text(R.id.connect_tv_name));
		// received() keeps arrival order, so index 0 and 1 are the first two commands after
		// connecting.
		List<String> got = rig.received();
		assertEquals("key 427", got.get(0));
		assertTrue(got.get(1), got.get(1).startsWith("phoneConnected ")
				&& got.get(1).endsWith("{\"phoneID\":\"" + DeviceDiscoverService.deviceID + "\"}"));
		// a first connection stops nothing on the TV's renderer
		assertFalse(com.syvovio.standin.ShadowIppCoreJni.received(rig.tv().mDeviceID + 1).contains("dmrState 3"));

		// the TV goes away
		int id = rig.tv().mDeviceID;
		// The TV object is kept before removal so it can be put back into tvDeviceList with the
		// same id and name.
		com.syvovio.ippmodel.IppTelevision tv = rig.tv();
		// Calls the core callback directly, as if the TV had left the network.
		IppCallback.getInstants().onDeviceRemove(id);
		rig.idle();
		assertFalse(LANTvControl.isConnectDevice());
		assertEquals(rig.activity.getString(R.string.notfindtv), rig.text(R.id.connect_tv_name));

		// it is back; on resume the app connects to the last TV by name
		DeviceDiscoverService.tvDeviceList.add(tv);
		// Pause then resume starts the reconnect by the stored name; the connection runs in the
		// background, hence waitFor.
		rig.controller.pause().resume();
		rig.waitFor(() -> LANTvControl.isConnectThisDevice(id), 5000);
		assertTrue(LANTvControl.isConnectThisDevice(id));
		assertEquals(AppRig.TV, rig.text(R.id.connect_tv_name));
	}
	@Test
	public void switchingToAnotherTvStopsTheFirstTvsRenderer() throws Exception {
		AppRig.settings("mtk5508");
		System.setProperty("ipp.devices", System.getProperty("ipp.devices") + ";tv,卧室电视,127.0.0.2");
		rig = new AppRig().launch();
		rig.connect();
		// Saved before switching so the first TV's renderer list can still be looked up
		// afterwards, as the TV's device id plus one.
		int first = rig.tv().mDeviceID;
		rig.choose(1);
		assertTrue(rig.waitFor(() -> "卧室电视".equals(rig.text(R.id.connect_tv_name)), 5000));
		assertTrue(com.syvovio.standin.ShadowIppCoreJni.received(first + 1).contains("dmrState 3"));
	}

	/** The pager's page that holds the view id. */
	View page(int id) {
		// Searches only the pages the pager currently holds as child views, and returns null when
		// none contains the id.
		android.view.ViewGroup pager = ((MainActivity) rig.activity).mPager;
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).findViewById(id) != null)
				return pager.getChildAt(i);
		return null;
	}

	/**
	 * Keeps the text after "key " of each key command in arrival order, so "key 24" becomes "24".
	 */
	List<String> keys() {
		List<String> l = new ArrayList<String>();
		for (String r : rig.received())
			if (r.startsWith("key "))
				l.add(r.substring(4));
		return l;
	}

	@Test
	public void remoteKeysSendTheirCodes() throws Exception {
		launch("mtk5508");
		rig.connect();
		View remote = page(R.id.tel_home);
		// Clearing the received list drops the connect traffic, so only the clicks below are
		// counted.
		rig.received().clear();
		int[] ids = { R.id.tel_home, R.id.tel_menu, R.id.tel_back, R.id.programadd_set, R.id.programsub_set,
				R.id.volumeadd_set, R.id.volumesub_set, R.id.mute_set, R.id.redbtn, R.id.greenbtn, R.id.yellowbtn,
				R.id.bluebtn };
		// Each click sends one key, so the codes must come out in the same order as ids.
		for (int id : ids)
			remote.findViewById(id).performClick();
		assertEquals(Arrays.asList("4124", "82", "4", "166", "167", "24", "25", "164", "2011", "2012", "2013", "2014"),
				keys());

		// volume repeats while held
		rig.received().clear();
		View volume = remote.findViewById(R.id.volumeadd_set);
		volume.performLongClick();
		// Advancing the looper 350 ms lets the repeat fire several times, so the long click and
		// its repeats must give at least four keys.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
		touch(volume, MotionEvent.ACTION_UP, 1, 1);
		int held = keys().size();
		assertTrue(held >= 4);
		// A further 500 ms shows the repeat has stopped: exactly one more key arrives, so the list
		// is held plus one copies of "24".
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// the pending repeat still sends once after the release, then it stops
		assertEquals(Collections.nCopies(held + 1, "24"), keys());

		// the number keyboard: digits, delete, OK
		rig.received().clear();
		// The number key opens a keyboard dialog, and OK both sends its key and closes it.
		remote.findViewById(R.id.tel_num).performClick();
		rig.idle();
		Dialog keyboard = ShadowDialog.getLatestDialog();
		keyboard.findViewById(R.id.num1_btn).performClick();
		keyboard.findViewById(R.id.num0_btn).performClick();
		keyboard.findViewById(R.id.del_btn).performClick();
		keyboard.findViewById(R.id.ok_btn).performClick();
		assertFalse(keyboard.isShowing());
		assertEquals(Arrays.asList("8", "7", "5021", "23"), keys());

		// swipes and a tap on the touch area
		rig.received().clear();
		View pad = remote.findViewById(R.id.mouseview);
		// Each row holds down x, down y, up x, up y. By the sign of the larger axis they are
		// right, left, up and down swipes, and the last row is a 3 by 4 pixel move that counts as
		// a tap; the expected keys follow that order.
		float[][] swipes = { { 100, 100, 200, 110 }, { 200, 100, 100, 90 }, { 100, 200, 110, 100 },
				{ 100, 100, 90, 200 }, { 100, 100, 103, 104 } };
		for (float[] sw : swipes) {
			touch(pad, MotionEvent.ACTION_DOWN, sw[0], sw[1]);
			touch(pad, MotionEvent.ACTION_UP, sw[2], sw[3]);
		}
		assertEquals(Arrays.asList("22", "21", "19", "20", "23"), keys());
	}

	@Test
	public void powerKeyShutsTheTvDownAndWakesItOnLan() throws Exception {
		// The unbound constructor lets address reuse be set before bind. Port 2304 is where the
		// wake packets arrive at the host that AppRig.host points them to.
		DatagramSocket wol = new DatagramSocket(null);
		wol.setReuseAddress(true);
		wol.bind(new InetSocketAddress("127.0.0.1", 2304));
		// The five-second timeout makes receive throw instead of hanging if a packet never comes.
		wol.setSoTimeout(5000);
		try {
			launch("mtk5658");
			// Set so close lets the delayed power messages through before the next test.
			rig.powerEvents = true;
			rig.connect();
			View remote = page(R.id.tel_home);
			remote.findViewById(R.id.tel_onoff).performClick();
			assertEquals(3, rig.tv().getPowerMode());
			TextView power = (TextView) remote.findViewById(R.id.text_tel_onoff);
			rig.waitFor(() -> power.getText().toString().equals(rig.activity.getString(R.string.tel_on)), 6000);
			assertEquals(rig.activity.getString(R.string.tel_on), power.getText().toString());

			// the TV is off and gone; the power key wakes it by its stored MAC
			IppCallback.getInstants().onDeviceRemove(rig.tv().mDeviceID);
			rig.idleFor(100);
			remote.findViewById(R.id.tel_onoff).performClick();
			rig.idleFor(100);
			// Each magic packet is 102 bytes: six 0xFF bytes, then the MAC stored by
			// AppRig.settings repeated 16 times. (i - 6) % 6 walks the MAC bytes, so byte 14
			// checks mac[2]; three such packets are expected.
			byte[] mac = { 0x00, 0x11, 0x22, 0x33, 0x44, 0x55 };
			for (int n = 0; n < 3; n++) {
				DatagramPacket p = new DatagramPacket(new byte[200], 200);
				wol.receive(p);
				assertEquals(102, p.getLength());
				for (int i = 0; i < 6; i++)
					assertEquals((byte) 0xFF, p.getData()[i]);
				for (int i = 6; i < 102; i++)
					assertEquals(mac[(i - 6) % 6], p.getData()[i]);
			}
		} finally {
			wol.close();
		}
	}
	/**
	 * Builds a two-pointer event with ids 0 and 1, the second pointer 100 pixels right of the
	 * first at the same y. The trailing arguments set x and y precision to 1 and leave meta,
	 * button, device, edge, source and flags at 0.
	 */
	static void touch2(View v, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = x + 100 * i;
			coords[i].y = y;
		}
		MotionEvent e = MotionEvent.obtain(now, now, action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	static DatagramSocket tvUdp(int port) throws Exception {
		DatagramSocket s = new DatagramSocket(null);
		s.setReuseAddress(true);
		s.bind(new InetSocketAddress("127.0.0.1", port));
		s.setSoTimeout(5000);
		return s;
	}

	/**
	 * Reads one datagram of at most 1024 bytes and decodes it as UTF-8; anything longer would be
	 * cut off by DatagramPacket.
	 */
	static String receive(DatagramSocket s) throws Exception {
		DatagramPacket p = new DatagramPacket(new byte[1024], 1024);
		s.receive(p);
		return new String(p.getData(), 0, p.getLength(), "UTF-8");
	}

	@Test
	public void touchpadSendsMovesClicksAndScrollsAsJson() throws Exception {
		DatagramSocket tv = tvUdp(5550);
		try {
			launch("mtk5508");
			rig.connect();
			View remote = page(R.id.tel_home);
			remote.findViewById(R.id.mouse_mode).performClick();
			View pad = remote.findViewById(R.id.mouseview);
			List<String> got = new ArrayList<String>();

			touch(pad, MotionEvent.ACTION_DOWN, 100, 100);
			// A 30-pixel move to the right is sent as action 1 with posX 30, relative to the down
			// point.
			touch(pad, MotionEvent.ACTION_MOVE, 130, 100);
			got.add(receive(tv));
			touch(pad, MotionEvent.ACTION_UP, 130, 100);
			touch(pad, MotionEvent.ACTION_DOWN, 50, 50);
			// A 2-pixel move between down and up counts as a click and is sent as action 7 with
			// zero position.
			touch(pad, MotionEvent.ACTION_UP, 52, 52);
			got.add(receive(tv));
			// two fingers: start, scroll, end
			touch(pad, MotionEvent.ACTION_DOWN, 100, 100);
			touch2(pad, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100);
			// The first two-finger move produces action 9, the scroll start; only the next move,
			// 30 pixels further, is sent as action 1 with posY 30.
			touch2(pad, MotionEvent.ACTION_MOVE, 100, 130);
			got.add(receive(tv));
			touch2(pad, MotionEvent.ACTION_MOVE, 100, 160);
			got.add(receive(tv));
			touch2(pad, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 160);
			got.add(receive(tv));
			touch(pad, MotionEvent.ACTION_UP, 100, 160);
			// Gives the last one-finger release time to run; nothing it sends is read.
			rig.idleFor(100);
			assertEquals(Arrays.asList(
					"{\"transType\":0,\"transData\":{\"action\":1,\"posX\":30,\"posY\":0}}",
					"{\"transType\":0,\"transData\":{\"action\":7,\"posX\":0,\"posY\":0}}",
					"{\"transType\":0,\"transData\":{\"action\":9,\"posX\":0,\"posY\":0}}",
					"{\"transType\":0,\"transData\":{\"action\":1,\"posX\":0,\"posY\":30}}",
					"{\"transType\":0,\"transData\":{\"action\":10,\"posX\":0,\"posY\":0}}"), got);
		} finally {
			tv.close();
		}
	}

	@Test
	public void gamePadSendsTheAccelerometerAndTheDpad() throws Exception {
		DatagramSocket tv = tvUdp(12345);
		try {
			launch("mstar6586");
			android.hardware.SensorManager sensors = (android.hardware.SensorManager) rig.app
					.getSystemService(android.content.Context.SENSOR_SERVICE);
			// The accelerometer is added before connecting so the game screen finds one to listen
			// to.
			shadowOf(sensors).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER));
			rig.connect();
			View game = page(R.id.game_layout);
			game.findViewById(R.id.game_layout).performClick();
			shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder(
					sensors.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER), new float[] { 1.5f, -2f, 9.5f }).build());
			// The reading's x, y and z appear as posX, posY and posZ, and -2f is written as -2
			// with no decimal part.
			assertEquals("{\"transType\":1,\"transData\":{\"type\":1,\"posX\":1.5,\"posY\":-2,\"posZ\":9.5}}", receive(tv));

			rig.received().clear();
			int[] pad = { R.id.up_layout, R.id.down_layout, R.id.left_layout, R.id.right_layout, R.id.ok_layout,
					R.id.menu_layout, R.id.back_layout };
			for (int id : pad) {
				// Each pad area sends its key on touch, so the seven areas give seven keys in the
				// order of pad.
				touch(game.findViewById(id), MotionEvent.ACTION_DOWN, 5, 5);
				touch(game.findViewById(id), MotionEvent.ACTION_UP, 5, 5);
			}
			assertEquals(Arrays.asList("19", "20", "21", "22", "23", "82", "4"), keys());
		} finally {
			tv.close();
		}
	}

	@Test
	public void sportModeRunsItsSessionOnTcp7766() throws Exception {
		// The listening socket is bound before launch so the app's sport connection to port 7766
		// is accepted here; accept times out after five seconds.
		java.net.ServerSocket tv = new java.net.ServerSocket();
		tv.setReuseAddress(true);
		tv.bind(new InetSocketAddress("127.0.0.1", 7766));
		tv.setSoTimeout(5000);
		try {
			launch("mtk5508");
			android.hardware.SensorManager sensors = (android.hardware.SensorManager) rig.app
					.getSystemService(android.content.Context.SENSOR_SERVICE);
			shadowOf(sensors).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER));
			rig.connect();
			View game = page(R.id.game_layout);
			game.findViewById(R.id.jiajia_layout).performClick();
			java.net.Socket phone = tv.accept();
			phone.setSoTimeout(5000);
			rig.waitFor(() -> toast() != null, 5000);
			assertEquals(rig.activity.getString(R.string.sport_online_success), toast());
			// the sensor service is started with its action and listens to the accelerometer
			assertFalse(shadowOf(sensors).getListeners().isEmpty());
			// its SENSOR lines go to the TV's UDP 7777; with the TV on this machine they arrive at the
			// service's own socket, which holds that port
			android.app.Service sensorService = null;
			// The sensor service is found among the services AppRig started for the app.
			for (android.app.Service sv : rig.services)
				if (sv instanceof com.syvovio.mscreensynergy.mainui.CHSportSensorService)
					sensorService = sv;
			// Reflection reaches the private DatagramSocket field named client, and the test then
			// reads that socket directly.
			java.lang.reflect.Field client = sensorService.getClass().getDeclaredField("client");
			client.setAccessible(true);
			shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder(
					sensors.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER), new float[] { 3f, 0f, 9f }).build());
			assertEquals("SENSOR:1/VALUE:X=3.0Y=0.0Z=9.0", receive((DatagramSocket) client.get(sensorService)));

			touch(game.findViewById(R.id.up_layout), MotionEvent.ACTION_DOWN, 5, 5);
			rig.idleFor(200);
			touch(game.findViewById(R.id.up_layout), MotionEvent.ACTION_UP, 5, 5);
			// The 3.3-second wait gives the app time to write everything in want, which ends with
			// online after the two key actions.
			rig.idleFor(3300);
			StringBuilder read = new StringBuilder();
			java.io.InputStream in = phone.getInputStream();
			byte[] buf = new byte[1024];
			// The session start, a press (ACTION=0) and a release (ACTION=1) of the up key, then
			// online, joined with no separators.
			String want = "GAME_CONTROL:ONGAMEREMOTE:ACTION=0,VALUE=18GAMEREMOTE:ACTION=1,VALUE=18online";
			while (read.length() < want.length()) {
				int n = in.read(buf);
				if (n < 0)
					break;
				// the urgent byte 0xFF that probes the link may arrive in line; it is no command
				read.append(new String(buf, 0, n, "ISO-8859-1").replace("\u00ff", ""));
			}
			assertEquals(want, read.toString());
			phone.close();
		} finally {
			tv.close();
		}
	}

	@Test
	public void aRefusedSportConnectionShowsItsToast() throws Exception {
		launch("mtk5508");
		rig.connect();
		page(R.id.game_layout).findViewById(R.id.jiajia_layout).performClick();
		// Nothing here listens on 7766, so the connection fails and the failure toast is awaited
		// for up to eight seconds.
		rig.waitFor(() -> toast() != null, 8000);
		assertEquals(rig.activity.getString(R.string.sport_connect_failed), toast());
	}
	@Test
	public void tvEventsUpdateThePowerKeyAndTheNames() throws Exception {
		launch("mtk5658");
		rig.powerEvents = true;
		rig.connect();
		TextView power = (TextView) page(R.id.tel_home).findViewById(R.id.text_tel_onoff);
		com.syvovio.ippmodel.IppTelevision tv = rig.tv();
		// Event 7 with value 3 should turn the power label to tel_on and value 1 back to tel_off.
		// The label follows after a delay, so each check waits up to six seconds.
		IppCallback.getInstants().onDeviceEventReport(tv, 7, 3, "");
		rig.waitFor(() -> power.getText().toString().equals(rig.activity.getString(R.string.tel_on)), 6000);
		assertEquals(rig.activity.getString(R.string.tel_on), power.getText().toString());
		IppCallback.getInstants().onDeviceEventReport(tv, 7, 1, "");
		rig.waitFor(() -> power.getText().toString().equals(rig.activity.getString(R.string.tel_off)), 6000);
		assertEquals(rig.activity.getString(R.string.tel_off), power.getText().toString());

		// the TV is renamed: the title, the list and the name kept for reconnecting follow
		tv.setDeviceName("卧室电视");
		IppCallback.getInstants().OnVODUpdateTvName(tv, "卧室电视");
		rig.idle();
		assertEquals("卧室电视", rig.text(R.id.connect_tv_name));
		assertEquals("卧室电视", com.syvovio.mscreensynergy.core.LocalSharedPreferences.getPreConnectedTvName());
		// Reopening the TV list and building row 0 from its adapter shows that the list uses the
		// new name.
		rig.view(R.id.connect_tv_name).performClick();
		rig.idle();
		android.widget.ListView lv = (android.widget.ListView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_list_listview);
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("卧室电视", ((TextView) row.findViewById(R.id.nametext)).getText().toString());
	}

	@Test
	public void aNetworkChangeTellsTheCoreAndRestartsTheMediaServer() throws Exception {
		launch("mtk5508");
		android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) rig.app
				.getSystemService(android.content.Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(java.net.InetAddress.getByName("127.0.0.1"));
		// The SSID is quoted, as WifiInfo reports SSIDs.
		shadowOf(info).setSSID("\"家里\"");
		shadowOf(wifi).setConnectionInfo(info);
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) rig.app
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
				android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
				android.net.NetworkInfo.State.CONNECTED));
		// Clears the private static wlanIp through reflection so the value asserted later can only
		// come from this broadcast.
		java.lang.reflect.Field wlan = com.syvovio.standin.ShadowIppCoreJni.class.getDeclaredField("wlanIp");
		wlan.setAccessible(true);
		wlan.set(null, null);
		com.syvovio.mscreensynergy.localmedia.MediaHttpServer server = com.syvovio.mscreensynergy.localmedia.MediaHttpServer.getInstance();
		// Stopped first, so an address reported afterwards shows the server was started again.
		server.stop2();
		rig.idleFor(300);

		rig.app.sendBroadcast(new android.content.Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
		rig.waitFor(() -> "127.0.0.1".equals(server.getHttpServerIp()), 5000);
		assertEquals("open", wlan.get(null));
		// the server is reloaded on the Wi-Fi address
		assertEquals("127.0.0.1", server.getHttpServerIp());
		// Stopped again so the server does not outlive the test.
		server.stop2();
	}

	@Test
	public void usageReportsReachATvThatAsksForThem() throws Exception {
		launch("mtk5508");
		rig.connect();
		// Reports arrive asynchronously after connecting, and the loop below keeps the last line
		// that starts with "report ".
		rig.waitFor(() -> rig.tvGot("report "), 5000);
		String report = null;
		for (String r : rig.received())
			if (r.startsWith("report "))
				report = r;
		assertNotNull(report);
		assertTrue(report, report.startsWith("report reportType:action|saveType:append|sort:CHiQTV_G1|subClass:设备连接|reportInfo:mobileModel="));
		// the phone's app version, not its screen width
		assertTrue(report, report.contains(";mobileCHiQVersion=1.0;") && report.contains("duration=3min|actionTime:"));
	}

	@Test
	public void backTwiceWithinTwoSecondsRunsTheFinishSequence() throws Exception {
		launch("mtk5508");
		rig.connect();
		// onKeyDown is called directly with a null KeyEvent. The first back only shows exitHint;
		// the second, within two seconds, finishes the activity.
		rig.activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		assertEquals(rig.activity.getString(R.string.exitHint), toast());
		assertFalse(rig.activity.isFinishing());
		rig.activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		assertTrue(rig.activity.isFinishing());
		assertFalse(LANTvControl.isConnectDevice());
		List<String> stopped = new ArrayList<String>();
		// Drains the queue of stopped-service intents, collecting each one's class name.
		for (android.content.Intent i; (i = shadowOf(rig.app).getNextStoppedService()) != null;)
			stopped.add(i.getComponent().getShortClassName());
		assertTrue(stopped.toString(), stopped.contains("com.syvovio.mscreensynergy.service.DeviceDiscoverService"));
		assertTrue(stopped.toString(), stopped.contains("com.syvovio.mscreensynergy.mainui.CHSportSensorService"));
		// A null address shows the media server was stopped as part of finishing.
		assertEquals(null, com.syvovio.mscreensynergy.localmedia.MediaHttpServer.getInstance().getHttpServerIp());
	}

	@Test
	public void aLostPlatformIsShownAsCannotAccess() throws Exception {
		launch("mtk5508");
		IppCallback.getInstants().onIPPNetworkDisconnect();
		rig.idle();
		assertEquals(rig.activity.getString(R.string.update_canntaccess), toast());
	}

	@Test
	public void losingTheTvClosesTheTakenAwaySound() throws Exception {
		launch("mtk5508");
		rig.connect();
		// A one-element array lets the anonymous listener count completions.
		final int[] completed = { 0 };
		com.syvovio.ippphone.MirrorView.getInstance().setMirrorAudioListener(new com.syvovio.ippphone.MirrorAudioListener() {
			public void onMirrorAudioStarted() {
			}

			public void onMirrorError() {
			}

			public void onMirrorCompletion() {
				completed[0]++;
			}
		});
		// AUDIO_ONLY makes the removal take the audio path; AppRig.close resets the mode to the
		// default.
		com.syvovio.mscreensynergy.constant.Config.AvMode = com.syvovio.mscreensynergy.constant.Config.AUDIO_ONLY;
		IppCallback.getInstants().onDeviceRemove(rig.tv().mDeviceID);
		rig.idle();
		// Exactly one completion: losing the TV ends the audio once.
		assertEquals(1, completed[0]);
		// Cleared so the MirrorView singleton keeps no listener from this test.
		com.syvovio.ippphone.MirrorView.getInstance().setMirrorAudioListener(null);
	}
}

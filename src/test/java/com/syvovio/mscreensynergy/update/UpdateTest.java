package com.syvovio.mscreensynergy.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.TextView;

import com.syvovio.mscreensynergy.AppRig;
import com.syvovio.mscreensynergy.constant.Config;
import com.syvovio.scmscreensynergy.R;

import java.io.File;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** The update check from the app's start and from the about screen, against UpdateServer on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	private UpdateServer server;
	private AppRig rig;
	private File apkFile;

	@Before
	public void setUp() throws Exception {
		AppRig.host();
		byte[] apk = new byte[20000];
		// A fixed seed gives the same APK bytes on every run, and so the same MD5.
		new Random(1).nextBytes(apk);
		server = new UpdateServer(2, apk).pointPhoneAt();
		network(ConnectivityManager.TYPE_WIFI, null);
		// The download is expected to land at this path; tests check its MD5, where the
		// notification points, and that a failed file is deleted.
		apkFile = new File(Environment.getExternalStorageDirectory(), "emscreensynergy/" + Config.localSaveName);
		// the update's state lives in statics: a new process starts without it
		Update.whichOne = null;
		Update.newVersion_NotificationManager = null;
		Update.downLoadNotificationManager = null;
		Update.md5CheckFailedNotificationManager = null;
		Update.downTimeoutNotificationManager = null;
		FileDownloadThread.downloadSize = 0;
	}

	@After
	public void tearDown() throws Exception {
		server.stop();
		if (rig != null)
			rig.close();
	}

	private static void network(int type, String extra) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(info).setExtraInfo(extra);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(info);
	}

	/**
	 * The condition is checked before each idle, so one that already holds returns without idling.
	 * Otherwise the rig idles 50 ms at a time until the wall-clock deadline, and then the
	 * assertion fails the test.
	 */
	private void waitFor(BooleanSupplier done, int seconds) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			rig.idleFor(50);
		}
	}

	/**
	 * Returns null when no notification with this id is currently posted, which the tests use to
	 * check that one was removed.
	 */
	private static Notification notification(int id) {
		Context app = RuntimeEnvironment.getApplication();
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
	}

	private static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	private static String message(Dialog d) {
		return ((TextView) d.findViewById(R.id.chui_message)).getText().toString();
	}

	/** The app as the launcher starts it, until its start-up check has its answer. */
	private void launch() throws Exception {
		rig = new AppRig().launch();
		waitFor(() -> Update.whichOne != null, 20);
	}

	/** Owner tab, about, "check version". */
	private AboutAppActivity checkFromAboutScreen() throws Exception {
		rig.view(R.id.owner).performClick();
		rig.view(R.id.about_app_layout).performClick();
		Intent open = shadowOf(rig.app).getNextStartedActivity();
		AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class, open).setup().get();
		about.findViewById(R.id.checkver_text).performClick();
		rig.idle();
		return about;
	}

	@Test
	public void newerVersionIsNotifiedDownloadedCheckedAndOffered() throws Exception {
		launch();
		Notification tip = notification(Config.VERSION_TIP_FLAG);
		assertNotNull(tip);
		// the notification opens UpdateTipActivity; its dialog starts the download
		Robolectric.buildActivity(UpdateTipActivity.class, shadowOf(tip.contentIntent).getSavedIntent()).setup();
		assertTrue(message(dialog()).contains("2.0"));
		dialog().findViewById(10).performClick();
		waitFor(() -> notification(Config.DOWNLOADING_FLAG) != null, 10);
		waitFor(() -> notification(Config.DOWNLOADED_FLAG) != null, 20);
		// Once the downloaded notification is up, the downloading one must be gone.
		assertNull(notification(Config.DOWNLOADING_FLAG));
		assertEquals(server.md5, FileDownloadThread.getFileMD5String(apkFile));
		// The downloaded notification's intent must carry the path of the saved APK.
		assertEquals(apkFile, new File(shadowOf(notification(Config.DOWNLOADED_FLAG).contentIntent).getSavedIntent().getData().getPath()));
	}

	@Test
	public void wrongMd5NotifiesAndDeletesTheFile() throws Exception {
		// Thirty-two hex characters, the length of a real MD5, but not the digest of the served
		// bytes.
		server.md5 = "0123456789abcdef0123456789abcdef";
		launch();
		// Asks for the download directly through the handler, skipping the tip dialog.
		Update.updateHandler.sendEmptyMessage(Update.INNER_DOWNLOAD_SERVER_HIGHEST_VERSION);
		waitFor(() -> notification(Config.MD5_CHECKFAILED_FLAG) != null, 20);
		assertNull(notification(Config.DOWNLOADED_FLAG));
		assertFalse(apkFile.exists());
	}

	@Test
	public void stalledDownloadTimesOutAfter30Seconds() throws Exception {
		// The server then sends 10000 of the 20000 bytes and holds the connection open until stop.
		server.stall = true;
		launch();
		Update.updateHandler.sendEmptyMessage(Update.INNER_DOWNLOAD_SERVER_HIGHEST_VERSION);
		waitFor(() -> notification(Config.DOWNLOADING_FLAG) != null, 10);
		long start = System.currentTimeMillis();
		waitFor(() -> notification(Config.DOWNLOAD_TIME_OUT) != null, 45);
		// start is taken only after the downloading notification is seen, which comes after the
		// download began, so the bound leaves 5 s of slack under the 30 s in the test's name.
		assertTrue(System.currentTimeMillis() - start >= 25000);
		assertNull(notification(Config.DOWNLOADING_FLAG));
		assertFalse(apkFile.exists());
		// the progress thread ends with the timeout: a late 100 makes no MD5 check
		server.stop();
		// Reaches the Update instance behind updateHandler and forces its progress to 100. The 3 s
		// real-time sleep gives any remaining progress thread time to react, so the absence of an
		// MD5 notice shows that nothing ran the check.
		Object update = ReflectionHelpers.getField(Update.updateHandler, "this$0");
		ReflectionHelpers.setField(update, "downProgress", 100);
		Thread.sleep(3000);
		assertNull(notification(Config.MD5_CHECKFAILED_FLAG));
	}

	@Test
	public void manualCheckSaysNewestForSameVersion() throws Exception {
		// At version 1 the server only matches the installed version, which the about screen shows
		// as 1.0, so start-up posts no tip.
		server.verCode = 1;
		launch();
		assertNull(notification(Config.VERSION_TIP_FLAG));
		checkFromAboutScreen();
		assertEquals(rig.app.getString(R.string.update_noneedtoupdate), message(dialog()));
	}

	@Test
	public void manualCheckSaysServerUnreachable() throws Exception {
		// Stopping before launch means both the start-up check and the manual check fail to
		// connect.
		server.stop();
		launch();
		checkFromAboutScreen();
		assertEquals(rig.app.getString(R.string.update_canntaccess), message(dialog()));
	}

	@Test
	public void aboutScreenShowsVersionName() throws Exception {
		server.verCode = 1;
		launch();
		AboutAppActivity about = checkFromAboutScreen();
		assertEquals("1.0", ((TextView) about.findViewById(R.id.show_appversion)).getText().toString());
	}

	@Test
	public void onMobileDataTheDownloadStartsWhenTheUserAgrees() throws Exception {
		network(ConnectivityManager.TYPE_MOBILE, "cmnet");
		launch();
		checkFromAboutScreen();
		dialog().findViewById(10).performClick(); // 下载新版本
		rig.idle();
		// On mobile data, choosing to download first shows a warning that mentions GPRS.
		assertTrue(message(dialog()).contains("GPRS"));
		rig.idleFor(1500);
		// After 1.5 s of idling with the warning still unanswered, no download has started.
		assertNull(notification(Config.DOWNLOADING_FLAG));
		dialog().findViewById(10).performClick(); // 确定
		waitFor(() -> notification(Config.DOWNLOADED_FLAG) != null, 20);
	}

	@Test
	public void onMobileDataWithoutApnNameTheCheckStillRuns() throws Exception {
		// Null extra info on a mobile connection must not stop the start-up check: the tip is
		// still posted.
		network(ConnectivityManager.TYPE_MOBILE, null);
		launch();
		assertNotNull(notification(Config.VERSION_TIP_FLAG));
	}
}

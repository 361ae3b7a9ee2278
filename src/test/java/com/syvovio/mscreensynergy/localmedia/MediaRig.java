package com.syvovio.mscreensynergy.localmedia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.AbsListView;

import com.syvovio.mscreensynergy.AppRig;
import com.syvovio.mscreensynergy.standin.MediaStoreProvider;
import com.syvovio.scmscreensynergy.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.StandardOpenOption;

/**
 * The host's part for sharing the phone's media: its media store over a folder (-Dmedia.folder,
 * else one made in target/media holding two photos, a video and a song) and its Wi-Fi on this
 * machine (127.0.0.1), so that the TV fetches from the phone's server on loopback.
 */
public class MediaRig {

	/**
	 * Static, so the lock is held for the JVM's life; nothing here releases it.
	 */
	static FileLock port;

	/**
	 * For a start: holds the phone's server port for this run (tests hold it one at a time, see
	 * PhoneAppTest), so that a run beside it on this machine does not take it.
	 */
	public static void holdPort() throws Exception {
		// A second call keeps the first lock; lock() blocks until another process on this machine
		// lets go of the file.
		if (port == null) {
			port = FileChannel.open(new File(System.getProperty("java.io.tmpdir"), "mscreensynergy-phone-ports.lock").toPath(),
					StandardOpenOption.CREATE, StandardOpenOption.WRITE).lock();
		}
	}

	public static File host() throws Exception {
		// the native graphics look their NIO classes up now, before the app's threads need them
		Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
		String folder = System.getProperty("media.folder");
		File dir = folder != null ? new File(folder) : MediaFolder.make(new File("target/media"));
		// Written back as an absolute path so later readers of the property get the folder that is
		// really used.
		System.setProperty("media.folder", dir.getAbsolutePath());
		// "media" is the MediaStore authority, so the app's media queries reach this provider.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");

		Application app = RuntimeEnvironment.getApplication();
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
		// Android reports SSIDs inside double quotes.
		shadowOf(info).setSSID("\"家里\"");
		shadowOf(wifi).setConnectionInfo(info);
		return dir;
	}

	/**
	 * Taps the owner tab's share entry (picture, video or music), waits for the list, taps its
	 * first item and returns the screen that shows (the picture viewer, or the list under the
	 * play control bar).
	 */
	public static Activity share(AppRig rig, String what) throws Exception {
		rig.view(R.id.owner).performClick();
		rig.view(what.equals("picture") ? R.id.share_picture : what.equals("video") ? R.id.share_video : R.id.share_music)
				.performClick();
		Activity media = started(rig, rig.activity);
		final AbsListView list = (AbsListView) media.findViewById(what.equals("picture") ? R.id.image_content
				: what.equals("video") ? R.id.video_content : R.id.music_content);
		// Waits up to 10 s; with an empty list the list screen is returned untapped.
		rig.waitFor(() -> list.getChildCount() > 0, 10000);
		if (list.getChildCount() == 0) {
			return media;
		}
		list.performItemClick(list.getChildAt(0), 0, 0);
		rig.idleFor(1000);
		// Only a picture opens a new screen; video and music stay on the list.
		return what.equals("picture") ? started(rig, media) : media;
	}

	static Activity started(AppRig rig, Activity from) throws Exception {
		// If nothing starts within 5 s, i is null and the next line throws.
		rig.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 5000);
		Intent i = shadowOf(from).getNextStartedActivity();
		Activity a = Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i)
				.setup().get();
		rig.idleFor(1000);
		return a;
	}
}

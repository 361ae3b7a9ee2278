package com.syvovio.mscreensynergy.localmedia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.syvovio.mscreensynergy.standin.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.net.InetAddress;
import java.nio.ByteBuffer;

/**
 * The host's part for sharing the phone's media: its media store over a folder (-Dmedia.folder,
 * else one made in target/media holding two photos, a video and a song) and its Wi-Fi on this
 * machine (127.0.0.1), so that the TV fetches from the phone's server on loopback.
 */
public class MediaRig {

	public static File host() throws Exception {
		// the native graphics look their NIO classes up now, before the app's threads need them
		Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
		String folder = System.getProperty("media.folder");
		File dir = folder != null ? new File(folder) : MediaFolder.make(new File("target/media"));
		System.setProperty("media.folder", dir.getAbsolutePath());
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");

		Application app = RuntimeEnvironment.getApplication();
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		wifi.setWifiEnabled(true);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
		shadowOf(info).setSSID("\"家里\"");
		shadowOf(wifi).setConnectionInfo(info);
		return dir;
	}
}

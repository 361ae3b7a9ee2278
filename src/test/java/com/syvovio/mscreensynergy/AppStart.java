package com.syvovio.mscreensynergy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.syvovio.mscreensynergy.localmedia.MediaRig;
import com.syvovio.mscreensynergy.service.DeviceDiscoverService;
import com.syvovio.mscreensynergy.update.UpdateServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the phone app as the launcher does, against the IppCore stand-in's TV (-Dipp.devices,
 * see README), and prints what the screen shows; the picture goes to target/AppStart.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		AppRig.host();
		// This runs only with -Dupdate.verCode set. Integer.getInteger reads that property as the
		// server's version code.
		if (System.getProperty("update.verCode") != null) { // on Wi-Fi, with an update server on this machine (see README)
			new UpdateServer(Integer.getInteger("update.verCode"), java.nio.file.Files.readAllBytes(
					new File(System.getProperty("update.apk", "target/resources.ap_")).toPath())).pointPhoneAt();
			shadowOf((android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
					.setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
							android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
		}
		MediaRig.holdPort();
		MediaRig.host();
		AppRig rig = new AppRig().launch();
		// Gives discovery and the first-run dialogs time to appear before the screen is dumped.
		rig.idleFor(500);

		System.out.println("== " + rig.activity.getClass().getSimpleName());
		StringBuilder screen = new StringBuilder();
		AppRig.dump(rig.activity.getWindow().getDecorView(), screen, "  ");
		System.out.print(screen);
		for (Dialog d : rig.dialogs()) {
			StringBuilder s = new StringBuilder();
			AppRig.dump(d.getWindow().getDecorView(), s, "  ");
			System.out.println("== dialog " + d.getClass().getSimpleName() + "\n" + s);
		}
		for (Notification n : shadowOf((NotificationManager) rig.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications())
			System.out.println("== notification: " + n.tickerText);
		System.out.println("== TVs found: " + DeviceDiscoverService.tvDeviceList.size());
		for (int i = 0; i < DeviceDiscoverService.tvDeviceList.size(); i++)
			System.out.println("  " + DeviceDiscoverService.tvDeviceList.get(i).mName + " "
					+ DeviceDiscoverService.tvDeviceList.get(i).getDeviceIP());

		// -Dappstart.menu=true: with the TV connected, its settings menu from the owner tab
		android.app.Activity menu = null;
		// Boolean.getBoolean is true only for the property value "true".
		if (Boolean.getBoolean("appstart.menu")) {
			rig.connect();
			menu = rig.openMenu().get();
			StringBuilder s = new StringBuilder();
			AppRig.dump(menu.getWindow().getDecorView(), s, "  ");
			System.out.print("== " + menu.getClass().getSimpleName() + "\n" + s);
		}

		// -Dappstart.share=picture|video|music: with the TV connected, that share screen from the owner tab, its
		// first item pushed to the TV (the TV's renderer fetches it from the phone's server)
		String share = System.getProperty("appstart.share");
		if (share != null) {
			// When the menu branch ran, it has already connected.
			if (menu == null)
				rig.connect();
			menu = MediaRig.share(rig, share);
			StringBuilder s = new StringBuilder();
			AppRig.dump(menu.getWindow().getDecorView(), s, "  ");
			System.out.print("== " + menu.getClass().getSimpleName() + "\n" + s);
		}

		// The picture is of the last screen opened: the share screen, else the menu, else the main
		// activity.
		View root = (menu != null ? menu : rig.activity).getWindow().getDecorView();
		// createBitmap throws on a width or height of 0, so the root must have been laid out.
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		File png = new File("target/AppStart.png");
		FileOutputStream out = new FileOutputStream(png);
		// The quality of 100 does not matter for PNG, which is lossless.
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("== screen saved to " + png.getAbsolutePath());
	}
}

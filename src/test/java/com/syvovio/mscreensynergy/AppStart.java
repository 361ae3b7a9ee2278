package com.syvovio.mscreensynergy;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.syvovio.mscreensynergy.service.DeviceDiscoverService;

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
		AppRig rig = new AppRig().launch();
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
		System.out.println("== TVs found: " + DeviceDiscoverService.tvDeviceList.size());
		for (int i = 0; i < DeviceDiscoverService.tvDeviceList.size(); i++)
			System.out.println("  " + DeviceDiscoverService.tvDeviceList.get(i).mName + " "
					+ DeviceDiscoverService.tvDeviceList.get(i).getDeviceIP());

		// -Dappstart.menu=true: with the TV connected, its settings menu from the owner tab
		android.app.Activity menu = null;
		if (Boolean.getBoolean("appstart.menu")) {
			rig.connect();
			menu = rig.openMenu().get();
			StringBuilder s = new StringBuilder();
			AppRig.dump(menu.getWindow().getDecorView(), s, "  ");
			System.out.print("== " + menu.getClass().getSimpleName() + "\n" + s);
		}

		View root = (menu != null ? menu : rig.activity).getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		File png = new File("target/AppStart.png");
		FileOutputStream out = new FileOutputStream(png);
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("== screen saved to " + png.getAbsolutePath());
	}
}

package com.syvovio.mscreensynergy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvovio.ippservice.IppCoreService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of a phone run: the sdcard's update setting and the IppCore stand-in's TV on
 * this machine, the launcher activity as the manifest names it, the services the app starts or
 * binds served as Android would.
 */
public class AppRig {
	public static final String TV = "客厅电视";
	public final Application app = RuntimeEnvironment.getApplication();
	public ActivityController<? extends Activity> controller;
	public Activity activity;
	public final List<Service> services = new ArrayList<Service>();

	/** One TV on 127.0.0.1, of the given platform, with a stored MAC and usage reports asked for. */
	public static void settings(String plateType) {
		System.setProperty("ipp.devices", "tv," + TV + ",127.0.0.1,{\"plateType\":\"" + plateType
				+ "\",\"ethMac\":\"00-11-22-33-44-55\",\"wlanMac\":\"\",\"key_user_action_collect\":true}");
		host();
	}

	/** Wake-on-LAN and the update check go to this machine (the update check to a closed port). */
	public static void host() {
		if (System.getProperty("mscreensynergy.wol.host") == null)
			System.setProperty("mscreensynergy.wol.host", "127.0.0.1");
		try {
			File dir = new File(Environment.getExternalStorageDirectory(), "emscreensynergy");
			dir.mkdirs();
			FileWriter w = new FileWriter(new File(dir, "update_config.txt"));
			w.write("jsonURL=http://127.0.0.1:1/update.json\n");
			w.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public AppRig launch() throws Exception {
		// the phone's id, as the system keeps it
		android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID,
				"9774d56d682e549c");
		Intent bind = new Intent(app, IppCoreService.class);
		IppCoreService core = Robolectric.buildService(IppCoreService.class, bind).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IppCoreService.class),
				core.onBind(bind));
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		controller = Robolectric.buildActivity(cls, launch).setup();
		activity = controller.get();
		idle();
		return this;
	}

	/** Runs the main looper and starts the services that were asked for, until all is quiet. */
	public void idle() throws Exception {
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(app).getNextStartedService();
			if (started == null)
				return;
			Class<? extends Service> cls = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
			services.add(Robolectric.buildService(cls, started).create().startCommand(0, i).get());
		}
	}

	/** Lets the app's worker threads run for ms, with the main looper turning. */
	public void idleFor(long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		do {
			idle();
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
		} while (System.currentTimeMillis() < end);
		idle();
	}

	/** The TV the IppCore stand-in put on the LAN, as the app found it. */
	public com.syvovio.ippmodel.IppTelevision tv() {
		return com.syvovio.mscreensynergy.service.DeviceDiscoverService.tvDeviceList.get(0);
	}

	/** What the TV received, in order. */
	public List<String> received() {
		return com.syvovio.standin.ShadowIppCoreJni.received(tv().mDeviceID);
	}

	/** Opens the TV list under the title and chooses the first TV. */
	public void connect() throws Exception {
		choose(0);
		waitFor(() -> com.syvovio.mscreensynergy.core.LANTvControl.isConnectDevice() && tvGot("phoneConnected "), 5000);
		// the resume's 100 ms name refresh, which looks at the TV from its own thread, runs before a test disconnects
		idleFor(200);
	}

	/** Opens the TV list under the title and chooses the TV in that row. */
	public void choose(int tv) throws Exception {
		view(com.syvovio.scmscreensynergy.R.id.connect_tv_name).performClick();
		idle();
		Dialog list = ShadowDialog.getLatestDialog();
		android.widget.ListView lv = (android.widget.ListView) list.findViewById(com.syvovio.scmscreensynergy.R.id.tv_list_listview);
		View row = lv.getAdapter().getView(tv, null, lv);
		row.findViewById(com.syvovio.scmscreensynergy.R.id.layout).performClick();
	}

	/** With a TV connected: taps the owner tab's settings entry and starts the activity it asks for. */
	public ActivityController<? extends Activity> openMenu() throws Exception {
		view(com.syvovio.scmscreensynergy.R.id.owner).performClick();
		idle();
		view(com.syvovio.scmscreensynergy.R.id.setting_layout).performClick();
		Intent started = shadowOf(app).getNextStartedActivity();
		Class<? extends Activity> cls = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> menu = Robolectric.buildActivity(cls, started).setup();
		idleFor(300);
		return menu;
	}

	/** Set when the TV reported power changes: their delayed messages are let through before the next run. */
	public boolean powerEvents;

	/** Leaves no app state behind for the next run in this JVM. */
	public void close() throws Exception {
		// what the app posted while the TV was connected (the resume's name refresh) runs while it still is
		idle();
		com.syvovio.mscreensynergy.core.LANTvControl.DisConnectTv();
		if (com.syvovio.mscreensynergy.mainui.MainActivity.mainActivityHandler != null)
			com.syvovio.mscreensynergy.mainui.MainActivity.mainActivityHandler
					.removeMessages(com.syvovio.mscreensynergy.mainui.MainActivity.UPDATE_DEVICE_NAME);
		if (powerEvents)
			idleFor(3200);
		if (controller != null && !activity.isDestroyed())
			controller.pause().stop().destroy();
		for (Service s : services)
			s.onDestroy();
		idle();
		com.syvovio.mscreensynergy.constant.Config.AvMode = com.syvovio.mscreensynergy.constant.Config.AVMODE_DEFAULT;
	}

	/** Lets the app run until done holds, for at most ms (slow machines take longer). */
	public boolean waitFor(java.util.function.BooleanSupplier done, long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end)
			idleFor(20);
		return done.getAsBoolean();
	}

	/** Whether the TV received something that starts so. */
	public boolean tvGot(String start) {
		for (String r : new ArrayList<String>(received()))
			if (r.startsWith(start))
				return true;
		return false;
	}

	public View view(int id) {
		return activity.findViewById(id);
	}

	public String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public List<Dialog> dialogs() {
		List<Dialog> l = new ArrayList<Dialog>();
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.isShowing())
				l.add(d);
		return l;
	}

	/** What a window shows: each visible text, with its view id. */
	public static void dump(View v, StringBuilder out, String indent) {
		if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new android.graphics.Rect()))
			return;
		if (v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() != null) {
			int res = shadowOf(((android.widget.ImageView) v).getDrawable()).getCreatedFromResId();
			if (res > 0)
				out.append(indent).append("(图片 ").append(v.getResources().getResourceEntryName(res)).append(")\n");
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
			out.append(indent).append(id.isEmpty() ? "" : id + ": ").append(((TextView) v).getText())
					.append(v.isSelected() ? "  [选中]" : "").append('\n');
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				dump(((ViewGroup) v).getChildAt(i), out, indent);
	}
}

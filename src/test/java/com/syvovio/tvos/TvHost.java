/*
 * Boots the TV framework anew inside a Robolectric test. start clears the static state of the
 * listed framework classes, installs the ATV and settings apps into the shadow PackageManager and
 * registers a new TVService's binder with the shadow ServiceManager. Tests call start in setup and
 * again to act as a restart, and front sets the single task the shadow ActivityManager reports.
 */
package com.syvovio.tvos;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;

import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVService;

import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;

/** What the TV's system server does for the framework: the TV apps installed, TVService registered. */
public class TvHost {
	/** the TV apps of tvosConfig.xml that TVServiceHandler's start looks for: Atv_app and Settings_app */
	public static final String ATV_PACKAGE = "com.syvovio.tvap.atv";
	public static final String ATV_ACTIVITY = "com.syvovio.tvap.atv.activity.AtvMainActivity";
	public static final String SETTINGS_PACKAGE = "com.syvovio.commonsetting";
	public static final String SETTINGS_SERVICE = "com.syvovio.commonsetting.CommonSettingService";

	/** the framework's process singletons, dropped so that each start is a fresh boot of the TV */
	private static final String[] SINGLETONS = { "common.TVManager", "impl.PlayerImpl", "common.MiscManager",
			"common.SoundManager", "common.SystemManager", "common.HotelManager", "common.ThreeDimensionManager",
			"common.PictureManager", "atv.ATVChannelManager", "atv.TVTeleTextManager", "service.TVCallBackHandler",
			"service.TVCallBack", "service.TVOSConfig", "service.TVOSDatabase", "service.TVServiceHandler",
			"service.TVEventHandler", "adapter.ApiAdaptMW", "DTVM" };

	public static TVService start(Application app) throws Exception {
		for (String name : SINGLETONS) {
			// Each name is resolved under com.syvovio.tvos; a name with no such class makes start
			// throw ClassNotFoundException.
			for (Field f : Class.forName("com.syvovio.tvos." + name).getDeclaredFields()) {
				int m = f.getModifiers();
				// Only static, non-final reference fields are reset: final statics cannot be set
				// this way and primitives cannot hold null, while String and array fields keep
				// their values across starts.
				if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !f.getType().isPrimitive()
						&& f.getType() != String.class && !f.getType().isArray()) {
					f.setAccessible(true);
					// A field named mClients, in any listed class, gets a new empty SparseArray
					// instead of null.
					f.set(null, f.getName().equals("mClients") ? new android.util.SparseArray<Object>() : null);
				}
			}
		}
		install(app, ATV_PACKAGE, ATV_ACTIVITY, "com.syvovio.tvap.atv.activity.TVMenuService");
		install(app, SETTINGS_PACKAGE, "com.syvovio.commonsetting.CommonsettingActivity", SETTINGS_SERVICE);
		// Made after the clearing, so it starts from the cleared state rather than from a previous
		// boot's objects.
		TVService service = new TVService(app);
		// Registers the binder under TVService.SERVICE_NAME, so lookups of that name through
		// ServiceManager reach this service.
		ShadowServiceManager.addBinderService(TVService.SERVICE_NAME, ITVService.class, service.getBinder());
		return service;
	}

	/** the app in front, as ActivityManager reports it */
	public static void front(Application app, String pkg) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		// Only topActivity is set, and its class name is built from the package, so only the
		// package carries meaning.
		task.topActivity = new ComponentName(pkg, pkg + ".Main");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
	}

	/**
	 * Builds one PackageInfo with a single activity and a single service that share its
	 * ApplicationInfo, and installs it in Robolectric's shadow PackageManager so lookups of these
	 * components find them.
	 */
	private static void install(Application app, String pkg, String activity, String service) {
		PackageInfo pi = new PackageInfo();
		pi.packageName = pkg;
		pi.applicationInfo = new ApplicationInfo();
		pi.applicationInfo.packageName = pkg;
		ActivityInfo ai = new ActivityInfo();
		ai.packageName = pkg;
		ai.name = activity;
		ai.applicationInfo = pi.applicationInfo;
		pi.activities = new ActivityInfo[] { ai };
		ServiceInfo si = new ServiceInfo();
		si.packageName = pkg;
		si.name = service;
		si.applicationInfo = pi.applicationInfo;
		pi.services = new ServiceInfo[] { si };
		shadowOf(app.getPackageManager()).installPackage(pi);
	}
}

package com.syvovio.tvos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ServiceInfo;

import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVService;

import org.robolectric.shadows.ShadowServiceManager;

/** What the TV's system server does for the framework: the TV apps installed, TVService registered. */
public class TvHost {
	/** the TV apps of tvosConfig.xml that TVServiceHandler's start looks for: Atv_app and Settings_app */
	public static final String ATV_PACKAGE = "com.syvovio.tvap.atv";
	public static final String ATV_ACTIVITY = "com.syvovio.tvap.atv.activity.AtvMainActivity";
	public static final String SETTINGS_PACKAGE = "com.syvovio.commonsetting";
	public static final String SETTINGS_SERVICE = "com.syvovio.commonsetting.CommonSettingService";

	public static TVService start(Application app) {
		install(app, ATV_PACKAGE, ATV_ACTIVITY, "com.syvovio.tvap.atv.activity.TVMenuService");
		install(app, SETTINGS_PACKAGE, "com.syvovio.commonsetting.CommonsettingActivity", SETTINGS_SERVICE);
		TVService service = new TVService(app);
		ShadowServiceManager.addBinderService(TVService.SERVICE_NAME, ITVService.class, service.getBinder());
		return service;
	}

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

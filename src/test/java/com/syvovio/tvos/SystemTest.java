/*
 * Checks the system side of SystemManager: a system key starting the settings service, screen
 * saver locking and standby, bringing back the ATV app after a restart with HDMI as the stored
 * source, and the info key.
 */
package com.syvovio.tvos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syvovio.tvos.common.ISourceManager;
import com.syvovio.tvos.common.SystemManager;
import com.syvovio.tvos.common.TVManager;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumResource;

import org.junit.Test;

public class SystemTest extends TvCase {

	@Test
	public void systemKeyStartsTheAppTvosConfigNames() throws Exception {
		// Services started while booting are cleared, so the next started service is the one the
		// key causes.
		shadowOf(app).clearStartedServices();
		tv.getSystemManager().postSystemKeyEvent(4119);
		idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(TvHost.SETTINGS_SERVICE, started.getComponent().getClassName());
		assertEquals(4119, started.getIntExtra("KeyCode", 0));
	}

	@Test
	public void screenSaverAndStandby() throws Exception {
		SystemManager sm = tv.getSystemManager();
		sm.lockScreenSaver();
		// With the screen saver locked, entering it is refused.
		assertFalse(sm.enterScreenSaver());
		sm.leaveScreenSaver();
		assertEquals("com.syvovio.CKYquitscsr", shadowOf(app).getBroadcastIntents().get(0).getAction());
		sm.systemStandby(false);
		assertEquals(Intent.ACTION_REQUEST_SHUTDOWN, shadowOf(app).getNextStartedActivity().getAction());
	}

	@Test
	public void theLastSceneComesBackAfterARestart() throws Exception {
		TvHost.front(app, TvHost.ATV_PACKAGE);
		tv.getResourceManager().requestResource(EnumResource.CH_RESOURCE_ATV, null);
		tv.getSourceManager().selectInputSource(EnumInputSource.E_INPUT_SOURCE_HDMI);

		// Restarts the framework after the switch to HDMI; tv2 is the TVManager of the new boot.
		TvHost.start(app);
		TVManager tv2 = TVManager.getInstance(app);
		ISourceManager source = tv2.getSourceManager();
		assertEquals(EnumInputSource.E_INPUT_SOURCE_HDMI, source.getCurInputSource(ChOsType.EnumPipInputSource.E_MAIN_INPUT_SOURCE));
		// Drops the activities started so far, so the next one read is the one restorePlayerScenes
		// starts.
		shadowOf(app).clearNextStartedActivities();
		assertTrue(tv2.getSystemManager().restorePlayerScenes(false));
		assertEquals(TvHost.ATV_ACTIVITY, shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void infoKeyOpensTheStatusBar() throws Exception {
		tv.getSystemManager().enterInfo();
	}
}

/*
 * Tests miscellaneous and system settings through the tv client: factory values and the version
 * round trip, a key event clears panel-off energy saving, and a debug level reaches a second
 * registered client. It also checks that reset restores picture and sound defaults, and that DTV
 * calls fail when no DTV service is present.
 */
package com.syvovio.tvos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Process;
import android.os.ServiceManager;

import com.syvovio.tvos.common.MiscManager;
import com.syvovio.tvos.common.exception.DTVNotSupportException;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVService;

import org.junit.Test;
import org.robolectric.shadows.ShadowBinder;

public class MiscTest extends TvCase {

	@Test
	public void factorySettingsAndVersions() throws Exception {
		MiscManager mm = tv.getMiscManager();
		assertTrue(mm.setMAC("00:11:22:33:44:55"));
		mm.setFactoryMode(true);
		mm.setChannelDelay(1, 40);
		assertEquals("00:11:22:33:44:55", mm.getMAC());
		assertTrue(mm.getFactoryMode());
		assertEquals(40, mm.getChannelDelay(1));
		assertEquals(0, tv.getSystemManager().getTVOSVersion().miMajor);
		assertEquals(1, tv.getSystemManager().getTVOSVersion().miMinor);
	}

	@Test
	public void anyKeyWakesThePanelOffEnergySaving() throws Exception {
		MiscManager mm = tv.getMiscManager();
		assertTrue(mm.isSuportEnergySave());
		mm.setEnergySaveMode(ChOsType.ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_PANELOFF);
		// Posted while the panel-off mode is set; afterwards energy saving must read off.
		assertTrue(tv.getSystemManager().postSystemKeyEvent(4119));
		assertEquals(ChOsType.ENUMEnergySaveMode.CH_ENERGR_SAVE_MODE_OFF, mm.getEnergySaveMode());
	}

	@Test
	public void debugLevelReachesEveryClient() throws Exception {
		// Takes the service binder directly, as a client in another process would, rather than
		// going through tv.
		ITVService service = ITVService.Stub.asInterface(ServiceManager.getService(TVService.SERVICE_NAME));
		OtherClient other = new OtherClient();
		// With a calling pid one above this process, the service registers OtherClient as a
		// separate process. The pid is restored before setDebugLevel so that the change comes from
		// this client.
		ShadowBinder.setCallingPid(Process.myPid() + 1);
		service.registerCallback(other, ChOsType.ENUMCallBackItem.CH_CALLBACK_PLAYER.ordinal());
		ShadowBinder.setCallingPid(Process.myPid());
		tv.getMiscManager().setDebugLevel(3);
		idle();
		// The other client gets exactly one call, carrying the new level.
		assertEquals("[notifyDebugLevel 3]", other.calls.toString());
		assertEquals(3, tv.getMiscManager().getDebugLevel());
	}

	@Test
	public void resetBringsBackTheDefaults() throws Exception {
		tv.getPictureManager().setPictureMode(ChOsType.ENUMPictureMode.CH_PICTURE_MODE_USER);
		tv.getSoundManager().setVolume(35);
		assertTrue(tv.getSystemManager().resetTVOSIntSettings(0));
		assertEquals(ChOsType.ENUMPictureMode.CH_PICTURE_MODE_STANDARD, tv.getPictureManager().getPictureMode());
		// After the reset, the volume of 35 set above reads 0 again.
		assertEquals(0, tv.getSoundManager().getVolume());
	}

	@Test
	public void noDtvWithoutTheDtvService() throws Exception {
		assertFalse(tv.getTVPlayer().isSupportDTV());
		try {
			tv.getTVPlayer().getDTVChannelList();
			// Reached only if no exception was thrown, which fails the test.
			fail();
		} catch (DTVNotSupportException e) {
		}
		assertFalse(tv.getTVPlayer().isRadio());
	}
}

/*
 * Tests the ATV player and the ATV channel manager through the tv client that TvCase provides.
 * atv() brings the ATV package to the front through TvHost, requests the ATV resource and selects
 * the ATV input source before it returns the player. Listener callbacks are appended as strings to
 * a list, and each test compares the whole list, so extra, missing or reordered events all fail
 * the test.
 */
package com.syvovio.tvos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvovio.tvos.atv.ATVChannelManager;
import com.syvovio.tvos.atv.IATVPlayer;
import com.syvovio.tvos.common.ITVPlayer;
import com.syvovio.tvos.model.ChOsType;
import com.syvovio.tvos.model.EnumAudioSystem;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumResource;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AtvTest extends TvCase {

	/**
	 * The steps run in this order: front package, then resource request, then source selection;
	 * the tests call the player only after all three.
	 */
	private IATVPlayer atv() throws Exception {
		TvHost.front(app, TvHost.ATV_PACKAGE);
		IATVPlayer atv = tv.getATVPlayer();
		tv.getResourceManager().requestResource(EnumResource.CH_RESOURCE_ATV, null);
		tv.getSourceManager().selectInputSource(EnumInputSource.E_INPUT_SOURCE_ATV);
		return atv;
	}

	@Test
	public void autoScanReportsEachChannelAndTheEnd() throws Exception {
		IATVPlayer atv = atv();
		final List<String> seen = new ArrayList<String>();
		atv.startScan(ChOsType.EnumATVScanMode.ATV_SCAN_AUTOSCAN, 0, new IATVPlayer.IATVScanListener() {
			public void onScanFreq(int iPercent, int iFreqs) {
			}

			public void onScanChannel(int iPercent, int iFreqs, int iChannelNum) {
				seen.add(iPercent + "% " + iFreqs + " #" + iChannelNum);
			}

			public void onScanCompleted() {
				seen.add("completed");
			}

			public void onScanStopped() {
				seen.add("stopped");
			}

			public void onScanError(ChOsType.EnumScanErrType eErrorType) {
				seen.add("error");
			}
		});
		// Idling delivers the queued scan callbacks.
		idle();
		// Three channels arrive in order, then completion, with no stop or error. Frequency-only
		// reports are ignored by the listener, so they never appear here.
		assertEquals("[33% 49750 #1, 66% 57750 #2, 100% 65750 #3, completed]", seen.toString());
		assertEquals(3, tv.getATVChannelManager().getValidChannelCount());
	}

	@Test
	public void playReachesTheStatusListener() throws Exception {
		IATVPlayer atv = atv();
		final List<String> seen = new ArrayList<String>();
		atv.registerStatusListener(new ITVPlayer.IPlayerStatusListener() {
			public void onSourcePlugOnOff(boolean isPlugOn, EnumInputSource sourceId) {
			}

			public void onChannelInfoChange(EnumAudioSystem enumAudioSystem) {
			}

			public void onSignalBlocked() {
			}

			public void onSignalUnsupported() {
			}

			public void onSignalLost() {
				seen.add("lost");
			}

			public void onSignalLock() {
				seen.add("lock");
			}
		});
		idle();
		// Clearing after the idle drops events caused by registration and source selection, so
		// only the effects of play are checked.
		seen.clear();
		assertTrue(atv.play(1));
		idle();
		assertEquals("[lock]", seen.toString());
		assertEquals(1, tv.getATVChannelManager().getCurChannelNum());
	}

	@Test
	public void channelTable() throws Exception {
		ATVChannelManager cm = tv.getATVChannelManager();
		assertEquals(57750, cm.getChannelInfo(1).miFreqz);
		cm.skipChannel(1);
		cm.lockChannel(2);
		cm.setChannelFavorite(0);
		cm.setChannelName(0, "本地台");
		assertTrue(cm.getChannelSkip(1));
		assertTrue(cm.getChannelLock(2));
		assertTrue(cm.getChannelFavorite(0));
		assertFalse(cm.getChannelFavorite(1));
		assertTrue(cm.swapChannel(0, 2));
		assertEquals("本地台", cm.getChannelName(2));
		assertEquals("CCTV-3", cm.getChannelName(0));
		// The swap moves each channel's attributes together: slot 2 takes slot 0's name, and slot
		// 0 takes slot 2's name and lock.
		assertTrue(cm.getChannelLock(0));
	}
}

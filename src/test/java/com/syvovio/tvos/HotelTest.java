/*
 * Enables hotel mode and sets its maximum volume, tune lock, local-key lock and music channel 5
 * through HotelManager, then reads each value back. Hotel mode starts off, and channel 6 must not
 * count as a music channel.
 */
package com.syvovio.tvos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvovio.tvos.common.HotelManager;

import org.junit.Test;

public class HotelTest extends TvCase {

	@Test
	public void hotelSettingsAndLocks() throws Exception {
		HotelManager hm = tv.getHotelManager();
		assertFalse(hm.isHotelMode());
		hm.setHotelMode(true);
		hm.setHotelMaxVolume(60);
		hm.setHotelTuneLockFlag(true);
		hm.setHotelLocalKeyLockFlag(true);
		hm.setHotelMusicChannel1(5, true);
		assertTrue(hm.isHotelMode());
		assertEquals(60, hm.getHotelMaxVolume());
		assertTrue(hm.isProgramTuneLock());
		assertTrue(hm.isLocalKeyLock());
		assertTrue(hm.sysIsMusicChannel(5, true));
		assertFalse(hm.sysIsMusicChannel(6, true));
	}
}

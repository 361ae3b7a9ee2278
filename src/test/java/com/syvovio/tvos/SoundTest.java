/*
 * Sets the sound mode, one EQ band, volume, balance, sound channel and surround through
 * SoundManager, then checks that each reads back as set, including a negative balance.
 */
package com.syvovio.tvos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvovio.tvos.common.SoundManager;
import com.syvovio.tvos.model.ChOsType;

import org.junit.Test;

public class SoundTest extends TvCase {

	@Test
	public void soundSettingsAreKept() throws Exception {
		SoundManager sm = tv.getSoundManager();
		sm.setSoundMode(ChOsType.ENUMSoundMode.CH_SOUND_MODE_USER);
		sm.setEQ1500Hz(9);
		sm.setVolume(35);
		sm.setBalance(-4);
		sm.setSoundChannel(ChOsType.ENUMSoundChannle.CH_SOUND_CHANNEL_AUTO);
		sm.setSurroundFlag(true);
		assertEquals(ChOsType.ENUMSoundMode.CH_SOUND_MODE_USER, sm.getSoundMode());
		assertEquals(9, sm.getEQ1500Hz());
		assertEquals(35, sm.getVolume());
		assertEquals(-4, sm.getBalance());
		assertEquals(ChOsType.ENUMSoundChannle.CH_SOUND_CHANNEL_AUTO, sm.getSoundChannel());
		assertTrue(sm.getSurroundFlag());
	}
}

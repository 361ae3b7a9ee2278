/*
 * Plays ATV channel 0 with the ATV app in front, then checks two things: activating the TTX
 * component passes its name to a registered component listener, and it makes teletext available
 * where it was not before.
 */
package com.syvovio.tvos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvovio.tvos.atv.TVTeleTextManager;
import com.syvovio.tvos.model.EnumInputSource;
import com.syvovio.tvos.model.EnumResource;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class TeletextTest extends TvCase {

	@Test
	public void componentMessagesAndTeletext() throws Exception {
		TvHost.front(app, TvHost.ATV_PACKAGE);
		tv.getResourceManager().requestResource(EnumResource.CH_RESOURCE_ATV, null);
		tv.getSourceManager().selectInputSource(EnumInputSource.E_INPUT_SOURCE_ATV);
		tv.getATVPlayer().play(0);
		TVTeleTextManager ttx = tv.getTVTeleTextManager();
		final List<String> seen = new ArrayList<String>();
		ttx.registerNotifyLisenter(new TVTeleTextManager.compListener() {
			public void compNotifyInfo(String MsgContent) {
				seen.add(MsgContent);
			}
		});
		assertFalse(ttx.IsTTXAvail());
		ttx.ActivateComponent("TTX");
		// The component event is queued on the main looper and reaches the listener only when the
		// looper runs.
		idle();
		assertEquals("[TTX]", seen.toString());
		assertTrue(ttx.IsTTXAvail());
	}
}

/*
 * Tests resource ownership between clients of the TV service. The first test holds the ATV
 * resource in this client, then makes a request from a second process id through
 * requestResource_proxy, and expects this client's listener to report the loss. The second test
 * mutes and unmutes video through the player while this client holds ATV.
 */
package com.syvovio.tvos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import android.os.ServiceManager;

import com.syvovio.tvos.common.IResourceManager;
import com.syvovio.tvos.common.ITVPlayer;
import com.syvovio.tvos.model.EnumResource;
import com.syvovio.tvos.service.ITVService;
import com.syvovio.tvos.service.TVService;

import org.junit.Test;
import org.robolectric.shadows.ShadowBinder;

import java.util.ArrayList;
import java.util.List;

public class ResourceTest extends TvCase {

	@Test
	public void anotherClientsRequestTakesTheResource() throws Exception {
		TvHost.front(app, TvHost.ATV_PACKAGE);
		IResourceManager rm = tv.getResourceManager();
		final List<String> seen = new ArrayList<String>();
		rm.registerResourceListener(new IResourceManager.IResourceListener() {
			public void onResourceLose() {
				seen.add("lost");
			}
		});
		assertTrue(rm.requestResource(EnumResource.CH_RESOURCE_ATV, null));

		ITVService service = ITVService.Stub.asInterface(ServiceManager.getService(TVService.SERVICE_NAME));
		ShadowBinder.setCallingPid(Process.myPid() + 1);
		// Under the other pid, the request for the MMP resource is granted even though this client
		// holds ATV.
		assertTrue(service.requestResource_proxy(new OtherClient(), EnumResource.CH_RESOURCE_MMP, "http://127.0.0.1/a.mp4"));
		ShadowBinder.setCallingPid(Process.myPid());
		// The loss reaches this client's listener as soon as the other request is granted.
		assertEquals("[lost]", seen.toString());
	}

	@Test
	public void muteVideoReachesTheServiceForTheHolder() throws Exception {
		TvHost.front(app, TvHost.ATV_PACKAGE);
		ITVPlayer player = tv.getTVPlayer();
		tv.getResourceManager().requestResource(EnumResource.CH_RESOURCE_ATV, null);
		player.muteVideo();
		// The mute state is read through the ATV player interface, so the player must be that type
		// once ATV is held.
		assertTrue(((com.syvovio.tvos.atv.IATVPlayer) player).isMuteVideo());
		player.unmuteVideo();
		assertFalse(((com.syvovio.tvos.atv.IATVPlayer) player).isMuteVideo());
	}
}

/*
 * Robolectric tests of UpnpController on a LAN described by two system properties. setUp builds a
 * temporary folder holding photos/a.jpg and song.mp3, lists it as the server NAS and lists the
 * renderer TV. It then starts the controller with a proxy callback that records each call as an
 * array of the method name followed by its arguments. Tests read results with last(name), so an
 * argument's index in that array is its parameter position plus one. tearDown stops the controller
 * and clears both properties, so no test inherits another's settings.
 */
package com.syvorix.dmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syvorix.datadefine.DLNA_ContentObj;
import com.syvorix.datadefine.DLNA_DeviceData;
import com.syvorix.datadefine.DLNA_MouseParams;
import com.syvorix.datadefine.DLNA_PositionInfo;
import com.syvorix.datadefine.DLNA_TransportInfo;
import com.syvorix.datadefine.EnumDefine;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DlnaTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final List<Object[]> calls = new ArrayList<Object[]>();
	private UpnpController upnp;

	@Before
	public void setUp() throws Exception {
		folder.newFolder("photos");
		folder.newFile("photos/a.jpg");
		folder.newFile("song.mp3");
		// Server entry as name, address and folder, comma-separated, with the temporary root as
		// the folder.
		System.setProperty("dlna.servers", "NAS," + "127.0.0.1," + folder.getRoot());
		System.setProperty("dlna.renderers", "TV,127.0.0.1");
		UpnpControllerInterface itf = (UpnpControllerInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { UpnpControllerInterface.class }, (p, m, args) -> {
					List<Object> call = new ArrayList<Object>();
					call.add(m.getName());
					if (args != null) {
						call.addAll(Arrays.asList(args));
					}
					calls.add(call.toArray());
					return null;
				});
		upnp = new UpnpController();
		assertTrue(upnp.initUpnpProtocolControllerStack(itf, "127.0.0.1", "uuid:test", true, "test"));
	}

	@After
	public void tearDown() {
		upnp.deinitUpnpProtocolControllerStack();
		System.clearProperty("dlna.servers");
		System.clearProperty("dlna.renderers");
	}

	/**
	 * Searches from the end so the newest callback of that name wins; returns null when none
	 * arrived, and a following [1] then throws NullPointerException.
	 */
	private Object[] last(String name) {
		for (int i = calls.size() - 1; i >= 0; i--) {
			if (calls.get(i)[0].equals(name)) {
				return calls.get(i);
			}
		}
		return null;
	}

	@Test
	public void findsTheListedServersAndRenderers() {
		// The first callback recorded during setUp's init is a renderer update.
		assertEquals("OnUpdateRenderDevice", calls.get(0)[0]);
		DLNA_DeviceData mr = upnp.GetMR().get(0);
		DLNA_DeviceData ms = upnp.GetMS().get(0);
		assertEquals("TV", mr.devicename);
		assertEquals(EnumDefine.DEVICE_TYPE.ENUM_MEDIA_RENDER, mr.type);
		assertEquals(EnumDefine.DEVICE_TYPE.ENUM_MEDIA_SERVER, ms.type);
		assertTrue(upnp.SetMR(mr));
		assertEquals(mr.URN, upnp.GetCurMR().URN);
		// Init with a null callback returns false.
		assertFalse(upnp.initUpnpProtocolControllerStack(null, "127.0.0.1", "uuid:test", true, "test"));
	}

	@Test
	public void browsesTheServersFolder() {
		assertTrue(upnp.SetMS(upnp.GetMS().get(0)));
		List<DLNA_ContentObj> root = upnp.List(0, 10, null);
		// Object ids are paths relative to the served folder: the folder photos comes first, then
		// song.mp3 as an audio item.
		assertEquals("photos", root.get(0).objid);
		assertEquals("object.container.storageFolder", root.get(0).container);
		assertEquals("object.item.audioItem", root.get(1).container);
		// Starting at index 1 of the two root entries leaves one entry.
		assertEquals(1, upnp.List(1, 10, null).size());
		// At the root there is no parent, so CDParent fails; CD into a file fails too.
		assertFalse(upnp.CDParent());
		assertTrue(upnp.CD("photos"));
		assertEquals("photos/a.jpg", upnp.List(0, 10, null).get(0).objid);
		assertTrue(upnp.CDParent());
		assertFalse(upnp.CD("song.mp3"));
		// A.JPG finds photos/a.jpg, so search ignores case and reaches into subfolders.
		assertEquals("photos/a.jpg", upnp.Search(0, 10, null, "A.JPG").get(0).objid);
		assertEquals("photos", upnp.GetMediaObjectInfo("photos/a.jpg").parent_id);
		assertNull(upnp.GetMediaObjectInfo("nothing"));
	}

	@Test
	public void controlsTheRenderer() {
		// Play fails with no renderer selected; with a renderer but no URI set, it reports result
		// -1 through OnPlayResult.
		assertFalse(upnp.Play());
		DLNA_DeviceData mr = upnp.GetMR().get(0);
		upnp.SetMR(mr);
		upnp.Play();
		assertEquals(-1, last("OnPlayResult")[1]);
		String uri = new File(folder.getRoot(), "song.mp3").toURI().toString();
		upnp.SetCustomURI(uri, "song");
		upnp.SetAVTransportURI("song");
		upnp.Play();
		// 1:02:03 is 1*3600 + 2*60 + 3 = 3723 seconds, the rel_time asserted below.
		upnp.Seek("1:02:03");
		upnp.SetVolume(101);
		upnp.SetVolume(7);
		upnp.SetMute(true);
		upnp.GetTransportInfo();
		upnp.GetPositionInfo();
		upnp.GetVolume();
		upnp.GetMute();
		assertEquals(0, last("OnPlayResult")[1]);
		// Index 3 is the callback's third parameter, the transport info object.
		assertEquals("PLAYING", ((DLNA_TransportInfo) last("OnGetTransportInfoResult")[3]).cur_transport_state);
		DLNA_PositionInfo pos = (DLNA_PositionInfo) last("OnGetPositionInfoResult")[3];
		assertEquals(uri, pos.track_uri);
		assertEquals(3723, pos.rel_time);
		assertEquals(7, last("OnGetVolumeResult")[4]);
		assertEquals(true, last("OnGetMuteResult")[4]);
		// After Stop the position reads 0 again.
		upnp.Stop();
		upnp.GetPositionInfo();
		assertEquals(0, ((DLNA_PositionInfo) last("OnGetPositionInfoResult")[3]).rel_time);
	}

	@Test
	public void vendorExtensionsReachTheRenderer() {
		DLNA_DeviceData mr = upnp.GetMR().get(0);
		upnp.SetMR(mr);
		upnp.SetCustomURI("http://127.0.0.1/v.mp4", "v");
		upnp.SetAVTransportURI("v");
		// From 0, forward 30, back 10 and back 60 would give -40, yet the position reads 0. The
		// second round, 0 + 30 - 10, gives 20.
		upnp.XFastForward("30");
		upnp.XRewind("10");
		upnp.XRewind("60");
		upnp.GetPositionInfo();
		assertEquals(0, ((DLNA_PositionInfo) last("OnGetPositionInfoResult")[3]).rel_time);
		upnp.XFastForward("30");
		upnp.XRewind("10");
		upnp.GetPositionInfo();
		assertEquals(20, ((DLNA_PositionInfo) last("OnGetPositionInfoResult")[3]).rel_time);
		// Each extension call returns true and reports result 0 through its own callback.
		assertTrue(upnp.SetKey(19));
		assertTrue(upnp.SetMouse(new DLNA_MouseParams(5, 6, 1)));
		assertTrue(upnp.SetMessage(Arrays.asList("hello")));
		assertTrue(upnp.XSlideShow());
		assertEquals(0, last("OnX_SlideShowResult")[1]);
		assertEquals(0, last("OnSetKeyResult")[1]);
		assertEquals(0, last("OnSetMouseResult")[1]);
		assertEquals(0, last("OnSetMessageResult")[1]);
	}
}

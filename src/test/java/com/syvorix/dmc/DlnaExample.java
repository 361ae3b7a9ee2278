/*
 * Robolectric walk-through of UpnpController. A dynamic proxy acts as the callback interface and
 * prints each callback's name and arguments, devices by name and other objects through describe.
 * After init it lists renderers and servers and browses the first server's root. It enters the
 * first entry without source URIs and picks the first entry with URIs as the item. When a renderer
 * exists, it sends that item to the first renderer and issues transport and volume calls.
 */
package com.syvorix.dmc;

import com.syvorix.datadefine.DLNA_ContentObj;
import com.syvorix.datadefine.DLNA_DeviceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;

/**
 * The DLNA controller as a caller uses it: its own UpnpControllerInterface prints what arrives.
 * The LAN is the one the settings dlna.servers and dlna.renderers list (README).
 */
@RunWith(RobolectricTestRunner.class)
public class DlnaExample {

	/**
	 * Strings, numbers, booleans, lists and null are printed as they are. Any other object becomes
	 * its simple class name followed by each public instance field as name=value, with =? for a
	 * field that cannot be read.
	 */
	static String describe(Object o) {
		if (o == null || o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof List) {
			return String.valueOf(o);
		}
		StringBuilder sb = new StringBuilder(o.getClass().getSimpleName()).append('{');
		for (Field f : o.getClass().getFields()) {
			if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
				try {
					sb.append(f.getName()).append('=').append(f.get(o)).append(' ');
				} catch (IllegalAccessException e) {
					sb.append(f.getName()).append("=? ");
				}
			}
		}
		return sb.append('}').toString();
	}

	@Test
	public void run() {
		UpnpControllerInterface printer = (UpnpControllerInterface) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { UpnpControllerInterface.class }, (p, m, args) -> {
					StringBuilder sb = new StringBuilder("  <- " + m.getName());
					for (int i = 0; args != null && i < args.length; i++) {
						sb.append(i == 0 ? " " : ", ").append(args[i] instanceof DLNA_DeviceData
								? ((DLNA_DeviceData) args[i]).devicename : describe(args[i]));
					}
					System.out.println(sb);
					// Every callback gets null back, which fits only callbacks without a primitive
					// return type.
					return null;
				});
		UpnpController upnp = new UpnpController();
		System.out.println("init: " + upnp.initUpnpProtocolControllerStack(printer, "127.0.0.1", "uuid:example", true, "DlnaExample"));
		List<DLNA_DeviceData> mrs = upnp.GetMR();
		List<DLNA_DeviceData> mss = upnp.GetMS();
		for (DLNA_DeviceData d : mrs) {
			System.out.println("renderer: " + d.devicename + " " + d.localip + " " + d.URN);
		}
		for (DLNA_DeviceData d : mss) {
			System.out.println("server: " + d.devicename + " " + d.localip + " " + d.URN);
		}
		DLNA_ContentObj item = null;
		if (!mss.isEmpty()) {
			System.out.println("SetMS: " + upnp.SetMS(mss.get(0)));
			String dir = null;
			for (DLNA_ContentObj c : upnp.List(0, 50, null)) {
				System.out.println("  " + c.container + "  " + c.objid);
				// An entry with no source URIs counts as a folder, and only the first one is kept
				// for CD; the first entry with URIs becomes the item.
				if (c.srcuri.isEmpty() && dir == null) {
					dir = c.objid;
				} else if (item == null && !c.srcuri.isEmpty()) {
					item = c;
				}
			}
			if (dir != null && upnp.CD(dir)) {
				System.out.println("CD " + dir);
				for (DLNA_ContentObj c : upnp.List(0, 50, null)) {
					System.out.println("  " + c.container + "  " + c.objid);
					if (item == null && !c.srcuri.isEmpty()) {
						item = c;
					}
				}
				// Steps back out of the folder entered by CD.
				System.out.println("CDParent: " + upnp.CDParent());
			}
			if (item != null) {
				System.out.println("info: " + describe(upnp.GetMediaObjectInfo(item.objid)));
			}
		}
		if (!mrs.isEmpty() && item != null) {
			System.out.println("SetMR: " + upnp.SetMR(mrs.get(0)));
			// The item's first source URI is registered under the item's name, which
			// SetAVTransportURI then refers to.
			upnp.SetCustomURI(item.srcuri.get(0), item.name);
			upnp.SetAVTransportURI(item.name);
			upnp.Play();
			// The target is an h:mm:ss string, here 42 seconds in.
			upnp.Seek("0:00:42");
			upnp.SetVolume(30);
			// These getters deliver their answers as callbacks, so the results appear as proxy
			// output lines.
			upnp.GetTransportInfo();
			upnp.GetPositionInfo();
			upnp.GetVolume();
		}
		System.out.println("deinit: " + upnp.deinitUpnpProtocolControllerStack());
	}
}

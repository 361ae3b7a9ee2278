/*
 * Devices exist only between initUpnpProtocolControllerStack, which refuses a second call until
 * deinitUpnpProtocolControllerStack has cleared every list, and that deinit call. SetMS and SetMR
 * choose the server and renderer that later calls act on, and SetMS also returns browsing to the
 * folder root. Most renderer calls return true as soon as a renderer is chosen and report their
 * own status through the registered UpnpControllerInterface.
 */
package com.syvorix.shadows;

import com.syvorix.datadefine.DLNA_ConnectionInfo;
import com.syvorix.datadefine.DLNA_ContentObj;
import com.syvorix.datadefine.DLNA_DeviceData;
import com.syvorix.datadefine.DLNA_MediaInfo;
import com.syvorix.datadefine.DLNA_MediaObject;
import com.syvorix.datadefine.DLNA_MouseParams;
import com.syvorix.datadefine.DLNA_PositionInfo;
import com.syvorix.datadefine.DLNA_TransportInfo;
import com.syvorix.datadefine.DLNA_TransportSettings;
import com.syvorix.dmc.UpnpController;
import com.syvorix.dmc.UpnpControllerInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the native library libupnpdmc (a UPnP/DLNA control point), as a Robolectric shadow of
 * UpnpController. Plain and in memory: the LAN's devices are those the settings list,
 *   dlna.servers   = name,ip,folder[;name,ip,folder...]  (a media server whose content is the folder's files)
 *   dlna.renderers = name,ip[;name,ip...]                (a media renderer)
 * An object id is the path below the server's folder ("0" is the folder itself). A renderer keeps the
 * transport state that the calls set and answers each call through the UpnpControllerInterface callback.
 */
@Implements(value = UpnpController.class, isInAndroidSdk = false)
public class ShadowUpnpController {
	public static final String ROOT_ID = "0";
	public static final int OK = 0;
	public static final int FAILED = -1;

	/** What a renderer holds. */
	public static class Renderer {
		public String uri;
		public String pendingUri;
		public String metaData;
		public String state = "NO_MEDIA_PRESENT";
		public String playMode = "NORMAL";
		public int position;
		public int volume = 50;
		public boolean mute;
		public boolean slideShow;
		public final List<Integer> keys = new ArrayList<Integer>();
		public final List<DLNA_MouseParams> mouse = new ArrayList<DLNA_MouseParams>();
		public final List<String> messages = new ArrayList<String>();
	}

	private final Map<String, Renderer> renderers = new HashMap<String, Renderer>();

	private UpnpControllerInterface itf;
	private final ArrayList<DLNA_DeviceData> servers = new ArrayList<DLNA_DeviceData>();
	private final ArrayList<DLNA_DeviceData> mrs = new ArrayList<DLNA_DeviceData>();
	private final Map<String, File> folders = new HashMap<String, File>();
	private DLNA_DeviceData curMS;
	private DLNA_DeviceData curMR;
	private String curDir = ROOT_ID;

	/**
	 * The empty body keeps UpnpController's own static initializer from running under Robolectric.
	 */
	@Implementation
	protected static void __staticInitializer__() {
	}

	private Renderer renderer(DLNA_DeviceData mr) {
		Renderer r = renderers.get(mr.URN);
		if (r == null) {
			r = new Renderer();
			renderers.put(mr.URN, r);
		}
		return r;
	}

	private static List<String[]> setting(String name) {
		List<String[]> out = new ArrayList<String[]>();
		String v = System.getProperty(name, "");
		for (String entry : v.split(";")) {
			if (entry.trim().length() > 0) {
				out.add(entry.trim().split(","));
			}
		}
		return out;
	}

	@Implementation
	protected boolean initUpnpProtocolControllerStack(UpnpControllerInterface uCItf,
			String hostAddr, String udn, boolean isSearchServer, String controlName) {
		if (itf != null || uCItf == null) {
			return false;
		}
		itf = uCItf;
		int n = 0;
		for (String[] s : setting("dlna.renderers")) {
			mrs.add(new DLNA_DeviceData(s[0], "uuid:mr-" + n++ + "-" + s[0], String.valueOf(n), "", s[1], 1));
		}
		if (isSearchServer) {
			for (String[] s : setting("dlna.servers")) {
				DLNA_DeviceData ms = new DLNA_DeviceData(s[0], "uuid:ms-" + n++ + "-" + s[0], String.valueOf(n), "", s[1], 0);
				servers.add(ms);
				folders.put(ms.URN, new File(s[2]));
			}
		}
		itf.OnUpdateRenderDevice();
		itf.OnUpdateServerDevice();
		return true;
	}

	@Implementation
	protected boolean deinitUpnpProtocolControllerStack() {
		if (itf == null) {
			return false;
		}
		itf = null;
		servers.clear();
		mrs.clear();
		folders.clear();
		renderers.clear();
		curMS = curMR = null;
		curDir = ROOT_ID;
		return true;
	}

	@Implementation
	protected ArrayList<DLNA_DeviceData> GetMR() {
		return new ArrayList<DLNA_DeviceData>(mrs);
	}

	@Implementation
	protected ArrayList<DLNA_DeviceData> GetMS() {
		return new ArrayList<DLNA_DeviceData>(servers);
	}

	@Implementation
	protected DLNA_DeviceData GetCurMR() {
		return curMR;
	}

	@Implementation
	protected DLNA_DeviceData GetCurMS() {
		return curMS;
	}

	private static DLNA_DeviceData find(List<DLNA_DeviceData> list, DLNA_DeviceData d) {
		for (DLNA_DeviceData x : list) {
			if (d != null && x.URN.equals(d.URN)) {
				return x;
			}
		}
		return null;
	}

	@Implementation
	protected boolean SetMR(DLNA_DeviceData lMediaRenderer) {
		curMR = find(mrs, lMediaRenderer);
		return curMR != null;
	}

	@Implementation
	protected boolean SetMS(DLNA_DeviceData lMediaServer) {
		curMS = find(servers, lMediaServer);
		curDir = ROOT_ID;
		return curMS != null;
	}

	/* ---- content directory: the server's folder ---- */

	private File file(String objectId) {
		if (curMS == null || objectId == null) {
			return null;
		}
		File root = folders.get(curMS.URN);
		File f = ROOT_ID.equals(objectId) ? root : new File(root, objectId);
		return f.exists() ? f : null;
	}

	private String id(File f) {
		String root = folders.get(curMS.URN).getAbsolutePath();
		String p = f.getAbsolutePath();
		return p.equals(root) ? ROOT_ID : p.substring(root.length() + 1);
	}

	private static String upnpClass(File f) {
		if (f.isDirectory()) {
			return "object.container.storageFolder";
		}
		String n = f.getName().toLowerCase();
		if (n.matches(".*\\.(jpg|jpeg|png|gif|bmp)")) {
			return "object.item.imageItem";
		}
		if (n.matches(".*\\.(mp3|wav|aac|ogg|flac|m4a)")) {
			return "object.item.audioItem";
		}
		if (n.matches(".*\\.(mp4|mkv|avi|3gp|ts|mov)")) {
			return "object.item.videoItem";
		}
		return "object.item";
	}

	private DLNA_ContentObj content(File f) {
		List<String> uri = new ArrayList<String>();
		if (f.isFile()) {
			uri.add(f.toURI().toString());
		}
		return new DLNA_ContentObj(f.getName(), id(f), upnpClass(f), f.getAbsolutePath(), uri);
	}

	private static File[] sorted(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return new File[0];
		}
		Arrays.sort(files);
		return files;
	}

	@Implementation
	protected boolean CD(String bObjectId) {
		File f = file(bObjectId);
		if (f == null || !f.isDirectory()) {
			return false;
		}
		curDir = id(f);
		return true;
	}

	@Implementation
	protected boolean CDParent() {
		if (curMS == null || ROOT_ID.equals(curDir)) {
			return false;
		}
		curDir = id(file(curDir).getParentFile());
		return true;
	}

	@Implementation
	protected ArrayList<DLNA_ContentObj> List(int start, int iCmdInvoke, Integer iFilter) {
		File dir = file(curDir);
		if (dir == null) {
			return null;
		}
		ArrayList<DLNA_ContentObj> out = new ArrayList<DLNA_ContentObj>();
		File[] files = sorted(dir);
		for (int i = start; i < files.length && out.size() < iCmdInvoke; i++) {
			out.add(content(files[i]));
		}
		return out;
	}

	private void search(File dir, String what, List<DLNA_ContentObj> found) {
		for (File f : sorted(dir)) {
			if (f.isDirectory()) {
				search(f, what, found);
			} else if (f.getName().toLowerCase().contains(what.toLowerCase())) {
				found.add(content(f));
			}
		}
	}

	@Implementation
	protected ArrayList<DLNA_ContentObj> Search(int icount, int iCmdInvoke, Integer iFilter, String searchContent) {
		File dir = file(curDir);
		if (dir == null || searchContent == null) {
			return null;
		}
		List<DLNA_ContentObj> found = new ArrayList<DLNA_ContentObj>();
		search(dir, searchContent, found);
		ArrayList<DLNA_ContentObj> out = new ArrayList<DLNA_ContentObj>();
		for (int i = icount; i < found.size() && out.size() < iCmdInvoke; i++) {
			out.add(found.get(i));
		}
		return out;
	}

	@Implementation
	protected DLNA_MediaObject GetMediaObjectInfo(String objectID) {
		File f = file(objectID);
		if (f == null) {
			return null;
		}
		String parent = ROOT_ID.equals(id(f)) ? "-1" : id(f.getParentFile());
		return new DLNA_MediaObject(id(f), parent, f.getName(), upnpClass(f),
				f.isFile() ? f.toURI().toString() : null, f.isFile() ? f.length() : 0);
	}

	/* ---- the renderer chosen through SetMR ---- */

	private Renderer mr() {
		return curMR == null || itf == null ? null : renderer(curMR);
	}

	@Implementation
	protected boolean SetCustomURI(String bURI, String bMetaData) {
		Renderer r = mr();
		if (r == null) {
			return false;
		}
		r.pendingUri = bURI;
		r.metaData = bMetaData;
		return true;
	}

	@Implementation
	protected boolean SetAVTransportURI(String metaData) {
		Renderer r = mr();
		if (r == null) {
			return false;
		}
		boolean ok = r.pendingUri != null;
		if (ok) {
			r.uri = r.pendingUri;
			r.metaData = metaData;
			r.state = "STOPPED";
			r.position = 0;
		}
		itf.OnSetAVTransportURIResult(ok ? OK : FAILED, curMR);
		return true;
	}

	/** a transport change needs media on the renderer */
	private static int setState(Renderer r, String state) {
		if (r.uri == null) {
			return FAILED;
		}
		r.state = state;
		if ("STOPPED".equals(state)) {
			r.position = 0;
			r.slideShow = false;
		}
		return OK;
	}

	@Implementation
	protected boolean Play() {
		Renderer r = mr();
		if (r == null) {
			return false;
		}
		itf.OnPlayResult(setState(r, "PLAYING"), curMR);
		return true;
	}

	@Implementation
	protected boolean Pause() {
		Renderer r = mr();
		if (r == null) {
			return false;
		}
		itf.OnPauseResult(setState(r, "PAUSED_PLAYBACK"), curMR);
		return true;
	}

	@Implementation
	protected boolean Stop() {
		Renderer r = mr();
		if (r == null) {
			return false;
		}
		itf.OnStopResult(setState(r, "STOPPED"), curMR);
		return true;
	}

	/** "H:MM:SS" or plain seconds */
	private static int seconds(String t) {
		int s = 0;
		for (String part : t.trim().split(":")) {
			s = s * 60 + Integer.parseInt(part);
		}
		return s;
	}

	private boolean move(String step, int sign, boolean absolute) {
		Renderer r = mr();
		if (r == null) {
			return false;
		}
		int status = FAILED;
		if (r.uri != null && step != null) {
			try {
				r.position = Math.max(0, (absolute ? 0 : r.position) + sign * seconds(step));
				status = OK;
			} catch (NumberFormatException e) {
				status = FAILED;
			}
		}
		if (absolute) {
			itf.OnSeekResult(status, curMR);
		} else if (sign > 0) {
			itf.OnX_FastForwardResult(status, curMR);
		} else {
			itf.OnX_RewindResult(status, curMR);
		}
		return true;
	}

	@Implementation
	protected boolean Seek(String seekTime) {
		return move(seekTime, 1, true);
	}

	@Implementation
	protected boolean XFastForward(String step) {
		return move(step, 1, false);
	}

	@Implementation
	protected boolean XRewind(String step) {
		return move(step, -1, false);
	}

	/** one item a renderer: previous starts it again, next ends it */
	@Implementation
	protected boolean Next() {
		Renderer r = mr();
		if (r == null) {
			return false;
		}
		itf.OnNextResult(setState(r, "STOPPED"), curMR);
		return true;
	}

	@Implementation
	protected boolean Previous() {
		Renderer r = mr();
		if (r == null) {
			return false;
		}
		if (r.uri != null) {
			r.position = 0;
		}
		itf.OnPreviousResult(r.uri != null ? OK : FAILED, curMR);
		return true;
	}

	@Implementation
	protected boolean XSlideShow() {
		Renderer r = mr();
		if (r == null) {
			return false;
		}
		int status = setState(r, "PLAYING");
		r.slideShow = status == OK;
		itf.OnX_SlideShowResult(status, curMR);
		return true;
	}

	@Implementation
	protected boolean SetPlayMode(String playMode) {
		Renderer r = mr();
		if (r == null) {
			return false;
		}
		r.playMode = playMode;
		itf.OnSetPlayModeResult(OK, curMR);
		return true;
	}

	@Implementation
	protected boolean SetVolume(int newVolume) {
		Renderer r = mr();
		if (r == null) {
			return false;
		}
		boolean ok = newVolume >= 0 && newVolume <= 100;
		if (ok) {
			r.volume = newVolume;
		}
		itf.OnSetVolumeResult(ok ? OK : FAILED, curMR);
		return true;
	}

	@Implementation
	protected boolean GetVolume() {
		Renderer r = mr();
		if (r == null) {
			return false;
		}
		itf.OnGetVolumeResult(OK, curMR, "Master", r.volume);
		return true;
	}

	@Implementation
	protected boolean SetMute(boolean bChecked) {
		Renderer r = mr();
		if (r == null) {
			return false;
		}
		r.mute = bChecked;
		itf.OnSetMuteResult(OK, curMR);
		return true;
	}

	@Implementation
	protected boolean GetMute() {
		Renderer r = mr();
		if (r == null) {
			return false;
		}
		itf.OnGetMuteResult(OK, curMR, "Master", r.mute);
		return true;
	}

	@Implementation
	protected boolean GetMediaInfo() {
		Renderer r = mr();
		if (r == null) {
			return false;
		}
		int tracks = r.uri == null ? 0 : 1;
		itf.OnGetMediaInfoResult(OK, curMR, new DLNA_MediaInfo(tracks, 0, tracks, 0, r.uri));
		return true;
	}

	@Implementation
	protected boolean GetPositionInfo() {
		Renderer r = mr();
		if (r == null) {
			return false;
		}
		int track = r.uri == null ? 0 : 1;
		itf.OnGetPositionInfoResult(OK, curMR,
				new DLNA_PositionInfo(track, 0, r.metaData, r.uri, r.position, r.position));
		return true;
	}

	@Implementation
	protected boolean GetTransportInfo() {
		Renderer r = mr();
		if (r == null) {
			return false;
		}
		itf.OnGetTransportInfoResult(OK, curMR, new DLNA_TransportInfo(r.state, "OK", "1"));
		return true;
	}

	@Implementation
	protected boolean GetTransportSettings() {
		Renderer r = mr();
		if (r == null) {
			return false;
		}
		itf.OnGetTransportSettingsResult(OK, curMR, new DLNA_TransportSettings(r.playMode, "NOT_IMPLEMENTED"));
		return true;
	}

	@Implementation
	protected boolean GetCurrentTransportActions() {
		if (mr() == null) {
			return false;
		}
		itf.OnGetCurrentTransportActionsResult(OK, curMR);
		return true;
	}

	@Implementation
	protected boolean GetDeviceCapabilities() {
		if (mr() == null) {
			return false;
		}
		itf.OnGetDeviceCapabilitiesResult(OK, curMR);
		return true;
	}

	/** what a renderer of this stand-in takes: anything over HTTP or from a file */
	private static final List<String> SINK = Arrays.asList("http-get:*:*:*", "file:*:*:*");

	@Implementation
	protected boolean GetProtocolInfo(int type) {
		if (mr() == null) {
			return false;
		}
		itf.OnGetProtocolInfoResult(OK, curMR, new ArrayList<String>(), new ArrayList<String>(SINK));
		return true;
	}

	@Implementation
	protected String GetProtocolInfoSink() {
		return mr() == null ? null : String.join(",", SINK);
	}

	@Implementation
	protected boolean GetCurrentRendererConnectionIDs() {
		if (mr() == null) {
			return false;
		}
		itf.OnGetCurrentConnectionIDsResult(OK, curMR, "0");
		return true;
	}

	@Implementation
	protected boolean GetCurrentRendererConnectionInfo(int ConnectionID) {
		if (mr() == null) {
			return false;
		}
		DLNA_ConnectionInfo info = ConnectionID == 0
				? new DLNA_ConnectionInfo(0, 0, "", "", -1, "Input", "OK") : null;
		itf.OnGetCurrentConnectionInfoResult(info == null ? FAILED : OK, curMR, info);
		return true;
	}

	@Implementation
	protected boolean SetKey(int type) {
		Renderer r = mr();
		if (r == null) {
			return false;
		}
		r.keys.add(type);
		itf.OnSetKeyResult(OK, curMR);
		return true;
	}

	@Implementation
	protected boolean SetMouse(DLNA_MouseParams mouseParams) {
		Renderer r = mr();
		if (r == null || mouseParams == null) {
			return false;
		}
		r.mouse.add(mouseParams);
		itf.OnSetMouseResult(OK, curMR);
		return true;
	}

	@Implementation
	protected boolean SetMessage(List<String> message) {
		Renderer r = mr();
		if (r == null || message == null) {
			return false;
		}
		r.messages.addAll(message);
		itf.OnSetMessageResult(OK, curMR);
		return true;
	}
}

package com.syvovio.mscreensynergy.httpserver;

import com.syvovio.mscreensynergy.localmedia.MediaItem;
import com.syvovio.mscreensynergy.localmedia.MediaLocalSet;

import java.io.File;
import java.util.List;

/**
 * Serves the phone's shared media to the TV: the URL's path is the file's absolute path,
 * URL-encoded (Utils.makeUriFromPath), so the root is "/"; ranges and the "?id=" query are handled
 * by the served SimpleWebServer. Any other path is refused.
 */
public class SimpleWebServer extends NanoHTTPD {

	public SimpleWebServer(int port, boolean quiet) {
		super(new fi.iki.elonen.SimpleWebServer(null, port, new File("/"), quiet) {
			@Override
			public Response serve(IHTTPSession session) {
				return isShared(session.getUri()) ? super.serve(session) : getForbiddenResponse("Not a shared file.");
			}
		});
	}

	// a file of the media lists (1 pictures, 2 videos, 3 music)
	private static boolean isShared(String path) {
		for (int type = 1; type <= 3; type++) {
			List<MediaItem> list = MediaLocalSet.getInstance().getMediaLocalSet(type);
			for (int i = 0; list != null && i < list.size(); i++) {
				if (list.get(i).getMediaPath().equals(path)) {
					return true;
				}
			}
		}
		return false;
	}
}

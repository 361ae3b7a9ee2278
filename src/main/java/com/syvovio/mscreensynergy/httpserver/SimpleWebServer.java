package com.syvovio.mscreensynergy.httpserver;

import java.io.File;

/**
 * Serves the phone's files to the TV: the URL's path is the file's absolute path, URL-encoded
 * (Utils.makeUriFromPath), so the root is "/"; ranges and the "?id=" query are handled by the
 * served SimpleWebServer.
 */
public class SimpleWebServer extends NanoHTTPD {

	public SimpleWebServer(int port, boolean quiet) {
		// A null host listens on all interfaces. The root "/" lets an absolute file path serve
		// directly as the URL path.
		super(new fi.iki.elonen.SimpleWebServer(null, port, new File("/"), quiet));
	}
}

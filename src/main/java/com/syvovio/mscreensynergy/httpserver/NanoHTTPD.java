package com.syvovio.mscreensynergy.httpserver;

import java.io.IOException;

/**
 * The phone's HTTP server as MediaHttpServer drives it: a thin hold on the served NanoHTTPD
 * (fi.iki.elonen), adding the count of open connections.
 */
public abstract class NanoHTTPD {

	protected final fi.iki.elonen.NanoHTTPD server;
	/**
	 * The server gets its own runner so the open connections can be counted from it.
	 */
	private final fi.iki.elonen.NanoHTTPD.DefaultAsyncRunner runner = new fi.iki.elonen.NanoHTTPD.DefaultAsyncRunner();

	protected NanoHTTPD(fi.iki.elonen.NanoHTTPD server) {
		this.server = server;
		// Set here, before start(), so every connection goes through this runner.
		server.setAsyncRunner(runner);
	}

	public void start() throws IOException {
		server.start();
	}

	public void stop() {
		server.stop();
	}

	public boolean isAlive() {
		return server.isAlive();
	}

	public int getOpenConnectionsSize() {
		// Counts the connections the runner is serving right now.
		return runner.getRunning().size();
	}
}

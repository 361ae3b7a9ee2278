package com.syvovio.mscreensynergy.update;

import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

/**
 * Stands in for the update server that the code names, on 127.0.0.1: /update.json answers the
 * version check as the phone reads it, /app.apk serves the APK (or half of it and then nothing,
 * when stall is set).
 */
public class UpdateServer {
	private final HttpServer http;
	private final CountDownLatch stalled = new CountDownLatch(1);
	public final byte[] apk;
	public int verCode;
	public String md5;
	public boolean stall;

	public UpdateServer(int verCode, byte[] apk) throws IOException {
		this.verCode = verCode;
		this.apk = apk;
		this.md5 = md5(apk);
		// Port 0 takes any free port, and url() reads back the port actually bound.
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// A thread per exchange means a stalled download never blocks /update.json.
		http.setExecutor(Executors.newCachedThreadPool());
		http.createContext("/update.json", ex -> {
			// verCode and md5 are read on each request, so tests can change them after
			// construction. verName is verCode plus ".0", for example 2 gives "2.0".
			byte[] b = ("{\"verCode\":\"" + this.verCode + "\",\"verName\":\"" + this.verCode + ".0\",\"description\":\"新功能\","
					+ "\"upgradePath\":\"" + url("/app.apk") + "\",\"md5Value\":\"" + md5 + "\"}").getBytes("UTF-8");
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		http.createContext("/app.apk", ex -> {
			// The full length is announced even when stalled, so the client waits for bytes that
			// never come. A 20000-byte APK stops after 10000 bytes.
			ex.sendResponseHeaders(200, apk.length);
			OutputStream out = ex.getResponseBody();
			out.write(apk, 0, stall ? apk.length / 2 : apk.length);
			out.flush();
			if (stall) {
				try {
					// Held until stop(), which keeps the connection open.
					stalled.await();
				} catch (InterruptedException e) {
				}
			}
			ex.close();
		});
		http.start();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + http.getAddress().getPort() + path;
	}

	/** Points the phone's update check here, through the code's own setting: jsonURL in update_config.txt on the sdcard. */
	public UpdateServer pointPhoneAt() throws IOException {
		// The directory and file names must match the ones the app reads.
		File dir = new File(Environment.getExternalStorageDirectory(), "emscreensynergy");
		dir.mkdirs();
		FileWriter w = new FileWriter(new File(dir, "update_config.txt"));
		w.write("jsonURL=" + url("/update.json") + "\n");
		w.close();
		return this;
	}

	/** Closes the connections, a stalled download's too. */
	public void stop() {
		// The server stops without waiting, and then the stalled handler is released so its thread
		// can end.
		http.stop(0);
		stalled.countDown();
	}

	/**
	 * Each byte becomes two lowercase hex digits, for example 0x0a gives "0a", so the result is
	 * always 32 characters.
	 */
	public static String md5(byte[] b) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(b))
				sb.append(String.format("%02x", x & 0xff));
			return sb.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}
}

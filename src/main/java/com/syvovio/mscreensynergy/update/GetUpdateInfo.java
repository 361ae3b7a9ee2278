/*
 * Reads the whole body of a GET on the given URL into memory and decodes it as UTF-8; a failed
 * connect or read reaches the caller as an IOException.
 */
package com.syvovio.mscreensynergy.update;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * 获取服务器上的升级信息
 */
public class GetUpdateInfo {

	/** GET请求url, 返回响应内容(UTF-8) */
	public static String getUpdataVerJSON(String url) throws IOException {
		URLConnection conn = new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		InputStream in = conn.getInputStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			// Copies in 4096-byte chunks until read returns -1 at the end of the stream.
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}

/*
 * Each thread downloads one byte range with an HTTP Range request and writes it at the same offset
 * of a shared file, so several threads can fill one file. A static total counts bytes across all
 * threads. getFileMD5String hashes a finished file.
 */
package com.syvovio.mscreensynergy.update;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 下载线程: 以Range请求下载文件的[startPos, endPos)部分, 写入文件的同一位置
 */
public class FileDownloadThread extends Thread {
	private static final int BUFFER_SIZE = 8192;
	/**
	 * Static and never reset here, so it keeps counting across downloads until a caller resets it.
	 */
	public static int downloadSize = 0; // 所有线程已下载的字节数
	private URL url;
	private File file;
	private int startPos;
	private int endPos;
	private int curPos;
	private boolean finished = false;

	public FileDownloadThread(URL url, File file, int startPos, int endPos) {
		this.url = url;
		this.file = file;
		this.startPos = startPos;
		this.endPos = endPos;
		this.curPos = startPos;
	}

	@Override
	public void run() {
		RandomAccessFile out = null;
		InputStream in = null;
		try {
			URLConnection conn = url.openConnection();
			// A Range end is inclusive, hence endPos - 1. Example: start 0, end 1000 sends
			// "bytes=0-999".
			conn.setRequestProperty("Range", "bytes=" + startPos + "-" + (endPos - 1));
			in = conn.getInputStream();
			out = new RandomAccessFile(file, "rw");
			out.seek(startPos);
			byte[] buf = new byte[BUFFER_SIZE];
			int len;
			// Each read is capped at the bytes left, so nothing is written past endPos even if
			// more data arrives.
			while (curPos < endPos && (len = in.read(buf, 0, Math.min(buf.length, endPos - curPos))) != -1) {
				out.write(buf, 0, len);
				curPos += len;
				// += is not atomic, and all threads add to the same static field.
				synchronized (FileDownloadThread.class) {
					downloadSize += len;
				}
			}
			// False when the stream ends early or an IOException is thrown, leaving the range
			// incomplete.
			finished = curPos >= endPos;
		} catch (IOException e) {
			System.out.println("rex 下载出错：" + e);
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (IOException e) {
			}
		}
	}

	/** 本线程已下载的字节数 */
	public int getDownloadSize() {
		return curPos - startPos;
	}

	public boolean isFinished() {
		return finished;
	}

	/** 文件的MD5值, 小写十六进制 */
	public static String getFileMD5String(File file) throws IOException {
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			// Surfaces a missing MD5 provider as the declared IOException.
			throw new IOException(e);
		}
		InputStream in = new FileInputStream(file);
		try {
			byte[] buf = new byte[BUFFER_SIZE];
			int len;
			while ((len = in.read(buf)) != -1) {
				md.update(buf, 0, len);
			}
		} finally {
			in.close();
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : md.digest()) {
			// Two lowercase hex digits per byte give 32 characters.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}

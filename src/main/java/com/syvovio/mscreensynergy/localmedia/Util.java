/*
 * Reads, writes and deletes thumbnail JPEGs under a base directory. The base is chosen on every
 * call: external storage when it is mounted, else the app's files directory. getImageName turns a
 * media path into a fixed-length file name to use with them.
 */
package com.syvovio.mscreensynergy.localmedia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Thumbnail files on the phone: (external storage, else the app's files) + dir + "/" + name.
 */
public class Util {
	private static Util instance = null;

	private Util() {
	}

	public static synchronized Util getInstance() {
		if (instance == null) {
			instance = new Util();
		}
		return instance;
	}

	// one file name per full path
	public String getImageName(String path) {
		try {
			// Produces 32 lowercase hex characters from the MD5 of the UTF-8 path.
			byte[] d = MessageDigest.getInstance("MD5").digest(path.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException | IOException e) {
			// Fallback is the decimal hashCode, which can be negative and can collide.
			return String.valueOf(path.hashCode());
		}
	}

	public Bitmap getBitmapFromFile(Context context, String fileName, String dir) {
		File f = getFile(context, dir, fileName);
		return f.isFile() ? BitmapFactory.decodeFile(f.getPath()) : null;
	}

	public boolean setBitmapToFile(String dir, Context context, String fileName, Bitmap bitmap) {
		if (bitmap == null) {
			return false;
		}
		File f = getFile(context, dir, fileName);
		// Creates missing parent directories so the stream can open.
		f.getParentFile().mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(f);
			// Written as JPEG at quality 90; the result is compress's own success flag.
			return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			return false;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
			}
		}
	}

	public boolean removeBitmapFromFile(String dir, Context context, String fileName) {
		return getFile(context, dir, fileName).delete();
	}

	public boolean hasSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public String getExtPath() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	public String getPackagePath(Context context) {
		return context.getFilesDir().getPath();
	}

	private File getFile(Context context, String dir, String fileName) {
		// The base is picked again on each call, so a file saved while storage was mounted is
		// looked up elsewhere once it is unmounted.
		String base = hasSDCard() ? getExtPath() : getPackagePath(context);
		// dir is joined with no separator, so it must begin with "/".
		return new File(base + dir + "/" + fileName);
	}
}

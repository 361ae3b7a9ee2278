/*
 * Nothing is cached: each query lists the folder again and builds every row from the files.
 * openTypedAssetFile finds a file's path by running the same query.
 */
package com.syvovio.mscreensynergy.standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for the platform's media store (authority "media"), which Robolectric lacks. It
 * answers the external images, video and audio tables from the files of the folder that the
 * setting media.folder names: ids by file name order, sizes and dates from the files, durations
 * read from the files (MP4 mvhd, WAV header). A video's thumbnail is the picture in the folder's
 * ".thumbnails" named like the video plus ".jpg", as the platform's thumbnail store would hold it.
 * Selections of the form "col > n" / "col = n" joined by AND, and "col asc|desc" orders.
 */
public class MediaStoreProvider extends ContentProvider {

	private static final String[] IMAGE_EXT = { "jpg", "jpeg", "png", "bmp", "gif" };
	private static final String[] VIDEO_EXT = { "mp4", "3gp", "mov", "m4v" };
	private static final String[] AUDIO_EXT = { "wav", "mp3", "m4a", "aac", "ogg" };
	private static final String[] COLUMNS = { "_id", "_data", "_size", "_display_name", "title", "mime_type",
			"date_added", "date_modified", "datetaken", "duration", "artist", "album", "album_id", "is_music" };

	@Override
	public boolean onCreate() {
		return true;
	}

	private static File[] files() {
		File dir = new File(System.getProperty("media.folder", "media"));
		File[] fs = dir.listFiles();
		if (fs == null) {
			return new File[0];
		}
		Arrays.sort(fs, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return a.getName().compareTo(b.getName());
			}
		});
		return fs;
	}

	private static String ext(File f) {
		String n = f.getName();
		return n.lastIndexOf('.') < 0 ? "" : n.substring(n.lastIndexOf('.') + 1).toLowerCase(Locale.US);
	}

	private static String[] table(Uri uri) {
		List<String> seg = uri.getPathSegments();
		String kind = seg.size() > 1 ? seg.get(1) : "";
		if (kind.equals("images")) {
			return IMAGE_EXT;
		} else if (kind.equals("video")) {
			return VIDEO_EXT;
		} else if (kind.equals("audio")) {
			return AUDIO_EXT;
		}
		return null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		String[] exts = table(uri);
		String[] cols = projection != null ? projection : COLUMNS;
		MatrixCursor c = new MatrixCursor(cols);
		if (exts == null) {
			return c;
		}
		List<Object[]> rows = new ArrayList<Object[]>();
		File[] fs = files();
		for (int i = 0; i < fs.length; i++) {
			if (!fs[i].isFile() || !Arrays.asList(exts).contains(ext(fs[i]))) {
				continue;
			}
			// An id is the file's place among all folder entries sorted by name, so adding or
			// removing any file shifts the later ids, unlike the platform store's fixed row ids.
			Object[] row = row(i + 1, fs[i], exts == IMAGE_EXT ? "image/" : exts == VIDEO_EXT ? "video/" : "audio/");
			if (uri.getPathSegments().size() > 3 && !uri.getLastPathSegment().equals(String.valueOf(row[0]))) {
				continue;
			}
			if (matches(row, selection, args)) {
				rows.add(row);
			}
		}
		sort(rows, sortOrder);
		for (Object[] row : rows) {
			Object[] out = new Object[cols.length];
			for (int k = 0; k < cols.length; k++) {
				int at = Arrays.asList(COLUMNS).indexOf(cols[k].toLowerCase(Locale.US));
				// A projected column that is not in COLUMNS comes back null here, where the
				// platform store's SQLite query rejects it.
				out[k] = at < 0 ? null : row[at];
			}
			c.addRow(out);
		}
		return c;
	}

	private static Object[] row(long id, File f, String mimeKind) {
		long modified = f.lastModified() / 1000;
		String name = f.getName();
		String title = name.lastIndexOf('.') < 0 ? name : name.substring(0, name.lastIndexOf('.'));
		return new Object[] { id, f.getAbsolutePath(), f.length(), name, title, mimeKind + ext(f),
				modified, modified, f.lastModified(), duration(f), "<unknown>", "<unknown>", -1L,
				mimeKind.equals("audio/") ? 1 : 0 };
	}

	/**
	 * Unlike the platform's SQL selection, only numeric comparisons on known columns are read
	 * here, and any other term makes the row fail.
	 */
	private static boolean matches(Object[] row, String selection, String[] args) {
		if (selection == null || selection.trim().isEmpty()) {
			return true;
		}
		int arg = 0;
		for (String term : selection.split("(?i)\\s+AND\\s+")) {
			String[] p = term.trim().split("\\s*(>=|<=|=|>|<)\\s*");
			String op = term.replaceAll("[^<>=]", "");
			int at = Arrays.asList(COLUMNS).indexOf(p[0].trim().toLowerCase(Locale.US));
			String value = p[1].trim().equals("?") ? args[arg++] : p[1].trim();
			if (at < 0 || !(row[at] instanceof Number)) {
				return false;
			}
			int cmp = Long.compare(((Number) row[at]).longValue(), Long.parseLong(value));
			boolean ok = op.equals(">") ? cmp > 0 : op.equals("<") ? cmp < 0 : op.equals(">=") ? cmp >= 0
					: op.equals("<=") ? cmp <= 0 : cmp == 0;
			if (!ok) {
				return false;
			}
		}
		return true;
	}

	private static void sort(List<Object[]> rows, String sortOrder) {
		if (sortOrder == null) {
			return;
		}
		String[] p = sortOrder.trim().split("\\s+");
		final int at = Arrays.asList(COLUMNS).indexOf(p[0].toLowerCase(Locale.US));
		final boolean desc = p.length > 1 && p[1].equalsIgnoreCase("desc");
		if (at < 0) {
			return;
		}
		Collections.sort(rows, new Comparator<Object[]>() {
			@Override
			@SuppressWarnings({ "unchecked", "rawtypes" })
			public int compare(Object[] a, Object[] b) {
				int cmp = ((Comparable) a[at]).compareTo(b[at]);
				return desc ? -cmp : cmp;
			}
		});
	}

	// milliseconds, from the MP4 movie header or the WAV header; 0 when unknown
	public static long duration(File f) {
		try (RandomAccessFile in = new RandomAccessFile(f, "r")) {
			String e = ext(f);
			if (e.equals("wav")) {
				in.seek(28);
				long byteRate = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
				long pos = 12;
				while (pos + 8 <= in.length()) {
					in.seek(pos);
					byte[] id = new byte[4];
					in.readFully(id);
					long size = Integer.reverseBytes(in.readInt()) & 0xffffffffL;
					if (new String(id, "US-ASCII").equals("data")) {
						return byteRate == 0 ? 0 : size * 1000 / byteRate;
					}
					pos += 8 + size;
				}
			} else if (Arrays.asList(VIDEO_EXT).contains(e)) {
				return mvhd(in, 0, in.length());
			}
		} catch (IOException e) {
		}
		return 0;
	}

	private static long mvhd(RandomAccessFile in, long from, long to) throws IOException {
		long pos = from;
		while (pos + 8 <= to) {
			in.seek(pos);
			long size = in.readInt() & 0xffffffffL;
			byte[] type = new byte[4];
			in.readFully(type);
			String t = new String(type, "US-ASCII");
			if (size < 8) {
				return 0;
			}
			if (t.equals("moov")) {
				return mvhd(in, pos + 8, pos + size);
			}
			if (t.equals("mvhd")) {
				int version = in.read();
				in.skipBytes(3 + (version == 1 ? 16 : 8));
				long scale = in.readInt() & 0xffffffffL;
				long d = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
				return scale == 0 ? 0 : d * 1000 / scale;
			}
			pos += size;
		}
		return 0;
	}

	@Override
	public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts)
			throws FileNotFoundException {
		Cursor c = query(uri, new String[] { "_data" }, null, null, null);
		if (!c.moveToFirst()) {
			throw new FileNotFoundException(uri.toString());
		}
		File f = new File(c.getString(0));
		if (mimeTypeFilter.startsWith("image/") && table(uri) != IMAGE_EXT) {
			f = new File(new File(f.getParentFile(), ".thumbnails"), f.getName() + ".jpg");
		}
		if (!f.isFile()) {
			throw new FileNotFoundException(f.getPath());
		}
		return new AssetFileDescriptor(ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY), 0,
				AssetFileDescriptor.UNKNOWN_LENGTH);
	}

	/**
	 * Always null here, while the platform store returns MIME types for its tables.
	 */
	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * Writes are ignored: insert gives null, and delete and update give 0, where the platform
	 * store changes its rows.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}

package com.syvovio.mscreensynergy.localmedia;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache of the picture viewer's thumbnails, keyed by image path.
 */
public class ScannerImageLoader {
	private static ScannerImageLoader instance = null;
	private LruCache<String, Bitmap> mMemoryCache;

	private ScannerImageLoader() {
		// One eighth of the maximum heap, in KB. Example: 64 MB gives 8192 KB.
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// In KB, the same unit as cacheSize.
				return bitmap.getByteCount() / 1024;
			}
		};
	}

	public static synchronized ScannerImageLoader getInstance() {
		if (instance == null) {
			instance = new ScannerImageLoader();
		}
		return instance;
	}

	public Bitmap getBitmapFromMemoryCache(String key) {
		// LruCache throws on a null key, so null is answered here.
		return key == null ? null : mMemoryCache.get(key);
	}

	public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		// Null keys and bitmaps are ignored, because LruCache rejects them.
		if (key != null && bitmap != null) {
			mMemoryCache.put(key, bitmap);
		}
	}

	// not recycled: the big pager may still show the same bitmap
	public void delBitmapFromMemoryCache(String key) {
		if (key != null) {
			mMemoryCache.remove(key);
		}
	}
}

/*
 * Wraps an LruCache of bitmaps keyed by string, with its budget in kilobytes. ImageCacheParams
 * supplies the budget, and sizeOf charges each bitmap its byte count in KB, so entries are evicted
 * once the total passes memCacheSize.
 */
package com.syvovio.mscreensynergy.localmedia;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Memory cache of an ImageWorker's bitmaps.
 */
public class ImageCache {
	private LruCache<String, Bitmap> mMemoryCache;

	public ImageCache(ImageCacheParams cacheParams) {
		mMemoryCache = new LruCache<String, Bitmap>(cacheParams.memCacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Rounds down to KB with a minimum of 1. For example, a 100x100 ARGB_8888 bitmap
				// is 40000 bytes and is charged 39.
				return Math.max(1, bitmap.getByteCount() / 1024);
			}
		};
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return mMemoryCache.get(key);
	}

	public void addBitmapToCache(String key, Bitmap bitmap) {
		// LruCache.put throws on null, so a null key or bitmap is skipped silently.
		if (key != null && bitmap != null) {
			mMemoryCache.put(key, bitmap);
		}
	}

	public void clearCache() {
		mMemoryCache.evictAll();
	}

	public static class ImageCacheParams {
		public String uniqueName;
		// in kilobytes
		public int memCacheSize = 5 * 1024;

		public ImageCacheParams(Context context, String uniqueName) {
			this.uniqueName = uniqueName;
		}

		// share of the VM's memory, 0.05 to 0.8
		public void setMemCacheSizePercent(float percent) {
			if (percent < 0.05f || percent > 0.8f) {
				throw new IllegalArgumentException("percent must be between 0.05 and 0.8");
			}
			// For example, percent 0.1 with maxMemory 268435456 bytes gives round(26843545.6 /
			// 1024), which is 26214 KB.
			memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
		}
	}
}

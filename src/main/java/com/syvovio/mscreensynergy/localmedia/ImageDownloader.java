package com.syvovio.mscreensynergy.localmedia;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Video thumbnails for the list: memory, then the thumbnail file, else the media store's
 * thumbnail (decoded as VideoLoader does), saved for next time. The name is handed back
 * unchanged, as the caller finds its row by it.
 */
public class ImageDownloader {
	/**
	 * One worker thread, so thumbnails are made one at a time, in request order.
	 */
	private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
	/**
	 * No sizeOf override, so the limit of 30 counts bitmaps, not bytes.
	 */
	private final LruCache<String, Bitmap> mMemoryCache = new LruCache<String, Bitmap>(30);
	/**
	 * Names being loaded now. A request for a name already here is dropped, so only the first
	 * caller's callback runs.
	 */
	private final Set<String> mLoading = new HashSet<String>();

	public void imageDownload(final String name, final long videoId, final ImageView imageView,
			final String dir, final Activity activity, final OnImageDownload callback) {
		Bitmap bitmap = mMemoryCache.get(name);
		if (bitmap != null) {
			callback.onDownloadSucc(bitmap, name, imageView);
			return;
		}
		synchronized (mLoading) {
			// A null activity queues nothing, since the result is delivered through its UI thread.
			if (activity == null || !mLoading.add(name)) {
				return;
			}
		}
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bmp = Util.getInstance().getBitmapFromFile(activity, name, dir);
				if (bmp == null) {
					bmp = new VideoLoader(activity, 2).processBitmap(videoId);
					// The file is written only when freshly made. A null bitmap is not saved, so
					// the next call tries again.
					Util.getInstance().setBitmapToFile(dir, activity, name, bmp);
				}
				final Bitmap result = bmp;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						synchronized (mLoading) {
							// Cleared on the UI thread even when result is null, so a failed name
							// can be requested again.
							mLoading.remove(name);
						}
						if (result != null) {
							mMemoryCache.put(name, result);
							callback.onDownloadSucc(result, name, imageView);
						}
					}
				});
			}
		});
	}
}

/*
 * Loads bitmaps into ImageViews on a shared two-thread pool. loadImage serves memory-cache hits at
 * once; otherwise it queues a task that waits out any pause, calls the subclass's processBitmap,
 * caches the result and sets it on the main thread. mPending remembers the data each view last
 * asked for, so a view reused for other data never shows a stale bitmap.
 */
package com.syvovio.mscreensynergy.localmedia;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads bitmaps into ImageViews off the UI thread, through a memory cache; subclasses decode
 * (processBitmap). A view given new data drops the result of its earlier load.
 */
public abstract class ImageWorker {
	/**
	 * Static, so every ImageWorker instance shares these same two threads.
	 */
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Weak keys let views that are gone drop out without explicit removal.
	 */
	private final Map<ImageView, Object> mPending = new WeakHashMap<ImageView, Object>();
	private final Object mPauseWorkLock = new Object();
	private ImageCache mImageCache;
	private boolean mPauseWork = false;
	private volatile boolean mExitTasksEarly = false;

	protected ImageWorker(Context context) {
	}

	protected abstract Bitmap processBitmap(Object data);

	public void addImageCache(FragmentManager fragmentManager, ImageCache.ImageCacheParams cacheParams) {
		mImageCache = new ImageCache(cacheParams);
	}

	public void loadImage(final Object data, final ImageView imageView) {
		if (data == null) {
			return;
		}
		final String key = String.valueOf(data);
		Bitmap bitmap = mImageCache != null ? mImageCache.getBitmapFromMemCache(key) : null;
		synchronized (mPending) {
			// A cache hit maps the view to null, so an older task still running for this view
			// fails isPending and cannot overwrite the hit.
			mPending.put(imageView, bitmap == null ? data : null);
		}
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				synchronized (mPauseWorkLock) {
					while (mPauseWork && !mExitTasksEarly) {
						try {
							mPauseWorkLock.wait();
						} catch (InterruptedException e) {
							return;
						}
					}
				}
				// Rechecked after the wait, since the view may have been given other data while
				// this task was queued or paused.
				if (mExitTasksEarly || !isPending(imageView, data)) {
					return;
				}
				final Bitmap result = processBitmap(data);
				if (result != null && mImageCache != null) {
					mImageCache.addBitmapToCache(key, result);
				}
				mMainHandler.post(new Runnable() {
					@Override
					public void run() {
						// Checked again on the main thread, because the view can be reassigned
						// while decoding runs.
						if (result != null && !mExitTasksEarly && isPending(imageView, data)) {
							imageView.setImageBitmap(result);
						}
					}
				});
			}
		});
	}

	private boolean isPending(ImageView imageView, Object data) {
		synchronized (mPending) {
			return data.equals(mPending.get(imageView));
		}
	}

	public void setExitTasksEarly(boolean exitTasksEarly) {
		mExitTasksEarly = exitTasksEarly;
		// Also clears the pause, so waiting tasks wake, see the exit flag and return.
		setPauseWork(false);
	}

	public void setPauseWork(boolean pauseWork) {
		synchronized (mPauseWorkLock) {
			mPauseWork = pauseWork;
			if (!mPauseWork) {
				mPauseWorkLock.notifyAll();
			}
		}
	}

	// the cache is memory only: nothing to write out
	public void flushCache() {
	}

	public void clearCache() {
		if (mImageCache != null) {
			mImageCache.clearCache();
		}
	}

	public void closeCache() {
		mImageCache = null;
	}
}

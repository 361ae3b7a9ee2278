/*
 * A process-wide singleton that init installs as the default uncaught-exception handler,
 * remembering the handler it replaces. On an uncaught exception it logs the error and appends a
 * timestamp and stack trace to crash.log in the app's files directory when a context is set. It
 * then passes the exception to the remembered handler. release restores that handler and drops the
 * context.
 */
package com.syvovio.mscreensynergy.chapplication;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * 未捕获异常的处理：记录堆栈到 files/crash.log，再交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static final String TAG = "CrashHandler";
	private static CrashHandler instance;
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private Context mContext;

	private CrashHandler() {
	}

	public static synchronized CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init(Context context) {
		mContext = context;
		// The check keeps a second init from recording this object as its own predecessor, which
		// would make uncaughtException call itself without end.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	/** 恢复原来的处理器 */
	public void release() {
		if (Thread.getDefaultUncaughtExceptionHandler() == this) {
			Thread.setDefaultUncaughtExceptionHandler(mDefaultHandler);
		}
		mContext = null;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(TAG, "uncaught in " + thread.getName(), ex);
		if (mContext != null) {
			try {
				// The FileWriter append flag keeps earlier crashes in the file; each entry starts
				// with epoch milliseconds and the thread name.
				PrintWriter pw = new PrintWriter(new FileWriter(new File(mContext.getFilesDir(), "crash.log"), true));
				pw.println(System.currentTimeMillis() + " " + thread.getName());
				ex.printStackTrace(pw);
				pw.close();
			} catch (Exception e) {
				Log.e(TAG, "save crash log", e);
			}
		}
		// With no earlier handler, the exception is only logged and written here.
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}
}

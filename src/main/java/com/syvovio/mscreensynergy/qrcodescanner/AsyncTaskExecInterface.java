package com.syvovio.mscreensynergy.qrcodescanner;

import android.os.AsyncTask;

/**
 * Interface for executing an {@link AsyncTask}.
 */
public interface AsyncTaskExecInterface {

    <T> void execute(AsyncTask<T, ?, ?> task, T... args);

}

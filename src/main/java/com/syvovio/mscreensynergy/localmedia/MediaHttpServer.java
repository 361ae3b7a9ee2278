/*
 * Wraps one process-wide HTTP file server on port 54321 so local media can be served on the local
 * network. getInstance builds the single object, which records the external storage path, and
 * updateIp stores the address that callers read back. start2, stop2 and reloadHttpServer start or
 * stop the server on new threads. Those threads all take mServerLock, so only one of them touches
 * server2 at a time. serverWanted lets a late stop thread see that a newer start2 still wants the
 * server.
 */
package com.syvovio.mscreensynergy.localmedia;

import android.os.Environment;

import com.syvovio.mscreensynergy.httpserver.NanoHTTPD;
import com.syvovio.mscreensynergy.httpserver.SimpleWebServer;

import java.io.IOException;
import java.net.BindException;

/**
 * Localmedia提供http服务程序
 */
public class MediaHttpServer {
    private static final String TAG = "localMedia MediaHttpServer NanoHTTPD";

    private static MediaHttpServer instance = null;
    // 局域网ip
    private String ip = null;
    // 端口
    private final int port = 54321;
    /**
     * Stays null when external storage is not mounted at the time the instance is built.
     */
    public static String SDCARD_PATH = null;
    private Thread nanoHttpThthread;
    private static NanoHTTPD server2 = null;
    /**
     * Set at once by start2 and stop2; a stop whose thread runs after a later start2 leaves the
     * server running.
     */
    private static volatile boolean serverWanted = false;

    private final Object mServerLock = new Object();

    private MediaHttpServer() {
        init();
    }

    /**
     * Creates the instance on the first call, which is the only time init runs.
     */
    public static MediaHttpServer getInstance() {
        if (instance == null) {
            instance = new MediaHttpServer();
        }
        return instance;
    }

    public String getHttpServerIp() {
        return ip;
    }

    public int getHttpServerPort() {
        return port;
    }

    private void init() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            SDCARD_PATH = Environment.getExternalStorageDirectory().getPath();
        }
        Utils.LOG(TAG, "sdcard path=  " + SDCARD_PATH);
    }

    public void updateIp(String str) {
        Utils.LOG(TAG, "updateIp()  str=  " + str);
        ip = str;
    }

    // ==============================================================NanoHTTPD
    public void start2() {
        Utils.LOG(TAG, "start2()");
        serverWanted = true;
        // A start2 while a server object already exists does nothing more; the server is built on
        // the calling thread, but its start call runs on a background thread.
        if (server2 == null) {
            server2 = new SimpleWebServer(port, false);
            if (nanoHttpThthread != null && nanoHttpThthread.isAlive()) {
                Utils.LOG(TAG, "nanoHttpThthread already start");
            } else {
                Utils.LOG(TAG, "start httpd");
                nanoHttpThthread = new Thread() {
                    public void run() {
                        synchronized (mServerLock) {
                            try {
                                // A stop2 that followed may have run first and dropped it.
                                if (server2 != null) {
                                    server2.start();
                                    Utils.LOG(TAG, "httpd start()");
                                }
                            } catch (BindException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                };
                nanoHttpThthread.start();
            }
        }
    }

    /**
     * Clears the IP at once, but the server stops later on a background thread, unless start2 is
     * called before then.
     */
    public void stop2() {
        Utils.LOG(TAG, "stop2()");
        // The IP is cleared before the thread runs, so getHttpServerIp returns null at once.
        ip = null;
        serverWanted = false;
        new Thread() {
            public void run() {
                synchronized (mServerLock) {
                    // Re-checks serverWanted under the lock, so if start2 ran after this stop2 the
                    // server is kept.
                    if (server2 != null && !serverWanted) {
                        server2.stop();
                        Utils.LOG(TAG, "httpd stop()");
                        server2 = null;
                    }
                }
            }
        }.start();
    }

    public void reloadHttpServer() {
        Utils.LOG(TAG, "reloadHttpServer()");
        new Thread() {
            public void run() {
                // Stops and drops any existing server, then builds and starts a new one on the
                // same port, all under the lock; serverWanted is left unchanged.
                synchronized (mServerLock) {
                    if (server2 != null) {
                        server2.stop();
                        Utils.LOG(TAG, "httpd stop()");
                        server2 = null;
                    }
                    try {
                        server2 = new SimpleWebServer(
                                MediaHttpServer.getInstance().getHttpServerPort(),
                                false);
                        server2.start();
                        Utils.LOG(TAG, "httpd start()");
                    } catch (BindException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    public int getOpenConnectionsSize() {
        // With no server object this reports zero connections, just as isNanoHttpAlive reports
        // false.
        if (server2 != null) {
            return server2.getOpenConnectionsSize();
        }
        return 0;
    }

    public boolean isNanoHttpAlive() {
        if (server2 != null) {
            return server2.isAlive();
        }
        return false;
    }

}

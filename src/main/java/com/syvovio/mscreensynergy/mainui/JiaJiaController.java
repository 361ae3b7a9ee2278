/*
 * Keeps a TCP link to the TV on port 7766 for game-remote commands and reports its state to a
 * Handler as string Message.obj values. onLine connects on the cached pool: preConnect sends a UDP
 * "auto" datagram, then a TCP connect follows, then ONLINE and GAME_CONTROL:ON, or else
 * CONNECT_FAIL. sendCode writes text commands on the same socket and calls onLine again when the
 * link looks broken. startHeartMonitor sends "online" every three seconds so a dropped link is
 * noticed. releaseThreadPool closes the socket and stops the pool, after which the pool rejects
 * further work.
 */
package com.syvovio.mscreensynergy.mainui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.syvovio.mscreensynergy.constant.TvBaceInfo;
import com.syvovio.mscreensynergy.core.LANTvControl;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JiaJiaController {
	
	public static final String CONNECT_FAIL = "connectfail";
	public static final String ONLINE = "online";
	public static final String OFFLINE = "offline";
	private Socket mSocket = null;
	public static final String SEND_AGAIN = "send_again";
	// 界面
	public static final String KEY_MENU_ON = "GAMEREMOTE:ACTION=1,VALUE=17";
	public static final String KEY_MENU = "GAMEREMOTE:ACTION=0,VALUE=17";
	public static final String KEY_UP_ON = "GAMEREMOTE:ACTION=1,VALUE=18";
	public static final String KEY_UP = "GAMEREMOTE:ACTION=0,VALUE=18";
	public static final String KEY_DOWN_ON = "GAMEREMOTE:ACTION=1,VALUE=19";
	public static final String KEY_DOWN = "GAMEREMOTE:ACTION=0,VALUE=19";
	public static final String KEY_LEFT_ON = "GAMEREMOTE:ACTION=1,VALUE=20";
	public static final String KEY_LEFT = "GAMEREMOTE:ACTION=0,VALUE=20";
	public static final String KEY_RIGHT_ON = "GAMEREMOTE:ACTION=1,VALUE=21";
	public static final String KEY_RIGHT = "GAMEREMOTE:ACTION=0,VALUE=21";
	public static final String KEY_OK_ON = "GAMEREMOTE:ACTION=1,VALUE=22";
	public static final String KEY_OK = "GAMEREMOTE:ACTION=0,VALUE=22";
	public static final String KEY_BACK_ON = "GAMEREMOTE:ACTION=1,VALUE=24";
	public static final String KEY_BACK = "GAMEREMOTE:ACTION=0,VALUE=24";
	private Handler mHandler = null;
	/**
	 * Heartbeat period in seconds. With 3, the first heartbeat goes out 3000 ms after
	 * startHeartMonitor and then every 3000 ms.
	 */
	private static int heart_period=3;
	private Timer mTimer;
	private ExecutorService fixedThreadPool;
	private final int PORT = 7766;
	private String currentIp = "";
	private final String heartString="online";
	public JiaJiaController(Handler handler) {
		mHandler = handler;
		fixedThreadPool=Executors.newCachedThreadPool();
	}
	
	public void startHeartMonitor(){
		// A cancelled Timer cannot be scheduled again, so any old one is cancelled and a new Timer
		// is created on each start.
		cancleHeartThread();
		mTimer=new Timer();
		TimerTask mTask = new TimerTask() {
			@Override
			public void run() {
				sendCode(heartString);
			}
		};
		mTimer.schedule(mTask, heart_period*1000, heart_period*1000);
	}
	
	public void cancleHeartThread(){
		if(null!=mTimer){
			mTimer.purge();
			mTimer.cancel();
			mTimer=null;
		}
	}

	/**
	 * Returns true once the datagram has been sent. No reply is read, so true only means the send
	 * raised no exception. An empty currentIp returns false without sending.
	 */
	private boolean preConnect() {
		boolean connected=false;
		if (!TextUtils.isEmpty(currentIp)) {
			DatagramSocket mClient = null;
			try {
				// Binds local port 7766 for this single send and closes it right after, which
				// frees the port for the next attempt.
				mClient = new DatagramSocket(PORT);
				mClient.setSoTimeout(4000);
				InetAddress serverAddress = InetAddress.getByName(currentIp);
				String mSendStr = "auto";
				byte[] mSendBuf = mSendStr.getBytes();
				DatagramPacket sendPacket = new DatagramPacket(mSendBuf, mSendBuf.length, serverAddress, PORT);
				mClient.send(sendPacket);
				mClient.close();
				connected=true;
			} catch (Exception e) {
				if (null!=mClient) {
					mClient.close();
				}
			}
		}
		return connected;
	}
	
	private boolean socketConnect(){
		boolean state = false;
		if (!LANTvControl.isConnectDevice()) {
			return state;
		}
		// Any earlier socket is closed and dropped first, so a successful call leaves one
		// connected socket in mSocket.
		if (null != mSocket) {
			if (!mSocket.isClosed()) {
				try {
					mSocket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			mSocket = null;
		}
		
		mSocket=new Socket();
		/**建立连接，超时5*1000ms*/
		SocketAddress mSocketAddress=new InetSocketAddress(currentIp, PORT);
		try {
			mSocket.connect(mSocketAddress, 5*1000);
			state=true;
		} catch (IOException e) {
			state=false;
		}
		return state;
	}
	
	public void onLine() {
		if (!LANTvControl.isConnectDevice()) {
			if (mHandler != null) {
				Message msg = mHandler.obtainMessage();
				msg.obj = OFFLINE;
				mHandler.sendMessage(msg);
			}
			return;
		}
		currentIp = TvBaceInfo.getTvIp();
		fixedThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				// Read again on the pool thread, so the address used is the one current when the
				// work runs.
				currentIp = TvBaceInfo.getTvIp();
				boolean state = false;
				if (preConnect()) {
					state = socketConnect();
				}
				if (!state) {
					if (mHandler != null) {
						Message msg = mHandler.obtainMessage();
						msg.obj = CONNECT_FAIL;
						mHandler.sendMessage(msg);
					}
					return;
				} else {
					if (null != mHandler) {
						Message msg=mHandler.obtainMessage();
						msg.obj=ONLINE;
						// arg1 is set to 1 only on the ONLINE message.
						msg.arg1=1;
						mHandler.sendMessage(msg);
					}
					sendCode("GAME_CONTROL:ON");
				}
			}
		});
	}
	
	public void releaseThreadPool() {
		if (mSocket != null && mSocket.isConnected()) {
			try {
				mSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mSocket=null;
		}
		if(null!=fixedThreadPool){
			fixedThreadPool.shutdownNow();
		}
	}

	public void offLine() {
		fixedThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				if (LANTvControl.isConnectDevice()) {
					sendCode("GAME_CONTROL:OFF");
					Message msg = mHandler.obtainMessage();
					msg.obj = OFFLINE;
					mHandler.sendMessage(msg);
				}
			};
		});
	}

	public void sendCode(final String code) {
		//除开启指令外，发送前先检测连接是否可用
		if(!code.equals("GAME_CONTROL:ON")){
			try {
				if(null!=mSocket){
					mSocket.sendUrgentData(0xFF);
				}
			} catch (Exception e) {
				onLine();
			}
		}
		fixedThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				if(null!=mSocket){
					boolean result=false;
					try {
							// A new PrintWriter wraps the socket's stream for each command, and
							// the text is written without a line ending and then flushed.
							PrintWriter out = new PrintWriter( new OutputStreamWriter( mSocket.getOutputStream()),true);
							out.write(code);
							out.flush();
							result=true;
					} catch (Exception e) {
						
					} finally{
						// Only a failed heartbeat starts a reconnect; a failed write of any other
						// command is not retried.
						if (!result) {
							if (heartString.equals(code)) {
								onLine();
							}
						}
					}
				}
			}
		});
	}
}

/*
 * Sends one JSON control message to the TV over UDP each time run() executes, using the values
 * last stored by setData. The constructor binds a reusable UDP socket to the given port and
 * resolves the current TV IP. The send path repeats both steps when the socket is null or the IP
 * has changed. Each datagram goes to that same port number on the TV. The message is wrapped as
 * {"transType": kind, "transData": {...}}.
 */
package com.syvovio.mscreensynergy.mainui;

import android.text.TextUtils;
import android.util.Log;

import com.syvovio.mscreensynergy.constant.TvBaceInfo;
import com.syvovio.mscreensynergy.core.LANTvControl;
import com.syvovio.mscreensynergy.localmedia.Utils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.json.JSONObject;

/**
 * 通过UDP向电视发送控制参数的任务
 */
public class SendParamsRunnable  implements Runnable {
	private static final String TAG = "SendParamsRunnable  RemoteFragment";
	private int kind =0;
	private int action =0;
	private int dx=0;
	private int dy=0;
	/**
	 * Used only when kind is non-zero. setData replaces this reference with the caller's array
	 * instead of copying into it.
	 */
	private float [] arrParams=new float[3];

	private DatagramSocket socket = null;
	private DatagramPacket packet = null;
	private InetAddress serverAddress =null;
	private int port = 0;
	/**
	 * The IP that serverAddress was last resolved from. Resolution is redone only when the TV IP
	 * differs from it or serverAddress is null.
	 */
	private String lastIP="";
	
	// 为false时run()不再发送
	private boolean isAlive = true;

	public SendParamsRunnable(int port) {
		this.port = port;
		try {
			if (socket == null) {
				// The socket is created unbound so that SO_REUSEADDR can be set before bind, where
				// it takes effect.
				socket = new DatagramSocket(null);
				socket.setReuseAddress(true);
				// 设置超时
				socket.setSoTimeout(4000);
				socket.bind(new InetSocketAddress(port));
			}
			// If resolution fails here, serverAddress stays null and the send path tries again.
			if (TextUtils.isEmpty(lastIP)||!lastIP.equals(TvBaceInfo.getTvIp())||serverAddress==null) {
				if (!TextUtils.isEmpty(TvBaceInfo.getTvIp()))
				try {
					serverAddress = InetAddress.getByName(TvBaceInfo.getTvIp());
					lastIP=TvBaceInfo.getTvIp();
				} catch (UnknownHostException e) {
					e.printStackTrace();
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		// The flag is checked only once per run. When it is false, the stored data is kept but not
		// sent.
		if (isAlive) {
			sendParamsToTVBySocket(kind,action,dx,dy,arrParams);
		}
	}

	public void setAlive(boolean isAlive) {
		this.isAlive = isAlive;
	}

	public void setData(int kind,int action,int dx,int dy,float [] arrParams) {
		this.kind=kind;
		this.action=action;
		this.dx=dx;
		this.dy=dy;
		this.arrParams=arrParams;
	}


	/**
	 * 发送给服务器参数
	 * @param kind
	 *            0 时发送 action/dx/dy，否则发送 AryValues
	 * @param action
	 * @param dx
	 * @param dy
	 * @param AryValues
	 */
	private void sendParamsToTVBySocket(int kind,int action,int dx,int dy,
			float [] AryValues) {

		Utils.LOG(TAG,"sendParamsToTVBySocket( int, int, int , int, float)" );

		Utils.LOG(TAG,"sendParamsToTVBySocket( )   kind:  " + kind);
		Utils.LOG(TAG,"sendParamsToTVBySocket( )   action:  " + action);

		// Returns silently when no device is connected or the TV IP is empty, so nothing is queued
		// for later.
		if (!LANTvControl.isConnectDevice()) {
			return;
		}	

		final  String IP = TvBaceInfo.getTvIp();

		if (TextUtils.isEmpty(IP) ) {
			return; 
		}

		try {
			if (socket == null) {
				Log.i("qpp", "str ==  SendParamsRunnable == null 再次初始化");
				socket = new DatagramSocket(null);
				socket.setReuseAddress(true);
				// 设置超时
				socket.setSoTimeout(4000);
				socket.bind(new InetSocketAddress(port));
			}
			if (TextUtils.isEmpty(lastIP)||!lastIP.equals(TvBaceInfo.getTvIp())||serverAddress==null) {
				serverAddress = InetAddress.getByName(IP);
				lastIP=IP;
			}

			JSONObject obj = new JSONObject();
			JSONObject mJSONObject = new JSONObject();
			// Example: kind 0, action 1, dx 10, dy -5 gives transData
			// {"action":1,"posX":10,"posY":-5} with transType 0.
			if (kind == 0) {
				mJSONObject.put("action", action);
				mJSONObject.put("posX", dx);
				mJSONObject.put("posY", dy);
			} else {
				mJSONObject.put("type", action);
				// A null array or one shorter than three elements throws here. The catch below
				// handles it, and no packet is sent.
				mJSONObject.put("posX", AryValues[0]);
				mJSONObject.put("posY", AryValues[1]);
				mJSONObject.put("posZ", AryValues[2]);
			}
			obj.put("transType", kind);
			obj.put("transData", mJSONObject);
			String str = obj.toString();

			byte[] data = str.getBytes();
			packet = new DatagramPacket(data, data.length, serverAddress, port);
			socket.send(packet);
			Utils.LOG(TAG, "发送给服务器的str是 ==" + str);
			Log.i("qpp", "发送给服务器的str是 ==" + str);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Wakes a device by its MAC address. powerOn starts a named background thread, which formats the
 * MAC and builds a packet of six 0xFF bytes followed by the MAC repeated MAC_REPEAT times. The
 * thread sends that packet over UDP to BROADCAST_DEST on DEST_PORT, SEND_REPEAT times.
 * hexStringToBytes and charToByte turn the hex text into bytes.
 */
package com.syvovio.mscreensynergy.utils;

import com.syvovio.mscreensynergy.constant.Config;
import com.syvovio.mscreensynergy.localmedia.Utils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class PowerUtils {

	public static void powerOn(String mac) {
		Utils.LOG("PowerUtils"," powerOn = " + mac);
		final String dstMac = mac;
		// The UDP send runs off the caller's thread, since Android rejects network I/O on the main
		// thread; a null or empty MAC sends nothing, and failures are only printed.
		Thread mThread = new Thread() {
			@Override
			public void run() {
				if(dstMac != null && dstMac.length() > 0) {
					try {
						powerOnByWOLW(dstMac);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}   
			}
		};
		mThread.setName("powerOnthread");
		mThread.start();
	}

	/**
	 * 亮屏
	 * 
	 * @param dstMac
	 * @throws IOException
	 */
	private static final int SEND_REPEAT = 3;
	private static final int DEST_PORT = 2304;
	private static final int MAC_REPEAT = 16;
	// 目的地址可由系统属性 mscreensynergy.wol.host 设置（测试时指向127.0.0.1）
	private static final String BROADCAST_DEST = System.getProperty("mscreensynergy.wol.host", "255.255.255.255");

	/**
	 * For a MAC of twelve hex digits plus separators, sendStr grows to 12 + 16 × 12 = 204 hex
	 * characters, which gives a 102-byte payload; when format returns null, nothing is sent.
	 */
	private static void powerOnByWOLW(String dstMac) throws IOException 
	{
		Config.debugPrint("PowerUtils", " powerOnByWOLW = " + dstMac);
		DatagramSocket client = new DatagramSocket();
		String sendStr = "ffffffffffff";
		
		dstMac = format(dstMac);
		
		if(dstMac != null)
		{
			for (int i = 0; i < MAC_REPEAT; i++)
			{
				sendStr += dstMac;
			}
			
			Utils.LOG("PowerUtils"," sendStr = " + sendStr);
			
			byte[] sendBuf = hexStringToBytes(sendStr);
			
			InetAddress dstAddr = InetAddress.getByName(BROADCAST_DEST);
			int dstPort = DEST_PORT;
			DatagramPacket sendPacket = new DatagramPacket(sendBuf, sendBuf.length, dstAddr, dstPort);
			
			// UDP gives no acknowledgement, so the same datagram goes out three times.
			for (int i = 0; i < SEND_REPEAT; i++) 
			{
				client.send(sendPacket);
			}
			
			client.close();
		}
	}

	/**
	 * Removes '-' if the MAC has one, otherwise ':', and lowercases the result; a MAC with neither
	 * separator yields null.
	 */
	private static String format(String dstMac) 
	{
		String mac = null;
		if(dstMac.contains("-"))
		{
			mac = dstMac.replace("-", "");
			mac = mac.toLowerCase();
		}else if(dstMac.contains(":")){
			mac = dstMac.replace(":", "");
			mac = mac.toLowerCase();
		}
		
		return mac;
	}

	/**
	 * 16进制字符串转成byte字节流
	 * 
	 * @param hexString
	 *            16进制字符串
	 */
	public static byte[] hexStringToBytes(String hexString) {
		// Each pair of characters becomes one byte, high digit first: "0af1" becomes {0x0A, 0xF1}.
		// An odd final character is dropped, and null or empty input returns null.
		if (hexString == null || hexString.equals("")) {
			return null;
		}
		hexString = hexString.toUpperCase();
		int length = hexString.length() / 2;
		char[] hexChars = hexString.toCharArray();
		byte[] d = new byte[length];
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
		}
		return d;
	}

	/**
	 * char字符转成byte 字节
	 * 
	 * @param c
	 *            char 字符
	 * @return byte 字节
	 */
	private static byte charToByte(char c) {
		// Returns the digit's position in the uppercase table, so input must be uppercased first;
		// any other character gives -1.
		return (byte) "0123456789ABCDEF".indexOf(c);
	}
}

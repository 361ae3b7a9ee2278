/*
 * Streams phone motion-sensor readings to the TV as UDP text datagrams while the service runs.
 * onCreate registers one listener for the accelerometer, magnetic-field, orientation and
 * temperature sensors. It also binds a socket on local port 7777 and resolves the TV address from
 * TvBaceInfo. Each reading that moves far enough from the shared x, y, z baseline is formatted and
 * handed to sendlocation, which sends it on a five-thread pool. onDestroy clears isAllowTask first
 * so no new sends are queued, then unregisters the sensors and closes the socket.
 */
package com.syvovio.mscreensynergy.mainui;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import com.syvovio.mscreensynergy.constant.TvBaceInfo;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CHSportSensorService extends Service {
	/**
	 * 线程池
	 */
	private ExecutorService fixedThreadPool;
	/**
	 * Used both as the local port the socket binds to and as the destination port on the TV.
	 */
	private int PORT = 7777;
	private Sensor accSensor = null;
	/**
	 * 远程接收端地址
	 */
	private InetAddress serverAddress;
	private DatagramSocket client = null;
	private Sensor mgcSensor = null;
	private Sensor ornSensor = null;
	private DatagramPacket sendPacket = null;
	private SensorManager sensormanager = null;
	private Sensor temSensor = null;
	/**
	 * x, y and z hold the last values sent by whichever sensor reported, so every sensor is
	 * compared against one shared baseline. The first reading is compared against these starting
	 * values.
	 */
	private float x = 123.45679f;
	private float y = 0;
	private float z = 0;
	private boolean sensorChange = false;
	private String lastIP = "";

	/**
	 * Checked by sendlocation and cleared at the start of onDestroy, so readings that arrive
	 * during teardown queue no further sends.
	 */
	private boolean isAllowTask=true;
	
	@Override
	public void onCreate() {
		isAllowTask=true;
		fixedThreadPool=Executors.newFixedThreadPool(5);
		sensormanager = (SensorManager) getSystemService(SENSOR_SERVICE);
		accSensor = sensormanager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mgcSensor = sensormanager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		ornSensor = sensormanager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		temSensor = sensormanager.getDefaultSensor(Sensor.TYPE_TEMPERATURE);
		sensormanager.registerListener(sensorListener, accSensor,
				SensorManager.SENSOR_DELAY_GAME);
		sensormanager.registerListener(sensorListener, mgcSensor,
				SensorManager.SENSOR_DELAY_GAME);
		sensormanager.registerListener(sensorListener, ornSensor,
				SensorManager.SENSOR_DELAY_GAME);
		sensormanager.registerListener(sensorListener, temSensor,
				SensorManager.SENSOR_DELAY_GAME);
		try {
			client = new DatagramSocket(PORT);
			client.setSoTimeout(4000);
			// If the bind or the lookup fails, the exception is only printed, and client or
			// serverAddress stays null.
			serverAddress = InetAddress.getByName(TvBaceInfo.getTvIp());
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (SocketException e1) {
			e1.printStackTrace();
		}

	}

	/**
	 sensor监听事件
	 */
	SensorEventListener sensorListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent data) {
			float[] now = data.values;
			// The squared distance from the baseline must reach 2.25 (a change of 1.5). A change
			// of (1, 1, 0) gives 2 and is dropped, while (1, 1, 1) gives 3 and is sent.
			float[] subdata = { now[0] - x, now[1] - y, now[2] - z };
			if ((subdata[0] * subdata[0] + subdata[1] * subdata[1]
					+ subdata[2] * subdata[2]) < 1.5 * 1.5) {
				return;
			}
			if (data.sensor == accSensor) {
				x = data.values[0];
				y = data.values[1];
				z = data.values[2];
				// Messages look like SENSOR:1/VALUE:X=1.0Y=2.0Z=3.0, where the number after SENSOR
				// is 1 for accelerometer, 2 for orientation, 3 for magnetic field and 4 for
				// temperature. The baseline is updated before each send.
				sendlocation("SENSOR:1/VALUE:X=" + x + "Y=" + y + "Z=" + z);
			}
			if (data.sensor == ornSensor) {
				x = data.values[0];
				y = data.values[1];
				z = data.values[2];
				sendlocation("SENSOR:2/VALUE:X=" + x + "Y=" + y + "Z=" + z);
			}
			if (data.sensor == mgcSensor) {
				x = data.values[0];
				y = data.values[1];
				z = data.values[2];
				sendlocation("SENSOR:3/VALUE:X=" + x + "Y=" + y + "Z=" + z);
			}
			if (data.sensor == temSensor) {
				x = data.values[0];
				y = data.values[1];
				z = data.values[2];
				sendlocation("SENSOR:4/VALUE:X=" + x + "Y=" + y + "Z=" + z);
			}
		}

		@Override
		public void onAccuracyChanged(Sensor arg0, int arg1) {
		}
	};

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onDestroy() {
		isAllowTask=false;
		sensormanager.unregisterListener(sensorListener, accSensor);
		sensormanager.unregisterListener(sensorListener, mgcSensor);
		sensormanager.unregisterListener(sensorListener, ornSensor);
		sensormanager.unregisterListener(sensorListener, temSensor);
		if (client!=null&&!client.isClosed()) {
			client.close();
			if (fixedThreadPool!=null) {
				fixedThreadPool.shutdownNow();
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 发送数据
	 */
	public void sendlocation(final String location) {
		if (isAllowTask) {
			fixedThreadPool.execute(new Runnable() {
				@Override
				public void run() {
					try {
						byte[] sendBuf;
						sendBuf = location.getBytes();
						// The packet is built and sent on a pool thread, so the sensor callback
						// never blocks on the network. Any exception from the send is caught and
						// printed.
						sendPacket = new DatagramPacket(sendBuf, sendBuf.length, serverAddress,PORT);
						client.send(sendPacket);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}
}

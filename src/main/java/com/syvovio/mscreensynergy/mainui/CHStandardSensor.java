/*
 * Watches the accelerometer and forwards large enough changes through a SendParamsRunnable,
 * started on a fresh thread. RegisterGSensorListener must run before readings arrive.
 * unRegisterGSensorListener stops them and drops the SensorManager, so the next register fetches
 * it again. The baseline in gSensor_x0..z0 moves to a reading only when that reading is forwarded.
 */
package com.syvovio.mscreensynergy.mainui;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.syvovio.mscreensynergy.core.VersionCompatibility;

public class CHStandardSensor {

	private SensorManager mSensorManager;
	private Sensor mSensor;
	private float gSensor_x0 = 0;
	private float gSensor_y0 = 0;
	/**
	 * The starting baseline is (0, 0, 10), so the first reading is measured against that point.
	 */
	private float gSensor_z0 = 10;
    public  static final String ACTION = "com.syvovio.service.SENSOR";
    private boolean isGsenserRunning = false;
    private Context mContext=null;
    private SendParamsRunnable sendGameParamsRunnable=null;
    public CHStandardSensor(Context context){
    	mContext=context;
    }
    
    /**
	 * 去除Gsersor的监听
	 */
	public void unRegisterGSensorListener() {
        try {
            // The running flag keeps a second call, or a call made before registering, from
            // touching a null manager.
            if (null != mSensorManager && isGsenserRunning) {
                isGsenserRunning = false;
                mSensorManager.unregisterListener(mSensorListener);
                mSensorManager = null;
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
	}
	
	/**
	 * 注册Gsersor的监听
	 */
	public void RegisterGSensorListener() {
	    mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
	    mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	    isGsenserRunning = true;
	    mSensorManager.registerListener(mSensorListener, mSensor,SensorManager.SENSOR_DELAY_GAME);
	}
	
    private SensorEventListener mSensorListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			final float[] now = event.values;
			float[] subdata = { now[0] - gSensor_x0, now[1] - gSensor_y0, now[2] - gSensor_z0 };
			parseSensorData(now,subdata);
		}
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
			
		}
	};
	
	/**
	 * 开始解析数据。
	 * @param newDataArr 新数据
	 * @param varQuantityArr 变化量数据。
	 */
	private void parseSensorData(float[] newDataArr,float[] varQuantityArr){
		if (null==newDataArr||null==varQuantityArr){
			return;
		}
		double sum=varQuantityArr[0] * varQuantityArr[0] + varQuantityArr[1] * varQuantityArr[1] +
				varQuantityArr[2] * varQuantityArr[2];
		// The squared change must lie between 0.64 and 196, which is a change between 0.8 and 14.
		// (0.5, 0.5, 0) gives 0.5 and is ignored, while (3, 4, 0) gives 25 and is sent. Ignored
		// readings leave the baseline unchanged.
		if (sum < 0.64) {return;}
		if (sum > 14 * 14) {return;}
		// The runnable is created once, with port 5550 when isMTK5508 is true and 12345 otherwise.
		// Later calls reuse that instance and only replace its data before each new thread starts
		// it.
		if(null==sendGameParamsRunnable){
			if(VersionCompatibility.isMTK5508()){
				sendGameParamsRunnable=new SendParamsRunnable(5550);
			}else{
				sendGameParamsRunnable=new SendParamsRunnable(12345);
			}
		}
		sendGameParamsRunnable.setData(1,1,0,0,newDataArr);
		new Thread(sendGameParamsRunnable).start();
		gSensor_x0 = newDataArr[0];
		gSensor_y0 = newDataArr[1];
		gSensor_z0 = newDataArr[2];
	}
}

/*
 * Models a refrigerator on top of IppDevice, forwarding each control and query to IppCoreJni with
 * mDeviceID. The three temperature setters go through package-private (id, temp) overloads. Each
 * copies the value into its matching field only when the native call succeeds. The temperature
 * getters read live values instead, so the fields hold the last confirmed setpoints. Power mode
 * and foods come only from the constructor, and isFunctionEnable tests flags against the
 * mFunctionID inherited from IppDevice.
 */
package com.syvovio.ippmodel;

import com.syvovio.ippctrl.IFridgeFunSets;
import com.syvovio.ippjni.IppCoreJni;

public class IppFridge extends IppDevice implements IFridgeFunSets{
	
	/**
	 * Set only by the constructor and returned as-is by getPowerMode.
	 */
	int mPowerMode;
	float mColdTemprature;
	/**
	 * Kept by reference from the constructor and read only by toString.
	 */
	int[] mFoods;
	float mFreezeTemprature;
	float mVariableTemprature;
	
	@Override
	public boolean setColdTemprature(float temp) {
		boolean z;
		// The extra int argument makes this call resolve to the two-argument overload below, not
		// to this method; on false the cached value is left as it was.
		if(setColdTemprature(mDeviceID,temp))
		{
			mColdTemprature = temp;
			z = true;
		}
		else z = false;
		return z;
	}
	@Override
	public boolean setFreezeTemprature(float temp) {
		boolean z;
		// Same pattern as setColdTemprature; e.g. with -18 cached, a successful call with -20
		// stores -20, while a failed one keeps -18.
		if(setFreezeTemprature(mDeviceID,temp))
		{
			z = true;
			mFreezeTemprature = temp;
		}
		else z = false;
		return z;
	}
	
	
	@Override
	public boolean setVariableTemprature(float temp) {
		boolean z;
		if(setVariableTemprature(mDeviceID,temp))
		{
			z = true;
			mVariableTemprature = temp;
		}
		else z = false;
		return z;
	}
	@Override
	public float getColdTemprature() {
		// Reads the setpoint from the native layer, not from mColdTemprature, so a change made on
		// the device shows up here but not in toString.
		return IppCoreJni.getIBColdTemprature(mDeviceID);
	}
	@Override
	public float getFreezeTemprature() {
		return IppCoreJni.getIBFreezeTemprature(mDeviceID);
	}
	@Override
	public float getVariableTemprature() {
		return IppCoreJni.getIBVariableTemprature(mDeviceID);
	}
	/**
	 * These overloads take an explicit id; the three public setters always pass mDeviceID.
	 */
	boolean setColdTemprature(int id, float temp)
	{return IppCoreJni.setIBColdTemprature(id,temp);}
	boolean setFreezeTemprature(int id, float temp)
	{return IppCoreJni.setIBFreezeTemprature(id,temp);}
	boolean setVariableTemprature(int id, float temp)
	{return IppCoreJni.setIBVariableTemprature(id,temp);}
	/**
	 * Takes the fridge values first and hands the remaining arguments to IppDevice in that
	 * constructor's order.
	 */
	public IppFridge(int power,float coldtemp,float  freezetemp,float variabletemp,int[] foods,int id,long funids,String uuid,String name,String positon,String attrib,int protocol,int type,String sta,String key,String serial,String ctype,int ctrlflag,String username,int userid,String ip)
	{
		super(ip,username,userid,ctrlflag,id,funids,uuid, name, positon, attrib, protocol, type,sta,key,serial,ctype);
		mPowerMode = power;
		mColdTemprature = coldtemp;
		mFoods = foods;
		mFreezeTemprature = freezetemp;
		mVariableTemprature = variabletemp;
	}
	@Override
	public boolean isFunctionEnable(long funid, long result)
	{
		// True when ORing funid into mFunctionID gives exactly result; e.g. mFunctionID 9 (COLDTMP
		// | FOODS) with funid 2 (FREEZETMP) and result 11 gives true, but result 9 gives false
		// because 9 | 2 is 11.
		return ((mFunctionID | funid) == result);
	}
	@Override
	public int getPowerMode() {
		return mPowerMode;
	}
    @Override
    public String toString()
    {
        String foods = new String();
        // Builds a space-prefixed list; e.g. {3, 7} becomes " 3 7".
        for(int i = 0; i < mFoods.length;i++)
        {
            foods += " ";foods += mFoods[i];
        }
        StringBuilder value = new StringBuilder(super.toString());
        value.append('\n');
        value.append("mColdTemprature = ");value.append(mColdTemprature);
        value.append("  mPowerMode = ");value.append(mPowerMode);
        value.append("mFreezeTemprature = ");value.append(mFreezeTemprature);
        value.append("mVariableTemprature = ");value.append(mVariableTemprature);
        value.append("foods ");value.append(foods);
        return value.toString();
    }

	@Override
	public boolean setWorkMode(int mode,int onoff){
		// Forwards mode and onoff unchanged and returns the native result.
		return IppCoreJni.setIBWorkMode(mDeviceID, mode,onoff);
	}
	@Override
	public boolean setPowerMode(int mode){return false;}
	
	@Override
	public float getSensorColdTemprature(){
		// Sensor and indoor readings come from the native layer on each call and are never cached.
		return IppCoreJni.getIBSensorColdTemprature(mDeviceID);
	}
	
	@Override
	public float getSensorFreezeTemprature(){
		return IppCoreJni.getIBSensorFreezeTemprature(mDeviceID);
	}
	
	@Override
	public float getSensorVariableTemprature(){
		return IppCoreJni.getIBSensorVariableTemprature(mDeviceID);
	}
	
	@Override
	public float getIndoorTemprature(){
		return IppCoreJni.getIBIndoorTemprature(mDeviceID);
	}
	
	@Override
	public boolean setHighTimeStart(int hours,int second){
		// The four time-window setters forward hours and second as given; only the low window has
		// getters here, each returning a single int.
		return IppCoreJni.setIBHighTimeStart(mDeviceID, hours,second);
	}
	
	@Override
	public boolean setHighTimeEnd(int hours,int second){
		return IppCoreJni.setIBHighTimeEnd(mDeviceID, hours,second);
	}
	
	@Override
	public boolean setLowTimeStart(int hours,int second){
		return IppCoreJni.setIBLowTimeStart(mDeviceID, hours,second);
	}
	
	@Override
	public boolean setLowTimeEnd(int hours,int second){
		return IppCoreJni.setIBLowTimeEnd(mDeviceID, hours,second);
	}
	
	@Override
	public int getWorkMode(int mode){
		return IppCoreJni.getIBWorkMode(mDeviceID, mode);
	}
	
	@Override
	public int[] getDoorStatus(){
		// Returns the native array directly; its length and contents are decided by the native
		// layer.
		return IppCoreJni.getIBDoorStatus(mDeviceID);
	}
	
	@Override
	public boolean setWIFISSID(String ssid){
		// The Wi-Fi and activation strings reach the native layer exactly as passed, with no
		// checks in Java.
		return IppCoreJni.setIBWIFISSID(mDeviceID,ssid);
	}
	@Override
	public boolean setWIFIPASSWORD(String password){
		return IppCoreJni.setIBWIFIPASSWORD(mDeviceID,password);
		
	}
	@Override
	public boolean setACTIVECODE(String activecode){
		return IppCoreJni.setIBACTIVECODE(mDeviceID,activecode);
	}

	@Override
	public int getLowTimeStart() {
		return IppCoreJni.getIBLowTimeStart(mDeviceID);
	}
	@Override
	public int getLowTimeEnd(){
		return IppCoreJni.getIBLowTimeEnd(mDeviceID);
	}
}

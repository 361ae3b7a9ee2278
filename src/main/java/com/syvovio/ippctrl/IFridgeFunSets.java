/*
 * Declares fridge controls: float compartment temperatures, door states as an int array, work
 * modes switched one mode value at a time, and start and end time windows, with each setter
 * reporting success as a boolean.
 */
package com.syvovio.ippctrl;

public interface IFridgeFunSets extends ICommFunSets {
	public float getIndoorTemprature();
	public float getVariableTemprature();
	public float getFreezeTemprature();
	public float getColdTemprature();
	
	/**
	 * Sensor readings are read-only; only the variable, freeze and cold temperatures have setters
	 * below.
	 */
	public float getSensorVariableTemprature();
	public float getSensorFreezeTemprature();
	public float getSensorColdTemprature();
	public int[] getDoorStatus();
	
	/**
	 * Work mode is read and written per mode value, so one fridge can hold several modes.
	 */
	public int getWorkMode(int mode);
	
	public int getLowTimeStart();
	public int getLowTimeEnd();
	
	public boolean setVariableTemprature(float temp);
	public boolean setFreezeTemprature(float temp);
	public boolean setColdTemprature(float temp);
	
	/**
	 * The high window has setters but no getters, while the low window has both; times are passed
	 * as separate hour and minute ints.
	 */
	public boolean setHighTimeStart(int hour, int minute);
	public boolean setHighTimeEnd(int hour, int minute);
	public boolean setLowTimeStart(int hour, int minute);
	public boolean setLowTimeEnd(int hour, int minute);
	
	
	/**
	 * Pairs with getWorkMode(int): mode picks which mode to change and onoff gives its new state.
	 */
	public boolean setWorkMode(int mode, int onoff);
	
	public boolean setACTIVECODE(String ActCode);
	public boolean setWIFISSID(String SSID);
	public boolean setWIFIPASSWORD(String WIFIPwd);
}

/*
 * Declares the air conditioner controls on top of the shared power and feature-check calls. Most
 * settings are int-coded getter and setter pairs whose setters report success as a boolean; the
 * target temperature is a double, and the power, current, humidity, air quality and temperature
 * readings have no setters.
 */
package com.syvovio.ippctrl;

public interface IAirConditionnerFunsets extends ICommFunSets {
	 /**
	  * Re-declares the inherited getPowerMode with the same signature, so code holding either
	  * interface type calls one method.
	  */
	 @Override
	 int getPowerMode();

	 boolean setTemprature(double temper);
	 double getTemprature();
	 int getSleep();  
	 boolean setSleep(int mode);
	 int getWorkMode();
	 boolean setWorkMode(int workmode);
	
	 int getAsistentHot();
	 boolean setAsistentHot(int asistentHot);
	 
	 int getAntiCondensation();
	 boolean setAntiCondensation(int antiCondensation);
	 
	 int getFreshAir();
	 boolean setFreshAir(int freshAir);
	 
	 int getFullAutomatic();
	 boolean setFullAutomatic(int fullAutomatic);
	 
	 int getWindAsPeopleMove();
	 boolean setWindAsPeopleMove(int windAsPeopleMove);
	 
	 /**
	  * getFunSpeedMode and getFanSpeedMode are separate declarations, so each implementation must
	  * supply both; only the second has a setter.
	  */
	 int getFunSpeedMode();
	 int getFanSpeedMode();
	 boolean setFanSpeedMode(int fanSpeedMode);

	 int getFanDirectionHMode();
	 boolean setFanDirectionHMode(int fanDirectionH);
	 
	 int getFanDirectionVMode();
	 boolean setFanDirectionVMode(int fanDirectionV);
	 
	 /**
	  * Timed shut-down and power-on each have an int status pair here and a separate time pair
	  * below, set through separate calls.
	  */
	 boolean setTimingShutDonwStatus(int timingShutDonwStatus);
	 int getTimingShutDonwStatus();
	 boolean setTimingPowerOnStatus(int timingPowerOnStatus);
	 int getTimingPowerOnStatus();
	 
	 boolean setShutDonwTime(int shutDonwTime);
	 int getShutDonwTime();
	 boolean setPowerOnTime(int powerOnTime);
	 int getPowerOnTime();
	 
	 int getIntelligentMode();
	 boolean setIntelligentMode(int intelligentMode);
	 
     int getAvaragePower();
	 int getTotalPower();
	 double getElecCurrent();
	 
	 int getHumidity();
	 int getAirQuality();
	 int getAirQualityLevel();
	 
	 double getRoomTemperature();
	 double getOutdoorTemperature();
	 
	 int getFilterReplaceTime();
	 /**
	  * The filter replacement time has no plain setter; this int-argument reset call is its only
	  * write path.
	  */
	 boolean setResetFilterReplaceTime(int resetFilterReplaceTime);
	 
	 int getIllumination();  
	 boolean setActivatonCode(String actiCode);
	 boolean setWIFISSID(String wifiSSID);
	 boolean setWIFIPWD(String wifiPwd);
}

/*
 * Power-mode get and set plus a feature check, extended by the appliance interfaces.
 */
package com.syvovio.ippctrl;

public interface ICommFunSets {
	public boolean setPowerMode(int powMod);
	public int getPowerMode();
	public boolean isFunctionEnable(long modelID, long funcID);
}

/*
 * Device-layer entry point: takes the WLAN address, reports the version, lists devices in full or
 * by type, and registers an Android binder for events.
 */
package com.syvovio.ippctrl;

import android.os.IBinder;

import com.syvovio.ippmodel.IppDevice;
import com.syvovio.ippmodel.IppTelevision;
import com.syvovio.ippmodel.IppVersion;

import java.util.List;

public interface IIppCore {
	public void setWLANIP(String wlanIP);
	
	public IppVersion getVersion();
	
	public List<IppDevice> getIppDevices();

	public List<IppTelevision> getIppTV();
	
	/**
	 * Overloads the no-argument list with an int device-type filter.
	 */
	public List<IppDevice> getIppDevices(int devType);
	
	public IppDevice getIppDevice(int type);
	
	public boolean registerEventHandler(IBinder binder);
}

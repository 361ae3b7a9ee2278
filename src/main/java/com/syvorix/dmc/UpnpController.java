/*
 * Wraps a UPnP/DLNA control point from the native library upnpdmc as Java native methods. The
 * stack is started with initUpnpProtocolControllerStack, which receives a UpnpControllerInterface
 * callback object and host settings, and is torn down with deinitUpnpProtocolControllerStack.
 * Between those calls, renderer and server devices are listed and set, server content is browsed
 * and searched, and playback, volume and extension commands are issued.
 */
package com.syvorix.dmc;

import com.syvorix.datadefine.DLNA_ContentObj;
import com.syvorix.datadefine.DLNA_DeviceData;
import com.syvorix.datadefine.DLNA_MediaObject;
import com.syvorix.datadefine.DLNA_MouseParams;

import java.util.ArrayList;
import java.util.List;

public class UpnpController {

	static {
		// Runs once when the class is initialized, so that every native method below can be
		// linked; if the library cannot be loaded, the UnsatisfiedLinkError escapes class
		// initialization.
		System.loadLibrary("upnpdmc");
	}

	/**
	 * Create Upnp Controller context
	 */
	public native boolean initUpnpProtocolControllerStack(UpnpControllerInterface uCItf,
												String hostAddr, String udn, boolean isSearchServer, String controlName);
	public native boolean deinitUpnpProtocolControllerStack();

	public native DLNA_DeviceData	GetCurMR();
	public native ArrayList<DLNA_DeviceData>	GetMR();
	public native boolean	SetCustomURI(String bURI,String bMetaData);
	public native boolean	SetMR(DLNA_DeviceData lMediaRenderer);
	public native boolean	SetMS(DLNA_DeviceData lMediaServer);
	public native DLNA_DeviceData	GetCurMS();
	public native ArrayList<DLNA_DeviceData>	GetMS();
	
	public native boolean	CD(String bObjectId);
	public native boolean	CDParent();
	
	public native boolean GetCurrentRendererConnectionIDs();
	public native boolean GetCurrentRendererConnectionInfo(int ConnectionID);
	public native boolean GetCurrentTransportActions();
	public native boolean GetDeviceCapabilities();
	public native boolean GetMediaInfo();
	/**
	 * Unlike the boolean Get requests, this returns its result directly; most of those boolean
	 * methods have a same-named On...Result method in UpnpControllerInterface.
	 */
	public native DLNA_MediaObject GetMediaObjectInfo(String objectID);
	public native boolean GetMute();
	public native boolean GetProtocolInfo(int type);
	public native String GetProtocolInfoSink();
	public native boolean GetPositionInfo();
	public native boolean GetTransportInfo();
	public native boolean GetTransportSettings();
	public native boolean GetVolume();
	
	public native boolean Next();
	public native boolean Pause();
	public native boolean Play();
	public native boolean Previous();
	
	public native boolean SetAVTransportURI(String metaData);
	public native boolean SetKey(int type);
	public native boolean SetMessage(List<String> message);
	public native boolean SetMouse(DLNA_MouseParams mouseParams);
	public native boolean SetMute(boolean bChecked);
	public native boolean SetPlayMode(String playMode);
	public native boolean SetVolume(int newVolume);
	public native boolean Stop();
	
	public native boolean Seek(String seekTime);
	public native boolean XRewind(String step);
	public native boolean XFastForward(String step);
	public native boolean XSlideShow();
	
	// contents :  fill in the contents to send, across into the Java
	public native ArrayList<DLNA_ContentObj> Search(int icount, int iCmdInvoke, Integer iFilter, String searchContent);
	/**
	 * iFilter is a boxed Integer rather than an int, so null can be passed through to the native
	 * side.
	 */
	public native ArrayList<DLNA_ContentObj> List(int start, int iCmdInvoke, Integer iFilter);	
}

/*
 * Models a networked media renderer whose commands go through IppCoreJni, keyed by the mDeviceID
 * that the IppDevice constructor stores. Control calls return the native layer's boolean
 * unchanged. These cover volume, play state, seek, URI, pictures and image transforms. Most
 * readers ask the native layer on each call rather than using the fields. The playback fields are
 * filled once by the constructor and read by toString; afterwards only setVolume writes mVol back
 * and only getCurrentDuration writes mDuration back. Several deprecated methods answer false or -1
 * without a native call.
 */
package com.syvovio.ippmodel;

import com.syvovio.ippctrl.IMediaRendererSets;
import com.syvovio.ippjni.IppCoreJni;

import java.io.Serializable;

public class IppDMR extends IppDevice implements IMediaRendererSets,Serializable{

	/**
	 * Kept fixed, so Java serialization still accepts stored instances after a recompile, as long
	 * as the field changes are compatible ones.
	 */
	private static final long serialVersionUID = 310747690183995029L;		

	/**
	 * Playback snapshot taken from the constructor; apart from mVol and mDuration these fields are
	 * never refreshed, so they can lag behind the device.
	 */
	int mTime;
	int mVol;
	int mPlayState;
	float mSpeed;
	String mMediaInfo;
	String mUri;
	int mDuration;
	/**
	 * Hands the identity fields to IppDevice in that constructor's own order, with ip first and
	 * ctype last, which differs from the order here; it then stores the playback snapshot.
	 */
	public IppDMR(int id,long funids,String uuid,String name,String postion,String attrib,int protocol,int type,int time ,int state ,int vol, int mDuration,float speed ,String mediainfo,String uri ,String sta,String key,String serial,String ctype,int ctrlflag,String username,int userid,String ip)
	{
		super(ip,username,userid,ctrlflag,id,funids,uuid, name, postion, attrib, protocol, type,sta,key, serial, ctype);
		mTime = time;
		mVol = vol;
		mPlayState = state;
		mSpeed = speed;
		mMediaInfo = mediainfo;
		mUri = uri;
		this.mDuration = mDuration;
	}
	
	@Override
	@Deprecated
	public boolean setVolume(int vol) {
		// mVol changes only when the native call reports success, so a failure keeps the last
		// confirmed value; e.g. with mVol at 20, a failing setVolume(35) leaves 20.
		boolean ret = IppCoreJni.fnSetDmrVolume(mDeviceID,vol);
		if (ret)
		{
			mVol = vol;
		}
		return ret;
	}

	// state codes sent to the renderer: 1 play, 2 pause, 3 stop
	@Override
	public boolean play(int speed) {
		return IppCoreJni.fnSetDmrState(mDeviceID, 1);
	}

	@Override
	public boolean pause() {
		return IppCoreJni.fnSetDmrState(mDeviceID, 2);
	}

	@Override
	public boolean stop() {
		return IppCoreJni.fnSetDmrState(mDeviceID, 3);
	}

	@Override
	public boolean seek(int time) {
		return IppCoreJni.fnSetDmrTime(mDeviceID, time);
	}

	@Override
	@Deprecated
	public boolean next() {
		// Returns false without contacting the renderer, so a caller cannot tell this apart from a
		// failed command.
		return false;
	}



	@Override
	@Deprecated
	public boolean previous() {
		return false;
	}




	@Override
	public int getVolume() {
		// Reads the live volume on each call and leaves mVol untouched, so toString can show an
		// older volume than this returns.
		return IppCoreJni.fnGetDmrVolume(mDeviceID);
	}
	@Override
	@Deprecated
	public int getPlayMode() {
		// Returns -1 without a native call, the same as getTransport and getProtocol.
		return -1;             
	}

	@Override
	public String getMediaInfo() {
		return IppCoreJni.fnGetDmrPlayInfo(mDeviceID);
	}

	@Override
	public int getPlayBackPosition() {
		return IppCoreJni.fnGetDmrTime(mDeviceID);
	}

	@Override
	@Deprecated
	public int getTransport()
	{return -1;}

	@Override
	@Deprecated
	public int getProtocol()
	{return -1;}

	@Override
	public boolean setAVURI(String uri,String metadata){
		return IppCoreJni.fnSetDmrURI(mDeviceID,uri);
	}


    @Override
    public String toString()
    {
        // Adds the playback fields on a new line after the IppDevice dump; mDuration is not
        // printed, and the URI and media info appear without labels.
        StringBuilder value = new StringBuilder(super.toString());
        value.append('\n');
        value.append(" mTime = ");value.append(mTime);
        value.append(" mPlayState = "); value.append(mPlayState);
        value.append(" mSpeed = "); value.append(mSpeed);
        value.append(" mVol = "); value.append(mVol);
        value.append("  "); value.append(mUri);
        value.append("   "); value.append(mMediaInfo);
        return value.toString();
    }

	@Override
	public String getAVURI() {
		return IppCoreJni.fnGetDmrURI(mDeviceID);
	}

	@Override
	public int getCurrentDuration() 
	{
		// Unlike the other getters, this one refreshes its cached field (mDuration) from the
		// native layer before returning it.
		mDuration = IppCoreJni.fnGetDmrDuration(mDeviceID);
		return mDuration;
	}
	
	@Override
	public boolean ZoomInOut(int value){
		// This method and the image-control methods below it each forward value unchanged with
		// mDeviceID and return the native result; Java does no range check.
		return IppCoreJni.fnDmrZoomInOut(mDeviceID, value);
	}
	@Override
	public boolean Rotate(int value){
		return IppCoreJni.fnDmrRotate(mDeviceID, value);
	}
	@Override
	public boolean Horizontaltranslation(int value){
		return IppCoreJni.fnDmrHorizontaltranslation(mDeviceID, value);
	}
	@Override
	public boolean Verticaltranslation(int value){
		return IppCoreJni.fnDmrVerticaltranslation(mDeviceID, value);
	}
	@Override
	public boolean Verticalsliding(int value){
		return IppCoreJni.fnDmrVerticalsliding(mDeviceID, value);
	}
	@Override
	public boolean Horizontalsliding(int value){
		return IppCoreJni.fnDmrHorizontalsliding(mDeviceID, value);
	}
	@Override
	public boolean Imagetransformation(int value){
		return IppCoreJni.fnDmrImagetransformation(mDeviceID, value);
	}
	@Override
	public boolean setPICURI(String uri, byte[] raw, int direction) {
		// uri, raw and direction are forwarded exactly as given, with no null or length checks in
		// Java.
		return IppCoreJni.fnSetDmrPICURI(mDeviceID, uri, raw, direction);
	}

	@Override
	public int getDmrState() {
		// Returns the renderer's state from the native layer; mPlayState is not updated.
		return IppCoreJni.fnGetDmrState(mDeviceID);
	}
}

/*
 * Base class for appliance models such as IppDMR and IppFridge. It holds the identity, ownership
 * and status data passed to its constructor and exposes that data through getters. Most getters
 * return stored fields; the device name is the exception, since it is read from and written to the
 * native layer by mDeviceID. toString dumps the fields, and subclasses extend that dump.
 */
package com.syvovio.ippmodel;

import com.syvovio.ippjni.IppCoreJni;

import java.io.Serializable;
import java.util.List;

public abstract class IppDevice extends IppVersion implements Serializable{
	
	String mIP;
	public String mName;
	String mPosition;
	public String mAttrib;
	 int mctrlFlag;
	List<IppUser> mUsers;
	/**
	 * Passed to each native call made by this class and by IppDMR and IppFridge; it is a public
	 * field, so reassigning it redirects those calls to another device.
	 */
	public int mDeviceID;
	int mProtocolType;
	 int mUserid;
	String mUsername;
	/**
	 * Function mask; IppFridge.isFunctionEnable ORs a requested flag into it and compares the
	 * result.
	 */
	public long mFunctionID;
	String mUUID;
	public int mType;
	public String status;
	String keyinfo;
	String sn;
	public String devicetype;
	public boolean mRenameMark;
	public int getAuthorState(){
		return mctrlFlag;
	}
	public String getDeviceOwnerName()
	{
		return mUsername;
	}
	public String getDeviceIP()
	{return mIP;}
	public int getDeviceOwnerId(){return mUserid;}
	public String getSN(){
		
		return sn;
	}
	public String getDeviceTypeString(){
		return devicetype;
	}
	public int getDeviceType(){
		return mType;
	}
	/**
	 * Package-private, so only classes in this package can construct devices; every argument is
	 * stored as given, with no copies or checks.
	 */
	IppDevice(String ip,String username, int userid, int ctrlflag ,int id,long funids,String uuid,String name,String postion,String attrib,int protocol,int type,String sta,String key,String serial,String ctype)
	{
		mIP = ip;
		mUserid = userid;
		mUsername = username;
		mctrlFlag = ctrlflag;
		mDeviceID = id;
		mFunctionID = funids;
		mUUID = uuid;
		mName = name;
		mPosition = postion;
		mProtocolType = protocol;
		mAttrib = attrib;
		mType = type;
		this.status = sta;
		this.keyinfo = key;
		this.sn = serial;
		this.devicetype = ctype;
	}
	public int getDeviceID()
	{return mDeviceID;}
	public String getDeviceName()
	{
		// Each call replaces the cached mName with the native layer's answer, so the public mName
		// field holds whatever was last read.
		mName = IppCoreJni.fnGetDeviceName(mDeviceID);
		return mName;
	}
	public boolean setDeviceName(String newname)
	{
		mName = newname;
		return IppCoreJni.fnSetDeviceName(mDeviceID,newname);
	}
	public String getDevicePostion()
	{return mPosition;}
	public String getDeviceAttrible()
	{return mAttrib;}
	public List<IppUser> getUserList(){
		return mUsers;
	}
	public String getUUID(){
		return mUUID;
	}
    @Override
    public String toString()
    {
        // Builds the dump by string concatenation, mostly one labelled field per line; mIP,
        // mUserid and mctrlFlag are not included.
        String str = new String();
        str += " mDeviceID = ";str += mDeviceID;
        str += " mFunctionID = ";str += mFunctionID;
        str += " mUUID = ";str += mUUID.toString();str+="\n";
        str += " mName = ";str += mName;str+="\n";
        str += " mPosition = ";str += mPosition;str+="\n";
        str += " mAttrib = ";str += mAttrib;str+="\n";
        str += " mProtocolType = ";str += mProtocolType;str+="\n";
        str += " mType = ";str += mType;str+="\n";
        str += " status = ";str += status;str+="\n";
        str += " keyinfo = ";str += keyinfo;str+="\n";
        str += " sn = ";str += sn;str+="\n";
        str += " devicetype = ";str += devicetype;
        str += " mUsername " + " = " + mUsername;
        return str;
    }

}

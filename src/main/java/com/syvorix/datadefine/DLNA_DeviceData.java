/*
 * Identifies a device by name, URN, serial number, icon URL, local IP and a type that is either
 * media server or media renderer. It travels by Parcel or by Java serialization. The type is
 * written as a Serializable between the icon URL and the local IP, and both the Parcel constructor
 * and readFromParcel read it back at that same position.
 */
package com.syvorix.datadefine;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DLNA_DeviceData implements Parcelable,Serializable {
	private static final long serialVersionUID = 1063930716119499141L;
	public EnumDefine.DEVICE_TYPE type;
	public String devicename;
	public String URN;
	public String serialNumber;
	public String iconurl;
	public String localip;
	
	public DLNA_DeviceData() {
	}
	
	/**
	 * Example: tp 0 gives ENUM_MEDIA_SERVER, while 1, 2 or any other non-zero value gives
	 * ENUM_MEDIA_RENDER.
	 */
	public DLNA_DeviceData(String name, String UUID,String serial,String iconurl,String ip,int tp)
	{
		this.devicename = name;
		this.URN = UUID;
		this.serialNumber = serial;
		this.iconurl = iconurl;
		this.localip = ip;
		if(tp==0){
			this.type = EnumDefine.DEVICE_TYPE.ENUM_MEDIA_SERVER;
		}
		else {
			this.type = EnumDefine.DEVICE_TYPE.ENUM_MEDIA_RENDER;
		}

	}
	
	public DLNA_DeviceData(Parcel source) {
		this.devicename = source.readString();
		this.URN = source.readString();
		this.serialNumber = source.readString();
		this.iconurl = source.readString();
		// Cast back from the Serializable that writeToParcel wrote; a null type comes back as
		// null.
		this.type = (EnumDefine.DEVICE_TYPE) source.readSerializable();
		this.localip = source.readString();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.devicename);
		dest.writeString(this.URN);
		dest.writeString(this.serialNumber);
		dest.writeString(this.iconurl);
		dest.writeSerializable(this.type);
		dest.writeString(this.localip);
	}
	
	public static final Parcelable.Creator<DLNA_DeviceData> CREATOR = new Creator<DLNA_DeviceData>() {
		@Override
		public DLNA_DeviceData createFromParcel(Parcel source) {
			return new DLNA_DeviceData(source);
		}
		public DLNA_DeviceData[] newArray(int size) {
			return new DLNA_DeviceData[size];
		}
	};
	
	/**
	 * Refills this instance in place, using the same order as the Parcel constructor.
	 */
	public void readFromParcel(Parcel source) {
		this.devicename = source.readString();
		this.URN = source.readString();
		this.serialNumber = source.readString();
		this.iconurl = source.readString();
		this.type = (EnumDefine.DEVICE_TYPE) source.readSerializable();
		this.localip = source.readString();
	}

}

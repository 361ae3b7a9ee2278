/*
 * Describes one connection with two integer ids, protocol and peer-manager strings, a peer
 * connection id, a direction and a status. It can be written with writeToParcel, restored through
 * CREATOR or refilled in place with readFromParcel. Every reading path must take the seven fields
 * in the same int and string order that writeToParcel writes.
 */
package com.syvorix.datadefine;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DLNA_ConnectionInfo implements Parcelable,Serializable{
	
	private static final long serialVersionUID = 1063930716119499141L;
	public int rcs_id;
	public int avtransport_id;
	public String protocol_info;
	public String peer_connection_mgr;
	public int peer_connection_id;
	public String direction;
	public String status;
	
	/**
	 * Leaves the ints at 0 and the strings null, so an empty object can be filled afterwards, for
	 * example with readFromParcel.
	 */
	public DLNA_ConnectionInfo()
	{		
	}
	
	public DLNA_ConnectionInfo(int rcs,
			int id,
			String info,
			String mgr,
			int cid,
			String dir,
			String sta)
	{
		this.rcs_id = rcs;
		this.avtransport_id = id;
		this.protocol_info = info;
		this.peer_connection_mgr = mgr;
		this.peer_connection_id = cid;
		this.direction = dir;
		this.status = sta;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.rcs_id);
		dest.writeInt(this.avtransport_id);
		dest.writeString(this.protocol_info);
		dest.writeString(this.peer_connection_mgr);
		dest.writeInt(this.peer_connection_id);
		dest.writeString(this.direction);
		dest.writeString(this.status);
	}
	
	public static final Parcelable.Creator<DLNA_ConnectionInfo> CREATOR = new Creator<DLNA_ConnectionInfo>() {
		@Override
		public DLNA_ConnectionInfo createFromParcel(Parcel source) {
			return new DLNA_ConnectionInfo(source);
		}
		public DLNA_ConnectionInfo[] newArray(int size) {
			return new DLNA_ConnectionInfo[size];
		}
	};
	
	/**
	 * Mirrors writeToParcel field by field; reading an int where a string was written would shift
	 * every later field.
	 */
	public DLNA_ConnectionInfo(Parcel  source) 
	{
		rcs_id = source.readInt();
		avtransport_id = source.readInt();
		protocol_info = source.readString();
		peer_connection_mgr = source.readString();
		peer_connection_id = source.readInt();
		direction = source.readString();
		status = source.readString();
	}
	
	/**
	 * Same sequence as the Parcel constructor, but it overwrites this existing object so a caller
	 * can reuse one instance.
	 */
	public void readFromParcel(Parcel source) 
	{
		rcs_id = source.readInt();
		avtransport_id = source.readInt();
		protocol_info = source.readString();
		peer_connection_mgr = source.readString();
		peer_connection_id = source.readInt();
		direction = source.readString();
		status = source.readString();
	}

}

/*
 * Holds three strings describing a renderer's transport, carried as a Parcel or through Java
 * serialization. writeToParcel and readFromParcel use the same order: state, status, speed.
 */
package com.syvorix.datadefine;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Transport state, status and speed of a renderer, the answer to GetTransportInfo.
 */
public class DLNA_TransportInfo implements Parcelable,Serializable{
	private static final long serialVersionUID = 1063930716119499141L;
	public String cur_transport_state;
	public String cur_transport_status;
	public String cur_speed;

	public DLNA_TransportInfo()
	{
	}

	public DLNA_TransportInfo(String state, String status, String speed)
	{
		this.cur_transport_state = state;
		this.cur_transport_status = status;
		this.cur_speed = speed;
	}

	DLNA_TransportInfo(Parcel source)
	{
		readFromParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Any of the three may be null: writeString accepts null and readString returns null for it,
	 * so unset fields survive the round trip.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.cur_transport_state);
		dest.writeString(this.cur_transport_status);
		dest.writeString(this.cur_speed);
	}

	public static final Parcelable.Creator<DLNA_TransportInfo> CREATOR = new Creator<DLNA_TransportInfo>() {
		@Override
		public DLNA_TransportInfo createFromParcel(Parcel in) {
			return new DLNA_TransportInfo(in);
		}
		public DLNA_TransportInfo[] newArray(int size){
			return new DLNA_TransportInfo[size];
		}
	};

	/**
	 * Fills the fields in the order writeToParcel wrote them; a swap here would exchange state and
	 * status without any error.
	 */
	public void readFromParcel(Parcel source)
	{
		cur_transport_state = source.readString();
		cur_transport_status = source.readString();
		cur_speed = source.readString();
	}
}

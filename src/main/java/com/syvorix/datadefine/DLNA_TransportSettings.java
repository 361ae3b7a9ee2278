/*
 * Holds a renderer's play mode and recording quality as two strings, carried as a Parcel or
 * through Java serialization. The Parcel order is play_mode and then rec_quality_mode, both when
 * writing and when reading.
 */
package com.syvorix.datadefine;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Play mode and recording quality of a renderer, the answer to GetTransportSettings.
 */
public class DLNA_TransportSettings implements Parcelable,Serializable{
	private static final long serialVersionUID = 1063930716119499141L;
	public String play_mode;
	public String rec_quality_mode;

	public DLNA_TransportSettings()
	{
	}

	public DLNA_TransportSettings(String play, String rec)
	{
		this.play_mode = play;
		this.rec_quality_mode = rec;
	}

	DLNA_TransportSettings(Parcel source)
	{
		readFromParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Two strings, each of which may be null; Parcel writes and reads null strings without
	 * failing.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.play_mode);
		dest.writeString(this.rec_quality_mode);
	}

	public static final Parcelable.Creator<DLNA_TransportSettings> CREATOR = new Creator<DLNA_TransportSettings>() {
		@Override
		public DLNA_TransportSettings createFromParcel(Parcel in) {
			return new DLNA_TransportSettings(in);
		}
		public DLNA_TransportSettings[] newArray(int size){
			return new DLNA_TransportSettings[size];
		}
	};

	/**
	 * Reads back in the order written, so the two modes cannot trade places.
	 */
	public void readFromParcel(Parcel source)
	{
		play_mode = source.readString();
		rec_quality_mode = source.readString();
	}
}

/*
 * Holds a renderer's playback position, carried as a Parcel or through Java serialization. The
 * Parcel layout mixes types in a fixed order: int, int, string, string, int, int. readFromParcel
 * mirrors that order, and CREATOR rebuilds through the package-private Parcel constructor.
 */
package com.syvorix.datadefine;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Track, duration and times of the item a renderer plays, the answer to GetPositionInfo.
 */
public class DLNA_PositionInfo implements Parcelable,Serializable{
	private static final long serialVersionUID = 1063930716119499141L;
	public int track;
	public int track_duration;
	public String track_metadata;
	public String track_uri;
	public int rel_time;
	public int abs_time;

	public DLNA_PositionInfo()
	{
	}

	public DLNA_PositionInfo(int track, int duration, String metadata, String uri, int rel, int abs)
	{
		this.track = track;
		this.track_duration = duration;
		this.track_metadata = metadata;
		this.track_uri = uri;
		this.rel_time = rel;
		this.abs_time = abs;
	}

	DLNA_PositionInfo(Parcel source)
	{
		readFromParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Ints and strings alternate here, so a reader that takes them in another order gets a string
	 * where an int is expected and misreads every field after it.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.track);
		dest.writeInt(this.track_duration);
		dest.writeString(this.track_metadata);
		dest.writeString(this.track_uri);
		dest.writeInt(this.rel_time);
		dest.writeInt(this.abs_time);
	}

	public static final Parcelable.Creator<DLNA_PositionInfo> CREATOR = new Creator<DLNA_PositionInfo>() {
		@Override
		public DLNA_PositionInfo createFromParcel(Parcel in) {
			return new DLNA_PositionInfo(in);
		}
		public DLNA_PositionInfo[] newArray(int size){
			return new DLNA_PositionInfo[size];
		}
	};

	/**
	 * Must match writeToParcel field for field; a null metadata or uri string written there comes
	 * back as null here.
	 */
	public void readFromParcel(Parcel source)
	{
		track = source.readInt();
		track_duration = source.readInt();
		track_metadata = source.readString();
		track_uri = source.readString();
		rel_time = source.readInt();
		abs_time = source.readInt();
	}
}

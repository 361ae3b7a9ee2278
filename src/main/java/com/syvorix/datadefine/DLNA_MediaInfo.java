/*
 * Holds playback state as a track count, a media duration, the current track, a track duration and
 * a track URI. The four ints are parcelled before the URI string. CREATOR uses the package-private
 * Parcel constructor, and readFromParcel repeats the same reads to refill an existing object.
 */
package com.syvorix.datadefine;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DLNA_MediaInfo implements Parcelable,Serializable{
	private static final long serialVersionUID = 1063930716119499141L;
	public int num_tracks;
	public int media_duration;
	public int cur_track;
	public int track_duration;
	public String track_uri;
	
	/**
	 * Leaves every int at 0 and the URI null until the fields are set or refilled.
	 */
	public DLNA_MediaInfo()
	{		
	}
	
	public DLNA_MediaInfo(int num,
			int media,
			int cur,
			int track,
			String uri)
	{
		this.num_tracks = num;
		this.media_duration = media;
		this.cur_track = cur;
		this.track_duration = track;
		this.track_uri = uri;
	}

	@Override
	public int describeContents() {
		return 0;
	}



	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.num_tracks);
		dest.writeInt(this.media_duration); 
		dest.writeInt(this.cur_track);
		dest.writeInt(this.track_duration);
		dest.writeString(this.track_uri);
	}
	
	public static final Parcelable.Creator<DLNA_MediaInfo> CREATOR = new Creator<DLNA_MediaInfo>() {
		@Override
		public DLNA_MediaInfo createFromParcel(Parcel in) {
			return new DLNA_MediaInfo(in);
		}
		public DLNA_MediaInfo[] newArray(int size){
			return new DLNA_MediaInfo[size];
		}
	};
	
	/**
	 * Package-private, so code outside the package restores instances through CREATOR or
	 * readFromParcel.
	 */
	DLNA_MediaInfo(Parcel source)
	{
		num_tracks = source.readInt();
		media_duration = source.readInt();
		cur_track = source.readInt();
		track_duration = source.readInt();
		track_uri = source.readString();
	}
	
	public void readFromParcel(Parcel source)
	{
		num_tracks = source.readInt();
		media_duration = source.readInt();
		cur_track = source.readInt();
		track_duration = source.readInt();
		track_uri = source.readString();
	}
}

/*
 * Holds extra references for a media item: an album art URI and its DLNA profile, an item URI with
 * its profile, discography and lyrics URIs, and a list of relations. Six strings are parcelled
 * first and the relations list last. The Parcel constructor restores them in that same order for
 * CREATOR.
 */
package com.syvorix.datadefine;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class DLNA_ExtraInfo implements Parcelable,Serializable{
	
	private static final long serialVersionUID = 1063930716119499141L;
	public String album_art_uri;
	public String album_art_uri_dlna_profile;
	public String uri;
	public String dlna_profile;
	public String artist_discography_uri;
	public String lyrics_uri;
	public List<String> relations;

	/**
	 * Stores the caller's relations list itself, not a copy, so later changes to that list show
	 * through this object.
	 */
	public DLNA_ExtraInfo(String art_uri,
				String dlna,
				String ur,
				String profile,
				String artist,
				String lyr,
				List<String> rel)
	{
		this.album_art_uri = art_uri;
		this.album_art_uri_dlna_profile = dlna;
		this.uri = ur;
		this.dlna_profile = profile;
		this.artist_discography_uri = artist;
		this.lyrics_uri = lyr;
		this.relations = rel;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.album_art_uri);
		dest.writeString(this.album_art_uri_dlna_profile);
		dest.writeString(this.uri);
		dest.writeString(this.dlna_profile);
		dest.writeString(this.artist_discography_uri);
		dest.writeString(this.lyrics_uri);
		dest.writeStringList(this.relations);
	}

	public static final Parcelable.Creator<DLNA_ExtraInfo> CREATOR = new Parcelable.Creator<DLNA_ExtraInfo>() {
		@Override
		public DLNA_ExtraInfo createFromParcel(Parcel source) {
			return new DLNA_ExtraInfo(source);
		}
		public DLNA_ExtraInfo[] newArray(int size){
			return new DLNA_ExtraInfo[size];
		}
	};
	
	public DLNA_ExtraInfo(Parcel source) {
		this.album_art_uri = source.readString();
		this.album_art_uri_dlna_profile = source.readString();
		this.uri = source.readString();
		this.dlna_profile = source.readString();
		this.artist_discography_uri = source.readString();
		this.lyrics_uri = source.readString();
		// Read last to match the writeStringList call at the end of writeToParcel; it yields null
		// when a null list was written.
		this.relations = source.createStringArrayList();
	}

}

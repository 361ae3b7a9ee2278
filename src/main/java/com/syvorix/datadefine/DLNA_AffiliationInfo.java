/*
 * Holds a media item's genre list, album and playlist, and carries them across processes through
 * Parcel or through Java serialization. writeToParcel and the Parcel constructor must keep the
 * same order: the genre list first, then album, then playlist.
 */
package com.syvorix.datadefine;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class DLNA_AffiliationInfo implements Parcelable,Serializable {
	
	/**
	 * A fixed serial ID keeps serialized instances readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1063930716119499141L;
	public List<String> genres;
	
	public String album;
	public String playlist;
	
	public DLNA_AffiliationInfo(List<String> gen, String alb, String list)
	{
		this.genres = gen;
		this.album = alb;
		this.playlist = list;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringList(this.genres);
		dest.writeString(this.album);
		dest.writeString(this.playlist);
	}
	
	public static final Parcelable.Creator<DLNA_AffiliationInfo> CREATOR = new Creator<DLNA_AffiliationInfo>() {
		@Override
		public DLNA_AffiliationInfo createFromParcel(Parcel source) {
			return new DLNA_AffiliationInfo(source);
		}
		public DLNA_AffiliationInfo[] newArray(int size) {
			return new DLNA_AffiliationInfo[size];
		}
	};
	
	public DLNA_AffiliationInfo(Parcel  source) 
	{
		// Reads back in the order writeToParcel wrote. createStringArrayList returns null when a
		// null list was written.
		this.genres = source.createStringArrayList();
		album = source.readString();
		playlist = source.readString();
	}
}

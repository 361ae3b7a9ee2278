/*
 * Holds one content-directory entry and carries it between components, either as a Parcel or
 * through Java serialization. The Parcel layout is five strings followed by the long size.
 * writeToParcel and readFromParcel must keep that order, and CREATOR rebuilds an object through
 * the package-private Parcel constructor.
 */
package com.syvorix.datadefine;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One object of a media server's content directory, the answer to GetMediaObjectInfo.
 */
public class DLNA_MediaObject implements Parcelable,Serializable{
	private static final long serialVersionUID = 1063930716119499141L;
	public String object_id;
	public String parent_id;
	public String title;
	public String object_class;
	public String uri;
	public long size;

	public DLNA_MediaObject()
	{
	}

	public DLNA_MediaObject(String id, String parent, String title, String cls, String uri, long size)
	{
		this.object_id = id;
		this.parent_id = parent;
		this.title = title;
		this.object_class = cls;
		this.uri = uri;
		this.size = size;
	}

	DLNA_MediaObject(Parcel source)
	{
		readFromParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * This order is the Parcel layout: readFromParcel reads the same five strings and then the
	 * long, so a new field must be added at the same place in both.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.object_id);
		dest.writeString(this.parent_id);
		dest.writeString(this.title);
		dest.writeString(this.object_class);
		dest.writeString(this.uri);
		dest.writeLong(this.size);
	}

	public static final Parcelable.Creator<DLNA_MediaObject> CREATOR = new Creator<DLNA_MediaObject>() {
		@Override
		public DLNA_MediaObject createFromParcel(Parcel in) {
			return new DLNA_MediaObject(in);
		}
		public DLNA_MediaObject[] newArray(int size){
			return new DLNA_MediaObject[size];
		}
	};

	/**
	 * Can also refill an existing instance. The reads follow writeToParcel exactly, since a Parcel
	 * has no field names and any change of order gives every later field a wrong value.
	 */
	public void readFromParcel(Parcel source)
	{
		object_id = source.readString();
		parent_id = source.readString();
		title = source.readString();
		object_class = source.readString();
		uri = source.readString();
		size = source.readLong();
	}
}

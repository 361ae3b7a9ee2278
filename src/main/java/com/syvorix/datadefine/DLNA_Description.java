/*
 * Carries eight descriptive strings for a media item: short and long descriptions, icon URI,
 * region, rating, rights, date and language. Every field is a String, so writeToParcel and the
 * Parcel constructor simply stream them in one fixed order. Reordering only one side would swap
 * values between fields without any error.
 */
package com.syvorix.datadefine;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class DLNA_Description implements Parcelable,Serializable{
	private static final long serialVersionUID = 1063930716119499141L;
	public String description;
	public String long_description;
	public String icon_uri;
	public String region;
	public String rating;
	public String rights;
	public String date;
	public String language;
	
	/**
	 * Stores each argument as given; null values are allowed and come back as null after a Parcel
	 * round trip.
	 */
	public DLNA_Description(String des,
			String lon,
			String icon,
			String reg,
			String rat,
			String rig,
			String dat,
			String lan)
	{
		this.description = des;
		this.long_description = lon;
		this.icon_uri = icon;
		this.region = reg;
		this.rating = rat;
		this.rights = rig;
		this.date = dat;
		this.language = lan;
	}
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.description);
		dest.writeString(this.long_description);
		dest.writeString(this.icon_uri);
		dest.writeString(this.region);
		dest.writeString(this.rating);
		dest.writeString(this.rights);
		dest.writeString(this.date);
		dest.writeString(this.language);
	}
	public static final Parcelable.Creator<DLNA_Description> CREATOR = new Parcelable.Creator<DLNA_Description>() {
		@Override
		public DLNA_Description createFromParcel(Parcel in) {
			return new DLNA_Description(in);
		}
		@Override
		public DLNA_Description[] newArray(int size) {
			return new DLNA_Description[size];
		}
	};
	
	/**
	 * The order must match writeToParcel exactly, with description first and language last.
	 */
	public DLNA_Description(Parcel source)
	{
		this.description = source.readString();
		this.long_description = source.readString();
		this.icon_uri = source.readString();
		this.region = source.readString();
		this.rating = source.readString();
		this.rights = source.readString();
		this.date = source.readString();
		this.language = source.readString();
	}
}

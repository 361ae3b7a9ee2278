/*
 * Version pair sent over a Parcel as two ints, major first then minor. readFromParcel reads them
 * in that order, and CREATOR's Parcel constructor just delegates to it.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The TVOS version. */
public class TVOSVersion implements Parcelable {
	public int miMajor;
	public int miMinor;

	/**
	 * Both numbers stay 0 until set or read from a Parcel.
	 */
	public TVOSVersion() {
	}

	public TVOSVersion(int iMajor, int iMinor) {
		miMajor = iMajor;
		miMinor = iMinor;
	}

	private TVOSVersion(Parcel source) {
		readFromParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(miMajor);
		dest.writeInt(miMinor);
	}

	public void readFromParcel(Parcel in) {
		miMajor = in.readInt();
		miMinor = in.readInt();
	}

	public static final Creator<TVOSVersion> CREATOR = new Creator<TVOSVersion>() {
		@Override
		public TVOSVersion createFromParcel(Parcel source) {
			return new TVOSVersion(source);
		}

		@Override
		public TVOSVersion[] newArray(int size) {
			return new TVOSVersion[size];
		}
	};
}

/*
 * Parcelable pair of major and minor numbers. writeToParcel and readFromParcel keep the order
 * major then minor, which both sides of the binder must share.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The TV middleware's version. */
public class CHMWVersion implements Parcelable {
	public int miMajor;
	public int miMinor;

	/**
	 * Leaves both numbers at 0 until readFromParcel or direct assignment sets them.
	 */
	public CHMWVersion() {
	}

	public CHMWVersion(int iMajor, int iMinor) {
		miMajor = iMajor;
		miMinor = iMinor;
	}

	private CHMWVersion(Parcel source) {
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

	/**
	 * The factory Parcelable requires; it reads through the private Parcel constructor.
	 */
	public static final Creator<CHMWVersion> CREATOR = new Creator<CHMWVersion>() {
		@Override
		public CHMWVersion createFromParcel(Parcel source) {
			return new CHMWVersion(source);
		}

		@Override
		public CHMWVersion[] newArray(int size) {
			return new CHMWVersion[size];
		}
	};
}

/*
 * Parcelable rectangle given as left and top plus width and height, not right and bottom. It is
 * written and read as four ints in the order left, top, width, height, and both ends must agree on
 * that order.
 */
package com.syvovio.tvos.model;

import android.os.Parcel;
import android.os.Parcelable;

/** The screen area a logo capture takes. */
public class CaptureWindowInfo implements Parcelable {
	public int miLeft;
	public int miTop;
	public int miWidth;
	public int miHeight;

	public CaptureWindowInfo() {
	}

	private CaptureWindowInfo(Parcel source) {
		readFromParcel(source);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(miLeft);
		dest.writeInt(miTop);
		dest.writeInt(miWidth);
		dest.writeInt(miHeight);
	}

	public void readFromParcel(Parcel in) {
		miLeft = in.readInt();
		miTop = in.readInt();
		miWidth = in.readInt();
		miHeight = in.readInt();
	}

	/**
	 * The factory Parcelable requires; it reads through the private constructor.
	 */
	public static final Creator<CaptureWindowInfo> CREATOR = new Creator<CaptureWindowInfo>() {
		@Override
		public CaptureWindowInfo createFromParcel(Parcel source) {
			return new CaptureWindowInfo(source);
		}

		@Override
		public CaptureWindowInfo[] newArray(int size) {
			return new CaptureWindowInfo[size];
		}
	};
}
